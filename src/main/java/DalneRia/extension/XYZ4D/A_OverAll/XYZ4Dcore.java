/*
 * Runs a multi-spectrum peak workflow over five spectra indexed 0 to 4, whose peaks live in
 * project datasets named by the constants below. It covers peak picking, alias correction and
 * removal of opposite-sign edge duplicates, and alignment of the views' shared axes. It also
 * places status-123 grid marks for clusters and H/N positions, reads cluster and spin-system text
 * files, and scores amino-acid types from NOE peak shifts. Every method is static and works
 * through the control frame, whose parameters object maps a (spectrum, axis) pair to a dimension
 * with getOrgFid and also supplies limits, resolutions and expected signs. The only shared state
 * is the lazily built statistics database in cssd.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Grid;
import DalneRia.dataBase.Peak;
import DalneRia.dataHandle.Spectrum;
import DalneRia.peakpicking.MaximumFinding;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.HC_map.BestWay;
import com.ralvolin.utli.HC_map.ChemicalShiftArray;
import com.ralvolin.utli.HC_map.ChemicalShiftStatisticsDataBase;
import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.ZY_KeyValue;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class XYZ4Dcore {

	/**
	 * AliasCorrection moves each carbon position into the window from CAmin to CAmax, that is 40
	 * to 70, by adding or subtracting whole spectral widths.
	 */
	public static final double	CAmax			= 70.0;
	public static final double	CAmin			= 40.0;

	/**
	 * spectrumPeakPicking gives a new dataset one of these names according to the spectrum index,
	 * and the lookups below find datasets again by the same names.
	 */
	public static final String	HSQC_DATASET	= "XYZ4D_HSQC";
	public static final String	HNCA_DATASET	= "XYZ4D_HNCA";
	public static final String	HNCOCA_DATASET	= "XYZ4D_HNCOCA";
	public static final String	CCH_DATASET		= "XYZ4D_CCH";
	public static final String	NOE_DATASET		= "XYZ4D_4DNOE";
	public static final String	CLUSTER_DATASET	= "XYZ4D_CLUSTER";

	public static final double	SIDECHAIN_UPN	= 119.2;
	public static final double	SIDECHAIN_LOWN	= 106.5;
	public static final double	SIDECHAIN_UPH	= 8.64;
	public static final double	SIDECHAIN_LOWH	= 5.77;

	/**
	 * These are file names within the project's file path. DisplayHN checks whether FILE_3_1
	 * exists to pick the HSQC dataset initialisation mode.
	 */
	public static final String	FILE_2_1		= "Cluster_Initial_Draft.txt";
	public static final String	FILE_2_2		= "Cluster_Final_Draft.txt";
	public static final String	FILE_2_3		= "ClusterList.txt";
	public static final String	FILE_3_1		= "Cluster_NOEPeakList_Draft.txt";
	public static final String	FILE_3_2		= "Cluster_NOEPeak_List.txt";
	public static final String	FILE_4_1		= "ClusterList_Draft.txt";
	public static final String	FILE_4_2		= "SpinSystemList_Draft.txt";
	public static final String	FILE_4_4		= "SpinSystemList.txt";
	public static final String	FILE_5_1		= "MappingParameters.txt";
	public static final String	FILE_5_12		= "SequenceSlots.txt";
	public static final String	FILE_5_13		= "ClusterCards.txt";
	public static final String	FILE_5_14		= "ClusterMappingResult.txt";
	public static final String	FILE_6_1		= "BackboneAssignmentReference.txt";
	public static final String	FILE_6_2		= "UpdateLog.txt";

	/**
	 * Builds a new list on every call, in a fixed order, so a caller may change it without
	 * affecting other callers.
	 */
	public static ArrayList<String> getFiles() {
		ArrayList<String> files = new ArrayList<String>();
		files.add( FILE_2_1 );
		files.add( FILE_2_2 );
		files.add( FILE_2_3 );
		files.add( FILE_3_1 );
		files.add( FILE_3_2 );
		files.add( FILE_4_1 );
		files.add( FILE_4_2 );
		files.add( FILE_4_4 );
		files.add( FILE_5_1 );
		files.add( FILE_5_12 );
		files.add( FILE_5_13 );
		files.add( FILE_5_14 );
		files.add( FILE_6_1 );
		files.add( FILE_6_2 );
		return files;
	}

	/**
	 * AminoAcidTypeDetermination creates this on its first call, and every later call reuses the
	 * same instance.
	 */
	private static ChemicalShiftStatisticsDataBase cssd = null;

	/**
	 * The class keeps no instance state, so building an instance here has no further effect.
	 */
	public static void main(String[] args) {
		@SuppressWarnings( "unused" )
		XYZ4Dcore cc = new XYZ4Dcore();
	}

	/**
	 * Initialises the spectrum's dataset in mode 0 and gives the view a named dataset with an
	 * empty peak list. It then runs MaximumFinding's picking thread and joins it, so the new peaks
	 * are complete when this method returns. A null view returns at once.
	 */
	public static void spectrumPeakPicking(XYZ4DOverAllControlFrame XYZ4D, int spectrumIndex) {
		SpectrumView sv = XYZ4D.getParameters().getSpectrum( spectrumIndex, true );
		if (sv == null) return;		
		SpectrumParameters par = sv.getSpectrumparameters();
		XYZ4D.getParameters().initializeSpectrumDataset( spectrumIndex, 0 );
		String ds_name = "NONE";
		switch (spectrumIndex) {
		case 0:
			ds_name = HSQC_DATASET;
			break;
		case 1:
			ds_name = HNCA_DATASET;
			break;
		case 2:
			ds_name = HNCOCA_DATASET;
			break;
		case 3:
			ds_name = CCH_DATASET;
			break;
		case 4:
			ds_name = NOE_DATASET;
			break;
		// An index outside 0 to 4 returns here, after initializeSpectrumDataset has already run.
		default:
			return;
		}
		DataSet ds = par.getDataset();
		// A new dataset is named and attached to the project. An existing one keeps its identity
		// but loses its old peaks, so the new picks do not mix with earlier ones.
		if (ds == null) {
			ds = new DataSet();
			ds.setName(ds_name);
			ds.setProject( XYZ4D.getProject() );
			par.setDataset(ds);
		} else {
			ds.getPeakList().clear();
		}
		ZYProgressBar progressbar = new ZYProgressBar();
		progressbar.setVisible(true);
		// The join below blocks the calling thread until picking ends. An exception while waiting
		// is only printed, and the progress bar is still disposed.
		Thread t = MaximumFinding.peakPicking(sv, progressbar);
		try {
			if (t != null) {
				t.join();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		progressbar.dispose();
	}

	/**
	 * This wrapper and the four below fix the spectrum index at 0 to 4, in the same order as the
	 * dataset switch.
	 */
	public static void HSQCpeakpicking(XYZ4DOverAllControlFrame XYZ4D) {
		spectrumPeakPicking( XYZ4D, 0 );
	}

	public static void HNCApeakpicking(XYZ4DOverAllControlFrame XYZ4D) {
		spectrumPeakPicking( XYZ4D, 1 );
	}

	public static void HNCOCApeakpicking(XYZ4DOverAllControlFrame XYZ4D) {
		spectrumPeakPicking( XYZ4D, 2 );
	}

	public static void CCHpeakpicking(XYZ4DOverAllControlFrame XYZ4D) {
		spectrumPeakPicking( XYZ4D, 3 );
	}

	public static void NOEpeakpicking(XYZ4DOverAllControlFrame XYZ4D) {
		spectrumPeakPicking( XYZ4D, 4 );
	}

	/**
	 * Finds NOE peaks that appear near both carbon edges with opposite signs and sets the weaker
	 * copy's status to -1. Marked peaks stay in the list, because this method does not call
	 * compressPeaks. Cancelling from the progress bar stops the scan, but peaks marked so far stay
	 * marked.
	 */
	public static void NOEOverAdgePeakElimination(XYZ4DOverAllControlFrame XYZ4D) {

		ZYProgressBar pb = new ZYProgressBar();
		pb.setTitle( "Overadge-NOE-peak Elimination" );
		pb.setVisible( true );

		pb.setText( "Detecting Overadge-NOE-peak ..." );
		ArrayList<Peak> peaklist = XYZ4D.getProject().getDataSetByName( NOE_DATASET ).getPeakList();

		XYZ4Dparameters xyzpar = XYZ4D.getParameters();
		// Axis indices for spectrum 4 follow the local names: 0 is HC, 1 is C, 2 is HN and 3 is N.
		double noe_CUpLimit = xyzpar.getUplimit( 4, 1 );
		double noe_CLowLimit = xyzpar.getLowlimit( 4, 1 );
		double noe_HCres = xyzpar.getResolution( 4, 0 );
		double noe_Cres = xyzpar.getResolution( 4, 1 );
		double noe_HNres = xyzpar.getResolution( 4, 2 );
		double noe_Nres = xyzpar.getResolution( 4, 3 );
		int noe_HCfid = xyzpar.getOrgFid( 4, 0 );
		int noe_Cfid = xyzpar.getOrgFid( 4, 1 );
		int noe_HNfid = xyzpar.getOrgFid( 4, 2 );
		int noe_Nfid = xyzpar.getOrgFid( 4, 3 );

		ArrayList<Peak> upadge = new ArrayList<>();
		ArrayList<Peak> lowadge = new ArrayList<>();

		// The edge band is five carbon resolution steps wide. For example, with limits 10 and 80
		// and a resolution of 0.5 the band is 2.5, so a peak at 12 falls in the low band and a
		// peak at 78 falls in the high band.
		double range = noe_Cres * 5;
		for (int i = 0; i < peaklist.size(); i++) {
			Peak p = peaklist.get( i );
			if (p.getStatus() >= 0) {
				double icppm = p.getPosition( noe_Cfid );
				// The low band is tested first, so a peak that lies within range of both edges
				// goes only into lowadge.
				if (icppm - noe_CLowLimit <= range) {
					lowadge.add( p );
				} else if (noe_CUpLimit - icppm <= range) {
					upadge.add( p );
				}
			}
		}
		pb.setText( "Eliminating Overadge-NOE-peak ..." );
		pb.setMAX( upadge.size() );
		pb.setProgress( 0 );
		// Each high-edge peak is compared against the low-edge peaks until it finds its first
		// match.
		for (int i = 0; i < upadge.size(); i++) {
			if (pb.isContinueprogress() == false) return;
			pb.setProgress( i );
			Peak pi = upadge.get( i );
			double ihcppm = pi.getPosition( noe_HCfid );
			double ihnppm = pi.getPosition( noe_HNfid );
			double inppm = pi.getPosition( noe_Nfid );
			for (int j = 0; j < lowadge.size(); j++) {
				Peak pj = lowadge.get( j );
				if (pj.getStatus() >= 0) {
					double jhcppm = pj.getPosition( noe_HCfid );
					double jhnppm = pj.getPosition( noe_HNfid );
					double jnppm = pj.getPosition( noe_Nfid );
					// HC must agree within one resolution step, while HN and N may differ by up to
					// 1.5 steps.
					if ((StrictMath.abs( ihcppm - jhcppm ) < noe_HCres) && (StrictMath.abs( ihnppm - jhnppm ) < noe_HNres * 1.5)
							&& (StrictMath.abs( inppm - jnppm ) < noe_Nres * 1.5)) {
						// Only strictly opposite signs count, so a peak with zero height never
						// matches.
						if ((pi.getDataHeight() > 0.0f && pj.getDataHeight() < 0.0f) || (pi.getDataHeight() < 0.0f && pj.getDataHeight() > 0.0f)) {
							// The weaker peak by absolute height gets status -1. When the
							// magnitudes are equal, the high-edge peak pi is marked.
							if (StrictMath.abs( pi.getDataHeight() ) > StrictMath.abs( pj.getDataHeight() )) {
								pj.setStatus( -1 );
								break;
							}
							pi.setStatus( -1 );
							break;
						}
					}
				}
			}
		}
		pb.setText( "Overadge-NOE-peak Elimination Complete." );
		pb.setProgress( pb.getMAX() );
		pb.dispose();
	}

	/**
	 * This getter and the four like it return null when the named dataset is missing; otherwise
	 * the result is whatever DataSet.getPeak gives for the ID.
	 */
	public static Peak getHSQCPeak(XYZ4DOverAllControlFrame XYZ4D, int peakID) {
		DataSet ds = XYZ4D.getProject().getDataSetByName( HSQC_DATASET );
		if (ds == null) return null;
		return ds.getPeak( peakID );
	}

	public static Peak getHNCAPeak(XYZ4DOverAllControlFrame XYZ4D, int peakID) {
		DataSet ds = XYZ4D.getProject().getDataSetByName( HNCA_DATASET );
		if (ds == null) return null;
		return ds.getPeak( peakID );
	}

	public static Peak getHNCOCAPeak(XYZ4DOverAllControlFrame XYZ4D, int peakID) {
		DataSet ds = XYZ4D.getProject().getDataSetByName( HNCOCA_DATASET );
		if (ds == null) return null;
		return ds.getPeak( peakID );
	}

	public static Peak getCCHPeak(XYZ4DOverAllControlFrame XYZ4D, int peakID) {
		DataSet ds = XYZ4D.getProject().getDataSetByName( CCH_DATASET );
		if (ds == null) return null;
		return ds.getPeak( peakID );
	}

	public static Peak getNOEPeak(XYZ4DOverAllControlFrame XYZ4D, int peakID) {
		DataSet ds = XYZ4D.getProject().getDataSetByName( NOE_DATASET );
		if (ds == null) return null;
		return ds.getPeak( peakID );
	}

	/**
	 * Returns H ppm, N ppm and height. Every slot keeps the value -999 when the dataset or the ID
	 * is missing. Unlike the methods below, this one scans the peak list for the ID instead of
	 * calling getPeak.
	 */
	public static double[] HSQCPeakDetecting(XYZ4DOverAllControlFrame XYZ4D, int peakID) {
		double[] chemicalshift = new double[3];
		Arrays.fill( chemicalshift, -999 );
		DataSet ds = XYZ4D.getProject().getDataSetByName( HSQC_DATASET );
		if (ds == null) return chemicalshift;
		XYZ4Dparameters par = XYZ4D.getParameters();
		int horgfid = par.getOrgFid( 0, 0 );
		int norgfid = par.getOrgFid( 0, 1 );
		for (int i = 0; i < ds.getPeakList().size(); i++) {
			Peak p = ds.getPeakList().get( i );
			if (p.getID() == peakID) {
				chemicalshift[0] = p.getChemicalShift( horgfid );
				chemicalshift[1] = p.getChemicalShift( norgfid );
				chemicalshift[2] = p.getDataHeight();
				return chemicalshift;
			}
		}
		return chemicalshift;
	}

	/**
	 * Returns H, C and N chemical shifts plus height from spectrum 1's axes 0, 1 and 2. Any slot
	 * not filled stays at -999.
	 */
	public static double[] HNCAPeakDetecting(XYZ4DOverAllControlFrame XYZ4D, int peakID) {
		double[] chemicalshift = new double[4];
		Arrays.fill( chemicalshift, -999 );
		XYZ4Dparameters par = XYZ4D.getParameters();
		DataSet ds = XYZ4D.getProject().getDataSetByName( HNCA_DATASET );
		if (ds == null) return chemicalshift;
		int horgfid = par.getOrgFid( 1, 0 );
		int corgfid = par.getOrgFid( 1, 1 );
		int norgfid = par.getOrgFid( 1, 2 );
		Peak p = ds.getPeak( peakID );
		if (p != null) {
			chemicalshift[0] = p.getChemicalShift( horgfid );
			chemicalshift[1] = p.getChemicalShift( corgfid );
			chemicalshift[2] = p.getChemicalShift( norgfid );
			chemicalshift[3] = p.getDataHeight();
			return chemicalshift;
		}
		return chemicalshift;
	}

	/**
	 * Same layout as the HNCA version, but it reads the axes of spectrum 2 and its dataset.
	 */
	public static double[] HNCOCAPeakDetecting(XYZ4DOverAllControlFrame XYZ4D, int peakID) {
		double[] chemicalshift = new double[4];
		Arrays.fill( chemicalshift, -999 );
		XYZ4Dparameters par = XYZ4D.getParameters();
		DataSet ds = XYZ4D.getProject().getDataSetByName( HNCOCA_DATASET );
		if (ds == null) return chemicalshift;
		int horgfid = par.getOrgFid( 2, 0 );
		int corgfid = par.getOrgFid( 2, 1 );
		int norgfid = par.getOrgFid( 2, 2 );
		Peak p = ds.getPeak( peakID );
		if (p != null) {
			chemicalshift[0] = p.getChemicalShift( horgfid );
			chemicalshift[1] = p.getChemicalShift( corgfid );
			chemicalshift[2] = p.getChemicalShift( norgfid );
			chemicalshift[3] = p.getDataHeight();
			return chemicalshift;
		}
		return chemicalshift;
	}

	/**
	 * Returns the values for spectrum 3's axes 0, 1 and 2, then height, with -999 in any slot not
	 * filled. CCHClusterDetecting compares axes 0 and 2 and reports axis 1.
	 */
	public static double[] CCHPeakDetecting(XYZ4DOverAllControlFrame XYZ4D, int peakID) {
		double[] chemicalshift = new double[4];
		Arrays.fill( chemicalshift, -999 );
		XYZ4Dparameters par = XYZ4D.getParameters();
		DataSet ds = XYZ4D.getProject().getDataSetByName( CCH_DATASET );
		if (ds == null) return chemicalshift;
		int horgfid = par.getOrgFid( 3, 0 );
		int corgfid = par.getOrgFid( 3, 1 );
		int chorgfid = par.getOrgFid( 3, 2 );
		Peak p = ds.getPeak( peakID );
		if (p != null) {
			chemicalshift[0] = p.getChemicalShift( horgfid );
			chemicalshift[1] = p.getChemicalShift( corgfid );
			chemicalshift[2] = p.getChemicalShift( chorgfid );
			chemicalshift[3] = p.getDataHeight();
			return chemicalshift;
		}
		return chemicalshift;
	}

	/**
	 * Returns HC, C, HN and N shifts plus height. AminoAcidTypeDetermination uses only slots 0 and
	 * 1.
	 */
	public static double[] NOEPeakDetecting(XYZ4DOverAllControlFrame XYZ4D, int peakID) {
		double[] chemicalshift = new double[5];
		Arrays.fill( chemicalshift, -999 );
		XYZ4Dparameters par = XYZ4D.getParameters();
		DataSet ds = XYZ4D.getProject().getDataSetByName( NOE_DATASET );
		if (ds == null) return chemicalshift;
		int hcorgfid = par.getOrgFid( 4, 0 );
		int corgfid = par.getOrgFid( 4, 1 );
		int hnorgfid = par.getOrgFid( 4, 2 );
		int norgfid = par.getOrgFid( 4, 3 );
		Peak p = ds.getPeak( peakID );
		if (p != null) {
			chemicalshift[0] = p.getChemicalShift( hcorgfid );
			chemicalshift[1] = p.getChemicalShift( corgfid );
			chemicalshift[2] = p.getChemicalShift( hnorgfid );
			chemicalshift[3] = p.getChemicalShift( norgfid );
			chemicalshift[4] = p.getDataHeight();
			return chemicalshift;
		}
		return chemicalshift;
	}

	/**
	 * Sets a carbon alias on each peak of spectrum 1 or 2. The alias is a multiple of the carbon
	 * width, so that position plus alias lands in the 40 to 70 window. A peak whose sign is
	 * opposite to the one expected starts one width over. Example: width 20, expected positive,
	 * negative peak at 45. The alias starts at 20, giving 65, which is inside the window, so 20 is
	 * stored.
	 */
	public static void AliasCorrection(XYZ4DOverAllControlFrame XYZ4D, int spectrum_index) {
		if (spectrum_index != 1 && spectrum_index != 2) return;
		XYZ4Dparameters par = XYZ4D.getParameters();
		SpectrumView sv = par.getSpectrum( spectrum_index, true );
		if (sv == null) return;
		par.initializeSpectrumDataset( spectrum_index, 0 );
		DataSet ds = sv.getSpectrumparameters().getDataset();
		if (ds == null) return;
		ArrayList<Peak> peaklist = ds.getPeakList();
		int corgfid = par.getOrgFid( spectrum_index, 1 );
		// The step is the full width of the spectrum's carbon dimension, not the display limits
		// that FitNOEpeakByC uses.
		double cwidth = sv.getSpectrumparameters().getSpectrum().getOrgDimension( corgfid ).getWidth();
		for (int i = 0; i < peaklist.size(); i++) {
			Peak p = peaklist.get( i );
			// Resetting first means a peak that is skipped below ends with alias 0 instead of
			// keeping a value from an earlier run.
			p.setAlias( corgfid, 0.0 );
			double cs = p.getPosition( corgfid );
			double alias = 0.0;
			if ((par.getSpectrumSignal()[spectrum_index] == 0 && p.getDataHeight() < 0.0f) || (par.getSpectrumSignal()[spectrum_index] == 1 && p.getDataHeight() > 0.0f)) {
				alias = cwidth;
			}
			// The two loops run one after the other in steps of 2 widths. When the window is
			// narrower than 2 widths, the second loop can jump past it. Example: width 20, start
			// 55 plus 20 gives 75, then 35, then 75 again.
			while (cs + alias > CAmax) {
				alias = alias - 2 * cwidth;
			}
			while (cs + alias < CAmin) {
				alias = alias + 2 * cwidth;
			}
			// A peak is left at alias 0 when its aliased position is still outside the window. The
			// same happens when no shift was needed, or when the shift exceeds two widths.
			if (cs + alias < CAmin || cs + alias > CAmax || alias == 0.0 || StrictMath.abs( alias ) > 2.0 * cwidth) {
				continue;
			}
			p.setAlias( corgfid, alias );
		}
	}

	/**
	 * This wrapper and the next one fix the spectrum index at 1 or 2, the only values
	 * AliasCorrection accepts.
	 */
	public static void HNCAAliasCorrection(XYZ4DOverAllControlFrame XYZ4D) {
		AliasCorrection( XYZ4D, 1 );
	}

	public static void HNCOCAAliasCorrection(XYZ4DOverAllControlFrame XYZ4D) {
		AliasCorrection( XYZ4D, 2 );
	}

	/**
	 * Works like the NOE edge elimination, but for spectrum 1 or 2 only, and with H and N
	 * tolerances of one resolution step each. Afterwards it calls the dataset's compressPeaks and
	 * degapPeaks with false, which the NOE version does not do.
	 */
	public static void OverAdgePeakElimination(XYZ4DOverAllControlFrame XYZ4D, int spectrum_index) {

		if (spectrum_index != 1 && spectrum_index != 2) return;
		XYZ4Dparameters xyzpar = XYZ4D.getParameters();
		SpectrumView sv = xyzpar.getSpectrum( spectrum_index, true );
		if (sv == null) return;
		xyzpar.initializeSpectrumDataset( spectrum_index, 0 );
		DataSet ds = sv.getSpectrumparameters().getDataset();
		if (ds == null) return;
		ArrayList<Peak> peaklist = ds.getPeakList();

		double CUpLimit = xyzpar.getUplimit( spectrum_index, 1 );
		double CLowLimit = xyzpar.getLowlimit( spectrum_index, 1 );
		double Hres = xyzpar.getResolution( spectrum_index, 0 );
		double Cres = xyzpar.getResolution( spectrum_index, 1 );
		double Nres = xyzpar.getResolution( spectrum_index, 2 );
		int Hfid = xyzpar.getOrgFid( spectrum_index, 0 );
		int Cfid = xyzpar.getOrgFid( spectrum_index, 1 );
		int Nfid = xyzpar.getOrgFid( spectrum_index, 2 );

		ArrayList<Peak> upadge = new ArrayList<>();
		ArrayList<Peak> lowadge = new ArrayList<>();

		double range = Cres * 5;
		for (int i = 0; i < peaklist.size(); i++) {
			Peak p = peaklist.get( i );
			if (p.getStatus() >= 0) {
				double icppm = p.getPosition( Cfid );
				// As in the NOE version, the low band wins when a peak is near both edges.
				if (icppm - CLowLimit <= range) {
					lowadge.add( p );
				} else if (CUpLimit - icppm <= range) {
					upadge.add( p );
				}
			}
		}
		for (int i = 0; i < upadge.size(); i++) {
			Peak pi = upadge.get( i );
			double ihppm = pi.getPosition( Hfid );
			double inppm = pi.getPosition( Nfid );
			for (int j = 0; j < lowadge.size(); j++) {
				Peak pj = lowadge.get( j );
				if (pj.getStatus() >= 0) {
					double jhppm = pj.getPosition( Hfid );
					double jnppm = pj.getPosition( Nfid );
					if (StrictMath.abs( ihppm - jhppm ) < Hres && StrictMath.abs( inppm - jnppm ) < Nres) {
						if ((pi.getDataHeight() > 0.0f && pj.getDataHeight() < 0.0f) || (pi.getDataHeight() < 0.0f && pj.getDataHeight() > 0.0f)) {
							// The weaker peak of an opposite-sign pair is marked, and on equal
							// magnitudes the high-edge peak is marked.
							if (StrictMath.abs( pi.getDataHeight() ) > StrictMath.abs( pj.getDataHeight() )) {
								pj.setStatus( -1 );
								break;
							}
							pi.setStatus( -1 );
							break;
						}
					}
				}
			}
		}

		ds.compressPeaks( false );
		ds.degapPeaks( false );
	}

	/**
	 * This wrapper and the next one fix the spectrum index at 1 or 2.
	 */
	public static void HNCAOverAdgePeakElimination(XYZ4DOverAllControlFrame XYZ4D) {
		OverAdgePeakElimination( XYZ4D, 1 );
	}

	public static void HNCOCAOverAdgePeakElimination(XYZ4DOverAllControlFrame XYZ4D) {
		OverAdgePeakElimination( XYZ4D, 2 );
	}

	/**
	 * Returns early when the view is missing or already has the configured dimension order.
	 * Otherwise it applies the configured order, with any failure passed to ZYErrorHandle.
	 * Re-extraction and a panel refresh follow in either case, so the display is rebuilt after the
	 * attempt.
	 */
	public static void CorrectDimensionOrder(XYZ4DOverAllControlFrame XYZ4D, int spectrumNO) {
		XYZ4Dparameters par = XYZ4D.getParameters();
		SpectrumView sv = par.getSpectrum( spectrumNO, false );
		if (sv == null) return;
		Spectrum sp = sv.getSpectrumparameters().getSpectrum();
		if (sp.getOrgFIDorder() == par.getSpectrumOrders()[spectrumNO]) return;
		try {
			sp.setOrgFIDorder( par.getSpectrumOrders()[spectrumNO] );
		} catch (Exception exception) {
			ZYErrorHandle.raise( exception );
		}
		sv.getSpectrumparameters().setReExtractData( true );
		sv.getSpectrumcontrolpanel().refresh();
	}

	/**
	 * Links matching axes across the selected views in four synchronize calls. The spids and dims
	 * lists are parallel: entry k pairs a spectrum ID with its dimension. Group one takes axis 0
	 * of HSQC, HNCA and HNCOCA with NOE axis 2. Group two takes HSQC axis 1 and axis 2 of HNCA and
	 * HNCOCA with NOE axis 3. Group three joins the carbon axis of HNCA, HNCOCA, CCH and NOE.
	 * Group four joins CCH axis 0 with NOE axis 0.
	 */
	public static void SynchronizeSpectra(XYZ4DOverAllControlFrame XYZ4D, boolean HSQC, boolean HNCA, boolean HNCOCA, boolean CCH, boolean NOE) {

		XYZ4D.getProject().setSynchronizeStatus( 1 );
		XYZ4Dparameters par = XYZ4D.getParameters();
		SpectrumView hsqc = null;
		SpectrumView hnca = null;
		SpectrumView hncoca = null;
		SpectrumView cch = null;
		SpectrumView noe = null;
		// The HSQC view is fetched whatever the flag says, but it joins a group only when HSQC is
		// true.
		hsqc = par.getHSQC( false );
		if (HNCA) hnca = par.getHNCA( false );
		if (HNCOCA) hncoca = par.getHNCOCA( false );
		if (CCH) cch = par.getCCH( false );
		if (NOE) noe = par.get4DNOE( false );

		ArrayList<Long> spids = new ArrayList<Long>();
		ArrayList<Integer> dims = new ArrayList<Integer>();
		if (HSQC && hsqc != null) {
			spids.add( hsqc.getID() );
			dims.add( par.getOrgFid( 0, 0 ) );
		}
		if (HNCA && hnca != null) {
			spids.add( hnca.getID() );
			dims.add( par.getOrgFid( 1, 0 ) );
		}
		if (HNCOCA && hncoca != null) {
			spids.add( hncoca.getID() );
			dims.add( par.getOrgFid( 2, 0 ) );
		}
		if (NOE && noe != null) {
			spids.add( noe.getID() );
			dims.add( par.getOrgFid( 4, 2 ) );
		}
		XYZ4D.getProject().getSynchronizeManager().synchronize( spids, dims );

		// The lists are emptied before each group so that axes from one group do not leak into the
		// next.
		spids.clear();
		dims.clear();
		if (HSQC && hsqc != null) {
			spids.add( hsqc.getID() );
			dims.add( par.getOrgFid( 0, 1 ) );
		}
		if (HNCA && hnca != null) {
			spids.add( hnca.getID() );
			dims.add( par.getOrgFid( 1, 2 ) );
		}
		if (HNCOCA && hncoca != null) {
			spids.add( hncoca.getID() );
			dims.add( par.getOrgFid( 2, 2 ) );
		}
		if (NOE && noe != null) {
			spids.add( noe.getID() );
			dims.add( par.getOrgFid( 4, 3 ) );
		}
		XYZ4D.getProject().getSynchronizeManager().synchronize( spids, dims );

		spids.clear();
		dims.clear();
		if (HNCA && hnca != null) {
			spids.add( hnca.getID() );
			dims.add( par.getOrgFid( 1, 1 ) );
		}
		if (HNCOCA && hncoca != null) {
			spids.add( hncoca.getID() );
			dims.add( par.getOrgFid( 2, 1 ) );
		}
		if (CCH && cch != null) {
			spids.add( cch.getID() );
			dims.add( par.getOrgFid( 3, 1 ) );
		}
		if (NOE && noe != null) {
			spids.add( noe.getID() );
			dims.add( par.getOrgFid( 4, 1 ) );
		}
		XYZ4D.getProject().getSynchronizeManager().synchronize( spids, dims );

		spids.clear();
		dims.clear();
		if (CCH && cch != null) {
			spids.add( cch.getID() );
			dims.add( par.getOrgFid( 3, 0 ) );
		}
		if (NOE && noe != null) {
			spids.add( noe.getID() );
			dims.add( par.getOrgFid( 4, 0 ) );
		}
		XYZ4D.getProject().getSynchronizeManager().synchronize( spids, dims );
	}

	/**
	 * Returns true only when the absolute folded distance is strictly less than Ctolerance.
	 */
	public static boolean FitNOEpeakByC(XYZ4DOverAllControlFrame XYZ4D, Peak NOEpeak, double Ccs, double Ctolerance) {
		double dis = FitNOEpeakByC( XYZ4D, NOEpeak, Ccs );
		if (StrictMath.abs( dis ) < Ctolerance) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the signed distance from Ccs to the NOE peak's carbon position, taken modulo two
	 * spectral widths. The width is the display range of NOE dimension (4,1). A peak with the sign
	 * opposite to spectrumSignal[4] is first moved down one width. The remainder is taken against
	 * the nearest multiple of 2w, so the result lies between -w and w. Example with w = 20: a
	 * positive peak at 50 and Ccs 95 gives 45 - 40 = 5. A negative peak at 50 gives (95-30) - 80 = -15.
	 */
	public static double FitNOEpeakByC(XYZ4DOverAllControlFrame XYZ4D, Peak NOEpeak, double Ccs) {
		XYZ4Dparameters par = XYZ4D.getParameters();
		int corgfid = par.getOrgFid( 4, 1 );
		// The width comes from the display limits of NOE axis 1, so changing those limits changes
		// the folding period.
		double width = par.getUplimit( 4, 1 ) - par.getLowlimit( 4, 1 );
		double noecs = NOEpeak.getPosition( corgfid );
		if ((par.getSpectrumSignal()[4] == 0 && NOEpeak.getDataHeight() < 0.0f) || (par.getSpectrumSignal()[4] == 1 && NOEpeak.getDataHeight() > 0.0f)) {
			noecs = noecs - width;
		}
		double dis = Ccs - noecs;
		double mindis = Math.IEEEremainder( dis, 2.0 * width );
		return mindis;
	}

	/**
	 * Finds the peak with this ID in the 4D NOE view's dataset. The loop does not break, so the
	 * last peak with a matching ID is used. It returns 999 when no peak has the ID.
	 */
	public static double FitNOEpeakByC(XYZ4DOverAllControlFrame XYZ4D, int NOEpeakID, double Ccs) {
		XYZ4Dparameters par = XYZ4D.getParameters();
		Peak NOEpeak = null;
		ArrayList<Peak> peaklist = par.get4DNOE( true ).getSpectrumparameters().getDataset().getPeakList();
		for (int i = 0; i < peaklist.size(); i++) {
			Peak p = peaklist.get( i );
			if (p.getID() == NOEpeakID) {
				NOEpeak = p;
			}
		}
		if (NOEpeak == null) return 999;
		double dis = FitNOEpeakByC( XYZ4D, NOEpeak, Ccs );
		return dis;
	}

	/**
	 * Removes every grid with status 123 from the HNCA and HNCOCA datasets and refreshes those
	 * views. Walking the list backwards keeps the indices not yet visited valid as items are
	 * removed.
	 */
	public static void clearClusterMark(XYZ4DOverAllControlFrame XYZ4D) {
		XYZ4Dparameters par = XYZ4D.getParameters();
		DataSet hncads = XYZ4D.getProject().getDataSetByName( "XYZ4D_HNCA" );
		if (hncads != null) {
			ArrayList<Grid> grids = hncads.getGridList();
			for (int i = grids.size() - 1; i >= 0; i--) {
				if (grids.get( i ).getStatus() == 123) {
					grids.remove( i );
				}
			}
			SpectrumView hnca = par.getHNCA( false );
			if (hnca != null) hnca.getSpectrumcontrolpanel().markRefresh();
		}
		DataSet hncocads = XYZ4D.getProject().getDataSetByName( "XYZ4D_HNCOCA" );
		if (hncocads != null) {
			ArrayList<Grid> grids = hncocads.getGridList();
			for (int i = grids.size() - 1; i >= 0; i--) {
				if (grids.get( i ).getStatus() == 123) {
					grids.remove( i );
				}
			}
			SpectrumView hncoca = par.getHNCOCA( false );
			if (hncoca != null) hncoca.getSpectrumcontrolpanel().markRefresh();
		}
	}

	public static void addClusterMark(XYZ4DOverAllControlFrame XYZ4D, ArrayList<XYZ4DCluster> clusters, int currentID, int mode) {

		// mode = 1 mark only the cluster with currentID
		// mode = 3 only clear the existing marks
		// any other mode marks all given clusters

		XYZ4Dparameters par = XYZ4D.getParameters();
		// The old marks are always cleared first, so repeated calls replace marks instead of
		// piling them up. Mode 3 stops right after this clearing.
		clearClusterMark( XYZ4D );
		if (mode == 3) return;
		DataSet hncads = XYZ4D.getProject().getDataSetByName( "XYZ4D_HNCA" );
		if (hncads != null) {
			int horgfid = par.getOrgFid( 1, 0 );
			int norgfid = par.getOrgFid( 1, 2 );
			ArrayList<Grid> grids = hncads.getGridList();
			// New grid IDs continue from the current size of the grid list.
			int n = grids.size();
			for (int i = 0; i < clusters.size(); i++) {
				if (mode != 1 || clusters.get( i ).getID() == currentID) {
					Grid grid = new Grid();
					XYZ4DCluster clu = clusters.get( i );
					grid.setID( n++ );
					grid.setDimensionCount( 3 );
					grid.setStatus( 123 );
					grid.setLabel( clu.getLabel() );
					// Status -1 and 3 show gray, 1 yellow, 2 red, and any other value white.
					switch (clu.getStatus()) {
					case -1:
						grid.setColor( Color.gray );
						break;
					case 1:
						grid.setColor( Color.yellow );
						break;
					case 2:
						grid.setColor( Color.red );
						break;
					case 3:
						grid.setColor( Color.gray );
						break;
					default:
						grid.setColor( Color.white );
						break;
					}
					// Only the H and N positions are set, even though the grid has three
					// dimensions.
					grid.setPosition( horgfid, clu.getHppm() );
					double hnca_n = clu.getNppm();
					double hnca_nlow = par.getLowlimit( 1, 2 );
					double hnca_nup = par.getUplimit( 1, 2 );
					// N is folded into the spectrum's N range by whole widths. Example: limits 100
					// and 135 give a width of 35, so an N of 140 becomes 105.
					if (clu.getNppm() > hnca_nup) {
						do {
							hnca_n -= (hnca_nup - hnca_nlow);
						} while (hnca_n > hnca_nup);
					} else if (clu.getNppm() < hnca_nlow) {
						do {
							hnca_n += (hnca_nup - hnca_nlow);
						} while (hnca_n < hnca_nlow);
					}
					grid.setPosition( norgfid, hnca_n );
					grids.add( grid );
				}

			}
			SpectrumView hnca = par.getHNCA( false );
			if (hnca != null) hnca.getSpectrumcontrolpanel().markRefresh();
		}

		// The same mark building is repeated for the HNCOCA dataset, using spectrum 2's axes and N
		// limits.
		DataSet hncocads = XYZ4D.getProject().getDataSetByName( "XYZ4D_HNCOCA" );
		if (hncocads != null) {
			int horgfid = par.getOrgFid( 2, 0 );
			int norgfid = par.getOrgFid( 2, 2 );
			ArrayList<Grid> grids = hncocads.getGridList();
			int n = grids.size();
			for (int i = 0; i < clusters.size(); i++) {
				if (mode != 1 || clusters.get( i ).getID() == currentID) {
					Grid grid = new Grid();
					XYZ4DCluster clu = clusters.get( i );
					grid.setID( n++ );
					grid.setDimensionCount( 3 );
					grid.setStatus( 123 );
					grid.setLabel( clu.getLabel() );
					switch (clu.getStatus()) {
					case -1:
						grid.setColor( Color.gray );
						break;
					case 1:
						grid.setColor( Color.yellow );
						break;
					case 2:
						grid.setColor( Color.red );
						break;
					case 3:
						grid.setColor( Color.gray );
						break;
					default:
						grid.setColor( Color.white );
						break;
					}
					grid.setPosition( horgfid, clu.getHppm() );
					double hncoca_n = clu.getNppm();
					double hncoca_nlow = par.getLowlimit( 2, 2 );
					double hncoca_nup = par.getUplimit( 2, 2 );
					if (clu.getNppm() > hncoca_nup) {
						do {
							hncoca_n -= (hncoca_nup - hncoca_nlow);
						} while (hncoca_n > hncoca_nup);
					} else if (clu.getNppm() < hncoca_nlow) {
						do {
							hncoca_n += (hncoca_nup - hncoca_nlow);
						} while (hncoca_n < hncoca_nlow);
					}
					grid.setPosition( norgfid, hncoca_n );
					grids.add( grid );
				}
			}
			SpectrumView hncoca = par.getHNCOCA( false );
			if (hncoca != null) hncoca.getSpectrumcontrolpanel().markRefresh();
		}
	}

	/**
	 * Replaces any grids carrying this status with two one-axis grids: one placed at hppm on the H
	 * axis and one at nppm on the N axis, each labelled with its value as text. Each status
	 * therefore has at most one mark pair. The view is refreshed even when its dataset is null.
	 */
	public static void addHSQCMark(XYZ4DOverAllControlFrame XYZ4D, SpectrumView hsqc, double hppm, double nppm, int status, Color color) {
		XYZ4Dparameters par = XYZ4D.getParameters();
		if (hsqc != null) {
			DataSet hsqcds = hsqc.getSpectrumparameters().getDataset();
			if (hsqcds != null) {
				int horgfid = par.getOrgFid( 0, 0 );
				int norgfid = par.getOrgFid( 0, 1 );
				ArrayList<Grid> grids = hsqcds.getGridList();
				for (int i = grids.size() - 1; i >= 0; i--) {
					int s = grids.get( i ).getStatus();
					if (s == status) {
						grids.remove( i );
					}
				}
				int n = grids.size();
				Grid xgrid = new Grid();
				xgrid.setStatus( status );
				xgrid.setID( n++ );
				xgrid.setDimensionCount( 2 );
				xgrid.setLabel( hppm + "" );
				xgrid.setColor( color );
				xgrid.setPosition( horgfid, hppm );
				grids.add( xgrid );
				Grid ygrid = new Grid();
				ygrid.setStatus( status );
				ygrid.setID( n++ );
				ygrid.setDimensionCount( 2 );
				ygrid.setLabel( nppm + "" );
				ygrid.setColor( color );
				ygrid.setPosition( norgfid, nppm );
				grids.add( ygrid );
			}
			hsqc.getSpectrumcontrolpanel().markRefresh();
		}
	}

	public static void addHSQCMark(XYZ4DOverAllControlFrame XYZ4D, double hppm, double nppm) {
		XYZ4Dparameters par = XYZ4D.getParameters();
		SpectrumView hsqc = par.getHSQC( false );
		if (hsqc != null) {
			// Status 123 is the same tag that clearHSQCMark and removeGrids delete.
			addHSQCMark( XYZ4D, hsqc, hppm, nppm, 123, Color.gray );
		}
	}

	/**
	 * With a view, this clears that view's dataset and refreshes it. Without one, it clears the
	 * datasets named XYZ4D_HSQC and XYZ4D_CLUSTER by name and refreshes nothing.
	 */
	public static void clearHSQCMark(XYZ4DOverAllControlFrame XYZ4D, SpectrumView hsqc, Set status) {
		DataSet hsqcds = null;
		if (hsqc != null) {
			hsqcds = hsqc.getSpectrumparameters().getDataset();
			if (hsqcds != null) {
				removeGrids( hsqcds, status );
				hsqc.getSpectrumcontrolpanel().markRefresh();
			}
		} else {
			hsqcds = XYZ4D.getProject().getDataSetByName( "XYZ4D_HSQC" );
			removeGrids( hsqcds, status );
			hsqcds = XYZ4D.getProject().getDataSetByName( "XYZ4D_CLUSTER" );
			removeGrids( hsqcds, status );
		}
	}

	/**
	 * Skips a null dataset. Grid status ints are boxed for contains, so the set must hold Integer
	 * values to match, as clearHSQCMark's set does.
	 */
	private static void removeGrids(DataSet ds, @SuppressWarnings( "rawtypes" ) Set status) {
		if (ds == null) {
			return;
		}
		ArrayList<Grid> grids = ds.getGridList();
		for (int i = grids.size() - 1; i >= 0; i--) {
			int s = grids.get( i ).getStatus();
			if (status.contains( s )) {
				grids.remove( i );
			}
		}
	}

	public static void clearHSQCMark(XYZ4DOverAllControlFrame XYZ4D) {
		XYZ4Dparameters par = XYZ4D.getParameters();
		HashSet<Integer> status = new HashSet<>();
		status.add( 123 );
		SpectrumView hsqc = par.getHSQC( false );
		clearHSQCMark( XYZ4D, hsqc, status );
	}

	/**
	 * Weighted Euclidean distance in which only the x difference is scaled by ratio. Example:
	 * points (0, 0) and (0.1, 1) with ratio 10 give sqrt(1 + 1), about 1.414.
	 */
	public static double calc_PeakDistance(double x1, double y1, double x2, double y2, double ratio) {
		double xdis = StrictMath.abs( x1 - x2 );
		double ydis = StrictMath.abs( y1 - y2 );
		double pdis = StrictMath.sqrt( xdis * xdis * ratio * ratio + ydis * ydis );
		return pdis;
	}

	/**
	 * Three-axis version in which r1, r2 and r3 scale the x, y and z differences.
	 */
	public static double calc_PeakDistance(double x1, double y1, double z1, double x2, double y2, double z2, double r1, double r2, double r3) {
		double xdis = StrictMath.abs( x1 - x2 );
		double ydis = StrictMath.abs( y1 - y2 );
		double zdis = StrictMath.abs( z1 - z2 );
		double pdis = StrictMath.sqrt( xdis * xdis * r1 * r1 + ydis * ydis * r2 * r2 + zdis * zdis * r3 * r3 );
		return pdis;
	}

	/**
	 * Builds one cluster from each line whose first whitespace-separated token is XYZ4DCLUSTER,
	 * passing the whole trimmed line to XYZ4DCluster.set. It throws when no cluster is read.
	 */
	public static ArrayList<XYZ4DCluster> readClusterFromFile(String filename) throws Exception {

		ArrayList<XYZ4DCluster> clusters = new ArrayList<>();
		try {
			TextFile infile = new TextFile( filename );
			String line = new String();
			for (int i = 0; i < infile.size(); i++) {
				line = (String) infile.get( i );
				// String.matches tests the whole line, so the first pattern skips lines whose
				// first non-blank character is '#'. The second pattern skips lines made only of
				// spaces, tabs or form feeds.
				if (!line.matches( "^[ \t\f]*(#+).*" ) && !line.matches( "^[ \t\f]*" )) {
					line = line.trim();
					String[] elements = line.split( "[ \t\f\r\n]+" );
					if (elements[0].equals( "XYZ4DCLUSTER" )) {
						XYZ4DCluster clu = new XYZ4DCluster();
						clu.set( line );
						clusters.add( clu );
					}
				}
			}

		} catch (IOException exception) {
			throw exception;
		}

		if (clusters == null || clusters.size() <= 0) {
			throw new Exception( "Error occur when loading Clusters." );
		}
		return clusters;
	}

	/**
	 * Reads lines such as "ClusterPeakList 7 NOEpeaks,12,15" into a map from cluster ID to peak
	 * IDs. When the third token does not start with NOEpeaks, the cluster maps to an empty list. A
	 * later line for the same ID replaces an earlier one. Bad integers or a missing third token
	 * throw.
	 */
	@SuppressWarnings( "rawtypes" )
	public static Map readClusterNOEPeakList(String filename) throws Exception {

		HashMap<Integer, ArrayList<Integer>> ClusterNOEPeakList = new HashMap<>();
		try {
			TextFile infile = new TextFile( filename );
			String line = new String();
			for (int i = 0; i < infile.size(); i++) {
				line = (String) infile.get( i );
				if (!line.matches( "^[ \t\f]*(#+).*" ) && !line.matches( "^[ \t\f]*" )) {
					line = line.trim();
					String[] elements = line.split( "[ \t\f\r\n]+" );
					if (elements[0].equals( "ClusterPeakList" )) {
						Integer cluid = Integer.parseInt( elements[1] );
						ArrayList<Integer> peakids = new ArrayList<>();
						String[] ids = elements[2].split( "," );
						if (ids[0].equals( "NOEpeaks" )) {
							for (int k = 1; k < ids.length; k++) {
								peakids.add( Integer.parseInt( ids[k] ) );
							}
						}
						ClusterNOEPeakList.put( cluid, peakids );
					}
				}
			}

		} catch (IOException exception) {
			throw exception;
		}

		if (ClusterNOEPeakList == null || ClusterNOEPeakList.size() <= 0) {
			throw new Exception( "Error occur when loading ClusterPeakList." );
		}
		return ClusterNOEPeakList;
	}

	/**
	 * Keys each spin system built from an XYZ4DSPINSYSTEM line by its ID. Only IDs above 0 are
	 * kept, and a duplicate ID replaces the earlier entry. It throws when the map ends up empty.
	 */
	public static HashMap<Integer, XYZ4DSpinSystem> readSpinSystemMap(String filename) throws Exception {

		HashMap<Integer, XYZ4DSpinSystem> SpinSystemMap = new HashMap<>();
		try {
			TextFile infile = new TextFile( filename );
			String line = new String();
			for (int i = 0; i < infile.size(); i++) {
				line = (String) infile.get( i );
				if (!line.matches( "^[ \t\f]*(#+).*" ) && !line.matches( "^[ \t\f]*" )) {
					line = line.trim();
					String[] elements = line.split( "[ \t\f\r\n]+" );
					if (elements[0].equals( "XYZ4DSPINSYSTEM" )) {
						XYZ4DSpinSystem ss = new XYZ4DSpinSystem( line );
						if (ss.getID() > 0) {
							SpinSystemMap.put( ss.getID(), ss );
						}
					}
				}
			}
		} catch (IOException exception) {
			throw exception;
		}
		if (SpinSystemMap == null || SpinSystemMap.size() <= 0) {
			throw new Exception( "Error occur when loading SpinSystems." );
		}
		return SpinSystemMap;
	}

	/**
	 * Moves each open view to the given H and N values and makes it visible. A view's dataset is
	 * initialised only when it has none.
	 */
	public static void DisplayHN(XYZ4DOverAllControlFrame XYZ4D, double H_chemicalshift, double N_chemicalshift, boolean HSQC_add_grids) {

		XYZ4Dparameters par = XYZ4D.getParameters();
		double hppm = H_chemicalshift;
		double nppm = N_chemicalshift;
		SpectrumView hsqc = par.getHSQC( false );
		if (hsqc != null) {
			hsqc.locate( hppm, nppm, 0.0, 0.0, false );
			if (HSQC_add_grids) addHSQCMark( XYZ4D, hppm, nppm );
			if (hsqc.getSpectrumparameters().getDataset() == null) {
				// Mode 1 is used when FILE_3_1 exists in the project path, otherwise mode 0.
				if (new File( par.getFilePath() + File.separator + FILE_3_1 ).exists()) {
					par.initializeHSQCdataset( 1 );
				} else {
					par.initializeHSQCdataset( 0 );
				}
			}
			hsqc.setVisible( true );
			hsqc.getSpectrumcontrolpanel().markRefresh();
		}

		SpectrumView hnca = par.getHNCA( false );
		if (hnca != null) {
			// The view keeps its current carbon centre and changes only H and the folded N.
			double cppm = hnca.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
			double hnca_n = nppm;
			double hnca_nlow = par.getLowlimit( 1, 2 );
			double hnca_nup = par.getUplimit( 1, 2 );
			if (nppm > hnca_nup) {
				do {
					hnca_n -= (hnca_nup - hnca_nlow);
				} while (hnca_n > hnca_nup);
			} else if (nppm < hnca_nlow) {
				do {
					hnca_n += (hnca_nup - hnca_nlow);
				} while (hnca_n < hnca_nlow);
			}
			hnca.locate_ppm( hppm, cppm, hnca_n, 0.0, false );
			if (hnca.getSpectrumparameters().getDataset() == null) {
				par.initializeHNCAdataset();
			}
			hnca.setVisible( true );
			hnca.getSpectrumcontrolpanel().markRefresh();
		}

		SpectrumView hncoca = par.getHNCOCA( false );
		if (hncoca != null) {
			double cppm2 = hncoca.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
			double hncoca_n = nppm;
			double hncoca_nlow = par.getLowlimit( 2, 2 );
			double hncoca_nup = par.getUplimit( 2, 2 );
			if (nppm > hncoca_nup) {
				do {
					hncoca_n -= (hncoca_nup - hncoca_nlow);
				} while (hncoca_n > hncoca_nup);
			} else if (nppm < hncoca_nlow) {
				do {
					hncoca_n += (hncoca_nup - hncoca_nlow);
				} while (hncoca_n < hncoca_nlow);
			}
			// Here the dataset is initialised before locating, whereas HNCA locates first.
			if (hncoca.getSpectrumparameters().getDataset() == null) {
				par.initializeHNCOCAdataset();
			}
			hncoca.locate_ppm( hppm, cppm2, hncoca_n, 0.0, false );
			hncoca.setVisible( true );
			hncoca.getSpectrumcontrolpanel().markRefresh();
		}

		SpectrumView noe = par.get4DNOE( false );
		if (noe != null) {
			// The NOE view keeps its HC and C centres, and H and folded N fill its third and
			// fourth arguments.
			double hcppm = noe.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMX();
			double chppm = noe.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY();
			double noe_n = nppm;
			double noe_nlow = par.getLowlimit( 4, 3 );
			double noe_nup = par.getUplimit( 4, 3 );
			if (nppm > noe_nup) {
				do {
					noe_n -= (noe_nup - noe_nlow);
				} while (noe_n > noe_nup);
			} else if (nppm < noe_nlow) {
				do {
					noe_n += (noe_nup - noe_nlow);
				} while (noe_n < noe_nlow);
			}
			noe.locate_ppm( hcppm, chppm, hppm, noe_n, false );
			if (noe.getSpectrumparameters().getDataset() == null) {
				par.initializeNOEdataset();
			}
			noe.setVisible( true );
			noe.getSpectrumcontrolpanel().markRefresh();
		}

	}

	/**
	 * Lists CCH peaks whose axis 0 lies near the given H and whose axis 2 lies near the given C,
	 * paired as (peak ID, axis 1 position). Each tolerance is the NOE resolution plus the CCH
	 * resolution on that axis. Both inputs are first folded into the CCH display limits.
	 */
	public static ArrayList<ZY_KeyValue> CCHClusterDetecting(XYZ4DOverAllControlFrame XYZ4D, double H_chemicalshift, double C_chemicalshift) {

		ArrayList<ZY_KeyValue> spots = new ArrayList<>();
		XYZ4Dparameters par = XYZ4D.getParameters();
		DataSet cchds = XYZ4D.getProject().getDataSetByName( "XYZ4D_CCH" );
		if (cchds == null) return spots;
		ArrayList<Peak> cchpeaks = cchds.getPeakList();
		// A negative spectrum ID for index 3 means no CCH spectrum, so the result is empty.
		if (par.getSpectrumID( 3 ) < 0) return spots;

		int cch_Hfid = par.getOrgFid( 3, 0 );
		int cch_Cfid = par.getOrgFid( 3, 1 );
		int cch_CHfid = par.getOrgFid( 3, 2 );
		double noe_HCres = par.getResolution( 4, 0 );
		double noe_Cres = par.getResolution( 4, 1 );
		double cch_Hres = par.getResolution( 3, 0 );
		double cch_CHres = par.getResolution( 3, 2 );
		double htol = noe_HCres + cch_Hres;
		double ctol = noe_Cres + cch_CHres;

		boolean find_positive_peak = true;
		// Signal value 1 means the unfolded peaks are expected to be negative.
		if (par.getSpectrumSignal()[3] == 1) {
			find_positive_peak = false;
		}

		double hppm = H_chemicalshift;
		double uplimit = par.getUplimit( 3, 0 );
		double lowlimit = par.getLowlimit( 3, 0 );
		double width = uplimit - lowlimit;
		if (hppm > uplimit) {
			while (hppm > uplimit) {
				hppm = hppm - width;
			}
		} else if (hppm < lowlimit) {
			while (hppm < lowlimit) {
				hppm = hppm + width;
			}
		}

		// each fold of the carbon shift flips the expected peak sign
		double cppm = C_chemicalshift;
		double uplimit1 = par.getUplimit( 3, 2 );
		double lowlimit1 = par.getLowlimit( 3, 2 );
		double width1 = uplimit1 - lowlimit1;
		// Example: limits 10 and 70 give a width of 60, so C = 75 folds once to 15 and the
		// expected sign flips once.
		if (cppm > uplimit1) {
			while (cppm > uplimit1) {
				cppm = cppm - width1;
				find_positive_peak = !find_positive_peak;
			}
		} else if (cppm < lowlimit1) {
			while (cppm < lowlimit1) {
				cppm = cppm + width1;
				find_positive_peak = !find_positive_peak;
			}
		}

		for (int i = 0; i < cchpeaks.size(); i++) {
			Peak p = cchpeaks.get( i );
			// Peaks with status below 0 are ignored. A zero-height peak passes both sign filters.
			if (p.getStatus() < 0) continue;
			if (find_positive_peak && p.getDataHeight() < 0.0f) continue;
			if (!find_positive_peak && p.getDataHeight() > 0.0f) continue;

			double ph = p.getPosition( cch_Hfid );
			double pc = p.getPosition( cch_CHfid );
			double ppm = p.getPosition( cch_Cfid );
			ZY_KeyValue spot = new ZY_KeyValue( p.getID(), ppm );
			double hdis = StrictMath.abs( ph - hppm );
			double cdis = StrictMath.abs( pc - cppm );
			if (hdis < htol && cdis < ctol) {
				spots.add( spot );
			}
		}
		return spots;
	}

	/**
	 * Sets scores for 20 amino-acid types on the spin system from the HC and C shifts of its
	 * member NOE peaks. Each peak is weighted by one tenth of its spin-system score. It returns
	 * without change when the GLY score is already 100. Without a start peak, all 20 types get a
	 * flat score of 30.
	 */
	public static void AminoAcidTypeDetermination(XYZ4DOverAllControlFrame XYZ4D, XYZ4DSpinSystem spinsystem) {

		if (spinsystem.getAminoAcidScores( "GLY" ) == 100) return;

		if (spinsystem.getStartPeakID() <= 0) {
			int[] AAscores = new int[20];
			Arrays.fill( AAscores, 30 );
			spinsystem.setAminoAcidScores( AAscores );
			return;
		}

		if (cssd == null) {
			cssd = new ChemicalShiftStatisticsDataBase();
		}

		ArrayList<Integer> ids = spinsystem.getMemberPeakIDs();
		int n = ids.size();
		double[] hppms = new double[n];
		double[] cppms = new double[n];
		double[] factors = new double[n];
		for (int i = 0; i < n; i++) {
			int id = ids.get( i );
			double[] cs = XYZ4Dcore.NOEPeakDetecting( XYZ4D, id );
			hppms[i] = cs[0];
			cppms[i] = cs[1];
			factors[i] = spinsystem.getScore( id ) * 0.1;
		}

		double[] AAscores = new double[20];
		Arrays.fill( AAscores, 0.0 );
		// A type is scored only when at least one member peak falls inside a box of 4 standard
		// deviations in both H and C around one of its CA entries. Otherwise, or when reading the
		// statistics throws, the type keeps 0.
		for (int i = 0; i < 20; i++) {
			ChemicalShiftArray csa = cssd.getAA( i );
			boolean CAfound = false;
			try {
				for (int k = 0; k < csa.getSize() && !CAfound; k++) {
					if (csa.getC_Atom( k ).equals( "CA" )) {
						double hmax = csa.getH_Aver( k ) + 4.0 * csa.getH_SdDev( k );
						double hmin = csa.getH_Aver( k ) - 4.0 * csa.getH_SdDev( k );
						double cmax = csa.getC_Aver( k ) + 4.0 * csa.getC_SdDev( k );
						double cmin = csa.getC_Aver( k ) - 4.0 * csa.getC_SdDev( k );
						for (int j = 0; j < hppms.length; j++) {
							double hppm = hppms[j];
							double cppm = cppms[j];
							if (hppm > hmin && hppm < hmax) {
								if (cppm > cmin && cppm < cmax) {
									CAfound = true;
									break;
								}
							}
						}
					}
				}
			} catch (Exception exception) {
				continue;
			}
			if (!CAfound) {
				continue;
			}

			// With several peaks, BestWay.hc_calc scores the whole set. With one peak, the type
			// gets the highest calc_Density over its CA entries.
			if (hppms.length > 1) {
				BestWay.setParameters( 1.0, 1.0, 0.2 );
				AAscores[i] = BestWay.hc_calc( hppms, cppms, factors, csa );
			} else {
				try {
					for (int j = 0; j < csa.getSize(); j++) {
						if (csa.getC_Atom( j ).equals( "CA" )) {
							double score = ChemicalShiftStatisticsDataBase.calc_Density( hppms[0], csa.getH_Aver( j ), csa.getH_SdDev( j ), cppms[0], csa.getC_Aver( j ), csa.getC_SdDev( j ) );
							if (score > AAscores[i]) {
								AAscores[i] = score;
							}
						}
					}
				} catch (Exception exception) {

				}
			}
		}

		// The minimum ignores zeros, so types without a CA match do not pull the lower bound down.
		double max = -999.0;
		double min = 999.0;
		AAscores[4] *= 0.8; // down-weight amino acid type 4
		for (int i = 0; i < 20; i++) {
			if (AAscores[i] > max) {
				max = AAscores[i];
			}
			if (AAscores[i] < min && AAscores[i] != 0.0) {
				min = AAscores[i];
			}
		}
		double range = max - min;
		// When all nonzero scores are equal, min becomes max minus 1, so each of them maps to the
		// top of the scale.
		if (range == 0.0) {
			min = max - 1.0;
			range = 1.0;
		}
		// Nonzero scores map linearly from min to max onto 10 to 90 for several peaks, or onto 10
		// to 50 for one peak. Zeros stay 0. Example with several peaks: min 2, max 6 and score 4
		// give (2 × 80 / 4) + 10 = 50.
		for (int i = 0; i < 20; i++) {
			int s = 0;
			if (AAscores[i] == 0.0) {
				s = 0;
			} else {
				if (hppms.length > 1) {
					s = (int) ((AAscores[i] - min) * 80 / range + 10);
				} else {
					s = (int) ((AAscores[i] - min) * 40 / range + 10);
				}
			}
			spinsystem.setAminoAcidScores( i, s );
		}

	}

}

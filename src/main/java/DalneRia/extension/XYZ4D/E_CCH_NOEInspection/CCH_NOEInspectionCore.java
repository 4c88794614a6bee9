/*
 * Drives the CCH and 4D NOE inspection step. When built, it reads fids and resolutions for both
 * spectra. It opens CCH_NOEInspectionFrame on its first panel, runs the automatic elimination and
 * alias stages in a fixed order, and writes the per-cluster NOE peak lists before saving the
 * project. Clusters and cluster_Peak_lists are loaded from files in the project directory and are
 * reachable by the stage threads, which receive this core. outputClusterNOEpeakList walks Clusters
 * and looks up each one in cluster_Peak_lists, so both must be loaded before it writes anything.
 */
package DalneRia.extension.XYZ4D.E_CCH_NOEInspection;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DCluster;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DOverAllControlFrame;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYProgressBar;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class CCH_NOEInspectionCore
{
	/**
	 * Held as Object and cast back in getXYZ4D.
	 */
	private Object XYZ4D=null;
	/**
	 * Fids for the four NOE axes and the three CCH axes, set in the constructor from getOrgFid
	 * with first argument 4 or 3.
	 */
	int noe_HCfid=0;
	int noe_Cfid=0;
	int noe_HNfid=0;
	int noe_Nfid=0;
	int cch_Hfid=0;
	int cch_Cfid=0;
	int cch_CHfid=0;
	/**
	 * Resolutions that pair with the fids above, set from getResolution with the same arguments.
	 */
	double noe_HCres=0;
	double noe_Cres=0;
	double noe_HNres=0;
	double noe_Nres=0;
	double cch_Hres=0;
	double cch_Cres=0;
	double cch_CHres=0;
	/**
	 * The constructor overwrites both; 0 and 999 hold only until then.
	 */
	double minTolerance=0;
	double maxTolerance=999;
	double water_region_start=0;
	double water_region_end=0;
	float water_peak_cutoff=0;
	/**
	 * Read from ClusterList.txt by runFullyAutomatic if it is still null.
	 */
	ArrayList <XYZ4DCluster> Clusters=null;
	ArrayList<XYZ4DSpinSystem> SpinSystems=new ArrayList<>();
	/**
	 * Raw map from cluster ID to a list of NOE peak IDs; its values are cast to ArrayList<Integer>
	 * on output.
	 */
	Map cluster_Peak_lists=null;

	/**
	 * Field initializers run before the constructor body, so this frame is built while XYZ4D is
	 * still null; its constructor only stores the core.
	 */
	private CCH_NOEInspectionFrame Interface=new CCH_NOEInspectionFrame(this);
	public CCH_NOEInspectionCore(XYZ4DOverAllControlFrame xyz)
	{
		XYZ4D=xyz;
		XYZ4Dparameters par=getXYZ4D().getParameters();
		noe_HCfid=par.getOrgFid(4, 0);
		noe_Cfid=par.getOrgFid(4, 1);
		noe_HNfid=par.getOrgFid(4, 2);
		noe_Nfid=par.getOrgFid(4,3);
		cch_Hfid=par.getOrgFid(3, 0);
		cch_Cfid=par.getOrgFid(3, 1);
		cch_CHfid=par.getOrgFid(3, 2);
		noe_HCres=par.getResolution(4, 0);
		noe_Cres=par.getResolution(4, 1);
		noe_HNres=par.getResolution(4, 2);
		noe_Nres=par.getResolution(4,3);
		cch_Hres=par.getResolution(3, 0);
		cch_Cres=par.getResolution(3, 1);
		cch_CHres=par.getResolution(3, 2);
		// Both tolerances are calc_PeakDistance values for offsets of half a resolution step and
		// one and a half steps along the NOE HN and N axes.
		minTolerance=XYZ4Dcore.calc_PeakDistance(0, 0, 0.5*noe_HNres, 0.5*noe_Nres, 10.0);
		maxTolerance=XYZ4Dcore.calc_PeakDistance(0, 0, 1.5*noe_HNres, 1.5*noe_Nres, 10.0);
	}


	public XYZ4DOverAllControlFrame getXYZ4D()
	{
		return ((XYZ4DOverAllControlFrame) XYZ4D);

	}

	public void setInterface(CCH_NOEInspectionFrame Interface)
	{
		this.Interface = Interface;
	}

	public CCH_NOEInspectionFrame getInterface()
	{
		return Interface;
	}

	/**
	 * Loads the draft cluster list when the project name is not none and the draft file exists. A
	 * read error is raised and the window is not shown; a missing file still opens the window,
	 * leaving the map as it was.
	 */
	public void active()
	{
		XYZ4Dparameters par=getXYZ4D().getParameters();
		if(!par.getProjectFileName().equals("none"))
		{
			String infilename2=par.getFilePath()+File.separator+"Cluster_NOEPeakList_Draft.txt";
			File f=new File(infilename2);
			if(f.exists())
			{
				try
				{
					cluster_Peak_lists=XYZ4Dcore.readClusterNOEPeakList(infilename2);
				}
				catch(Exception exp)
				{
					ZYErrorHandle.raise(exp);
					return;
				}
			}

		}
		Interface.activePanel1();
		Interface.setVisible(true);
	}


	/**
	 * Runs the stages one after another, joining each thread before the next starts. It returns 0
	 * on success, -1 when ClusterList.txt cannot be read, 5 when no cluster peak lists exist after
	 * the NOE stage, and 1, 2, 4 or 6 when waiting on the water, artificial, NOE or alias stage
	 * throws.
	 */
	public int runFullyAutomatic()
	{
		XYZ4Dparameters par=getXYZ4D().getParameters();
		if(Clusters==null)
		{
			String clufile=par.getFilePath()+File.separator+"ClusterList.txt";
			try
			{
				Clusters=XYZ4Dcore.readClusterFromFile(clufile);
			}
			catch(Exception exp)
			{
				ZYErrorHandle.raise(exp);
				return -1;
			}
		}
		// One progress bar serves every stage and is made visible again before each one.
		ZYProgressBar pb=new ZYProgressBar();
		pb.setVisible(true);
		Thread_CCHwaterpeakElimination wat=new Thread_CCHwaterpeakElimination(pb, this);
		wat.start();
		try
		{
			wat.join();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			return 1;
		}
		pb.setVisible(true);
		Thread_CCHartificalpeakElimination art=new Thread_CCHartificalpeakElimination(pb, this);
		art.start();
		try
		{
			art.join();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			return 2;
		}
		pb.setVisible(true);
		Thread_NOEpeakElimination noet=new Thread_NOEpeakElimination(pb, this);
		noet.start();
		try
		{
			noet.join();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			return 4;
		}
		if(cluster_Peak_lists==null){pb.dispose();return 5;}
		// Runs on the calling thread, between the NOE stage and the alias correction.
		XYZ4Dcore.NOEOverAdgePeakElimination(getXYZ4D());
		pb.setVisible(true);
		Thread_NOEAliasCorrection act=new Thread_NOEAliasCorrection(pb, this,false);
		act.start();
		try
		{
			act.join();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			return 6;
		}
		pb.dispose();
		return 0;
	}

	/**
	 * Compresses the CCH and NOE peaks and writes the draft list, plus the final list unless
	 * use_old_file is set. It then clears the cluster marks, compresses the grids and saves the
	 * project, returning 0 whenever it completes.
	 */
	public int finish(boolean use_old_file)
	{
		DataSet cchds=getXYZ4D().getProject().getDataSetByName("XYZ4D_CCH");
		cchds.compressPeaks(false);
		cchds.degapPeaks(false);
		DataSet noeds=getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE");
		noeds.compressPeaks(false);
		XYZ4Dparameters par=getXYZ4D().getParameters();
		String draftfilename=par.getFilePath()+File.separator+"Cluster_NOEPeakList_Draft.txt";
		String resultfilename=par.getFilePath()+File.separator+"Cluster_NOEPeak_List.txt";
		outputClusterNOEpeakList(draftfilename);
		if(!use_old_file)outputClusterNOEpeakList(resultfilename);
		SpectrumView noe=par.get4DNOE(false);
		if(noe!=null)noe.getSpectrumparameters().setPeakLabelStatus(0);
		XYZ4Dcore.clearClusterMark(getXYZ4D());
		cchds.compressGrids(false);
		getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCA").compressGrids(false);
		DataSet ds=getXYZ4D().getProject().getDataSetByName("XYZ4D_HNCOCA");
		// HNCOCA is the one dataset here that is checked for null before use.
		if(ds!=null)ds.compressGrids(false);
		getXYZ4D().getProject().getDataSetByName("XYZ4D_HSQC").compressGrids(false);
		getXYZ4D().saveProject();
		return 0;
	}
	
	/**
	 * Returns 1 when no cluster lists are loaded, 2 on a write failure and 0 otherwise. NOE IDs
	 * whose peak is not found or has a negative status are left out: cluster 7 with peaks 12, 15
	 * and 20, where 15 has status -1, gives ClusterPeakList    7    NOEpeaks,12,20.
	 */
	public int outputClusterNOEpeakList(String outfilename)
	{
		if(cluster_Peak_lists==null)return 1;
		try
		{
			TextFile outfile=new TextFile();
			for(int i=0;i<Clusters.size();i++)
			{
				int id=Clusters.get(i).getID();
				ArrayList<Integer> cluster_peak_list=(ArrayList<Integer>)cluster_Peak_lists.get(id);
				String peaksstr="NOEpeaks";
				for(int j=0;j<cluster_peak_list.size();j++)
				{
					int noeid=cluster_peak_list.get(j);
					Peak p=XYZ4Dcore.getNOEPeak(getXYZ4D(), noeid);
					if(p==null)continue;
					if(p.getStatus()>=0)
					{
						peaksstr+=","+noeid;						
					}
				}
				outfile.add(String.format("ClusterPeakList %4d    %s",id,peaksstr));
			}
			outfile.write(outfilename);
			return 0;
		}
		catch(IOException exception)
		{
			ZYErrorHandle.raise(exception);
			return 2;
		}
	}
}

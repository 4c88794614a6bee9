/*
 * Calibrates the HSQC, TOCSY and NOESY peak lists against one another: it pairs peaks across
 * spectra, averages their chemical-shift offsets, and then moves each spectrum's header center,
 * peaks and limits by the result. HSQCPeakSelection and confirmSelectedHSQCPeaks run first and
 * build the isolated HSQC peaks. TOCSYCalibration_HN and NOESYCalibration_HN then match those
 * peaks in the other spectra, and NOESYCalibration_H needs the output of both. The list and
 * system-error fields carry state between these steps, the task file and the edit helpers.
 * ResultCollection turns the offsets into shifts, finish applies and saves them, and loadTask
 * restores a saved task.
 */
package DalneRia.extension.NTocsyNoesy.C_SpectralCalibration;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.dataHandle.nmr.NMRHeader;
import DalneRia.dataHandle.nmr.Nmrf;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyOverAllControlFrame;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesycore;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.TextFile;
import com.ralvolin.utli.ZYFileFilter;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class SpectralCalibrationCore {

	// relative objects
	private Object NTocsyNoesy=null;
	
	/**
	 * Built in the field initializer, so the frame's constructor receives this object before the
	 * constructor body below has stored the owning frame; getNTocsyNoesy still returns null at
	 * that moment.
	 */
	private SpectralCalibrationFrame Interface=new SpectralCalibrationFrame(this);
	
	// peak pairs and ready for calibrate
	// array for ArrayList<double[]>   , data => double [peakID, H Shift, N Shift, PeakDistance]
	ArrayList<double[]> HSQC_PeakDistance=null;
	// array for ArrayList<double[]>   , data => double [peakID, H Shift, N Shift, PeakDistance]
	ArrayList<double[]> HSQC_IsolatedPeaks=null;
	// array for ArrayList<double[]>   , data => double [considered, HSQCpeakID,TOCSYpeakID, HCShift, NCShift] 
	ArrayList<double[]> TOCSY_HN_calibration_list=null;
	/**
	 * Mean [HN, N] offset of the considered TOCSY peaks from their HSQC partners, TOCSY minus
	 * HSQC. It is set by TOCSYCalibration_HN, loadTask or updateSystemErrors, and ResultCollection
	 * subtracts it.
	 */
	double[] TOCSY_HN_system_error={0,0};
	// array for ArrayList<double[]>   , data => double [considered, HSQCpeakID,NOESYpeakID, HCShift, NCShift]
	ArrayList<double[]> NOESY_HN_calibration_list=null;
	/**
	 * Mean [HN, N] offset of the considered NOESY peaks from their HSQC partners, NOESY minus
	 * HSQC. NOESYCalibration_H also adds it to HSQC shifts to predict NOESY positions.
	 */
	double[] NOESY_HN_system_error={0,0};
	// array for ArrayList<double[]>   , data => double [considered, NOESYpeakID, TOCSYpeakID, HCShift, 0]
	ArrayList<double[]> NOESY_H_calibration_list=null;
	/**
	 * Mean difference between the second H shift (orgfid index 1) of the considered NOESY peaks
	 * and that of their TOCSY partners, NOESY minus TOCSY.
	 */
	double NOESY_H_system_error=0;
	
	// results
	double[] Results=null;
	
	
	
	
	//==================== Constructors and Initializing ====================
	
	public SpectralCalibrationCore(NTocsyNoesyOverAllControlFrame nTocsyNoesy){
		// Kept as an Object; getNTocsyNoesy casts it back to the control frame on every call.
		this.NTocsyNoesy=nTocsyNoesy;
	}
	

	
	//==================== Data-Perpare management and Data transmission ====================

	public NTocsyNoesyOverAllControlFrame getNTocsyNoesy(){
		return (NTocsyNoesyOverAllControlFrame)NTocsyNoesy;
	}

	/***
	 * Active the Calibration Module
	 **/
	public void active(){
		// prepare Interface
		this.Interface.setVisible(true);
		
		// The frame is made visible before run, whose dialogs use it as their parent component.
		run();
	}
	
	/***
	 * Carry all the Task out
	 **/
	public void run(){
		// Every run starts from empty lists and zero errors, so only a loaded task can bring
		// earlier pairs back.
		clearTask();
		
		NTocsyNoesyparameters par=getNTocsyNoesy().getParameters();
		
		// try recover an old task
		if(par.getSpectralCalibrationFile()!=null){
			File f=new File(par.getSpectralCalibrationFile());
			if(f.exists()){
				int answer=-1;
				String[] options = {"Load the Old Task","Start a New Task"};
				String message="A previously saved Spectral Calibration Task has been detected. Do you want to continue working on it?";
				// showOptionDialog returns 0 for the first option, 1 for the second, and -1 when
				// the dialog is closed.
				answer = JOptionPane.showOptionDialog(this.getInterface(), message,
						"Spectral Calibration Task", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null,
						options, options[0]);
				// Closing the dialog returns before activePanel1 and leaves the cleared state.
				// Choosing a new task forgets the file name, so a later saveTask asks for one.
				if(answer==0){
					// Load the old task
					loadTask(par.getSpectralCalibrationFile());
				}else if(answer==1){
					// Start a New task
					// set filename null
					par.setSpectralCalibrationFile(null);
				}else{
					// Cancel
					return;
				}
			}
		}
		
		// next step -- select peaks
		this.getInterface().activePanel1();
		
	}
	
	
	
	//================================ HSQC spectrum actions =================================================
	
	public void HSQCPeakSelection(){
		// prepare the hsqc spectrum
		SpectrumView hsqc=this.getNTocsyNoesy().getParameters().getHSQC(true);
		// When getHSQC(true) yields null, the error is reported and no peak is selected.
		if(hsqc==null){
			ZYErrorHandle.raise(new Exception("HSQC spectrum no found."));
			return;
		}
		
		SpectrumParameters spar=hsqc.getSpectrumparameters();
		NTocsyNoesyparameters par=this.getNTocsyNoesy().getParameters();
		
		// get peak list
		ArrayList<Peak> peaklist=spar.getDataset().getPeakList();
		// Clears earlier selections so that afterwards the selected flag marks only the peaks
		// chosen below.
		spar.getDataset().deselectAll();

		//----------------------------
		
		int n=peaklist.size();
		double[] dis=new double[n];
		double[] odis=new double[n];
		double[] xcs=new double[n];
		double[] ycs=new double[n];
		double[] inte=new double[n];

		// fill the peak chemical shift data
		int xorgfid=par.getOrgFid(0, 0);
		int yorgfid=par.getOrgFid(0, 1);
		for(int i=0;i<n;i++){
			// initializing
			dis[i]=0;
			odis[i]=0;
			
			// chemical shift
			Peak p=peaklist.get(i);
			xcs[i]=p.getPosition(xorgfid);
			ycs[i]=p.getPosition(yorgfid);
			inte[i]=p.getDataHeight();
		}
		
		// select peaks
		for(int i=0;i<n;i++){
			double xi=xcs[i];
			double yi=ycs[i];
			
			// peak sign consistance
			if(xi < -990 ) continue;
			// A first getSpectrumSignal() entry of 0 drops peaks with negative height, and 1 drops
			// those with positive height. As with every filter here, a dropped peak keeps distance
			// 0 and can never be preselected.
			if( par.getSpectrumSignal()[0]==0 && inte[i]<0 )  continue;
			if( par.getSpectrumSignal()[0]==1 && inte[i]>0 )  continue;

			// skip peaks inside this H/N region
			if( xi>=5.77 && xi<=8.64 && yi>=106.5 && yi<=119.2 ) continue;
			
			// exactly located in the range of spectrum
			if(  xi >= par.getUplimit(1,0) || xi <= par.getLowlimit(1,0)) continue;
			// These limit checks keep only HSQC peaks strictly inside the TOCSY limits (spectrum
			// 1). The NOESY limits (spectrum 2) apply too when its ID is positive. Limit index 0
			// is the HN axis and 2 the N axis, and a peak lying exactly on a limit is dropped.
			if(  yi >= par.getUplimit(1,2) || yi <= par.getLowlimit(1,2)) continue;
			if(  par.getSpectrumID(2)>0 && (  xi >= par.getUplimit(2,0) || xi <= par.getLowlimit(2,0)  ) ) continue;
			if(  par.getSpectrumID(2)>0 && (  yi >= par.getUplimit(2,2) || yi <= par.getLowlimit(2,2)  ) ) continue;
			
			// calculate distance to other peaks
			for(int j=0;j<n;j++){
				// Scans every other peak, including those filtered out above, so the stored value
				// is the distance to the nearest neighbour in the whole list.
				if(i!=j){
					double xj=xcs[j];
					double yj=ycs[j];
					double pdis=NTocsyNoesycore.calc_PeakDistance(xi, yi, xj, yj, 10);
					// A stored value under 0.00001 counts as unset, so the first neighbour always
					// initialises the minimum and later ones only lower it.
					if( dis[i] < 0.00001 || pdis<dis[i] ){
						dis[i]=pdis;
						odis[i]=pdis;
					}
				}
			}
			
		}
		
		// ready for outputs 
		// --> into HSQC_PeakDistanceList
		HSQC_PeakDistance=new ArrayList<double[]>();
		// One entry per peak in peak-list order, filtered peaks included with distance 0. Later
		// steps look entries up by peak ID.
		for(int i=0;i<n;i++){
			Peak p=peaklist.get(i);
			double[] v=new double[4];
			v[0]=p.getID();
			v[1]=xcs[i];
			v[2]=ycs[i];
			v[3]=dis[i];
			HSQC_PeakDistance.add(v);
		}

		//---------------------------- select peaks -- separate
		// select the peak size-base-on distnace rank
		Arrays.sort(odis);
		double discutoff=0;
		if(n-20>=0)  discutoff=odis[n-20];
		
		// select the peaks have height
		// peak signal: 0->+ 1->-
		double[] high=new double[30];
		// Holds up to 30 sign-adjusted heights of the distance candidates, in peak-list order.
		// Unused slots stay 0 and still take part in the sort below.
		Arrays.fill(high, 0);
		int temp=0;
		for(int i=0;i<n;i++){
			if(dis[i]>=discutoff && dis[i]>0){
				// peak intensity
				double h=peaklist.get(i).getDataHeight();
				if(par.getSpectrumSignal()[0]==0)
					high[temp++]=h;
				else
					high[temp++]=-h;

				// Stops at 30 entries so temp cannot run past the array.
				if(temp>=30) break;
			}
		}
		// select the peak size cut-off
		Arrays.sort(high);
		// high[15] is the 16th smallest of the 30 slots. With 20 positive candidate heights, the
		// 10 zero slots sort first and high[15] is the 6th smallest height, leaving 15 heights at
		// or above the cutoff. With 14 or fewer positive candidates, high[15] is a zero slot and
		// the cutoff is 0.
		double highcutoff=high[15];
		
		// select up to 15 peaks 
		// 		--- selected peaks has <dis_peak_distance> and bigger size
		int selected_no=0;
		// Walks the peaks in list order and marks those that meet both cutoffs. Ties at the height
		// cutoff can let more than 15 peaks qualify, so the counter caps the selection at 15.
		for(int i=0;i<n;i++){
			if(dis[i] >= discutoff && dis[i]>0){
				Peak p=peaklist.get(i);
				// peak intensity
				double h=p.getDataHeight();
				if( par.getSpectrumSignal()[0]!=0 )  h=-h;
				if( h >= highcutoff ) {
					p.setSelected(true);
					selected_no++;
					if(selected_no==15) break;
				}
			}
		}

		// refresh the Spectrum
		hsqc.getSpectrumcontrolpanel().markRefresh();
		// Redraws and shows the HSQC view with the preselected peaks. The user may change the
		// selection before confirmSelectedHSQCPeaks reads it.
		hsqc.setVisible(true);

	}
	
	/***
	 * confirm the peaks that has been selected in the hsqc spectrum
	 **/
	public void confirmSelectedHSQCPeaks(){
		// obtain the peak list
		ArrayList<Peak> peaklist=this.getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_HSQC").getPeakList();
		// select peaks that are marked
		ArrayList<Peak> HSQCpeaks=new ArrayList<Peak>();
		// Collects the peaks whose selected flag is set in the dataset named NTocsyNoesy_HSQC,
		// including any the user picked by hand.
		for(int i=0;i<peaklist.size();i++){
			Peak p=peaklist.get(i);
			if(p.isSelected())
				HSQCpeaks.add(p);
		}
		int n=HSQCpeaks.size();
		// With nothing selected, HSQC_IsolatedPeaks keeps its previous contents.
		if(n==0){
			JOptionPane.showMessageDialog(null, "None peak has been selected.", "ERROR",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		//----------- output as the HSQC_IsolatedPeaks
		//---- initialize
		HSQC_IsolatedPeaks=new ArrayList<double[]>();
		// HSQC_IsolatedPeaks has already been replaced by an empty list, so after either error the
		// later calibration steps see no isolated peaks.
		if(HSQC_PeakDistance==null){
			ZYErrorHandle.raise(new Exception("HSQC peak-distance list error."));
			return;
		}
		if(HSQC_PeakDistance.size()==0){
			ZYErrorHandle.raise(new Exception("HSQC peak-distance list empty."));
			return;
		}
		
		//----
		for(int i=0;i<HSQC_PeakDistance.size();i++){
			// Keeps the HSQC_PeakDistance entries whose ID matches a selected peak, in
			// HSQC_PeakDistance order. A selected peak with no entry there is left out.
			int id=(int)(HSQC_PeakDistance.get(i))[0];
			boolean yes_no=false;
			for(int j=0;j<n;j++){
				if(id==HSQCpeaks.get(j).getID()){
					yes_no=true;
					break;
				}
			}
			if(!yes_no) continue;
			
			// ready for output
			double[] v=new double[4];
			v[0]=id;
			v[1]=HSQC_PeakDistance.get(i)[1];
			v[2]=HSQC_PeakDistance.get(i)[2];
			v[3]=HSQC_PeakDistance.get(i)[3];
			HSQC_IsolatedPeaks.add(v);
		}
	}
	
	
	
	
	
	//================================ Spectrum H_N Calibration =================================================
	
	/***
	 * perfrom H-N Calibration between HSQC and TOCSY
	 **/
	public void TOCSYCalibration_HN(){
		// Pairs each isolated HSQC peak with the strongest nearby TOCSY peak and drops outlying
		// pairs when more than 10 HSQC peaks are isolated. It then stores the pairs and their mean
		// offset. HSQC_IsolatedPeaks must be non-null before this runs.
		NTocsyNoesyparameters par=getNTocsyNoesy().getParameters();
		
		// check TOCSY spectrum
		if( par.getSpectrumID(1)<0 ){
			ZYErrorHandle.raise(new Exception("TOCSY spectrum no found."));
			return;
		}
		
		// DataSet 
		DataSet ds=getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_TOCSY");
		// dimension
		int horgfid=par.getOrgFid(1, 0);
		// In the TOCSY, dimension 0 is HN and dimension 2 is N. The tolerance mindis on the next
		// line is the calc_PeakDistance from the origin to twice the summed HSQC and TOCSY
		// resolutions on each axis.
		int norgfid=par.getOrgFid(1, 2);
		// tolerance
		double mindis=NTocsyNoesycore.calc_PeakDistance(0, 0, 2*(par.getResolution(0,0)+par.getResolution(1,0)), 2*(par.getResolution(0,2)+par.getResolution(1,2)), 10);
		
		int n=HSQC_IsolatedPeaks.size();
		ArrayList<Peak> peaklist=ds.getPeakList();
		ArrayList<Peak> TOCSYpeaks=new ArrayList<Peak>();
		double[] hcs=new double[n];
		double[] ncs=new double[n];
		double[] hdis=new double[n];
		double[] ndis=new double[n];
		
		//---- fill with blank peaks
		for(int i=0;i<n;i++){
			// Slot i holds the current best TOCSY peak for isolated HSQC peak i. ID -1 marks an
			// empty slot, and height 0 lets any peak with a nonzero height replace it.
			Peak p=new Peak();
			// give it the -1 ID ---> means false
			p.setID(-1);
			// give it a low height so that higher peak can swap
			p.setDataHeight(0);
			TOCSYpeaks.add(p);
		}
		
		//---- search the potential peak
		for(int j=0;j<peaklist.size();j++){
			Peak fp=peaklist.get(j);
			// ignore deleted peak
			if(fp.getStatus()<0) continue;

			
			double fhcs=fp.getChemicalShift(horgfid);
			double fncs=fp.getChemicalShift(norgfid);
			
			for(int i=0;i<n;i++){
				// A TOCSY peak is a candidate when it is closer than 80% of the HSQC peak's
				// nearest-neighbour distance, or within mindis. It is tested against every
				// isolated peak, so one TOCSY peak can fill several slots.
				double fdis=NTocsyNoesycore.calc_PeakDistance(fhcs, fncs, HSQC_IsolatedPeaks.get(i)[1], HSQC_IsolatedPeaks.get(i)[2], 10);
				
				if( fdis < HSQC_IsolatedPeaks.get(i)[3]*0.8 || fdis < mindis ){
					Peak p=TOCSYpeaks.get(i);
					// Among candidates the larger absolute height wins. On equal heights the
					// earlier peak stays.
					if(StrictMath.abs( fp.getDataHeight() ) > StrictMath.abs( p.getDataHeight() )){
						TOCSYpeaks.set(i, fp);
						hcs[i]=fhcs;
						ncs[i]=fncs;
						// Offsets are TOCSY minus HSQC; for example, a TOCSY HN of 8.12 against an
						// HSQC HN of 8.10 gives +0.02.
						hdis[i]=fhcs-HSQC_IsolatedPeaks.get(i)[1];
						ndis[i]=fncs-HSQC_IsolatedPeaks.get(i)[2];
					}
				}
			}
		}

		//---- optimization 
		// only when more than 10 isolated peaks
		// BECAUSE: tolerance is a rough estimating parameter, a potientially peak
		// 			may be out of the tolerance range
		if(n>10){
			// First pass: the mean offset over the filled slots, used as the centre of the outlier
			// test.
			double totalh=0;
			double totaln=0;
			int count=0;
			for(int i=0;i<n;i++){
				Peak p=TOCSYpeaks.get(i);
				int id=p.getID();
				if(id<0) continue;
				totalh +=hdis[i];
				totaln +=ndis[i];
				count++;
			}
			
			double heverage=0;
			double neverage=0;
			if(count==0) 
				heverage=neverage=0;
			else{
				heverage=totalh/count;
				neverage=totaln/count;
				
				// calculate deviate
				double[] div=new double[n];
				double[] odiv=new double[n];
				for(int i=0;i<n;i++){
					div[i]=999;
					odiv[i]=999;
					
					Peak p=TOCSYpeaks.get(i);
					int id=p.getID();
					if(id<0) continue;
					
					// The deviation weights the HN offset ten times the N offset: HN off by 0.02
					// and N off by 0.1 gives 0.2+0.1=0.3. Empty slots keep 999 and sort last.
					double d=StrictMath.abs(hdis[i]-heverage)*10+StrictMath.abs(ndis[i]-neverage);
					div[i]=d;
					odiv[i]=d;
				}
				// find cut-off default cut-off
				// as larger count as small cut-off, so that assure enough peaks
				int cutoffno=9;
				// cutoffno picks a rank in the sorted deviations: count 3 gives 3, count 5 gives
				// 4, count 8 gives 5, and count 12 or more gives 9. Since n>10 here, odiv[count]
				// is 999 when count<=3, so none of those pairs is removed.
				if(count<=3){
					cutoffno=count;
				}else if(count<=5){
					cutoffno=count-1;
				}else if(count<12){
					cutoffno=count-3;
				}
				Arrays.sort(odiv);
				// Slots whose deviation exceeds odiv[cutoffno] are emptied. With count 8 the six
				// smallest deviations, plus ties, survive; with count 20 the ten smallest do.
				double cutoff=odiv[cutoffno];
				
				// cancellation
				Peak tp=new Peak();
				// give it the -1 ID ---> means false
				tp.setID(-1);
				// All removed slots share one placeholder peak with ID -1; only its ID is read
				// afterwards.
				for(int i=0;i<n;i++){
					if(div[i]>cutoff)
						TOCSYpeaks.set(i, tp);
				}
				
			}
			

		}
		
		//---- give the peak view() parameters
		int peakpairno=0;
		// Gathers the surviving slots and sums their offsets; their mean becomes the TOCSY-HSQC
		// system error.
		double totalh=0;
		double totaln=0;
		ArrayList<Integer> indexes=new ArrayList<Integer>();
		for(int i=0;i<n;i++){
			Peak p=TOCSYpeaks.get(i);
			int id=p.getID();
			
			if(id<0) continue;
			indexes.add(i);
			peakpairno++;
			
			totalh +=hdis[i];
			totaln +=ndis[i];
		}
		TOCSY_HN_calibration_list=new ArrayList<double[]>();
		for(int i=0;i<peakpairno;i++){
			int index=(int)(indexes.get(i));
			double[] v=new double[5];
			// v[0]=1 marks the pair as considered. updateSystemErrors and NOESYCalibration_H read
			// only pairs whose flag is nonzero.
			v[0]=1;
			v[1]=(HSQC_IsolatedPeaks.get(index))[0];
			v[2]=(TOCSYpeaks.get(index)).getID();
			v[3]=hdis[index];
			v[4]=ndis[index];
			
			TOCSY_HN_calibration_list.add(v);
		}
		
		double heverage=0;
		double neverage=0;
		// With no surviving pair both errors are 0, so ResultCollection then passes the HSQC
		// shifts through unchanged.
		if(peakpairno==0) 
			heverage=neverage=0;
		else{
			heverage=totalh/peakpairno;
			neverage=totaln/peakpairno;
		}	
		TOCSY_HN_system_error[0]=heverage;
		TOCSY_HN_system_error[1]=neverage;
		
	}
	
	
	/***
	 * perfrom H-N Calibration between HSQC and NOESY
	 **/
	public void NOESYCalibration_HN(){
		// Uses the same matching as TOCSYCalibration_HN, but against the NOESY view's own dataset.
		// When getNOESY(true) returns null, it returns without touching the NOESY lists or errors.
		SpectrumView noesy=getNTocsyNoesy().getParameters().getNOESY(true);
		if(noesy==null) return;
		
		NTocsyNoesyparameters par=getNTocsyNoesy().getParameters();
		
		DataSet ds=noesy.getSpectrumparameters().getDataset();
		ArrayList<Peak> peaklist=ds.getPeakList();
		// dimension
		int horgfid=par.getOrgFid(2, 0);
		int norgfid=par.getOrgFid(2, 2);
		// tolarance
		double mindis=NTocsyNoesycore.calc_PeakDistance(0, 0, 2*(par.getResolution(0,0)+par.getResolution(2,0)), 2*(par.getResolution(0,2)+par.getResolution(2,2)), 10);
		
		int n=HSQC_IsolatedPeaks.size();
		ArrayList<Peak> NOESYpeaks=new ArrayList<Peak>();
		double[] hcs=new double[n];
		double[] ncs=new double[n];
		double[] hdis=new double[n];
		double[] ndis=new double[n];
		
		//---- fill with blank peaks
		for(int i=0;i<n;i++){
			Peak p=new Peak();
			// give it the -1 ID ---> means false
			p.setID(-1);
			// give it a low height so that higher peak can swap
			p.setDataHeight(0);
			NOESYpeaks.add(p);
		}
		//---- search the potential peak
		for(int j=0;j<peaklist.size();j++){
			Peak fp=peaklist.get(j);
			// ignore deleted peak
			if(fp.getStatus()<0) continue;

			double fhcs=fp.getChemicalShift(horgfid);
			double fncs=fp.getChemicalShift(norgfid);
			for(int i=0;i<n;i++){
				double fdis=NTocsyNoesycore.calc_PeakDistance(fhcs, fncs, HSQC_IsolatedPeaks.get(i)[1], HSQC_IsolatedPeaks.get(i)[2], 10);
				
				if( fdis < HSQC_IsolatedPeaks.get(i)[3]*0.8 || fdis < mindis ){
					Peak p=NOESYpeaks.get(i);
					if(StrictMath.abs( fp.getDataHeight() ) > StrictMath.abs( p.getDataHeight() )){
						NOESYpeaks.set(i, fp);
						hcs[i]=fhcs;
						ncs[i]=fncs;
						hdis[i]=fhcs-HSQC_IsolatedPeaks.get(i)[1];
						ndis[i]=fncs-HSQC_IsolatedPeaks.get(i)[2];
					}
				}
			}
		}

		//---- optimization 
		// only when more than 10 isolated peaks
		// BECAUSE: tolerance is a rough estimating parameter, a potientially peak
		// 			may be out of the tolerance range
		if(n>10){
			double totalh=0;
			double totaln=0;
			int count=0;
			for(int i=0;i<n;i++){
				Peak p=NOESYpeaks.get(i);
				int id=p.getID();
				if(id<0) continue;

				totalh +=hdis[i];
				totaln +=ndis[i];
				count++;
			}
			double heverage=0;
			double neverage=0;
			if(count==0) 
				heverage=neverage=0;
			else{
				heverage=totalh/count;
				neverage=totaln/count;
			}			
			
			// calculate deviate
			double[] div=new double[n];
			// Unlike the TOCSY version, the deviations and cutoff are computed even when no slot
			// is filled. In that case cutoffno is 0, odiv[0] is 999, and nothing is emptied.
			double[] odiv=new double[n];
			for(int i=0;i<n;i++){
				div[i]=999;
				odiv[i]=999;
				
				Peak p=NOESYpeaks.get(i);
				int id=p.getID();
				if(id<0) continue;
				
				double d=StrictMath.abs(hdis[i]-heverage)*10+StrictMath.abs(ndis[i]-neverage);
				div[i]=d;
				odiv[i]=d;
			}
			// find cut-off default cut-off
			// as larger count as small cut-off, so that assure enough peaks
			int cutoffno=9;
			if(count<=3){
				cutoffno=count;
			}else if(count<=5){
				cutoffno=count-1;
			}else if(count<12){
				cutoffno=count-3;
			}
			Arrays.sort(odiv);
			double cutoff=odiv[cutoffno];

			// initial null peak, do cancellation
			Peak tp=new Peak();
			// give it the -1 ID ---> means false
			tp.setID(-1);
			for(int i=0;i<n;i++){
				if(div[i]>cutoff)
					NOESYpeaks.set(i, tp);
			}

		}
		
		//---- give the peak view() parameters
		int peakpairno=0;
		double totalh=0;
		double totaln=0;
		ArrayList<Integer> indexes=new ArrayList<Integer>();
		for(int i=0;i<n;i++){
			Peak p=NOESYpeaks.get(i);
			int id=p.getID();
			
			if(id<0) continue;
			indexes.add(i);
			peakpairno++;
			
			totalh +=hdis[i];
			totaln +=ndis[i];
		}
		NOESY_HN_calibration_list=new ArrayList<double[]>();
		for(int i=0;i<peakpairno;i++){
			int index=(int)(indexes.get(i));
			double[] v=new double[5];
			v[0]=1;
			v[1]=(HSQC_IsolatedPeaks.get(index))[0];
			v[2]=(NOESYpeaks.get(index)).getID();
			v[3]=hdis[index];
			v[4]=ndis[index];
			NOESY_HN_calibration_list.add(v);
		}
		
		// These mean NOESY-minus-HSQC offsets are what NOESYCalibration_H adds to HSQC shifts to
		// predict NOESY positions.
		double heverage=0;
		double neverage=0;
		if(peakpairno==0) 
			heverage=neverage=0;
		else{
			heverage=totalh/peakpairno;
			neverage=totaln/peakpairno;
		}	
		NOESY_HN_system_error[0]=heverage;
		NOESY_HN_system_error[1]=neverage;
		
	}

	
	
	
	//************************** remove the error -- important ***************************************

	/***
	 * remove the NOESY_H spectrum error, using TOCSY spectrum as standard
	 **/
	public void NOESYCalibration_H(){
		// Matches each considered HSQC/TOCSY pair to a NOESY peak near the HSQC position corrected
		// by the NOESY-HSQC offsets. It then averages the difference between the NOESY and TOCSY
		// second H shifts. TOCSY_HN_calibration_list must be non-null.
		NTocsyNoesyparameters par=getNTocsyNoesy().getParameters();
		// H tolerance
		double Htol=2*(par.getResolution(1,1)+par.getResolution(2,1));
		
		// Htol, from the line above, is twice the summed TOCSY and NOESY resolutions on dimension
		// 1, the second H axis. Both spectra need a non-negative ID; otherwise nothing changes.
		if( par.getSpectrumID(1) < 0 ) return;
		if( par.getSpectrumID(2) < 0 ) return;

		int noesy_horgfid=par.getOrgFid(2, 0);
		int noesy_corgfid=par.getOrgFid(2, 1);
		int noesy_norgfid=par.getOrgFid(2, 2);
		
		DataSet tocsy_ds=getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_TOCSY");
		int tocsy_corgfid=par.getOrgFid(1, 1);
		
		// blank peak
		Peak blankpeak=new Peak();
		// One blank peak with ID -1, height 0 and all shifts 0 fills every unmatched slot. Its
		// shift of 0 is what the first real candidate is compared against.
		blankpeak.setID(-1);
		blankpeak.setDataHeight(0);
		double[] cs={0,0,0,0};
		blankpeak.setChemicalShift(cs);
		
		//---- find corresponding peaks in TOCSY spectrum and NOESY spectrum
		ArrayList<Peak> TOCSYpeaks=new ArrayList<Peak>();
		ArrayList<Peak> NOESYpeaks=new ArrayList<Peak>();
		ArrayList<Integer> hsqcIDs=new ArrayList<Integer>();

		// collect the considered HSQC/TOCSY peak pairs
		for(int i=0;i<TOCSY_HN_calibration_list.size();i++){
			// Only considered pairs take part. Slot i of TOCSYpeaks, NOESYpeaks and hsqcIDs always
			// refers to the same pair.
			if((int)(TOCSY_HN_calibration_list.get(i)[0])==0) continue;
			
			// save calibration H_N considered peak
			hsqcIDs.add( (int)(TOCSY_HN_calibration_list.get(i)[1]) );
			
			// save TOCSY peak
			TOCSYpeaks.add( tocsy_ds.getPeak( (int)(TOCSY_HN_calibration_list.get(i)[2]) ) );
			
			// save NOESY peak -- blank peak
			NOESYpeaks.add( blankpeak );
		}
		
		// HSQC shifts and neighbour distances of those peaks
		int no=hsqcIDs.size();
		double[] Hcss=new double[no];
		double[] Ncss=new double[no];
		double[] Diss=new double[no];
		// Returns without creating NOESY_H_calibration_list when HSQC_PeakDistance is null. An
		// HSQC ID missing from it keeps 0 for its shifts and distance, and a distance of 0 admits
		// no NOESY peak.
		if(HSQC_PeakDistance==null) return;
		for(int i=0;i<HSQC_PeakDistance.size();i++){
			int id=(int)((HSQC_PeakDistance.get(i))[0]);
			for(int j=0;j<no;j++){
				if(id==hsqcIDs.get(j)){
					Hcss[j]=HSQC_PeakDistance.get(i)[1];
					Ncss[j]=HSQC_PeakDistance.get(i)[2];
					Diss[j]=HSQC_PeakDistance.get(i)[3];
					break;
				}
			}
		}
		
		//=====================================================
		// NOESY HN error
		double tocsyHerror=NOESY_HN_system_error[0];
		// The expected NOESY HN and N positions are the HSQC shifts plus the NOESY-HSQC offsets;
		// for example, an HSQC HN of 8.10 with an offset of -0.03 predicts 8.07.
		double tocsyNerror=NOESY_HN_system_error[1];
		
		//---- search for the NOESY peak corresponding to TOCSY peak
		DataSet ds=getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_NOESY");
		ArrayList<Peak> peaklist=ds.getPeakList();
		
		int n=TOCSYpeaks.size();
		
		// perfrom search
		for(int j=0;j<peaklist.size();j++){
			Peak noesyp=peaklist.get(j);
			// ignore deleted peak
			if(noesyp.getStatus()<0) continue;
			
			double fhcs=noesyp.getChemicalShift(noesy_horgfid);
			double fncs=noesyp.getChemicalShift(noesy_norgfid);
			double fccs=noesyp.getChemicalShift(noesy_corgfid);
			
			for(int i=0;i<n;i++){
				double hcs=Hcss[i]+tocsyHerror;
				double ncs=Ncss[i]+tocsyNerror;
				double dis=Diss[i];
				
				
				Peak relatp=NOESYpeaks.get(i);
				
				double fdis=NTocsyNoesycore.calc_PeakDistance(fhcs, fncs, hcs, ncs, 10);
				// A NOESY peak must lie within half the HSQC nearest-neighbour distance of the
				// predicted position, tighter than the 0.8 factor used in the H-N steps.
				if( fdis < dis*0.5 ){
					// at the same time, TOCSY_C and NOESY_C should have the minimum difference
					double cdis=StrictMath.abs(fccs-TOCSYpeaks.get(i).getChemicalShift(tocsy_corgfid));
					// Its second H shift must also be within Htol of the TOCSY peak's and closer
					// to it than the slot's current NOESY peak; for the blank peak that current
					// shift is 0.
					if(cdis<=Htol && cdis<StrictMath.abs(TOCSYpeaks.get(i).getChemicalShift(tocsy_corgfid)-relatp.getChemicalShift(noesy_corgfid))){
						NOESYpeaks.set(i, noesyp);
					}
				}
			}
		}

		//----optimization
		// select the possible winner, considering TOCSY_H error is uniform 
		ArrayList<Integer> winners=new ArrayList<Integer>();
		int n1=TOCSYpeaks.size();
		
		// NOESY_H error should keep in a small range
		double[] systemerrors=new double[n1];
		// A slot is a winner when the size of its NOESY-minus-TOCSY difference is below Htol. All
		// other slots keep 999 as their error.
		for(int i=0;i<n1;i++){
			systemerrors[i]=999;

			if(NOESYpeaks.get(i).getID()<0) continue;
			
			double dis=NOESYpeaks.get(i).getChemicalShift(noesy_corgfid)-TOCSYpeaks.get(i).getChemicalShift(tocsy_corgfid);
			if(StrictMath.abs(dis)<Htol){
				systemerrors[i]=dis;
				winners.add(i);
			}
		}

		int count=winners.size();
		// Outlier removal runs only with more than 5 winners; otherwise every winner is kept.
		if(count>5){
		
			// calculate every avarage
			double totalc=0;
			for(int i=0;i<n1;i++){
				if(winners.contains(i))
					totalc+=systemerrors[i];
			}
		
			// calculate the deviate, find the cut off
			double everage=0;
			everage=totalc/count;

			double[] div=new double[n1];
			double[] odiv=new double[n1];
			for(int i=0;i<n1;i++){
				div[i]=999;
				odiv[i]=999;
				
				if(winners.contains(i)){
					double d=StrictMath.abs(systemerrors[i]-everage);
					div[i]=d;
					odiv[i]=d;
				}
			}
			// Here count is at least 6, so cutoffno is 4 for count 6 and 5 otherwise. Non-winners
			// (999) sort last in odiv.
			int cutoffno=5;
			if(count<=3)  cutoffno=count;
			if(count<7)  cutoffno=count-2;
			Arrays.sort(odiv);
			double cutoff=odiv[cutoffno];
			
			// winner cancelation
			winners.clear();
			for(int i=0;i<n1;i++){
				// The test is strict: with count 6, odiv[4] is the fifth smallest deviation and at
				// most four winners survive; with count 10, at most five do.
				if(div[i]<cutoff)
					winners.add(i);
			}
		}
		
		//---- give the peak view() parameters
		int peakpairno=0;
		double totalc=0;
		NOESY_H_calibration_list=new ArrayList<double[]>();
		// Every collected pair gets an entry, matched or not. v[1] is -1 for a blank slot, v[3] is
		// the difference or 999, and v[0] is 1 only for surviving winners.
		for(int i=0;i<n1;i++){
			Peak tocsyp=TOCSYpeaks.get(i);
			Peak noesyp=NOESYpeaks.get(i);
			
			int considered=0;
			if(winners.contains(i)){
				considered=1;
				peakpairno++;
				totalc += systemerrors[i];
			}

			double[] v=new double[5];
			v[0]=considered;
			v[1]=noesyp.getID();
			v[2]=tocsyp.getID();
			v[3]=systemerrors[i];
			v[4]=0;
			NOESY_H_calibration_list.add(v);
		}

		// The mean is taken over the surviving winners and is 0 when none survive.
		double everage=0;
		if(peakpairno==0) 
			everage=0;
		else{
			everage=totalc/peakpairno;
		}	
		NOESY_H_system_error=everage;

	}
	
	
	
	//==================== Results process ====================
	
	/***
	 * Spectrum Calibration easy Wrap, only Calibration Results, no peak identification 
	 **/
	public void ResultCollection(){
		// Passes zero shifts, so the HSQC stays put and the other spectra move by their negated
		// measured offsets.
		ResultCollection(0,0,0);	
	}
	
	/***
	 * Spectrum Calibration normal Wrap, with 3 different calibration manners
	 **/
	public void ResultCollection(double HSQC_HN, double HSQC_N, double TOCSY_H){
		// Layout: 0 HSQC HN, 1 HSQC N, 2 TOCSY HN, 3 TOCSY H, 4 TOCSY N, 5 NOESY HN, 6 NOESY H, 7
		// NOESY N. finish, saveTask and loadTask use the same order.
		Results=new double[8];
		java.util.Arrays.fill(Results, 0);
		
		// given shifts
		Results[0]=HSQC_HN;
		Results[1]=HSQC_N;
		Results[3]=TOCSY_H;
		
		// HN error
		Results[2]=Results[0]-TOCSY_HN_system_error[0];
		// Each derived shift is the given shift minus the mean offset. With HSQC_HN 0.01 and a
		// TOCSY HN offset of 0.04, Results[2] is -0.03. If both shifts move the peaks by those
		// amounts, the measured difference becomes 0.04-0.03-0.01=0.
		Results[4]=Results[1]-TOCSY_HN_system_error[1];
		Results[5]=Results[0]-NOESY_HN_system_error[0];
		Results[7]=Results[1]-NOESY_HN_system_error[1];
		// NOESY H follows the given TOCSY H shift minus the NOESY-TOCSY offset, so it is tied to
		// the TOCSY rather than to the HSQC.
		Results[6]=Results[3]-NOESY_H_system_error;
	}
	
	
	
	//==================== Results application ====================
	
	/***
	 * Changes of Spectral Calibration Results
	 **/
	public void finish(){
		// read the Spectral Calibration Results
		double HSQC_HN=Results[0];
		// Results must have been filled by ResultCollection or loadTask. A zero entry leaves its
		// axis untouched, both in the header and in the limits.
		double HSQC_N=Results[1];
		double TOCSY_HN=Results[2];
		double TOCSY_H=Results[3];
		double TOCSY_N=Results[4];
		double NOESY_HN=Results[5];
		double NOESY_H=Results[6];
		double NOESY_N=Results[7];
		
		// parameters
		NTocsyNoesyparameters par=getNTocsyNoesy().getParameters();
		
		//---- shift spectrum centers and limits
		//// HSQC
		if(HSQC_HN!=0 || HSQC_N!=0){
			// shiftSpectrumCenter runs only for a positive spectrum ID. The limits below are
			// shifted whenever the value is nonzero.
			if( par.getSpectrumID(0)>0 ){
				// shift the Spectrum Center
				int dimcount=2;
				int[] orgfid=new int[dimcount];
				orgfid[0]=par.getOrgFid(0, 0);
				orgfid[1]=par.getOrgFid(0, 1);
				double[] shift=new double[dimcount];
				shift[0]=HSQC_HN;
				shift[1]=HSQC_N;
				this.shiftSpectrumCenter(0, dimcount, orgfid, shift);
			}
			// Limits move by the same amount as the center, so the windows used for peak filtering
			// follow the shift.
			if(HSQC_HN!=0){
				par.setUplimit(0, 0, par.getUplimit(0, 0)+HSQC_HN);
				par.setLowlimit(0, 0, par.getLowlimit(0, 0)+HSQC_HN);
			}
			if(HSQC_N!=0){
				par.setUplimit(0, 1, par.getUplimit(0, 1)+HSQC_N);
				par.setLowlimit(0, 1, par.getLowlimit(0, 1)+HSQC_N);
			}
		}
		
		//// TOCSY
		if(TOCSY_HN!=0 || TOCSY_H!=0 || TOCSY_N!=0){
			if( par.getSpectrumID(1)>0 ){
				// shift the Spectrum Center
				int dimcount=3;
				int[] orgfid=new int[dimcount];
				orgfid[0]=par.getOrgFid(1, 0);
				orgfid[1]=par.getOrgFid(1, 1);
				orgfid[2]=par.getOrgFid(1, 2);
				double[] shift=new double[dimcount];
				shift[0]=TOCSY_HN;
				shift[1]=TOCSY_H;
				shift[2]=TOCSY_N;
				this.shiftSpectrumCenter(1, dimcount, orgfid, shift);
			}
			if(TOCSY_HN!=0){
				par.setUplimit(1, 0, par.getUplimit(1, 0)+TOCSY_HN);
				par.setLowlimit(1, 0, par.getLowlimit(1, 0)+TOCSY_HN);
			}
			if(TOCSY_H!=0){
				par.setUplimit(1, 1, par.getUplimit(1, 1)+TOCSY_H);
				par.setLowlimit(1, 1, par.getLowlimit(1, 1)+TOCSY_H);
			}
			if(TOCSY_N!=0){
				par.setUplimit(1, 2, par.getUplimit(1, 2)+TOCSY_N);
				par.setLowlimit(1, 2, par.getLowlimit(1, 2)+TOCSY_N);
			}
		}
		
		//// NOESY
		if(NOESY_HN!=0 || NOESY_H!=0 || NOESY_N!=0){
			if( par.getSpectrumID(2)>0 ){
				// shift the Spectrum Center
				int dimcount=3;
				int[] orgfid=new int[dimcount];
				orgfid[0]=par.getOrgFid(2, 0);
				orgfid[1]=par.getOrgFid(2, 1);
				orgfid[2]=par.getOrgFid(2, 2);
				double[] shift=new double[dimcount];
				shift[0]=NOESY_HN;
				shift[1]=NOESY_H;
				shift[2]=NOESY_N;
				this.shiftSpectrumCenter(2, dimcount, orgfid, shift);
			}
			if(NOESY_HN!=0){
				par.setUplimit(2, 0, par.getUplimit(2, 0)+NOESY_HN);
				par.setLowlimit(2, 0, par.getLowlimit(2, 0)+NOESY_HN);
			}
			if(NOESY_H!=0){
				par.setUplimit(2, 1, par.getUplimit(2, 1)+NOESY_H);
				par.setLowlimit(2, 1, par.getLowlimit(2, 1)+NOESY_H);
			}
			if(NOESY_N!=0){
				par.setUplimit(2, 2, par.getUplimit(2, 2)+NOESY_N);
				par.setLowlimit(2, 2, par.getLowlimit(2, 2)+NOESY_N);
			}
		}
		
		//---- save the Spectral Calibration Results and save parameters
		// save info
		saveTask();
		
		// save parameters
		par.save();
	}
	
	
	
	
	//==================== Task Management ====================
	
	/***
	 * save PeakPairs Maps and Spectral Calibration Results
	 **/
	public void saveTask(){
		NTocsyNoesyparameters par=getNTocsyNoesy().getParameters();
		String filename=par.getSpectralCalibrationFile();
		
		// With no file name recorded yet, saving goes through the file chooser, and cancelling it
		// saves nothing.
		if(filename==null)  saveTaskAs();
		else saveTask(filename);
		
	}
	
	/***
	 * Save Task to new file
	 **/
	public void saveTaskAs(){
		NTocsyNoesyparameters par=getNTocsyNoesy().getParameters();
		String filename=par.getSpectralCalibrationFile();
		// The default suggestion is SpectralCalibration.txt in the parameters' file path.
		if(filename==null) filename=par.getFilePath() + File.separator + "SpectralCalibration.txt";


		JFileChooser fc = new JFileChooser(filename);
		ZYFileFilter filter=new ZYFileFilter();
		filter.addExtension("txt");
		filter.addExtension("TXT");
		filter.setDescription("text file");
		fc.setFileFilter(filter);
		// open the file chooser dialogue
		int returnVal = fc.showSaveDialog(this.getInterface());
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			this.getNTocsyNoesy().getOverAllControlFrame();
			// remember the directory
			OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
			filename=fc.getSelectedFile().getPath();
			
			// The chosen path is recorded before writing. saveTask(String) records it again only
			// after a successful write.
			par.setSpectralCalibrationFile(filename);

			saveTask(filename);
		} else {
			return;
		}

	}
	
	/***
	 * save PeakPairs Maps and Spectral Calibration Results
	 **/
	public void saveTask(String filename){
		NTocsyNoesyparameters par=getNTocsyNoesy().getParameters();
		
		File f=new File(filename);
		// An existing file is first renamed with a .BAK suffix, so the previous save remains next
		// to the new one.
		if(f.exists()) f.renameTo(new File(filename+".BAK"));

		DataSet HSQC_dataset=getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_HSQC");
		int HSQC_horgfid=par.getOrgFid(0, 0);
		int HSQC_norgfid=par.getOrgFid(0, 1);

		DataSet TOCSY_dataset=getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_TOCSY");
		int TOCSY_horgfid=par.getOrgFid(1, 0);
		int TOCSY_corgfid=par.getOrgFid(1, 1);
		int TOCSY_norgfid=par.getOrgFid(1, 2);

		DataSet NOESY_dataset=getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_NOESY");
		int NOESY_horgfid=par.getOrgFid(2, 0);
		int NOESY_corgfid=par.getOrgFid(2, 1);
		int NOESY_norgfid=par.getOrgFid(2, 2);

		TextFile outfile = new TextFile();
		// The file mixes readable tables with machine lines. loadTask reads only lines whose first
		// token is one of its flags, so rows that start with No., Yes or No are ignored.
		outfile.add("# Created at " + new Date());
		
		//---- HSQC isolated peaks
		if(HSQC_IsolatedPeaks!=null){
			outfile.add("");
			outfile.add("");
			outfile.add("HSQC Isolated Peaks: ");
			outfile.add("");

			int i,id;
			ArrayList<String> data=new ArrayList<String>();
			
			for(i=0;i<HSQC_IsolatedPeaks.size();i++){
				id=(int)(HSQC_IsolatedPeaks.get(i)[0]);
				String out=String.format("No. %2d :  %-3d HN=%-7.3f N=%-7.3f    Distance to neighbour=%.3f", 
						i+1, id, HSQC_IsolatedPeaks.get(i)[1], HSQC_IsolatedPeaks.get(i)[2], HSQC_IsolatedPeaks.get(i)[3]);
				outfile.add(out);
				
				// Machine line: 'HSQC_IsolatedPeak id HN N distance', with the doubles printed in
				// full by string concatenation. loadTask expects exactly this token order.
				data.add("HSQC_IsolatedPeak "+id+" "+HSQC_IsolatedPeaks.get(i)[1]+" "+HSQC_IsolatedPeaks.get(i)[2]+" "+HSQC_IsolatedPeaks.get(i)[3]);
			}
			
			outfile.add("");
			outfile.add("");
			outfile.add("");
			outfile.add("* * * * * * * * * * * * * * * * * * * * * * * * * * *");
			outfile.add("");
			
			for(i=0;i<data.size();i++){
				outfile.add(data.get(i));
			}
			
			outfile.add("======================================================================");
		}
		
		//---- TOCSY H & N peak pair
		if(TOCSY_HN_calibration_list!=null){
			outfile.add("");
			outfile.add("");
			outfile.add("TOCSY H & N Calibration Results :");
			outfile.add("");

			// PeakList
			outfile.add(String.format("%-10s %-13s %9s %9s %9s ==> %-13s %9s %9s   ( %7s %7s %9s )", 
					"Considered","TOCSY-peak","HN","H","N","HSQC-peak","HN","N","HN-d","N-d","D-factor"));

			ArrayList<String> data=new ArrayList<String>();
			
			for(int i=0;i<TOCSY_HN_calibration_list.size();i++){
				// prepare data
				int hsqcid=(int)(TOCSY_HN_calibration_list.get(i)[1]);
				Peak hsqcp=HSQC_dataset.getPeak(hsqcid);
				
				int tocsyid=(int)(TOCSY_HN_calibration_list.get(i)[2]);
				Peak tocsyp=TOCSY_dataset.getPeak(tocsyid);

				String considered="Yes";
				// A flag of 0 prints No; any other value prints Yes.
				if((int)(TOCSY_HN_calibration_list.get(i)[0])==0)  considered="No";
				
				// print only pairs whose peaks exist
				if(hsqcp!=null && tocsyp!=null){
					// The readable row needs both peaks to still exist in their datasets. D-factor
					// is calc_PeakDistance recomputed from their current shifts, not a stored
					// value.
					double dis=NTocsyNoesycore.calc_PeakDistance(
							tocsyp.getChemicalShift(TOCSY_horgfid), tocsyp.getChemicalShift(TOCSY_norgfid),
							hsqcp.getChemicalShift(HSQC_horgfid), hsqcp.getChemicalShift(HSQC_norgfid), 10);
					String out=String.format("%-10s %-13d %9.3f %9.3f %9.3f ==> %-13d %9.3f %9.3f   ( %7.2f %7.2f %9.3f )", 
							considered,tocsyid,tocsyp.getChemicalShift(TOCSY_horgfid),tocsyp.getChemicalShift(TOCSY_corgfid),tocsyp.getChemicalShift(TOCSY_norgfid),hsqcid,
							hsqcp.getChemicalShift(HSQC_horgfid),hsqcp.getChemicalShift(HSQC_norgfid),
							TOCSY_HN_calibration_list.get(i)[3], TOCSY_HN_calibration_list.get(i)[4], dis);
					outfile.add( out );
				}
				
				// The machine line is written for every entry, including pairs whose peaks no
				// longer exist, so a reload restores the full list.
				data.add("TOCSY_HN_calibration PeakPair: "
						+(int)(TOCSY_HN_calibration_list.get(i)[0])+" "
						+(int)(TOCSY_HN_calibration_list.get(i)[1])+" "
						+(int)(TOCSY_HN_calibration_list.get(i)[2])+" "
						+TOCSY_HN_calibration_list.get(i)[3]+" "+TOCSY_HN_calibration_list.get(i)[4] );
			}
			
			String out=String.format("TOCSY-HSQC system-error: HN=%-7.4f N=%-7.4f",TOCSY_HN_system_error[0],TOCSY_HN_system_error[1]);
			outfile.add("");
			outfile.add(out);
			outfile.add("");

			outfile.add("");
			outfile.add("");
			outfile.add("* * * * * * * * * * * * * * * * * * * * * * * * * * *");
			outfile.add("");
			
			for(int i=0;i<data.size();i++){
				outfile.add(data.get(i));
			}
			
			// The 'System-error:' token after the flag is what loadTask uses to restore
			// TOCSY_HN_system_error.
			outfile.add("TOCSY_HN_calibration System-error: "
					+TOCSY_HN_system_error[0]+" "+TOCSY_HN_system_error[1] );
			outfile.add("======================================================================");
		}
		
		//---- NOESY H & N peak pair
		if(NOESY_HN_calibration_list!=null){
			outfile.add("");
			outfile.add("");
			outfile.add("NOESY H & N Calibration Results :");
			outfile.add("");

			// PeakList
			outfile.add(String.format("%-10s %-13s %9s %9s %9s ==> %-13s %9s %9s   ( %7s %7s %9s )", 
					"Considered","NOESY-peak","HN","H","N","HSQC-peak","HN","N","HN-d","N-d","D-factor"));

			ArrayList<String> data=new ArrayList<String>();
			
			for(int i=0;i<NOESY_HN_calibration_list.size();i++){
				// prepare data
				int hsqcid=(int)(NOESY_HN_calibration_list.get(i)[1]);
				Peak hsqcp=HSQC_dataset.getPeak(hsqcid);
				
				int noesyid=(int)(NOESY_HN_calibration_list.get(i)[2]);
				Peak noesyp=NOESY_dataset.getPeak(noesyid);

				String considered="Yes";
				if((int)(NOESY_HN_calibration_list.get(i)[0])==0)  considered="No";
				
				// print only pairs whose peaks exist
				if(hsqcp!=null && noesyp!=null){
					double dis=NTocsyNoesycore.calc_PeakDistance(
							noesyp.getChemicalShift(NOESY_horgfid), noesyp.getChemicalShift(NOESY_norgfid),
							hsqcp.getChemicalShift(HSQC_horgfid), hsqcp.getChemicalShift(HSQC_norgfid), 10);
					String out=String.format("%-10s %-13d %9.3f %9.3f %9.3f ==> %-13d %9.3f %9.3f   ( %7.2f %7.2f %9.3f )", 
							considered,noesyid,noesyp.getChemicalShift(NOESY_horgfid),noesyp.getChemicalShift(NOESY_corgfid),noesyp.getChemicalShift(NOESY_norgfid),hsqcid,
							hsqcp.getChemicalShift(HSQC_horgfid),hsqcp.getChemicalShift(HSQC_norgfid),
							NOESY_HN_calibration_list.get(i)[3], NOESY_HN_calibration_list.get(i)[4], dis);
					outfile.add( out );
				}
				
				data.add("NOESY_HN_calibration PeakPair: "
						+(int)(NOESY_HN_calibration_list.get(i)[0])+" "
						+(int)(NOESY_HN_calibration_list.get(i)[1])+" "
						+(int)(NOESY_HN_calibration_list.get(i)[2])+" "
						+NOESY_HN_calibration_list.get(i)[3]+" "+NOESY_HN_calibration_list.get(i)[4] );
			}
			
			String out=String.format("NOESY-HSQC system-error: HN=%-7.4f N=%-7.4f",NOESY_HN_system_error[0],NOESY_HN_system_error[1]);
			outfile.add("");
			outfile.add(out);
			outfile.add("");

			outfile.add("");
			outfile.add("");
			outfile.add("* * * * * * * * * * * * * * * * * * * * * * * * * * *");
			outfile.add("");
			
			for(int i=0;i<data.size();i++){
				outfile.add(data.get(i));
			}
			
			outfile.add("NOESY_HN_calibration System-error: "
					+NOESY_HN_system_error[0]+" "+NOESY_HN_system_error[1] );
			outfile.add("======================================================================");
		}


		//---- NOESY H peak pair
		if(NOESY_H_calibration_list!=null){
			outfile.add("");
			outfile.add("");
			outfile.add("NOESY H Calibration Results :");
			outfile.add("");

			// PeakList
			outfile.add(String.format("%-10s %-13s %9s %9s %9s ==> %-13s %9s %9s %9s   ( %7s )", 
					"Considered","NOESY-peak","HN","H","N","TOCSY-peak","HN","H","N","H-d"));

			ArrayList<String> data=new ArrayList<String>();

			for(int i=0;i<NOESY_H_calibration_list.size();i++){
				// prepare data
				Peak tocsyp= TOCSY_dataset.getPeak( (int)(NOESY_H_calibration_list.get(i)[2]) );
				Peak noesyp= NOESY_dataset.getPeak( (int)(NOESY_H_calibration_list.get(i)[1]) );

				String con_str="No";
				// Here only a flag of exactly 1 prints Yes.
				if((int)(NOESY_H_calibration_list.get(i)[0])==1)  con_str="Yes";

				// print only pairs whose peaks exist
				if(tocsyp!=null && noesyp!=null){
					String out=String.format( "%-10s %-13d %9.3f %9.3f %9.3f ==> %-13d %9.3f %9.3f %9.3f   ( %7.2f )",
							con_str, noesyp.getID(), noesyp.getChemicalShift(NOESY_horgfid), noesyp.getChemicalShift(NOESY_corgfid), noesyp.getChemicalShift(NOESY_norgfid),
							tocsyp.getID(), tocsyp.getChemicalShift(TOCSY_horgfid), tocsyp.getChemicalShift(TOCSY_corgfid), tocsyp.getChemicalShift(TOCSY_norgfid),
							NOESY_H_calibration_list.get(i)[3] );
					outfile.add( out );
				}
			
				// NOESY_H machine lines carry four values after the flag pair; loadTask sets v[4]
				// to 0 when reading them.
				data.add("NOESY_H_calibration PeakPair: "
						+(int)(NOESY_H_calibration_list.get(i)[0])+" "+(int)(NOESY_H_calibration_list.get(i)[1])+" "
						+(int)(NOESY_H_calibration_list.get(i)[2])+" "+NOESY_H_calibration_list.get(i)[3] );
			}
			
			String out=String.format("NOESY-TOCSY system-error: C=%-7.4f",NOESY_H_system_error);
			outfile.add("");
			outfile.add(out);
			outfile.add("");

			outfile.add("");
			outfile.add("");
			outfile.add("* * * * * * * * * * * * * * * * * * * * * * * * * * *");
			outfile.add("");
			
			for(int i=0;i<data.size();i++){
				outfile.add(data.get(i));
			}
			
			outfile.add("NOESY_H_calibration System-error: "+NOESY_H_system_error );
			outfile.add("======================================================================");
		}
		
		//---- Calibration Results
		if(Results!=null){
			outfile.add("");
			outfile.add("");
			outfile.add("Spectral Calibration Results :");
			outfile.add("");
			// RESULT lines split into the RESULT, spectrum, axis and value tokens; the extra
			// spaces vanish in loadTask's whitespace split.
			outfile.add("RESULT HSQC  HN: "+Results[0]);
			outfile.add("RESULT HSQC  N:  "+Results[1]);
			outfile.add("");
			outfile.add("RESULT TOCSY HN: "+Results[2]);
			outfile.add("RESULT TOCSY H: "+Results[3]);
			outfile.add("RESULT TOCSY N:  "+Results[4]);
			outfile.add("");
			outfile.add("RESULT NOESY HN: "+Results[5]);
			outfile.add("RESULT NOESY H: "+Results[6]);
			outfile.add("RESULT NOESY N:  "+Results[7]);
			outfile.add("======================================================================");
		}
		
		//---- HSQC peak distance
		if(HSQC_PeakDistance!=null){
			outfile.add("");
			outfile.add("");
			outfile.add("HSQC peak distance list :");
			outfile.add("");

			for(int i=0;i<HSQC_PeakDistance.size();i++){

				// Written last. loadTask accepts sections in any order because it dispatches each
				// line by its first token, though entries within a list keep their file order.
				outfile.add("HSQC_PeakDistance: "
						+(int)(HSQC_PeakDistance.get(i)[0])+" "
						+HSQC_PeakDistance.get(i)[1]+" "+HSQC_PeakDistance.get(i)[2]+" "
						+HSQC_PeakDistance.get(i)[3] );
			}
		}
		
		// write to a file
		try {
			outfile.write(filename);
		} catch (IOException exception) {
			ZYErrorHandle.raise(exception);
			// On a write failure the error is raised and the file name is not recorded, and any
			// earlier file has already been renamed to .BAK.
			return;
		}
		
		// finished
		par.setSpectralCalibrationFile(filename);
		
	}
	
	/***
	 * load PeakPairs Maps and Spectral Calibration Results from file
	 **/
	public void loadTask(){

		NTocsyNoesyparameters par = getNTocsyNoesy().getParameters();
		String filename = par.getSpectralCalibrationFile();
		
		// The chooser opens at the recorded file, or at the default location when none is
		// recorded.
		JFileChooser fc = new JFileChooser(filename);
		ZYFileFilter filter=new ZYFileFilter();
		filter.addExtension("txt");
		filter.addExtension("TXT");
		filter.setDescription("text file");
		fc.setFileFilter(filter);
		// open the file chooser dialogue
		int returnVal = fc.showOpenDialog(this.getInterface());
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			this.getNTocsyNoesy().getOverAllControlFrame();
			// remember the directory
			OverAllControlFrame.CURRENT_DIRECTORY = fc.getSelectedFile();
			filename=fc.getSelectedFile().getPath();
			
			par.setSpectralCalibrationFile(filename);

			loadTask(filename);
		} else {
			return;
		}
		

	}
	
	/***
	 * load PeakPairs Maps and Spectral Calibration Results from file
	 **/
	public void loadTask(String filename){
		// Clears all state first, so sections missing from the file stay null or 0 afterwards.
		clearTask();
		try {
			// read the text file
			TextFile infile = new TextFile(filename);
			String line = new String();
			
			for(int i=0;i<infile.size();i++){
				line= (String)infile.get(i);
				// trim the text line
				line = line.trim();

				// split according to blank space
				String[] elements = line.split("[ \t\f\r\n]+");
				
				// A blank line splits into a single empty token and matches no flag. Only
				// IOException is caught, so a malformed number or a line with too few tokens
				// throws out of this method.
				String flag=elements[0];
				if(flag.equals("HSQC_PeakDistance:")){
					
					// Each list is created on its first machine line, so a section without such
					// lines stays null and saveTask skips it.
					if(HSQC_PeakDistance==null) HSQC_PeakDistance=new ArrayList<double[]>();
					double[] v=new double[4];
					v[0]=(double)(Integer.parseInt(elements[1]));
					v[1]=Double.parseDouble(elements[2]);
					v[2]=Double.parseDouble(elements[3]);
					v[3]=Double.parseDouble(elements[4]);
					
					HSQC_PeakDistance.add(v);

				}else if(flag.equals("HSQC_IsolatedPeak")){
					
					if(HSQC_IsolatedPeaks==null) HSQC_IsolatedPeaks=new ArrayList<double[]>();
					double[] v=new double[4];
					v[0]=(double)(Integer.parseInt(elements[1]));
					v[1]=Double.parseDouble(elements[2]);
					v[2]=Double.parseDouble(elements[3]);
					v[3]=Double.parseDouble(elements[4]);
					
					HSQC_IsolatedPeaks.add(v);

				}else if(flag.equals("TOCSY_HN_calibration")){
					
					if(TOCSY_HN_calibration_list==null) TOCSY_HN_calibration_list=new ArrayList<double[]>();
					String flag2=elements[1];
					// A 'PeakPair:' line appends an entry; a 'System-error:' line overwrites the
					// stored mean.
					if(flag2.equals("PeakPair:"))
					{
						double[] v=new double[5];
						v[0]=(double)(Integer.parseInt(elements[2]));
						v[1]=(double)(Integer.parseInt(elements[3]));
						v[2]=(double)(Integer.parseInt(elements[4]));
						v[3]=Double.parseDouble(elements[5]);
						v[4]=Double.parseDouble(elements[6]);
						
						TOCSY_HN_calibration_list.add(v);
					}
					else if(flag2.equals("System-error:"))
					{
						TOCSY_HN_system_error[0]=Double.parseDouble(elements[2]);
						TOCSY_HN_system_error[1]=Double.parseDouble(elements[3]);
					}
						

				}else if(flag.equals("NOESY_HN_calibration")){
					
					if(NOESY_HN_calibration_list==null) NOESY_HN_calibration_list=new ArrayList<double[]>();
					String flag2=elements[1];
					if(flag2.equals("PeakPair:"))
					{
						double[] v=new double[5];
						v[0]=(double)(Integer.parseInt(elements[2]));
						v[1]=(double)(Integer.parseInt(elements[3]));
						v[2]=(double)(Integer.parseInt(elements[4]));
						v[3]=Double.parseDouble(elements[5]);
						v[4]=Double.parseDouble(elements[6]);
						
						NOESY_HN_calibration_list.add(v);
					}
					else if(flag2.equals("System-error:"))
					{
						NOESY_HN_system_error[0]=Double.parseDouble(elements[2]);
						NOESY_HN_system_error[1]=Double.parseDouble(elements[3]);
					}
					

				}else if(flag.equals("NOESY_H_calibration")){
					if(NOESY_H_calibration_list==null) NOESY_H_calibration_list=new ArrayList<double[]>();

					String flag2=elements[1];
					if(flag2.equals("PeakPair:"))
					{
						double[] v=new double[5];
						v[0]=(double)(Integer.parseInt(elements[2]));
						v[1]=(double)(Integer.parseInt(elements[3]));
						v[2]=(double)(Integer.parseInt(elements[4]));
						v[3]=Double.parseDouble(elements[5]);
						v[4]=0;
						
						NOESY_H_calibration_list.add(v);
					}
					else if(flag2.equals("System-error:"))
					{
						NOESY_H_system_error=Double.parseDouble(elements[2]);
					}

				}else if(flag.equals("RESULT")){
					if( Results==null){
						// RESULT lines fill only indexes 0 to 7; the other entries stay 0.
						Results=new double[15];
						java.util.Arrays.fill(Results, 0);
					}
					
					String flag2=elements[1];
					if(flag2.equals("HSQC"))
					{
						String flag3=elements[2];
						if(flag3.equals("HN:"))	Results[0]=Double.parseDouble(elements[3]);
						else if(flag3.equals("N:"))	Results[1]=Double.parseDouble(elements[3]);
					}
					else if(flag2.equals("TOCSY"))
					{
						String flag3=elements[2];
						if(flag3.equals("HN:"))	Results[2]=Double.parseDouble(elements[3]);
						else if(flag3.equals("H:"))	Results[3]=Double.parseDouble(elements[3]);
						else if(flag3.equals("N:"))	Results[4]=Double.parseDouble(elements[3]);
					}
					else if(flag2.equals("NOESY"))
					{
						String flag3=elements[2];
						if(flag3.equals("HN:"))	Results[5]=Double.parseDouble(elements[3]);
						else if(flag3.equals("H:"))	Results[6]=Double.parseDouble(elements[3]);
						else if(flag3.equals("N:"))	Results[7]=Double.parseDouble(elements[3]);
					}
				}
			}
	
		} catch (IOException exception) {
			// After a read failure the file name is still recorded below, with the state cleared
			// or partly filled.
			ZYErrorHandle.raise(exception);
		}
		
		// record filename
		getNTocsyNoesy().getParameters().setSpectralCalibrationFile(filename);
	}

	/***
	 * initial to start a new task
	 **/
	public void clearTask(){
		// reset data
		HSQC_PeakDistance=null;
		HSQC_IsolatedPeaks=null;
		TOCSY_HN_calibration_list=null;
		double[] v1={0,0};
		// Fresh arrays replace the error fields rather than zeroing the existing ones.
		TOCSY_HN_system_error=v1;
		NOESY_HN_calibration_list=null;
		double[] v2={0,0};
		NOESY_HN_system_error=v2;
		NOESY_H_calibration_list=null;
		NOESY_H_system_error=0;
		Results=null;
	}
	
	/***
	 * Shift the HSQC/NOESY/TOCSY spectrum center
	 **/
	public void shiftSpectrumCenter(int spectrumNO,int dimensioncount,int[] orgfid,double[] shift){
		NTocsyNoesyparameters par = this.getNTocsyNoesy().getParameters();
		// Index 0, 1 or 2 selects the HSQC, TOCSY or NOESY, matching the dataset switch below.
		SpectrumView sv = par.getSpectrum(spectrumNO, false);
		
		try {
			// read spectrum parameter
			Nmrf header = new Nmrf();
			String filename = sv.getSpectrumparameters().getSpectrum().getFilename();
			// The header is read from the spectrum's own file, and Nmrf exposes it as cur_par.
			header.readSpectrum(filename);
			NMRHeader cur = header.cur_par;
			
			for (int i = 0; i < dimensioncount; i++) {
				if(shift[i]!=0){
					// shift the spectrum center
					float center = cur.DIM_CENTER.get(orgfid[i] - 1) + (float)(shift[i]);
					// orgfid values are 1-based while DIM_CENTER is 0-based, and the shift is
					// added in float precision.
					cur.DIM_CENTER.set(orgfid[i] - 1, center);
					
					// shift spectrum data set
					DataSet ds=null;
					switch(spectrumNO){
					case 0:
						ds = this.getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_HSQC");
						break;
					case 1:
						ds = this.getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_TOCSY");
						break;
					case 2:
						ds = this.getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_NOESY");
						break;
					default:
						ds=null;
						break;
					}
					if (ds != null) {
						// Peaks in the matching dataset move with the center along the same
						// dimension.
						ds.shiftWholeDataset(orgfid[i], shift[i]);
					}
				}	
			}	
				
			// save the header
			RandomAccessFile raf = new RandomAccessFile(filename, "rw");
			// The updated header bytes are written back into the same file in place, starting at
			// offset 1024.
			raf.seek(1024);
			raf.write(cur.getHeader());
			raf.close();
			
			// reload the spectrum parameters and refresh the view
			if (sv != null) {
				// The spectrum re-reads its parameters, and then the settings frame and the layers
				// are redrawn.
				sv.getSpectrumparameters().getSpectrum().updateParameters();
				sv.getSpectrumsettingframe().refresh();
				// data will be redraw
				sv.getSpectrumparameters().setRepaint(true);
				// refresh experiment layers
				sv.getSpectrumcontrolpanel().redraw();
			}	
				
		} catch (Exception exception) {
			ZYErrorHandle.raise(exception);
		}
	}

	
	
	//==================== Task Show and Edit ====================
	
	/***
	 * pad or trim the list to exactly 10 entries
	 **/
	public  void  listFillTo10(ArrayList<double[]> list){
		if(list==null)  return;
		
		// The list is changed in place. Entries past 10 are removed from the end, and a list of 7
		// gets 3 placeholder entries {0,-1,-1,0,0}, which are not considered and carry ID -1 in
		// both peak slots.
		int size=list.size();
		if(size==10)  return;
		else if(size>10){
			for(int j=list.size()-1;j>=10;j--){
				list.remove(j);
			}
		}else if(size<10){
			for( int j=0;j<(10-size);j++ ){
				list.add( new double[]{0,-1,-1,0,0} );
			}
		}
	}
	
	/***
	 * update the system-errors
	 **/
	public void updateSystemErrors(){

		//---- calculate system-errors
		ArrayList<double[]> list=null;
		// Passes 0, 1 and 2 recompute the TOCSY H-N, NOESY H-N and NOESY H means from the entries
		// whose flag is nonzero.
		for(int no=0;no<7;no++){
			if(no==0)  list=TOCSY_HN_calibration_list;
			else if(no==1)  list=NOESY_HN_calibration_list;
			else if(no==2)  list=NOESY_H_calibration_list;
			
			if(list==null)  continue;
			
			int count=0;
			double total1=0,total2=0;
			for(int i=0;i<list.size();i++){
				double[] v=list.get(i);
				// Entries not considered, including the placeholders from listFillTo10, are left
				// out of the mean. With none left, both errors become 0.
				if((int)v[0]==0) continue;

				count++;
				total1+=v[3];
				total2+=v[4];
			}
			
			double error1=0,error2=0;
			if(count!=0){
				error1=total1/count;
				error2=total2/count;
			}
			
			// NOESY_H uses only the first mean, since its entries carry 0 in v[4].
			if(no==0)  TOCSY_HN_system_error=new double[]{error1,error2};
			else if(no==1)  NOESY_HN_system_error=new double[]{error1,error2};
			else if(no==2)  NOESY_H_system_error=error1;
		}
	}
	
	/***
	 * Update PeakPair
	 * 	-- Warning: it will call listFillTo10
	 **/
	public void updatePeakPaire(ArrayList<double[]> list, ArrayList<JCheckBox> peakpairCBs,String format){
		
		// fill up the list to 10
		this.listFillTo10(list);

		
		// number of format specifiers plus one
		int count=0;
		// n is one more than the number of '%' characters, so two specifiers give n=3, three give
		// 4 and four give 5; a literal %% counts twice.
		for(int k=0;k<format.length();k++){
			if(format.charAt(k) == '%'){
				count++;
			}
		}
		int n=count+1;
		
		for(int i=0;i<10;i++){

			// parameters
			int pid1=999;
			int pid2=999;
			double error1=0;
			double error2=0;
			
			// Data
			double[] v=list.get(i);
			// pid2 stays 999 unless the format has at least three specifiers, so a two-specifier
			// list is never treated as missing a second ID.
			pid1=(int)(v[1]);
			if(n>3)  pid2=(int)(v[2]);
			error1=v[3];
			error2=v[4];

			// update fake peak pair
			if(pid1<0 || pid2<0){
				// An entry with a negative ID is set to not considered in the list itself, which
				// updateSystemErrors then skips.
				v[0]=0;
			}
			
			// check box
			int considered=(int)(v[0]);
			if(considered==0){
				peakpairCBs.get(i).setSelected(false);
			}else{
				peakpairCBs.get(i).setSelected(true);
			}

			// build the peak pair text
			String str="";
			// The fallback passes strings to the same format that receives numbers otherwise, so
			// its specifiers must accept both, such as %s. The four-specifier branch passes
			// strings in both cases, with the errors pre-rounded to three places.
			if(n==3){
				if(pid1!=-1)  str=String.format(format, pid1, error1);
				else str=String.format(format, "--", "-");
			}else if(n==4){
				if(pid1!=-1 && pid2!=-1)  str=String.format(format, pid1, pid2, error1);
				else {
					String id1="--";
					String id2="--";
					if(pid1!=-1)  id1=pid1+"";
					if(pid2!=-1)  id2=pid2+"";
					str=String.format(format, id1, id2, "-" );
				}
			}else if(n==5){
				if(pid1!=-1 && pid2!=-1)  str=String.format(format, pid1+"", pid2+"", String.format("%.3f", error1), String.format("%.3f", error2));
				else {
					String id1="--";
					String id2="--";
					if(pid1!=-1)  id1=pid1+"";
					if(pid2!=-1)  id2=pid2+"";
					str=String.format(format, id1, id2, "-", "-");
				}
			}
			// list must be non-null and peakpairCBs needs at least 10 boxes; entry i labels box i.
			peakpairCBs.get(i).setText( str );
		}
	}
	
	/***
	 * ask the user which peak to change and its ID
	 **/
	public int[] changePeak(String[] peak_type){
		
		// Returns {index into peak_type, peak ID}, or {-1,-1} when the user cancels or gives no
		// valid ID.
		int peak_type_choosed=0;
		// input type category
		if(peak_type.length>1){
			Object[] options = {peak_type[0]+" Peak", peak_type[1]+" Peak"};
			int c = JOptionPane.showOptionDialog(this.getInterface(),
					"Which peak do you want to change?", "Question",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,	null, 
					options, options[0]);
			peak_type_choosed=c;
			// With two or more types only the first two are offered, and closing the dialog gives
			// -1.
			if(c==-1) return new int[]{-1,-1};
		}
		
		// ask for peak ID
		String spectrum=peak_type[peak_type_choosed];
		int peakid=-1;


		// input peak ID 
		String[] options1 = {"Use Selected Peak", "Input Peak ID"};
		int answer = JOptionPane.showOptionDialog(this.getInterface(), 
				"Please specify a "+spectrum+" peak.",
				"Change "+spectrum+" Peak", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null,
				options1, options1[1]);
		// Uses the first selected peak in the dataset named after the chosen type. A type other
		// than HSQC, TOCSY or NOESY finds no dataset, so peakid stays -1 and ends as an error.
		if(answer==0){ // use the selected peak in the chosen spectrum
			// get the peak list
			DataSet ds=null;
			if(spectrum.equals("HSQC"))  ds=getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_HSQC");
			else if(spectrum.equals("TOCSY"))  ds=getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_TOCSY");
			else if(spectrum.equals("NOESY"))  ds=getNTocsyNoesy().getProject().getDataSetByName("NTocsyNoesy_NOESY");
			
			if(ds!=null){
				ArrayList<Peak> peaklist=ds.getPeakList();
				for(int i=0;i<peaklist.size();i++){
					Peak p=peaklist.get(i);
					if(p.isSelected()){
						peakid=p.getID();
						break;
					}
				}
			}
		}else if(answer==1){ // ask peak ID
			String in = JOptionPane.showInputDialog(this.getInterface(), 
					"Please input "+spectrum+" peak ID :", spectrum+" Peak Specification",
					JOptionPane.QUESTION_MESSAGE);
			if(in==null) return new int[]{-1,-1};
			try {
				peakid=Integer.parseInt(in);
			} catch (NumberFormatException e) {
				// Non-numeric input becomes -1 and is reported below.
				peakid=-1;
			}
		}else{
			return new int[]{-1,-1};
		}
		
		// error handle
		if (peakid < 0) {
			JOptionPane.showMessageDialog(null, "None or Wrong "+spectrum+" peak has been Specified.", "Error",
					JOptionPane.INFORMATION_MESSAGE);
			return new int[]{-1,-1};
		}
		
		int[] ret={peak_type_choosed, peakid};
		return ret;
	}
	
	
	
	
	
	//==================== Interface ====================
	
	public void setInterface(SpectralCalibrationFrame interface1) {
		// Replaces the frame created in the field initializer, and later dialogs use the new one
		// as their parent.
		Interface = interface1;
	}

	public SpectralCalibrationFrame getInterface() {
		return Interface;
	}

	
}

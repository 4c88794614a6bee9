package DalneRia.extension.XYZ4D.C_SpectralCalibration;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dcore;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.ZYProgressBar;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Background task that pairs isolated strong CCH peaks with NOE peaks and stores the H and C
 * offsets in CORE.
 */
public class Thread_CCH_HC_Calibration extends Thread{
  ZYProgressBar pb;
  SpectralCalibrationCore CORE;
  SpectrumView cch,noe;
  public Thread_CCH_HC_Calibration(SpectrumView CCH,SpectrumView NOE,ZYProgressBar pbf,SpectralCalibrationCore core) {
  pb=pbf;
    pb.setTitle("CCH H & C Calibration");
  CORE=core;
    cch=CCH;
    noe=NOE;
  }

public void run(){
    double Ctol=1.0,Htol=0.1;
    XYZ4Dparameters par=CORE.getXYZ4D().getParameters();
    DataSet CCH_dataset=CORE.getXYZ4D().getProject().getDataSetByName("XYZ4D_CCH");

    int CCH_horgfid=par.getOrgFid(3,0);
    int CCH_corgfid=par.getOrgFid(3,1);
    int CCH_chorgfid=par.getOrgFid(3,2);

    DataSet NOE_dataset=CORE.getXYZ4D().getProject().getDataSetByName("XYZ4D_4DNOE");

    int NOE_hcorgfid=par.getOrgFid(4,0);
    int NOE_corgfid=par.getOrgFid(4,1);

    //CCH peaks
    ArrayList<Peak> CCHpeaks=new ArrayList<Peak>();
    ArrayList<Peak> NOEpeaks=new ArrayList<Peak>();
  ArrayList<Peak> CCH_peaklist=CCH_dataset.getPeakList();
  int n=CCH_peaklist.size();
  //preprocessing
  //peaks with a negative status get zero height
  //only the strongest 100 signals are kept
  double[] high=new double[n];
  double[] ohigh=new double[n];
  double[] hcs=new double[n];
  double[] ccs=new double[n];
  double[] chcs=new double[n];
    for(int i=0;i<n;i++){
      Peak p=CCH_peaklist.get(i);
      hcs[i]=p.getChemicalShift(CCH_horgfid);
      ccs[i]=p.getChemicalShift(CCH_corgfid);
      chcs[i]=p.getChemicalShift(CCH_chorgfid);
      high[i]=StrictMath.abs(p.getDataHeight());
      ohigh[i]=StrictMath.abs(p.getDataHeight());
      if(p.getStatus()<0){high[i]=0.0; ohigh[i]=0.0;}
    }
    Arrays.sort(ohigh);
    double highcutoff=0.0;
    // With fewer than 100 peaks the cutoff stays 0, so every peak is kept, including the zeroed
    // ones; ties at the cutoff can admit more than 100.
    if(n-100>=0) highcutoff=ohigh[n-100];
    //collecting the peaks at or above the height cutoff
    ArrayList<Integer> strong_peak_indexes=new ArrayList<Integer>();
    for(int i=0;i<n;i++){
      if(high[i]>=highcutoff)strong_peak_indexes.add(i);
    }
    //distance from each strong peak to its nearest neighbour
    double[] dis=new double[strong_peak_indexes.size()];
    double[] odis=new double[strong_peak_indexes.size()];
    for(int i=0;i<dis.length;i++){dis[i]=0.0;odis[i]=0.0;}
    if(pb!=null){
        pb.setMAX(strong_peak_indexes.size());
        pb.setProgress(0);
        pb.setText("Searching CCH peaks ...");
      }
    for(int i=0;i<strong_peak_indexes.size();i++){
      if(pb!=null){
        // A cancel returns at once, so CORE keeps the results of the previous run and the progress
        // bar is not finished.
        if(!pb.isContinueprogress()){return;}
        pb.setProgress(i);
      }
      double xi=hcs[strong_peak_indexes.get(i)];
      double yi=ccs[strong_peak_indexes.get(i)];
      double zi=chcs[strong_peak_indexes.get(i)];
      // Peaks with an H shift below -990 are left out on both sides of the neighbour search.
      if(xi<-990) continue;
      for(int j=0;j<n;j++){
      if(j==strong_peak_indexes.get(i)) continue;
      double xj=hcs[j];
      double yj=ccs[j];
      double zj=chcs[j];
      if(xj<-990) continue;
      double pdis=XYZ4Dcore.calc_PeakDistance(xi,yi,zi,xj,yj,zj,10,1,1);
      // A zero distance also means "not set yet", so an exactly coincident neighbour is replaced
      // by the next one found.
      if((dis[i]==0)||(pdis<dis[i])){dis[i]=pdis;odis[i]=pdis;}
    }

    }
    Arrays.sort(odis);
    double discutoff=0.0;
    // Keeps the 30 most isolated peaks, more on ties; with fewer than 30 strong peaks the cutoff
    // is 0 and all are kept.
    if(strong_peak_indexes.size()-30>=0) discutoff=odis[strong_peak_indexes.size()-30];
    for(int i=0;i<strong_peak_indexes.size();i++){
      Peak p=CCH_peaklist.get(strong_peak_indexes.get(i));
      if(dis[i]>=discutoff){
        CCHpeaks.add(p);
      }
    }

    //one blank slot per CCH peak for holding its best NOE peak
    Peak blankpeak=new Peak();
    blankpeak.setID(-1);
    blankpeak.setDataHeight(0.0f);
    // Every slot shares the same blank instance. ID -1 marks "no match", and height 0 lets any
    // nonzero NOE peak win.
    for(int i=0;i<CCHpeaks.size();i++){
      NOEpeaks.add(blankpeak);
    }
    ArrayList<Peak> noe_peaklist=NOE_dataset.getPeakList();
  if(pb!=null){
    pb.setMAX(noe_peaklist.size());
    pb.setProgress(0);
        pb.setText("Searching NOE peaks ...");
  }
    for( int j=0;j<noe_peaklist.size();j++) {
    if(pb!=null){
      if(!pb.isContinueprogress()){return;}
      pb.setProgress(j);
    }
      Peak fp=noe_peaklist.get(j);

      //H chemical shift of the NOE peak
      double noe_hccs=fp.getChemicalShift(NOE_hcorgfid);
      //searching through each CCH peaks
      for(int i=0;i<CCHpeaks.size();i++){
        double cch_hcs=CCHpeaks.get(i).getChemicalShift(CCH_horgfid);
        double cch_ccs=CCHpeaks.get(i).getChemicalShift(CCH_corgfid);
        Peak p=NOEpeaks.get(i);
        double hdis=StrictMath.abs(cch_hcs-noe_hccs);
        if((hdis<Htol)&&(XYZ4Dcore.FitNOEpeakByC(CORE.getXYZ4D(),fp,cch_ccs,Ctol))){
          // Only a strictly higher peak replaces the slot, so the earlier peak wins a tie; one NOE
          // peak may fill several slots.
          if(StrictMath.abs(fp.getDataHeight())>StrictMath.abs(p.getDataHeight())) NOEpeaks.set(i, fp);
    } //End winning peak
      }
    }//End searching NOE peaks


    //calculate the averages
    ArrayList<Integer> winners=new ArrayList<Integer>();
    int n1=CCHpeaks.size();
    double[] herrors=new double[n1];
    double[] cerrors=new double[n1];
    double width=par.get4DNOE(true).getSpectrumparameters().getSpectrum().getOrgDimension(NOE_corgfid).getWidth();
    for(int i=0;i<n1;i++) {
      // 999 marks pairs without a usable match; errors are CCH shift minus NOE shift.
      herrors[i]=999.0f; cerrors[i]=999.0f;
      //check if the cross peak is dead
      if(NOEpeaks.get(i).getID()<0) continue;
      //get the chemical shift difference of the H
      herrors[i]=CCHpeaks.get(i).getChemicalShift(CCH_horgfid)-NOEpeaks.get(i).getChemicalShift(NOE_hcorgfid);
      //get the chemical shift difference of the C
      double dis1=CCHpeaks.get(i).getChemicalShift(CCH_corgfid)-NOEpeaks.get(i).getChemicalShift(NOE_corgfid);
      //deal with the discontinuity of the two carbon shifts due to the carbon spectral width
      if(dis1>Ctol){while(dis1>Ctol) dis1-=width;}
      else if(dis1<(0.0-Ctol)){while(dis1<(0.0-Ctol)) dis1+=width;}
      //check if the carbon shift is within the chosen limit
      if(StrictMath.abs(dis1)<Ctol) {
        cerrors[i]=dis1;
        winners.add(i);
      }
    }
    int count=winners.size();
    double totalh=0.0f,totalc=0.0f;
    //check if the number of winners is larger than 10
    if(count>10) {
      //calculate the average H & C shift differences
      for(int i=0;i<n1;i++) {
        if(winners.contains(i)) {
          totalh+=herrors[i];
          totalc+=cerrors[i];
        }
      }
      double heverage=0.0,ceverage=0.0;
        heverage=totalh/count;
        ceverage=totalc/count;
      //calculate the vector lengths of the winners
      double[] div=new double[n1];
      double[] odiv=new double[n1];
      for(int i=0;i<n1;i++) {
      div[i]=999.0f; odiv[i]=999.0f;
      if(winners.contains(i)) {
          // H deviation is weighted tenfold, so an H error of 0.1 counts like a C error of 1.0.
          double d=StrictMath.abs(herrors[i]-heverage)*10+StrictMath.abs(cerrors[i]-ceverage);
          div[i]=d;
          odiv[i]=d;
        }
      }
    //put a cut off to the winners
    int cutoffno=10;
    if(count<=7) cutoffno=count;
    if(count<10) cutoffno=count-2;
    // Here count is above 10, so the cutoff is the 11th smallest deviation and strict < keeps at
    // most 10 pairs. Non-winners stay at 999.
    Arrays.sort(odiv);
    double cutoff=odiv[cutoffno];
    winners.clear();
    for(int i=0;i<n1;i++) {
      if(div[i]<cutoff) {winners.add(i);}
    }

    }
  //calculate the average chemical shift differences
  int peakpairno=0;
  totalc=0.0f;totalh=0.0f;
    // Replaced on every run; each entry holds the considered flag, the CCH ID, the NOE ID, the H
    // error and the C error.
    CORE.CCH_HC_calibration_list=new ArrayList<double[]>();
    for(int i=0;i<n1;i++) {
      if(winners.contains(i)){
      int cchid=CCHpeaks.get(i).getID();
      int noeid=NOEpeaks.get(i).getID();
      int considered=1;
      double[] v=new double[5];
      v[0]=considered;v[1]=cchid;v[2]=noeid;v[3]=herrors[i];v[4]=cerrors[i];
      CORE.CCH_HC_calibration_list.add(v);
      peakpairno++;
      totalh+=herrors[i];
      totalc+=cerrors[i];
      }
    }
    double heverage=0.0,ceverage=0.0;
    // With no pairs, both system errors are stored as 0.
    if(peakpairno!=0) {
    heverage=totalh/peakpairno;
    ceverage=totalc/peakpairno;
    }
    CORE.CCH_HC_system_error[0]=heverage;
    CORE.CCH_HC_system_error[1]=ceverage;
    //finish the work
      if(pb!=null) {
        pb.setText("Process complete.");
        pb.finish();
      }//End finish the work
  }
}

/*
 * Holds one record linking a peak ID to two sets of other peak IDs, one for peaks it detected and
 * one for peaks that detected it, plus an ID, a one-word label and a status. toString writes the
 * record as one whitespace-separated line that set parses back, and getConnections turns the two
 * sets into directed arrow strings.
 */
package DalneRia.extension.XYZ4D.A_OverAll;

import java.util.HashSet;
import java.util.Iterator;

public class XYZ4DPeakConnection {
  public static final int VERSION=1;
  public static final String SYMBOL="ID  Label  Status  CAppm  CApeakID  MemberPeakID-ConfirmLevel  Connections";

  private int ID=-1;
  private String label="none";
  private int status=0;
  private int NOEpeakID=0;

  /**
   * Sets drop duplicate IDs, but one ID may sit in both sets, and getConnections then yields one
   * string for each direction.
   */
  private HashSet<Integer> DetectedPeakIDs=new HashSet<Integer>();
  private HashSet<Integer> BeenDetectedPeakIDs=new HashSet<Integer>();

  public XYZ4DPeakConnection() {

  }

  public XYZ4DPeakConnection(int ID, int NOEpeakID){
    this.ID=ID;
    this.NOEpeakID=NOEpeakID;
  }

  public XYZ4DPeakConnection(String str) {
    set(str);
  }

  public String toString() {
    String dt="";
    // IDs are joined with commas and no spaces so each list stays one token for set to split; an
    // empty set is written as none.
    for(Iterator e=DetectedPeakIDs.iterator(); e.hasNext(); ) {
      int id=(Integer)e.next();
      dt+=id+"";
      if(e.hasNext())dt+=",";
    }
    String bd="";
    for(Iterator e=BeenDetectedPeakIDs.iterator(); e.hasNext(); ) {
      int id=(Integer)e.next();
      bd+=id+"";
      if(e.hasNext())bd+=",";
    }
    if(dt.isEmpty())dt="none";
    if(bd.isEmpty())bd="none";
    // Field order here is the token order set reads: marker, ID, label, status, NOE peak ID,
    // detected list, been-detected list.
    String str=
        String.format("XYZ4DPEAKCONNECTION %5d %10s %3d %5d   %-15s %s",
                      ID, label, status,NOEpeakID,
                      dt, bd);
    return str;
  }

  public void set(String line) {
    // Sets are cleared first, so a line without the marker still empties them while ID, label,
    // status and NOE peak ID keep their old values.
    DetectedPeakIDs.clear();
    BeenDetectedPeakIDs.clear();

    line = line.trim();
    String[] elements = line.split("[ \t\f\r\n]+");

    if(!elements[0].equals("XYZ4DPEAKCONNECTION"))return;

    // A line with fewer than seven tokens or a non-numeric field throws from here on, after the
    // sets were already cleared.
    ID=Integer.parseInt(elements[1]);
    label=elements[2];
    status=Integer.parseInt(elements[3]);
    NOEpeakID=Integer.parseInt(elements[4]);

    // Each list is read from one token; an empty list is written as "none".
    String[] dt=elements[5].equals("none")?new String[0]:elements[5].split(",");
    String[] bd=elements[6].equals("none")?new String[0]:elements[6].split(",");

    for(int i=0; i<dt.length; i++) {
      int c=Integer.parseInt(dt[i]);
      this.DetectedPeakIDs.add(c);
    }
    for(int i=0; i<bd.length; i++) {
      int c=Integer.parseInt(bd[i]);
      this.BeenDetectedPeakIDs.add(c);
    }
  }

  public void addDetectedPeakID(int peakid) {
    DetectedPeakIDs.add(peakid);
  }

  public void addBeenDetectedPeakID(int peakid) {
    BeenDetectedPeakIDs.add(peakid);
  }

  public void setStatus(int status){
    this.status=status;
  }

  public int getStatus(){
    return status;
  }

  public void setLabel(String label) {
    // Only the first whitespace token is kept because toString writes the label as one token;
    // "testSpinSystem 123" becomes testSpinSystem.
    this.label=label.trim().split("[ \t\f\r\n]+")[0];
  }

  public void setNOEpeakID(int id){
    this.NOEpeakID=id;
  }

  public void setID(int ID) {
    this.ID=ID;
  }

  public String getLabel(){
    return label;
  }

  public String[] getConnections(){
    // One slot per set entry, so an ID found in both sets fills two slots.
    String[] connections=new String[this.DetectedPeakIDs.size()+this.BeenDetectedPeakIDs.size()];

    int id=NOEpeakID;
    int n=0;

    for(Iterator e=DetectedPeakIDs.iterator(); e.hasNext(); ){
      int pn=(Integer)e.next();
      // Detected peaks are written as NOE peak ID->peak, been-detected peaks as peak->NOE peak ID;
      // with NOE peak ID 1, detected {2,3,4} and been-detected {4,5,6,7}, this gives seven
      // strings, among them 1->4 and 4->1.
      connections[n++]=id+"->"+pn;
    }

    String bd="";
    for(Iterator e=BeenDetectedPeakIDs.iterator(); e.hasNext(); ){
      int pn=(Integer)e.next();
      connections[n++]=pn+"->"+id;
    }

    return connections;
  }

  public int getID() {
    return this.ID;
  }

  public int[] getDetectedPeakIDs(){
    int[] ids=new int[this.DetectedPeakIDs.size()];
    Iterator e=DetectedPeakIDs.iterator();
    int n=0;
    while(e.hasNext()){
      ids[n++]=(Integer)e.next();
    }
    return ids;
  }

  public int[] getBeenDetectedPeakIDs(){
    int[] ids=new int[this.BeenDetectedPeakIDs.size()];
    Iterator e=BeenDetectedPeakIDs.iterator();
    int n=0;
    while(e.hasNext()){
      ids[n++]=(Integer)e.next();
    }
    return ids;
  }

  public int[] getPeakIDs(){

    // Union of both sets, so ID 4 from the example in main appears once and six IDs come back.
    HashSet<Integer> peakIDs=new HashSet<Integer>();
    peakIDs.addAll(this.DetectedPeakIDs);
    peakIDs.addAll(this.BeenDetectedPeakIDs);

    int[] ids=new int[peakIDs.size()];
    int n=0;
    Iterator e=peakIDs.iterator();
    while(e.hasNext()){
      ids[n++]=(Integer)e.next();
    }
    return ids;
  }

  public int hashCode() {
    // The hash is the ID alone, so calling setID while the object sits in a hash collection
    // changes its bucket.
    return ID;
  }

  public static void main(String[] args) {
    // Builds a record, prints it, parses the printed line into a second record, then prints that
    // and its connections, so the two printed lines should match.
    XYZ4DPeakConnection pc1=new XYZ4DPeakConnection();
    pc1.setID(123);
    pc1.setLabel("testSpinSystem 123");
    pc1.setStatus(1);
    pc1.setNOEpeakID(1);
    pc1.addDetectedPeakID(2);
    pc1.addDetectedPeakID(3);
    pc1.addDetectedPeakID(4);
    pc1.addBeenDetectedPeakID(4);
    pc1.addBeenDetectedPeakID(5);
    pc1.addBeenDetectedPeakID(6);
    pc1.addBeenDetectedPeakID(7);

    String str=pc1.toString();
    System.out.println(pc1);
    XYZ4DPeakConnection pc2=new XYZ4DPeakConnection();
    pc2.set(str);
    System.out.println(pc2);
    String[] cons=pc2.getConnections();
    for(int i=0; i<cons.length; i++){
      System.out.println(cons[i]);
    }
  }
}

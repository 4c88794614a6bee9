package DalneRia.dataBase;

import java.nio.ByteBuffer;

/** a class that provides the basic functionality for integrals and peaks, which then can be either elements or slice-elements.. */
public abstract class MarkItem {
 
 /**  size if mark item in bytes. this is for internal storage */
 public final static int BYTESIZE=120;
 /**  version, if there should be any modifications necessary. it is also saved within the data array. */
 public final static int VERSION = 1;
 
 /** length of labels. */
 public final static int LABELLENGTH=50;
 
 /** label of the mark */
 private String label;
 
 /** ID of the mark */
 private int ID;
 
 /** number of dimensions from which the mark was created. */
 private int dimensionCount;
 
 /** status of the mark */
 private int status;
 
 /** is true if this mark is currently selected by the user */
 private boolean selected;
 
 /** position of the mark */
 private double[] position;
 
 
 public byte[] getBytes(){
  return getMarkItemBytes();
 }
 /**
  * read an MarkItem from a byte array
  * @param datablock the raw byteblock to read as MarkItem type
  */
 public void setBytes(byte[] datablock) throws Exception {  setMarkItemBytes(datablock);}
 public void setBytes(ByteBuffer buf) throws Exception {  setMarkItemBytes(buf);}
 
 public byte[] getMarkItemBytes() {      
  // Layout: label in bytes 0-49, six ints at 50-73, four doubles at 74-105; bytes 106-119 stay
  // zero.
  byte[] peakblock=new byte[BYTESIZE];
  ByteBuffer buf=ByteBuffer.wrap(peakblock);
  
  //setting label
  byte[] l = getLabel().getBytes();
  
  
  // The cut counts bytes in the default charset, not characters; shorter labels leave zero padding
  // up to byte 49.
  int ln = l.length;
  if (ln > LABELLENGTH) {
    ln = LABELLENGTH;
  }
  buf.put(getLabel().getBytes(), 0, ln);

  
  // Absolute puts after the label, so field offsets never depend on the label's length.
  buf.putInt(0+LABELLENGTH, VERSION);
  
  buf.putInt(4 + LABELLENGTH, BYTESIZE);
  buf.putInt(8 + LABELLENGTH, getID());
  buf.putInt(12 + LABELLENGTH, getDimensionCount());
  buf.putInt(16 + LABELLENGTH, getStatus());
  int sl = 0; if (isSelected()) sl = 1;
  buf.putInt(20 + LABELLENGTH, sl);
  // Example: dimension 4 goes to bytes 98-105 (48 + 50).
  buf.putDouble(24 + LABELLENGTH, getPosition(1));
  buf.putDouble(32 + LABELLENGTH, getPosition(2));
  buf.putDouble(40 + LABELLENGTH, getPosition(3));
  buf.putDouble(48 + LABELLENGTH, getPosition(4));
  return buf.array();
 }
/**
 * reads the integral bytes.
 * throws exception if version is wrong
 * @param peakblock byte[] where the integral gets read from.
 */
public void setMarkItemBytes(byte[] peakblock) throws Exception{
  ByteBuffer buf=ByteBuffer.wrap(peakblock);
  setMarkItemBytes(buf);

 
}
/**
 * reads the integral bytes.
 * throws exception if version is wrong
 * @param buf ByteBuffer read from.
 */
public void setMarkItemBytes(ByteBuffer buf) throws Exception{
  // Reads use absolute indexes, so the record must start at index 0 of buf; its position is
  // ignored.
  int version = buf.getInt(0+LABELLENGTH);
  if (version != VERSION) throw (new Exception("The input-data version : " + version + " is different from the currently used version (" + VERSION + ")"));
  int size = buf.getInt(4+LABELLENGTH);
  int length = buf.array().length;
  if (length <= size) throw(new Exception("Data constructor requests a datablock with size > "+size +", but got a datablock with size="+length+"."));
  setID(buf.getInt(8+LABELLENGTH));
  setDimensionCount(buf.getInt(12+LABELLENGTH));
  int sl = buf.getInt(20+LABELLENGTH);
  // Only exactly 1 reads as selected; any other value gives false.
  if (sl == 1) setSelected(true); else setSelected(false);
  setPosition(1,buf.getDouble(24+LABELLENGTH));
  setPosition(2,buf.getDouble(32+LABELLENGTH));
  setPosition(3,buf.getDouble(40+LABELLENGTH));
  setPosition(4,buf.getDouble(48+LABELLENGTH));
    
    
  //set label
  byte[] b = new byte[LABELLENGTH];
  for (int i=0; i<LABELLENGTH; i++) b[i] = buf.get(i);
  // trim drops the zero padding written by getMarkItemBytes, along with leading and trailing
  // spaces.
  String str = new String(b).trim();
  setLabel(str);
  // Status is restored last, since positions and label are locked while it is 1 or -1.
  setStatus(buf.getInt(16+LABELLENGTH));

}
 /**
  * set mark item empty 
  */
 public MarkItem() {
  label="none";
  ID=-1;
  dimensionCount=0;
  status=0;
  selected=false;
  position = new double[4];
  // -999 in a dimension means no position there.
  position[0] = -999.; position[1] = -999.; position[2] = -999.; position[3] = -999.;
  
 }
 
 
 
 /**
  * set number of dimensions where this peak exists
  * @param dimensionCount number of dimensions where this peak exists
  */
 public void setDimensionCount(int dimensionCount) {
  this.dimensionCount = dimensionCount;
 }
 /**
  * set status of this peak
  * @param status status of this peak
  */
 public void setStatus(int status) {
  this.status = status;
 }
 
 /**
  * get number of dimensions where this peak exists
  * @return number of dimensions where this peak exists
  */
 public int getDimensionCount() {
  return dimensionCount;
 }
 /**
  * get status of this peak
  * @return status of this peak
  */
 public int getStatus()
 {
  return status;
 }
 /**
  * @param pos double[4]; position where the object should get located. -999 in a dimension leads to no position in that dimension.
  */
 public void setPosition(double[] pos) {
  // Status 1 or -1 locks position and label against changes.
  if ((getStatus() != 1) && (getStatus() != -1)){
  int dim = pos.length;
  // Arrays of any length other than 4 are silently ignored; the array is kept by reference, not
  // copied.
  if (dim == 4) {
    position = pos;
      for (int i=4; i>1; i--) {
        double p_ = pos[i-1]; if (p_ != -999.) break;
      }
  }
 }
 }
 /**
  * @param sel boolean; selection
  */
 public void setSelected(boolean sel) {
  selected = sel;
 }
 
 /**
  * set the annotation of the item
  * @param label String with the new label
  */
 public void setLabel(String label) {
  if ((getStatus() != 1) && (getStatus() != -1)){
  this.label = label;
 }
 }
 /**
  * @param org_dim the dimension where we are talking about.
  * @param pos position of the element
  */
 public void setPosition(int org_dim, double pos) {
  if ((getStatus() != 1) && (getStatus() != -1)){
  // Dimensions outside 1..4 are silently ignored.
  if ((org_dim > 4) || (org_dim < 1)) {
  } else {
    position[org_dim-1] = pos;
  }
 }
 }
 /**
  * set the ID of the mark item
  * @param ID new id 
  */
 public void setID(int ID) {
  this.ID = ID;
 }
 
 /**
  * @return double[4]; position where it gets located. -999 in a dimension leads to no position in that dimension.
  */
 public double[] getPosition() {
  // Returns the internal array, so writes by the caller change this item and bypass the status
  // lock.
  return position;
 }
 /**
  * @return boolean; selection
  */
 public boolean isSelected() {
  return selected;
 }
 /**
  * @param org_dim dimension number (1,2,3,4)
  * @return position where it gets located. -999 in a dimension leads to no position in that dimension.
  */
 public double getPosition(int org_dim) {
  // Out-of-range dimensions return the -999 "no position" value instead of throwing.
  if ((org_dim > 4) || (org_dim < 1)) {
    return -999.; 
  } else {
    return position[org_dim-1];
  }
 }
 /**
  * @return String with the label
  */
 public String getLabel() {
  return label;
 }
 /**
  * get the ID of this mark item.
  * @return integer; ID attribute
  */
 public int getID() {
  return this.ID;
 }
 
 /**
  * Items with equal IDs hash alike; the default unset ID is -1.
  */
 public int hashCode() { return ID; }
 
}

/*
 * Adds NMR peak details to the inherited mark data: a residue and atom assignment, an alias offset
 * and a label position for each of four dimensions, plus a height and label flags, all stored in a
 * fixed 512-byte block. getBytes writes the inherited bytes first and then this class's fields at
 * fixed offsets from 120. setBytes reads the same offsets back and reads the inherited bytes last,
 * and clone copies a peak through this round trip. While getStatus() is 1 or -1, the setters for
 * assignment, alias, height, fully-assigned code and chemical shift return without changing
 * anything. A chemical shift is the stored position plus the alias, so the alias has to be set
 * before the shift.
 */
package DalneRia.dataBase;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * A Peak is a <code>MarkItem</code> with additional NMR spectra specific information added to it.
 *  The additional information includes:
 *  <ul>
 *  <li> the residue and atom identification of the Peak in each dimension.
 *  <li> the status of the assignment; whether it is fully assigned or not.
 *  <li> the aliasing of the Peak.
 *  <li> the height of the Peak.
 *  </ul>
 */

public class Peak extends MarkItem {
  /**
   * Label mode codes kept in labelStatus; this class only stores and serializes them.
   */
  public static final int LABELBY_NONE                = 0;
  public static final int LABELBY_ID                  = 1;
  public static final int LABELBY_ASSIGNMENT          = 2;
  public static final int LABELBY_CUSTOMLABEL         = 3;
  public static final int LABELBY_CHEMICALSHIFT_ALL   = 4;
  public static final int LABELBY_CHEMICALSHIFT_1     = 5;
  public static final int LABELBY_CHEMICALSHIFT_2     = 6;
  public static final int LABELBY_CHEMICALSHIFT_3     = 7;
  public static final int LABELBY_CHEMICALSHIFT_4     = 8;
  public static final int LABELBY_DATAHEIGHT          = 9;
  /**
   * Total block length; it is also written at offset 120, and setBytes checks the incoming array
   * against it.
   */
  public static final int BYTESIZE = 512;
  /**
   * Bytes reserved for each residue or atom name in the block.
   */
  public static final int ASSIGNMENTLENGTH = 20;

  private int fullyAssigned    = 0; // stored as a four-digit code, one digit per dimension. If assigned, 1; else, 0.
  private float dataHeight   = 0;
  private int labelStatus    = LABELBY_ASSIGNMENT;
  private boolean labelSelected = false;
  /**
   * -999 is also what getLabelPosition(int) returns for a dimension outside 1 to 4.
   */
  private double[] labelPosition   = {
      -999, -999, -999, -999}; // the position of the label in each dimension
  /**
   * "?" marks an unassigned dimension; the setters turn an empty string into "?".
   */
  private String[] assignment_residue = {
      "?", "?", "?", "?"}; // the residue assignment

  private String[] assignment_atom = {
      "?", "?", "?", "?"}; // the atom assignment

  /**
   * Added to the stored position to give the chemical shift in each dimension.
   */
  private double[] alias = {
     0, 0, 0, 0}; // the alias offset in each dimension

  private boolean highlighted = false;

  public Peak() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  /**
   * Writes one sample peak block to a file named "test" in the working directory.
   */
  public static void main(String args[]) {
    try {
    RandomAccessFile rf = new RandomAccessFile("test","rw");
    Peak p = new Peak();
    p.setDimensionCount(4);
    p.setAssignment(1,"T163","HN");
    p.setAssignment(3,"T163","N");
    p.setAssignment(4,"H52","CH");
    p.setChemicalShift(1,(StrictMath.random()*100d));
    p.setChemicalShift(2,(StrictMath.random()*100d));
    p.setChemicalShift(3,(StrictMath.random()*100d));
    p.setChemicalShift(4,(StrictMath.random()*100d));
    p.setLabel("sample label");
    p.setID((int)(StrictMath.random()*10000d));
    rf.write(p.getBytes());
    rf.close();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * <p>Returns a copy of this Peak, made through its data block.
   *
   * @return Peak, the copy.
   */
  public Peak clone(){
    // Built from a block copy, so every serialized field carries over to the new peak.
    Peak p = new Peak();
    try {
      p.setBytes(getBytes());
    } catch (Exception e) {
      // A failed setBytes, such as a size mismatch, surfaces here as an unchecked exception.
      throw new RuntimeException(e);
    }
    return p;
  }

  /**
   * Block layout: the size goes at 120, the height at 124, the label status at 128, the
   * fully-assigned code at 132 and the selected flag at 136. Bytes 140 to 203 hold a
   * label-position and alias double pair for each dimension, and bytes 204 to 363 hold a 20-byte
   * residue slot and a 20-byte atom slot for each dimension. The rest stays zero.
   */
  public byte[] getBytes(){
    byte[] peakblock = new byte[Peak.BYTESIZE];
    ByteBuffer buf = ByteBuffer.wrap(peakblock);

    // This relative put starts at index 0, and every later write uses an absolute index, so they
    // do not depend on where this put leaves the buffer.
    buf.put(getMarkItemBytes());
    buf.putInt(120,Peak.BYTESIZE);
    
    buf.putFloat(124,dataHeight);
    buf.putInt(128,labelStatus);
    // getFullyAssigned recomputes the code first, so the block records the assignment as it stands
    // now.
    buf.putInt(132,getFullyAssigned());
    int sl=0;
    if(isLabelSelected()) sl=1;
    buf.putInt(136,sl);

    int loc = 140;
    for(int i=1;i<=4;i++){
      buf.putDouble(loc,getLabelPosition(i));
      loc = loc + 8;
      buf.putDouble(loc,getAlias(i));
      loc = loc + 8;
    }

    for(int i=0;i<4;i++){
      // Bytes left unwritten stay zero; for example "HN" fills 2 bytes of its slot, and on
      // reading, trim() strips the 18 trailing zero bytes back off.
      byte[] r = assignment_residue[i].getBytes();
      for(int j=0;j<r.length;j++) buf.put(loc+j,r[j]);
      loc = loc + Peak.ASSIGNMENTLENGTH;
      byte[] a = assignment_atom[i].getBytes();
      for(int j=0;j<a.length;j++) buf.put(loc+j,a[j]);
      loc = loc + Peak.ASSIGNMENTLENGTH;
    }

    return buf.array();
  }
  
  public void setBytes(byte[] peakblock) throws Exception {
    ByteBuffer buf = ByteBuffer.wrap(peakblock);
    setBytes(buf);
  }
  
  public void setBytes(ByteBuffer buf) throws Exception{
    // verify the datablock size
    int size = buf.getInt(120);
    // Compares against the whole backing array, whatever the buffer's position or limit.
    int length = buf.array().length;
    if(length != size)
      throw new Exception("Peak constructor requests a datablock with "+
          "size="+size+", but got a datablock with size="+length+".");
    setDataHeight(buf.getFloat(124));
    setLabelStatus(buf.getInt(128));
    // Restores the stored code, although getFullyAssigned recomputes it from the strings anyway.
    setFullyAssigned(buf.getInt(132));
    int sl = buf.getInt(136);
    if(sl==1)setLabelSelected(true);
    else setLabelSelected(false);
    int loc = 140;
    for(int i=1;i<=4;i++){
      setLabelPosition(i, buf.getDouble(loc));
      loc = loc + 8;
      setAlias(i, buf.getDouble(loc));
      loc = loc + 8;
    }

    for(int i=1;i<=4;i++){
      byte[] r = new byte[Peak.ASSIGNMENTLENGTH];
      for(int j=0;j<r.length;j++) r[j] = buf.get(loc+j);
      loc = loc + Peak.ASSIGNMENTLENGTH;
      byte[] a = new byte[Peak.ASSIGNMENTLENGTH];
      for(int j=0;j<a.length;j++) a[j] = buf.get(loc+j);
      loc = loc + Peak.ASSIGNMENTLENGTH;
      // A slot holding nothing but zeros trims to "", which setAssignment turns into "?".
      String res = new String(r).trim();
      String atom = new String(a).trim();
      setAssignment(i, res, atom);
    }
    // Read last: it restores the status, which locks the setters above when it is 1 or -1.
    setMarkItemBytes(buf);
  }

  /**
   * A dimension outside 1 to 4 is ignored.
   */
  public void setResidue(int org_dim, String res){
    if(getStatus() == 1 || getStatus() == -1) return;
    // check for waiting to read
    if(res.length()==0) res = "?";
    if(org_dim <= 4 && org_dim >= 1)
      assignment_residue[org_dim-1] = res;
  }

  public void setAtom(int org_dim, String atom){
    if(getStatus() == 1 || getStatus() == -1) return;
    // check for waiting to read
    if(atom.length()==0) atom = "?";
    if(org_dim <= 4 && org_dim >= 1)
      assignment_atom[org_dim-1] = atom;
  }

  public void setAssignment(int org_dim, String res, String atom){
    if(getStatus() == 1 || getStatus() == -1) return;
    // check for waiting to read
    if(res.length()==0) res = "?";
    if(atom.length()==0) atom = "?";
    if(org_dim <= 4 && org_dim >= 1){
      assignment_residue[org_dim-1] = res;
      assignment_atom[org_dim-1] = atom;
    }
  }

  /**
   * Builds one decimal digit per dimension, with the first dimension in the thousands place. For
   * example, with three dimensions where only dimensions 1 and 3 have both a residue and an atom,
   * the code is 1000 + 10 = 1010.
   */
  public void updateFullyAssigned(){

    int fa = 0;
    for(int i=0; i<getDimensionCount();i++){
      if(!"?".equals(assignment_residue[i]) && !"?".equals(assignment_atom[i]))
        fa += (int)StrictMath.pow(10.,(double)(3 - i));
    }
    fullyAssigned = fa;
  }

    /**
     * Reads the cached code without refreshing it, so call getFullyAssigned or updateFullyAssigned
     * first. A dimension count other than 2, 3 or 4 always gives false.
     */
    public boolean isFullyAssigned(){
      if(getDimensionCount()==2 && fullyAssigned == 1100) return true;
      else if(getDimensionCount()==3 && fullyAssigned == 1110)return true;
      else if(getDimensionCount()==4 && fullyAssigned == 1111)return true;
      return false;
    }

    /**
     * Gives "residue:atom" for a dimension, or a lone "?" when the dimension is out of range.
     */
    public String getAssignment(int org_dim){
      if(org_dim <= 4 && org_dim >= 1){
      String str = assignment_residue[org_dim-1] + ":" +assignment_atom[org_dim-1];
      return str;
      }
      return "?";
    }

    public String getResidue(int org_dim){
      if(org_dim <= 4 && org_dim >= 1){
        String str = assignment_residue[org_dim-1];
        return str;
      }
      return "?";
    }

    public String getAtom(int org_dim){
      if(org_dim <= 4 && org_dim >= 1){
        String str = assignment_atom[org_dim-1];
        return str;
      }
      return "?";
    }


    /**
     * Builds a compact label that drops a residue repeated from the dimension before it. For
     * example, with three dimensions, residues T163, T163, H52 and atoms HN, N, CH, the result is
     * "T163:HN-N-H52:CH". When every later residue matches the first and all atoms are "?", only
     * the first residue is returned.
     */
    public String getAssignment(){
      String[] r = new String[4];
      String[] a = assignment_atom;
      r[0]=assignment_residue[0];
      for(int i=3;i>0;i--){
        if(assignment_residue[i].equals(assignment_residue[i-1]))
          r[i]="";
        else
          r[i]=assignment_residue[i]+":";
      }
      if(r[1].length()==0 && r[2].length()==0 && r[3].length()==0 &&
          a[0].equals("?") && a[1].equals("?") && a[2].equals("?") && a[3].equals("?") )
        return r[0];
      else{
        String str = r[0] + ":" + a[0];
        for(int i=1;i<getDimensionCount();i++){
          str += "-"+r[i]+a[i];
        }
        return str;
      }
    }

    /**
     * Not blocked by the status lock, and it leaves the cached fully-assigned code as it was.
     */
    public void clearAssignment(){
      for(int i=0; i<assignment_residue.length;i++){
        assignment_residue[i]="?";
        assignment_atom[i]="?";
      }
    }

    private void jbInit() throws Exception {
    }


    public void setFullyAssigned(int fullyAssigned) {
      if(getStatus() == 1 || getStatus() == -1) return;
      // check for waiting to read
      this.fullyAssigned = fullyAssigned;
    }


    /**
     * Keeps the caller's array itself, so later changes to that array show through; an array whose
     * length is not 4 is ignored.
     */
    public void setAlias(double[] a){
      if(getStatus() == 1 || getStatus() == -1) return;
      // check for waiting to read
      if(a.length == 4) alias = a;

    }

    public void setDataHeight(float dataHeight){
      if(getStatus() == 1 || getStatus() == -1) return;
      // check for waiting to read
      this.dataHeight = dataHeight;
    }


    /**
     * Not status-locked; like setAlias(double[]), it keeps the caller's array and ignores any
     * length other than 4.
     */
    public void setLabelPosition(double[] pos){
      if(pos.length == 4)
        labelPosition = pos;
    }

    public void setLabelPosition(int org_dim, double pos){
      if(org_dim <= 4 && org_dim >= 1)
      labelPosition[org_dim-1]=pos;
    }


    /**
     * Label status, selection and highlight can change at any status.
     */
    public void setLabelStatus(int labelStatus) {
      this.labelStatus = labelStatus;
    }

    public void setLabelSelected(boolean labelSelected) {
      this.labelSelected = labelSelected;
    }

    public void setHighlighted(boolean highlighted) {
      this.highlighted = highlighted;
    }

    public void setAlias(int org_dim, double a){
      if(getStatus() == 1 || getStatus() == -1) return;
      // check for waiting to read
      if(org_dim <= 4 && org_dim >= 1)
        alias[org_dim-1] = a;
    }

    /**
     * Writes shift minus alias into the array that getPosition() returns; for example, a shift of
     * 8.2 with an alias of 0.5 stores 7.7.
     */
    public void setChemicalShift(double[] cs) {
      if(getStatus() == 1 || getStatus() == -1) return;
      // check for waiting to read
      if(cs.length == 4){
        for(int i = 0; i < 4; i++){
          getPosition()[i]= cs[i] - alias[i];
        }
      }
    }

    public void setChemicalShift(int org_dim, double cs) {
      if(getStatus() == 1 || getStatus() == -1) return;
      // check for waiting to read
      if(org_dim <= 4 && org_dim >= 1)
        getPosition()[org_dim-1] = cs - alias[org_dim-1];
    }

    /**
     * Recomputes on each call, regardless of the status lock.
     */
    public int getFullyAssigned() {
      updateFullyAssigned();
      return fullyAssigned;
    }

    /**
     * Returns the live array, so a caller that writes into it changes the alias without passing
     * the status check.
     */
    public double[] getAlias(){
      return alias;
    }

    public float getDataHeight(){
      return dataHeight;
    }

    public double[] getLabelPosition(){
      return labelPosition;
    }

    /**
     * Out-of-range dimensions give -999, matching the default for an unset position.
     */
    public double getLabelPosition(int org_dim){
      if(org_dim <= 4 && org_dim >= 1)
      return labelPosition[org_dim-1];
      else
        return -999.;
    }

    public int getLabelStatus() {
      return labelStatus;
    }

    public boolean isLabelSelected() {
      return labelSelected;
    }

    public boolean isHighlighted() {
      return highlighted;
    }


    /**
     * Fills a new array on each call, so changing the result leaves the peak untouched.
     */
    public double[] getChemicalShift(){
      double[] cs = new double[4];
      for(int i = 0; i < 4; i++) cs[i] = getPosition()[i] + alias[i];
      return cs;
    }

    public double getChemicalShift(int org_dim){
      if(org_dim <= 4 && org_dim >= 1)
        return getPosition()[org_dim-1] + alias[org_dim-1];
      else
        return -999.;
    }

    /**
     * An out-of-range dimension gives 0, meaning no offset.
     */
    public double getAlias(int org_dim){
      if(org_dim <= 4 && org_dim >= 1)
        return alias[org_dim-1];
      else
        return 0.;
    }
}

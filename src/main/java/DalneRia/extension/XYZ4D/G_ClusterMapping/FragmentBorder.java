/*
 * Holder of five int fields, defaulting to -1 for seqIndex, cluID and ssID and 0 for the others,
 * with field-by-field comparison and fixed-width printing.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

class FragmentBorder
{
  int seqIndex = -1;
  int cluID = -1;
  int ssNo = 0;
  int ssID = -1;
  int direction = 0;

  //default construction 
  public FragmentBorder()
  {}

  //normal construction
  public FragmentBorder(int seq, int clu, int ssno, int ss, int dir)
  {
    this.seqIndex = seq;
    this.cluID = clu;
    this.ssNo = ssno;
    this.ssID = ss;
    this.direction = dir;
  }

  /**
   * Because the parameter type is FragmentBorder, this overloads rather than overrides
   * Object.equals, so collection lookups such as List.contains still compare by identity; a null
   * argument throws NullPointerException.
   */
  public boolean equals(FragmentBorder b)
  {
    if (this.seqIndex != b.seqIndex)return false;
    if (this.cluID != b.cluID)return false;
    if (this.ssNo != b.ssNo)return false;
    if (this.ssID != b.ssID)return false;
    if (this.direction != b.direction)return false;
    return true;
  }

  public String toString()
  {
    String pat2 = "seqIndex=%5d cluID=%5d ssNo=%3d ssID=%5d direction=%3d ";
    return java.lang.String.format(pat2, seqIndex, cluID, ssNo, ssID, direction);
  }

}

/*
 * Holder of five int fields with a fixed-width toString; the no-argument constructor leaves
 * seqIndex, cluID and ssID at -1 and ssNo and Sm at 0.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

class ExtensionSpot
{
  int seqIndex = -1;
  int cluID = -1;
  int ssNo = 0;
  int ssID = -1;
  int Sm = 0;
  
  //default construction 
  public ExtensionSpot(){}
  
  //normal construction
  public ExtensionSpot(int seq,int clu,int ssno,int ss,int sm)
  { this.seqIndex=seq; 
    this.cluID=clu;
    this.ssNo=ssno;
    this.ssID=ss;
    this.Sm=sm;
  }
  
  public String toString()
  {
    String pat2="seqIndex=%5d cluID=%5d ssNo=%3d ssID=%5d Sm=%3d ";
    return java.lang.String.format(pat2, seqIndex,cluID,ssNo,ssID,Sm);
  }

}

/*
 * Holds one peak's identity, its two assigned atoms with shifts, the peak height and distance
 * bounds defaulting to 1.8 and 6.0.
 */
package DalneRia.overallControl;

class NOE {
  
  // identity
  String DATASET;
  int PEAKID;
  
  // atom 1
  int SEQ1;
  String AA1,ATOM1;
  double PPM1;
  
  // atom 2
  int SEQ2;
  String AA2,ATOM2;
  double PPM2;

  // other
  double DATAHEIGHT;
  
  // distance constraint
  double UPPER_BOUND = 6.0;
  double LOWER_BOUND = 1.8;
  
}

/*
 * Decodes peak IDs in which the integer part is the peak number and the two decimals are the
 * spectrum number, so 123.09 is peak 123 on spectrum 9. The static helpers split an ID into these
 * parts, and comparePeakId orders IDs by spectrum first and then peak.
 */
package com.ralvolin.utli;

/**
 * This class is for Peak ID Managment.
 *
 * Peak ID double number (F9.2): 123.09
 * Peak (intencity and location) NO 123
 * Spectrum NO. 09
 * This means the Peak NO 123 on table/spectrum 09 in the table list.
 *
 **/
public class PeakFuction {
    public PeakFuction() {
	try {
	    jbInit();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }
    
    public static int getPeakNo(double id) {
	// Truncates toward zero: 123.09 gives 123.
	return (int)id;
    }
    
    public static int getSpectrumNo(double id) {
	// (int)id*100 casts before multiplying. Rounding absorbs binary error: 123.09 * 100 is just
	// under 12309, rounds to 12309, minus 12300 gives 9.
	return (int)Math.round(id*100d) - (int)id*100;
    }
    
    /**
     * Spectrum number outranks peak number: 23.01 against 12.02 gives -1 because spectrum 1 < 2,
     * while 23.01 against 12.01 gives 1.
     */
    public static int comparePeakId(double id1, double id2) {
	if(getSpectrumNo(id1)>getSpectrumNo(id2))
	    return 1;
	else if(getSpectrumNo(id1)<getSpectrumNo(id2))
	    return -1;
	else {
	    if(getPeakNo(id1)>getPeakNo(id2))
		return 1;
	    else if(getPeakNo(id1)<getPeakNo(id2))
		return -1;
	    else
		return 0;
	}
    }
    
    
    /**
     * Prints decoded parts and sample comparisons.
     */
    public static void main(String[] args) {
	double peakid = 123.09d;
	System.out.println("peakid: "+peakid+"   getPeakNo= "+getPeakNo(peakid)+"   getSpectrumNo= "+getSpectrumNo(peakid));
	peakid = 0d;
	System.out.println("peakid: "+peakid+"   getPeakNo= "+getPeakNo(peakid)+"   getSpectrumNo= "+getSpectrumNo(peakid));
	System.out.println("compare 23.01 12.02 = "+comparePeakId(23.01d,12.02d));
	System.out.println("compare 23.04 12.02 = "+comparePeakId(23.04d,12.02d));
	System.out.println("compare 23.01 12.01 = "+comparePeakId(23.01d,12.01d));
	System.out.println("compare 23.01 342.01 = "+comparePeakId(23.01d,342.01d));
	System.out.println("compare 23.01 23.01 = "+comparePeakId(23.01d,23.01d));
    }
    private void jbInit() throws Exception {
    }
}

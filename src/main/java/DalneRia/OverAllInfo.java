/*
 * Holds fixed application details and global debug settings in static members, which the rest of
 * the program can read without an instance.
 */
package DalneRia;

import DalneRia.overallControl.OverAllControlFrame;

import java.util.ArrayList;

public class OverAllInfo {


	public static final String APPLICATION="NMR Spectral Pinpoint analYsis system (DalneRia)";
        public static final String VERSION="20101110";
	public static final String AUTHOR = "Alex Sample";
	public static final String COPYRIGHT="Example Institute";
    public static final String MANUAL="http://lab.example/Software&Scripts/DalneRia/index.htm";
	public static boolean DEBUG = false;
	public static int DEBUGNO = 1;
	/**
	 * Starts null and nothing in this class assigns it, so any reader must handle null until other
	 * code sets it.
	 */
	public static OverAllControlFrame OVERALLCONTROLFRAME=null;
	/**
	 * Code for debug
	 * @param owner : which object is print debug info
	 * @param function : which function is being process
	 */
	public static void printDebugInfo(Object owner, String function) {
		// Prints only when DEBUG is true, and the counter rises only when a line is printed, so
		// with the counter at its starting value of 1 the lines are numbered 1, 2, 3; owner must
		// not be null.
		if (DEBUG) {
			System.out.println(DEBUGNO + " " + owner.getClass() + " : " + function);
			DEBUGNO++;
		}
	}
	
	public static ArrayList<String> getInfo(){
		 ArrayList<String> info=new ArrayList<String>();
		 String str=new String("");
		 
		 str="NMR Spectral Pinpoint analYsis system (DalneRia)\n";
		 info.add(str);
         
		 str="Author : "+OverAllInfo.AUTHOR+"\n";
		 info.add(str);
		 
		 str="CopyRight : "+OverAllInfo.COPYRIGHT+"\n";
		 info.add(str);
		 
		 str="Version : "+OverAllInfo.VERSION+"\n";
		 info.add(str);
			
		 return info;
	 }

	public static void main(String[] args) {
		OverAllInfo info = new OverAllInfo();
		
	}

}

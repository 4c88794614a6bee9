/*
 * Static helpers: turning an Integer set into a sorted array, packing two non-negative ints into
 * one long key, fixed color palettes, binary save and load of integer lists and Long-keyed maps,
 * and list-to-string formatting. Each output method writes a count header and then its entries,
 * and only its matching input method reads that layout back. Write errors go to
 * ZYErrorHandle.raise, while read errors are rethrown to the caller.
 */
package com.ralvolin.utli;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.Color;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ZYutli {
public static void  main(String[] args) {
	new ZYutli();
}

  /**
   * Every element must be an Integer, since others throw ClassCastException on the cast; the
   * result is ascending whatever the set's order.
   */
  public static int[] getIntArray(Set set) {
  int v[] = new int[set.size()];
     Iterator e = set.iterator();
     int n=0;
     while (e.hasNext()) {
       v[n] = (Integer)(e.next()); n++;
     }
     Arrays.sort(v);
     return v;
}
/**
* Order-independent key for two non-negative ints.
* @param a non-negative value
* @param b non-negative value
* @return -1 error.
*/
public static long getKeyFor2Ints(int a, int b) {
	// The non-short-circuit | evaluates both tests but gives the same result as ||.
	if (a<0 | b<0) {return -1l;} 
	// Ordering the pair makes (3,7) and (7,3) yield the same key.
	int  small=-1,big=-1;
	if (a<b) {
		small=a;big=b;
	}
	else {
		small=b;big=a;
	}
	int MAX = 1844674406;
	if (small>MAX) {
		ZYErrorHandle.raise(new java.lang.Exception("Data overflow."));
		return -1;
	}
	// A small value above MAX/2 = 922337203 becomes MAX/2 - small, e.g. 1000000000 becomes
	// -77662797, so small*10000000000 stays within long range.
	if (small> MAX/2 ) {
		small=MAX/2-small;
	}
	// small fills the high digits and big the low ten, since any int fits in ten digits: (3,7)
	// gives 30000000007.
	long hashcore = small*10000000000L+big;
	return hashcore;
}
/**
 * Order-dependent key for two non-negative ids.
 * @param a non-negative value
 * @param b non-negative value
 * @return -1 error.
 */
public static long getKeyFor2IDs(int a, int b) {
	// Unlike getKeyFor2Ints, order matters here: (3,7) gives 30000000007 and (7,3) gives
	// 70000000003; both values are checked against MAX.
	if (a<0 | b<0) {return -1l;} 
	int MAX = 1844674406;
	if (a>MAX | b>MAX) {
		ZYErrorHandle.raise(new java.lang.Exception("Data overflow."));
		return -1;
	}
	if (a> MAX/2 ) {
		a=MAX/2-a;
	}
	long hashcore = a*10000000000L+b;

	return hashcore;
}

/**
 * Returns 36 colors: for brightness 255, 205 and 155 in turn, twelve mixes of primaries,
 * secondaries and blends with channel value 100.
 */
public static ArrayList<Color> getColors(int key) {
ArrayList<Color> cls = new ArrayList<Color>();
for (int i=0;i<3;i++) 
{
	int c = 255-50*i;
	cls.add( new Color(c,0,0));
	cls.add( new Color(0,c,0));
	cls.add( new Color(0,0,c));
	
	cls.add( new Color(c,c,0));
	cls.add( new Color(0,c,c));
	cls.add( new Color(c,0,c));
	
	cls.add( new Color(c,100,100));
	cls.add( new Color(100,c,100));
	cls.add( new Color(100,100,c));
		   
	cls.add( new Color(c,c,100));
	cls.add( new Color(100,c,c));
	cls.add( new Color(c,100,c));
}

return cls;
}

/**
 * An 11-step ramp from green (0) through yellow (5) to red (10) in steps of 51; any other n gives
 * white.
 */
public static Color getColor_green2red(int n) {
switch(n) {
case 0: return new  Color(0,255,0);
case 1: return new  Color(51,255,0);
case 2: return new  Color(102,255,0);
case 3: return new  Color(153,255,0);
case 4: return new  Color(204,255,0);
case 5: return new  Color(255,255,0);
case 6: return new  Color(255,204,0);
case 7: return new  Color(255,153,0);
case 8: return new  Color(255,102,0);
case 9: return new  Color(255,51,0);
case 10: return new  Color(255,0,0);

default: return new  Color(255,255,255);
}
}

/**
 * The same ramp at half brightness with steps of about 25.6; any other n gives gray.
 */
public static Color getColor_green2red_dark(int n) {
switch(n) {
case 0: return new  Color(0,128,0);
case 1: return new  Color(26,128,0);
case 2: return new  Color(51,128,0);
case 3: return new  Color(77,128,0);
case 4: return new  Color(102,128,0);
case 5: return new  Color(128,128,0);
case 6: return new  Color(128,102,0);
case 7: return new  Color(128,77,0);
case 8: return new  Color(128,51,0);
case 9: return new  Color(128,26,0);
case 10: return new  Color(128,0,0);
default: return new  Color(128,128,128);
}
}

/**
 * Writes the size, then each value as a 4-byte big-endian int; a null or empty list writes
 * nothing. Mode "rw" does not truncate, so bytes beyond the new data stay, but the reader stops
 * after the stored count.
 */
public static void outputArrayList_Integer(ArrayList<Integer> list,String filename) {
	if (list==null || list.size()<=0) return;
	try {
		try (RandomAccessFile rf = new RandomAccessFile(filename,"rw")) {
		rf.writeInt(list.size());
		for (int i=0; i<list.size(); i++) {
			rf.writeInt(list.get(i));
		}
		}

	} catch(Exception exception) {ZYErrorHandle.raise(exception);}
}
/**
 * Reads the layout of outputArrayList_Integer; a file shorter than its count throws EOFException
 * to the caller.
 */
public static ArrayList<Integer> inputArrayList_Integer(String filename) throws Exception {
	ArrayList<Integer> list = null;
	try {
		list = new ArrayList<Integer>();
		try (RandomAccessFile rf = new RandomAccessFile(filename,"r")) {
		int n = rf.readInt();
		for (int i=0; i<n; i++) {
			int val = rf.readInt();
			list.add(val);
		}
		}

	} catch(Exception exception) {throw exception;}

	
	return list;
}

/**
 * Writes the list size, then for each array its length followed by its values.
 */
public static void outputArrayList_intArray(ArrayList<int[]> list,String filename) {
	if (list==null || list.size()<=0) return;
	try {
		try (RandomAccessFile rf = new RandomAccessFile(filename,"rw")) {
		rf.writeInt(list.size());
		for (int i=0; i<list.size(); i++) {
			int[] val = list.get(i);
			rf.writeInt(val.length);
			for (int j=0;j<val.length;j++) {rf.writeInt(val[j]);}
		}
		}

	} catch(Exception exception) {ZYErrorHandle.raise(exception);}
}
/**
 * Reads the layout of outputArrayList_intArray, allocating each array from its stored length.
 */
public static ArrayList<int[]> inputArrayList_intArray(String filename) throws Exception {
	ArrayList<int[]> list = null;
	try {
		list = new ArrayList<int[]>();
		try (RandomAccessFile rf = new RandomAccessFile(filename,"r")) {
		int n = rf.readInt();
		for (int i=0; i<n; i++) {
			int length = rf.readInt();
			int[] val = new int[length];
			for (int j=0;j<length;j++) {val[j] = rf.readInt(); }
			list.add(val);
		}
		}

	} catch(Exception exception) {throw exception;}

	
	return list;
}

/**
 * Writes the entry count, then per entry an 8-byte key and a 4-byte value in map iteration order;
 * a null value fails unboxing and goes to raise.
 */
public static void outputMAP_Long_Integer(HashMap<Long,Integer> map,String filename) {
	if (map==null || map.size()<=0) return;
	Set keys = map.keySet();
	try {
		try (RandomAccessFile rf = new RandomAccessFile(filename,"rw")) {
		rf.writeInt(map.size());
		Iterator e = keys.iterator();
		while(e.hasNext()) {
			Long key = (Long)e.next();
			Integer val = map.get(key);
			rf.writeLong(key);
			rf.writeInt(val);
		}
		}

	} catch(Exception exception) {ZYErrorHandle.raise(exception);}
}
/**
 * Reads the layout of outputMAP_Long_Integer; a repeated key keeps the last value read.
 */
public static HashMap<Long,Integer> inputMAP_Long_Integer(String filename) throws Exception {
	HashMap<Long,Integer> map = null;
	try {
		map = new HashMap<Long,Integer>();
		try (RandomAccessFile rf = new RandomAccessFile(filename,"r")) {
		int n = rf.readInt();
		for (int i=0; i<n; i++) {
			long key = rf.readLong();
			int val = rf.readInt();
			map.put(key,val);
		}
		}

	} catch(Exception exception) {throw exception;}

	
	return map;
}

/**
 * Writes the entry count, then per entry the key, the array length and the array values.
 */
public static void outputMAP_Long_intArray(HashMap<Long,int[]> map,String filename) {
	if (map==null || map.size()<=0) return;
	Set keys = map.keySet();
	try {
		try (RandomAccessFile rf = new RandomAccessFile(filename,"rw")) {
		rf.writeInt(map.size());
		Iterator e = keys.iterator();
		while(e.hasNext()) {
			Long key = (Long)e.next();
			int[] val = map.get(key);
			rf.writeLong(key);
			rf.writeInt(val.length);
			for (int i=0;i<val.length;i++) {
				rf.writeInt(val[i]);
			}
		}
		}

	} catch(Exception exception) {ZYErrorHandle.raise(exception);}
}
/**
 * Reads the layout of outputMAP_Long_intArray, sizing each array from its stored length.
 */
public static HashMap<Long,int[]> inputMAP_Long_intArray(String filename) throws Exception {
	HashMap<Long,int[]> map = null;
	try {
		map = new HashMap<Long,int[]>();
		try (RandomAccessFile rf = new RandomAccessFile(filename,"r")) {
		int n = rf.readInt();
		for (int i=0; i<n; i++) {
			long key = rf.readLong();
			int length = rf.readInt();
			int[] val = new int[length]; 
			for (int j=0;j<length;j++) {val[j] = rf.readInt(); }
			map.put(key,val);
		}
		}

	} catch(Exception exception) {throw exception;}

	
	return map;
}
/**
 * Puts a newline before every swaplineby-th element, including the first, and " , " between
 * elements: three items with swaplineby 2 give "\na , b , \nc". An empty list gives "", and
 * swaplineby 0 throws ArithmeticException.
 */
public static String toString( ArrayList list ,int swaplineby) {
	String str = "";
	for (int i=0; i<list.size(); i++) {
		if ( i%swaplineby==0) {str+="\n";}
		str += list.get(i).toString();
		if ( i!=list.size()-1 ) str += " , ";
	}

return str;
}
/**
 * Same format as the two-argument version with a line break every 10 elements.
 */
public static String toString( ArrayList list ) {
	String str = "";
	int swaplineby = 10;
	for (int i=0; i<list.size(); i++) {
		if ( i%swaplineby==0) {str+="\n";}
		str += list.get(i).toString();
		if ( i!=list.size()-1 ) str += " , ";
	}

return str;
}

/**
 * A null element throws NullPointerException when toString is called on it.
 */
public static String[] toStringArray( ArrayList list ) {
	String[] strs = new String[list.size()];
	for (int i=0; i<list.size(); i++) {
		strs[i]=list.get(i).toString();
	}

return strs;
}
}

/*
 * A mutable pair of an arbitrary key object and a double value whose text form serves as its
 * identity. equals and hashCode both compare toString output, while compareTo orders by value
 * alone. put(String) reads that same text form back, and a static counter records how many
 * instances the constructors have made.
 */
package com.ralvolin.utli;

import com.ralvolin.record.Peak;

public class ZY_KeyValue implements Comparable
{
	private Object key = new Object();
	private double value = 0.0;
	/**
	 * Incremented by both constructors and never decremented.
	 */
	private static int count = 0;

	public static int getCount()
	{
		return count;
	}

	public ZY_KeyValue()
	{
		key = new String("NONE");
		value = 0.0;
		count++;
	}

	public ZY_KeyValue(Object k, double v)
	{
		key = k;
		value = v;
		count++;
	}

	public synchronized ZY_KeyValue setKey(Object k)
	{
		key = k;
		return this;
	}

	public synchronized ZY_KeyValue setValue(double v)
	{
		value = v;
		return this;
	}

	public synchronized ZY_KeyValue put(Object k, double v)
	{
		key = k;
		value = v;
		return this;
	}

	// "ZY_KeyValue PEAK 50.02445 6.974436   --- 1.89"
	public synchronized ZY_KeyValue put(String str)
	{
		// Text that does not start with ZY_KeyValue (after optional spaces, tabs or form feeds)
		// leaves the pair unchanged.
		if (str.matches("^[ \t\f]*ZY_KeyValue.*"))
		{
			// Splitting "ZY_KeyValue PEAK 50.02 3.24938   --- 1.89" at the separator gives the key
			// text "PEAK 50.02 3.24938" and the value 1.89. The key becomes a String whatever type
			// it had before.
			key = new String(str.split("   --- ")[0].split("ZY_KeyValue ")[1]);
			// parseDouble ignores surrounding spaces, so the padded number that toString writes
			// reads back correctly.
			value = Double.parseDouble(str.split("   --- ")[1]);
		}
		return this;
	}

	public synchronized Object getKey()
	{
		return this.key;
	}

	public synchronized double getValue()
	{
		return this.value;
	}

	public synchronized boolean equals(Object c)
	{
		// Keys compare by their toString, and values only to five decimals, so 1.000001 and
		// 1.000004 count as equal. An argument that is not a ZY_KeyValue throws
		// ClassCastException.
		return this.toString().equals(((ZY_KeyValue) c).toString());

	}

	public String toString()
	{
		// The value is padded to 12 characters with 5 decimals, so 0.0 is written as 0.00000 with
		// five leading spaces.
		return String.format("ZY_KeyValue %1$s   --- %2$12.5f", key.toString(), value);
	}

	public int compareTo(Object c)
	{
		double v = ((ZY_KeyValue) c).getValue();
		// Two pairs with different keys but the same value compare as 0 here, while equals may
		// return false for them.
		if (this.value < v)
			return -1;
		else if (this.value > v)
			return 1;
		else
			return 0;
	}

	public int hashCode()
	{
		// Based on the same text that equals compares.
		return this.toString().hashCode();
	}

	public static void main(String args[]) throws Exception
	{
		ZY_KeyValue p = new ZY_KeyValue();
		System.out.println("ZY_KeyValue p=new ZY_KeyValue(): " + p);
		Peak peak1 = new Peak();
		peak1.put(123.01, 1.123);
		Peak peak2 = new Peak();
		peak2.put(123.02, 2.123);
		Peak peak3 = new Peak();
		peak3.put(123.03, 3.123);
		p.setKey(peak1);
		System.out.println("p.setKey(peak1): " + p);
		p.setValue(5.6789);
		System.out.println("p.setValue(5.6789): " + p);
		p.put(peak3, 5.07);
		System.out.println("p.put(peak3,5.07): " + p);
		System.out.println("p.getKey(): " + p.getKey());
		System.out.println("p.getValue(): " + p.getValue());
		p.put("ZY_KeyValue PEAK 50.02 3.24938   --- 1.89");
		System.out.println("p.put(\"ZY_KeyValue PEAK 50.02 3.24938   --- 1.89\"): " + p);

		ZY_KeyValue p1 = new ZY_KeyValue();
		System.out.println("ZY_KeyValue p1=new ZY_KeyValue(): " + p1);
		p1.put(peak2, 4.65);
		System.out.println("p1.put(peak2, 4.6587): " + p1);
		System.out.println("ZY_KeyValue.getCount(): " + getCount());

		ZY_KeyValue p2 = new ZY_KeyValue();
		ZY_KeyValue p3 = new ZY_KeyValue();
		p2.put(peak2, 4.65);
		p3.put(peak3, 7.89);
		System.out.println("p2: " + p2);
		System.out.println("p3: " + p3);
		System.out.println("ZY_KeyValue.getCount(): " + getCount());

		System.out.println("p1.equals(p): " + p1.equals(p));
		System.out.println("p1.equals(p2): " + p1.equals(p2));
		System.out.println("p1.equals(p3): " + p1.equals(p3));

		System.out.println("p1.compareTo(p): " + p1.compareTo(p));
		System.out.println("p1.compareTo(p2): " + p1.compareTo(p2));
		System.out.println("p1.compareTo(p3): " + p1.compareTo(p3));

		System.out.println("p.hashCode(): " + p.hashCode());
		System.out.println("p1.hashCode(): " + p1.hashCode());
		System.out.println("p2.hashCode(): " + p2.hashCode());
		System.out.println("p3.hashCode(): " + p3.hashCode());
	}

}

/*
 * Holds one spectrum peak: an ID that packs a peak number and a spectrum number, an intensity, a
 * score and a text assignment. Values come in through the put overloads or the setters. toString
 * writes a PEAK line in the same token order that put(String) reads. equals and hashCode both work
 * on that formatted line, while compareTo orders by the decoded ID through PeakFuction, so
 * ordering and equality look at different fields.
 */
package com.ralvolin.record;

import com.ralvolin.exception.IllegalIDException;
import com.ralvolin.utli.PeakFuction;

/**
 * This Class is for Unknown Spectrum Peak.
 * 
 **/
public class Peak implements Record, Comparable {
  /**
   * -1 marks an unset ID; setId accepts only -1 or a value of zero or more.
   */
  private double id = -1d;
  private double intensity = 0d;
  private double score = 0d;
  private String assignment = new String("NONE");

  public Peak() {
    id = -1d;
    intensity = 0d;
    score = 0d;
    assignment = "NONE";
  }

  public void put(double id, double intensity) throws IllegalIDException {
    setId(id);
    setIntensity(intensity);
  }

  /**
   * Unlike setting the ID alone, this also resets intensity to 0.
   */
  public void put(double id) throws IllegalIDException {
    setId(id);
    setIntensity(0d);
  }

  public void put(String str) throws
      NumberFormatException, IllegalIDException {
    // Only lines starting with optional spaces, tabs or form feeds and then PEAK are parsed; any
    // other line leaves the peak unchanged. Tokens split on runs of spaces give ID, intensity,
    // score and assignment at positions 1 to 4, so "PEAK 50.02 3.24938 0.0 NONE" sets ID 50.02.
    // Fields are set in order, so a bad ID throws before intensity changes, and fewer than five
    // tokens throws ArrayIndexOutOfBoundsException.
    if (str.matches("^[ \t\f]*PEAK.*")) {
      setId(Double.parseDouble(str.split(" +")[1]));
      setIntensity(Double.parseDouble(str.split(" +")[2]));
      setScore(Double.parseDouble(str.split(" +")[3]));
      setAssignment(str.split(" +")[4]);
    }
  }

  /**
   * Compares the formatted lines, so values that round to the same two or five decimals count as
   * equal; a non-Peak argument throws ClassCastException.
   */
  public boolean equals(Object anObject) {
    return toString().equals( ( (Peak) anObject).toString());
  }

  public double getId() {
    return id;
  }

  public double getIntensity() {
    return intensity;
  }

  public double getScore() {
    return score;
  }

  public String getAssignment() {
    return assignment;
  }

  public void setId(double n) throws IllegalIDException {
    // On a rejected value the ID is reset to -1 before the exception is thrown, so the old ID is
    // lost.
    if (n == -1d || n >= 0d) {
      id = n;
    }
    else {
      id = -1d;
      throw new IllegalIDException(" \"" + n + "\" is not a legal peak ID.");
    }
  }

  public void setIntensity(double intensity) {
    this.intensity = intensity;
  }

  public void setScore(double score) {
    this.score = score;
  }

  public void setAssignment(String assignment) {
    this.assignment = assignment;
  }

  public String toString() {
    // ID in 9 columns with 2 decimals, intensity and score in 12 columns with 5 decimals, then the
    // assignment.
    return String.format("PEAK %1$9.2f %2$12.5f %3$12.5f %4$s",
                         id, intensity, score, assignment);
  }

  public int hashCode() {
    // Built from toString, so peaks that equals treats as the same always hash alike.
    return toString().hashCode();
  }

  public int compareTo(Object o) {
    // Orders by spectrum number, then peak number; intensity, score and assignment are ignored, so
    // two peaks can compare as 0 yet be unequal.
    return PeakFuction.comparePeakId(id, ( (Peak) o).getId());
  }

  /**
   * Exercises the setters, parsing, equality, ordering and hashing, printing each result.
   */
  public static void main(String[] args) throws Exception {
    Peak p = new Peak();
    System.out.println("Peak p=new Peak(): " + p);
    p.setId(123.04d);
    System.out.println("p.setId(123.04): " + p);
    p.setIntensity(5.6789d);
    System.out.println("p.setIntensity(5.6789): " + p);
    p.put(98.07d);
    System.out.println("p.put(98.07): " + p);
    p.put(76.05d, 4.321d);
    System.out.println("p.put(76.05,4.321): " + p);
    System.out.println("p.getId(): " + p.getId());
    System.out.println("p.getIntensity(): " + p.getIntensity());
    p.put("PEAK 50.02 3.24938 0.0 NONE");
    System.out.println("p.put(\"PEAK 50.02 3.24938 0.0 NONE\"): " + p);
        Peak p1 = new Peak();
        System.out.println("Peak p1=new Peak(): " + p1);
    p1.put(47.02d, 4.6587d);
    System.out.println("p1.put(47.02, 4.6587): " + p1);
    Peak p2 = new Peak();
    Peak p3 = new Peak();
    p2.put(50.02d, 3.24938d);
    p3.put(50.03d, 5.14780d);
    System.out.println("p2: " + p2);
    System.out.println("p3: " + p3);
    System.out.println("p.equals(p1): " + p.equals(p1));
    System.out.println("p.equals(p2): " + p.equals(p2));
    System.out.println("p.equals(p3): " + p.equals(p3));
    System.out.println("p.compareTo(p1): " + p.compareTo(p1));
    System.out.println("p.compareTo(p2): " + p.compareTo(p2));
    System.out.println("p.compareTo(p3): " + p.compareTo(p3));
    System.out.println("p.hashCode(): " + p.hashCode());
    System.out.println("p1.hashCode(): " + p1.hashCode());
    System.out.println("p2.hashCode(): " + p2.hashCode());
    System.out.println("p3.hashCode(): " + p3.hashCode());
  }
}

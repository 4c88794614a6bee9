/*
 * Mutable pair of an int X and a double Y, with ordering by X then Y, value equality and
 * comma-joined text such as "3,1.5".
 */
package com.ralvolin.utli;

/**
 * 坐标结构 X,Y。
 *
 **/
public class Int_n_Double {
  private int X = 0;
  private double Y = 0d;

  public Int_n_Double() {}

  public Int_n_Double(int x, double y) {
    X = x;
    Y = y;
  }

  public void set(int x, double y) {
    X = x;
    Y = y;
  }

  public void setX(int x) {
    X = x;
  }

  public void setY(double y) {
    Y = y;
  }

  public double[] get() {
    double[] r = new double[2];
    r[0] = (double) X;
    r[1] = Y;
    return r;
  }

  public int getX() {
    return X;
  }

  public double getY() {
    return Y;
  }

  /**
   * X decides first; only equal X values fall through to Y, so (2,1.5) against (2,3.0) gives -1.
   */
  static int compare(Int_n_Double a, Int_n_Double b) {
    if (a.getX() != b.getX()) {
      return Double.compare( (double) a.getX(), (double) b.getX());
    }
    else {
      return Double.compare(a.getY(), b.getY());
    }
  }

  public int compareTo(Object o) {
    return compare(this, (Int_n_Double) o);
  }

  public boolean equals(Object o) {
    // instanceof makes a null or foreign object return false instead of throwing.
    return o instanceof Int_n_Double && equals((Int_n_Double) o);
  }

  public boolean equals(Int_n_Double b) {
    // Uses == on Y, so a NaN Y never equals itself and 0.0 equals -0.0, unlike compare, which
    // orders them.
    if (this.X != b.X) {
      return false;
    }
    else if (this.Y != b.Y) {
      return false;
    }
    else {
      return true;
    }
  }

  public int hashCode() {
    // Hashes the sum X + Y, so equal pairs hash alike, and (1,2.0) and (2,1.0) also collide.
    long L = Double.doubleToLongBits( (double) X + Y);
    return (int) (L ^ (L >>> 32));
  }

  public String toString() {
    String str = X + "," + Y;
    return str;
  }
}

package com.ralvolin.utli;

/**
 * A pair of doubles, such as a point (x, y) of a curve.
 */
public class Double2 {
  private double X = 0d;
  private double Y = 0d;

  public Double2() {}

  public Double2(double x, double y) {
    X = x;
    Y = y;
  }

  public double getX() {
    return X;
  }

  public double getY() {
    return Y;
  }

  public void setX(double x) {
    X = x;
  }

  public void setY(double y) {
    Y = y;
  }
}

// Stand-in for JBuilder's layout library (com.borland.jbcl.layout), which no registry serves:
// only the members this program calls.
package com.borland.jbcl.layout;

/**
 * Where XYLayout places a component; a width or height of -1 means the preferred size.
 */
public class XYConstraints {
  int x;
  int y;
  int width;
  int height;

  public XYConstraints(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}

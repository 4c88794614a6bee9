// Stand-in for JBuilder's layout library (com.borland.jbcl.layout), which no registry serves:
// a small working layout with only the members this program calls.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.util.HashMap;

/**
 * Places each component at its XYConstraints.
 */
public class XYLayout implements LayoutManager2 {
  private HashMap<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

  public XYLayout() {}

  public void addLayoutComponent(Component comp, Object constraint) {
    constraints.put(comp, (XYConstraints) constraint);
  }

  public void addLayoutComponent(String name, Component comp) {}

  public void removeLayoutComponent(Component comp) {
    constraints.remove(comp);
  }

  private Dimension size(Component c, XYConstraints xy) {
    Dimension d = c.getPreferredSize();
    return new Dimension(xy.width < 0 ? d.width : xy.width, xy.height < 0 ? d.height : xy.height);
  }

  public Dimension preferredLayoutSize(Container target) {
    Dimension all = new Dimension();
    for (Component c : target.getComponents()) {
      XYConstraints xy = constraints.get(c);
      if (xy != null) {
        Dimension d = size(c, xy);
        all.width = Math.max(all.width, xy.x + d.width);
        all.height = Math.max(all.height, xy.y + d.height);
      }
    }
    return all;
  }

  public Dimension minimumLayoutSize(Container target) {
    return preferredLayoutSize(target);
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public void layoutContainer(Container target) {
    for (Component c : target.getComponents()) {
      XYConstraints xy = constraints.get(c);
      if (xy != null) {
        Dimension d = size(c, xy);
        c.setBounds(target.getInsets().left + xy.x, target.getInsets().top + xy.y, d.width, d.height);
      }
    }
  }

  public float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  public void invalidateLayout(Container target) {}
}

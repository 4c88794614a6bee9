// Stand-in for JBuilder's layout library (com.borland.jbcl.layout), which no registry serves:
// a small working layout with only the members this program calls.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Lays all children over each other, each at the container's size; the first added is on top.
 */
public class OverlayLayout2 implements LayoutManager2 {
  public OverlayLayout2() {}

  public void addLayoutComponent(Component comp, Object constraints) {}

  public void addLayoutComponent(String name, Component comp) {}

  public void removeLayoutComponent(Component comp) {}

  public Dimension preferredLayoutSize(Container target) {
    Dimension all = new Dimension();
    for (Component c : target.getComponents()) {
      Dimension d = c.getPreferredSize();
      all.width = Math.max(all.width, d.width);
      all.height = Math.max(all.height, d.height);
    }
    Insets insets = target.getInsets();
    all.width += insets.left + insets.right;
    all.height += insets.top + insets.bottom;
    return all;
  }

  public Dimension minimumLayoutSize(Container target) {
    return new Dimension(0, 0);
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public void layoutContainer(Container target) {
    Insets insets = target.getInsets();
    for (Component c : target.getComponents()) {
      c.setBounds(insets.left, insets.top, target.getWidth() - insets.left - insets.right,
                  target.getHeight() - insets.top - insets.bottom);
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

// Stand-in for JBuilder's layout library (com.borland.jbcl.layout), which no registry serves:
// a small working layout with only the members this program calls.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * Stacks the visible components from top to bottom. The alignment (0 top, 1 middle, 2 bottom)
 * places the stack in the container's height; horizontal fill stretches each component to the
 * container's width, vertical fill stretches the last one down to the bottom.
 */
public class VerticalFlowLayout extends FlowLayout {
  private boolean horizontalFill = true;
  private boolean verticalFill = false;

  public VerticalFlowLayout() {
    super(0, 5, 5);
  }

  public void setHorizontalFill(boolean fill) {
    horizontalFill = fill;
  }

  public void setVerticalFill(boolean fill) {
    verticalFill = fill;
  }

  public Dimension preferredLayoutSize(Container target) {
    return layoutSize(target, true);
  }

  public Dimension minimumLayoutSize(Container target) {
    return layoutSize(target, false);
  }

  private Dimension layoutSize(Container target, boolean preferred) {
    synchronized (target.getTreeLock()) {
      int width = 0;
      int height = 0;
      int count = 0;
      for (int i = 0; i < target.getComponentCount(); i++) {
        Component c = target.getComponent(i);
        if (c.isVisible()) {
          Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
          width = Math.max(width, d.width);
          height += d.height;
          count++;
        }
      }
      if (count > 0) {
        height += (count - 1) * getVgap();
      }
      Insets insets = target.getInsets();
      return new Dimension(width + insets.left + insets.right + 2 * getHgap(),
                           height + insets.top + insets.bottom + 2 * getVgap());
    }
  }

  public void layoutContainer(Container target) {
    synchronized (target.getTreeLock()) {
      Insets insets = target.getInsets();
      int width = target.getWidth() - insets.left - insets.right - 2 * getHgap();
      int bottom = target.getHeight() - insets.bottom - getVgap();
      int height = 0;
      Component last = null;
      for (int i = 0; i < target.getComponentCount(); i++) {
        Component c = target.getComponent(i);
        if (c.isVisible()) {
          if (last != null) {
            height += getVgap();
          }
          height += c.getPreferredSize().height;
          last = c;
        }
      }
      int y = insets.top + getVgap();
      int free = bottom - y - height;
      if (!verticalFill && free > 0) {
        y += getAlignment() == 1 ? free / 2 : getAlignment() == 2 ? free : 0;
      }
      for (int i = 0; i < target.getComponentCount(); i++) {
        Component c = target.getComponent(i);
        if (c.isVisible()) {
          Dimension d = c.getPreferredSize();
          int w = horizontalFill ? width : Math.min(d.width, width);
          int h = (verticalFill && c == last) ? Math.max(d.height, bottom - y) : d.height;
          c.setBounds(insets.left + getHgap(), y, w, h);
          y += h + getVgap();
        }
      }
    }
  }
}

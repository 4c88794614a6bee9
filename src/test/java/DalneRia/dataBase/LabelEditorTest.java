/*
 * Drives a LabelEditor opened on the first of three labels in a data set attached to a Sparky 2D
 * view. Each click runs on the event thread, and the asserts check which label the editor shows
 * and the lock status it sets. They also check the list order left by each sort, the refresh on
 * window activation, the view combo's None choice, and that OK writes the text back and disposes
 * the editor.
 */
package DalneRia.dataBase;

import static DalneRia.SpectrumFixture.attachDataSet;
import static DalneRia.SpectrumFixture.disposeWindows;
import static DalneRia.SpectrumFixture.newFrame;
import static DalneRia.SpectrumFixture.onEdt;
import static DalneRia.SpectrumFixture.openView;
import static DalneRia.SpectrumFixture.writeSparky2D;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Collections;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.Timeout;

/**
 * The LabelEditor opened on a view's label: navigation, lock, search and sort menus, view combo,
 * window activation and OK.
 */
public class LabelEditorTest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);

  /**
   * Held in a field because the editor is built inside a Runnable on the event thread and then
   * read by the test thread.
   */
  private LabelEditor ed;

  /**
   * JUnit runs this after each test, failing or not, so the frame and editor don't linger into the
   * next test.
   */
  @After
  public void closeWindows() throws Exception {
    disposeWindows();
  }

  /**
   * doClick(0) presses and releases the button with no pause, on the event thread where Swing
   * expects the action to run.
   */
  private static void click(final AbstractButton b) throws Exception {
    onEdt(new Runnable() {
      public void run() {
        b.doClick(0);
      }
    });
  }

  /**
   * Labels A, B and C go in at X 2, 4 and 6 with Y fixed at 120, in that order, so A comes first
   * both by insertion and by shift 1.
   */
  private static Label label(DataSet ds, String text, double x) {
    Label l = new Label();
    l.setDimensionCount(2);
    l.setPosition(1, x);
    l.setPosition(2, 120.0);
    l.setLabel(text);
    ds.addLabel(l);
    return l;
  }

  @Test
  public void editorButtonsMenusAndComboWorkOnTheDataset() throws Exception {
    final OverAllControlFrame frame = newFrame();
    final SpectrumView sv = openView(frame, writeSparky2D());
    DataSet ds = attachDataSet(sv, "labels");
    final Label l1 = label(ds, "A", 2.0);
    Label l2 = label(ds, "B", 4.0);
    Label l3 = label(ds, "C", 6.0);
    onEdt(new Runnable() {
      public void run() {
        ed = new LabelEditor(l1, sv);
        ed.refresh();
        ed.setVisible(true);
      }
    });

    click(ed.nextB);
    assertSame(l2, ed.getLabel());
    click(ed.previousB);
    assertSame(l1, ed.getLabel());
    click(ed.previousB); // wraps to the last label
    assertSame(l3, ed.getLabel());
    // Only C gets status 1 here, so the menu items below that look for locked labels can reach C
    // alone.
    click(ed.lockB);
    assertEquals(1, l3.getStatus());

    click(ed.jMenuItem1); // first
    assertSame(l1, ed.getLabel());
    click(ed.jMenuItem6); // last
    assertSame(l3, ed.getLabel());
    click(ed.jMenuItem4); // first unlocked
    assertSame(l1, ed.getLabel());
    click(ed.jMenuItem8); // next locked
    assertSame(l3, ed.getLabel());
    click(ed.jMenuItem7); // first locked
    assertSame(l3, ed.getLabel());
    click(ed.jMenuItem5); // next unlocked after the last: none, unchanged
    assertSame(l3, ed.getLabel());

    // Reversing puts C at index 0, so finding A there afterwards shows that the sort reordered the
    // data set's list itself.
    Collections.reverse(ds.getLabelList());
    click(ed.jMenuItem14); // sort by ID
    assertSame(l1, ds.getLabelList().get(0));
    Collections.reverse(ds.getLabelList());
    click(ed.jMenuItem19); // sort by shift 1
    assertSame(l1, ds.getLabelList().get(0));

    // Activation refreshes the fields from the label set behind the editor's back.
    ed.setLabel(l2);
    // Calls every registered window listener directly instead of activating the window, so the
    // refresh does not depend on the window getting focus.
    onEdt(new Runnable() {
      public void run() {
        for (WindowListener wl : ed.getWindowListeners()) {
          wl.windowActivated(new WindowEvent(ed, WindowEvent.WINDOW_ACTIVATED));
        }
      }
    });
    assertEquals("B", ed.labelTF.getText());

    onEdt(new Runnable() {
      public void run() {
        ed.viewCB.setSelectedItem("None");
      }
    });
    assertNull(ed.getView());

    onEdt(new Runnable() {
      public void run() {
        ed.labelTF.setText("NH");
      }
    });
    // The field was set to NH just before, so OK must copy that text into l2, the editor's current
    // label, and dispose the window, which makes isDisplayable false.
    click(ed.okB);
    assertEquals("NH", l2.getLabel());
    assertFalse(ed.isDisplayable());
  }
}

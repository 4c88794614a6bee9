/*
 * Draws a transparent overlay on top of a spectrum plot and turns mouse gestures on it into
 * crosshairs, selection, item dragging and zooming. A press records startPoint and, for the left
 * button, select() picks the mark region under the cursor and decides whether the drag will move
 * items (isMove, movingType). Each drag updates endPoint and hands the pixel offset to the
 * ViewSpectrumPanel as a preview. Release then applies the ppm shift to the linked peaks, labels
 * or grids, toggles every region inside the drawn box, or zooms to the middle-button box, and
 * resets the gesture to (-1,-1). Cursor positions also go to the axis panels, the status bar and
 * the project's synchronize manager.
 */
package DalneRia.spectrumInterface.viewpanel;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.dataHandle.Spectrum;
import DalneRia.overallControl.LogRecord;
import DalneRia.overallControl.SpectrumSynchronizeManager;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JPanel;

public class ViewSkinPanel extends JPanel {

    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Pixel position of the crosshair lines. The object is mutated in place by setCrosshairs, and
     * any negative or out-of-bounds coordinate hides the lines because paint only draws inside the
     * panel.
     */
    private Point crosshairs;
    /**
     * Held as Object and cast back to SpectrumView on every access; the only setter accepts a
     * SpectrumView, so the cast holds.
     */
    private Object spectrumview = null;
    /**
     * Pixel corners of the current press-drag gesture. (-1,-1) means no gesture, and equal points
     * mean pressed but not yet dragged; mouseMoved uses that equality to decide whether crosshairs
     * show.
     */
    private Point startPoint, endPoint;
    /**
     * True when the current press landed on a region whose drag moves items instead of drawing a
     * selection box.
     */
    private boolean isMove = false;
    /**
     * Type code of the pressed region; on release only selected regions of this type move, with 4
     * and 5 treated as one group.
     */
    private int movingType = 0;
    /**
     * Crosshair readouts in ppm formatted to three decimals, empty while the matching coordinate
     * is negative.
     */
    private String xMark, yMark;
    /**
     * Pixel x of each vertical reference line; xalias holds the label for the same index, and
     * paint indexes both arrays together.
     */
    int[] xlines = null;
    String[] xalias = null;
    /**
     * Pixel y of each horizontal reference line, paired index for index with yalias.
     */
    int[] ylines = null;
    String[] yalias = null;
    /**
     * Type 4 and 5 regions found under the press point by select(); they are selected and moved as
     * one group.
     */
    private ArrayList<MarkRegion> moving_grids = null;
    private MarkRegion movingItem = null;

    /**
     * All three points start at (-1,-1) so that paint draws no box and no crosshair and mouseMoved
     * sees no gesture in progress. Exceptions from jbInit are printed, not thrown.
     */
    public ViewSkinPanel(SpectrumView sv) {
        this.crosshairs = new Point(-1, -1);
        this.startPoint = new Point(-1, -1);
        this.endPoint = new Point(-1, -1);
        this.xMark = "";
        this.yMark = "";
        this.setSpectrumView(sv);
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(this.borderLayout1);
        // Non-opaque so the spectrum drawn beneath stays visible and only the overlay lines are
        // painted over it.
        this.setOpaque(false);
        this.addMouseListener(new ViewSkinPanel_this_mouseAdapter(this));
        this.addMouseMotionListener(new ViewSkinPanel_this_mouseMotionAdapter(this));
        this.setForeground(Color.white);
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        SpectrumParameters par = this.getSpectrumView().getSpectrumparameters();
        if (this.xlines != null || this.ylines != null) {
            // reference lines are drawn in a darker shade of the crosshairs colour
            Color c = this.getSpectrumView().getSpectrumparameters().getCrosshairsColor();
            // Each channel is lowered by 100 and clamped at 0, e.g. a crosshair colour (255,80,0)
            // gives reference lines in (155,0,0).
            int cr = c.getRed() - 100;
            int cg = c.getGreen() - 100;
            int cb = c.getBlue() - 100;
            if (cr < 0) {
                cr = 0;
            }
            if (cg < 0) {
                cg = 0;
            }
            if (cb < 0) {
                cb = 0;
            }
            g.setColor(new Color(cr, cg, cb));
        }
        if (this.xlines != null) {
            int x;
            for (int i = 0; i < xlines.length; i++) {
                x = xlines[i];
                // Lines outside the panel are skipped; each label is drawn 2 px right of its line,
                // just above the bottom edge.
                if (x >= 0 && x <= this.getWidth()) {
                    g.drawLine(x, 0, x, this.getHeight());
                    g.drawString(this.xalias[i], x + 2, this.getHeight() - 2);
                }
            }
        }
        if (this.ylines != null) {
            int y;
            for (int i = 0; i < ylines.length; i++) {
                y = ylines[i];
                if (y >= 0 && y <= this.getHeight()) {
                    g.drawLine(0, y, this.getWidth(), y);
                    // The 1x1 image only supplies a FontRenderContext for measuring the label in
                    // the label font, so the label can end 2 px from the right edge and sit 2 px
                    // above its line.
                    BufferedImage image = new BufferedImage(1, 1,
                            BufferedImage.TYPE_3BYTE_BGR);
                    Rectangle2D r2d = par.getLabelFont().getStringBounds(this.yalias[i], image.createGraphics().getFontRenderContext());
                    int lw = (int) r2d.getWidth();
                    g.drawString(this.yalias[i], this.getWidth() - lw - 2, y - 2);
                }
            }
        }
        // The crosshairs are drawn after the reference lines in the full colour so they appear on
        // top.
        g.setColor(this.getSpectrumView().getSpectrumparameters().getCrosshairsColor());
        if (this.crosshairs != null) {
            int x, y;
            x = this.crosshairs.x;
            y = this.crosshairs.y;
            if (x >= 0 && x <= this.getWidth() && y >= 0 && y <= this.getHeight()) {
                g.drawLine(x, 0, x, this.getHeight());
                g.drawLine(0, y, this.getWidth(), y);
                // The ppm readouts beside the crosshairs are drawn only in the simple layout.
                if (par.isSimpleLayout()) {
                    BufferedImage image = new BufferedImage(1, 1,
                            BufferedImage.TYPE_3BYTE_BGR);
                    Rectangle2D r2d = par.getLabelFont().getStringBounds(this.yMark, image.createGraphics().getFontRenderContext());
                    int lw = (int) r2d.getWidth();
                    g.drawString(this.xMark, x + 2, this.getHeight() - 2);
                    g.drawString(this.yMark, this.getWidth() - lw - 2, y - 2);
                }
            }
        }
        // The selection box is drawn only while a gesture started at positive coordinates and is
        // not a move drag. The corners are normalised, e.g. start (50,40) and end (20,70) give
        // x=20, y=40, w=30, h=30.
        if (this.startPoint.x > 0 && this.startPoint.y > 0 && !this.isMove) {
            int x, y, w, h;
            x = this.startPoint.x;
            y = this.startPoint.y;
            w = StrictMath.abs(this.endPoint.x - this.startPoint.x);
            h = StrictMath.abs(this.endPoint.y - this.startPoint.y);
            if (this.endPoint.x < x) {
                x = this.endPoint.x;
            }
            if (this.endPoint.y < y) {
                y = this.endPoint.y;
            }
            g.drawRect(x, y, w, h);
            ViewSpectrumPanel vsp = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
            MarkRegion mr;
            // Regions touching the box (inclusive edges) are outlined, which previews what
            // mouseReleased will toggle with the same test.
            for (int i = 0; i < vsp.getMarkRegions().size(); i++) {
                mr = vsp.getMarkRegions().get(i);
                if (mr.getX() <= x + w && mr.getX2() >= x && mr.getY() <= y + h && mr.getY2() >= y) {
                    g.drawRect(mr.getX(), mr.getY(), mr.getWidth(), mr.getHeight());
                }
            }
        }
    }

    /**
     * Resets gesture and reference-line state but does not repaint; xMark, yMark and movingType
     * keep their values.
     */
    public void clear() {
        this.crosshairs = new Point(-1, -1);
        this.startPoint = new Point(-1, -1);
        this.endPoint = new Point(-1, -1);
        this.isMove = false;
        this.xlines = null;
        this.xalias = null;
        this.ylines = null;
        this.yalias = null;
    }

    public void setSpectrumView(SpectrumView spectrumView) {
        this.spectrumview = spectrumView;
    }

    public SpectrumView getSpectrumView() {
        return (SpectrumView) this.spectrumview;
    }

    /**
     * Updates the existing Point, so references returned by getCrosshairs see the change. Each
     * non-negative coordinate is converted to ppm through the view panel; a negative coordinate
     * blanks that readout.
     */
    public void setCrosshairs(int x, int y) {
        this.crosshairs.setLocation(x, y);
        ViewSpectrumPanel vsp = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
        if (x < 0) {
            this.xMark = "";
        } else {
            this.xMark = String.format("%.3f", vsp.calcXPPM(x));
        }
        if (y < 0) {
            this.yMark = "";
        } else {
            this.yMark = String.format("%.3f", vsp.calcYPPM(y));
        }
    }

    public void setCrosshairs(Point p) {
        this.setCrosshairs(p.x, p.y);
    }

    /**
     * Stores the given Point itself; the handlers in this class always pass a fresh Point.
     */
    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    public void setXMark(String xMark) {
        this.xMark = xMark;
    }

    public void setYMark(String yMark) {
        this.yMark = yMark;
    }

    public Point getCrosshairs() {
        return this.crosshairs;
    }

    public Point getStartPoint() {
        return this.startPoint;
    }

    public Point getEndPoint() {
        return this.endPoint;
    }

    public String getXMark() {
        return this.xMark;
    }

    public String getYMark() {
        return this.yMark;
    }

    /**
     * Converts each ppm to a pixel x with calcXPoint at call time, so the lines stay at those
     * pixels until this is called again. alias needs at least as many entries as ppms, otherwise
     * alias.get throws.
     */
    public void drawXlines(ArrayList<Double> ppms, ArrayList<Double> alias) {

        int n = ppms.size();
        int x, i;
        if (n == 0) {
            this.xlines = null;
            this.xalias = null;
        }
        this.xlines = new int[n];
        this.xalias = new String[n];
        for (i = 0; i < ppms.size(); i++) {
            x = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().calcXPoint(ppms.get(i));
            this.xlines[i] = x;
            this.xalias[i] = String.format("%.3f", alias.get(i));
        }
        this.repaint();
    }

    /**
     * Same as drawXlines for the Y axis, using calcYPoint; pixel positions are fixed when called.
     */
    public void drawYlines(ArrayList<Double> ppms, ArrayList<Double> alias) {

        int n = ppms.size();
        int y, i;
        if (n == 0) {
            this.ylines = null;
            this.yalias = null;
        }
        this.ylines = new int[n];
        this.yalias = new String[n];
        for (i = 0; i < ppms.size(); i++) {
            y = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().calcYPoint(ppms.get(i));
            this.ylines[i] = y;
            this.yalias[i] = String.format("%.3f", alias.get(i));
        }
        this.repaint();
    }

    /**
     * Reports the cursor's ppm on every dimension of this view's spectrum to the project's
     * SpectrumSynchronizeManager, keyed by view id, the dimension's original FID index and its
     * width. Nothing is sent when no spectrum is loaded.
     */
    public void synchronize(double xppm, double yppm) {
        long spid = this.getSpectrumView().getID();
        int wid;
        double width;
        SpectrumParameters par = this.getSpectrumView().getSpectrumparameters();
        Spectrum sp = par.getSpectrum();
        if (sp == null) {
            return;
        }
        SpectrumSynchronizeManager ssm = this.getSpectrumView().getProject().getSynchronizeManager();
        // -9999 marks a position outside the spectrum range
        if (xppm < sp.getDimX().getLowLimit() || xppm > sp.getDimX().getUpLimit()) {
            xppm = -9999;
        }
        // The existing comment covers -9999 for out-of-range values; each dimension is sent
        // separately, X first, then Y.
        wid = sp.getDimX().getOrigFID();
        width = sp.getDimX().getWidth();
        ssm.synchronizeMovement(spid, wid, xppm, width, false);
        if (yppm < sp.getDimY().getLowLimit() || yppm > sp.getDimY().getUpLimit()) {
            yppm = -9999;
        }
        wid = sp.getDimY().getOrigFID();
        width = sp.getDimY().getWidth();
        ssm.synchronizeMovement(spid, wid, yppm, width, false);
        double zppm = -9999;
        double appm = -9999;
        // Z and A report the current plane's ppm from the plot data only while both X and Y are in
        // range; otherwise they report -9999 too.
        if (xppm > -9990 && yppm > -9990) {
            if (sp.getDimensionCount() >= 3) {
                zppm = par.getPlotData().getZppm();
            }
            if (sp.getDimensionCount() >= 4) {
                appm = par.getPlotData().getAppm();
            }
        }
        if (sp.getDimensionCount() >= 3) {
            wid = sp.getDimZ().getOrigFID();
            width = sp.getDimZ().getWidth();
            ssm.synchronizeMovement(spid, wid, zppm, width, false);
        }
        if (sp.getDimensionCount() >= 4) {
            wid = sp.getDimA().getOrigFID();
            width = sp.getDimA().getWidth();
            ssm.synchronizeMovement(spid, wid, appm, width, false);
        }

    }

    /**
     * Hit-tests the press point stored in startPoint, not the event coordinates, so startPoint
     * must be set before the call, as mousePressed does.
     */
    public void select(MouseEvent e) {
        ViewSpectrumPanel vmp = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
        MarkRegion mr;
        int x = this.startPoint.x;
        int y = this.startPoint.y;
        ArrayList<MarkRegion> mrs = new ArrayList<MarkRegion>();
        for (int i = 0; i < vmp.getMarkRegions().size(); i++) {
            mr = vmp.getMarkRegions().get(i);
            // Inclusive bounds test; overlapping regions can all match, and every match is
            // collected.
            if (x >= mr.getX() && x <= mr.getX2() && y >= mr.getY() && y <= mr.getY2()) {
                mrs.add(mr);
            }
        }
        MarkRegion target = null;

        // Move state is cleared on each press so a previous drag cannot carry over.
        this.isMove = false;
        this.movingType = 0;
        // A press on empty space without Ctrl clears all selections in the dataset; with Ctrl the
        // selection is left as it is.
        if (mrs.size() == 0) {
            if (!e.isControlDown()) {
                if (this.getSpectrumView().getSpectrumparameters().getDataset() != null) {
                    this.getSpectrumView().getSpectrumparameters().getDataset().deselectAll();
                }
                this.getSpectrumView().getSpectrumcontrolpanel().markRefresh();
            }
            return;
        }

        // pick the region under the cursor by type priority: 3, 2, selected 1, grids 4/5, then anything
        if (target == null) {
            // The first type 3 match is taken, but any later selected one replaces it, so the last
            // selected label in list order wins if one exists.
            for (int i = 0; i < mrs.size(); i++) {
                mr = mrs.get(i);
                if (mr.getType() == 3) {
                    if (target == null) {
                        target = mr;
                    } else {
                        if (mr.isSelected()) {
                            target = mr;
                        }
                    }
                }
            }
        }

        if (target == null) {
            for (int i = 0; i < mrs.size(); i++) {
                mr = mrs.get(i);
                if (mr.getType() == 2) {
                    if (target == null) {
                        target = mr;
                    } else {
                        if (mr.isSelected()) {
                            target = mr;
                        }
                    }
                }
            }
        }

        if (target == null) {

            // A type 1 region is picked here only if it is already selected; the last such one
            // wins.
            for (int i = 0; i < mrs.size(); i++) {
                mr = mrs.get(i);
                if (mr.isSelected() && mr.getType() == 1) {
                    target = mr;
                }
            }
        }

        // Rebuilt on each press and filled only when no type 3, type 2 or selected type 1 region
        // matched, so it stays empty otherwise.
        this.moving_grids = new ArrayList<MarkRegion>();
        if (target == null) {
            for (int i = 0; i < mrs.size(); i++) {
                mr = mrs.get(i);
                if (mr.getType() == 4 || mr.getType() == 5) {
                    this.moving_grids.add(mr);
                    if (target == null) {
                        target = mr;
                    } else {
                        if (mr.isSelected()) {
                            target = mr;
                        }
                    }
                }
            }
        }

        if (target == null) {

            // Fallback: the first hit by default, replaced by the last unselected type 1 region,
            // if any.
            target = mrs.get(0);

            for (int i = 0; i < mrs.size(); i++) {
                mr = mrs.get(i);
                if (!mr.isSelected() && mr.getType() == 1) {
                    target = mr;
                }
            }
        }

        if (target == null) {
            return;
        }

        // Ctrl toggles only the target and logs it; no move starts.
        if (e.isControlDown()) {
            if (target.isSelected()) {
                target.deselect();
                this.getSpectrumView().getProject().addLog(new LogRecord(MarkRegion.TYPE[target.getType()] + " : " + target.getLink().getID() + " deselected.", 1));
            } else {
                target.select();
                this.getSpectrumView().getProject().addLog(new LogRecord(MarkRegion.TYPE[target.getType()] + " : " + target.getLink().getID() + " selected.", 1));
            }
            this.getSpectrumView().getSpectrumcontrolpanel().markRefresh();
            return;
        }
        // For an unselected target, everything is deselected first, then the target, or every grid
        // under the cursor, is selected and logged. Non-type-1 targets start moving at once, but
        // an unselected peak only becomes selected here, so its drag draws a selection box; moving
        // a peak needs a press on it once it is already selected.
        if (!target.isSelected()) {
            this.getSpectrumView().getSpectrumparameters().getDataset().deselectAll();
            if (target.getType() != 4 && target.getType() != 5) {
                target.select();
                this.getSpectrumView().getProject().addLog(new LogRecord(MarkRegion.TYPE[target.getType()] + " : " + target.getLink().getID() + " selected.", 1));
            } else {
                for (int i = 0; i < this.moving_grids.size(); i++) {
                    mr = this.moving_grids.get(i);
                    mr.select();
                    this.getSpectrumView().getProject().addLog(new LogRecord(MarkRegion.TYPE[mr.getType()] + " : " + mr.getLink().getID() + " selected.", 1));
                }
            }
            if (target.getType() != 1) {
                this.isMove = true;
                this.movingType = target.getType();
            }
            this.getSpectrumView().getSpectrumcontrolpanel().markRefresh();
            return;
        } else {
            if (!target.isSelected()) {
                return;
            }

            // Unselected grids under the cursor join the selection, so crossing grid lines move
            // together.
            if (target.getType() == 4 || target.getType() == 5) {
                for (int i = 0; i < this.moving_grids.size(); i++) {
                    mr = this.moving_grids.get(i);
                    if (!mr.isSelected()) {
                        mr.select();
                        this.getSpectrumView().getProject().addLog(new LogRecord(MarkRegion.TYPE[mr.getType()] + " : " + mr.getLink().getID() + " selected.", 1));
                    }
                }
            }

            // Any already selected target starts a move, including type 1.
            this.isMove = true;
            this.movingType = target.getType();
            return;
        }
    }

    public void this_mouseMoved(MouseEvent e) {
        ViewSpectrumPanel vsp = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
        ArrayList<Integer> xpixs = new ArrayList<Integer>();
        ArrayList<Integer> ypixs = new ArrayList<Integer>();
        ArrayList<Double> xppms = new ArrayList<Double>();
        ArrayList<Double> yppms = new ArrayList<Double>();
        // The cursor is always the first float mark on each axis. While a gesture is in progress
        // and the cursor differs from the start point on both axes, the start point is added as a
        // second mark.
        double xppm = -999, yppm = -999;
        xpixs.add(e.getX());
        xppm = vsp.calcXPPM(e.getX());
        xppms.add(xppm);
        ypixs.add(e.getY());
        yppm = vsp.calcYPPM(e.getY());
        yppms.add(yppm);

        // Crosshairs show only while no drag is in progress, i.e. start equals end; during a drag
        // they are hidden.
        if (this.startPoint.x == this.endPoint.x && this.startPoint.y == this.endPoint.y) {
            this.setCrosshairs(e.getX(), e.getY());
        } else {
            this.setCrosshairs(-1, -1);
        }
        if (this.startPoint.x > 0 && this.startPoint.y > 0) {
            int x = this.startPoint.x;
            int y = this.startPoint.y;
            if (x != e.getX() && y != e.getY()) {
                xpixs.add(x);
                xppms.add(vsp.calcXPPM(x));
                ypixs.add(y);
                yppms.add(vsp.calcYPPM(y));
            }
        }
        if (xpixs.size() > 0) {
            this.getSpectrumView().getSpectrumcontrolpanel().getXAxisScalePanel().drawFloatmark(xpixs, xppms);
            this.getSpectrumView().getSpectrumcontrolpanel().getYAxisScalePanel().drawFloatmark(ypixs, yppms);
        } else {
            this.this_mouseExited(e);
        }
        this.getSpectrumView().getSpectrumcontrolpanel().getStatusBarPanel().setCursor(e.getX(), e.getY());
        this.repaint();
        // The raw ppm values are passed on; synchronize replaces out-of-range ones with -9999.
        this.synchronize(xppm, yppm);
    }

    /**
     * Hides the crosshairs, clears the axis float marks and the status-bar position, and tells
     * linked views -9999 on every dimension.
     */
    public void this_mouseExited(MouseEvent e) {
        this.setCrosshairs(-1, -1);
        this.getSpectrumView().getSpectrumcontrolpanel().getStatusBarPanel().setCursor(-1, -1);
        this.getSpectrumView().getSpectrumcontrolpanel().getXAxisScalePanel().cleanFloatmark();
        this.getSpectrumView().getSpectrumcontrolpanel().getYAxisScalePanel().cleanFloatmark();
        this.repaint();
        this.getSpectrumView().getSpectrumcontrolpanel().getStatusBarPanel().setCursor(-1, -1);
        this.synchronize(-9999, -9999);
    }

    public void this_mouseClicked(MouseEvent e) {

        // The control panel handles the click first; a right click then also opens the popup menu
        // at the click position.
        this.getSpectrumView().getSpectrumcontrolpanel().SpectrumControlPanel_mouseClicked(e);
        if (e.getButton() == MouseEvent.BUTTON3) {
            RightClickMenu rcm = new RightClickMenu(this.getSpectrumView());
            rcm.viewPopup(this, e.getX(), e.getY());
        }
    }

    public void this_mousePressed(MouseEvent e) {

        // Both points are set to the press position so start equals end until a drag. Every button
        // records the start, which the middle-button zoom box also needs, but only the left button
        // runs selection.
        this.setStartPoint(new Point(e.getX(), e.getY()));
        this.setEndPoint(new Point(e.getX(), e.getY()));
        if (e.getButton() == MouseEvent.BUTTON1) {
            this.select(e);
        }
    }

    public void this_mouseDragged(MouseEvent e) {
        ViewSpectrumPanel vsp = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
        // endPoint is updated before mouseMoved so the crosshair hiding and the float marks use
        // the new end.
        this.setEndPoint(e.getPoint());
        this.this_mouseMoved(e);
        if (isMove) {
            // The pixel offset only previews the move in the view panel; no data changes until
            // release. E.g. start (100,50) and end (130,40) give a shift of (30,-10).
            int shiftx = this.endPoint.x - this.startPoint.x;
            int shifty = this.endPoint.y - this.startPoint.y;
            vsp.setDragShift(new Point(shiftx, shifty));
            vsp.setDragItemType(this.movingType);
            vsp.repaint();
        }
        if ((e.getModifiersEx() & MouseEvent.BUTTON2_DOWN_MASK) != 0) {
            this.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
        }
        // Sent after mouseMoved reported the real position, so linked views end up with -9999
        // while dragging.
        this.synchronize(-9999, -9999);
    }

    public void this_mouseReleased(MouseEvent e) {
        ViewSpectrumPanel vsp = this.getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        Spectrum spectrum = this.getSpectrumView().getSpectrumparameters().getSpectrum();
        // The axis labels are empty when no spectrum is loaded; they are used only in log text.
        String xlabel = spectrum == null ? "" : spectrum.getDimX().getLabel();
        String ylabel = spectrum == null ? "" : spectrum.getDimY().getLabel();
        // Applies a move only for a left-button drag that actually changed position.
        if (e.getButton() == MouseEvent.BUTTON1 && isMove
                && (this.getStartPoint().x != this.getEndPoint().x || this.getStartPoint().y != this.getEndPoint().y)) {
            ArrayList<LogRecord> logs = new ArrayList<LogRecord>();
            double xppmshift, yppmshift;
            logs.add(new LogRecord("item move", 1));
            // The shift is the ppm difference between the end and start pixels, so it holds for
            // any axis scale or direction. E.g. if the end maps to 7.95 and the start to 8.10, the
            // shift is -0.15 and a peak at 8.05 moves to 7.90.
            xppmshift = vsp.calcXPPM(this.getEndPoint().x) - vsp.calcXPPM(this.getStartPoint().x);
            yppmshift = vsp.calcYPPM(this.getEndPoint().y) - vsp.calcYPPM(this.getStartPoint().y);
            // The original FID indices of the displayed X and Y dimensions select which
            // coordinates of the linked objects change.
            int xfid = this.getSpectrumView().getSpectrumparameters().getSpectrum().getDimX().getOrigFID();
            int yfid = this.getSpectrumView().getSpectrumparameters().getSpectrum().getDimY().getOrigFID();
            Peak p;
            MarkRegion mr;
            String str = "";
            ArrayList<MarkRegion> mrs = vsp.getMarkRegions();
            double xorg, yorg, xppm, yppm;
            for (int i = 0; i < mrs.size(); i++) {
                mr = mrs.get(i);
                // grids of both orientations move together
                if (mr.isSelected() && (mr.getType() == movingType
                        || mr.getType() == 4 && movingType == 5
                        || mr.getType() == 5 && movingType == 4)) {
                    // Types 1 and 3 move the linked item's own position on both axes.
                    if (mr.getType() == 3 || mr.getType() == 1) {
                        xorg = mr.getLink().getPosition(xfid);
                        yorg = mr.getLink().getPosition(yfid);
                        xppm = xorg + xppmshift;
                        yppm = yorg + yppmshift;
                        // Positional arguments put each axis label before its values, e.g. labels
                        // "X","Y" give "from (X=8.050,Y=1.200) to (X=7.900,Y=1.200).".
                        str = String.format("from (%5$s=%1$.3f,%6$s=%2$.3f) to (%5$s=%3$.3f,%6$s=%4$.3f).", xorg, yorg, xppm, yppm, xlabel, ylabel);
                        mr.getLink().setPosition(xfid, xppm);
                        mr.getLink().setPosition(yfid, yppm);
                        if (mr.getType() == 1) {
                            logs.add(new LogRecord("Peak : " + mr.getLink().getID() + " moved " + str, 2));
                        }
                        if (mr.getType() == 3) {
                            logs.add(new LogRecord("Label : " + mr.getLink().getID() + " moved " + str, 2));
                        }
                    }
                    // Type 2 moves the peak's label position, not the peak; its link must be a
                    // Peak for the cast.
                    if (mr.getType() == 2) {
                        p = (Peak) mr.getLink();
                        xorg = p.getLabelPosition(xfid);
                        yorg = p.getLabelPosition(yfid);
                        xppm = xorg + xppmshift;
                        yppm = yorg + yppmshift;
                        str = String.format("from (%5$s=%1$.3f,%6$s=%2$.3f) to (%5$s=%3$.3f,%6$s=%4$.3f).", xorg, yorg, xppm, yppm, xlabel, ylabel);
                        p.setLabelPosition(xfid, xppm);
                        p.setLabelPosition(yfid, yppm);
                        logs.add(new LogRecord("Label of Peak : " + mr.getLink().getID() + " moved " + str, 2));
                    }

                    // Type 4 grids change only their Y position and type 5 only X, so each moves
                    // along one axis.
                    if (mr.getType() == 4) {
                        yorg = mr.getLink().getPosition(yfid);
                        yppm = yorg + yppmshift;
                        str = String.format("from (%3$s=%1$.3f) to (%3$s=%2$.3f).", yorg, yppm, ylabel);
                        mr.getLink().setPosition(yfid, yppm);
                        logs.add(new LogRecord("Grid : " + mr.getLink().getID() + " moved " + str, 2));
                    }
                    if (mr.getType() == 5) {
                        xorg = mr.getLink().getPosition(xfid);
                        xppm = xorg + xppmshift;
                        str = String.format("from (%3$s=%1$.3f) to (%3$s=%2$.3f).", xorg, xppm, xlabel);
                        mr.getLink().setPosition(xfid, xppm);
                        logs.add(new LogRecord("Grid : " + mr.getLink().getID() + " moved " + str, 2));
                    }
                }
            }

            // Rebuilds the region rectangles from the new positions.
            vsp.refreshMark();
            // logs[0] is a placeholder, so num counts moved items, e.g. 3 gives "3 items have been
            // moved."; nothing is logged when none moved.
            int num = logs.size() - 1;
            if (num == 1) {
                logs.set(0, new LogRecord(num + " item has been moved.", 1));
            }
            if (num > 1) {
                logs.set(0, new LogRecord(num + " items have been moved.", 1));
            }
            if (num > 0) {
                this.getSpectrumView().getProject().addLog(logs);
            }
        }

        // A left-button drag that was not a move toggles every region touching the box.
        if (e.getButton() == MouseEvent.BUTTON1 && !isMove
                && (this.getStartPoint().x != this.getEndPoint().x || this.getStartPoint().y != this.getEndPoint().y)) {

            ArrayList<LogRecord> logs = new ArrayList<LogRecord>();
            logs.add(new LogRecord("item select", 1));
            DataSet ds = this.getSpectrumView().getSpectrumparameters().getDataset();
            // Without Ctrl all selections are cleared first, and marks are refreshed only if
            // deselectAll returns nonzero. With Ctrl the box toggles regions on top of the current
            // selection.
            if (!e.isControlDown()) {
                if (ds != null) {
                    if (ds.deselectAll() != 0) {
                        this.getSpectrumView().getSpectrumcontrolpanel().markRefresh();
                    }
                }
            }
            int x, y, w, h;
            MarkRegion mr;
            x = this.startPoint.x;
            y = this.startPoint.y;
            // Same corner normalisation and overlap test as paint, so the result matches the
            // outlined preview.
            w = StrictMath.abs(this.endPoint.x - this.startPoint.x);
            h = StrictMath.abs(this.endPoint.y - this.startPoint.y);

            if (this.endPoint.x < x) {
                x = this.endPoint.x;
            }
            if (this.endPoint.y < y) {
                y = this.endPoint.y;
            }
            ArrayList<MarkRegion> mrs = vsp.getMarkRegions();
            int selectcount = 0;
            int deselectcount = 0;
            for (int i = 0; i < mrs.size(); i++) {
                mr = mrs.get(i);
                if (mr.getX() <= x + w && mr.getX2() >= x && mr.getY() <= y + h && mr.getY2() >= y) {
                    if (!mr.isSelected()) {
                        mr.select();
                        selectcount++;
                        logs.add(new LogRecord(MarkRegion.TYPE[mr.getType()] + " : " + mr.getLink().getID() + " selected.", 2));
                    } else {
                        if (mr.isSelected()) {
                            mr.deselect();
                            deselectcount++;
                            logs.add(new LogRecord(MarkRegion.TYPE[mr.getType()] + " : " + mr.getLink().getID() + " deselected.", 2));
                        }
                    }
                }
                vsp.repaint();
            }
            // Builds the summary header; if nothing was toggled, logs holds only the header and
            // nothing is logged.
            String logstr = "";
            if (selectcount > 0) {
                if (selectcount == 1) {
                    logstr += selectcount + " item has been selected. ";
                } else if (selectcount > 1) {
                    logstr += selectcount + " items have been selected. ";
                }
            }
            if (deselectcount > 0) {
                if (deselectcount == 1) {
                    logstr += deselectcount + " item has been deselected.";
                } else if (deselectcount > 1) {
                    logstr += deselectcount + " items have been deselected.";
                }
            }
            logs.set(0, new LogRecord(logstr, 1));
            if (logs.size() > 1) {
                this.getSpectrumView().getProject().addLog(logs);
            }
        }
        // A middle-button drag zooms to the box, converting both corners to ppm. The Z and A
        // ranges collapse to the current plane because start and end are the same value; failures
        // go to ZYErrorHandle.raise.
        if (e.getButton() == MouseEvent.BUTTON2 && !isMove && spectrum != null
                && (this.getStartPoint().x != this.getEndPoint().x || this.getStartPoint().y != this.getEndPoint().y)) {
            double xst, xen, yst, yen, zppm, appm;
            xst = vsp.calcXPPM(this.startPoint.x);
            xen = vsp.calcXPPM(this.endPoint.x);
            yst = vsp.calcYPPM(this.startPoint.y);
            yen = vsp.calcYPPM(this.endPoint.y);
            zppm = this.getSpectrumView().getSpectrumparameters().getPlotData().getZppm();
            appm = this.getSpectrumView().getSpectrumparameters().getPlotData().getAppm();
            try {
                SpectrumOperations.displayRegion(this.getSpectrumView(), xst, xen, yst, yen, zppm, zppm, appm, appm);
            } catch (Exception exception) {
                ZYErrorHandle.raise(exception);
            }
        }
        // Runs after every release: clears the drag preview, refreshes marks, ends the gesture and
        // restores crosshairs at the release point. movingType is left as it is but is only read
        // while isMove is true.
        vsp.setDragShift(new Point(0, 0));
        vsp.setDragItemType(0);
        vsp.refreshMark();
        this.setStartPoint(new Point(-1, -1));
        this.setEndPoint(new Point(-1, -1));
        this.setCrosshairs(e.getX(), e.getY());
        this.isMove = false;
        this.repaint();
    }
}

/*
 * Shows a one-dimensional slice of a spectrum through a picked peak along a chosen dimension, and
 * lets the user pan and widen that slice with clickable arrow labels. assign reorders the spectrum
 * so the chosen dimension is read as X, copies up to maxpoint ppm and height samples around the
 * peak from the plane that holds it, then restores the order. refresh cuts a pointn-wide window
 * centred on middleIndex out of those samples and hands it to the curve panel. The X click
 * handlers change middleIndex or pointn and call refresh, while the Y handlers act on the curve
 * panel directly.
 */
package DalneRia.peakpicking;

import DalneRia.dataHandle.PlotData;
import DalneRia.dataHandle.Spectrum;
import DalneRia.spectrumInterface.icon.Icons;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel to view interpolation curve for a selected peak
 */
public class InterpolationViewPanel extends JPanel {
    /**
     * Upper bound on how many samples assign copies around the peak; the viewable window can grow
     * up to this many.
     */
    public static final int MAXPOINT = 51;

    private InterpolationCurvePanel curvePanel = new InterpolationCurvePanel();
    private Spectrum spectrum = null;
    private int dimension = 1;
    /**
     * Width of the window that refresh shows; it starts odd at 11 and moves in steps of two,
     * between 5 (where narrowing stops) and maxpoint.
     */
    private int pointn = 11;
    /**
     * Number of samples actually copied: MAXPOINT, lowered to the X point count when the spectrum
     * is narrower. Nothing raises it again, so a smaller clamp carries over to later assign calls.
     */
    private int maxpoint = MAXPOINT;
    /**
     * Position of the peak's own sample inside ChemicalShifts and DataHeights; refresh centres the
     * window on it.
     */
    private int middleIndex = 0;
    /**
     * Parallel arrays of length maxpoint holding the ppm and the data height of each copied X
     * point, both filled by assign.
     */
    private double ChemicalShifts[] = null;
    private float  DataHeights[] = null;
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JLabel leftB = new JLabel();
    JLabel xinB = new JLabel();
    JLabel rightB = new JLabel();
    JLabel xoutB = new JLabel();
    JLabel downB = new JLabel();
    JLabel youtB = new JLabel();
    JLabel yinB = new JLabel();
    JLabel upB = new JLabel();
    JPanel jPanel4 = new JPanel();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel11 = new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();

    public InterpolationViewPanel(){
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the curve in the centre, the X pan/zoom labels below it beside the ppm caption, the Y
     * labels in a column on the right, and the height caption with the dimension label on top;
     * each label gets an adapter that forwards clicks to the matching handler here.
     */
    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        jPanel3.setLayout(verticalFlowLayout1);
        verticalFlowLayout1.setAlignment(1);
        verticalFlowLayout1.setHgap(2);
        verticalFlowLayout1.setHorizontalFill(false);
        leftB.setIcon(Icons.NO[21]);
        xinB.setIcon(Icons.NO[18]);
        rightB.setIcon(Icons.NO[22]);
        xoutB.setIcon(Icons.NO[19]);
        downB.setIcon(Icons.NO[20]);
        youtB.setIcon(Icons.NO[19]);
        yinB.setIcon(Icons.NO[18]);
        upB.setIcon(Icons.NO[23]);
        jLabel9.setFont(new java.awt.Font("Dialog", 1, 13));
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel9.setText("HN");
        jLabel10.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel10.setText(" Data Height");
        jPanel4.setLayout(borderLayout2);
        jPanel2.setLayout(borderLayout3);
        jLabel11.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel11.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel11.setText("               Chemical Shift (ppm)");
        jPanel5.setLayout(flowLayout1);
        flowLayout1.setHgap(10);
        flowLayout1.setVgap(2);
        leftB.addMouseListener(new InterpolationViewPanel_leftB_mouseAdapter(this));
        xinB.addMouseListener(new InterpolationViewPanel_xinB_mouseAdapter(this));
        xoutB.addMouseListener(new InterpolationViewPanel_xoutB_mouseAdapter(this));
        rightB.addMouseListener(new InterpolationViewPanel_rightB_mouseAdapter(this));
        upB.addMouseListener(new InterpolationViewPanel_upB_mouseAdapter(this));
        yinB.addMouseListener(new InterpolationViewPanel_yinB_mouseAdapter(this));
        youtB.addMouseListener(new InterpolationViewPanel_youtB_mouseAdapter(this));
        downB.addMouseListener(new InterpolationViewPanel_downB_mouseAdapter(this));
        this.add(curvePanel, BorderLayout.CENTER);
        this.add(jPanel2, BorderLayout.SOUTH);
        jPanel5.add(leftB);
        jPanel5.add(xinB);
        jPanel5.add(xoutB);
        jPanel5.add(rightB);
        this.add(jPanel3, BorderLayout.EAST);
        jPanel3.add(upB);
        jPanel3.add(yinB);
        jPanel3.add(youtB);
        jPanel3.add(downB);
        this.add(jPanel4, BorderLayout.NORTH);
        jPanel4.add(jLabel10, BorderLayout.WEST);
        jPanel4.add(jLabel9, BorderLayout.CENTER);
        jPanel2.add(jPanel5, BorderLayout.CENTER);
        jPanel2.add(jLabel11, BorderLayout.WEST);
        this.setBorder(BorderFactory.createEtchedBorder());
    }

    /* ----------------------------------------------------------------------------------------------------------------------- */
    /* ----------- 						Assign interpolation data from spectrum																	----------- */
    /* ----------------------------------------------------------------------------------------------------------------------- */
    public void assign(Spectrum sp, double position[], float dataheight, int dim) throws Exception {
        jLabel9.setText(sp.getDimension(dim).getLabel());
        this.spectrum = sp;
        this.dimension = dim;

        // Reorders the spectrum so the selected dimension is listed first, where getDimX below
        // reads it; dimension 1 needs no change. Each argument list exchanges only two entries,
        // which is why the same call in the finally block undoes it.
        if (dim == 2){
            sp.swapDimension(2, 1, 3, 4);
        }
        else if (dim == 3){
            sp.swapDimension(3, 2, 1, 4);
        }
        else if (dim == 4){
            sp.swapDimension(4, 2, 3,1);
        }

        // The finally block restores the order even when point lookup or extraction throws, so the
        // shared Spectrum is not left permuted when an exception escapes.
        try {
        int dc = sp.getDimensionCount();
        double ppm[] = new double[4];
        for (int i=0; i<dc; i++){
            // position is indexed by original dimension, so each reordered dimension looks up its
            // ppm through its 1-based getOrigFID.
            ppm[i] = position[sp.getDimension(i+1).getOrigFID()-1];
        }

        int xp = spectrum.getDimX().getPoint(ppm[0]);
        int xpc = spectrum.getDimX().getPointCount();
        int yp = spectrum.getDimY().getPoint(ppm[1]);
        int ypc = spectrum.getDimY().getPointCount();
        int zp=0, ap=0;
        if (dc >=3){
            zp = spectrum.getDimZ().getPoint(ppm[2]);
        }
        if (dc >= 4){
            ap = spectrum.getDimA().getPoint(ppm[3]);
        }

        // Reads the whole X-Y plane at the peak's Z and A points; for 2D spectra zp and ap stay 0.
        PlotData pd = spectrum.extractData(0, xpc-1, 0, ypc-1, zp, ap);
        if (maxpoint > xpc){
            maxpoint = xpc;
        }
        if (pointn > maxpoint){
            pointn  = maxpoint;
        }

        // Centres a maxpoint-wide range on the peak, then shifts it to fit inside 0..xpc-1.
        // Example: xp=100, maxpoint=51, xpc=110 gives 75, pushed back to 59, so middleIndex
        // becomes 41 rather than 25.
        int startpoint = xp - maxpoint/2;
        if (startpoint > xpc - maxpoint){
            startpoint = xpc - maxpoint;
        }
        if (startpoint < 0){
            startpoint = 0;
        }
        middleIndex = xp - startpoint;
        ChemicalShifts = new double[maxpoint];
        DataHeights = new float[maxpoint];
        for (int i=0; i<maxpoint; i++) {
            int x = startpoint+i;
            // Samples run along X at the peak's Y point yp.
            ChemicalShifts[i] = spectrum.getDimX().getPPM(x);
            DataHeights[i] = pd.getValue(x, yp);
        }

        } finally {
        // swap the dimensions back to their original order
        if (dimension == 2){
            sp.swapDimension(2, 1, 3, 4);
        }
        else if (dimension == 3){
            sp.swapDimension(3, 2, 1, 4);
        }
        else if (dimension == 4){
            sp.swapDimension(4, 2, 3, 1);
        }
        }


        // Runs after the order is restored, so getDimension(dim) again refers to the selected
        // dimension.
        curvePanel.setPeakPPM(position[sp.getDimension(dim).getOrigFID()-1]);
        curvePanel.setPeakHeight(dataheight);

        this.refresh();
    }

    /* ----------------------------------------------------------------------------------------------------------------------- */
    /* ----------- 							refresh curve data	-----------																							 */
    /* ----------------------------------------------------------------------------------------------------------------------- */
    public void refresh(){
        // Nothing to draw before the first successful assign.
        if (spectrum == null || ChemicalShifts == null || DataHeights == null){
            return;
        }
        // Re-enable all X controls first, then disable only those whose limit the current state
        // has reached.
        xoutB.setEnabled(true);
        xinB.setEnabled(true);
        rightB.setEnabled(true);
        leftB.setEnabled(true);

        // Narrowing stops at 5 points or fewer; widening stops at maxpoint, and pointn is capped
        // there if setPointn or a click pushed it past.
        if (pointn <= 5){
            xinB.setEnabled(false);
        }
        else if (pointn >= maxpoint){
            xoutB.setEnabled(false);
            pointn = maxpoint;
        }

        double cs[] = new double [pointn];
        float dh[] = new float [pointn];
        // Window of pointn samples centred on middleIndex, clamped to the array. Example:
        // pointn=11, middleIndex=25 gives start 20 and samples 20..30; middleIndex=2 gives -3,
        // clamped to 0 with left panning disabled.
        int hw=pointn/2;
        int start = middleIndex-hw;
        if (start <= 0){
            start = 0;
            leftB.setEnabled(false);
        }
        // Near the right end start is pinned to maxpoint-pointn so i+start stays within the copied
        // samples; reaching either bound disables that pan direction.
        if (start >= maxpoint-pointn){
            start = maxpoint-pointn;
            rightB.setEnabled(false);
        }

        for (int i=0; i<pointn; i++){
            cs[i]=ChemicalShifts[i+start];
            dh[i]=DataHeights[i+start];
        }
        curvePanel.setChemicalShifts(cs);
        curvePanel.setDataHeights(dh);

        curvePanel.refresh();
    }

    /* ----------------------------------------------------------------------------------------------------------------------- */
    /* -----------------------------------------------					Set and get, etc.		-----------------------------------*/
    /* ----------------------------------------------------------------------------------------------------------------------- */
    public void setCurvePanel(InterpolationCurvePanel curvePanel) {
        this.curvePanel = curvePanel;
    }
    public InterpolationCurvePanel getCurvePanel() {
        return curvePanel;
    }

    /**
     * Stored as given; it takes effect on the next refresh, which caps it at maxpoint.
     */
    public void setPointn(int pointn) {
        this.pointn = pointn;
    }

    public Spectrum getSpectrum() {
        return spectrum;
    }

    public int getDimension() {
        return dimension;
    }

    public int getPointn() {
        return pointn;
    }

    /* ----------------------------------------------------------------------------------------------------------------------- */
    /* -----------------------------------------------					Mouse actions 			-------------------------------------*/
    /* ----------------------------------------------------------------------------------------------------------------------- */
    public void leftB_mouseClicked(MouseEvent e) {
        // Each X handler checks the enabled state set by refresh and ignores the click once a
        // limit is reached.
        if (!leftB.isEnabled()){
            return;
        }
        // Pans the window one sample toward lower indices; refresh re-clamps it.
        middleIndex--;
        refresh();
    }

    public void xinB_mouseClicked(MouseEvent e) {
        if (!xinB.isEnabled()){
            return;
        }
        // Steps of two keep pointn's parity, so the odd default keeps a single centre sample.
        pointn = pointn - 2;
        refresh();
    }

    public void xoutB_mouseClicked(MouseEvent e) {
        if (!xoutB.isEnabled()){
            return;
        }
        pointn = pointn + 2;
        refresh();
    }

    public void rightB_mouseClicked(MouseEvent e) {
        if (!rightB.isEnabled()){
            return;
        }
        // Pans the window one sample toward higher indices; refresh re-clamps it.
        middleIndex++;
        refresh();
    }

    public void upB_mouseClicked(MouseEvent e) {
        // Y scrolling and zooming are handled by the curve panel alone, without a refresh here.
        this.curvePanel.scrollUp();
    }

    public void yinB_mouseClicked(MouseEvent e) {
        // Compares the curve panel's calcHeight at 0 and at 10; below 500000 zooming out is
        // allowed again before the Y zoom-in is applied.
        double h = this.getCurvePanel().calcHeight(0) - this.getCurvePanel().calcHeight(10);
        if ( h < 500000){
            this.youtB.setEnabled(true);
        }
        else{
            this.youtB.setEnabled(false);
        }
        this.curvePanel.yZoomIn();
    }

    public void youtB_mouseClicked(MouseEvent e) {
        double h = this.getCurvePanel().calcHeight(0) - this.getCurvePanel().calcHeight(10);
        // Above 500000 zooming out is disabled and skipped; at or below it the label stays enabled
        // and the Y zoom-out runs.
        if ( h > 500000){
            this.youtB.setEnabled(false);
        }
        else{
            this.youtB.setEnabled(true);
        }
        if (this.youtB.isEnabled()){
            this.curvePanel.yZoomOut();
        }
    }

    public void downB_mouseClicked(MouseEvent e) {
        this.curvePanel.scrollDown();
    }



}

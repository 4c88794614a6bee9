/*
 * Shows the rendered spectrum image held in SpectrumParameters and draws peak, label and grid
 * markers from the dataset over it. refresh() clips the requested image window to the spectrum,
 * renders it through ContourPlot, then calls updatePPM() and refreshMark(). refreshMark() rebuilds
 * the shared marker lists (lines, strings, filled polygons and hit regions) through paintPeaks,
 * paintLabels and paintGrids, and paint() draws those lists over the image. The calc* methods
 * convert between pixels and ppm using the bounds set by updatePPM, so those bounds must be
 * current before markers are rebuilt. dragShift and dragItemType only move the outlines of
 * selected regions during paint.
 */
package DalneRia.spectrumInterface.viewpanel;

import DalneRia.OverAllInfo;
import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Grid;
import DalneRia.dataBase.Label;
import DalneRia.dataBase.Peak;
import DalneRia.spectrumInterface.ContourPlot;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.swing.JPanel;

public class ViewSpectrumPanel extends JPanel {
  
  /**
   * Stored as Object and cast back in getSpectrumView(); the constructor and setSpectrumView only
   * accept a SpectrumView, so the cast holds.
   */
  private Object spectrumview = null;

  /**
   * Visible ppm bounds written only by updatePPM(). Until the first update they are all zero, so
   * calcXPoint/calcYPoint return -1.
   */
  private double maxPPMX = 0;
  private double minPPMX = 0;
  private double maxPPMY = 0;
  private double minPPMY = 0;

  
  /**
   * Pixel offset added to the outlines of selected regions whose type matches dragItemType, so a
   * dragged item can be drawn at its moving position before its data changes.
   */
  private Point dragShift = new Point(0,0);  
  private int dragItemType = 0;

  /**
   * Rebuilt from scratch by refreshMark() and drawn by paint(). Each MarkRegion carries a type
   * code set here: 1 peak cross, 2 peak label, 3 free label, 4 horizontal grid line, 5 vertical
   * grid line.
   */
  public ArrayList<MarkRegion> markregions = new ArrayList<MarkRegion>();
  public ArrayList<Markline> markline = new ArrayList<Markline>();
  public ArrayList<MarkString> markstring = new ArrayList<MarkString>();
  public ArrayList<MarkPolygon> markpolygon = new ArrayList<MarkPolygon>();

  /**
   * Items that got markers in the latest pass of paintPeaks, paintLabels or paintGrids; each list
   * is cleared at the start of its own paint method.
   */
  public ArrayList<Peak> peaks_onshowing = new ArrayList<Peak>();
  public ArrayList<Label> labels_onshowing = new ArrayList<Label>();
  public ArrayList<Grid> grids_onshowing = new ArrayList<Grid>();


  /**
   * An exception from jbInit is only printed, so the panel is still built, possibly without its
   * listeners.
   */
  public ViewSpectrumPanel(SpectrumView sv) {
    spectrumview = sv;
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Clicks are forwarded to the control panel. A resize recentres the view and re-renders it.
   */
  private void jbInit() throws Exception {
    this.setBackground(Color.darkGray);
    this.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        this_mouseClicked(e);
      }
    });
    this.addComponentListener(new java.awt.event.ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        this_componentResized(e);
      }
    });
    this.repaint();
  }

  /**
   * Drawing order sets stacking: the image at its draw location, then lines, strings and filled
   * arrow polygons, then outlines of selected regions in the on colour, so later items cover
   * earlier ones.
   */
  public void paint(Graphics g) {
    OverAllInfo.printDebugInfo(this, "paint()");
    super.paint(g);
    SpectrumParameters par = getSpectrumView().getSpectrumparameters();
    int drawx = par.getDrawLocationX();
    int drawy = par.getDrawLocationY();
    g.drawImage(par.getImage(), drawx, drawy, null);

    for(int i = 0; i < markline.size(); i++){
      Markline ml = markline.get(i);
      g.setColor(ml.color);
      g.drawLine(ml.x1, ml.y1, ml.x2, ml.y2);
    }
    for(int i = 0; i< markstring.size(); i++){
      MarkString ms = markstring.get(i);
      g.setColor(ms.color);
      g.setFont(ms.font);
      g.drawString(ms.text, ms.x, ms.y);
    }
    for(int i = 0;i < markpolygon.size(); i++){
      MarkPolygon mp = markpolygon.get(i);
      g.setColor(mp.color);
      g.fillPolygon(mp.x, mp.y, mp.nPoints);
    }
    g.setColor(par.getOnColor());

    for(int i = 0; i < markregions.size(); i++){
      MarkRegion mr = markregions.get(i);
      int x = 0;
      int y = 0;
      // Types 4 and 5 count as a match for each other, so dragging either kind of grid line shifts
      // the outlines of both horizontal and vertical grid regions.
      if(mr.isSelected() && (mr.getType() == dragItemType || (mr.getType() == 4 && dragItemType == 5)
          || (mr.getType() == 5 && dragItemType == 4))){
        x = dragShift.x;
        y = dragShift.y;
      }
      // Regions that are not selected get no outline; they serve only as hit areas.
      if(mr.isSelected()) {
        g.drawRect(mr.getX() + x, mr.getY() + y, mr.getWidth(), mr.getHeight());
      }

    }

  }
  
  
  public void updatePPM(){
    SpectrumParameters par = getSpectrumView().getSpectrumparameters();
    // The left and bottom edges give the "max" values and the right and top edges give the "min"
    // values. The calc* conversions rely on this pairing.
    int xmin = par.getImageLocationX();
    // The ppm range covers exactly the panel's pixels from the image location; for example, image
    // location 100 and width 400 read the ppm at image pixels 100 and 500.
    int xmax = xmin + this.getWidth();
    maxPPMX = par.getXppm(xmin);
    minPPMX = par.getXppm(xmax);
  
    int ymin = par.getImageLocationY();
    int ymax = ymin + this.getHeight();
    maxPPMY = par.getYppm(ymin);
    minPPMY = par.getYppm(ymax);
  }
  
  
  
  /**
   * Midpoint of the visible range, e.g. min 2 and max 10 give 6; the resize handler uses it to
   * keep the same centre.
   */
  public double getMiddlePPMX(){
    double middle = 0.0;
    middle = minPPMX + (maxPPMX - minPPMX) * 0.5;
    return middle;
  }
  
  public double getMiddlePPMY(){
    double middle = 0.0;
    middle = minPPMY + (maxPPMY - minPPMY) * 0.5;
    return middle;
  }

  public double getMaxPPMX(){
    return maxPPMX;
  }
  public double getMaxPPMY(){
    return maxPPMY;
  }
  public double getMinPPMX(){
    return minPPMX;
  }
  public double getMinPPMY(){
    return minPPMY;
  }
  public SpectrumView getSpectrumView() {
    return (SpectrumView)spectrumview;
  }
  
  public void this_mouseClicked(MouseEvent e) {
    getSpectrumView().getSpectrumcontrolpanel().SpectrumControlPanel_mouseClicked(e);
  }

  /**
   * Converts a {x ppm, y ppm} pair to a {x, y} pixel pair in panel coordinates.
   */
  public int[] calcPoint(double[] ppm){
    double xppm = ppm[0];
    double yppm = ppm[1];
    int[] point = new int[2];
    point[0] = calcXPoint(xppm);
    point[1] = calcYPoint(yppm);
    return point;
  }
  /**
   * Pixel x rises as ppm falls, with maxPPMX at pixel 0. Example: max 10, min 0, width 500 and
   * xppm 4 give (10 - 4) * 500 / 10 = 300. The cast truncates; -1 is returned while the range is
   * empty.
   */
  public int calcXPoint(double xppm){
    ViewSpectrumPanel vsp =  this;
    int x = -1;
    if(vsp.getMaxPPMX() != vsp.getMinPPMX()){
      x = (int)((vsp.getMaxPPMX() - xppm) * vsp.getWidth() * 1.0/ (vsp.getMaxPPMX() - vsp.getMinPPMX()));
    }
    return x;
  }
  /**
   * Pixel y rises with ppm, with minPPMY at pixel 0 and maxPPMY at the panel height. Example: min
   * 2, max 8, height 300 and yppm 5 give (5 - 2) * 300 / 6 = 150.
   */
  public int calcYPoint(double yppm){
    ViewSpectrumPanel vsp =  this;
    int y = -1;
    if(vsp.getMaxPPMY() != vsp.getMinPPMY()){
      y = (int)((yppm - vsp.getMinPPMY()) * vsp.getHeight() * 1.0 / (vsp.getMaxPPMY() - vsp.getMinPPMY()));
    }
    return y;
  }
  
  /**
   * Inverse of calcPoint: a {x, y} pixel pair becomes a {x ppm, y ppm} pair.
   */
  public double[] calcPPM(int[] point){
    int x = point[0];
    int y = point[1];  
    double[] ppm = new double[2];
    ppm[0] = calcXPPM(x);
    ppm[1] = calcYPPM(y);
    return ppm;
  }
  /**
   * Inverse of calcXPoint: pixel 300 with max 10, min 0 and width 500 gives 10 - 300 * 10 / 500 =
   * 4. A panel of width 0 returns -999.999.
   */
  public double calcXPPM(int x){
    ViewSpectrumPanel vsp =  this;
    double xppm = -999.999;
    if(vsp.getWidth() > 0){
      xppm = vsp.getMaxPPMX() - x * (vsp.getMaxPPMX() - vsp.getMinPPMX()) * 1.0 / vsp.getWidth();
    }
    return xppm;
  }
  /**
   * Inverse of calcYPoint: yppm = min + y * range / height. A panel of height 0 returns -999.999.
   */
  public double calcYPPM(int y){
    ViewSpectrumPanel vsp =  this;
    double yppm = -999.999;
    if(vsp.getHeight() > 0){
      yppm = vsp.getMinPPMY() + y * (vsp.getMaxPPMY() - vsp.getMinPPMY()) * 1.0 / vsp.getHeight();
    }
    return yppm;
  }

  /**
   * Points outside the panel return 0; the edges at width and height are still accepted. Inside,
   * the pixel becomes ppm, then indices in spectrum dimensions 1 and 2, which select the value
   * from the plot data.
   */
  public float getDataHeight(int x, int y){
    float dataheight = 0;
    if(x < 0 || x > getWidth() ||  y < 0 || y > getHeight()){
      return dataheight;
    }
    SpectrumParameters par = getSpectrumView().getSpectrumparameters();
    double ppmx = calcXPPM(x);
    double ppmy = calcYPPM(y);
    int xp = par.getSpectrum().getDimension(1).getPoint(ppmx);
    int yp = par.getSpectrum().getDimension(2).getPoint(ppmy);
    dataheight = par.getPlotData().getValue(xp,yp);
    return dataheight;
    
  }

  /**
   * Does nothing when no spectrum is loaded. Otherwise it clips the requested window (image
   * location plus panel size) to the spectrum and records where the rendered piece must be drawn
   * inside the panel.
   */
  public void refresh(){
    SpectrumParameters par = getSpectrumView().getSpectrumparameters();
    if(par.getSpectrum() == null){
      return;
    }
    OverAllInfo.printDebugInfo(this, "refresh()");
    par.setDrawLocationX(0);
    par.setDrawLocationY(0);
    int x = par.getImageLocationX();
    int y = par.getImageLocationY();
    int w = this.getWidth();
    int h = this.getHeight();
    //modify the x,y,w,h
    if(x < 0){
      par.setDrawLocationX(-x);
      w += x;
      x = 0;
    }    
    // Uses y before the negative-y trim below. Example: y 100, h 400 and spectrum height 450 give
    // draw y 50 and h 350.
    if(y + h > par.getSpectrumHeight()){
      par.setDrawLocationY(y + h - par.getSpectrumHeight());
      h -= (y + h - par.getSpectrumHeight());
    }

    if(y < 0){
      h += y;
      y = 0;
    }
    // The rendered image replaces the one in the parameters, and both paint() and saveSpectrum
    // read it from there.
    par.setImage(ContourPlot.drawSpectrum(x,y,w,h, par));
    
    // The timestamp is stored as the running thread id before start(), so it is already in place
    // when the overlap thread runs.
    if(par.getOverlapZ() > 0 || par.getOverlapA() > 0){
      long threadID = System.currentTimeMillis();
      OverlapPlotThread thread = new OverlapPlotThread(threadID, x,y,par,this);
      par.setRunningThreadID(threadID);
      thread.start();
    } 

    // updatePPM must come before refreshMark, because the markers are placed with calcPoint using
    // the new ppm bounds.
    updatePPM();
    refreshMark();
    repaint();
    
    // Clears the repaint flag. The axes are refreshed only when a control panel exists.
    par.setRepaint(false);
    if(getSpectrumView().getSpectrumcontrolpanel() != null){
      getSpectrumView().getSpectrumcontrolpanel().xAxisRefresh();
      getSpectrumView().getSpectrumcontrolpanel().yAxisRefresh();
    }
  }
  /**
   * Writes the last rendered (clipped) image as JPEG. Closing the buffered stream flushes it, and
   * the finally block closes the file even if encoding throws.
   */
  public void saveSpectrum(String filename) throws Exception{
    SpectrumParameters par = getSpectrumView().getSpectrumparameters();
    FileOutputStream fos = new FileOutputStream(filename);
    try {
      BufferedOutputStream bos = new BufferedOutputStream(fos);
      JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(bos);
      encoder.encode(par.getImage());
      bos.close();
    } finally {
      fos.close();
    }
  }
  /**
   * The middle ppm is read before updatePPM runs again, so the view stays centred on the same
   * point after a resize.
   */
  public void this_componentResized(ComponentEvent e) {
    SpectrumOperations.centerOn(getSpectrumView(),getMiddlePPMX(), getMiddlePPMY(), true);
    refresh();
  }
  public void setSpectrumView(SpectrumView spectrumView) {
    this.spectrumview = spectrumView;
  }
  
  /**
   * All four marker lists are emptied first. Without a dataset the panel is repainted with the
   * image alone; each paint* method runs only when its list is non-empty.
   */
  public void refreshMark(){
    OverAllInfo.printDebugInfo(this, "refreshMark()");
    SpectrumParameters par = getSpectrumView().getSpectrumparameters();
    markregions.clear();
    markline.clear();
    markstring.clear();
    markpolygon.clear();

    DataSet ds = par.getDataset();
    if(ds == null){
      repaint();
      return;
    }

    if(ds.getPeakList().size() > 0){
      paintPeaks();
    }

    if(ds.getLabelList().size() > 0){
      paintLabels();
    }
    if(ds.getGridList().size() > 0){
      paintGrids();
    }
    
    
    repaint();

  }

  
  
  /**
   * Grids with negative status are skipped. A grid with no x position becomes a full-width
   * horizontal line, and one with no y position becomes a full-height vertical line.
   */
  public void paintGrids(){
    grids_onshowing.clear();
    SpectrumParameters par = getSpectrumView().getSpectrumparameters();
    DataSet ds = par.getDataset();
    ViewSpectrumPanel vsp = getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
    for(int i = 0; i < ds.getGridList().size(); i++){
      Grid p = ds.getGridList().get(i);
      if(p.getStatus() < 0){
        continue;//not draw the grid when the status is less than 0
      }
      double xppm = p.getPosition(par.getSpectrum().getDimX().getOrigFID());
      double yppm = p.getPosition(par.getSpectrum().getDimY().getOrigFID());

      //a grid line has exactly one unset (-999.0) position
      if(xppm != -999.0 && yppm != -999.0){
        continue;
      }
      if(xppm == -999.0 && yppm == -999.0){
        continue;
      }
      // The unset coordinate passes this test; the set one must lie in the visible range, bounds
      // included.
      if(xppm == -999.0 ||( !(xppm < vsp.getMinPPMX()) && !(xppm > vsp.getMaxPPMX()))){
        if(yppm == -999.0 ||( !(yppm < vsp.getMinPPMY()) && !(yppm > vsp.getMaxPPMY()))){
          
          double[] paintppm = new double[2];
          paintppm[0] = xppm; paintppm[1] = yppm;        
          // For a grid only the coordinate of the set axis is used; the other converted value is
          // ignored below.
          int[] paintposition = vsp.calcPoint(paintppm); 
        
          double zppm = 0; double ztol = 0;
          // On the third and fourth dimensions the tolerance is half a point's resolution, and the
          // grid is dropped when its distance from the shown plane exceeds tolerance * (2 *
          // visible depth + 1).
          if(par.getSpectrum().getDimensionCount() >= 3){
            zppm = p.getPosition(par.getSpectrum().getDimZ().getOrigFID());
            ztol = par.getSpectrum().getDimZ().getResolution() * 0.5;
          }
          double appm = 0; double atol = 0;
          if(par.getSpectrum().getDimensionCount() >= 4){
            appm = p.getPosition(par.getSpectrum().getDimA().getOrigFID());
            atol = par.getSpectrum().getDimA().getResolution() * 0.5;
          }

          boolean offset = false;//determine if it is offset
          if(p.getDimensionCount() > 2){
            if(par.getSpectrum().getDimensionCount() >= 3){
              double dis = StrictMath.abs(zppm - par.getPlotData().getZppm());
              if(dis <= ztol * (par.getVisibleDepth() * 2 + 1)){ //within range of visible depth
                if(dis > ztol) {
                  offset = true;            
                }                       
              }else{
                continue;
              }            
            }
            if(par.getSpectrum().getDimensionCount() >= 4){
              double dis = StrictMath.abs(appm - par.getPlotData().getAppm());
              if(dis <= atol * (par.getVisibleDepth() * 2 + 1)){ //within range of visible depth
                if(dis > atol) {
                  offset = true;            
                }                       
              }else{
                continue;
              }
            }
          }//if p.getDimensionCount()>2

          int lx = paintposition[0];
          int ly = paintposition[1];
          int w = this.getWidth();
          int h = this.getHeight();

          // The 1x1 image only supplies a FontRenderContext for measuring text; the height of
          // "test" becomes the baseline of vertical grid labels so their text sits inside the top
          // edge.
          BufferedImage image = new BufferedImage(1, 1,
              BufferedImage.TYPE_3BYTE_BGR);
          Rectangle2D r2d = par.getLabelFont().getStringBounds("test",
              image.createGraphics().getFontRenderContext());
          int lh = (int) r2d.getHeight();
          // Horizontal line: the label goes 2 px right of the edge and 2 px above the line, and
          // the hit region is a 4 px band centred on the line (type 4).
          if(xppm == -999.0){
            markline.add(new Markline(p.getColor(),0,ly,w,ly));
            // A label of "none" or empty is not drawn.
            if(!"none".equals(p.getLabel()) && !"".equals(p.getLabel())){
              markstring.add(new MarkString(p.getColor(), p.getLabel(),  par.getLabelFont(), 2, ly - 2));
            }
            markregions.add(new MarkRegion(0, ly - 2, w, 4, p, 4));
          }
          // Vertical line: the label goes 2 px right of the line, and the hit region is a 4 px
          // band centred on it (type 5).
          if(yppm == -999.0){
            markline.add(new Markline(p.getColor(),lx,0,lx,h));
            if(!"none".equals(p.getLabel()) && !"".equals(p.getLabel())){
              markstring.add(new MarkString(p.getColor(), p.getLabel(),  par.getLabelFont(), lx + 2, lh));
            }
            markregions.add(new MarkRegion(lx - 2, 0, 4, h, p, 5));
          }
          grids_onshowing.add(p);
        }
      }      
    }
  }  

  
  
  /**
   * Same status, range and depth filters as paintPeaks; labels on a neighbouring plane use the off
   * colour, those on the shown plane the on colour.
   */
  public void paintLabels(){
    labels_onshowing.clear();
    SpectrumParameters par = getSpectrumView().getSpectrumparameters();
    DataSet ds = par.getDataset();
    ViewSpectrumPanel vsp = getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
    for(int i = 0; i < ds.getLabelList().size(); i++){
      Label p = ds.getLabelList().get(i);
      if(p.getStatus() < 0){
        continue;//not draw the label when the status is less than 0
      }
      double xppm = p.getPosition(par.getSpectrum().getDimX().getOrigFID());
      double yppm = p.getPosition(par.getSpectrum().getDimY().getOrigFID());
      if(!(xppm < vsp.getMinPPMX()) && !(xppm > vsp.getMaxPPMX())){
        if(!(yppm < vsp.getMinPPMY()) && !(yppm > vsp.getMaxPPMY())){
          
          double[] paintppm = new double[2];
          paintppm[0] = xppm; paintppm[1] = yppm;        
          int[] paintposition = vsp.calcPoint(paintppm); 
        
          double zppm = 0; double ztol = 0;
          if(par.getSpectrum().getDimensionCount() >= 3){
            zppm = p.getPosition(par.getSpectrum().getDimZ().getOrigFID());
            ztol = par.getSpectrum().getDimZ().getResolution() * 0.5;
          }
          double appm = 0; double atol = 0;
          if(par.getSpectrum().getDimensionCount() >= 4){
            appm = p.getPosition(par.getSpectrum().getDimA().getOrigFID());
            atol = par.getSpectrum().getDimA().getResolution() * 0.5;
          }

          boolean offset = false;//determine if it is offset
          if(p.getDimensionCount() > 2){
            if(par.getSpectrum().getDimensionCount() >= 3){
              double dis = StrictMath.abs(zppm - par.getPlotData().getZppm());
              if(dis <= ztol * (par.getVisibleDepth() * 2 + 1)){ //within range of visible depth
                if(dis > ztol) {
                  offset = true;            
                }                       
              }else{
                continue;
              }            
            }
            if(par.getSpectrum().getDimensionCount() >= 4){
              double dis = StrictMath.abs(appm - par.getPlotData().getAppm());
              if(dis <= atol * (par.getVisibleDepth() * 2 + 1)){ //within range of visible depth
                if(dis > atol) {
                  offset = true;            
                }                       
              }else{
                continue;
              }
            }
          }//if p.getDimensionCount()>2

          if(offset){
            paintlabel(par.getOffColor(),paintposition,p);
          }else{
            paintlabel(par.getOnColor(),paintposition,p);
          }
          
        }
      }      
    }
  }  

  /**
   * pos is the top-left of the text: the baseline goes at ly + text height, and a type-3 hit
   * region covers the text box starting one pixel to its left.
   */
  public void paintlabel(Color color, int[] pos, Label p){
    
    int lx = pos[0];
    int ly = pos[1];
    //get the bounder rectangle of the label string
    BufferedImage image = new BufferedImage(1, 1,
        BufferedImage.TYPE_3BYTE_BGR);
    Rectangle2D r2d = p.getFont().getStringBounds(p.getLabel(),
        image.createGraphics().getFontRenderContext());
    int lh = (int) r2d.getHeight();
    int lw = (int) r2d.getWidth();
    
    markstring.add(new MarkString(color, p.getLabel(), p.getFont(), lx, ly + lh));
    markregions.add(new MarkRegion(lx - 1, ly, lw , lh, p, 3)); //add markregion for the string
    labels_onshowing.add(p);
  }
  
  /**
   * For each peak: skip negative status, skip positions outside the visible ppm range (bounds
   * included), apply the depth filter, then draw with the off or on colour.
   */
  public void paintPeaks(){
    peaks_onshowing.clear();
    SpectrumParameters par = getSpectrumView().getSpectrumparameters();
    DataSet ds = par.getDataset();
    ViewSpectrumPanel vsp = getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
    for(int i = 0; i < ds.getPeakList().size(); i++){
      Peak p = ds.getPeakList().get(i);
      if(p.getStatus() < 0){
        continue;//not draw the peak when the status is less than 0
      }
      
      double xppm = p.getPosition(par.getSpectrum().getDimX().getOrigFID());
      if(xppm < vsp.getMinPPMX() || xppm > vsp.getMaxPPMX()){
        continue; // x not in ppm range
      }
      double yppm = p.getPosition(par.getSpectrum().getDimY().getOrigFID());
      if(yppm < vsp.getMinPPMY() || yppm > vsp.getMaxPPMY()){
        continue;//y not in the ppm range
      }
      
      double zppm = 0; double ztol = 0;
      if(par.getSpectrum().getDimensionCount() >= 3){
        zppm = p.getPosition(par.getSpectrum().getDimZ().getOrigFID());
        ztol = par.getSpectrum().getDimZ().getResolution() * 0.5;
      }
      double appm = 0; double atol = 0;
      if(par.getSpectrum().getDimensionCount() >= 4){
        appm = p.getPosition(par.getSpectrum().getDimA().getOrigFID());
        atol = par.getSpectrum().getDimA().getResolution() * 0.5;
      }

      boolean offset = false;//determine if it is offset
      // Example of the depth filter: resolution 0.2 gives tolerance 0.1, and visible depth 2 gives
      // a window of 0.5. A distance of 0.05 is drawn normally, 0.3 in the off colour, and 0.6 is
      // skipped.
      if(p.getDimensionCount() > 2){
        if(par.getSpectrum().getDimensionCount() >= 3){
          double dis = StrictMath.abs(zppm - par.getPlotData().getZppm());
          if(dis <= ztol * (par.getVisibleDepth() * 2 + 1)){ //within range of visible depth
            if(dis > ztol) {
              offset = true;            
            }                       
          }else{
            continue;
          }            
        }
        if(par.getSpectrum().getDimensionCount() >= 4){
          double dis = StrictMath.abs(appm - par.getPlotData().getAppm());
          if(dis <= atol * (par.getVisibleDepth() * 2 + 1)){ //within range of visible depth
            if(dis > atol) {
              offset = true;            
            }                       
          }else{
            continue;
          }
        }
      }//if p.getDimensionCount()>2

      double[] paintppm = new double[2];
      paintppm[0] = xppm; paintppm[1] = yppm;
      
      int[] paintposition = vsp.calcPoint(paintppm); 
      if(offset){
        paintpeak(par.getOffColor(), paintposition, p);
      }else{
        paintpeak(par.getOnColor(), paintposition, p);
      }
    }
  }

  /**
   * Draws an X of size h around the peak: h 9 gives hh 4 and diagonals from (x-4, y-4) to (x+4,
   * y+4). The type-1 hit region is h wide from the top-left corner.
   */
  public void paintpeak(Color color, int[] l, Peak p){
    SpectrumParameters par = getSpectrumView().getSpectrumparameters();
    ViewSpectrumPanel vsp = getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
    //draw peak
    int x = l[0];
    int y = l[1];
    int h = par.getPeakCrossHeight();
    int hh = (int)(h * 0.5);
    int p1x = x - hh; int p1y = y - hh;
    int p2x = x + hh; int p2y = y - hh;
    int p3x = x - hh; int p3y = y + hh;
    int p4x = x + hh; int p4y = y + hh;
    markline.add(new Markline(color,p1x, p1y, p4x, p4y));
    markline.add(new Markline(color, p2x, p2y, p3x, p3y));
    MarkRegion mr = new MarkRegion(p1x, p1y, h, h, p, 1);
    markregions.add(mr);
    
    //draw label
    String label = null;
    // A global status of -1 defers to the peak's own status. 0 means no label; 1 to 9 choose the
    // text below, and any other value also gives none.
    int LabelStatus = par.getPeakLabelStatus();
    if(LabelStatus == -1){
      LabelStatus = p.getLabelStatus();
    }
    if(LabelStatus == 0){
      return;
    }else if(LabelStatus == 1){
      label = String.format("%d", new Object[]{Integer.valueOf(p.getID())});
    }else if(LabelStatus == 2){
      boolean flag = false;
      // The assignment is shown if any of the four per-dimension assignments differs from "?:?".
      for(int i = 1; i <= 4; i++){
        if(!p.getAssignment(i).equals("?:?")){
          flag = true;
        }
      }            
      if(flag){
        label = p.getAssignment();  
      }
    }else if(LabelStatus == 3){
      if(!p.getLabel().equals("none")){        
        label = p.getLabel();
      }
    }else if(LabelStatus == 4){
      // Shows the shifts of the first getDimensionCount() dimensions joined by "-", three decimals
      // each, e.g. "8.123-120.456".
      double[] ppm = new double[4];
      ppm[0] = p.getChemicalShift(par.getSpectrum().getDimX().getOrigFID());
      ppm[1] = p.getChemicalShift(par.getSpectrum().getDimY().getOrigFID());
      ppm[2] = p.getChemicalShift(par.getSpectrum().getDimZ().getOrigFID());
      ppm[3] = p.getChemicalShift(par.getSpectrum().getDimA().getOrigFID());
      label = "";
      for(int i = 0; i < p.getDimensionCount(); i++){
        if(i != 0){
          label += "-";
        }
        label += String.format("%.3f", new Object[]{Double.valueOf(ppm[i])});
      }
    }else if(LabelStatus == 5){
      label = String.format("%.3f", new Object[]{Double.valueOf(p.getChemicalShift(par.getSpectrum().getDimX().getOrigFID()))});
    }else if(LabelStatus == 6){
      label = String.format("%.3f", new Object[]{Double.valueOf(p.getChemicalShift(par.getSpectrum().getDimY().getOrigFID()))});
    }else if(LabelStatus == 7){
      label = String.format("%.3f", new Object[]{Double.valueOf(p.getChemicalShift(par.getSpectrum().getDimZ().getOrigFID()))});
    }else if(LabelStatus == 8){
      label = String.format("%.3f", new Object[]{Double.valueOf(p.getChemicalShift(par.getSpectrum().getDimA().getOrigFID()))});
    }else if(LabelStatus == 9){
      label = String.format("%E", new Object[]{Float.valueOf(p.getDataHeight())});
    }
    
    if(label != null){
      //get label position ppm
      double xppm = p.getLabelPosition(par.getSpectrum().getDimX().getOrigFID());
      double yppm = p.getLabelPosition(par.getSpectrum().getDimY().getOrigFID());
      // An unset (-999.0) label coordinate defaults to 10 px right of and 10 px above the peak. It
      // is converted to ppm and stored on the peak, so later refreshes keep the label tied to a
      // ppm position, not a pixel.
      if(xppm ==  -999.0||yppm ==  -999.0){
        int[] initp = new int[2];
        initp[0] = l[0] + 10;initp[1] = l[1] - 10;
        double[] initppm = vsp.calcPPM(initp);
        if(xppm ==  -999.0){
          xppm = initppm[0];
          p.setLabelPosition(par.getSpectrum().getDimX().getOrigFID(), xppm);
        }
        if(yppm ==  -999.0){
          yppm = initppm[1];
          p.setLabelPosition(par.getSpectrum().getDimY().getOrigFID(), yppm);
        }
      }
      
      //convert to x,y
      double[] paintppm = new double[2];
      paintppm[0] = xppm; paintppm[1] = yppm;        
      int[] labelposition = vsp.calcPoint(paintppm); 
      int lx = labelposition[0];
      int ly = labelposition[1];
      //get the bounder rectangle of the label string
      BufferedImage image = new BufferedImage(1, 1,
          BufferedImage.TYPE_3BYTE_BGR);
      Font font = par.getLabelFont();
      // Highlighted peaks use a bold italic label font 20 points larger.
      if(p.isHighlighted()){
        font  = new Font(par.getLabelFont().getName(), Font.BOLD | Font.ITALIC, par.getLabelFont().getSize() + 20);
      }
      Rectangle2D r2d = font.getStringBounds(label, 
          image.createGraphics().getFontRenderContext());
      int lh = (int) r2d.getHeight();
      int lw = (int) r2d.getWidth();
      
      markstring.add(new MarkString(color, label, font, lx, ly + lh));
      markregions.add(new MarkRegion(lx - 1, ly, lw , lh, p, 2)); //add markregion for the string
      
      //draw the arrow, determine the direction
      int cx = lx + lw/2 + 1;
      int cy = ly + lh/2 + 1;
      drawArrow(x,y,cx,cy,10, lw, lh, color);
    }
    peaks_onshowing.add(p);   
  }
  
  /**
   * Adds a triangle to markpolygon that points from the label toward the peak. The line through
   * peak (x, y) and label centre (lx, ly) has slope a and intercept b; a stays 0 when x equals lx.
   * The tip sits dis/2 + 1 px from the peak along that line, and the base, 2 * (dis/4) wide, lies
   * 2 px outside the label box side that faces the peak. With dis 10 the tip is 6 px from the peak
   * and the base is 4 px wide.
   */
  public void drawArrow(int x, int y, int lx, int ly, int dis, int lw, int lh, Color color){
    //determine the equation of line
    double a = 0;
    if(x - lx != 0){
      a = (y - ly) * 1.0 / (x - lx) * 1.0;
    }    
    double b = y - a*x;
    int w = (int)(lw * 0.5);
    int h = (int)(lh * 0.5);   
    int br = (dis/4);
    //three points of the arrow
    int topx = 0; int topy = 0;
    int bottom1x = 0; int bottom1y = 0;
    int bottom2x = 0; int bottom2y = 0;
    // No arrow when the peak lies inside the label box widened by 2 px on each side.
    if(StrictMath.abs(x - lx) <= w + 2 && StrictMath.abs(y - ly) <= h + 2){
      return;
    }

    // Horizontal placement is chosen when the horizontal gap beyond the label's half-width is at
    // least the vertical offset; here the peak is right of the label.
    if(x - lx - w >= StrictMath.abs(ly - y)){ //line to the right
      topx = x - dis/2 - 1; topy = (int)(a*topx + b);
      bottom1x = bottom2x = lx + w + 2;
      bottom1y = ly - br; bottom2y = ly + br;
    }else if(lx - w - x >= StrictMath.abs(ly - y)){ //line to the left
      topx = x + dis/2 + 1; topy = (int)(a*topx + b);
      bottom1x = bottom2x = lx - w - 2;
      bottom1y = ly - br; bottom2y = ly + br;
    }else{ //to the top or bottom
      // Label centre at or below the peak on screen: the tip sits below the peak and the base on
      // the label's top edge.
      if(ly >= y){ //to the top
        topy = y + dis/2 + 1;
        if(a==0){
          topx = x;
        }else{
          topx = (int)((topy - b)/a);
        }
        bottom1y = bottom2y = ly - h - 2;
        bottom1x = lx - br; bottom2x = lx + br;
      }else if(ly < y){// to the bottom
        topy = y - dis/2 - 1;
        if(a==0){
          topx = x;
        }else{
          topx = (int)((topy - b)/a);
        }
        bottom1y = bottom2y = ly + h + 2;
        bottom1x = lx - br; bottom2x = lx + br;
      }
    }
    int[] xs = new int[]{topx, bottom1x, bottom2x};
    int[] ys = new int[]{topy, bottom1y, bottom2y};
    markpolygon.add(new MarkPolygon(color, xs, ys, 3));
  }


  /**
   * These getters return the live lists, which the next refreshMark clears and refills.
   */
  public ArrayList<MarkRegion> getMarkRegions() {
    return markregions;
  }


  public ArrayList<Peak> getPeaksOnShowing() {
    return peaks_onshowing;
  }
  public ArrayList<Label> getLabelsOnShowing() {
    return labels_onshowing;
  }
  
  public ArrayList<Grid> getGridsOnShowing() {
    return grids_onshowing;
  }
  
  /**
   * The Point is kept by reference, so changes the caller makes to it show up at the next paint.
   */
  public void setDragShift(Point dragShift) {
    this.dragShift = dragShift;
  }


  public void setDragItemType(int dragItemType) {
    this.dragItemType = dragItemType;
  }


  public Point getDragShift() {
    return dragShift;
  }


  public int getDragItemType() {
    return dragItemType;
  }
}

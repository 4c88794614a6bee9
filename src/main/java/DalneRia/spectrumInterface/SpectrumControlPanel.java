/*
 * Builds the Swing panel for one spectrum view and keeps its widgets in step with that view's
 * SpectrumParameters. The constructor creates the plot, crosshair-skin, axis-scale, toolbar and
 * status-bar panels, and jbInit then nests them with four scroll bars for the X, Y, Z and A axes.
 * redraw extracts a fresh plane of plot data and calls refresh. refresh shows or hides the
 * surrounding controls, repaints, moves each scroll bar to match the view, stores a snapshot of
 * the view and may trigger an autosave. The scroll-bar and ppm-box listeners turn user input back
 * into a new centre or a new plane, and boolean guard flags keep the refresh methods' own setValue
 * calls from being treated as user moves.
 */
package DalneRia.spectrumInterface;

import DalneRia.OverAllInfo;
import DalneRia.dataHandle.SPDimension;
import DalneRia.overallControl.Project;
import DalneRia.overallControl.ViewParameters;
import DalneRia.spectrumInterface.icon.Icons;
import DalneRia.spectrumInterface.viewpanel.SpectrumOperations;
import DalneRia.spectrumInterface.viewpanel.StatusBarPanel;
import DalneRia.spectrumInterface.viewpanel.ToolBarPanel;
import DalneRia.spectrumInterface.viewpanel.ViewSkinPanel;
import DalneRia.spectrumInterface.viewpanel.ViewSpectrumPanel;
import DalneRia.spectrumInterface.viewpanel.XAxisScalePanel;
import DalneRia.spectrumInterface.viewpanel.YAxisScalePanel;

import com.borland.jbcl.layout.OverlayLayout2;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.JToolBar;

public class SpectrumControlPanel extends JPanel{

	/**
	 * Held as Object and cast on every getSpectrumView call. The sub-panels built in the
	 * constructor keep the view they were given, even if setSpectrumView later replaces this
	 * field.
	 */
	private Object spectrumview=null;
	/**
	 * Serialized ViewParameters snapshots. refresh appends one on each call and keeps at most 30,
	 * dropping the oldest. nextViews is only handed out through its getter here.
	 */
	private ArrayList<byte[]> previousViews = new ArrayList<byte[]>();
	private ArrayList<byte[]> nextViews = new ArrayList<byte[]>();

	private ViewSpectrumPanel viewSpectrumPanel=null;
	private XAxisScalePanel xAxisScalePanel=null;
	private YAxisScalePanel yAxisScalePanel=null;
	private ViewSkinPanel viewSkinPanel=null;
	private StatusBarPanel statusBar=null;
	private ToolBarPanel toolBar=null;
	
	
	/**
	 * Each flag is true while a refresh method sets its bar programmatically, so the matching
	 * adjustment listener returns at once instead of recentering or extracting a new plane.
	 */
	private boolean xScrollBar_init=false;
	private boolean yScrollBar_init=false;
	private boolean zScrollBar_init=false;
	private boolean aScrollBar_init=false;
	

	Object setting = null;
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel main_Area = new JPanel();
	JPanel view_Yaxis_Area = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel XZAaxis_Area = new JPanel();
	JPanel yaxis_Area = new JPanel();
	JPanel view_Area = new JPanel();	
	BorderLayout borderLayout3 = new BorderLayout();
	JScrollBar yScrollBar = new JScrollBar();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel xza_area = new JPanel();
	JPanel setting_Area = new JPanel();
	JScrollBar xScrollBar = new JScrollBar();
	JPanel xaxis_Area = new JPanel();
	JPanel zaaxis_Area = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	BorderLayout borderLayout6 = new BorderLayout();
	JPanel zaxis_Area = new JPanel();
	JPanel aaxis_Area = new JPanel();
	OverlayLayout2 overlayLayout21 = new OverlayLayout2();
	JButton settingButton = new JButton();
	BorderLayout borderLayout7 = new BorderLayout();
	JLabel zLabel = new JLabel();
	JScrollBar zScrollBar = new JScrollBar();
	JTextField zPPMbox = new JTextField();
	BorderLayout borderLayout8 = new BorderLayout();
	JTextField aPPMbox = new JTextField();
	JLabel aLabel = new JLabel();
	JScrollBar aScrollBar = new JScrollBar();
	BorderLayout borderLayout9 = new BorderLayout();
	JToolBar aToolBar = new JToolBar();
	JToolBar zToolBar = new JToolBar();
	JToolBar jToolBar3 = new JToolBar();
	JToolBar jToolBar4 = new JToolBar();
	BorderLayout borderLayout10 = new BorderLayout();
	BorderLayout borderLayout11 = new BorderLayout();
	BorderLayout borderLayout12 = new BorderLayout();
	
	
	/**
	 * Construct a <code>SpectrumControlPanel</code> associated to the spectrum view.
	 * @param sv
	 * 		The spectrum view whose main panel will be created.
	 */
	public SpectrumControlPanel(SpectrumView sv){
		
		// The field must be set before jbInit, because jbInit names the floating toolbars from
		// getSpectrumView().getName(). The sub-panels must exist before jbInit adds them to the
		// layout.
		spectrumview=sv;
		viewSpectrumPanel = new ViewSpectrumPanel(sv);
		xAxisScalePanel = new XAxisScalePanel(sv);
		yAxisScalePanel = new YAxisScalePanel(sv);
		viewSkinPanel = new ViewSkinPanel(sv);
		statusBar = new StatusBarPanel(sv);
		toolBar  = new ToolBarPanel(sv);
		
		// A failure during layout is only printed, so the panel can be left partly assembled.
		try {
			jbInit();
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception {

		settingButton.setFocusable(false);		
		main_Area.setFocusable(true);
		this.setLayout(borderLayout1);
		
		main_Area.setLayout(borderLayout2);
		view_Yaxis_Area.setLayout(borderLayout3);
		yaxis_Area.setLayout(borderLayout10);
		XZAaxis_Area.setLayout(borderLayout4);
		xza_area.setLayout(borderLayout6);

		// With JScrollBar's default visible amount of 10, a maximum of 110 lets the value run from
		// 0 to 100. That is the percent scale used by xScrollRefresh and the X listener; the Y bar
		// is set the same way further down.
		xScrollBar.setMaximum(110);
		xScrollBar.setOrientation(JScrollBar.HORIZONTAL);
		xScrollBar.setPreferredSize(new Dimension(100, 17));
		xScrollBar.addAdjustmentListener(new SpectrumControlPanel_xScrollBar_adjustmentAdapter(this));
		
		xaxis_Area.setLayout(borderLayout5);
		zaaxis_Area.setLayout(borderLayout12);
		// view_Area stacks its children on top of each other. viewSkinPanel is added first, so
		// Swing paints it in front of viewSpectrumPanel, and refresh passes it the crosshair
		// colour.
		view_Area.setLayout(overlayLayout21);
		
		xAxisScalePanel.setMinimumSize(new Dimension(0, 20));
		xAxisScalePanel.setPreferredSize(new Dimension(0, 20));
		settingButton.setForeground(Color.white);
		settingButton.setToolTipText("Attributes");
		ImageIcon settingicon = Icons.NO[0];
		settingButton.setIcon(settingicon);
		settingButton.setMnemonic('0');
		settingButton.setText("");
		settingButton.addActionListener(new SpectrumControlPanel_jButton1_actionAdapter(this));
				
		this.setMinimumSize(new Dimension(10, 10));
		this.setPreferredSize(new Dimension(400, 400));
		// The mouse adapter calls SpectrumControlPanel_mouseClicked, and the wheel adapter calls
		// this_mouseWheelMoved.
		this.addMouseListener(new SpectrumControlPanel_this_mouseAdapter(this));
		this.addMouseWheelListener(new SpectrumControlPanel_this_mouseWheelAdapter(this));

		yScrollBar.addAdjustmentListener(new SpectrumControlPanel_yScrollBar_adjustmentAdapter(this));
		zaxis_Area.setLayout(borderLayout7);
		zLabel.setFont(new Font("Dialog", 1, 11));
		zLabel.setBorder(null);
		zLabel.setMaximumSize(new Dimension(200, 17));
		zLabel.setMinimumSize(new Dimension(60, 17));
		zLabel.setPreferredSize(new Dimension(80, 17));
		zLabel.setToolTipText("  Z : 15N");
		zLabel.setText("  Z : 15N");
		// zScrollRefresh sets the maximum to pointCount-1 plus this block increment. With the
		// default visible amount of 10, the reachable values are then exactly the point indices
		// 0..pointCount-1. For example, 64 points gives a maximum of 73 and values 0..63. The A
		// bar keeps Swing's default block increment, which also equals the visible amount of 10.
		zScrollBar.setBlockIncrement(10);
		zScrollBar.setOrientation(JScrollBar.HORIZONTAL);
		zScrollBar.setMinimumSize(new Dimension(5, 1));
		zScrollBar.setPreferredSize(new Dimension(100, 17));
		zScrollBar.addAdjustmentListener(new SpectrumControlPanel_zScrollBar_adjustmentAdapter(this));
		zPPMbox.setFont(new Font("Dialog", 0, 10));
		zPPMbox.setBorder(BorderFactory.createLoweredBevelBorder());
		zPPMbox.setMaximumSize(new Dimension(60, 17));
		zPPMbox.setMinimumSize(new Dimension(60, 1));
		zPPMbox.setPreferredSize(new Dimension(60, 17));
		zPPMbox.addActionListener(new SpectrumControlPanel_zPPMbox_actionAdapter(this));
		aaxis_Area.setLayout(borderLayout8);
		aPPMbox.setFont(new Font("Dialog", 0, 10));
		aPPMbox.setBorder(BorderFactory.createLoweredBevelBorder());
		aPPMbox.setMaximumSize(new Dimension(60, 17));
		aPPMbox.setMinimumSize(new Dimension(60, 17));
		aPPMbox.setPreferredSize(new Dimension(60, 17));
		aPPMbox.addActionListener(new SpectrumControlPanel_aPPMbox_actionAdapter(this));
		aLabel.setFont(new Font("Dialog", 1, 11));
		aLabel.setMaximumSize(new Dimension(200, 17));
		aLabel.setMinimumSize(new Dimension(60, 17));
		aLabel.setPreferredSize(new Dimension(80, 17));
		aLabel.setToolTipText("  A : 13C  ");
		aLabel.setText("  A : 13C  ");
		aScrollBar.setOrientation(JScrollBar.HORIZONTAL);
		aScrollBar.setPreferredSize(new Dimension(100, 17));
		aScrollBar.addAdjustmentListener(new SpectrumControlPanel_aScrollBar_adjustmentAdapter(this));
		setting_Area.setLayout(borderLayout9);
		setting_Area.setBorder(null);
		yScrollBar.setMaximum(110);
		yScrollBar.setPreferredSize(new Dimension(17, 100));
		zaxis_Area.setMinimumSize(new Dimension(125, 1));
		jToolBar3.setToolTipText("Drag Me");		
		// The names include the view name so that each bar can be told apart when its toolbar is
		// dragged out.
		jToolBar3.setName("X ScrollBar for View : "+this.getSpectrumView().getName());
		jToolBar4.setOrientation(JToolBar.VERTICAL);
		jToolBar4.setToolTipText("Drag Me");
		jToolBar4.setName("Y ScrollBar for View : "+this.getSpectrumView().getName());
		aToolBar.setToolTipText("Drag Me");		
		aToolBar.setName("A ScrollBar for View : "+this.getSpectrumView().getName());
		zToolBar.setToolTipText("Drag Me");		
		zToolBar.setName("Z ScrollBar for View : "+this.getSpectrumView().getName());
		
		// The hierarchy is: toolbar north, status bar south, and main_Area in the centre.
		// main_Area holds the overlaid view with the Y scale and Y bar to its east, and below it
		// the X scale, X bar, the Z and A toolbars, and the settings button.
		this.add(main_Area, BorderLayout.CENTER);
		this.add(toolBar,BorderLayout.NORTH);
		this.add(statusBar,BorderLayout.SOUTH);
		main_Area.add(view_Yaxis_Area, BorderLayout.CENTER);
		main_Area.add(XZAaxis_Area, BorderLayout.SOUTH);
		
		view_Yaxis_Area.add(view_Area,BorderLayout.CENTER);
		view_Area.add(viewSkinPanel);
		view_Area.add(viewSpectrumPanel);
		
		
		view_Yaxis_Area.add(yaxis_Area, BorderLayout.EAST);
		jToolBar4.add(yScrollBar);
		XZAaxis_Area.add(setting_Area, BorderLayout.EAST);
		XZAaxis_Area.add(xza_area, BorderLayout.CENTER);
		xza_area.add(xaxis_Area, BorderLayout.CENTER);
		xza_area.add(zaaxis_Area, BorderLayout.SOUTH);
		zaaxis_Area.add(zToolBar,  BorderLayout.NORTH);
		zToolBar.add(zaxis_Area);
		zaaxis_Area.add(aToolBar,  BorderLayout.SOUTH);
		aToolBar.add(aaxis_Area);
		zaxis_Area.add(zLabel, BorderLayout.WEST);
		zaxis_Area.add(zScrollBar, BorderLayout.CENTER);
		zaxis_Area.add(zPPMbox, BorderLayout.EAST);
		aaxis_Area.add(aScrollBar, BorderLayout.CENTER);
		aaxis_Area.add(aLabel, BorderLayout.WEST);
		aaxis_Area.add(aPPMbox, BorderLayout.EAST);
		setting_Area.add(settingButton, BorderLayout.CENTER);
		xaxis_Area.add(xAxisScalePanel, BorderLayout.CENTER);
		jToolBar3.add(xScrollBar);
		xaxis_Area.add(jToolBar3, BorderLayout.SOUTH);
		yaxis_Area.add(jToolBar4, BorderLayout.EAST);		
		yaxis_Area.add(yAxisScalePanel, BorderLayout.CENTER);
	}

	/**
	 * Set the spectrum view 
	 * @param spectrumView
	 */
	public void setSpectrumView(SpectrumView spectrumView) {
		this.spectrumview = spectrumView;
	}
	
	/**
	 * Get the spectrum view
	 * @return
	 */
	public SpectrumView getSpectrumView() {
		return (SpectrumView) this.spectrumview;
	}
	
	/**
	 * Get the peakpanel
	 * @return
	 */
	public ViewSpectrumPanel getViewSpectrumPanel() {
		return viewSpectrumPanel;
	}
	
	/**
	 * Get the skin panel
	 * @return
	 */
	public ViewSkinPanel getViewSkinPanel() {
		return viewSkinPanel;
	}
	
	/**
	 * Get the X axis scale panel
	 * @return
	 */
	public XAxisScalePanel getXAxisScalePanel() {
		return xAxisScalePanel;
	}
	
	/**
	 * Get the Y axis scale panel
	 * @return
	 */
	public YAxisScalePanel getYAxisScalePanel() {
		return yAxisScalePanel;
	}
	
	/**
	 * Get the status bar
	 * @return
	 */
	public StatusBarPanel getStatusBarPanel() {
		return statusBar;
	}
	
	/**
	 * Get the tool bar
	 * @return
	 */
	public ToolBarPanel getToolBarPanel() {
		return toolBar;
	}
		
	public ArrayList<byte[]> getPreviousViews() {
		return previousViews;
	}

	public ArrayList<byte[]> getNextViews() {
		return nextViews;
	}

	/**
	 * Refresh the spectrum display parameters. Plot data extracted from the spectrum will also be updated.
	 */
	public void redraw(){
		// redraw chooses the extractData overload by the spectrum's dimension count. A 3D or 4D
		// spectrum reuses the Z and A ppm values stored in the current plot data. A dimension
		// count other than 2 to 4 skips extraction but still refreshes.
		SpectrumView sv = this.getSpectrumView();
		SpectrumParameters par = sv.getSpectrumparameters();
		
	    try {
	    	if (par.getSpectrum().getDimensionCount()==2){  	    	
	    		par.setPlotData(par.getSpectrum().extractData(), true);	    		
	    	}		  	
	    	if (par.getSpectrum().getDimensionCount()==3){
	    		double zppm = par.getPlotData().getZppm();
	    		// A stored Z ppm outside the Z dimension's limits is replaced by the low limit.
	    		// For example, with limits 100..130, a stored value of 140 becomes 100. The same
	    		// rule applies to A below.
	    		if (zppm<par.getSpectrum().getDimZ().getLowLimit()||zppm>par.getSpectrum().getDimZ().getUpLimit()){
	    			zppm= par.getSpectrum().getDimZ().getLowLimit();
	    		}
	    		par.setPlotData(par.getSpectrum().extractData(zppm), true);
	    	}		  	
	    	if (par.getSpectrum().getDimensionCount()==4){
	    		double zppm = par.getPlotData().getZppm();
	    		double appm = par.getPlotData().getAppm();
	    		if (zppm<par.getSpectrum().getDimZ().getLowLimit()||zppm>par.getSpectrum().getDimZ().getUpLimit()){
	    			zppm= par.getSpectrum().getDimZ().getLowLimit();
	    		}
	    		if (appm<par.getSpectrum().getDimA().getLowLimit()||appm>par.getSpectrum().getDimA().getUpLimit()){
	    			appm= par.getSpectrum().getDimA().getLowLimit();
	    		}
	    		par.setPlotData(par.getSpectrum().extractData(zppm,appm), true);
	    	}
	    	
	    	this.refresh();
    	}		  			    	   			  		    	    				
	    catch (Exception exception) {
	    	// Any failure in extraction or refresh is passed to ZYErrorHandle.raise rather than
	    	// thrown to the caller.
	    	ZYErrorHandle.raise(exception);
	    }  
			
	}
	
	
	/**
	 * Refresh peakpanel, x/y axis panel.
	 *  
	 */
	public void refresh(){
		SpectrumView sv = this.getSpectrumView();
		SpectrumParameters par = sv.getSpectrumparameters();

		// A simple layout hides everything except the overlaid plot. The axis areas, toolbar and
		// status bar come back when the flag is cleared.
		if(par.isSimpleLayout()){
			this.toolBar.setVisible(false);
			this.statusBar.setVisible(false);
			this.XZAaxis_Area.setVisible(false);
			this.yaxis_Area.setVisible(false);
		}else{
			this.toolBar.setVisible(true);
			this.statusBar.setVisible(true);
			this.XZAaxis_Area.setVisible(true);
			this.yaxis_Area.setVisible(true);
		}

		
		// Keeps the settings button's cell as wide as the Y-axis strip, so it sits in the corner
		// below that strip.
		setting_Area.setPreferredSize(new Dimension(yaxis_Area.getWidth(),40));
		viewSkinPanel.setForeground(par.getCrosshairsColor());
		// When isRepaint is true, the whole plot panel is refreshed. Otherwise only the axis
		// scales and the marks are redrawn, which leaves the plotted data as it is.
		if (par.isRepaint()){
			this.viewRefresh();
		}else{
			this.xAxisRefresh();
			this.yAxisRefresh();
			this.markRefresh();			
		}						
		// The scroll bars are synced after the repaint on both paths, so they follow whatever
		// centre and plane the view now has.
		this.xScrollRefresh();
		this.yScrollRefresh();
		this.zScrollRefresh();
		this.aScrollRefresh();
		this.getStatusBarPanel().refresh();
		
		
		// Every refresh pushes a snapshot, including refreshes caused by scrolling. The list
		// therefore holds the last 30 refreshed states.
		ViewParameters vp = new ViewParameters(sv);
		previousViews.add(vp.getBytes());
		if (previousViews.size()>30){
			previousViews.remove(0);
		}
	
		// Autosave runs only for a project with a real file name. The elapsed time is measured in
		// minutes since Project.LASTSAVE, and a save happens once it reaches the project's
		// autosave interval. For example, 6.2 minutes elapsed with an interval of 5 saves. An
		// interval of 0 or less turns autosave off.
		if(this.getSpectrumView().getProject()!=null && 
				!this.getSpectrumView().getProject().getFileName().equals("none")){
			double min = (System.currentTimeMillis() - Project.LASTSAVE)*1.0/60000.0;
			int auto = this.getSpectrumView().getProject().getAutoSave();
			if(auto>0){
				if(min>=auto){

					this.getSpectrumView().getProject().save();
				}
			}
		}
		
	}
		
	/**
	 * Full repaint of the plot panel. The next three methods refresh just the marks or one axis
	 * scale.
	 */
	public void viewRefresh() {
		viewSpectrumPanel.refresh();		
	}
	
	public void markRefresh(){
		viewSpectrumPanel.refreshMark();
		
	}

	public void xAxisRefresh() {
		xAxisScalePanel.refresh();
		
	}

	public void yAxisRefresh() {
		yAxisScalePanel.refresh();
		
	}

	
	public void xScrollRefresh() {
		xScrollBar_init = true;
		ViewSpectrumPanel view = this.viewSpectrumPanel;
		SpectrumParameters par = this.getSpectrumView().getSpectrumparameters();
		JScrollBar bar = this.xScrollBar;
		double lowppm = par.getSpectrum().getDimX().getLowLimit();
		double upppm = par.getSpectrum().getDimX().getUpLimit();
		int percent = 0;
		// The X bar runs reversed: a value of 0 means the view is centred on the upper ppm limit.
		// For example, with limits 0..10 and a centre of 7.5, (10-7.5)*100/10 gives 25.
		percent =(int)((upppm - view.getMiddlePPMX())*100.0 /(upppm - lowppm));
		// Setting the value only when it differs avoids firing an adjustment event for no change.
		if (bar.getValue() != percent) {			
			bar.setValue(percent);			
		}
		xScrollBar_init = false;
	}

	public void yScrollRefresh() {
		
		yScrollBar_init = true;
		ViewSpectrumPanel view = this.viewSpectrumPanel;
		SpectrumParameters par = this.getSpectrumView().getSpectrumparameters();
		JScrollBar bar = this.yScrollBar;
		double lowppm = par.getSpectrum().getDimY().getLowLimit();
		double upppm = par.getSpectrum().getDimY().getUpLimit();
		int percent = 0;
		// The Y bar runs in the normal direction from the low limit. For example, with limits
		// 0..200 and a centre of 50, (50-0)*100/200 gives 25.
		percent =(int)((view.getMiddlePPMY() - lowppm)*100.0 /(upppm - lowppm));	
	
		if (bar.getValue() != percent) {			
			bar.setValue(percent);				
		}
		yScrollBar_init = false;
		
		
	}

	
	
	public void zScrollRefresh() {
		// The Z bar and its label and ppm box are shown only when the spectrum has more than two
		// dimensions. Otherwise the Z toolbar is hidden.
		OverAllInfo.printDebugInfo(this,"zScrollRefresh()");
		zScrollBar_init = true;
		SpectrumParameters par = this.getSpectrumView().getSpectrumparameters();
		if (par.getSpectrum().getDimensionCount()> 2) {
			zToolBar.setVisible(true);
			zLabel.setText("  Z : "+ par.getPlotData().getZlabel());						
			zLabel.setToolTipText("Z : "+ par.getPlotData().getZlabel());
			
			JScrollBar bar = this.zScrollBar;
			SPDimension dz = par.getSpectrum().getDimZ();										
			// The maximum is reset only when the Z point count implies a different range, as
			// described for the constructor's block-increment setting.
			if (bar.getMaximum() != (dz.getPointCount()-1+bar.getBlockIncrement())) {
				bar.setMaximum(dz.getPointCount()-1+bar.getBlockIncrement());				
			}							
			// The bar's value is the point index of the current plane's Z ppm, as given by
			// SPDimension.getPoint.
			if (bar.getValue() != dz.getPoint(par.getPlotData().getZppm())) {				
				bar.setValue(dz.getPoint(par.getPlotData().getZppm()));				
			}
			// The box shows the ppm of the point the bar actually sits on, left-justified with
			// four decimals, so it reflects the snapped value rather than the stored one.
			zPPMbox.setText(String.format("%-8.4f", dz.getPPM(bar.getValue())));		
			zScrollBar_init = false;
		}else{
			zToolBar.setVisible(false);
		}
		
	}

	/**
	 * Same scheme as zScrollRefresh, applied to the A dimension and shown only when there are more
	 * than three dimensions.
	 */
	public void aScrollRefresh() {
		
		OverAllInfo.printDebugInfo(this,"aScrollRefresh()");
		aScrollBar_init = true;
		SpectrumParameters par = this.getSpectrumView().getSpectrumparameters();
		if (par.getSpectrum().getDimensionCount()>3) {
		
			aToolBar.setVisible(true);
			aLabel.setText("  A : "+ par.getPlotData().getAlabel());						
			aLabel.setToolTipText("A : "+ par.getPlotData().getAlabel());
			
			JScrollBar bar = this.aScrollBar;
			SPDimension da = par.getSpectrum().getDimA();										
			if (bar.getMaximum() != (da.getPointCount()-1+bar.getBlockIncrement())) {
				bar.setMaximum(da.getPointCount()-1+bar.getBlockIncrement());				
			}							
			if (bar.getValue() != da.getPoint(par.getPlotData().getAppm())) {				
				bar.setValue(da.getPoint(par.getPlotData().getAppm()));				
			}
			aPPMbox.setText(String.format("%-8.4f", da.getPPM(bar.getValue())));		
			aScrollBar_init = false;
		}else{
			aToolBar.setVisible(false);
		}
		
	}


	public void settingButton_actionPerformed(ActionEvent e) {

		// The settings frame is refreshed before it is shown, so it displays the current
		// parameters.
		SpectrumSettingFrame ssf = ((SpectrumView)(this.spectrumview)).getSpectrumsettingframe();
		ssf.refresh();
		ssf.setVisible(true);

	}
	
	/**
	 * The X listener recomputes the percent for the current centre and ignores an event that
	 * matches it. A move that would round to the existing centre therefore causes no recentering.
	 */
	public void xScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		
		if (xScrollBar_init)
			return;

		ViewSpectrumPanel view = this.viewSpectrumPanel;
		SpectrumParameters par = this.getSpectrumView().getSpectrumparameters();
		JScrollBar bar = this.xScrollBar;
		double lowppm = par.getSpectrum().getDimX().getLowLimit();
		double upppm = par.getSpectrum().getDimX().getUpLimit();
		int percent = 0;
		percent = (int)((upppm - view.getMiddlePPMX())*100.0 /(upppm - lowppm));
		if (bar.getValue() == percent) {
			return;
		}

		// The ppm is the inverse of the reversed percent mapping. For example, with limits 0..10,
		// a value of 25 gives 10 - 25*10/100 = 7.5.
		double xppm = upppm - bar.getValue()*(upppm - lowppm)/100.0;
		SpectrumOperations.centerOnPPMX(getSpectrumView(),xppm,true);	
		
		
	}

	public void yScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		
		if (yScrollBar_init)
			return;
		
		ViewSpectrumPanel view = this.viewSpectrumPanel;
		SpectrumParameters par = this.getSpectrumView().getSpectrumparameters();
		JScrollBar bar = this.yScrollBar;
		double lowppm = par.getSpectrum().getDimY().getLowLimit();
		double upppm = par.getSpectrum().getDimY().getUpLimit();
		int percent = 0;
		percent = (int)((view.getMiddlePPMY() - lowppm)*100.0 /(upppm - lowppm));
		if (bar.getValue() == percent) {
			return;
		}

		// The ppm is the inverse of the forward mapping. For example, with limits 0..200, a value
		// of 25 gives 0 + 25*200/100 = 50.
		double yppm = lowppm + bar.getValue()*(upppm - lowppm)/100.0;

		SpectrumOperations.centerOnPPMY(getSpectrumView(),yppm,true);
		
	}
	
	/**
	 * Only the first whitespace-separated token is parsed, which drops the trailing padding left
	 * by the %-8.4f format. Text that does not parse is ignored silently.
	 */
	public void zPPMbox_actionPerformed(ActionEvent e) {
		SpectrumParameters par = this.getSpectrumView().getSpectrumparameters();
		double ppm=0.0;
		try{
			ppm = Double.parseDouble(zPPMbox.getText().split("[ \t\f\r\n]+")[0]);
			
		}catch(Exception ex){
			return;
		}		
		int point = par.getSpectrum().getDimZ().getPoint(ppm);
		// This setValue is not guarded by zScrollBar_init, so the Z listener runs and extracts the
		// new plane. Swing clamps an out-of-range point to the bar's range.
		zScrollBar.setValue(point);	
		// The box is then rewritten to the ppm of the point the bar accepted, so a typed value is
		// snapped to a real data point.
		zPPMbox.setText(String.format("%-8.4f", par.getSpectrum().getDimZ().getPPM(zScrollBar.getValue())));
		
	}
	
	public void zScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		
		if (zScrollBar_init)
			return;

		SpectrumParameters par = this.getSpectrumView().getSpectrumparameters();
		JScrollBar bar = this.zScrollBar;
		SPDimension dz = par.getSpectrum().getDimZ();
		double ppm = par.getPlotData().getZppm();
		// A bar value that maps to the current plane's point means there is nothing to extract.
		if (bar.getValue() == dz.getPoint(ppm)) {
			return;
		}		
		
		try{
			
		
			double newppm = dz.getPPM(bar.getValue());
			// The Z overlap setting is reset to 0 before the new plane is extracted.
			par.setOverlapZ(0);
			zPPMbox.setText(String.format("%-8.4f", newppm));
			// A 3D spectrum is sliced at the new Z ppm alone. A 4D spectrum keeps the current A
			// ppm.
			if (par.getSpectrum().getDimensionCount()==3){
				par.setPlotData(par.getSpectrum().extractData(newppm), true);
			}
			if (par.getSpectrum().getDimensionCount()==4){
				par.setPlotData(par.getSpectrum().extractData(newppm,par.getPlotData().getAppm()), true);
			}	
			this.viewRefresh();	
		}catch(Exception exception){

			ZYErrorHandle.raise(exception);
	    }
		
	}
	
	/**
	 * Same parse, snap and redisplay flow as zPPMbox_actionPerformed, applied to the A dimension.
	 */
	public void aPPMbox_actionPerformed(ActionEvent e) {
		SpectrumParameters par = this.getSpectrumView().getSpectrumparameters();
		double ppm=0.0;
		try{
			ppm = Double.parseDouble(aPPMbox.getText().split("[ \t\f\r\n]+")[0]);
			
		}catch(Exception ex){
			return;
		}		
		int point = par.getSpectrum().getDimA().getPoint(ppm);
		aScrollBar.setValue(point);	
		aPPMbox.setText(String.format("%-8.4f", par.getSpectrum().getDimA().getPPM(aScrollBar.getValue())));
	}
	
	public void aScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
		if (aScrollBar_init)
			return;
		
		SpectrumParameters par = this.getSpectrumView().getSpectrumparameters();
		JScrollBar bar = this.aScrollBar;
		SPDimension da = par.getSpectrum().getDimA();
		double ppm = par.getPlotData().getAppm();
		if (bar.getValue() == da.getPoint(ppm)) {
			return;
		}			
		
		try{
			
		
			double newppm = da.getPPM(bar.getValue());
			par.setOverlapA(0);
			aPPMbox.setText(String.format("%-8.4f", newppm));
			// Uses the two-value extract and keeps the current Z ppm, since the A bar is visible
			// only for spectra with more than three dimensions.
			par.setPlotData(par.getSpectrum().extractData(par.getPlotData().getZppm(),newppm), true);
			this.viewRefresh();	
		}catch(Exception exception){

			ZYErrorHandle.raise(exception);
	    }
		
	}


	/**
	 * Holding Shift makes the wheel move the X bar; otherwise it moves the Y bar. Each event
	 * shifts the bar by the scroll amount in the direction of the rotation's sign, and the
	 * listeners then recenter the view.
	 */
	public void this_mouseWheelMoved(MouseWheelEvent e) {
		int amount = e.getScrollAmount();
		int rotation=e.getWheelRotation();
		if (e.isShiftDown())
			rotation = rotation;
		
		
		
		if (e.isShiftDown()){
			if (e.getWheelRotation()>0){
				
				int value = xScrollBar.getValue()+amount;
				// The bound checked is getMaximum, which is 110, and setValue itself clamps to the
				// maximum minus the visible amount. For example, 98 plus 3 passes this check and
				// lands at 100. A step below the minimum is dropped.
				if (value>xScrollBar.getMaximum()) return;
				xScrollBar.setValue(value);
				
			}else{
				int value = xScrollBar.getValue()-amount;
				if (value<xScrollBar.getMinimum()) return;
				xScrollBar.setValue(value);
				
			}
			
		}else{
			if (e.getWheelRotation()>0){
				int value = yScrollBar.getValue()+amount;
				if (value>yScrollBar.getMaximum()) return;
				yScrollBar.setValue(value);
				
			}else{
				int value = yScrollBar.getValue()-amount;
				if (value<yScrollBar.getMinimum()) return;
				yScrollBar.setValue(value);
				
			}
			
		}
	
	}

	/**
	 * Turning focusability off and back on takes keyboard focus away from a ppm box that holds it.
	 * Clicking the panel therefore ends typing in the Z or A box.
	 */
	public void SpectrumControlPanel_mouseClicked(MouseEvent e) {
		zPPMbox.setFocusable(false);
		zPPMbox.setFocusable(true);
		aPPMbox.setFocusable(false);
		aPPMbox.setFocusable(true);
	}

}

/*
 * Swing panel that edits how peaks of one spectrum view are drawn and runs peak operations on that
 * view's current data set. refresh() copies the view's SpectrumParameters and the project's
 * data-set names into the widgets, and apply() writes the widget values back and asks the control
 * panel to redraw. Colour and font dialogs only store a pending choice in a field; refresh() shows
 * it in the swatch or preview, and apply() saves whatever the swatch or preview then holds. The
 * Pick and Clear buttons take their bounds either from the spectrum's own limits or from the text
 * fields of the frame's ViewSettingPanel. Each button reaches its handler through a small adapter
 * class at the end of the file.
 */
package DalneRia.spectrumInterface.settingpanel;

import DalneRia.OverAllInfo;
import DalneRia.autoAssign.AutoAssignFrame;
import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.GridTable;
import DalneRia.dataBase.LabelTable;
import DalneRia.dataBase.Peak;
import DalneRia.dataBase.PeakTable;
import DalneRia.dataHandle.SPDimension;
import DalneRia.overallControl.LogRecord;
import DalneRia.overallControl.Project;
import DalneRia.peakpicking.MaximumFinding;
import DalneRia.spectrumInterface.SpectrumControlPanel;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.ZYFontChooser;
import com.ralvolin.utli.ZYProgressBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PeakSettingPanel extends JPanel{
	
	
	//---------------------------- Setting Variables ---------------------------------------
	private Object spectrumview = null;
	/**
	 * Pending choices from the colour and font dialogs; null means nothing has been chosen, and
	 * once set they override the parameter values every time refresh runs.
	 */
	private Color oncolor = null;
	private Color offcolor = null;
	private Font labelfont = null;
	
	//---------------------------- GUI Layout Variables ---------------------------------------
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JButton creatDataSetButton = new JButton();
	JLabel jLabel1 = new JLabel();
	/**
	 * Index 0 of the data-set combo is always "None", so combo index i+1 stands for project data
	 * set i; refresh and apply both rely on this offset.
	 */
	String[] datasetnames = {"None"};
	JComboBox datasetComboBox = new JComboBox(datasetnames);
	JLabel jLabel2 = new JLabel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel4 = new JPanel();
	JButton pickButton = new JButton();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	/**
	 * Index 0 means the whole spectrum and index 1 the window currently shown; Pick and Clear both
	 * branch on this index.
	 */
	String[] regions = {"Whole Spectrum", "Current Window"};
	JComboBox regionComboBox = new JComboBox(regions);
	/**
	 * Index 1 ("Replace") is turned into the replace flag passed to peak picking.
	 */
	String[] modes = {"Append", "Replace"};
	JComboBox modeComboBox = new JComboBox(modes);
	JButton jButton1 = new JButton();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JPanel jPanel7 = new JPanel();
	JPanel jPanel8 = new JPanel();
	JPanel jPanel9 = new JPanel();
	GridLayout gridLayout3 = new GridLayout();
	GridLayout gridLayout4 = new GridLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel jPanel10 = new JPanel();
	JPanel jPanel11 = new JPanel();
	JPanel jPanel12 = new JPanel();
	JPanel jPanel13 = new JPanel();
	JLabel jLabel7 = new JLabel();
	/**
	 * Combo index k stands for peak-label status k-1, so "Default" maps to -1 and "None" to 0;
	 * refresh adds one and apply subtracts one.
	 */
	String[] labelstatus = {"Default (by individual peak-attribute)",
			"None", "Peak ID", "Assignment", "Custom Label",
			"All Chemical Shift","X Chemical Shift","Y Chemical Shift",
			"Z Chemical Shift","A Chemical Shift","Data Height"};
	JComboBox labelStatusCB = new JComboBox(labelstatus);
	JLabel jLabel8 = new JLabel();
	BorderLayout borderLayout5 = new BorderLayout();
	BorderLayout borderLayout6 = new BorderLayout();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	BorderLayout borderLayout7 = new BorderLayout();
	BorderLayout borderLayout8 = new BorderLayout();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	JButton onColorButton = new JButton();
	JButton offColorButton = new JButton();
	/**
	 * Both fields must hold whole numbers, because apply parses them with Integer.parseInt.
	 */
	JTextField crossHeightTF = new JTextField();
	JTextField visibleDepthTF = new JTextField();
	JPanel onColorP = new JPanel();
	JPanel offColorP = new JPanel();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	JPanel jPanel14 = new JPanel();
	BorderLayout borderLayout9 = new BorderLayout();
	JLabel jLabel13 = new JLabel();
	JLabel fontpreview = new JLabel();
	JButton fontButton = new JButton();
	JPanel jPanel15 = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	JButton peaklistButton = new JButton();
	JButton gridlistButton = new JButton();
	JButton labellistButton = new JButton();
	JLabel jLabel14 = new JLabel();
	JLabel jLabel15 = new JLabel();
	JButton autoassignB = new JButton();
	//-------------- Constructor ----------------------
	public PeakSettingPanel(SpectrumView sv) {
		spectrumview = sv;
		try {
			// Any failure while building the layout is only printed, so the panel may be left
			// partly built.
			jbInit();
		}
		catch(Exception exception) {
			exception.printStackTrace();
		}
	}
	//-------------- GUI Initialization ----------------------
	private void jbInit() throws Exception {
		
		// Four sections are stacked vertically: data-set chooser, pick/clear box, attribute box
		// and the row of list buttons.
		this.setLayout(verticalFlowLayout1);
		jPanel2.setBorder(BorderFactory.createEtchedBorder());
		jPanel2.setLayout(borderLayout1);
		jPanel1.setBorder(null);
		jPanel3.setBorder(BorderFactory.createEtchedBorder());
		jPanel3.setLayout(verticalFlowLayout2);
		creatDataSetButton.setText("Create New Data Set...");	
		creatDataSetButton.addActionListener(new PeakSettingPanel_creatDataSetButton_actionAdapter(this));
		jLabel1.setFont(new java.awt.Font("Arial", 1, 15));
		jLabel1.setText("Data Set : ");
		datasetComboBox.setMinimumSize(new Dimension(120, 19));
		datasetComboBox.setPreferredSize(new Dimension(120, 19));
		jLabel2.setFont(new java.awt.Font("Dialog", 1, 13));
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText("Peak Picking & Clearing");
		pickButton.setFont(new java.awt.Font("Arial", 1, 13));
		pickButton.setForeground(new Color(0, 118, 0));
		pickButton.setText("Pick");
		pickButton.addActionListener(new PeakSettingPanel_pickButton_actionAdapter(this));
		jPanel4.setLayout(gridLayout1);
		gridLayout1.setColumns(1);
		gridLayout1.setHgap(0);
		// Zero rows with one column lets the grid add a row for each component, so the region and
		// mode rows stack.
		gridLayout1.setRows(0);
		gridLayout1.setVgap(10);
		jLabel3.setPreferredSize(new Dimension(50, 15));
		jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel3.setText("Region :  ");
		jLabel4.setPreferredSize(new Dimension(50, 15));
		jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel4.setText("Mode :  ");
		regionComboBox.setPreferredSize(new Dimension(120, 19));
		modeComboBox.setPreferredSize(new Dimension(120, 19));
		jButton1.setFont(new java.awt.Font("Arial", 1, 13));
		jButton1.setForeground(new Color(145, 0, 0));
		jButton1.setText("Clear");
		jButton1.addActionListener(new PeakSettingPanel_jButton1_actionAdapter(this));
		jPanel5.setLayout(borderLayout2);
		jPanel6.setLayout(borderLayout3);
		borderLayout1.setHgap(10);
		borderLayout1.setVgap(10);
		jLabel6.setFont(new java.awt.Font("Arial", 1, 13));
		jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel6.setText("Peak Attributes");
		jPanel9.setLayout(gridLayout3);
		jPanel8.setLayout(gridLayout4);
		jPanel7.setLayout(borderLayout4);
		jLabel7.setText("    Label By :    ");
		jLabel8.setText("  ");
		jPanel10.setLayout(borderLayout5);
		jPanel11.setLayout(borderLayout6);
		jLabel9.setText("   Cross Height : ");
		jLabel10.setText("  Visible Depth : ");
		jPanel12.setLayout(borderLayout7);
		jPanel13.setLayout(borderLayout8);
		jLabel11.setText("   On Color : ");
		jLabel12.setText("  Off Color : ");
		onColorButton.setFont(new java.awt.Font("Arial", 0, 11));
		onColorButton.setForeground(Color.black);
		onColorButton.setText("Change...");
		onColorButton.addActionListener(new PeakSettingPanel_onColorButton_actionAdapter(this));
		offColorButton.setFont(new java.awt.Font("Arial", 0, 11));
		offColorButton.setForeground(Color.black);
		offColorButton.setText("Change...");
		offColorButton.addActionListener(new PeakSettingPanel_offColorButton_actionAdapter(this));
		crossHeightTF.setText("10");
		visibleDepthTF.setText("0");
		onColorP.setBackground(Color.orange);
		onColorP.setBorder(BorderFactory.createLineBorder(Color.black));
		offColorP.setBackground(Color.white);
		offColorP.setBorder(BorderFactory.createLineBorder(Color.black));
		verticalFlowLayout2.setVgap(10);
		jPanel14.setLayout(borderLayout9);
		jLabel13.setText("    Fonts : ");
		fontpreview.setBackground(Color.white);
		fontpreview.setHorizontalAlignment(SwingConstants.CENTER);
		fontpreview.setText("Font Preview");
		fontButton.setText("Change...");
		fontButton.addActionListener(new PeakSettingPanel_fontButton_actionAdapter(this));
		jPanel15.setLayout(gridLayout2);
		peaklistButton.setText("Open  Peak  List ...");
		peaklistButton.addActionListener(new PeakSettingPanel_peaklistButton_actionAdapter(this));
		gridlistButton.setText("Open  Grid   List ...");
		gridlistButton.addActionListener(new PeakSettingPanel_gridlistButton_actionAdapter(this));
		// Two columns with zero rows means the four list and auto-assign buttons fill a two-by-two
		// grid.
		gridLayout2.setColumns(2);
		gridLayout2.setHgap(5);
		gridLayout2.setRows(0);
		gridLayout2.setVgap(5);
		labellistButton.setText("Open  Label List ...");
		labellistButton.addActionListener(new PeakSettingPanel_labellistButton_actionAdapter(this));
		jLabel14.setText(" (pix)  ");
		jLabel15.setText(" (plane)  ");
		autoassignB.setForeground(new Color(0, 70, 0));
		autoassignB.setText("Auto-assign Peaks ...");
		autoassignB.addActionListener(new PeakSettingPanel_autoassignB_actionAdapter(this));
		this.add(jPanel1);
		jPanel1.add(jLabel1);
		jPanel1.add(datasetComboBox);
		jPanel1.add(creatDataSetButton);
		this.add(jPanel2);
		this.add(jPanel3);
		this.add(jPanel15);
		jPanel15.add(autoassignB);
		jPanel15.add(peaklistButton);
		jPanel15.add(labellistButton);
		jPanel15.add(gridlistButton);
		jPanel2.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(jPanel5);
		jPanel4.add(jPanel6);
		jPanel2.add(jButton1, BorderLayout.EAST);
		jPanel2.add(pickButton, BorderLayout.WEST);
		jPanel5.add(regionComboBox, BorderLayout.CENTER);
		jPanel5.add(jLabel3, BorderLayout.WEST);
		jPanel6.add(modeComboBox, BorderLayout.CENTER);
		jPanel6.add(jLabel4, BorderLayout.WEST);
		jPanel2.add(jLabel2, BorderLayout.NORTH);
		jPanel2.add(jLabel5, BorderLayout.SOUTH);
		jPanel3.add(jLabel6, null);
		jPanel3.add(jPanel9);
		jPanel3.add(jPanel7);
		jPanel3.add(jPanel14);
		jPanel14.add(jLabel13, BorderLayout.WEST);
		jPanel7.add(jLabel7, BorderLayout.WEST);
		jPanel9.add(jPanel10);
		jPanel9.add(jPanel11);
		jPanel3.add(jPanel8);
		jPanel8.add(jPanel12);
		jPanel8.add(jPanel13);
		jPanel7.add(labelStatusCB, BorderLayout.CENTER);
		jPanel7.add(jLabel8, BorderLayout.EAST);
		jPanel13.add(jLabel12, BorderLayout.WEST);
		jPanel12.add(jLabel11, BorderLayout.WEST);
		jPanel10.add(crossHeightTF, BorderLayout.CENTER);
		jPanel11.add(visibleDepthTF, BorderLayout.CENTER);
		jPanel11.add(jLabel10, BorderLayout.WEST);
		jPanel12.add(onColorButton, BorderLayout.EAST);
		jPanel13.add(offColorButton, BorderLayout.EAST);
		jPanel12.add(onColorP, BorderLayout.CENTER);
		jPanel13.add(offColorP, BorderLayout.CENTER);
		jPanel14.add(fontpreview, BorderLayout.CENTER);
		jPanel14.add(fontButton, BorderLayout.EAST);
		jPanel10.add(jLabel9, BorderLayout.WEST);
		jPanel10.add(jLabel14, BorderLayout.EAST);
		jPanel11.add(jLabel15, BorderLayout.EAST);
	}
	//--------------- refresh ---------------------------------------
	public void refresh(){
		OverAllInfo.printDebugInfo(this, "refresh()");
		SpectrumParameters par = ((SpectrumView)spectrumview).getSpectrumparameters();
		Project project = ((SpectrumView)spectrumview).getProject();
		// The list is rebuilt on each call so that data sets added or removed since the last
		// refresh are shown, with "None" always first.
		datasetComboBox.removeAllItems();
		datasetComboBox.addItem("None");
		if (project==null) System.out.println("porject==null");
		for (int i=0;i<project.getDataSetList().size();i++){
			datasetComboBox.addItem((project.getDataSetList().get(i)).getName());
		}

		// The current data set is found by name; if no project set matches, the index stays 0 and
		// "None" is selected. Example: project sets [A, B] and current set B give index 2.
		if (par.getDataset()!=null){
			int datasetindex = 0;
			for (int i=0;i<project.getDataSetList().size();i++){
				if (par.getDataset().getName().equals((project.getDataSetList().get(i)).getName())){
					datasetindex = i+1;
					break;
				}
			}
			datasetComboBox.setSelectedIndex(datasetindex);
		}
		this.crossHeightTF.setText(String.format("%d", par.getPeakCrossHeight()));
		this.visibleDepthTF.setText(String.format("%d", par.getVisibleDepth()));
		// Shift from parameter status to combo index, for example status -1 selects "Default".
		this.labelStatusCB.setSelectedIndex(par.getPeakLabelStatus()+1);
		this.fontpreview.setFont(par.getLabelFont());
		this.onColorP.setBackground(par.getOnColor());
		this.offColorP.setBackground(par.getOffColor());
		// Pending dialog choices are applied after the parameter values so that they win.
		if (this.oncolor!=null){
			this.onColorP.setBackground(oncolor);
		}
		if (this.offcolor!=null){
			this.offColorP.setBackground(offcolor);
		}
		if (this.labelfont!=null){
			this.fontpreview.setFont(labelfont);
		}
	}
	//----------------- apply --------------------------------------
	public void apply()throws Exception{
		OverAllInfo.printDebugInfo(this, "apply()");
		SpectrumParameters par = ((SpectrumView)spectrumview).getSpectrumparameters();
		Project porject = ((SpectrumView)spectrumview).getProject();
		// The mapping assumes the project's data-set list has not changed order since the last
		// refresh filled the combo.
		int datasetindex = this.datasetComboBox.getSelectedIndex();
		if (datasetindex==0){
			par.nullDataset();
		}
		else{
			par.setDataset(porject.getDataSetList().get(datasetindex-1));
		}
		this.crossHeightTF.getText().trim();
		// A non-integer entry throws NumberFormatException out of apply, after the data-set choice
		// has already been written to the parameters.
		int n = Integer.parseInt(this.crossHeightTF.getText().trim());
		par.setPeakCrossHeight(n);
		n = Integer.parseInt(this.visibleDepthTF.getText().trim());
		par.setVisibleDepth(n);
		// Undo the one-position shift used in refresh.
		par.setPeakLabelStatus(this.labelStatusCB.getSelectedIndex()-1);
		par.setLabelFont(this.fontpreview.getFont());
		par.setOnColor(this.onColorP.getBackground());
		par.setOffColor(this.offColorP.getBackground());
		// The control panel may be absent, so it is asked to redraw only when present.
		SpectrumControlPanel scp = getSpectrumview().getSpectrumcontrolpanel();
		if (scp!=null){
			scp.markRefresh();
		}
	}

	/**
	 * The dialog returns null on cancel, which leaves the previous pending colour in place; the
	 * swatch itself only changes on the next refresh.
	 */
	public void onColorButton_actionPerformed(ActionEvent e) {
		Color color = null;
		color = JColorChooser.showDialog(
                this,
                "Choose a color",
                this.onColorP.getBackground());
		if (color!=null){
			this.oncolor=color;
		}
	}
	public void offColorButton_actionPerformed(ActionEvent e) {
		Color color = null;
		color = JColorChooser.showDialog(
                this,
                "Choose a color",
                this.offColorP.getBackground());
		if (color!=null){
			this.offcolor=color;
		}
	}
	/**
	 * The font dialog is parented to the view's setting frame and starts from the font shown in
	 * the preview; a cancelled dialog keeps the earlier choice.
	 */
	public void fontButton_actionPerformed(ActionEvent e) {
		Font font = ZYFontChooser.showDialog(((SpectrumView)spectrumview).getSpectrumsettingframe(),"Choose a font",this.fontpreview.getFont());
		if (font!=null){
			this.labelfont=font;
		}
	}
	
	/**
	 * Any non-null answer, including an empty one, is used as the name; null means the dialog was
	 * cancelled.
	 */
	public void creatDataSetButton_actionPerformed(ActionEvent e) {
		SpectrumParameters par = ((SpectrumView)spectrumview).getSpectrumparameters();
		Project project = ((SpectrumView)spectrumview).getProject();
		String in = JOptionPane.showInputDialog(this,"Please specify a name for the new Dataset.","Create a new DataSet",JOptionPane.QUESTION_MESSAGE);
		if (in!=null){
			// Names must be unique within the project. Only an explicit Yes removes the existing set
			// before the new one is made; any other answer keeps it.
			if (project.getDataSetByName(in)!=null){
				int answer = -1;
				answer = JOptionPane.showConfirmDialog(this,"DataSet \""+in+"\" already exist, do you want to overwrite it?","DataSet Duplicate",
						JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
				if (answer != JOptionPane.YES_OPTION) return;
				project.removeDataSet(in);
			}
			// The new set becomes the view's current data set before its dimension count and
			// labels are copied from the spectrum.
			DataSet ds = new DataSet();
			ds.setName(in);
			ds.setProject(project);
			par.setDataset(ds);
			ds.setDimensionCount(par.getSpectrum().getDimensionCount());
			// Dimensions are numbered from 1, and labels are taken in the spectrum's original
			// dimension order.
			for (int i=1;i<=ds.getDimensionCount();i++){
				ds.setDimensionLabel(i, par.getSpectrum().getOrgDimension(i).getLabel());
			}
			// Refreshing rebuilds the combo so the new set can be shown as selected.
			this.refresh();
		}
	}
	
	/**
	 * Picking needs a current data set; without one a warning is shown and nothing else happens.
	 */
	public void pickButton_actionPerformed(ActionEvent e) {
		SpectrumParameters par = ((SpectrumView)spectrumview).getSpectrumparameters();
		if (par.getDataset()==null){
			JOptionPane.showMessageDialog(null,"Please choose or create a data set before peak-picking.","Warning",JOptionPane.WARNING_MESSAGE);
			return;
		}
		// Room for up to four dimensions; entries beyond the spectrum's dimension count stay 0.0
		// and their labels stay null.
		double[] lowppm = new double[4];
		double[] upppm = new double[4];
		java.util.Arrays.fill(lowppm,0.0);
		java.util.Arrays.fill(upppm,0.0);
		String[] labels = new String[4];
		// Whole spectrum: bounds and labels come from each displayed dimension's limits, in
		// getDimension order.
		if (regionComboBox.getSelectedIndex()==0){
			for (int i=1;i<=par.getSpectrum().getDimensionCount();i++){
				SPDimension dim = par.getSpectrum().getDimension(i);
				double low = dim.getLowLimit();
				double up = dim.getUpLimit();
				lowppm[i-1]=low;
				upppm[i-1]=up;
				labels[i-1] = dim.getLabel();
			}
		}
		else if (regionComboBox.getSelectedIndex()==1){
			// Current window: the view panel is refreshed first so its start and end fields match
			// the window now shown, then x, y, z and a fill slots 0 to 3.
			ViewSettingPanel vsp = getSpectrumview().getSpectrumsettingframe().viewSettingPanel;
			vsp.refresh();
			if (par.getSpectrum().getDimensionCount()>=1){
				// A field that is not a number throws NumberFormatException out of this handler
				// before picking starts.
				double low = Double.parseDouble(vsp.xstart.getText().trim());
				double up = Double.parseDouble(vsp.xend.getText().trim());
				lowppm[0]=low;
				upppm[0]=up;
				labels[0] = vsp.xdim.getLabel();
			}
			if (par.getSpectrum().getDimensionCount()>=2){
				double low = Double.parseDouble(vsp.ystart.getText().trim());
				double up = Double.parseDouble(vsp.yend.getText().trim());
				lowppm[1]=low;
				upppm[1]=up;
				labels[1] = vsp.ydim.getLabel();
			}
			if (par.getSpectrum().getDimensionCount()>=3){
				double low = Double.parseDouble(vsp.zstart.getText().trim());
				double up = Double.parseDouble(vsp.zend.getText().trim());
				lowppm[2]=low;
				upppm[2]=up;
				labels[2] = vsp.zdim.getLabel();
			}
			if (par.getSpectrum().getDimensionCount()>=4){
				double low = Double.parseDouble(vsp.astart.getText().trim());
				double up = Double.parseDouble(vsp.aend.getText().trim());
				lowppm[3]=low;
				upppm[3]=up;
				labels[3] = vsp.adim.getLabel();
			}
		}
		
		// Append keeps existing peaks; Replace passes true so the picker may drop the originals.
		boolean replace_orgpeaks = false;
		if (modeComboBox.getSelectedIndex()==1){
			replace_orgpeaks = true;
		}
		// The progress bar is shown before picking starts and is disposed here only if peakPicking
		// returns null.
		ZYProgressBar progressbar = new ZYProgressBar();
		progressbar.setVisible(true);
		if (MaximumFinding.peakPicking(getSpectrumview(), lowppm, upppm, labels, par.getLevel_pos(), par.getLevel_neg(), replace_orgpeaks,progressbar)==null)
			progressbar.dispose();
	}
	
	
	/**
	 * Handler for the Clear button; without a current data set it does nothing.
	 */
	public void jButton1_actionPerformed(ActionEvent e) {
		SpectrumParameters par = ((SpectrumView)spectrumview).getSpectrumparameters();
		DataSet ds = par.getDataset();
		if (par.getDataset()==null){
			return;
		}
		// Whole spectrum: the peak list is emptied at once, with no status marking and no log
		// entry.
		if (regionComboBox.getSelectedIndex()==0){
			ds.getPeakList().clear();
		}
		else if (regionComboBox.getSelectedIndex()==1){
			// Unlike Pick, bounds are stored at origFID-1 so they line up with the peak's own
			// dimension numbering used by getPosition(j+1). Example: if the x axis shows original
			// dimension 2, its bounds go to slot 1.
			double[] lowppm = new double[4];
			double[] upppm = new double[4];
			java.util.Arrays.fill(lowppm,0.0);
			java.util.Arrays.fill(upppm,0.0);
			ViewSettingPanel vsp = ((SpectrumView)spectrumview).getSpectrumsettingframe().viewSettingPanel;
			int dimcount = par.getSpectrum().getDimensionCount();
			if (dimcount>=1){
				int n = vsp.xdim.getOrigFID()-1;
				// The view panel is not refreshed here, so the text currently in its fields is
				// what is used.
				double low = Double.parseDouble(vsp.xstart.getText().trim());
				double up = Double.parseDouble(vsp.xend.getText().trim());
				lowppm[n]=low;
				upppm[n]=up;
			}
			if (dimcount>=2){
				int n = vsp.ydim.getOrigFID()-1;
				double low = Double.parseDouble(vsp.ystart.getText().trim());
				double up = Double.parseDouble(vsp.yend.getText().trim());
				lowppm[n]=low;
				upppm[n]=up;
			}
			if (dimcount>=3){
				int n = vsp.zdim.getOrigFID()-1;
				double low = Double.parseDouble(vsp.zstart.getText().trim());
				double up = Double.parseDouble(vsp.zend.getText().trim());
				lowppm[n]=low;
				upppm[n]=up;
			}
			if (dimcount>=4){
				int n = vsp.adim.getOrigFID()-1;
				double low = Double.parseDouble(vsp.astart.getText().trim());
				double up = Double.parseDouble(vsp.aend.getText().trim());
				lowppm[n]=low;
				upppm[n]=up;
			}
			// Now find those peaks within the lowppm and upppm, then mark them for deletion.
			ArrayList<Integer> delids = new ArrayList<Integer>();
			for (int i=0;i<ds.getPeakList().size();i++){
				Peak p = ds.getPeakList().get(i);
				// A peak is marked only if every one of its positions lies within the inclusive
				// bounds; one dimension outside keeps it. A reversed range (low above up) matches
				// nothing in that dimension.
				int del = 1;
				for (int j=0;j<p.getDimensionCount();j++){
					double ppm = p.getPosition(j+1);
					if (ppm<lowppm[j] || ppm>upppm[j]){
						del = 0;
					}
				}
				if (del==1){
					// Peaks are kept in the list; status -1 only marks them, and their IDs are
					// collected for the log.
					p.setStatus(-1);
					delids.add(p.getID());
				}
			}
			ArrayList<LogRecord> logs = new ArrayList<LogRecord>();
			int n = delids.size();
			// Level 1 holds the summary line and level 2 the detail lines.
			logs.add(new LogRecord(n+" Peaks in Dataset <"+ds.getName()+"> have been marked for deletion (status = -1).",1));
			if (n>0){
				logs.add(new LogRecord("Peaks marked for deletion :",2));
				// IDs are logged ten per line. Each line header names a full block of ten, so with
				// 23 IDs the lines read [1-10], [11-20] and [21-30], the last holding three IDs.
				int linecount = 10;
				for (int i=0;i<n;i+=linecount){
					String ids = "";
					ids += "["+(i+1)+"-"+(i+linecount)+"] : ";
					for (int j=0;j<linecount;j++){
						ids+=delids.get(i+j);
						// Stopping at the last ID keeps the index inside delids and leaves no
						// trailing separator.
						if (i+j==n-1){
							break;
						}
						else{
							ids+=" , ";
						}
					}
					logs.add(new LogRecord(ids,2));
				}
			}
			this.getSpectrumview().getProject().addLog(logs);
		}
	}
	/**
	 * Each click opens a new peak table window bound to the view; with no current data set nothing
	 * happens.
	 */
	public void peaklistButton_actionPerformed(ActionEvent e) {
		SpectrumParameters par = ((SpectrumView)spectrumview).getSpectrumparameters();
		if (par.getDataset()==null){
			return;
		}
		PeakTable pt = new PeakTable(par.getDataset());
		pt.setSpectrumview(this.getSpectrumview());
		pt.update();
		pt.setVisible(true);
	}
	
	/**
	 * Later calls to refresh, apply and the handlers use the new view.
	 */
	public void setSpectrumview(SpectrumView spectrumview){
		this.spectrumview = spectrumview;
	}
		
	public SpectrumView getSpectrumview() {return ((SpectrumView)spectrumview);}
	
	/**
	 * Opens a new label table for the current data set, or does nothing if there is none.
	 */
	public void labellistButton_actionPerformed(ActionEvent e) {
		SpectrumParameters par = ((SpectrumView)spectrumview).getSpectrumparameters();
		if (par.getDataset()==null){
			return;
		}
		LabelTable pt = new LabelTable(par.getDataset());
		pt.setSpectrumview(this.getSpectrumview());
		pt.update();
		pt.setVisible(true);
	}
	/**
	 * Opens a new grid table for the current data set, or does nothing if there is none.
	 */
	public void gridlistButton_actionPerformed(ActionEvent e) {
		SpectrumParameters par = ((SpectrumView)spectrumview).getSpectrumparameters();
		if (par.getDataset()==null){
			return;
		}
		GridTable pt = new GridTable(par.getDataset());
		pt.setSpectrumview(this.getSpectrumview());
		pt.update();
		pt.setVisible(true);
	}
	/**
	 * Opens a new auto-assign window for the view whether or not a data set is selected.
	 */
	public void autoassignB_actionPerformed(ActionEvent e) {
		AutoAssignFrame aaf = new AutoAssignFrame(getSpectrumview());
		aaf.setVisible(true);
	}
}
/**
 * Each adapter holds the panel and forwards its button's action event to the matching handler
 * method.
 */
class PeakSettingPanel_creatDataSetButton_actionAdapter implements ActionListener {
	private PeakSettingPanel adaptee;
	PeakSettingPanel_creatDataSetButton_actionAdapter(PeakSettingPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.creatDataSetButton_actionPerformed(e);
	}
}
class PeakSettingPanel_pickButton_actionAdapter implements ActionListener {
	private PeakSettingPanel adaptee;
	PeakSettingPanel_pickButton_actionAdapter(PeakSettingPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.pickButton_actionPerformed(e);
	}
}

/**
 * Forwards presses of the Clear button to jButton1_actionPerformed.
 */
class PeakSettingPanel_jButton1_actionAdapter implements ActionListener {
	private PeakSettingPanel adaptee;
	PeakSettingPanel_jButton1_actionAdapter(PeakSettingPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton1_actionPerformed(e);
	}
}

/**
 * Forwards presses of the on-colour button to its handler, which stores the pending colour.
 */
class PeakSettingPanel_onColorButton_actionAdapter implements java.awt.event.ActionListener {
	PeakSettingPanel adaptee;

	PeakSettingPanel_onColorButton_actionAdapter(PeakSettingPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.onColorButton_actionPerformed(e);
	}
}
class PeakSettingPanel_offColorButton_actionAdapter implements java.awt.event.ActionListener {
	PeakSettingPanel adaptee;

	PeakSettingPanel_offColorButton_actionAdapter(PeakSettingPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.offColorButton_actionPerformed(e);
	}
}

class PeakSettingPanel_fontButton_actionAdapter implements java.awt.event.ActionListener {
	PeakSettingPanel adaptee;

	PeakSettingPanel_fontButton_actionAdapter(PeakSettingPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.fontButton_actionPerformed(e);
	}
}
class PeakSettingPanel_peaklistButton_actionAdapter implements java.awt.event.ActionListener {
	PeakSettingPanel adaptee;

	PeakSettingPanel_peaklistButton_actionAdapter(PeakSettingPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.peaklistButton_actionPerformed(e);
	}
}
class PeakSettingPanel_labellistButton_actionAdapter implements java.awt.event.ActionListener {
	PeakSettingPanel adaptee;

	PeakSettingPanel_labellistButton_actionAdapter(PeakSettingPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.labellistButton_actionPerformed(e);
	}
}
class PeakSettingPanel_gridlistButton_actionAdapter implements java.awt.event.ActionListener {
	PeakSettingPanel adaptee;

	PeakSettingPanel_gridlistButton_actionAdapter(PeakSettingPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.gridlistButton_actionPerformed(e);
	}
}
class PeakSettingPanel_autoassignB_actionAdapter implements java.awt.event.ActionListener {
	PeakSettingPanel adaptee;

	PeakSettingPanel_autoassignB_actionAdapter(PeakSettingPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.autoassignB_actionPerformed(e);
	}
}

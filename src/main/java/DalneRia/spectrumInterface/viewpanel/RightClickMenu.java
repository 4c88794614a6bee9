/*
 * Builds the right-click popup menu for a spectrum view and carries out the actions picked from
 * it. The constructor stores the view and fills the menu and its Add, Alias, View, Open and Goto
 * submenus, registering one adapter object per item. viewPopup must run before any item is chosen:
 * it records the click position and the indices of the selected mark regions, then enables items
 * to match. Later handlers read that stored state. Add handlers turn the click into ppm values and
 * store new peaks, labels or grid lines in the dataset; alias handlers shift peak aliases by a
 * dimension's width; the rest hand off to the toolbar panel, SpectrumOperations, or table windows.
 */
package DalneRia.spectrumInterface.viewpanel;

import DalneRia.dataBase.AssignmentTable;
import DalneRia.dataBase.Grid;
import DalneRia.dataBase.GridTable;
import DalneRia.dataBase.Label;
import DalneRia.dataBase.LabelEditor;
import DalneRia.dataBase.LabelTable;
import DalneRia.dataBase.Peak;
import DalneRia.dataBase.PeakTable;
import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumSettingFrame;
import DalneRia.spectrumInterface.SpectrumView;

import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Extends JPanel, but jbInit puts every item into the separate popup field menu and nothing into
 * the panel itself.
 */
public class RightClickMenu extends JPanel {
	
  /**
   * Held as Object but set only through setSpectrumView, which takes a SpectrumView, so the cast
   * in getSpectrumView holds.
   */
  private Object spectrumView;
  /**
   * The mark-region list taken from the view panel at the last viewPopup call. The indices in
   * selectedItems point into this exact list, so the two are always replaced together.
   */
  private ArrayList markregions  = null;
  /**
   * Integer indices into markregions of the regions that were selected when the popup opened. The
   * alias, edit, delete and assign handlers act on these rather than on the current selection, so
   * they depend on viewPopup having run first.
   */
  private ArrayList selectedItems = null;	
  /**
   * Click position from the last viewPopup, in the component's pixel coordinates. It stays -1
   * until the menu is first shown; the add handlers convert it to ppm.
   */
  private int X = -1;
  private int Y = -1;
	
  public static void main(String[] args) {  }

   
 /**
  * Field initializers run before this body, so every menu item already exists when jbInit wires it
  * up.
  */
 public RightClickMenu(SpectrumView sv){
   setSpectrumView(sv);
   try {
	   // Any exception from building the menu is only printed, so the object can still be created
	   // with a partly filled menu.
	   jbInit();
   } 
	 catch (Exception ex) {  ex.printStackTrace(); }
}

 /**
  * The popup that viewPopup shows; all items and submenus below are added to it in jbInit.
  */
 public JPopupMenu      menu = new JPopupMenu();

	JMenuItem attributesB = new JMenuItem();

	JMenuItem editB       = new JMenuItem();
	JMenuItem deleteB     = new JMenuItem();
	
	/**
	 * Submenu for creating peaks, labels and grid lines at the clicked point.
	 */
	JMenu     addM          = new JMenu();
	JMenuItem add_peakB       = new JMenuItem();
	JMenuItem add_labelB       = new JMenuItem();
	JMenuItem add_grid_bothB    = new JMenuItem();	
	JMenuItem add_grid_horzB    = new JMenuItem();	
	JMenuItem add_grid_vertB    = new JMenuItem();	
	
  /**
   * Submenu that shifts the alias of selected peaks by plus or minus the sweep width of dimension
   * X, Y, Z or A.
   */
  JMenu     aliasM = new JMenu();
	JMenuItem ppmxaB = new JMenuItem();
	JMenuItem ppmyaB = new JMenuItem();
	JMenuItem ppmzaB = new JMenuItem();
	JMenuItem ppmaaB = new JMenuItem();
	JMenuItem ppmxsB = new JMenuItem();
	JMenuItem ppmysB = new JMenuItem();
  JMenuItem ppmzsB = new JMenuItem();	
  JMenuItem ppmasB = new JMenuItem();	
	
	/**
	 * Submenu whose items each forward to the toolbar panel's handler of matching name.
	 */
	JMenu viewM = new JMenu();
	  JMenuItem drawB    = new JMenuItem();
	  JMenuItem fullB    = new JMenuItem();
	  JMenuItem previousB    = new JMenuItem();
	  JMenuItem nextB    = new JMenuItem();
	  JMenuItem zoominB    = new JMenuItem();
	  JMenuItem zoomoutB    = new JMenuItem();
	  JMenuItem autolvlB    = new JMenuItem();
	  JMenuItem uplvlB    = new JMenuItem();
	  JMenuItem downlvlB    = new JMenuItem();
	  JMenuItem broadenB    = new JMenuItem();
	  JMenuItem narrowB    = new JMenuItem();
	  JMenuItem heightenB    = new JMenuItem();
	  JMenuItem lowerB    = new JMenuItem();
	  JMenuItem fitB    = new JMenuItem();		
	  JMenuItem duplicateB    = new JMenuItem();
	  JMenuItem stopB    = new JMenuItem();
	  JMenuItem printB    = new JMenuItem();

	JMenu openM = new JMenu();
	  JMenuItem peaktableB    = new JMenuItem();
	  JMenuItem labeltableB    = new JMenuItem();
	  JMenuItem gridtableB    = new JMenuItem();
	  JMenuItem assigntableB    = new JMenuItem();
	
	  /**
	   * Mirrors the view's simple-layout flag; viewPopup resyncs it from the parameters each time
	   * the menu opens.
	   */
	  JCheckBoxMenuItem simplelayoutCBMI  = new JCheckBoxMenuItem();

	/**
	 * Submenu that steps the Z or A dimension by one in either direction through
	 * SpectrumOperations.
	 */
	JMenu gotoM = new JMenu();
	  JMenuItem zupB    = new JMenuItem();
	  JMenuItem zdownB    = new JMenuItem();
	  JMenuItem aupB    = new JMenuItem();
	  JMenuItem adownB    = new JMenuItem();
		
	/**
	 * Enabled by viewPopup only when a selected region is type 1.
	 */
	JMenuItem assignB = new JMenuItem();
	
 	private void jbInit() throws Exception {
 	  
 	  // Starts disabled; viewPopup recomputes it, together with edit, delete and alias, on every
 	  // open.
 	  assignB.setEnabled(false);
 	  // %-15s left-pads the label to 15 characters, so in the Monospaced font the shortcut column
 	  // lines up: "Assign..." (9 chars) gets 6 spaces, then the separating space, then "A".
 	  assignB.setText(String.format("%-15s %s", "Assign...", "A"));
 	  // Style 0 is Font.PLAIN; the same plain 12-point Monospaced font is used on every item so
 	  // the padded columns stay aligned.
 	  assignB.setFont(new java.awt.Font("Monospaced", 0, 12));
 	  assignB.addActionListener(new RightClickMenu_assignB_actionAdapter(this));	  
 	  
 	  editB.setEnabled(false);
 	 editB.setText(String.format("%-15s %s", "Edit...", "Enter"));
 	editB.setFont(new java.awt.Font("Monospaced", 0, 12));
 	 editB.addActionListener(new RightClickMenu_editB_actionAdapter(this));

 	deleteB.setEnabled(false);
	deleteB.setText(String.format("%-15s %s", "Delete", "Del"));
	deleteB.setFont(new java.awt.Font("Monospaced", 0, 12));
 	deleteB.addActionListener(new RightClickMenu_deleteB_actionAdapter(this));	 	  
 	  
 	addM.setText("Add");
 	addM.setFont(new java.awt.Font("Monospaced", 0, 12));

 	 add_peakB.setText("Peak");
 	add_peakB.setFont(new java.awt.Font("Monospaced", 0, 12));
    add_peakB.addActionListener(new RightClickMenu_add_peakB_actionAdapter(this));
  add_labelB.setText("Label");
 	add_labelB.setFont(new java.awt.Font("Monospaced", 0, 12));
  add_labelB.addActionListener(new RightClickMenu_add_labelB_actionAdapter(this));
  add_grid_bothB.setText("Grid (both)");
 	add_grid_bothB.setFont(new java.awt.Font("Monospaced", 0, 12));
   add_grid_bothB.addActionListener(new RightClickMenu_add_grid_bothB_actionAdapter(this));
   
   add_grid_horzB.setText("Grid (Horz.)");
  add_grid_horzB.setFont(new java.awt.Font("Monospaced", 0, 12));
    add_grid_horzB.addActionListener(new RightClickMenu_add_grid_horzB_actionAdapter(this));
   
  add_grid_vertB.setText("Grid (Vert.)");
 add_grid_vertB.setFont(new java.awt.Font("Monospaced", 0, 12));
   add_grid_vertB.addActionListener(new RightClickMenu_add_grid_vertB_actionAdapter(this));
   	 	 
 	attributesB.setText(String.format("%-15s %s", "Attributes", "Space"));
 	attributesB.setFont(new java.awt.Font("Monospaced", 0, 12));
 	attributesB.addActionListener(new RightClickMenu_attributesB_actionAdapter(this));

 	// The whole Alias submenu starts disabled and is enabled only when viewPopup finds a selected
 	// type-1 region.
 	aliasM.setEnabled(false);
 	aliasM.setText("Alias");
 	aliasM.setFont(new java.awt.Font("Monospaced", 0, 12));
 	 ppmxaB.setText("X + SweepWidth");
 	ppmxaB.setFont(new java.awt.Font("Monospaced", 0, 12));
 	ppmxaB.addActionListener(new RightClickMenu_ppmxaB_actionAdapter(this));
 	
 	 ppmyaB.setText("Y + SweepWidth");
 	ppmyaB.setFont(new java.awt.Font("Monospaced", 0, 12));
 	ppmyaB.addActionListener(new RightClickMenu_ppmyaB_actionAdapter(this));
 	
 	 ppmzaB.setText("Z + SweepWidth");
 	ppmzaB.setFont(new java.awt.Font("Monospaced", 0, 12));
 	ppmzaB.addActionListener(new RightClickMenu_ppmzaB_actionAdapter(this));
	
   ppmaaB.setText("A + SweepWidth");
  	ppmaaB.setFont(new java.awt.Font("Monospaced", 0, 12));
  	ppmaaB.addActionListener(new RightClickMenu_ppmaaB_actionAdapter(this));
  	
  	 ppmxsB.setText("X - SweepWidth");
 	ppmxsB.setFont(new java.awt.Font("Monospaced", 0, 12));
 	ppmxsB.addActionListener(new RightClickMenu_ppmxsB_actionAdapter(this));
 	
 	 ppmysB.setText("Y - SweepWidth");
 	ppmysB.setFont(new java.awt.Font("Monospaced", 0, 12));
 	ppmysB.addActionListener(new RightClickMenu_ppmysB_actionAdapter(this));
 	
 	 ppmzsB.setText("Z - SweepWidth");
 	ppmzsB.setFont(new java.awt.Font("Monospaced", 0, 12));
 	ppmzsB.addActionListener(new RightClickMenu_ppmzsB_actionAdapter(this));	
 	
   ppmasB.setText("A - SweepWidth");
  	ppmasB.setFont(new java.awt.Font("Monospaced", 0, 12));
  	ppmasB.addActionListener(new RightClickMenu_ppmasB_actionAdapter(this));	
 	
 	
 	viewM.setText("View");
 	viewM.setFont(new java.awt.Font("Monospaced", 0, 12));
   drawB.setText(String.format("%-15s %s", "Draw", "D"));
   drawB.setFont(new java.awt.Font("Monospaced", 0, 12));
   drawB.addActionListener(new RightClickMenu_drawB_actionAdapter(this));
   fullB.setText(String.format("%-15s %s", "Full", "F"));
   fullB.setFont(new java.awt.Font("Monospaced", 0, 12));
   fullB.addActionListener(new RightClickMenu_fullB_actionAdapter(this));
   previousB.setText(String.format("%-15s %s", "Previous", "PgUp"));
   previousB.setFont(new java.awt.Font("Monospaced", 0, 12));
   previousB.addActionListener(new RightClickMenu_previousB_actionAdapter(this));
   nextB.setText(String.format("%-15s %s", "Next", "PgDn"));
   nextB.setFont(new java.awt.Font("Monospaced", 0, 12));
   nextB.addActionListener(new RightClickMenu_nextB_actionAdapter(this));
   zoominB.setText(String.format("%-15s %s", "Zoom In", "+"));
   zoominB.setFont(new java.awt.Font("Monospaced", 0, 12));
   zoominB.addActionListener(new RightClickMenu_zoominB_actionAdapter(this));
   zoomoutB.setText(String.format("%-15s %s", "Zoom Out", "-"));
   zoomoutB.setFont(new java.awt.Font("Monospaced", 0, 12));
   zoomoutB.addActionListener(new RightClickMenu_zoomoutB_actionAdapter(this));
   autolvlB.setText(String.format("%-15s %s", "Auto Level", "?"));
   autolvlB.setFont(new java.awt.Font("Monospaced", 0, 12));
   autolvlB.addActionListener(new RightClickMenu_autolvlB_actionAdapter(this));
   uplvlB.setText(String.format("%-15s %s", "Level Up", "<"));
   uplvlB.setFont(new java.awt.Font("Monospaced", 0, 12));
   uplvlB.addActionListener(new RightClickMenu_uplvlB_actionAdapter(this));
   downlvlB.setText(String.format("%-15s %s", "Level Down", ">"));
   downlvlB.setFont(new java.awt.Font("Monospaced", 0, 12));
   downlvlB.addActionListener(new RightClickMenu_downlvlB_actionAdapter(this));
   broadenB.setText(String.format("%-15s %s", "Broaden", "["));
   broadenB.setFont(new java.awt.Font("Monospaced", 0, 12));
   broadenB.addActionListener(new RightClickMenu_broadenB_actionAdapter(this));
   narrowB.setText(String.format("%-15s %s", "Narrow", "]"));
   narrowB.setFont(new java.awt.Font("Monospaced", 0, 12));
   narrowB.addActionListener(new RightClickMenu_narrowB_actionAdapter(this));
   heightenB.setText(String.format("%-15s %s", "Heighten", ";"));
   heightenB.setFont(new java.awt.Font("Monospaced", 0, 12));
   heightenB.addActionListener(new RightClickMenu_heightenB_actionAdapter(this));
   lowerB.setText(String.format("%-15s %s", "Lower", "'"));
   lowerB.setFont(new java.awt.Font("Monospaced", 0, 12));
   lowerB.addActionListener(new RightClickMenu_lowerB_actionAdapter(this));
   // "Expand In Proportion" has 20 characters, more than the 15-character field, so %-15s adds no
   // padding here and its shortcut appears further right than the others.
   fitB.setText(String.format("%-15s %s", "Expand In Proportion", "\\"));
   fitB.setFont(new java.awt.Font("Monospaced", 0, 12));
   fitB.addActionListener(new RightClickMenu_fitB_actionAdapter(this));		
   duplicateB.setText(String.format("%-15s %s", "Duplicate", "Ins."));
   duplicateB.setFont(new java.awt.Font("Monospaced", 0, 12));
   duplicateB.addActionListener(new RightClickMenu_duplicateB_actionAdapter(this));
   stopB.setText(String.format("%-15s %s", "Stop", "Break"));
   stopB.setFont(new java.awt.Font("Monospaced", 0, 12));
   stopB.addActionListener(new RightClickMenu_stopB_actionAdapter(this));
   printB.setText("Print");
   printB.setFont(new java.awt.Font("Monospaced", 0, 12));
   printB.addActionListener(new RightClickMenu_printB_actionAdapter(this));
   
   openM.setText("Open");
   openM.setFont(new java.awt.Font("Monospaced", 0, 12));
   labeltableB.setText("Label Table");
   labeltableB.setFont(new java.awt.Font("Monospaced", 0, 12));
   labeltableB.addActionListener(new RightClickMenu_labeltableB_actionAdapter(this));
   gridtableB.setText("Grid  Table");
   gridtableB.setFont(new java.awt.Font("Monospaced", 0, 12));
   gridtableB.addActionListener(new RightClickMenu_gridtableB_actionAdapter(this));   
   assigntableB.setText("Assignment Table");
   assigntableB.setFont(new java.awt.Font("Monospaced", 0, 12));
   assigntableB.addActionListener(new RightClickMenu_assigntableB_actionAdapter(this));      
   peaktableB.setText("Peak  Table");
   peaktableB.setFont(new java.awt.Font("Monospaced", 0, 12));
   peaktableB.addActionListener(new RightClickMenu_peaktableB_actionAdapter(this));   

   // The shortcut text is only shown in the label; this code binds no key to it.
   simplelayoutCBMI.setText(String.format("%-15s %s", "Simple Layout", "Esc"));
   simplelayoutCBMI.setFont(new java.awt.Font("Monospaced", 0, 12));
   // The handler that reads this checkbox's new state is simplelayoutCBMI_actionPerformed below.
   simplelayoutCBMI.addActionListener(new RightClickMenu_jCheckBoxMenuItem1_actionAdapter(this));
   
   
   
   gotoM.setText("Goto");
   gotoM.setFont(new java.awt.Font("Monospaced", 0, 12));
   zupB.setText(String.format("%-15s %s", "Z Dim +1", "up"));
   zupB.setFont(new java.awt.Font("Monospaced", 0, 12));
   zupB.addActionListener(new RightClickMenu_zupB_actionAdapter(this));
   zdownB.setText(String.format("%-15s %s", "Z Dim -1", "down"));
   zdownB.setFont(new java.awt.Font("Monospaced", 0, 12));
   zdownB.addActionListener(new RightClickMenu_zdownB_actionAdapter(this));
   aupB.setText(String.format("%-15s %s", "A Dim +1", "right"));
   aupB.setFont(new java.awt.Font("Monospaced", 0, 12));
   aupB.addActionListener(new RightClickMenu_aupB_actionAdapter(this));
   adownB.setText(String.format("%-15s %s", "A Dim -1", "left"));
   adownB.setFont(new java.awt.Font("Monospaced", 0, 12));
   adownB.addActionListener(new RightClickMenu_adownB_actionAdapter(this));   

   
   
 	 // Top-level order: Attributes, then the add/alias/assign/edit/delete group, then the
 	 // View/Goto/Open submenus, then the layout checkbox, with separators between the groups.
 	 menu.add(attributesB);    	
	 menu.addSeparator();
	 menu.add(addM);
	 menu.add(aliasM);
	 menu.add(assignB);
	 menu.add(editB);
   menu.add(deleteB);
   menu.addSeparator();
   menu.add(viewM);
   menu.add(gotoM);
   menu.add(openM);
   menu.addSeparator();
   menu.add(simplelayoutCBMI);
   
   addM.add(add_peakB);
   addM.add(add_labelB);
   addM.add(add_grid_bothB);
   addM.add(add_grid_horzB);
   addM.add(add_grid_vertB);
   
   aliasM.add(ppmxaB);
   aliasM.add(ppmyaB);
   aliasM.add(ppmzaB);
   aliasM.add(ppmaaB);
   aliasM.add(ppmxsB);
   aliasM.add(ppmysB);
   aliasM.add(ppmzsB);
   aliasM.add(ppmasB);
   
   viewM.add(drawB);
   viewM.add(fullB);   
   viewM.add(previousB);
   viewM.add(nextB);
   viewM.add(zoominB);
   viewM.add(zoomoutB);
   viewM.add(autolvlB);
   viewM.add(uplvlB);
   viewM.add(downlvlB);
   viewM.add(broadenB);
   viewM.add(narrowB);
   viewM.add(heightenB);
   viewM.add(lowerB);
   viewM.add(fitB);
   viewM.add(duplicateB);
   viewM.add(stopB);
   viewM.add(printB);
   
   openM.add(peaktableB);
   openM.add(labeltableB);
   openM.add(gridtableB);
   openM.add(assigntableB);
    
   gotoM.add(zupB);
   gotoM.add(zdownB);
   gotoM.add(aupB);
   gotoM.add(adownB);   
 }
	  
	  
  /**
   * Must be called to open the menu. It saves (x, y) for the Add handlers and snapshots which mark
   * regions are selected, enabling items to match. Example: with regions 0 unselected, 1 selected
   * of type 2, and 2 selected of type 1, selectedItems becomes [1, 2]. Edit and Delete are enabled
   * by region 1; Alias and Assign are enabled by region 2.
   */
  public void viewPopup(Component component, int x, int y){
  	X = x;
  	Y = y;
  	
  	// Reset first so items enabled for an earlier selection do not stay enabled when nothing
  	// qualifies now.
  	aliasM.setEnabled(false);
  	 assignB.setEnabled(false);
  	    editB.setEnabled(false);
  	  deleteB.setEnabled(false);
  	
  	// Sync the checkbox with the parameters, since the flag can change elsewhere between openings.
  	boolean sl = getSpectrumView().getSpectrumparameters().isSimpleLayout();
  	simplelayoutCBMI.setSelected(sl);
  	
  	// The list object is kept, not copied, so the stored indices refer to this list as it was when
  	// the menu opened.
  	markregions = getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().getMarkRegions();
  	
    // A fresh list each time; with no selected regions it stays empty and the alias handlers
    // return at once.
    selectedItems = new ArrayList();
    for (int i=0; i<markregions.size(); i++){
    	if(((MarkRegion)markregions.get(i)).isSelected()){
    		// i is autoboxed to Integer, which the alias handlers unbox with intValue().
    		selectedItems.add(i); 
    	  editB.setEnabled(true);
    	  deleteB.setEnabled(true);
    	  // type 1: peak region
    	  if(((MarkRegion)markregions.get(i)).getType() == 1){
        	aliasM.setEnabled(true);  
        	assignB.setEnabled(true);    		  
    	  }
    	}  
    }		  
	   	
      // Shown only after all enabling is settled, so the user sees the state computed for this
      // click.
      menu.show(component, x, y); 
    }
    	      
    /**
     * Uses the view's shared settings frame, calling refresh on it before making it visible.
     */
    public void attributesB_actionPerformed(ActionEvent e){
    	SpectrumSettingFrame ssf = getSpectrumView().getSpectrumsettingframe();
    	ssf.refresh();
    	ssf.setVisible(true);
    }
    
    public void setSpectrumView(SpectrumView spectrumView) {
      this.spectrumView = spectrumView;
  }

	  /**
	   * Casts the stored Object back; it returns null if no view was ever set.
	   */
	  public SpectrumView getSpectrumView() {
	      return (SpectrumView)this.spectrumView;
	  }	  
		  
	  /**
	   * Creates a peak at the clicked point. X and Y come from the pixel position, while Z and A
	   * come from the currently plotted plane. Its data height is read from the plot data at that
	   * spot. The new peak is added to the dataset selected, and the marks are refreshed.
	   */
	  public void add_peakB_actionPerformed(ActionEvent e){
	  	SpectrumParameters par = getSpectrumView().getSpectrumparameters();
	  	
	  	// Without a dataset there is nowhere to store the peak, so the method reports an error and
	  	// stops before touching anything.
	  	if( par.getDataset() == null){
	  	  ZYErrorHandle.raise(new Exception("No Dataset is specified.\nPlease specify or create a Dataset for this spectrum first."));
	  	  return;
	  	}
	  	
	  	ViewSpectrumPanel vsp = getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel(); 	
	  	// Index 0 is left unused so that ppm[i] pairs with getDimension(i). Slots 1 to 4 hold X,
	  	// Y, Z and A.
	  	double[] ppm = new double[5];
	  	    ppm[1] = vsp.calcXPPM(X);
	        ppm[2] = vsp.calcYPPM(Y);
	        ppm[3] = par.getPlotData().getZppm();
	        ppm[4] = par.getPlotData().getAppm();   
	        
	        Peak p = new Peak();
	        
	        // Only the first dimension-count entries are copied. For a 2D spectrum the loop sets
	        // dimensions 1 and 2, and the Z and A values read above go unused.
	        p.setDimensionCount(par.getSpectrum().getDimensionCount());
	        
	        for (int i = 1; i <= p.getDimensionCount(); i++){
             // Positions are keyed by each dimension's original FID number, not by its display
             // slot i.
             p.setPosition(par.getSpectrum().getDimension(i).getOrigFID(), ppm[i]);             
	        }
	        // Converts the clicked ppm back to point indices along dimensions 1 and 2 to look up
	        // the intensity under the cursor; this needs at least two dimensions.
	        int xp = par.getSpectrum().getDimension(1).getPoint(ppm[1]);
	        int yp = par.getSpectrum().getDimension(2).getPoint(ppm[2]);
	        
	        float dataheight = par.getPlotData().getValue(xp, yp);
	        p.setDataHeight(dataheight);
	        
	        p.setSelected(true); // select the new peak
	        
	        // Added after all fields are set, so the dataset receives a complete, selected peak.
	        par.getDataset().addPeak(p);
	        
	        getSpectrumView().getSpectrumcontrolpanel().markRefresh();
	  }
	  
  /**
   * Same placement as a new peak, but it creates a label with text "?", stores it, then opens a
   * LabelEditor on it. The label is already in the dataset when the editor appears, so it stays
   * even if nothing is edited.
   */
  public void add_labelB_actionPerformed(ActionEvent e){
	  	SpectrumParameters par = getSpectrumView().getSpectrumparameters();
	  	
	  	if( par.getDataset() == null){
	  	  ZYErrorHandle.raise(new Exception("No Dataset is specified.\nPlease specify or create a Dataset for this spectrum first."));
	  	  return;
	  	}
	  	
	  	ViewSpectrumPanel vsp = getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel(); 	
	  	double[] ppm = new double[5];
	  	    ppm[1] = vsp.calcXPPM(X);
	        ppm[2] = vsp.calcYPPM(Y);
	        ppm[3] = par.getPlotData().getZppm();
	        ppm[4] = par.getPlotData().getAppm();   

	        Label l = new Label();
	        
	        l.setDimensionCount(par.getSpectrum().getDimensionCount());
	        
	        for (int i = 1; i <= l.getDimensionCount(); i++){
             l.setPosition(par.getSpectrum().getDimension(i).getOrigFID(), ppm[i]);             
	        }
	        	                
	        l.setSelected(true); // select the new label
	        l.setLabel("?");
	        
	        par.getDataset().addLabel(l);	      
	        
	    	// The editor gets the view as well as the label, and refresh runs before setVisible so
	    	// it opens showing the label's current values.
	    	LabelEditor pe  = new LabelEditor();
	    	pe.setLabel(l);
	    	pe.setView(getSpectrumView());
	    	pe.refresh();
            pe.setVisible(true);
	        
	        getSpectrumView().getSpectrumcontrolpanel().markRefresh();
	  }
  
  /**
   * Adds two grid lines through the clicked point. g1 takes the clicked X with Y set to -999.0. g2
   * takes the clicked Y with X set to -999.0. Both keep the current Z and A, use the view's
   * on-color, and start selected.
   */
  public void add_grid_bothB_actionPerformed(ActionEvent e){
	  	SpectrumParameters par = getSpectrumView().getSpectrumparameters();
	  	
	  	if( par.getDataset() == null){
	  	  ZYErrorHandle.raise(new Exception("No Dataset is specified.\nPlease specify or create a Dataset for this spectrum first."));
	  	  return;
	  	}
	  	
	  	ViewSpectrumPanel vsp = getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel(); 	
	  	double[] ppm = new double[5];
	  	    ppm[1] = vsp.calcXPPM(X);
	  	    ppm[2] = -999.0; // -999.0 marks the dimension the grid line spans
	        ppm[3] = par.getPlotData().getZppm();
	        ppm[4] = par.getPlotData().getAppm();   
	        
	        // setPosition receives each double by value, so overwriting ppm[1] and ppm[2] later
	        // for g2 leaves g1's stored position unchanged.
	        Grid g1 = new Grid();	        
	        g1.setDimensionCount(par.getSpectrum().getDimensionCount());	        
	        for (int i = 1; i <= g1.getDimensionCount(); i++){
             g1.setPosition(par.getSpectrum().getDimension(i).getOrigFID(), ppm[i]);             
	        }
	        	                
	        g1.setSelected(true); // select the new grid
	        g1.setColor(par.getOnColor());
	        par.getDataset().addGrid(g1);
	        
	        // Swap which coordinate is fixed: X now becomes the spanned dimension, and Y takes the
	        // clicked position.
	        ppm[1] = -999.0;
	        ppm[2] = vsp.calcYPPM(Y);
	        Grid g2 = new Grid();	        
	        g2.setDimensionCount(par.getSpectrum().getDimensionCount());	        
	        for (int i = 1; i <= g2.getDimensionCount(); i++){
             g2.setPosition(par.getSpectrum().getDimension(i).getOrigFID(), ppm[i]);             
	        }
	        	                
	        g2.setSelected(true); // select the new grid
	        g2.setColor(par.getOnColor());
	        par.getDataset().addGrid(g2);
	                              	        
	        getSpectrumView().getSpectrumcontrolpanel().markRefresh();
	  }
  
  /**
   * Adds only the line at the clicked Y: X is set to -999.0 and X is never read, matching g2 of
   * the both-lines case.
   */
  public void add_grid_horzB_actionPerformed(ActionEvent e){
	  	SpectrumParameters par = getSpectrumView().getSpectrumparameters();
	  	
	  	if( par.getDataset() == null){
	  	  ZYErrorHandle.raise(new Exception("No Dataset is specified.\nPlease specify or create a Dataset for this spectrum first."));
	  	  return;
	  	}
	  	
	  	ViewSpectrumPanel vsp = getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel(); 	
	  	double[] ppm = new double[5];
	  	    ppm[1] = -999.0;
	        ppm[2] = vsp.calcYPPM(Y);
	        ppm[3] = par.getPlotData().getZppm();
	        ppm[4] = par.getPlotData().getAppm();           
 
	        Grid g2 = new Grid();	        
	        g2.setDimensionCount(par.getSpectrum().getDimensionCount());	        
	        for (int i = 1; i <= g2.getDimensionCount(); i++){
             g2.setPosition(par.getSpectrum().getDimension(i).getOrigFID(), ppm[i]);             
	        }
	        	                
	        g2.setSelected(true); // select the new grid
	        g2.setColor(par.getOnColor());
	        par.getDataset().addGrid(g2);
	                              	        
	        getSpectrumView().getSpectrumcontrolpanel().markRefresh();
	  }
  
  /**
   * Adds only the line at the clicked X: Y is set to -999.0 and Y is never read, matching g1 of
   * the both-lines case.
   */
  public void add_grid_vertB_actionPerformed(ActionEvent e){
	  	SpectrumParameters par = getSpectrumView().getSpectrumparameters();
	  	
	  	if( par.getDataset() == null){
	  	  ZYErrorHandle.raise(new Exception("No Dataset is specified.\nPlease specify or create a Dataset for this spectrum first."));
	  	  return;
	  	}
	  	
	  	ViewSpectrumPanel vsp = getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel(); 	
	  	double[] ppm = new double[5];
	  	    ppm[1] = vsp.calcXPPM(X);
	  	    ppm[2] = -999.0;
	        ppm[3] = par.getPlotData().getZppm();
	        ppm[4] = par.getPlotData().getAppm();   
	        
	        Grid g1 = new Grid();	        
	        g1.setDimensionCount(par.getSpectrum().getDimensionCount());	        
	        for (int i = 1; i <= g1.getDimensionCount(); i++){
             g1.setPosition(par.getSpectrum().getDimension(i).getOrigFID(), ppm[i]);             
	        }
	        	                
	        g1.setSelected(true); // select the new grid
	        g1.setColor(par.getOnColor());
	        par.getDataset().addGrid(g1);
	                              	        
	        getSpectrumView().getSpectrumcontrolpanel().markRefresh();
	  }
  
    
  /**
   * Adds dimension 1's width to the alias of every selected type-1 region's peak, for that
   * dimension's original FID. Example: alias 0 with width 12.5 becomes 12.5, and a second click
   * makes it 25.0. Selected regions of other types are skipped.
   */
  public void ppmxaB_actionPerformed(ActionEvent e){
	  // Nothing was selected when the menu opened, so there is nothing to shift.
	  if(selectedItems.size() == 0) return;
	  	
	  Spectrum sp = getSpectrumView().getSpectrumparameters().getSpectrum();
	  SPDimension dim = sp.getDimension(1);
	  
	  // The alias is keyed by the original FID, the same key used when peaks are created.
	  int fid = dim.getOrigFID();
	  
	  for (int i = 0; i<selectedItems.size(); i++){
		  int idx = ((Integer)selectedItems.get(i)).intValue();
		  // Only type-1 regions link to a Peak; checking first keeps the cast below from being
		  // applied to other region types.
		  if(((MarkRegion)markregions.get(idx)).getType() == 1){
			Peak p = (Peak)(((MarkRegion)markregions.get(idx)).getLink());
			double alias = p.getAlias(fid);
			alias = alias + dim.getWidth();  
			p.setAlias(fid, alias);
		  } 
	  }
  }
  
  /**
   * Same as ppmxaB_actionPerformed but adds the width of dimension 2 (Y).
   */
  public void ppmyaB_actionPerformed(ActionEvent e){
	  if(selectedItems.size() == 0) return;
	  	
	  Spectrum sp = getSpectrumView().getSpectrumparameters().getSpectrum();
	  SPDimension dim = sp.getDimension(2);
	  
	  int fid = dim.getOrigFID();
	  
	  for (int i = 0; i<selectedItems.size(); i++){
		  int idx = ((Integer)selectedItems.get(i)).intValue();
		  if(((MarkRegion)markregions.get(idx)).getType() == 1){
			Peak p = (Peak)(((MarkRegion)markregions.get(idx)).getLink());
			double alias = p.getAlias(fid);
			alias = alias + dim.getWidth();  
			p.setAlias(fid, alias);
		  } 
	  }
  }
  
  /**
   * Same as ppmxaB_actionPerformed but adds the width of dimension 3 (Z); the spectrum must have a
   * third dimension.
   */
  public void ppmzaB_actionPerformed(ActionEvent e){
	  if(selectedItems.size() == 0) return;
	  	
	  Spectrum sp = getSpectrumView().getSpectrumparameters().getSpectrum();
	  SPDimension dim = sp.getDimension(3);
	  
	  int fid = dim.getOrigFID();
	  
	  for (int i = 0; i<selectedItems.size(); i++){
		  int idx = ((Integer)selectedItems.get(i)).intValue();
		  if(((MarkRegion)markregions.get(idx)).getType() == 1){
			Peak p = (Peak)(((MarkRegion)markregions.get(idx)).getLink());
			double alias = p.getAlias(fid);
			alias = alias + dim.getWidth();  
			p.setAlias(fid, alias);
		  } 
	  }
  }
  
  /**
   * Same as ppmxaB_actionPerformed but adds the width of dimension 4 (A).
   */
  public void ppmaaB_actionPerformed(ActionEvent e){
	  if(selectedItems.size() == 0) return;
	  	
	  Spectrum sp = getSpectrumView().getSpectrumparameters().getSpectrum();
	  SPDimension dim = sp.getDimension(4);
	  
	  int fid = dim.getOrigFID();
	  
	  for (int i = 0; i<selectedItems.size(); i++){
		  int idx = ((Integer)selectedItems.get(i)).intValue();
		  if(((MarkRegion)markregions.get(idx)).getType() == 1){
			Peak p = (Peak)(((MarkRegion)markregions.get(idx)).getLink());
			double alias = p.getAlias(fid);
			alias = alias + dim.getWidth();  
			p.setAlias(fid, alias);
		  } 
	  }
  }
  
  /**
   * Mirror of ppmxaB_actionPerformed that subtracts dimension 1's width. Example: alias 12.5 with
   * width 12.5 returns to 0.
   */
  public void ppmxsB_actionPerformed(ActionEvent e){
	  if(selectedItems.size() == 0) return;
	  	
	  Spectrum sp = getSpectrumView().getSpectrumparameters().getSpectrum();
	  SPDimension dim = sp.getDimension(1);
	  
	  int fid = dim.getOrigFID();
	  
	  for (int i = 0; i<selectedItems.size(); i++){
		  int idx = ((Integer)selectedItems.get(i)).intValue();
		  if(((MarkRegion)markregions.get(idx)).getType() == 1){
			Peak p = (Peak)(((MarkRegion)markregions.get(idx)).getLink());
			double alias = p.getAlias(fid);
			alias = alias - dim.getWidth();  
			p.setAlias(fid, alias);
		  } 
	  }
  }
  
  /**
   * Subtracts dimension 2's width from each selected peak's alias.
   */
  public void ppmysB_actionPerformed(ActionEvent e){
	  if(selectedItems.size() == 0) return;
	  	
	  Spectrum sp = getSpectrumView().getSpectrumparameters().getSpectrum();
	  SPDimension dim = sp.getDimension(2);
	  
	  int fid = dim.getOrigFID();
	  
	  for (int i = 0; i<selectedItems.size(); i++){
		  int idx = ((Integer)selectedItems.get(i)).intValue();
		  if(((MarkRegion)markregions.get(idx)).getType() == 1){
			Peak p = (Peak)(((MarkRegion)markregions.get(idx)).getLink());
			double alias = p.getAlias(fid);
			alias = alias - dim.getWidth();  
			p.setAlias(fid, alias);
		  } 
	  }
  }
  
  /**
   * Subtracts dimension 3's width from each selected peak's alias.
   */
  public void ppmzsB_actionPerformed(ActionEvent e){
	  if(selectedItems.size() == 0) return;
	  	
	  Spectrum sp = getSpectrumView().getSpectrumparameters().getSpectrum();
	  SPDimension dim = sp.getDimension(3);
	  
	  int fid = dim.getOrigFID();
	  
	  for (int i = 0; i<selectedItems.size(); i++){
		  int idx = ((Integer)selectedItems.get(i)).intValue();
		  if(((MarkRegion)markregions.get(idx)).getType() == 1){
			Peak p = (Peak)(((MarkRegion)markregions.get(idx)).getLink());
			double alias = p.getAlias(fid);
			alias = alias - dim.getWidth();  
			p.setAlias(fid, alias);
		  } 
	  }
  }
  
  /**
   * Subtracts dimension 4's width from each selected peak's alias.
   */
  public void ppmasB_actionPerformed(ActionEvent e){
	  if(selectedItems.size() == 0) return;
	  	
	  Spectrum sp = getSpectrumView().getSpectrumparameters().getSpectrum();
	  SPDimension dim = sp.getDimension(4);
	  
	  int fid = dim.getOrigFID();
	  
	  for (int i = 0; i<selectedItems.size(); i++){
		  int idx = ((Integer)selectedItems.get(i)).intValue();
		  if(((MarkRegion)markregions.get(idx)).getType() == 1){
			Peak p = (Peak)(((MarkRegion)markregions.get(idx)).getLink());
			double alias = p.getAlias(fid);
			alias = alias - dim.getWidth();  
			p.setAlias(fid, alias);
		  } 
	  }
  }  
    
  /**
   * Passes the region list and the selection indices captured at popup time to
   * SpectrumOperations.Edit.
   */
  public void editB_actionPerformed(ActionEvent e){  	
	  SpectrumOperations.Edit(getSpectrumView(), markregions, selectedItems);
  }
  
  /**
   * Passes the region list and the selection indices captured at popup time to
   * SpectrumOperations.Delete.
   */
  public void deleteB_actionPerformed(ActionEvent e){ 
	  SpectrumOperations.Delete(getSpectrumView(), markregions, selectedItems);
  }

  /**
   * This and the View handlers below pass the same event on to the toolbar panel's handler of
   * matching name, so menu and toolbar run the same code.
   */
  public void drawB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().drawButton_actionPerformed(e);
  }
  
  public void fullB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().fullButton_actionPerformed(e);
  }
  
  public void previousB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().previousButton_actionPerformed(e);
  }
  
  public void nextB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().nextButton_actionPerformed(e);
  }  

  public void zoominB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().zoominButton_actionPerformed(e);
  }
  
  public void zoomoutB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().zoomoutButton_actionPerformed(e);
  }
  
  public void autolvlB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().autolevelButton_actionPerformed(e);
  }
  
  public void uplvlB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().levelupButton_actionPerformed(e);
  }
  
  public void downlvlB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().leveldownButton_actionPerformed(e);
  }
  
  public void broadenB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().broadenButton_actionPerformed(e);
  }
  
  public void narrowB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().narrowButton_actionPerformed(e);
  }
  
  public void heightenB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().heightenButton_actionPerformed(e);
  }
  
  public void lowerB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().lowerButton_actionPerformed(e);
  }
  
  public void fitB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().fitratioButton_actionPerformed(e);
  }
  
  public void duplicateB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().duplicateButton_actionPerformed(e);
  }
  
  public void stopB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().stopButton_actionPerformed(e);
  }  
  
  public void printB_actionPerformed(ActionEvent e){
  	getSpectrumView().getSpectrumcontrolpanel().getToolBarPanel().printButton_actionPerformed(e);
  } 

  /**
   * Opens a new PeakTable window for the current dataset, linked back to this view and filled by
   * update before it is shown.
   */
  public void peaktableB_actionPerformed(ActionEvent e){
  	SpectrumParameters par = getSpectrumView().getSpectrumparameters();
  	// Unlike the Add handlers, this returns silently when no dataset is set.
  	if( par.getDataset() == null) return;
  	  	
  	PeakTable pt = new PeakTable(par.getDataset());
  	pt.setSpectrumview(getSpectrumView());
  	pt.update();
  	pt.setVisible(true);  	
  }
  
  public void labeltableB_actionPerformed(ActionEvent e){
  	SpectrumParameters par = getSpectrumView().getSpectrumparameters();
  	if( par.getDataset() == null) return;
  	  	
  	LabelTable pt = new LabelTable(par.getDataset());
  	pt.setSpectrumview(getSpectrumView());
  	pt.update();
  	pt.setVisible(true);  	
  } 
  
  public void gridtableB_actionPerformed(ActionEvent e){
  	SpectrumParameters par = getSpectrumView().getSpectrumparameters();
  	if( par.getDataset() == null) return;
  	  	
  	GridTable pt = new GridTable(par.getDataset());
  	pt.setSpectrumview(getSpectrumView());
  	pt.update();
  	pt.setVisible(true);  	
  }
  
  
  /**
   * Built from the view's project rather than the dataset, so no dataset check is made.
   */
  public void assigntableB_actionPerformed(ActionEvent e){

  	AssignmentTable at = new AssignmentTable(getSpectrumView().getProject());
  	at.update();
  	at.setVisible(true);  	
  }
  
  /**
   * Reads the checkbox's state after the toggle, stores it in the parameters, then refreshes the
   * control panel to apply the new layout.
   */
  public void simplelayoutCBMI_actionPerformed(ActionEvent e){
  	boolean sl = simplelayoutCBMI.isSelected();
  	getSpectrumView().getSpectrumparameters().setSimpleLayout(sl);
  	getSpectrumView().getSpectrumcontrolpanel().refresh();
  }
  
  /**
   * Steps the Z dimension by +1; zdown uses -1.
   */
  public void zupB_actionPerformed(ActionEvent e){
  	SpectrumOperations.Z_change_by_pix(getSpectrumView(), 1);
  }
  
  public void zdownB_actionPerformed(ActionEvent e){
  	SpectrumOperations.Z_change_by_pix(getSpectrumView(), -1);
  }
  
  /**
   * Steps the A dimension by +1; adown uses -1.
   */
  public void aupB_actionPerformed(ActionEvent e){
  	SpectrumOperations.A_change_by_pix(getSpectrumView(), 1);
  }

  public void adownB_actionPerformed(ActionEvent e){
  	SpectrumOperations.A_change_by_pix(getSpectrumView(), -1);
  }
  
  /**
   * Assign is enabled only when viewPopup saw a selected type-1 region, and it receives the same
   * captured list and indices as Edit and Delete.
   */
  public void assignB_actionPerformed(ActionEvent e){
  	SpectrumOperations.Assign(getSpectrumView(), markregions, selectedItems);
  }
}

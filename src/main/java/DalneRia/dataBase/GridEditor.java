/*
 * A Swing window that shows one grid of a data set and lets the user step through, search, lock,
 * delete, relabel, recolor and move it, and sort, compress or renumber the data set's grids. Its
 * state is four references: the project, the working data set, the working grid and an optional
 * spectrum view, changed by the setters, the two combo boxes and the navigation handlers. refresh
 * rebuilds the whole form from that state, and apply writes the form's label, color and positions
 * back to the grid, so edits are saved only through OK or Apply. Small package-level adapter
 * classes forward each Swing event to the matching handler method on the editor.
 */
package DalneRia.dataBase;

import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;
import DalneRia.overallControl.Project;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Change Grid parameters GUI
 *
 */
public class GridEditor extends JFrame{

    // Dependencies
    private boolean refreshing = false;
    /**
     * False until the first window activation has run; this_windowActivated uses it so that the
     * first activation shows the grid's own color and later ones keep a color picked but not yet
     * applied.
     */
    private boolean filled = false;
    /**
     * Supplies the data set and spectrum view lists for the combo boxes; set from the data set in
     * setDataset or from the view in setView, and refresh skips both combo boxes while it is null.
     */
    private Project project = null;
    /**
     * Working data set whose grid list drives navigation, searching, sorting and ID lookup; most
     * handlers return at once while it is null.
     */
    private DataSet dataset = null;
    /**
     * Held as Object and cast to SpectrumView by getView and refresh; assigned by setView and by
     * the view combo box handler, which sets it to null when no named view matches.
     */
    private Object view = null;
    /**
     * Working grid shown in the form; may be null, in which case refresh leaves every grid control
     * disabled and apply does nothing.
     */
    private Grid grid = null;
    
    // GUI variables
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JButton helpB = new JButton();
    JButton closeB = new JButton();
    JButton applyB = new JButton();
    JButton okB = new JButton();
    TitledBorder titledBorder1 = new TitledBorder("");
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JComboBox datasetCB = new JComboBox();
    JTextField goTF = new JTextField();
    JButton lockB = new JButton();
    JButton delB = new JButton();
    JButton nextB = new JButton();
    JButton previousB = new JButton();
    JButton goB = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JTextField labelTF = new JTextField();
    JLabel jLabel3 = new JLabel();
    JPanel jPanel7 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    /**
     * Two rows of five cells filled in jbInit: a blank corner and the four axis labels above, then
     * a caption and the four position fields below.
     */
    JPanel resonancePanel = new JPanel();
    GridLayout gridLayout2 = new GridLayout();
    JLabel xAxisL = new JLabel();
    JTextField xResonanceTF = new JTextField();
    JLabel yAxisL = new JLabel();
    JTextField yResonanceTF = new JTextField();
    JTextField zResonanceTF = new JTextField();
    JLabel zAxisL = new JLabel();
    JTextField aResonanceTF = new JTextField();
    JLabel aAxisL = new JLabel();
    JLabel jLabel12 = new JLabel();
    JButton displayB = new JButton();
    JPanel jPanel8 = new JPanel();
    JComboBox viewCB = new JComboBox();
    JLabel jLabel13 = new JLabel();
    FlowLayout flowLayout4 = new FlowLayout();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu jMenu1 = new JMenu();
    JMenuItem jMenuItem1 = new JMenuItem();
    JMenuItem jMenuItem4 = new JMenuItem();
    JMenuItem jMenuItem5 = new JMenuItem();
    JMenuItem jMenuItem6 = new JMenuItem();
    JMenuItem jMenuItem7 = new JMenuItem();
    JMenuItem jMenuItem8 = new JMenuItem();
    JMenuItem jMenuItem9 = new JMenuItem();
    JMenuItem jMenuItem10 = new JMenuItem();
    JMenu jMenu2 = new JMenu();
    JMenuItem jMenuItem11 = new JMenuItem();
    JMenuItem jMenuItem12 = new JMenuItem();
    JMenuItem jMenuItem13 = new JMenuItem();
    JMenu jMenu3 = new JMenu();
    JMenuItem jMenuItem14 = new JMenuItem();
    JMenuItem jMenuItem16 = new JMenuItem();
    JMenuItem jMenuItem18 = new JMenuItem();
    JMenuItem jMenuItem19 = new JMenuItem();
    JMenuItem jMenuItem20 = new JMenuItem();
    JMenuItem jMenuItem21 = new JMenuItem();
    JMenuItem jMenuItem22 = new JMenuItem();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JPanel jPanel4 = new JPanel();
    JLabel jLabel6 = new JLabel();
    JButton colorB = new JButton();
    BorderLayout borderLayout4 = new BorderLayout();
    /**
     * Its background is the pending grid color: refresh loads the grid's color into it, the color
     * dialog changes it, and apply copies it back to the grid.
     */
    JPanel colorP = new JPanel();
    JMenuItem jMenuItem2 = new JMenuItem();

    /**
     * Builds an empty editor; refresh is not called here, so the form is first filled when the
     * window is activated or when the caller calls refresh, as main does.
     */
    public GridEditor() {
        Init();
    }

    /**
     * Grid and view are stored before Init builds the components; setView may also replace the
     * data set and project with the view's own.
     */
    public GridEditor(Grid grid, SpectrumView view) {
        setGrid(grid);
        setView(view);
        Init();
    }

    /**
     * Sets close behavior, builds the components and sizes and centers the window; any exception
     * from jbInit is printed and the window is left partly built.
     */
    public void Init(){
        try{
            // Use this instead of exit on close process
            setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
  
            // Initiate GUI components
            jbInit();

            // Size window to 600x250 (capped by the screen size)
            // and center the frame
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // Example: on a 1920x1080 screen the 600x250 frame fits unchanged and is placed at
            // (660, 415); on a smaller screen each side is capped at the screen size first.
            Dimension fsize = new Dimension(600, 250);
            setSize(fsize);
            Dimension frameSize = getSize();
            if (frameSize.height > screenSize.height){
                frameSize.height = screenSize.height;
            }
            if (frameSize.width > screenSize.width){
                frameSize.width = screenSize.width;
            }
            setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
        }

        catch(Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Creates the layout: the north area holds a row with the data set and view selectors and a
     * row with the grid ID field and navigation buttons, the center holds the label, color and
     * position grid, and the south holds OK, Apply, Close and Help. Font style 1 is Font.BOLD and
     * 0 is Font.PLAIN.
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(borderLayout1);

        jLabel1.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel1.setText(" GridID : ");

        goTF.setMinimumSize(new Dimension(41, 20));
        goTF.setPreferredSize(new Dimension(50, 20));
        goTF.setText("");
        // Pressing Enter in the ID field runs the same jump as the Go button.
        goTF.addActionListener(new GridEditor_goTF_actionAdapter(this));
        
        goB.setToolTipText("Jump to specified Grid");

        goB.setText("Go");
        goB.addActionListener(new GridEditor_goB_actionAdapter(this));

        jPanel6.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setVgap(0);

        labelTF.setPreferredSize(new Dimension(100, 20));
        labelTF.setText("");

        jLabel3.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("  Label : ");
        jPanel5.setLayout(borderLayout3);

        verticalFlowLayout1.setVgap(5);

        datasetCB.setPreferredSize(new Dimension(120, 19));
        // Item events from this box reach datasetCB_itemStateChanged, which ignores them while
        // refresh is rebuilding the box.
        datasetCB.addItemListener(new GridEditor_datasetCB_itemAdapter(this));

        jPanel1.setLayout(borderLayout2);
        jPanel7.setLayout(verticalFlowLayout2);
        resonancePanel.setLayout(gridLayout2);
        // Five columns by two rows: each column pairs an axis label with its position field below,
        // and the first column holds the row captions.
        gridLayout2.setColumns(5);
        gridLayout2.setHgap(5);
        gridLayout2.setRows(2);
        xAxisL.setFont(new java.awt.Font("Arial", 1, 11));
        xAxisL.setHorizontalAlignment(SwingConstants.CENTER);
        xAxisL.setText("w1");
        xResonanceTF.setText("");

        yAxisL.setFont(new java.awt.Font("Arial", 1, 11));
        yAxisL.setHorizontalAlignment(SwingConstants.CENTER);
        yAxisL.setText("w2");
        yResonanceTF.setText("");

        zResonanceTF.setText("");

        zAxisL.setFont(new java.awt.Font("Arial", 1, 11));
        zAxisL.setHorizontalAlignment(SwingConstants.CENTER);
        zAxisL.setText("w3");

        aResonanceTF.setText("");

        aAxisL.setFont(new java.awt.Font("Arial", 1, 11));
        aAxisL.setHorizontalAlignment(SwingConstants.CENTER);
        aAxisL.setText("w4");

        previousB.setText("<");
        previousB.setToolTipText("Previous Grid");
        previousB.addActionListener(new GridEditor_previousB_actionAdapter(this));

        nextB.setText(">");
        nextB.setToolTipText("Next Grid");
        nextB.addActionListener(new GridEditor_nextB_actionAdapter(this));

        delB.setText("X");
        delB.addActionListener(new GridEditor_delB_actionAdapter(this));
        
        lockB.setText("L");
        lockB.addActionListener(new GridEditor_lockB_actionAdapter(this));

        jLabel12.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel12.setText("Data Set : ");

        displayB.setText("Locate & Display");
        displayB.addActionListener(new GridEditor_displayB_actionAdapter(this));

        jLabel13.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel13.setText("   Spectrum View : ");

        jPanel8.setLayout(flowLayout4);
        flowLayout4.setAlignment(FlowLayout.LEFT);

        viewCB.setPreferredSize(new Dimension(150, 19));
        viewCB.addItemListener(new GridEditor_viewCB_itemAdapter(this));
        okB.addActionListener(new GridEditor_okB_actionAdapter(this));
        applyB.addActionListener(new GridEditor_applyB_actionAdapter(this));
        closeB.addActionListener(new GridEditor_closeB_actionAdapter(this));
        helpB.addActionListener(new GridEditor_helpB_actionAdapter(this));
        // Menus are added to the bar below in the order Sort, Search, Edit, which is not the order
        // they are configured here.
        this.setJMenuBar(jMenuBar1);
        this.setTitle("Grid Editor");
        
        // Only windowActivated is handled; it refreshes the form each time the window gains focus.
        addWindowListener(new GridEditor_this_windowAdapter(this));
        jMenu1.setText("Search");
        jMenuItem4.setText("First Unlocked");
        jMenuItem4.addActionListener(new GridEditor_jMenuItem4_actionAdapter(this));
        jMenuItem5.setText("Next Unlocked");
        jMenuItem5.addActionListener(new GridEditor_jMenuItem5_actionAdapter(this));
        jMenuItem7.setText("First Locked");
        jMenuItem7.addActionListener(new GridEditor_jMenuItem7_actionAdapter(this));
        jMenuItem8.setText("Next Locked");
        jMenuItem8.addActionListener(new GridEditor_jMenuItem8_actionAdapter(this));
        jMenuItem9.setText("First Deleted");
        jMenuItem9.addActionListener(new GridEditor_jMenuItem9_actionAdapter(this));
        jMenuItem10.setText("Next Deleted");
        jMenuItem10.addActionListener(new GridEditor_jMenuItem10_actionAdapter(this));
        jMenu2.setText("Edit");
        jMenuItem11.setText("Compress");
        jMenuItem11.addActionListener(new GridEditor_jMenuItem11_actionAdapter(this));
        jMenuItem12.setText("Degap");
        jMenuItem12.addActionListener(new GridEditor_jMenuItem12_actionAdapter(this));
        jMenuItem13.setText("Compress & Degap");
        jMenuItem13.addActionListener(new GridEditor_jMenuItem13_actionAdapter(this));
        jMenu3.setText("Sort");
        jMenuItem14.setText("by Grid ID");
        jMenuItem14.addActionListener(new GridEditor_jMenuItem14_actionAdapter(this));
        jMenuItem16.setText("by Text");
        jMenuItem16.addActionListener(new GridEditor_jMenuItem16_actionAdapter(this));
        jMenuItem18.setText("by Label Status");
        jMenuItem18.addActionListener(new GridEditor_jMenuItem18_actionAdapter(this));
        jMenuItem19.setText("by w1 ChemicalShift");
        jMenuItem19.addActionListener(new GridEditor_jMenuItem19_actionAdapter(this));
        jMenuItem20.setText("by w2 ChemicalShift");
        jMenuItem20.addActionListener(new GridEditor_jMenuItem20_actionAdapter(this));
        jMenuItem21.setText("by w3 ChemicalShift");
        jMenuItem21.addActionListener(new GridEditor_jMenuItem21_actionAdapter(this));
        jMenuItem22.setText("by w4 ChemicalShift");
        jMenuItem22.addActionListener(new GridEditor_jMenuItem22_actionAdapter(this));
        jMenuItem1.addActionListener(new GridEditor_jMenuItem1_actionAdapter(this));
        jMenuItem1.setText("First");
        jMenuItem6.addActionListener(new GridEditor_jMenuItem6_actionAdapter(this));
        jMenuItem6.setText("Last");
        jLabel2.setFont(new java.awt.Font("Arial", 0, 11));
        jLabel2.setText("");
        jLabel4.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel4.setText("Chemical Shift :");
        jLabel6.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel6.setText("  Color : ");
        colorB.setText("Change...");
        // The color button's listener is the adapter named after jButton1, which opens the color
        // chooser.
        colorB.addActionListener(new GridEditor_jButton1_actionAdapter(this));
        jPanel4.setLayout(borderLayout4);
        colorP.setBorder(BorderFactory.createEtchedBorder());
        colorP.setPreferredSize(new Dimension(50, 10));
        jMenuItem2.setText("by Color");
        jMenuItem2.addActionListener(new GridEditor_jMenuItem2_actionAdapter(this));
        // The content pane is filled after all components are configured, so the settings above
        // are in place before anything is shown.
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        helpB.setText("Help");
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        closeB.setText("Close");
        applyB.setText("Apply");
        okB.setText("OK");
        jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanel3.setLayout(verticalFlowLayout1);
        jPanel2.add(okB, null);
        jPanel2.add(applyB, null);
        jPanel2.add(closeB, null);
        jPanel2.add(helpB, null);
        getContentPane().add(jPanel3, BorderLayout.NORTH);
        jPanel3.add(jPanel8, null);
        jPanel8.add(jLabel12, null);
        jPanel8.add(datasetCB, null);
        jPanel8.add(jLabel13, null);
        jPanel8.add(viewCB, null);
        jPanel3.add(jPanel6, null);
        jPanel6.add(jLabel1, null);
        jPanel6.add(goTF, null);
        jPanel6.add(goB, null);
        jPanel6.add(previousB, null);
        jPanel6.add(nextB, null);
        jPanel6.add(delB, null);
        jPanel6.add(lockB, null);
        jPanel6.add(displayB, null);
        jPanel1.add(jPanel7, BorderLayout.CENTER);
        jPanel7.add(jPanel5, null);
        jPanel7.add(resonancePanel, null);
        resonancePanel.add(jLabel2, null);
        resonancePanel.add(xAxisL, null);
        resonancePanel.add(yAxisL, null);
        resonancePanel.add(zAxisL, null);
        resonancePanel.add(aAxisL, null);
        resonancePanel.add(jLabel4, null);
        resonancePanel.add(xResonanceTF, null);
        resonancePanel.add(yResonanceTF, null);
        resonancePanel.add(zResonanceTF, null);
        resonancePanel.add(aResonanceTF, null);
        jMenuBar1.add(jMenu3);
        jMenuBar1.add(jMenu1);
        jMenuBar1.add(jMenu2);
        jMenu1.add(jMenuItem1);
        jMenu1.add(jMenuItem6);
        jMenu1.add(jMenuItem4);
        jMenu1.add(jMenuItem5);
        jMenu1.add(jMenuItem7);
        jMenu1.add(jMenuItem8);
        jMenu1.add(jMenuItem9);
        jMenu1.add(jMenuItem10);
        jMenu2.add(jMenuItem11);
        jMenu2.add(jMenuItem12);
        jMenu2.add(jMenuItem13);
        jMenu3.add(jMenuItem14);
        jMenu3.add(jMenuItem16);
        jMenu3.add(jMenuItem2);
        jMenu3.add(jMenuItem18);
        jMenu3.add(jMenuItem19);
        jMenu3.add(jMenuItem20);
        jMenu3.add(jMenuItem21);
        jMenu3.add(jMenuItem22);
        jPanel5.add(labelTF, BorderLayout.CENTER);
        jPanel5.add(jLabel3, BorderLayout.WEST);
        jPanel5.add(jPanel4, BorderLayout.EAST);
        jPanel4.add(colorP, BorderLayout.CENTER);
        jPanel4.add(jLabel6, BorderLayout.WEST);
        jPanel4.add(colorB, BorderLayout.EAST);
    }

    /**
     * Rebuilds every control from the current project, data set, grid and view. It first resets
     * all buttons and fields to a disabled, empty state, then enables controls stepwise: Go needs
     * a data set, navigation, lock and delete also need a grid, and Locate and Display also needs
     * a view. It then refills both combo boxes and finally loads the grid's ID, label, color,
     * status and positions.
     */
    public void refresh(){
        // Set for the whole rebuild because removing, adding and selecting combo box items fires
        // item events; without this the data set handler would jump back to the first grid and
        // call refresh again from inside this method.
        refreshing = true;
        String xaxis = "w1 ";
        String yaxis = "w2 ";
        String zaxis = "w3 ";
        String aaxis = "w4 ";

        // Set texts and disable all components
        goTF.setText("");
        // The navigation, delete and lock buttons show icons only, so their text is cleared and
        // the icons below are set on every refresh; lock and delete start in their lock and delete
        // form and are switched below by the grid's status.
        previousB.setText("");
        nextB.setText("");
        delB.setText("");
        lockB.setText("");
        lockB.setToolTipText("Lock");
        delB.setToolTipText("Delete");
        lockB.setIcon(Icons.getIcon(24));
        delB.setIcon(Icons.getIcon(28));
        nextB.setIcon(Icons.getIcon(27));
        previousB.setIcon(Icons.getIcon(26));
        colorB.setEnabled(false);
        goB.setEnabled(false);
        previousB.setEnabled(false);
        nextB.setEnabled(false);
        delB.setEnabled(false);
        lockB.setEnabled(false);
        displayB.setEnabled(false);
        // Fields are made read-only here and made editable again further down only for a grid that
        // is neither locked nor deleted.
        xResonanceTF.setEditable(false);
        yResonanceTF.setEditable(false);
        zResonanceTF.setEditable(false);
        aResonanceTF.setEditable(false);
        labelTF.setEditable(false);
        xAxisL.setText(xaxis);
        xResonanceTF.setText("");
        yAxisL.setText(yaxis);
        yResonanceTF.setText("");
        zResonanceTF.setText("");
        zAxisL.setText(zaxis);
        aResonanceTF.setText("");
        aAxisL.setText(aaxis);
        labelTF.setText("");

        // Only enable things if there's a dataset driving the grid
        if (dataset != null){
            // Go only needs a data set, since it looks the typed ID up in that data set's grid
            // list.
            goB.setEnabled(true);
            // Only enable things if there's a grid to play with
            if (grid != null){
                previousB.setEnabled(true);
                nextB.setEnabled(true);
                delB.setEnabled(true);
                lockB.setEnabled(true);
                // Only enable this if there's a spectrum view to work with
                if (view != null){
                    displayB.setEnabled(true);
                }
            }
        }

        // Update dataset combo box
        datasetCB.removeAllItems();
        if (project != null){
            // Add dataset names
            for (int i=0; i<project.getDataSetList().size(); i++){
                // Names are listed in the project's order, so combo index i matches project data
                // set i; refresh selects the working data set by that index.
                datasetCB.addItem(project.getDataSetList().get(i).getName());
            }
            // Select combo box item corresponding to working dataset
            if (dataset != null){
                // Matches by name and takes the first hit, so with duplicate names the first data
                // set of that name is selected; if none matches, index 0 is selected.
                int datasetindex = 0;
                for (int i=0; i<project.getDataSetList().size(); i++){
                    if (dataset.getName().equals(project.getDataSetList().get(i).getName())){
                        datasetindex = i;
                        break;
                    }
                }
                datasetCB.setSelectedIndex(datasetindex);
            }

            // Update spectrum view combo box
            viewCB.removeAllItems();
            // Add spectrum names
            viewCB.addItem("None");
            for (int i=0; i<project.getSpectrumViewList().size(); i++){
                viewCB.addItem(project.getSpectrumViewList().get(i).getName());
            }
            // Select combo box item corresponding to working view
            if (view != null){
                // Views are matched by ID rather than name; index 0 stays on "None" when the
                // working view is not in the project's list.
                int viewindex = 0;
                for (int i=0; i<project.getSpectrumViewList().size(); i++){
                    if (((SpectrumView)view).getID() ==
                        (project.getSpectrumViewList().get(i)).getID()){
                        viewindex = i+1; // +1 is for the "None" entry offset
                        break;
                    }
                }
                viewCB.setSelectedIndex(viewindex);
            }
        }

        // Now enable GUI elements and information that exist.
        if (grid != null){
            // Enable resonance texts based on grid dimensionality
            if (grid.getDimensionCount()>=1) xResonanceTF.setEnabled(true);
            // Position fields are enabled only up to the grid's dimension count; for a
            // two-dimensional grid the w3 and w4 fields stay empty and read-only.
            if (grid.getDimensionCount()>=2) yResonanceTF.setEnabled(true);
            if (grid.getDimensionCount()>=3) zResonanceTF.setEnabled(true);
            if (grid.getDimensionCount()>=4) aResonanceTF.setEnabled(true);
            labelTF.setEnabled(true);
            labelTF.setText(grid.getLabel());

            // Set the color panel to the grid's color
            colorP.setBackground( grid.getColor() );
        }
        if (grid != null){
            goTF.setText(String.format("%d", grid.getID()));
            // Set delete and lock button icons based on the grid's status
            if (grid.getStatus() == 1){
                lockB.setIcon(Icons.getIcon(25));
                lockB.setToolTipText("Unlock");
                delB.setEnabled(false);
            }
            else if (grid.getStatus() == -1){
                // Status -1 is the deleted state set by delB_actionPerformed: delete switches to
                // its undelete form and lock is disabled, so a deleted grid can only be undeleted.
                delB.setIcon(Icons.getIcon(30));
                delB.setToolTipText("Undelete");
                lockB.setIcon(Icons.getIcon(25));
                lockB.setToolTipText("Unlock");
                lockB.setEnabled(false);
            }
            // Only enable editing if the grid is neither locked nor deleted
            if ((grid.getStatus() != 1) &&
                (grid.getStatus() != -1)){
                // Allow editing for dimensions that exist
                if (grid.getDimensionCount() >= 1)
                    xResonanceTF.setEditable(true);
                if (grid.getDimensionCount() >= 2)
                    yResonanceTF.setEditable(true);
                if (grid.getDimensionCount() >= 3)
                    zResonanceTF.setEditable(true);
                if (grid.getDimensionCount() >= 4)
                    aResonanceTF.setEditable(true);
                // These two always exist and can be changed always with
                // grid not deleted or locked
                colorB.setEnabled(true);
                labelTF.setEditable(true);
            }

            // Display grid's frequencies
            if (grid.getDimensionCount() >= 1){
                xAxisL.setText(xaxis);
                // Locale.ROOT keeps a decimal point in the text whatever the default locale,
                // matching what Double.parseDouble reads back in apply.
                xResonanceTF.setText(String.format(Locale.ROOT, "%.5f", grid.getPosition(1)));
            }
            if (grid.getDimensionCount() >= 2){
                yAxisL.setText(yaxis);
                yResonanceTF.setText(String.format(Locale.ROOT, "%.5f", grid.getPosition(2)));
            }
            if (grid.getDimensionCount() >= 3){
                zAxisL.setText(zaxis);
                zResonanceTF.setText(String.format(Locale.ROOT, "%.5f", grid.getPosition(3)));
            }
            if (grid.getDimensionCount() >= 4){
                aAxisL.setText(aaxis);
                aResonanceTF.setText(String.format(Locale.ROOT, "%.5f", grid.getPosition(4)));
            }

            if (view != null){
                // Axis labels get the view's dimension labels appended, which change with how the
                // spectrum's dimensions are ordered.
                Spectrum sp = ((SpectrumView)view).getSpectrumparameters().getSpectrum();
                // New w1, w2, w3, and w4 labels based on dimension ordering
                SPDimension dim;
                // Dimensions 1 to 4 are always read, and each one's original FID number picks
                // which axis label gets its label. Example: if dimension 1 has original FID 2 and
                // label H, the w2 label becomes "w2 H"; a dimension whose original FID is outside
                // 1 to 4 adds nothing.
                for (int i=1; i<5; i++){
                    dim = sp.getDimension(i);
                    if (dim.getOrigFID() == 1)
                        xaxis += dim.getLabel();
                    else if (dim.getOrigFID() == 2)
                        yaxis += dim.getLabel();
                    else if (dim.getOrigFID() == 3)
                        zaxis += dim.getLabel();
                    else if (dim.getOrigFID() == 4)
                        aaxis += dim.getLabel();
                }
                xAxisL.setText(xaxis);
                yAxisL.setText(yaxis);
                zAxisL.setText(zaxis);
                aAxisL.setText(aaxis);
            }
        }

        // Cleared last so combo box events fired by later user actions are handled again.
        refreshing = false;
    }

     /**
      * Writes the label, color and positions from the form into the working grid and then asks the
      * view's control panel to redraw. Double.parseDouble throws NumberFormatException for text
      * that is not a number, so label, color and any axis handled before that field are already
      * set when the exception leaves this method.
      */
     public void apply(){
        // Applies the current information to the grid.
        
        if (grid == null)
            return;

        // Works on the same Grid object the data set holds, so changes are visible through the
        // data set at once.
        Grid p = grid;

        // Set the grid settings
        p.setLabel(labelTF.getText().trim());
        // Copies the color panel's background, which holds either the grid's own color or one
        // picked in the color dialog.
        p.setColor(colorP.getBackground());
        double value = 0.0;
        // Update grid if dimensions exist
        if (p.getDimensionCount() >= 1){
            value = Double.parseDouble(xResonanceTF.getText().trim());
            // Positions are shown with five decimals, so text left unchanged differs from the
            // stored value by at most 5e-6 and is not written back. Example: a stored 8.123456789
            // shows as 8.12346, the difference 3.2e-6 is below 1e-05, and setPosition is skipped.
            if (Math.abs(value - p.getPosition(1))>1e-05) 
                p.setPosition(1, value);
        }
        if (p.getDimensionCount() >= 2){
            value = Double.parseDouble(yResonanceTF.getText().trim());
            if (Math.abs(value - p.getPosition(2))>1e-05) 
                p.setPosition(2, value);
        }
        if (p.getDimensionCount() >= 3){
            value = Double.parseDouble(zResonanceTF.getText().trim());
            if (Math.abs(value - p.getPosition(3))>1e-05) 
                p.setPosition(3, value);
        }
        if (p.getDimensionCount() >= 4){
            value = Double.parseDouble(aResonanceTF.getText().trim());
            if (Math.abs(value - p.getPosition(4))>1e-05) 
                p.setPosition(4, value);
        }
        // Refresh view canvases
        if (getView() != null)
            getView().getSpectrumcontrolpanel().markRefresh();
    }

    /**
     * Finds the working grid's place in the data set's list by matching IDs, so the result follows
     * the current sort order; returns -1 when there is no grid or data set or when the grid is not
     * in the list.
     */
    public int getGridIndex(){
        if ((grid == null) || (dataset == null)) return -1;
        
        ArrayList<Grid> labels = dataset.getGridList();
        int pid = grid.getID();
        for (int i=0; i<labels.size(); i++){
            if (pid == labels.get(i).getID())
                return i;
        }
        return -1;
    }

    //Main method
    public static void main(String[] args) {
       GridEditor f = new GridEditor();
       f.refresh();
       f.setVisible(true);
    }
    
    // ---------- Setters and getters and miscellaneous code -----------
    public void setDataset(DataSet dataset){
        // A null data set is ignored and keeps the previous one; otherwise the project is taken
        // from the data set.
        if (dataset == null)return;
        this.dataset = dataset;
        project = dataset.getProject();
    }

    public void setGrid(Grid grid) {
        // Unlike the other setters this accepts null, which clears the working grid; the form only
        // shows the change after refresh.
        this.grid = grid;
    }

    public void setView(SpectrumView view){
        // A null view is ignored, so this setter cannot clear the view; the view combo box's
        // "None" entry does that.
        if (view == null) return;
        this.view = view;
        // If possible, take the view's dataset
        if (view.getSpectrumparameters().getDataset() != null)
            this.dataset = view.getSpectrumparameters().getDataset();
        // Also take the view's project
        if (view.getProject() != null) project = view.getProject();
    }

    public Project getProject() {
        return project;
    }

    public DataSet getDataset() {
        return dataset;
    }

    public Grid getGrid() {
        return grid;
    }

    public SpectrumView getView() {
        return (SpectrumView)view;
    }

    /**
     * Switches to the data set whose name is selected and makes its first grid the working grid,
     * or none if it has no grids. The view is kept. The handler ignores the kind of item change,
     * so it runs for both the deselect and select events of one user choice; both read the same
     * selected name.
     */
    public void datasetCB_itemStateChanged(ItemEvent e) {
        if (refreshing) return;

        // Get the selected dataset
        if (project == null)
            return;

        String selected = (String)datasetCB.getSelectedItem();
        for (int i=0; i<project.getDataSetList().size(); i++){
            if ((project.getDataSetList().get(i)).getName().equals(selected)){
                // With duplicate names the first data set of that name is taken, matching how
                // refresh selects by name.
                dataset = project.getDataSetList().get(i);
                grid = null;
                if (dataset.getGridList().size() > 0){
                    grid = dataset.getGridList().get(0);
                }
                refresh();
                return;
            }
        }
    }

    /**
     * Switches the working view to the first view whose name equals the selected item; the "None"
     * entry matches no view and falls through to clear it.
     */
    public void viewCB_itemStateChanged(ItemEvent e) {
        if (refreshing) return;
        
        // Get the selected spectrum view
        if (project == null){
            return;
        }

        String selected = (String)viewCB.getSelectedItem();
        for (int i=0; i<project.getSpectrumViewList().size(); i++){
            if ((project.getSpectrumViewList().get(i)).getName().equals(selected)){
                view = project.getSpectrumViewList().get(i);
                refresh();
                return;
            }
        }

        // Reached when no view name matches, which makes the view null and disables Locate and
        // Display in refresh.
        view = null;
        refresh();
    }

    /**
     * Jumps to the grid whose ID is the first whitespace-separated token of the ID field; an ID
     * not in the data set leaves the working grid unchanged.
     */
    public void goB_actionPerformed(ActionEvent e) {
        if (dataset == null) return;
        String text =  goTF.getText().trim();

        // Example: "12 abc" gives token "12" and ID 12. Empty or non-numeric text makes
        // Integer.parseInt throw NumberFormatException, and the working grid is not changed.
        int pid = Integer.parseInt(text.split("[ \t\f\r\n]+")[0]);
        Grid p = dataset.getGrid(pid);
        if (p == null)
            return;

        // Set the working grid and update
        grid = p;
        refresh();
    }

    /**
     * Moves to the grid before the working one in the data set's current order, wrapping from the
     * first to the last; nothing happens if the working grid's ID is not found.
     */
    public void previousB_actionPerformed(ActionEvent e) {
        if ((grid == null) || (dataset == null)) return;

        ArrayList<Grid> peaks = dataset.getGridList();
        int pid = grid.getID();
        for (int i=0; i<peaks.size(); i++){
            if (pid == (peaks.get(i)).getID()){
                // Example with 3 grids: at index 0, i becomes 3 and grid index 2, the last, is
                // taken.
                if (i == 0) i = peaks.size();
                grid = peaks.get(i-1);
                refresh();
                return;
            }
        }
    }

    /**
     * Moves to the grid after the working one, wrapping from the last to the first; nothing
     * happens if the working grid's ID is not found.
     */
    public void nextB_actionPerformed(ActionEvent e) {
        if ((grid == null) || (dataset == null)) return;

        ArrayList<Grid> peaks = dataset.getGridList();
        int pid = grid.getID();
        for (int i=0; i<peaks.size(); i++){
            if (pid == (peaks.get(i)).getID()){
                // Example with 3 grids: at index 2, i becomes -1 and grid index 0 is taken.
                if (i == peaks.size()-1) i = -1;
                grid = peaks.get(i+1);
                refresh();
                return;
            }
        }
    }

    public void delB_actionPerformed(ActionEvent e) {
        // It's impossible to delete a locked grid. Due to the
        // way we disable the delete button this event shouldn't occur anyway.
        if (grid == null) return;
        // Status 1 is the locked state toggled by the lock button; a locked grid's status is left
        // unchanged.
        if (grid.getStatus() == 1)
            return;

        // Change the grid's status to deleted or free based on current status
        if (grid.getStatus() == -1) grid.setStatus(0);
        else grid.setStatus(-1);
        refresh();
    }

    public void lockB_actionPerformed(ActionEvent e) {
        if (grid == null) return;

        // It's impossible to lock a deleted grid. Due to the
        // way we disable the lock button this event shouldn't occur anyway.
        if (grid.getStatus() == -1)
            return;
        
        // Change the grid's status to locked or free based on current status
        if (grid.getStatus() == 1) grid.setStatus(0);
        else grid.setStatus(1);
        // refresh switches the icons and tooltips and enables or disables editing for the new
        // status.
        refresh();
    }

    public void displayB_actionPerformed(ActionEvent e) {
        // Locate working grid in current view. It assumes it is displaying
        // the same dataset for sensibility.
        if ((grid == null) || (view == null))return;
        // Locate grid in given location
        getView().locate(grid.getPosition(1), grid.getPosition(2), 
            grid.getPosition(3), grid.getPosition(4), true);

    }

    public void okB_actionPerformed(ActionEvent e) {
        // Apply and close
        apply();
        // apply runs first, so a NumberFormatException from a bad position field stops dispose and
        // the window stays open.
        dispose();
    }

    public void applyB_actionPerformed(ActionEvent e) {
        // Applies changes without closing window
        apply();
        // refresh reloads the form from the grid, so the fields show the values the grid now
        // holds, rounded to five decimals.
        refresh();
    }

    public void closeB_actionPerformed(ActionEvent e) {
        // close window without applying changes
        dispose();
    }

    /**
     * Has no body, so the Help button does nothing.
     */
    public void helpB_actionPerformed(ActionEvent e) {

    }

    public void jMenuItem14_actionPerformed(ActionEvent e) {
        // Sort by id
        if (dataset == null) return;
        // Sorts the data set's grid list in place; the working grid stays the same object, and
        // because navigation looks grids up by ID, previous, next and the next-searches follow the
        // new order. No refresh is done here.
        dataset.sortGrids(1);
    }

    public void jMenuItem16_actionPerformed(ActionEvent e) {
        // Sort by label text
        if (dataset == null) return;
        dataset.sortGrids(2);
    }

    public void jMenuItem2_actionPerformed(ActionEvent e) {
        // Sort by color
        if (dataset == null) return;
        // The sort key passed for the color item is 4, while the status item below passes 3; the
        // menu order differs from the key order.
        dataset.sortGrids(4);
    }

    public void jMenuItem18_actionPerformed(ActionEvent e) {
        // Sort by status
        if (dataset == null) return;
        dataset.sortGrids(3);
    }

    public void jMenuItem19_actionPerformed(ActionEvent e) {
        // Sort by Resonance w1
        if (dataset == null) return;
        // The four chemical shift items pass keys 7 to 10, one per axis w1 to w4.
        dataset.sortGrids(7);
    }

    public void jMenuItem20_actionPerformed(ActionEvent e) {
        // Sort by Resonance w2
        if (dataset == null) return;
        dataset.sortGrids(8);
    }

    public void jMenuItem21_actionPerformed(ActionEvent e) {
        // Sort by Resonance w3
        if (dataset == null) return;
        dataset.sortGrids(9);
    }

    public void jMenuItem22_actionPerformed(ActionEvent e) {
        // Sort by Resonance w4
        if (dataset == null) return;
        dataset.sortGrids(10);
    }

    public void jMenuItem1_actionPerformed(ActionEvent e) {
        // Jump to first grid
        if (dataset == null || dataset.getGridList().isEmpty()) return;
        // Takes index 0 of the current order, which after a sort is not necessarily the lowest ID.
        grid = dataset.getGridList().get(0);
        refresh();
    }

    public void jMenuItem6_actionPerformed(ActionEvent e) {
        // Jump to last grid
        if (dataset == null || dataset.getGridList().isEmpty()) return;
        // n is at least 1 here because the empty list returned above.
        int n = dataset.getGridList().size();
        grid = dataset.getGridList().get(n-1);
        refresh();
    }

    /**
     * Any status other than 1 counts as unlocked here, so deleted grids are found too.
     */
    public void jMenuItem4_actionPerformed(ActionEvent e) {
        // Jump to first unlocked grid
        if (dataset == null) return;
        Grid p;
        for (int i=0; i<dataset.getGridList().size(); i++){
            p = dataset.getGridList().get(i);
            if (p.getStatus() != 1){
                grid = p;
                refresh();
                return;
            }
        }
    }

    public void jMenuItem5_actionPerformed(ActionEvent e) {
        // Jump to next unlocked grid
        if (dataset == null) return;
        // A working grid that is not in the list gives -1, so the search starts at the first
        // grid. The same holds for the next-locked and next-deleted searches. If nothing is found
        // further on, the working grid stays as it is.
        int n = getGridIndex();
        Grid p;
        for (int i=n+1; i<dataset.getGridList().size(); i++){
            p = dataset.getGridList().get(i);
            if (p.getStatus() != 1){
                grid = p;
                refresh();
                return;
            }
        }
    }

    /**
     * Finds the first grid in list order whose status is 1; nothing changes if none is locked.
     */
    public void jMenuItem7_actionPerformed(ActionEvent e) {
        // Jump to first locked grid
        if (dataset == null) return;
        Grid p;
        for (int i=0; i<dataset.getGridList().size(); i++){
            p = dataset.getGridList().get(i);
            if (p.getStatus() == 1){
                grid = p;
                refresh();
                return;
            }
        }
    }

    public void jMenuItem8_actionPerformed(ActionEvent e) {
        // Jump to next locked grid
        if (dataset == null) return;
        // As in the next-unlocked search, -1 from getGridIndex starts the search at index 0 and
        // nothing is wrapped.
        int n = getGridIndex();
        Grid p;
        for (int i=n+1; i<dataset.getGridList().size(); i++){
            p = dataset.getGridList().get(i);
            if (p.getStatus() == 1){
                grid = p;
                refresh();
                return;
            }
        }
    }

    /**
     * Finds the first grid in list order whose status is -1; nothing changes if none is deleted.
     */
    public void jMenuItem9_actionPerformed(ActionEvent e) {
        // Jump to first deleted grid
        if (dataset == null) return;
        Grid p;
        for (int i=0; i<dataset.getGridList().size(); i++){
            p = dataset.getGridList().get(i);
            if (p.getStatus() == -1){
                grid = p;
                refresh();
                return;
            }
        }
    }

    public void jMenuItem10_actionPerformed(ActionEvent e) {
        // Jump to next deleted grid
        if (dataset == null) return;
        // Searches forward only; the working grid stays when no deleted grid follows it.
        int n = getGridIndex();
        Grid p;
        for (int i=n+1; i<dataset.getGridList().size(); i++){
            p = dataset.getGridList().get(i);
            if (p.getStatus() == -1){
                grid = p;
                refresh();
                return;
            }
        }
    }

    public void jMenuItem11_actionPerformed(ActionEvent e) {
        // Compresses grids eliminating all deleted ones
        if (dataset == null) return;

        // No refresh follows, so the form keeps showing the working grid until the next refresh.
        dataset.compressGrids();
    }

    public void jMenuItem12_actionPerformed(ActionEvent e) {
        // Set ids without gaps
        if (dataset == null) return;

        // Renumbers the grid IDs; the ID field keeps its old number until the form is next
        // refreshed.
        dataset.degapGrids();
    }

    public void jMenuItem13_actionPerformed(ActionEvent e) {
        // First compress with purging deleted grids and then degap
        // ids
        if (dataset == null) return;

        // Compression runs before renumbering so the new IDs are assigned to the grids left after
        // compressing.
        dataset.compressGrids();
        dataset.degapGrids();     
    }

    /**
     * Runs on every activation, including after the color dialog closes, so the form always
     * reflects changes made elsewhere while the editor was not focused.
     */
    public void this_windowActivated(WindowEvent e) {
        // Refresh and color saved
        Color background = colorP.getBackground();
        refresh();
        // Skipped on the first activation, so a newly opened editor shows the grid's color; later
        // activations restore a color picked but not yet applied.
        if (filled) colorP.setBackground(background);
        filled = true;
    }

    /**
     * Opens the color chooser starting at the panel's current color; the choice only changes the
     * panel, and apply stores it in the grid.
     */
    public void jButton1_actionPerformed(ActionEvent e) {
        // Choose grid's color
        Color color = colorP.getBackground();
        //Bring up the color choose dialog.
        color = JColorChooser.showDialog(this, "Choose a color",
            color);

        // showDialog returns null when the dialog is cancelled, and the panel then keeps its
        // color.
        if (color != null)
            colorP.setBackground(color);
    }

    public void goTF_actionPerformed(ActionEvent e) {
        // Pressing Enter in the ID field does exactly what the Go button does.
        goB_actionPerformed(e);
    }
}

/**
 * Each adapter class below keeps a reference to the editor and forwards its single event to one
 * handler method, named after the component it serves.
 */
class GridEditor_goTF_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_goTF_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.goTF_actionPerformed(e);
    }
}

/**
 * Receives both the deselect and select events of a data set choice and forwards each one
 * unchanged.
 */
class GridEditor_datasetCB_itemAdapter implements java.awt.event.ItemListener {
    GridEditor adaptee;

    GridEditor_datasetCB_itemAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.datasetCB_itemStateChanged(e);
    }
}

class GridEditor_goB_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_goB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.goB_actionPerformed(e);
    }
}

class GridEditor_previousB_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_previousB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.previousB_actionPerformed(e);
    }
}

class GridEditor_nextB_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_nextB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.nextB_actionPerformed(e);
    }
}

class GridEditor_delB_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_delB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.delB_actionPerformed(e);
    }
}

class GridEditor_lockB_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_lockB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.lockB_actionPerformed(e);
    }
}

/**
 * Forwards Locate and Display presses; the handler itself checks for a grid and a view.
 */
class GridEditor_displayB_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_displayB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.displayB_actionPerformed(e);
    }
}

/**
 * Forwards OK presses; the handler applies the form and then disposes of the window.
 */
class GridEditor_okB_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_okB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.okB_actionPerformed(e);
    }
}

class GridEditor_applyB_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_applyB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.applyB_actionPerformed(e);
    }
}

class GridEditor_closeB_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_closeB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.closeB_actionPerformed(e);
    }
}

/**
 * Forwards Help presses to a handler that does nothing.
 */
class GridEditor_helpB_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_helpB_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.helpB_actionPerformed(e);
    }
}

/**
 * The menu item adapters from here on map one Sort, Search or Edit item each to its handler.
 */
class GridEditor_jMenuItem14_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem14_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem14_actionPerformed(e);
    }
}

class GridEditor_jMenuItem16_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem16_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem16_actionPerformed(e);
    }
}

class GridEditor_jMenuItem18_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem18_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem18_actionPerformed(e);
    }
}

class GridEditor_jMenuItem19_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem19_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem19_actionPerformed(e);
    }
}

class GridEditor_jMenuItem20_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem20_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem20_actionPerformed(e);
    }
}

class GridEditor_jMenuItem21_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem21_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem21_actionPerformed(e);
    }
}

class GridEditor_jMenuItem22_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem22_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem22_actionPerformed(e);
    }
}

class GridEditor_jMenuItem1_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem1_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem1_actionPerformed(e);
    }
}

class GridEditor_jMenuItem6_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem6_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem6_actionPerformed(e);
    }
}

class GridEditor_jMenuItem4_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem4_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem4_actionPerformed(e);
    }
}

class GridEditor_jMenuItem5_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem5_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem5_actionPerformed(e);
    }
}

class GridEditor_jMenuItem7_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem7_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem7_actionPerformed(e);
    }
}

class GridEditor_jMenuItem8_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem8_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem8_actionPerformed(e);
    }
}

class GridEditor_jMenuItem9_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem9_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem9_actionPerformed(e);
    }
}

class GridEditor_jMenuItem10_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem10_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem10_actionPerformed(e);
    }
}

/**
 * Forwards the Compress item; the Degap and combined items follow.
 */
class GridEditor_jMenuItem11_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem11_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem11_actionPerformed(e);
    }
}

class GridEditor_jMenuItem12_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem12_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem12_actionPerformed(e);
    }
}

class GridEditor_jMenuItem13_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem13_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem13_actionPerformed(e);
    }
}

/**
 * Extends WindowAdapter so only windowActivated needs overriding; other window events keep the
 * adapter's empty handlers.
 */
class GridEditor_this_windowAdapter extends java.awt.event.WindowAdapter {
    GridEditor adaptee;

    GridEditor_this_windowAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void windowActivated(WindowEvent e) {
        adaptee.this_windowActivated(e);
    }
}

/**
 * Serves the color button, whose field is colorB although the adapter and handler carry the
 * jButton1 name.
 */
class GridEditor_jButton1_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jButton1_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}

/**
 * Forwards view combo box events, which the handler ignores while refresh is rebuilding the list.
 */
class GridEditor_viewCB_itemAdapter implements java.awt.event.ItemListener {
    GridEditor adaptee;

    GridEditor_viewCB_itemAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.viewCB_itemStateChanged(e);
    }
}

/**
 * Serves the Sort by Color item, which jbInit places third in the Sort menu.
 */
class GridEditor_jMenuItem2_actionAdapter implements java.awt.event.ActionListener {
    GridEditor adaptee;

    GridEditor_jMenuItem2_actionAdapter(GridEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem2_actionPerformed(e);
    }
}

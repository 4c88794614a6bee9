/*
 * A Swing window for managing a Project: it lists the project's spectrum views and datasets and
 * edits two of its options, the remembered log count and the autosave interval. jbInit wires each
 * button and list to a small adapter class that calls back into one handler method here. update()
 * rebuilds both lists and both sliders from the project, and every handler that changes the
 * project ends by calling it, so the displayed rows stay aligned with the project's lists. Add,
 * delete and clear change the project at once; only the slider values wait for apply(), which OK
 * and Apply call.
 */
package DalneRia.overallControl;

import DalneRia.dataBase.DataSet;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class ProjectManagerFrame extends JFrame
{

  /**
   * The project shown and edited; set once by the constructor and read again on every update, so
   * the lists reflect its contents at that moment.
   */
  private Project project = null;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JSplitPane jSplitPane1 = new JSplitPane();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Rows follow the order of the project's spectrum view list, so a selected index here is used
   * directly as an index into that list.
   */
  JList viewList = new JList();
  JPanel jPanel4 = new JPanel();
  JScrollPane jScrollPane2 = new JScrollPane();
  /**
   * Rows follow the order of the project's dataset list, so a selected index here is used directly
   * as an index into that list.
   */
  JList datasetList = new JList();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel jPanel6 = new JPanel();
  JPanel jPanel7 = new JPanel();
  JButton clearviewB = new JButton();
  JButton delviewB = new JButton();
  JButton addviewB = new JButton();
  JButton adddsB = new JButton();
  JButton cleardsB = new JButton();
  JButton deldsB = new JButton();
  TitledBorder titledBorder1 = new TitledBorder("View");
  TitledBorder titledBorder2 = new TitledBorder("DataSet");
  TitledBorder titledBorder3 = new TitledBorder("Options");
  JButton cancelB = new JButton();
  JButton applyB = new JButton();
  JButton okB = new JButton();
  GridLayout gridLayout1 = new GridLayout();
  JPanel jPanel9 = new JPanel();
  JPanel jPanel10 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel3 = new JLabel();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  /**
   * Maximum remembered log count, limited by its range to 100 through 500, with a labelled tick at
   * each hundred.
   */
  JSlider logsS = new JSlider();
  /**
   * Autosave interval in minutes, 0 through 30, where the label table set in jbInit names 0 as
   * OFF.
   */
  JSlider autosaveS = new JSlider();
  JButton updateB = new JButton();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel4 = new JLabel();

  /**
   * Constructor
   * @param pro Project
   */
  public ProjectManagerFrame(Project pro)
  {

    project = pro;

    try
    {
      // Any exception from building the components is only printed, and construction goes on with
      // whatever was built.
      jbInit();
    } catch (Exception exception)
    {
      exception.printStackTrace();
    }
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    // A fixed 500 by 600 preferred size, clamped below to the screen; on an 800 by 500 screen the
    // height becomes 500 and the location (150, 0).
    this.setPreferredSize(new Dimension(500, 600));

    //center the frame on the screen, limited to the screen size

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getPreferredSize();

    if (frameSize.height > screenSize.height)
    {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width)
    {
      frameSize.width = screenSize.width;
    }

    this.setLocation( (screenSize.width - frameSize.width) / 2,
                     (screenSize.height - frameSize.height) / 2);
    this.setSize(frameSize);
    this.pack();
    // Runs after pack() because the split pane has no real height until the frame is laid out;
    // halving it gives the View and DataSet lists equal space.
    jSplitPane1.setDividerLocation(jSplitPane1.getHeight() / 2);

  }

  private void jbInit() throws Exception
  {getContentPane().setLayout(borderLayout1);
    jPanel1.setLayout(borderLayout2);
    jPanel2.setLayout(borderLayout3);
    jPanel3.setLayout(borderLayout4);
    clearviewB.setText("Clear");
    clearviewB.addActionListener(new
                                 ProjectManagerFrame_clearviewB_actionAdapter(this));
    // Delete starts disabled and is enabled only by the list click handlers once a row is
    // selected.
    delviewB.setEnabled(false);
    delviewB.setText("Delete");
    delviewB.addActionListener(new ProjectManagerFrame_delviewB_actionAdapter(this));
    addviewB.setText("Add...");
    addviewB.addActionListener(new ProjectManagerFrame_addviewB_actionAdapter(this));
    adddsB.setText("Add...");
    adddsB.addActionListener(new ProjectManagerFrame_adddsB_actionAdapter(this));
    cleardsB.setText("Clear");
    cleardsB.addActionListener(new ProjectManagerFrame_cleardsB_actionAdapter(this));
    deldsB.setEnabled(false);
    deldsB.setText("Delete");
    deldsB.addActionListener(new ProjectManagerFrame_deldsB_actionAdapter(this));
    jPanel5.setBorder(null);
    jPanel2.setBorder(titledBorder2);
    jPanel1.setBorder(titledBorder1);
    jPanel6.setBorder(titledBorder3);
    jPanel6.setLayout(gridLayout1);
    jPanel7.setBorder(BorderFactory.createLoweredBevelBorder());
    cancelB.setText("Cancel");
    cancelB.addActionListener(new ProjectManagerFrame_cancelB_actionAdapter(this));
    applyB.setText("Apply");
    applyB.addActionListener(new ProjectManagerFrame_applyB_actionAdapter(this));
    okB.setText("OK");
    okB.addActionListener(new ProjectManagerFrame_okB_actionAdapter(this));
    // One column with zero rows lets the grid add a row per option panel, stacking the log row
    // above the autosave row.
    gridLayout1.setColumns(1);
    gridLayout1.setRows(0);
    jLabel1.setHorizontalAlignment(SwingConstants.LEADING);
    jLabel1.setText("Remembered LOGs :");
    jLabel3.setHorizontalAlignment(SwingConstants.LEADING);
    jLabel3.setText("Autosave Project :");
    jPanel10.setLayout(borderLayout5);
    jPanel9.setLayout(borderLayout6);

    logsS.setMajorTickSpacing(100);
    logsS.setMaximum(500);
    logsS.setMinimum(100);
    logsS.setMinorTickSpacing(10);
    logsS.setPaintLabels(true);
    logsS.setPaintTicks(true);

    autosaveS.setMajorTickSpacing(10);
    autosaveS.setMaximum(30);
    autosaveS.setMinimum(0);
    autosaveS.setMinorTickSpacing(1);
    autosaveS.setPaintLabels(true);
    autosaveS.setPaintTicks(true);

    // These labels replace the slider's numeric labels, so only 0, 10, 20 and 30 are labelled,
    // with 0 shown as OFF.
    Hashtable labelTable = new Hashtable();
    labelTable.put(new Integer(0), new JLabel("OFF"));
    labelTable.put(new Integer(10), new JLabel("10 min"));
    labelTable.put(new Integer(20), new JLabel("20 min"));
    labelTable.put(new Integer(30), new JLabel("30 min"));
    autosaveS.setLabelTable(labelTable);

    this.setTitle("Project Manager");
    jScrollPane2.setBorder(null);
    jScrollPane1.setBorder(null);
    updateB.setToolTipText("");
    updateB.setText("Update");
    updateB.addActionListener(new ProjectManagerFrame_updateB_actionAdapter(this));
    // Column headers matching the "name (file name)" text that update() builds for each row.
    jLabel2.setText("Name (file)");
    jLabel4.setText("Name (file)");
    // A click on either list decides whether that list's Delete button is enabled.
    viewList.addMouseListener(new ProjectManagerFrame_viewList_mouseAdapter(this));
    datasetList.addMouseListener(new ProjectManagerFrame_datasetList_mouseAdapter(this));
    jSplitPane1.add(jPanel1, JSplitPane.TOP);
    jScrollPane1.getViewport().add(viewList, null);
    jSplitPane1.add(jPanel2, JSplitPane.BOTTOM);
    jScrollPane2.getViewport().add(datasetList, null);
    jPanel1.add(jScrollPane1, BorderLayout.CENTER);
    jPanel1.add(jPanel4, BorderLayout.SOUTH);
    jPanel4.add(addviewB, null);
    jPanel4.add(delviewB, null);
    jPanel4.add(clearviewB, null);
    jPanel1.add(jLabel2, BorderLayout.NORTH);
    jPanel2.add(jScrollPane2, BorderLayout.CENTER);
    jPanel2.add(jPanel5, BorderLayout.SOUTH);
    jPanel5.add(adddsB, null);
    jPanel5.add(deldsB, null);
    jPanel5.add(cleardsB, null);
    jPanel2.add(jLabel4, BorderLayout.NORTH);
    getContentPane().add(jPanel3, BorderLayout.SOUTH);
    getContentPane().add(jSplitPane1, BorderLayout.CENTER);
    jPanel6.add(jPanel10, null);
    jPanel6.add(jPanel9, null);
    jPanel3.add(jPanel7, BorderLayout.SOUTH);
    jPanel7.add(updateB, null);
    jPanel7.add(okB, null);
    jPanel7.add(applyB, null);
    jPanel7.add(cancelB, null);
    jPanel9.add(autosaveS, BorderLayout.CENTER);
    jPanel9.add(jLabel3, BorderLayout.WEST);
    jPanel10.add(jLabel1, BorderLayout.WEST);
    jPanel10.add(logsS, BorderLayout.CENTER);
    jPanel3.add(jPanel6, BorderLayout.CENTER);
    // Vertical orientation stacks the View panel, added as TOP, above the DataSet panel, added as
    // BOTTOM.
    jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
  }

  /**
   * Update the panel with the current information
   */
  public void update()
  {
    // setListData below installs a new model, which clears the selection, so both Delete buttons
    // are disabled to match until the next click.
    delviewB.setEnabled(false);
    deldsB.setEnabled(false);
    ArrayList<String> views = new ArrayList<String> ();
    for (int i = 0; i < project.getSpectrumViewList().size(); i++)
    {
      SpectrumView sv = project.getSpectrumViewList().get(i);
      views.add(sv.getName() + " (" + sv.getFileName() + ")");
    }
    viewList.setListData(views.toArray());
    ArrayList<String> datasets = new ArrayList<String> ();
    for (int i = 0; i < project.getDataSetList().size(); i++)
    {
      DataSet ds = project.getDataSetList().get(i);
      datasets.add(ds.getName() + " (" + ds.getFileName() + ")");
    }
    datasetList.setListData(datasets.toArray());
    // JSlider keeps its value within its range, so a stored log count of 50 is shown as 100, and a
    // later apply() would write 100 back.
    logsS.setValue(project.getMaxLog());
    autosaveS.setValue(project.getAutoSave());

  }

  /**
   * Applies changes to the project
   */
  public void apply()
  {
    // Only the two slider settings wait for this step; list additions and deletions were already
    // made on the project by their buttons, so Cancel does not undo them.
    project.setMaxLog(logsS.getValue());
    project.setAutoSave(autosaveS.getValue());
    // Re-reads the project so the sliders show the values it holds after the setters ran.
    update();
  }

  /**
   * Main method (for debugging)
   * @param args String[]
   */
  public static void main(String[] args)
  {
    // Debug entry point: opens the frame on a newly constructed Project.
    ProjectManagerFrame f = new ProjectManagerFrame(new Project());
    f.setVisible(true);
  }

  /**
   * Gets the associated project
   * @return Project
   */
  public Project getProject()
  {
    return project;
  }

  /**
   * Callback of updateB
   * @param e ActionEvent
   */
  public void updateB_actionPerformed(ActionEvent e)
  {
    this.update();
  }

  /**
   * Callback of okB
   * @param e ActionEvent
   */
  public void okB_actionPerformed(ActionEvent e)
  {
    // Stores the slider values before closing; dispose alone, as Cancel does, would drop them.
    this.apply();
    this.dispose();
  }

  /**
   * Callback of applyB
   * @param e ActionEvent
   */
  public void applyB_actionPerformed(ActionEvent e)
  {
    this.apply();
  }

  /**
   * Callback of cancelB
   * @param e ActionEvent
   */
  public void cancelB_actionPerformed(ActionEvent e)
  {
    this.dispose();
  }

  /**
   * Callback of addviewB
   * @param e ActionEvent
   */
  public void addviewB_actionPerformed(ActionEvent e)
  {
    // Opening is delegated to the project's overall control frame; the refresh afterwards shows
    // whatever that call added to the view list.
    project.getOverAllControlFrame().openSpectrumView();
    update();
  }

  /**
   * Callback of delviewB
   * @param e ActionEvent
   */
  public void delviewB_actionPerformed(ActionEvent e)
  {
    int dels[] = viewList.getSelectedIndices();
    //delete the last to the first (then the index potentially changes otherwise)
    for (int i = dels.length - 1; i >= 0; i--)
    {
      // Closed as its own window closes: out of the project and no longer the selected view.
      project.getSpectrumViewList().get(dels[i]).this_windowClosing(null);
    }
    // One refresh after all closes, so the rows are rebuilt only once the project list has
    // finished shrinking.
    update();
  }

  /**
   * Callback of clearviewB
   * @param e ActionEvent
   */
  public void clearviewB_actionPerformed(ActionEvent e)
  {
    // Walks from the last view down; with three views it closes indices 2, 1, 0, so each close
    // shortens the list only past the indices still to visit.
    for (int i = project.getSpectrumViewList().size() - 1; i >= 0; i--)
    {
      project.getSpectrumViewList().get(i).this_windowClosing(null);
    }
    update();
  }

  /**
   * Callback of adddsB
   * @param e ActionEvent
   */
  public void adddsB_actionPerformed(ActionEvent e)
  {
    // Opening goes through the overall control frame, then update() reloads the lists so any new
    // dataset appears.
    project.getOverAllControlFrame().openDataSet();
    update();
  }

  /**
   * Callback of deldsB
   * @param e ActionEvent
   */
  public void deldsB_actionPerformed(ActionEvent e)
  {
    int dels[] = datasetList.getSelectedIndices();
    //delete the last to the first (then the index potentially changes otherwise)
    for (int i = dels.length - 1; i >= 0; i--)
    {
      // With selected indices 1 and 3, index 3 is removed first, so index 1 still names the same
      // dataset when its turn comes.
      DataSet ds = project.getDataSetList().get(dels[i]);
      for (int j = 0; j < project.getSpectrumViewList().size(); j++)
      {
        SpectrumView sv = project.getSpectrumViewList().get(j);
        // Identity comparison: only views holding this exact DataSet object are detached, and each
        // detached view's control panel is refreshed.
        if (sv.getSpectrumparameters().getDataset() == ds)
        {
          sv.getSpectrumparameters().nullDataset();
          sv.getSpectrumcontrolpanel().refresh();
        }
      }
      // The dataset leaves the list only after every view that pointed to it has been detached.
      project.getDataSetList().remove(dels[i]);
    }
    update();
  }

  /**
   * Callback of cleardsB
   * @param e ActionEvent
   */
  public void cleardsB_actionPerformed(ActionEvent e)
  {
    //note  that some spectrumviews may become empty if the dataset are removed
    //a check is done for every spectrumview
    project.getDataSetList().clear();
    // After the list is emptied, every view still holding any dataset is detached, not only views
    // whose dataset was in the list.
    for (int j = 0; j < project.getSpectrumViewList().size(); j++)
    {
      SpectrumView sv = project.getSpectrumViewList().get(j);
      if (sv.getSpectrumparameters().getDataset() != null)
      {
        sv.getSpectrumparameters().nullDataset();
        sv.getSpectrumcontrolpanel().refresh();
      }
    }
    update();
  }

  /**
   * Callback of viewList
   * @param e MouseEvent
   */
  public void viewList_mouseClicked(MouseEvent e)
  {
    // Enables Delete only while at least one row is selected; a click that leaves the selection
    // empty disables it again.
    if (viewList.getSelectedIndices().length > 0)
    {
      delviewB.setEnabled(true);
    }
    else
    {
      delviewB.setEnabled(false);
    }
  }

  /**
   * Callback of datasetList
   * @param e MouseEvent
   */
  public void datasetList_mouseClicked(MouseEvent e)
  {
    // Same rule for the DataSet list and its Delete button.
    if (datasetList.getSelectedIndices().length > 0)
    {
      deldsB.setEnabled(true);
    }
    else
    {
      deldsB.setEnabled(false);
    }

  }
}

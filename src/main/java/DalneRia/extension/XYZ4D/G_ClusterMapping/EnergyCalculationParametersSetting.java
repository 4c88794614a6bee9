/*
 * Modal dialog for editing the mapping core's seven weighting factors and six base scores with
 * sliders on two tabs. The constructor builds the widgets in jbInit, packs, then calls initialize,
 * which reloads the core's parameters from MappingParameters.txt when that file exists and copies
 * the core's values into the sliders. OK writes the slider values back into the same core fields,
 * has the core save them and closes the dialog; Cancel only closes it. The slider arrays, the
 * label switches and both copy methods rely on one shared index order per array.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;

public class EnergyCalculationParametersSetting extends JDialog
{
  /**
   * Every read and write of the parameter fields goes through getCore(), so calling setCore
   * redirects all later copying to the new core.
   */
  private ClusterMappingCore core;

  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();

  JPanel jPanel3 = new JPanel();
  JButton cancelB = new JButton();
  JButton okB = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  /**
   * Index order is Gc1, Gc2, Gc3, Gc4, Gm1, Gm2, Go; jbInit's labels, initialize and
   * okB_actionPerformed all assume it.
   */
  JSlider[] factorSliders = new JSlider[7];
  /**
   * Index order is Bc1, Bc2, Bc3, Bc4, Bm, Bo, matching the labels in jbInit and both copy
   * methods.
   */
  JSlider[] scoreSliders = new JSlider[6];
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();

  /**
   * The core's interface frame becomes the modal owner; an exception from jbInit or pack is only
   * printed, and construction still goes on to initialize.
   */
  public EnergyCalculationParametersSetting(ClusterMappingCore scc)
  {
    super(scc.getInterface(), "Energy Calculation Parameters Setting", true);
    core = scc;
    try
    {
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    initialize();
  }

  public EnergyCalculationParametersSetting(Frame owner, ClusterMappingCore scc)
  {
    super(owner, "Energy Calculation Parameters Setting", true);
    core = scc;
    try
    {
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    initialize();
  }

  public void setCore(ClusterMappingCore core)
  {
    this.core = core;
  }

  public ClusterMappingCore getCore()
  {
    return core;
  }

  /**
   * Needs jbInit to have filled both slider arrays first. If the saved file exists, opening the
   * dialog replaces the core's in-memory parameters with it, even if the user later presses
   * Cancel.
   */
  public void initialize()
  {
    XYZ4Dparameters par = getCore().getXYZ4D().getParameters();
    String filename = par.getFilePath() + File.separator + "MappingParameters.txt";
    File f = new File(filename);
    if (f.exists())
    {
      getCore().loadParameters();
    }
    // initialize factors
    factorSliders[0].setValue(getCore().Gc1);
    // JSlider's default model is 0 to 100 and clamps values outside that range, so OK writes back
    // the clamped value rather than the original.
    factorSliders[1].setValue(getCore().Gc2);
    factorSliders[2].setValue(getCore().Gc3);
    factorSliders[3].setValue(getCore().Gc4);
    factorSliders[4].setValue(getCore().Gm1);
    factorSliders[5].setValue(getCore().Gm2);
    factorSliders[6].setValue(getCore().Go);

    // initialize scores
    scoreSliders[0].setValue(getCore().Bc1);
    scoreSliders[1].setValue(getCore().Bc2);
    scoreSliders[2].setValue(getCore().Bc3);
    scoreSliders[3].setValue(getCore().Bc4);
    scoreSliders[4].setValue(getCore().Bm);
    scoreSliders[5].setValue(getCore().Bo);
  }

  private void jbInit() throws Exception
  {
    // weight factor
    jPanel1.setLayout(verticalFlowLayout2);
    verticalFlowLayout2.setVgap(10);
    // One bordered panel per weighting factor; the switch labels panel i and its slider is stored
    // at factorSliders[i].
    for (int i = 0; i < 7; i++)
    {
      // create panel for each factor and slider
      VerticalFlowLayout VFlayout = new VerticalFlowLayout();
      JPanel panel = new JPanel(VFlayout);
      panel.setBorder(BorderFactory.createEtchedBorder());
      JLabel label = new JLabel();
      label.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
      switch (i)
      {
        case 0:
          label.setText("   Gc1 (Weight-Factor of HNCA matching)");
          break;
        case 1:
          label.setText("   Gc2 (Weight-Factor of CAnoe matching)");
          break;
        case 2:
          label.setText("   Gc3 (Weight-Factor of SpinSystem matching)");
          break;
        case 3:
          label.setText("   Gc4 (Weight-Factor of Cluster matching)");
          break;
        case 4:
          label.setText("   Gm1 (Weight-Factor of (i-1) AminoAcid type matching)");
          break;
        case 5:
          label.setText("   Gm2 (Weight-Factor of (i) AminoAcid type matching)");
          break;
        case 6:
          label.setText("   Go (Weight-Factor of SpinSystems order)");
          break;
      }
      // Default range 0 to 100 with start value 50, labelled every 10 with minor ticks every 5;
      // initialize replaces the 50 with the core's value.
      JSlider slider = new JSlider();
      slider.setMajorTickSpacing(10);
      slider.setMinorTickSpacing(5);
      slider.setPaintLabels(true);
      slider.setPaintTicks(true);
      panel.add(label);
      panel.add(slider);
      jPanel1.add(panel);
      factorSliders[i] = slider;
    }

    // base score
    jPanel2.setLayout(verticalFlowLayout1);
    verticalFlowLayout1.setVgap(10);
    // Same construction as the factor loop, giving six panels whose sliders go to scoreSliders[i].
    for (int i = 0; i < 6; i++)
    {
      // create panel for each factor and slider
      VerticalFlowLayout VFlayout = new VerticalFlowLayout();
      JPanel panel = new JPanel(VFlayout);
      panel.setBorder(BorderFactory.createEtchedBorder());
      JLabel label = new JLabel();
      label.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
      switch (i)
      {
        case 0:
          label.setText("   Bc1 (Base-Score of HNCA matching)");
          break;
        case 1:
          label.setText("   Bc2 (Base-Score of CAnoe matching)");
          break;
        case 2:
          label.setText("   Bc3 (Base-Score of SpinSystem matching)");
          break;
        case 3:
          label.setText("   Bc4 (Base-Score of Cluster matching)");
          break;
        case 4:
          label.setText("   Bm (Base-Score of AminoAcid type matching)");
          break;
        case 5:
          label.setText("   Bo (Base-Score of SpinSystems order)");
          break;
      }
      JSlider slider = new JSlider();
      slider.setMajorTickSpacing(10);
      slider.setMinorTickSpacing(5);
      slider.setPaintLabels(true);
      slider.setPaintTicks(true);
      panel.add(label);
      panel.add(slider);
      jPanel2.add(panel);
      scoreSliders[i] = slider;
    }

    jPanel3.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanel3.setLayout(flowLayout1);
    cancelB.setText("Cancel");
    cancelB.addActionListener(new EnergyCalculationParametersSetting_cancelB_actionAdapter(this));
    okB.setText("  OK  ");
    okB.addActionListener(new EnergyCalculationParametersSetting_okB_actionAdapter(this));
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    jPanel3.add(okB);
    jPanel3.add(cancelB);
    panel1.setLayout(borderLayout1);
    this.getContentPane().add(panel1);
    // The button bar sits in the south region, outside the tabbed pane, so it stays visible on
    // either tab.
    jTabbedPane1.add(jPanel1, "Weighting-Factors");
    jTabbedPane1.add(jPanel2, "Base-Scores");
    panel1.add(jTabbedPane1, BorderLayout.CENTER);
    panel1.add(jPanel3, BorderLayout.SOUTH);
  }

  /**
   * Values are matched to fields purely by array index, so reordering the sliders in jbInit
   * without changing this method would store values in the wrong fields.
   */
  public void okB_actionPerformed(ActionEvent e)
  {
    // weight factors
    getCore().Gc1 = factorSliders[0].getValue();
    getCore().Gc2 = factorSliders[1].getValue();
    getCore().Gc3 = factorSliders[2].getValue();
    getCore().Gc4 = factorSliders[3].getValue();
    getCore().Gm1 = factorSliders[4].getValue();
    getCore().Gm2 = factorSliders[5].getValue();
    getCore().Go = factorSliders[6].getValue();
    // base scores
    getCore().Bc1 = scoreSliders[0].getValue();
    getCore().Bc2 = scoreSliders[1].getValue();
    getCore().Bc3 = scoreSliders[2].getValue();
    getCore().Bc4 = scoreSliders[3].getValue();
    getCore().Bm = scoreSliders[4].getValue();
    getCore().Bo = scoreSliders[5].getValue();
    // save to file
    getCore().saveParameters();
    this.dispose();
  } 

  /**
   * Leaves the core untouched; anything initialize already loaded from the file stays in place.
   */
  public void cancelB_actionPerformed(ActionEvent e)
  {
    this.dispose();
  } 


}

/*
 * Builds a tabbed settings window for one SpectrumView. A File tab picks and reads a spectrum
 * file, and the View, Level, Peak & Label and Others tabs each wrap a settings panel built on the
 * same view. Refresh pulls current values from the view into every tab, and it runs on each window
 * activation and after every Apply. Apply writes the View, Level, Peak and Others panels back to
 * the view and redraws it; OK applies then hides, and Cancel only hides. Button and window events
 * reach the frame through small adapter classes.
 */
package DalneRia.spectrumInterface;

import DalneRia.OverAllInfo;
import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.settingpanel.InfoSettingPanel;
import DalneRia.spectrumInterface.settingpanel.LevelSettingPanel;
import DalneRia.spectrumInterface.settingpanel.OthersSettingPanel;
import DalneRia.spectrumInterface.settingpanel.PeakSettingPanel;
import DalneRia.spectrumInterface.settingpanel.ViewSettingPanel;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.errorhanding.ZYErrorHandle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class SpectrumSettingFrame extends JFrame
{
  /**
   * The view whose settings are shown; every panel, the title and the file tab read from it.
   */
  private SpectrumView spectrumview=null;
  /**
   * Path chosen with the browse button; null until a file is picked, and reset to null on Read.
   */
  private String spectrumFileName=null;

  InfoSettingPanel infoSettingPanel=null;
  PeakSettingPanel peakSettingPanel=null;

  BorderLayout borderLayout1 = new BorderLayout();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel Panel1 = new JPanel();
  JPanel Panel2 = new JPanel();
  JPanel Panel3 = new JPanel();
  JPanel Panel4 = new JPanel();
  JPanel buttonPanel = new JPanel();
  JButton Cancel = new JButton();
  JButton Apply = new JButton();
  JButton OK = new JButton();
  JButton Help = new JButton();
  BorderLayout borderLayout2 = new BorderLayout();
  public ViewSettingPanel viewSettingPanel=null;
  BorderLayout borderLayout3 = new BorderLayout();
  LevelSettingPanel levelSettingPanel=null;
  OthersSettingPanel othersSettingPanel=null;
  JScrollPane jScrollPane1 = new JScrollPane();
  JScrollPane jScrollPane2 = new JScrollPane();
  JPanel Panel0 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel filePanel = new JPanel();
  JPanel filearea = new JPanel();
  JLabel file = new JLabel();
  JButton brow = new JButton();
  JTextField filename_input = new JTextField();
  JPanel jPanel1 = new JPanel();
  JRadioButton nmrpipe_format = new JRadioButton();
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel1 = new JLabel();
  JRadioButton sparky_format = new JRadioButton();
  JRadioButton nmr_format = new JRadioButton();
  JPanel jPanel6 = new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  JButton readfile = new JButton();
  JPanel jPanel7 = new JPanel();
  VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JScrollPane jScrollPane3 = new JScrollPane();
  BorderLayout borderLayout6 = new BorderLayout();
  JScrollPane jScrollPane4 = new JScrollPane();
  JScrollPane jScrollPane5 = new JScrollPane();
  BorderLayout borderLayout7 = new BorderLayout();
  BorderLayout borderLayout8 = new BorderLayout();

  /**Constructor*/
  public SpectrumSettingFrame(SpectrumView sv)
  {
    // The five panels must exist before jbInit, which places each one inside a scroll pane or the
    // file tab.
    spectrumview=sv;
    viewSettingPanel=new ViewSettingPanel(sv);
    levelSettingPanel=new LevelSettingPanel(sv);
    infoSettingPanel=new InfoSettingPanel(sv);
    peakSettingPanel=new PeakSettingPanel(sv);
    othersSettingPanel=new OthersSettingPanel(sv);
    setTitle("Attributes of View: "+sv.getName());
    try
    {
      // Closing the window only hides it, like Cancel, so the same frame can be shown again and is
      // refreshed on activation.
      setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
      jbInit();
    }
    catch(Exception exception)
    {
      // A failure while building the layout is only printed; the frame is still constructed,
      // possibly without some of its parts.
      exception.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception
  {
    getContentPane().setLayout(borderLayout1);
    Panel1.setLayout(borderLayout2);
    Cancel.setText("Cancel");
    Cancel.addActionListener(new SpectrumSettingFrame_Cancel_actionAdapter(this));
    Apply.setText("Apply");
    Apply.addActionListener(new SpectrumSettingFrame_Apply_actionAdapter(this));
    OK.setText("OK");
    OK.addActionListener(new SpectrumSettingFrame_OK_actionAdapter(this));
    Help.setText("Help");
    Help.addActionListener(new SpectrumSettingFrame_Help_actionAdapter(this));
    Panel2.setLayout(borderLayout3);
    Panel0.setLayout(borderLayout4);
    filePanel.setLayout(borderLayout6);
    // The three format buttons are not in a ButtonGroup; the format handlers below keep at most
    // one of them ticked.
    sparky_format.setSelected(false);
    Panel3.setLayout(borderLayout7);
    Panel4.setLayout(borderLayout8);
    // Each time the window is activated, the whole dialog is refreshed from the view.
    addWindowListener(new SpectrumSettingFrame_this_windowAdapter(this));
    getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(viewSettingPanel);
    buttonPanel.add(OK);
    buttonPanel.add(Apply);
    buttonPanel.add(Cancel);
    buttonPanel.add(Help);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    jScrollPane2.getViewport().add(levelSettingPanel);
    Panel2.add(jScrollPane2, BorderLayout.CENTER);
    Panel1.add(jScrollPane1, BorderLayout.CENTER);
    filearea.setBorder(BorderFactory.createEtchedBorder());
    filearea.setLayout(verticalFlowLayout1);
    file.setFont(new java.awt.Font("Dialog", 1, 15));
    file.setText("Spectrum File :");
    brow.setText("Brow...");
    brow.addActionListener(new SpectrumSettingFrame_brow_actionAdapter(this));
    filename_input.setBorder(BorderFactory.createLoweredBevelBorder());
    nmrpipe_format.setMnemonic('0');
    nmrpipe_format.setSelected(true);
    nmrpipe_format.setText("NMRPipe");
    nmrpipe_format.addActionListener(new SpectrumSettingFrame_nmrpipe_format_actionAdapter(this));
    jPanel1.setLayout(gridLayout1);
    jLabel1.setText("File Format :");
    sparky_format.setText("Sparky");
    sparky_format.addActionListener(new SpectrumSettingFrame_sparky_format_actionAdapter(this));
    nmr_format.setText("NMR");
    nmr_format.addActionListener(new SpectrumSettingFrame_nmr_format_actionAdapter(this));
    jPanel6.setLayout(borderLayout5);
    readfile.setFont(new java.awt.Font("Dialog", 1, 11));
    readfile.setBorder(null);
    readfile.setPreferredSize(new Dimension(70, 23));
    readfile.setText("Read");
    readfile.addActionListener(new SpectrumSettingFrame_readfile_actionAdapter(this));
    jPanel7.setBorder(null);
    jPanel1.add(jLabel1);
    jPanel1.add(nmr_format);
    jPanel1.add(nmrpipe_format);
    jPanel1.add(sparky_format);
    jScrollPane3.getViewport().add(filePanel);
    jPanel7.add(readfile);
    filearea.add(file);
    filearea.add(jPanel6);
    jPanel6.add(filename_input, BorderLayout.CENTER);
    jPanel6.add(brow, BorderLayout.EAST);
    filearea.add(jPanel1);
    filearea.add(jPanel7);
    jTabbedPane1.add(Panel0, "File");
    jTabbedPane1.add(Panel1, "View");
    jTabbedPane1.add(Panel2, "Level");
    jTabbedPane1.add(Panel3, "Peak & Label");
    jTabbedPane1.add(Panel4, "Others");
    Panel0.add(jScrollPane3, BorderLayout.CENTER);
    filePanel.add(filearea, BorderLayout.NORTH);
    // The info panel sits below the file area inside the File tab rather than in a tab of its own;
    // refresh reloads it but apply never writes it.
    filePanel.add(infoSettingPanel, BorderLayout.CENTER);
    jScrollPane4.getViewport().add(peakSettingPanel);
    Panel3.add(jScrollPane4, BorderLayout.CENTER);
    jScrollPane5.getViewport().add(othersSettingPanel);
    Panel4.add(jScrollPane5, BorderLayout.CENTER);
    zyinit();
  }

  private void zyinit()
  {
    setPreferredSize(new Dimension(450,500));
  }

  /**
   * Reloads the title, the file area and all five panels from the view, so a file path or format
   * typed but not read is overwritten. What happens to unapplied panel edits depends on each
   * panel's own refresh.
   */
  public void refresh()
  {
    setTitle("Attributes of View: "+spectrumview.getName());
    filePanelRefresh();
    viewSettingPanel.refresh();
    levelSettingPanel.refresh();
    infoSettingPanel.refresh();
    peakSettingPanel.refresh();
    othersSettingPanel.refresh();
  }

  /**
   * Writes the four editable panels back to the view in the order View, Level, Peak, Others, then
   * redraws and re-reads everything. An exception in any panel skips the panels after it, the
   * redraw and the refresh, and goes to ZYErrorHandle.raise instead of reaching the caller.
   */
  public void apply()
  {
    try
    {
      viewSettingPanel.apply();
      levelSettingPanel.apply();
      peakSettingPanel.apply();
      othersSettingPanel.apply();
      SpectrumControlPanel scp=spectrumview.getSpectrumcontrolpanel();
      // Without a control panel the view is not redrawn and its repaint flag is left as it was;
      // after a redraw the flag is cleared.
      if(scp!=null)
      {
        scp.redraw();
        spectrumview.getSpectrumparameters().setRepaint(false);
      }
      refresh();
    }
    catch(Exception exception)
    {
      ZYErrorHandle.raise(exception);
    }
  }

  /**
   * Shows the loaded spectrum's file name and format; with no spectrum loaded it returns at once
   * and leaves the field and buttons as they were.
   */
  public void filePanelRefresh()
  {
    SpectrumParameters  sp=spectrumview.getSpectrumparameters();
    if(sp.getSpectrum()==null) return;
    filename_input.setText(sp.getSpectrumFileName());
    // a file picked with the browse button takes precedence over the loaded one
    if(spectrumFileName!=null&&spectrumFileName.length()>0)
    {
      filename_input.setText(spectrumFileName);
    }
    // The format is matched as the Open Spectrum menus store it: "NMRPipe", "NMR", "Sparky" (pipe
    // and sparky in any case). Any other value clears all three buttons.
    if(sp.getSpectrumFileFormat().equalsIgnoreCase("NMRPipe"))
      nmrpipe_format.setSelected(true);
    else nmrpipe_format.setSelected(false);
    if(sp.getSpectrumFileFormat().equals("NMR"))
      nmr_format.setSelected(true);
    else nmr_format.setSelected(false);
    if(sp.getSpectrumFileFormat().equalsIgnoreCase("Sparky"))
      sparky_format.setSelected(true);
    else sparky_format.setSelected(false);
  }
  /**
   * The chosen path is written into the field here and kept until the next Read.
   */
  public void brow_actionPerformed(ActionEvent e)
  {
    String      infilename=new String();
    JFileChooser fc=new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
    // 0 is JFileChooser.APPROVE_OPTION; cancelling leaves the field and the stored path unchanged.
    // The dialog is parented on the overall control frame, not on this one.
    if(0==fc.showOpenDialog(OverAllInfo.OVERALLCONTROLFRAME))
    {
      // The shared start directory becomes the chosen file itself; a chooser given a file starts
      // in that file's folder the next time.
      OverAllControlFrame.CURRENT_DIRECTORY=fc.getSelectedFile();
      infilename=OverAllControlFrame.CURRENT_DIRECTORY.getPath();
      // The path is kept until the next Read and overrides the loaded file name on refresh.
      spectrumFileName=infilename;
      filename_input.setText(infilename);
    }
    else return;
  }

  /**
   * The format buttons act as a radio group by hand: ticking one unticks the other two, and
   * clicking a ticked one again unticks it and leaves none ticked.
   */
  public void nmrpipe_format_actionPerformed(ActionEvent e)
  {
    if(nmrpipe_format.isSelected())
    {
      nmr_format.setSelected(false);
      sparky_format.setSelected(false);
    }
  }

  /**
   * Same hand-made exclusion as the NMRPipe handler, here for the NMR button.
   */
  public void nmr_format_actionPerformed(ActionEvent e)
  {
    if(nmr_format.isSelected())
    {
      nmrpipe_format.setSelected(false);
      sparky_format.setSelected(false);
    }
  }

  /**
   * Same hand-made exclusion as the NMRPipe handler, here for the Sparky button.
   */
  public void sparky_format_actionPerformed(ActionEvent e)
  {
    if(sparky_format.isSelected())
    {
      nmr_format.setSelected(false);
      nmrpipe_format.setSelected(false);
    }
  }

  /**
   * Loads the file named in the text field, whether typed or browsed, with the ticked format. For
   * example, a field holding a.ft2 with NMRPipe ticked leads to assign("a.ft2","NMRPipe").
   */
  public void readfile_actionPerformed(ActionEvent e)
  {
    String filename=filename_input.getText(),filetype=null;
    // If more than one button is ticked, the last check wins: Sparky, then NMR, then NMRPipe. If
    // none is ticked, the file type passed on is null.
    if(nmrpipe_format.isSelected())
      filetype="NMRPipe";
    if(nmr_format.isSelected())
      filetype="NMR";
    if(sparky_format.isSelected())
      filetype="Sparky";
    // Clearing the browsed path lets the next refresh show the name stored in the view's
    // parameters instead.
    spectrumFileName=null;
    spectrumview.assign(filename,filetype);
  }

  /**
   * apply catches its own exceptions, so the window is hidden even when applying fails.
   */
  public void ok()
  {
    apply();
    cancel();
  }
  public void cancel()
  {
    setVisible(false);
  }
  //help action !
  public void help()
  {

  }

  public void Cancel_actionPerformed(ActionEvent e)
  {
    cancel();
  }

  public void Apply_actionPerformed(ActionEvent e)
  {
    apply();
  }

  public void OK_actionPerformed(ActionEvent e)
  {
    ok();
  }

  public void Help_actionPerformed(ActionEvent e)
  {
    help();
  }

  /**
   * Runs on every activation, including a return from another window. If a spectrum is loaded and
   * nothing was browsed, a path typed but not yet read is replaced by the loaded file name.
   */
  public void this_windowActivated(WindowEvent e)
  {
    refresh();
  }
}

/*
 * Swing panel that edits a SpectrumView's window name, background color and crosshair color. The
 * three "Change..." buttons open dialogs whose results are only stored in pending fields.
 * refresh() then fills the name label and the two color swatches from the view and its parameters,
 * letting any pending choice override them. apply() writes the label text and swatch colors back
 * to the view. Because apply() reads the widgets rather than the pending fields, a dialog choice
 * reaches the view only after a refresh() has run between the dialog and apply().
 */
package DalneRia.spectrumInterface.settingpanel;

import DalneRia.OverAllInfo;
import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class OthersSettingPanel extends JPanel {
  /**
   * Held as Object but only ever assigned a SpectrumView by the constructor and setter, so the
   * casts in getSpectrumview() and refresh() hold.
   */
  private Object  spectrumview     = null;
  /**
   * Pending choices from the dialogs; null or empty means none. Nothing in this class clears them,
   * so they keep overriding the view's values on every later refresh().
   */
  private Color   backGroundColor  = null;
  private Color   crosshairsColor  = null;
  private String  viewWindowName   = null;

  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel          jPanel1             = new JPanel();
  JPanel          jPanel2             = new JPanel();
  JPanel          jPanel3             = new JPanel();
  TitledBorder    titledBorder1       = new TitledBorder( "Spectrum Window Name" );
  TitledBorder    titledBorder2       = new TitledBorder( "Spectrum Background Color" );
  TitledBorder    titledBorder3       = new TitledBorder( "Cross-hair Color" );
  JPanel          jPanel4             = new JPanel();
  GridLayout      gridLayout1         = new GridLayout();
  BorderLayout    borderLayout1       = new BorderLayout();
  JButton         winnameB            = new JButton();
  BorderLayout    borderLayout2       = new BorderLayout();
  BorderLayout    borderLayout3       = new BorderLayout();
  JPanel          bgcolorP            = new JPanel();
  JPanel          chcolorP            = new JPanel();
  JButton         bgcolorB            = new JButton();
  JButton         chcolorB            = new JButton();
  JLabel          winnameL            = new JLabel();

  public OthersSettingPanel( SpectrumView sv ) {
    spectrumview = sv;

    try {
      jbInit();
    } catch ( Exception exception ) {
      // Failures while building the widgets are printed and swallowed, so the panel still
      // constructs, possibly only partly laid out.
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    setLayout( verticalFlowLayout1 );
    jPanel1.setBorder( titledBorder1 );
    jPanel1.setLayout( borderLayout1 );
    jPanel2.setBorder( titledBorder2 );
    jPanel2.setLayout( borderLayout2 );
    jPanel3.setBorder( titledBorder3 );
    jPanel3.setLayout( borderLayout3 );
    jPanel4.setLayout( gridLayout1 );
    gridLayout1.setColumns( 2 );
    borderLayout1.setHgap( 10 );
    borderLayout1.setVgap( 5 );
    bgcolorB.setText( "Change..." );
    bgcolorB.addActionListener( new OthersSettingPanel_bgcolorB_actionAdapter( this ) );
    chcolorB.setText( "Change..." );
    chcolorB.addActionListener( new
                                OthersSettingPanel_chcolorB_actionAdapter( this ) );
    bgcolorP.setBorder( BorderFactory.createLineBorder( Color.black ) );
    chcolorP.setBorder( BorderFactory.createLineBorder( Color.black ) );
    borderLayout3.setHgap( 10 );
    borderLayout2.setHgap( 10 );
    // Style 1 is Font.BOLD.
    winnameL.setFont( new Font( "Arial", 1, 12 ) );
    winnameL.setHorizontalAlignment( SwingConstants.CENTER );
    winnameL.setText( "" );
    winnameB.setText( "Change..." );
    winnameB.addActionListener( new OthersSettingPanel_winnameB_actionAdapter( this ) );
    add( jPanel1 );
    add( jPanel4 );
    jPanel4.add( jPanel2 );
    jPanel4.add( jPanel3 );
    jPanel1.add( winnameB, BorderLayout.EAST );
    jPanel2.add( bgcolorP, BorderLayout.CENTER );
    jPanel3.add( chcolorP, BorderLayout.CENTER );
    jPanel2.add( bgcolorB, BorderLayout.EAST );
    jPanel3.add( chcolorB, BorderLayout.EAST );
    jPanel1.add( winnameL, BorderLayout.CENTER );
  }

  public void setSpectrumview( SpectrumView spectrumview ) {
    this.spectrumview = spectrumview;
  }

  public SpectrumView getSpectrumview() {
    return ( SpectrumView ) spectrumview;
  }

  public void refresh() {
    OverAllInfo.printDebugInfo( this,
                                "refresh()" );

    SpectrumParameters par = ( ( SpectrumView ) spectrumview ).getSpectrumparameters();
    winnameL.setText( getSpectrumview().getName() );
    // An empty pending name is ignored, so entering "" in the dialog leaves the view's own name
    // shown and apply() then makes no rename.
    if ( viewWindowName != null && viewWindowName.length() > 0 ) {
      winnameL.setText( viewWindowName );
    }

    // The parameter colour is set first and then replaced by a pending choice, so the swatch shows
    // the pending colour whenever one exists.
    bgcolorP.setBackground( par.getBgColor() );
    if ( backGroundColor != null ) {
      bgcolorP.setBackground( backGroundColor );
    }

    chcolorP.setBackground( par.getCrosshairsColor() );
    if ( crosshairsColor != null ) {
      chcolorP.setBackground( crosshairsColor );
    }
  }

  public void apply() throws Exception {
    OverAllInfo.printDebugInfo( this,
                                "apply()" );

    SpectrumParameters par = getSpectrumview().getSpectrumparameters();
    // Both par and sp come from the same getter; the colours are set through par, and the repaint
    // flag through sp.
    SpectrumParameters sp = getSpectrumview().getSpectrumparameters();

    // The rename happens only when the label differs, e.g. view "A", pending "B" shown after
    // refresh, so setName("B") runs.
    if ( !winnameL.getText().equals( getSpectrumview().getName() ) ) {
      getSpectrumview().setName( winnameL.getText() );
    }

    // Colours are compared by reference, so a distinct Color object with equal RGB still counts as
    // changed and is written back.
    if ( bgcolorP.getBackground() != par.getBgColor() ) {
      par.setBgColor( bgcolorP.getBackground() );
      // The repaint flag is raised only for a background change; a crosshair change below sets no
      // flag here.
      sp.setRepaint( true );
    }

    if ( chcolorP.getBackground() != par.getCrosshairsColor() ) {
      par.setCrosshairsColor( chcolorP.getBackground() );
    }
  }

  public void winnameB_actionPerformed( ActionEvent e ) {
    // A cancelled dialog returns null and keeps any earlier pending name; an empty string is
    // stored but later ignored by refresh().
    String in = JOptionPane.showInputDialog( this, "Replace '" + getSpectrumview().getName() + "' with :", "Change Spectrum-window's Name", JOptionPane.QUESTION_MESSAGE );
    if ( in != null ) {
      viewWindowName = in;
    }
  }

  public void bgcolorB_actionPerformed( ActionEvent e ) {
    // The chooser starts from the swatch's current colour; cancel returns null and leaves the
    // pending colour as it was.
    Color color = JColorChooser.showDialog( this, "Choose a color", bgcolorP.getBackground() );
    if ( color != null ) {
      backGroundColor = color;
    }
  }

  public void chcolorB_actionPerformed( ActionEvent e ) {
    Color color = JColorChooser.showDialog( this, "Choose a color", chcolorP.getBackground() );
    if ( color != null ) {
      crosshairsColor = color;
    }
  }
}

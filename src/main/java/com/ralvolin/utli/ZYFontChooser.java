/*
 * Dialog for picking a font family from the installed families, a size from a slider and bold or
 * italic from two check boxes. Each control has an adapter that calls one handler here. Each
 * handler builds a new Font from the current one with one attribute changed and stores it through
 * setTheFont, which also restyles the preview label. showDialog builds a modal chooser, seeds the
 * font, calls refresh to sync the controls and blocks until OK or Cancel hides it. It then returns
 * the kept font, or null after Cancel.
 */
package com.ralvolin.utli;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;

/**
 * 字体选择画面。
 *
 **/
public class ZYFontChooser extends JDialog {
    /**
     * The current choice, read and replaced by every handler; Cancel sets it to null.
     */
    private Font font;
    /**
     * fontList is built from this array, so list indices index it directly.
     */
    private String[] fonts = GraphicsEnvironment.
                              getLocalGraphicsEnvironment().
                              getAvailableFontFamilyNames();
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Initial slider value, set before the slider listener is attached so no handler runs for it.
     */
    protected final static int DEFAULT_SIZE = 11;
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JLabel previewText = new JLabel();
    JList fontList = new JList(fonts);
    JCheckBox boldCheckBox = new JCheckBox();
    JCheckBox italicCheckBox = new JCheckBox();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JButton Cancel = new JButton();
    JButton OK = new JButton();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JSlider sizeSlider = new JSlider();
    JLabel sizeLabel = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * If setup throws, the trace is printed and the dialog may be only partly built.
     */
    public ZYFontChooser(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
	try {
	    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	    jbInit();
	    pack();
	}
	catch (Exception exception) {
	    exception.printStackTrace();
	}
    }
    
    public ZYFontChooser() {
	// Owned by a fresh hidden Frame and modeless, so setVisible does not block.
	this(new Frame(), "ZYFontChooser", false);
    }
    
    private void jbInit() throws Exception {
	// Starts from the dialog's own font until showDialog or setTheFont replaces it.
	font = this.getFont();
	sizeSlider.setValue(DEFAULT_SIZE);
 	panel1.setLayout(borderLayout1);
	previewText.setPreferredSize(new Dimension(134, 50));
	previewText.setHorizontalAlignment(SwingConstants.CENTER);
	previewText.setHorizontalTextPosition(SwingConstants.CENTER);
	previewText.setText("ABCDabcd 1234 !@#$%^&*");
	boldCheckBox.setFont(new java.awt.Font("Arial", 0, 11));
	boldCheckBox.setText("Bold");
	boldCheckBox.addChangeListener(new ZYFontChooser_boldCheckBox_changeAdapter(this));
	italicCheckBox.setFont(new java.awt.Font("Arial", 0, 11));
	italicCheckBox.setText("Italic");
	italicCheckBox.addChangeListener(new ZYFontChooser_italicCheckBox_changeAdapter(this));
	jPanel1.setLayout(borderLayout2);
	jPanel3.setLayout(verticalFlowLayout1);
	verticalFlowLayout1.setAlignment(1);
	Cancel.setText("Cancel");
	Cancel.addActionListener(new ZYFontChooser_Cancel_actionAdapter(this));
	OK.setPreferredSize(new Dimension(65, 23));
	OK.setText("OK");
	OK.addActionListener(new ZYFontChooser_OK_actionAdapter(this));
	jPanel3.setPreferredSize(new Dimension(67, 200));
	jPanel5.setLayout(borderLayout4);
	sizeLabel.setMaximumSize(new Dimension(60, 15));
	sizeLabel.setMinimumSize(new Dimension(60, 15));
	sizeLabel.setPreferredSize(new Dimension(60, 15));
	sizeLabel.setHorizontalAlignment(SwingConstants.CENTER);
	sizeLabel.setText("Size = 11");
	sizeSlider.setMajorTickSpacing(10);
	// Sizes run from the slider minimum to 70; refresh copies only font sizes below 70.
	sizeSlider.setMaximum(70);
	sizeSlider.setMinorTickSpacing(5);
	sizeSlider.setPaintTicks(true);
	sizeSlider.addChangeListener(new ZYFontChooser_sizeSlider_changeAdapter(this));
	// 0 is single selection, so getSelectedIndex names the one chosen family.
	fontList.setSelectionMode(0);
	fontList.addListSelectionListener(new ZYFontChooser_fontList_listSelectionAdapter(this));
	getContentPane().add(panel1);
	jPanel3.add(boldCheckBox);
	jPanel3.add(italicCheckBox);
	panel1.add(jPanel2, java.awt.BorderLayout.SOUTH);
	jPanel2.add(OK);
	jPanel2.add(Cancel);
	jPanel1.add(jPanel3, java.awt.BorderLayout.EAST);
	panel1.add(previewText, java.awt.BorderLayout.CENTER);
	panel1.add(jPanel1, java.awt.BorderLayout.NORTH);
	jPanel1.add(jPanel5, java.awt.BorderLayout.SOUTH);
	jPanel5.add(sizeSlider, java.awt.BorderLayout.CENTER);
	jPanel5.add(sizeLabel, java.awt.BorderLayout.EAST);
	jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);
	jScrollPane1.getViewport().add(fontList);
    }
    
    /**
     * Requires a non-null font. Style codes map to boxes: 0 plain, 1 bold, 2 italic, 3 both.
     * Ticking a box fires its change handler, which rebuilds the font from both boxes. Once both
     * match, the style equals the original.
     */
    public void refresh() {
	if (font.getStyle()==Font.PLAIN){
	    boldCheckBox.setSelected(false);
	    italicCheckBox.setSelected(false);
	}
	else if (font.getStyle()==Font.BOLD){
	    boldCheckBox.setSelected(true);
	    italicCheckBox.setSelected(false);
	}
	else if (font.getStyle()==Font.ITALIC ){
	    boldCheckBox.setSelected(false);
	    italicCheckBox.setSelected(true);
	}
	else if (font.getStyle()==3) {
	    boldCheckBox.setSelected(true);
	    italicCheckBox.setSelected(true);
	}
        // A size of 70 or more leaves the slider at its old value, and the font keeps its own
        // size.
        if(font.getSize()<sizeSlider.getMaximum())
            sizeSlider.setValue(font.getSize());
    }
    
    
    /*
     * the following method pops up a FontChooser
     * and returns the font chosen, or null if cancelled
     */
    //
    // Parameters: owner - Dialog's owner frame.
    //             title - Dialog's title.
    //             initialFont - Set this to the initial selected font.
    //
    public static Font showDialog(Frame owner,String title,Font initialFont){
      // Modal, so setVisible below blocks until the dialog is hidden.
      ZYFontChooser fc = new ZYFontChooser(owner,title,true);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = fc.getPreferredSize();
      if (frameSize.height > screenSize.height) {
        frameSize.height = screenSize.height;
      }
      if (frameSize.width > screenSize.width) {
        frameSize.width = screenSize.width;
      }
      // Centers the clamped preferred size: a 300x250 dialog on a 1920x1080 screen lands at (810,
      // 415).
      fc.setLocation( (screenSize.width - frameSize.width) / 2,
                     (screenSize.height - frameSize.height) / 2);
      // Must come before refresh, which reads the font to set the controls.
      fc.setTheFont(initialFont);
      fc.refresh();
      // Returns after OK or Cancel hides the dialog, or after the window is closed, which keeps
      // the current font.
      fc.setVisible(true);
      // Read before dispose, so the returned value is the chooser's final font.
      Font result = fc.getTheFont();
      fc.dispose();
      return result;
    }

  /**
   * main (...)
   * This is the main method to test the class "ZYFontChooser"
   * @param args Command line arguments (are ignored)
   */

  public static void main(String[] args)  {
    // Demo frame whose button opens the chooser on the label's font and applies the result; Cancel
    // passes null to setFont.
    JFrame f = new JFrame("FontChooser Startup");
    final JFrame ff=f;
    Container cp = f.getContentPane();
    cp.setLayout(new GridLayout(0,1));
    JButton theButton = new JButton("Change font");
    cp.add(theButton);
    JLabel theLabel = new JLabel("Java is great!",JLabel.CENTER);
    cp.add(theLabel);
    theButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        Font myNewFont = ZYFontChooser.showDialog(ff,
            "Choose a font",
            theLabel.getFont()
            );
        System.out.println("You chose " + myNewFont);
        theLabel.setFont(myNewFont);
        ff.pack();
      }
    });
    f.setSize(150,100);
    f.setVisible(true);
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }

  // mehods
  public void setTheFont( Font font ) {
    this.font = font;
    // Keeping the preview in step here means every handler updates it by storing the font.
    previewText.setFont(font);
  }
  public void setPreviewText( String text ) {
    previewText.setText(text);
  }
  public Font getTheFont () {
    return this.font;
  }
  public String getPreviewText() {
    return previewText.getText();
  }

  // listeners

  public void fontList_valueChanged(ListSelectionEvent e) {
    Font f = this.getTheFont();
    // Keeps the current style and size. An index of -1, when nothing is selected, throws
    // ArrayIndexOutOfBoundsException.
    String fname = fonts[fontList.getSelectedIndex()];
    Font ff = new Font(fname,f.getStyle(),f.getSize());
    this.setTheFont(ff);
  }

  public void sizeSlider_stateChanged(ChangeEvent e) {
    // Font Size
    Font f = this.getTheFont();
    int n=sizeSlider.getValue();
    // Only the size changes; family and style carry over from the current font.
    sizeLabel.setText("Size : " +n);
    Font ff = new Font(f.getName(),f.getStyle(),n);
    this.setTheFont(ff);
  }

  public void boldCheckBox_stateChanged(ChangeEvent e) {
    // Font style, bold or not
    int style=0;
    // Bold adds 1 and italic adds 2, the Font.BOLD and Font.ITALIC bits, so both give 3.
    if (boldCheckBox.isSelected()) style+=1;
    if (italicCheckBox.isSelected()) style+=2;
    if (style == 0) style=Font.PLAIN;
    Font f = this.getTheFont();
    Font ff = new Font(f.getName(),style,f.getSize());
    this.setTheFont(ff);
  }

  public void italicCheckBox_stateChanged(ChangeEvent e) {
    // Font style, italic or not
    int style=0;
    // Reads both boxes, like the bold handler, so either event produces the full combined style.
    if (boldCheckBox.isSelected()) style+=1;
    if (italicCheckBox.isSelected()) style+=2;
    if (style == 0) style=Font.PLAIN;
    Font f = this.getTheFont();
    Font ff = new Font(f.getName(),style,f.getSize());
    this.setTheFont(ff);
  }

  public void OK_actionPerformed(ActionEvent e) {
    // Only hides; the font stays set, so showDialog returns the last choice.
    this.setVisible(false);
  }

  public void Cancel_actionPerformed(ActionEvent e) {
    // Cleared before hiding so showDialog returns null.
    font=null;
    this.setVisible(false);
  }
}

/*
 * Shows and edits spectral resolution values in ppm as a grid of text fields, with one row per
 * spectrum and one column per dimension. The HSQC row has two fields, while the TOCSY and NOESY
 * rows have three. jbInit builds the layout once. update then fills the fields with fixed defaults
 * and replaces each one with the stored value from the parameters object when that value is
 * nonzero. OK parses every field and, if a parameters object was supplied, writes all of them back
 * through setResolution before closing. Cancel closes without writing anything.
 */
package DalneRia.extension.NTocsyNoesy.B_ProjectPreparation;

import DalneRia.extension.NTocsyNoesy.A_OverAll.Manual;
import DalneRia.extension.NTocsyNoesy.A_OverAll.NTocsyNoesyparameters;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class ResolutionDialog extends JDialog {
    /**
     * Read by update and written by OK. It stays null for the two constructors that take no
     * parameters object, and then OK only closes the dialog.
     */
    NTocsyNoesyparameters par = null;
    
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JButton cancelB = new JButton();
    JButton okB = new JButton();
    JLabel jLabel1 = new JLabel();
    GridLayout gridLayout1 = new GridLayout();
    /**
     * Indexed [spectrum][dimension]: rows 0, 1 and 2 are HSQC, TOCSY and NOESY, and columns follow
     * the on-screen label order. [0][2] is never created and stays null, so every loop over the
     * array skips that cell.
     */
    JTextField[][] resolutionTFs = new JTextField[3][3];
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea jTextArea1 = new JTextArea();
	BorderLayout borderLayout3 = new BorderLayout();
	TitledBorder titledBorder1 = new TitledBorder("Tips ");
	
    public ResolutionDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        
        try {
            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Set after pack, so this 500 by 400 size, clipped to the screen, sets the final size. On
        // a 1920 by 1080 screen the dialog lands at (710, 340).
        this.setPreferredSize(new Dimension(500, 400));
        Dimension frameSize = this.getPreferredSize();
        if (frameSize.height>screenSize.height) frameSize.height = screenSize.height;
        if (frameSize.width>screenSize.width) frameSize.width = screenSize.width;
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        this.setSize(frameSize);
        // par is still null at this point, so only the defaults are shown until the parameters
        // constructor assigns par and calls update again.
        update();
    }
    
    /**
     * Has no owner, is not modal and leaves par null, so the fields show the defaults and OK only
     * closes the dialog.
     */
    public ResolutionDialog() {
        this((Frame)null, "Spectral Resolution Specification", false);
    }
    
    /**
     * Modal and owned by the preparation frame. The second update call, made after par is
     * assigned, is what loads the stored values.
     */
    public ResolutionDialog(ProjectPreparationFrame owner, NTocsyNoesyparameters NTocsyNoesyparameters) {
        this(owner, "Spectral Resolution Specification", true);
        par = NTocsyNoesyparameters;
        update();
    }
    
    private void jbInit() throws Exception {
        // Builds one left-aligned row per spectrum: a bold, right-aligned title, then a label and
        // a text field for each dimension. The fields are stored in resolutionTFs.
        for (int i=0 ; i<3 ; i++) {
            JPanel panel = new JPanel();
            FlowLayout layout = new FlowLayout();
            layout.setAlignment(layout.LEFT);
            panel.setLayout(layout);
            
            String sp = "";
            if (i==0) sp = "HSQC : ";
            else if (i==1) sp = "TOCSY : ";
            else if (i==2) sp = "NOESY : ";
            
            JLabel spectrumL = new JLabel();
            spectrumL.setText(sp);
            spectrumL.setFont(new java.awt.Font("Tahoma", Font.BOLD, 13));
            spectrumL.setPreferredSize(new Dimension(70, 20));
            spectrumL.setHorizontalAlignment(spectrumL.TRAILING);
            panel.add(spectrumL);
            
            String d0 = "HN";
            JLabel d0L = new JLabel();
            d0L.setText(d0);
            d0L.setPreferredSize(new Dimension(30, 20));
            d0L.setHorizontalAlignment(d0L.TRAILING);
            panel.add(d0L);
            
            JTextField TF0 = new JTextField();
            TF0.setPreferredSize(new Dimension(60, 20));
            resolutionTFs[i][0] = TF0;
            panel.add(TF0);
            
            String d1 = "";
            if (i==0)d1 = "N";
            else if (i==1 || i==2)d1 = "H";
            JLabel d1L = new JLabel();
            d1L.setText(d1);
            d1L.setPreferredSize(new Dimension(30, 20));
            d1L.setHorizontalAlignment(d1L.TRAILING);
            panel.add(d1L);
            
            JTextField TF1 = new JTextField();
            TF1.setPreferredSize(new Dimension(60, 20));
            resolutionTFs[i][1] = TF1;
            panel.add(TF1);
            
            // HSQC has only two dimensions; TOCSY and NOESY get a third field
            if (i>0) {
                String d2 = "";
                if (i==1 || i==2)d2 = "N";
                JLabel d2L = new JLabel();
                d2L.setText(d2);
                d2L.setPreferredSize(new Dimension(30, 20));
                d2L.setHorizontalAlignment(d2L.TRAILING);
                panel.add(d2L);
                
                JTextField TF2 = new JTextField();
                TF2.setPreferredSize(new Dimension(60, 20));
                resolutionTFs[i][2] = TF2;
                panel.add(TF2);
            }
            
            jPanel1.add(panel);
        }
        
        panel1.setLayout(borderLayout1);
        jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
        cancelB.setText("Cancel");
        cancelB.addActionListener(new ResolutionDialog_cancelB_actionAdapter(this));
        okB.setText("   OK   ");
        okB.addActionListener(new ResolutionDialog_okB_actionAdapter(this));
        jLabel1.setFont(new java.awt.Font("Tahoma", Font.BOLD, 17));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Spectral Resolutions (ppm)");
        // Three rows in a single column, one for each spectrum row built in the loop above.
        jPanel1.setLayout(gridLayout1);
        gridLayout1.setColumns(1);
        gridLayout1.setRows(3);
        jPanel4.setLayout(borderLayout2);
        // Gives the read-only help text the panel's own background. Setting the caret to 0 keeps
        // the scroll view at the start of the text.
        jTextArea1.setBackground(jPanel1.getBackground());
        jTextArea1.setEditable(false);
        jTextArea1.setText(Manual.getResolutiontext());
        jTextArea1.setLineWrap(true);
        jTextArea1.setCaretPosition(0);
        borderLayout2.setVgap(10);
        jScrollPane1.setBorder(titledBorder1);
        jScrollPane1.setPreferredSize(new Dimension(500, 250));
		jPanel3.setLayout(borderLayout3);
		borderLayout3.setVgap(10);
        this.getContentPane().add(panel1);
        // The buttons go south. The centre stacks the title and field rows above the scrolling
        // help text, which takes the remaining height.
        panel1.add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(okB);
        jPanel2.add(cancelB);
        panel1.add(jPanel4, BorderLayout.CENTER);
		jPanel3.add(jLabel1,  BorderLayout.NORTH);
		jPanel3.add(jPanel1,  BorderLayout.SOUTH);
        jScrollPane1.getViewport().add(jTextArea1);
		jPanel4.add(jPanel3, BorderLayout.NORTH);
		jPanel4.add(jScrollPane1, BorderLayout.CENTER);
    }
    
    /**
     * Defaults are written first, so a cell whose stored value is zero keeps its default. With par
     * null nothing else changes.
     */
    public void update() {
        resolutionTFs[0][0].setText("0.01");
        resolutionTFs[0][1].setText("0.1");
        resolutionTFs[1][0].setText("0.01");
        resolutionTFs[1][1].setText("0.05");
        resolutionTFs[1][2].setText("0.15");
        resolutionTFs[2][0].setText("0.01");
        resolutionTFs[2][1].setText("0.05");
        resolutionTFs[2][2].setText("0.15");
        
        if (par==null) return;
        
        for (int i=0 ; i<3 ; i++) {
            for (int j=0 ; j<3 ; j++) {
                // Ends the HSQC row after two columns, because resolutionTFs[0][2] is null.
                if (i==0 && j>1) break;
                if (par.getResolution(i, j)!=0) {
                    // Locale.ROOT keeps a dot as the decimal separator, so Double.parseDouble in
                    // OK can read the text back. A stored 0.02 shows as 0.0200.
                    resolutionTFs[i][j].setText(String.format(Locale.ROOT, "%.4f", par.getResolution(i, j)));
                }
            }
        }
    }
    
    public void cancelB_actionPerformed(ActionEvent e) {
        this.dispose();
    }
    
    /**
     * Values are not range checked, so zero or negative numbers are stored as typed. A stored zero
     * shows up again as the default the next time update runs.
     */
    public void okB_actionPerformed(ActionEvent e) {
        if (par!=null) {
            double[][] values = new double[3][3];
            for (int i=0 ; i<3 ; i++) {
                for (int j=0 ; j<3 ; j++) {
                    if (i==0 && j>1) break;
                    // Empty or non-numeric text makes parseDouble throw. Nothing is written to
                    // par until every cell has been read, and the dialog stays open.
                    values[i][j] = Double.parseDouble(resolutionTFs[i][j].getText().trim());
                }
            }
            // The second pass writes all eight values gathered above: two for HSQC and three each
            // for TOCSY and NOESY.
            for (int i=0 ; i<3 ; i++) {
                for (int j=0 ; j<3 ; j++) {
                    if (i==0 && j>1) break;
                    par.setResolution(i, j, values[i][j]);
                }
            }
        }
        // Reached after every field has parsed, or straight away when par is null.
        this.dispose();
    }
    
}

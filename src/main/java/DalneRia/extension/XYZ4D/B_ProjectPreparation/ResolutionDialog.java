/*
 * Shows a grid of text fields, one row per spectrum, where the user enters a resolution in ppm for
 * each axis of that spectrum, and writes the numbers back into an XYZ4Dparameters object. jbInit
 * builds the five rows and a tips area. update fills every field with fixed defaults, then
 * overlays any nonzero value already held by the parameters. okB_actionPerformed parses every
 * field before storing any. The skip tests in update and okB_actionPerformed must match the cells
 * jbInit fills, or a null field is touched.
 */
package DalneRia.extension.XYZ4D.B_ProjectPreparation;

import DalneRia.extension.XYZ4D.A_OverAll.Manual;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4Dparameters;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

//This class is to provide a user interface for specifying spectral resolutions of the multiple spectra collected in the project.
public class ResolutionDialog extends JDialog
{
    /**
     * Target of the values. It stays null when the dialog is built through the no-argument or
     * three-argument constructor; then only defaults are shown and OK writes nothing.
     */
    XYZ4Dparameters par=null;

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
     * Row index is the spectrum (0 HSQC through 4 4DNOE) and column is the axis in label order.
     * Row 0 fills columns 0–1, rows 1–3 fill columns 0–2 and row 4 fills all four; every other
     * cell stays null.
     */
    JTextField[][] resolutionTFs=new JTextField[5][4];

    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea jTextArea1 = new JTextArea();
    BorderLayout borderLayout3 = new BorderLayout();
    TitledBorder titledBorder1 = new TitledBorder("Tips ");
    

    /**
     * Builds and packs the layout first, then fixes the size at 500x400, shrunk to the screen if
     * larger, and centres it. On a 1920x1080 screen the corner lands at (710, 340). update runs
     * here with par still null, so the fields hold only defaults.
     */
    public ResolutionDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        try  {
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch (Exception exception)  {
            // A failure while building the layout is only printed, and construction goes on with
            // whatever was built.
            exception.printStackTrace();
        }

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(); //set the dialog in the center of the screen
        setPreferredSize(new Dimension(500,400));

        Dimension frameSize = this.getPreferredSize();
        if(frameSize.height>screenSize.height) frameSize.height=screenSize.height;
        if(frameSize.width>screenSize.width) frameSize.width=screenSize.width;
        setLocation((screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2);
        setSize(frameSize);

        update();
    }
    
    public ResolutionDialog()
    {
        // Non-modal, with no owner and no parameters, so the dialog shows defaults only and OK
        // just closes it.
        this(null, "Spectral Resolution Specification", false);  //default constructor function
    }
    
    public ResolutionDialog(ProjectPreparationFrame owner, XYZ4Dparameters XYZ4Dparameters)  //create constructor function with parameter set
    {
        this(owner, "Spectral Resolution Specification", true);
        par=XYZ4Dparameters;
        // par is set only after the chained constructor has already run update, so update must run
        // again here to overlay the stored values on the defaults.
        update();
    }

    //initialize the user interface
    private void jbInit() throws Exception 
    {   
        // Each pass builds one left-aligned row: a bold spectrum label, then a label/field pair
        // for each axis. The i>0 and i>3 blocks add the third and fourth axes, which gives row
        // widths of 2, 3, 3, 3 and 4 fields.
        for(int i=0;i<5;i++) //generate the information for each spectrum
        {
            JPanel panel=new JPanel();
            FlowLayout layout=new FlowLayout();
            layout.setAlignment(FlowLayout.LEFT);
            panel.setLayout(layout);
            
            String sp="";
            // The label chosen for each index fixes which spectrum a row of resolutionTFs belongs
            // to; update and okB_actionPerformed rely on the same order.
            if(i==0) sp="HSQC : ";
            else if(i==1) sp="HNCA : ";
            else if(i==2) sp="HNCOCA : ";
            else if(i==3) sp="CCH : ";
            else if(i==4) sp="4DNOE : ";
            JLabel spectrumL=new JLabel();
            spectrumL.setText(sp);
            spectrumL.setFont(new Font("Tahoma", Font.BOLD, 13));
            spectrumL.setPreferredSize(new Dimension(70, 20));
            spectrumL.setHorizontalAlignment(SwingConstants.TRAILING);
            panel.add(spectrumL);
                        
            String d0="";
            if(i==0||i==1||i==2) d0="HN";
            else if(i==3||i==4) d0="HC";
            JLabel d0L=new JLabel();
            d0L.setText(d0);
            d0L.setPreferredSize(new Dimension(30, 20));
            d0L.setHorizontalAlignment(SwingConstants.TRAILING);
            panel.add(d0L);
            
            JTextField TF0=new JTextField();
            TF0.setPreferredSize(new Dimension(60, 20));
            resolutionTFs[i][0]=TF0;
            panel.add(TF0);
            
            String d1="";
            if(i==0) d1="N";
            else if(i==1||i==2) d1="CA";
            else if(i==3) d1="C";
            else if(i==4) d1="CH";
            JLabel d1L=new JLabel();
            d1L.setText(d1);
            d1L.setPreferredSize(new Dimension(30, 20));
            d1L.setHorizontalAlignment(SwingConstants.TRAILING);
            panel.add(d1L);
            
            JTextField TF1=new JTextField();
            TF1.setPreferredSize(new Dimension(60, 20));
            resolutionTFs[i][1]=TF1;
            panel.add(TF1);
            
            // Rows 1–4 get a third axis; row 0 (HSQC) has only two.
            if(i>0)
            {
                String d2="";
                if(i==1||i==2) d2="N";
                else if(i==3) d2="CH";
                else if(i==4) d2="HN";
                JLabel d2L=new JLabel();
                d2L.setText(d2);
                d2L.setPreferredSize(new Dimension(30, 20));
                d2L.setHorizontalAlignment(SwingConstants.TRAILING);
                panel.add(d2L);

                JTextField TF2=new JTextField();
                TF2.setPreferredSize(new Dimension(60, 20));
                resolutionTFs[i][2]=TF2;
                panel.add(TF2);
            }
            
            // Only row 4 (4DNOE) gets a fourth axis, and it is labelled N.
            if(i>3)
            {
                JLabel d3L=new JLabel();
                d3L.setText("N");
                d3L.setPreferredSize(new Dimension(30, 20));
                d3L.setHorizontalAlignment(SwingConstants.TRAILING);
                panel.add(d3L);
                
                JTextField TF3=new JTextField();
                TF3.setPreferredSize(new Dimension(60, 20));
                resolutionTFs[i][3]=TF3;
                panel.add(TF3);                
            }
            
            jPanel1.add(panel);
        }

        panel1.setLayout(borderLayout1);

        jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
        cancelB.setText("Cancel");
        cancelB.addActionListener(new ResolutionDialog_cancelB_actionAdapter(this));
        okB.setText("   OK   ");
        okB.addActionListener(new ResolutionDialog_okB_actionAdapter(this));

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 17));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Spectral Resolutions (ppm)");

        // One column with rows set to 0 lets the grid take as many rows as are added, here the
        // five spectrum rows.
        jPanel1.setLayout(gridLayout1);
        gridLayout1.setColumns(1);
        gridLayout1.setRows(0);

        jPanel4.setLayout(borderLayout2);

        // The read-only tips take the panel background so they read like a label. Caret position 0
        // keeps the scroll view at the start of the text.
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

        // Final layout: the title and spectrum rows stacked at the top of the centre, the tips
        // filling the rest, and OK and Cancel along the bottom.
        this.getContentPane().add(panel1);
        panel1.add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(okB);
        jPanel2.add(cancelB);
        panel1.add(jPanel4, BorderLayout.CENTER);
        jPanel3.add(jLabel1, BorderLayout.NORTH);
        jPanel3.add(jPanel1, BorderLayout.SOUTH);
        jScrollPane1.getViewport().add(jTextArea1);
        jPanel4.add(jPanel3, BorderLayout.NORTH);
        jPanel4.add(jScrollPane1, BorderLayout.CENTER);
    }

    //update the user interface
    public void update()
    {
        // Defaults are written first, so every shown field has text even when par is null or holds
        // zeros.
        resolutionTFs[0][0].setText("0.01");
        resolutionTFs[0][1].setText("0.1");
        resolutionTFs[1][0].setText("0.02");
        resolutionTFs[1][1].setText("0.3");
        resolutionTFs[1][2].setText("0.25");
        resolutionTFs[2][0].setText("0.02");
        resolutionTFs[2][1].setText("0.3");
        resolutionTFs[2][2].setText("0.25");
        resolutionTFs[3][0].setText("0.02");
        resolutionTFs[3][1].setText("0.4");
        resolutionTFs[3][2].setText("0.4");
        resolutionTFs[4][0].setText("0.1");
        resolutionTFs[4][1].setText("0.5");
        resolutionTFs[4][2].setText("0.03");
        resolutionTFs[4][3].setText("0.5");
        
        if(par==null) return;
        for(int i=0;i<5;i++)
        {
            for(int j=0;j<4;j++)
            {
                // These two tests skip exactly the null cells: columns 2–3 of row 0 and column 3
                // of rows 1–3.
                if(i==0&&j>1) continue;
                if(i<4&&j>2) continue;
                // A stored 0 counts as unset and leaves the default in place. Any other value is
                // shown with four decimals, so 0.25 becomes 0.2500.
                if(par.getResolution(i, j)!=0) resolutionTFs[i][j].setText(String.format("%.4f", par.getResolution(i, j)));
            }
        }
    }

    //response to click "cancel" button
    public void cancelB_actionPerformed(ActionEvent e) 
    {
        // Closes without touching par, so edits are discarded.
        dispose();
    }

    //response to click "OK" button
    public void okB_actionPerformed(ActionEvent e) 
    {
        // With no par there is nowhere to store values, so OK only closes the dialog.
        if(par!=null)
        {
            double[][] values=new double[5][4];
            for(int i=0;i<5;i++)
            {
                for(int j=0;j<4;j++)
                {
                        if(i==0&&j>1) continue;
                        if(i<4&&j>2) continue;
                        // Every shown field must hold text that Double.parseDouble accepts. All
                        // cells are parsed before any of them is stored.
                        try
                        {
                            values[i][j]=Double.parseDouble(resolutionTFs[i][j].getText().trim());
                        }
                        catch(NumberFormatException ex)
                        {
                            JOptionPane.showMessageDialog(this, "Invalid resolution value: "+resolutionTFs[i][j].getText(), "Error", JOptionPane.ERROR_MESSAGE);
                            // Returning here leaves par unchanged and the dialog open, so the bad
                            // field can be corrected.
                            return;
                        }
                }
            }
            for(int i=0;i<5;i++)
            {
                for(int j=0;j<4;j++)
                {
                        if(i==0&&j>1) continue;
                        if(i<4&&j>2) continue;
                        // Reached only when every field parsed. It writes all 15 shown cells: 2 in
                        // row 0, 3 each in rows 1–3 and 4 in row 4.
                        par.setResolution(i, j, values[i][j]);
                }
            }
        }
        dispose();
    }
}

/*
 * Renders a spectrum view into a standalone image with a title, tick-marked axes, axis labels and
 * optional grid lines, then shows it as a scaled preview, saves it through ImageIO or prints it
 * through the Java print API. The constructor stores the view and builds the form, and initialize
 * fills the fields from the view's panels. Showing the frame and pressing Preview, Save or Print
 * all rerun drawImage from the current field values, so what is saved or printed matches the form
 * at that moment. The width and height fields are kept proportional by caret listeners that share
 * a reentrancy flag. The small adapter classes at the end forward each Swing event to the matching
 * handler.
 */
package DalneRia.spectrumInterface;

import DalneRia.overallControl.OverAllControlFrame;
import DalneRia.spectrumInterface.viewpanel.MarkPolygon;
import DalneRia.spectrumInterface.viewpanel.MarkString;
import DalneRia.spectrumInterface.viewpanel.Markline;
import DalneRia.spectrumInterface.viewpanel.OverlapPlotThread;
import DalneRia.spectrumInterface.viewpanel.ViewSpectrumPanel;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.ZYFileFilter;
import com.ralvolin.utli.ZYFontChooser;
import com.ralvolin.utli.ZYImagePrinter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;

/**
 * Export and print dialog for one SpectrumView. drawImage reads its settings from the text fields
 * and check boxes on every render, so changing a control has no effect until the next render.
 */
public class PrintFrame extends JFrame {
    /**
     * Held as Object and cast back in getSpectrumView. The constructor sets it before jbInit,
     * which initialize relies on.
     */
    private Object spectrumview=null;

    /**
     * Title font. Axis labels (bold) and tick numbers (plain) are derived from it at half its
     * size, so 22 points gives 11-point labels. The Font button replaces it.
     */
    private Font font = new Font("Tahoma", Font.BOLD, 22);

    /**
     * ImageIO writer format names. typeCB is built from this array, so a combo index maps directly
     * to formats[index]; that entry is both the write format and the file extension.
     */
    private String [] formats = ImageIO.getWriterFormatNames();

    /**
     * One printer job for the frame's lifetime. Its page format is set to landscape in initialize,
     * replaced by the Page Setup dialog, and passed to the job on print.
     */
    PrinterJob pjob=PrinterJob.getPrinterJob();
    PageFormat pageformat=pjob.defaultPage();

    /**
     * Last rendered composite image, written by drawImage and read by updatePreview, Save and
     * Print. It stays null until the first render.
     */
    BufferedImage image=null;
    /**
     * Width-to-height ratio of the on-screen spectrum panel, captured once in initialize. For
     * example, an 800x400 panel gives 2.0. Constrained resizing keeps the fields at this ratio.
     */
    double w_h=0.0;
    /**
     * Reentrancy guard. Writing one size field moves its caret and fires that field's caret
     * listener. Without the flag, the width and height handlers would keep rewriting each other.
     */
    Boolean modifing=false;

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JButton previewB = new JButton();
    JCheckBox conCB = new JCheckBox();
    JTextField heightTF = new JTextField();
    JLabel jLabel1 = new JLabel();
    JTextField widthTF = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField titleTF = new JTextField();
    JLabel jLabel3 = new JLabel();
    JPanel jPanel6 = new JPanel();
    JPanel jPanel7 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JLabel jLabel4 = new JLabel();
    JPanel jPanel8 = new JPanel();
    JPanel jPanel9 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JButton printB = new JButton();
    JButton pageB = new JButton();
    JButton saveB = new JButton();
    JButton browB = new JButton();
    JTextField filelTF = new JTextField();
    JLabel jLabel5 = new JLabel();
    /**
     * Items match the formats array one for one. typeCB_actionPerformed and Save both rely on that
     * index mapping.
     */
    JComboBox typeCB = new JComboBox(formats);
    JLabel jLabel6 = new JLabel();
    GridLayout gridLayout2 = new GridLayout();
    JPanel jPanel10 = new JPanel();
    JPanel jPanel11 = new JPanel();
    TitledBorder titledBorder1 = new TitledBorder("Save Image As ");
    TitledBorder titledBorder2 = new TitledBorder("X Axis");
    TitledBorder titledBorder3 = new TitledBorder("Y Axis");
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel jPanel12 = new JPanel();
    JPanel jPanel13 = new JPanel();
    JPanel jPanel14 = new JPanel();
    TitledBorder titledBorder4 = new TitledBorder("Interval between tick marks (ppm)");
    JTextField xminorTF = new JTextField();
    JLabel jLabel8 = new JLabel();
    JTextField xmajorTF = new JTextField();
    JLabel jLabel9 = new JLabel();
    GridLayout gridLayout3 = new GridLayout();
    JTextField xlabelTF = new JTextField();
    JLabel jLabel10 = new JLabel();
    JCheckBox xshowCB = new JCheckBox();
    FlowLayout flowLayout2 = new FlowLayout();
    JPanel jPanel15 = new JPanel();
    JPanel jPanel16 = new JPanel();
    JPanel jPanel17 = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    JTextField yminorTF = new JTextField();
    JLabel jLabel11 = new JLabel();
    JTextField ymajorTF = new JTextField();
    JLabel jLabel12 = new JLabel();
    TitledBorder titledBorder5 = new TitledBorder("Interval between tick marks (ppm)");
    GridLayout gridLayout4 = new GridLayout();
    JTextField ylabelTF = new JTextField();
    JLabel jLabel13 = new JLabel();
    JCheckBox yshowCB = new JCheckBox();
    FlowLayout flowLayout4 = new FlowLayout();
    TitledBorder titledBorder6 = new TitledBorder("Preview ");
    JPanel jPanel18 = new JPanel();
    JPanel jPanel19 = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    BorderLayout borderLayout7 = new BorderLayout();
    FlowLayout flowLayout5 = new FlowLayout();
    FlowLayout flowLayout6 = new FlowLayout();
    JButton cancelB = new JButton();
    BorderLayout borderLayout8 = new BorderLayout();
    JButton displayB = new JButton();
    JButton fontB = new JButton();
    JPanel jPanel20 = new JPanel();
    BorderLayout borderLayout9 = new BorderLayout();
    JPanel jPanel21 = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    JCheckBox xgridsCB = new JCheckBox();
    VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
    JCheckBox ygridsCB = new JCheckBox();
    /**
     * Any exception from building the form is printed, not rethrown, so the frame can open partly
     * built.
     */
    public PrintFrame(SpectrumView sv) {
        spectrumview=sv;
        this.setTitle("Print View: "+sv.getName());
        try {
            jbInit();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }
    /**
     * Builds the form layout and ends with initialize. initialize reads the stored view, so the
     * view must be set before this runs.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(borderLayout1);
        jLabel4.setText("Resolution (Pixels) : ");
        // Proportions are constrained by default, so editing either size field updates the other.
        conCB.setSelected(true);
        conCB.addActionListener(new PrintFrame_conCB_actionAdapter(this));
        jPanel5.setLayout(borderLayout3);
        printB.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
        printB.setText("   Print ...   ");
        printB.addActionListener(new PrintFrame_printB_actionAdapter(this));
        pageB.setText("Page Setup ... ");
        pageB.addActionListener(new PrintFrame_pageB_actionAdapter(this));
        saveB.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
        saveB.setText("   Save   ");
        saveB.addActionListener(new PrintFrame_saveB_actionAdapter(this));
        browB.setText("Brow...");
        browB.addActionListener(new PrintFrame_browB_actionAdapter(this));
        filelTF.setPreferredSize(new Dimension(200, 19));
        // Placeholder only; initialize replaces it with a name derived from the view.
        filelTF.setText("out.bmp");
        jLabel5.setText("  Path : ");
        jLabel6.setText("File Type : ");
        jPanel4.setLayout(gridLayout2);
        gridLayout2.setColumns(2);
        gridLayout2.setHgap(5);
        gridLayout2.setVgap(5);
        jPanel8.setBorder(titledBorder1);
        jPanel8.setLayout(borderLayout6);
        jPanel10.setBorder(titledBorder2);
        jPanel10.setLayout(borderLayout4);
        jPanel11.setBorder(titledBorder3);
        jPanel11.setLayout(borderLayout5);
        jPanel13.setBorder(titledBorder4);
        jPanel13.setLayout(gridLayout3);
        xminorTF.setText("");
        jLabel8.setText("Minor tick mark ");
        xmajorTF.setText("");
        jLabel9.setText("Major tick mark ");
        gridLayout3.setColumns(2);
        gridLayout3.setHgap(3);
        gridLayout3.setRows(2);
        gridLayout3.setVgap(3);
        xlabelTF.setPreferredSize(new Dimension(100, 19));
        xlabelTF.setText("");
        jLabel10.setText("Label : ");
        xshowCB.setSelected(true);
        xshowCB.setText("Show label & tick marks");
        xshowCB.addActionListener(new PrintFrame_xshowCB_actionAdapter(this));
        jPanel14.setLayout(verticalFlowLayout2);
        jPanel12.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        yminorTF.setText("");
        jLabel11.setText("Minor tick mark ");
        ymajorTF.setText("");
        jLabel12.setText("Major tick mark");
        jPanel16.setBorder(titledBorder5);
        jPanel16.setLayout(gridLayout4);
        gridLayout4.setColumns(2);
        gridLayout4.setHgap(3);
        gridLayout4.setRows(2);
        gridLayout4.setVgap(3);
        ylabelTF.setPreferredSize(new Dimension(100, 19));
        ylabelTF.setText("");
        jLabel13.setText("Label : ");
        yshowCB.setSelected(true);
        yshowCB.setText("Show label & tick marks");
        yshowCB.addActionListener(new PrintFrame_yshowCB_actionAdapter(this));
        jPanel17.setLayout(verticalFlowLayout3);
        jPanel15.setLayout(flowLayout4);
        flowLayout4.setAlignment(FlowLayout.LEFT);
        titleTF.setPreferredSize(new Dimension(20, 19));
        jLabel3.setFont(new java.awt.Font("Tahoma", Font.BOLD, 13));
        widthTF.setPreferredSize(new Dimension(50, 19));
        widthTF.addCaretListener(new PrintFrame_widthTF_caretAdapter(this));
        heightTF.setPreferredSize(new Dimension(50, 19));
        heightTF.addCaretListener(new PrintFrame_heightTF_caretAdapter(this));
        jPanel1.setBorder(titledBorder6);
        jPanel1.setLayout(borderLayout8);
        typeCB.setPreferredSize(new Dimension(80, 22));
        typeCB.addActionListener(new PrintFrame_typeCB_actionAdapter(this));
        jPanel18.setLayout(borderLayout7);
        jPanel19.setLayout(flowLayout5);
        flowLayout5.setAlignment(FlowLayout.LEFT);
        jPanel9.setLayout(flowLayout6);
        flowLayout6.setAlignment(FlowLayout.RIGHT);
        jPanel9.setBorder(BorderFactory.createLoweredBevelBorder());
        cancelB.setText("Cancel");
        cancelB.addActionListener(new PrintFrame_cancelB_actionAdapter(this));
        borderLayout2.setHgap(5);
        borderLayout2.setVgap(5);
        // The borderless, unfilled button serves only as a frame for the preview icon that
        // updatePreview sets.
        displayB.setBorder(null);
        displayB.setBorderPainted(false);
        displayB.setContentAreaFilled(false);
        displayB.setText("");
        previewB.addActionListener(new PrintFrame_previewB_actionAdapter(this));
        fontB.setText("Font");
        fontB.addActionListener(new PrintFrame_fontB_actionAdapter(this));
        jPanel7.setLayout(borderLayout9);
        jPanel21.setLayout(verticalFlowLayout1);
        xgridsCB.setText("Show grids");
        verticalFlowLayout2.setHgap(0);
        verticalFlowLayout2.setVgap(0);
        verticalFlowLayout3.setHgap(0);
        verticalFlowLayout3.setVgap(0);
        verticalFlowLayout1.setAlignment(1);
        ygridsCB.setText("Show grids");
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel2.setLayout(borderLayout2);
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
        previewB.setText("Preview");
        conCB.setText("Constrain Proportions");
        heightTF.setText("");
        jLabel1.setText("Height ");
        widthTF.setText("");
        jLabel2.setText("Width ");
        titleTF.setText("");
        jLabel3.setText("  Title : ");
        jPanel3.setLayout(gridLayout1);
        gridLayout1.setColumns(1);
        gridLayout1.setRows(2);
        jPanel2.add(jPanel4, BorderLayout.CENTER);
        jPanel4.add(jPanel10, null);
        jPanel4.add(jPanel11, null);
        jPanel2.add(jPanel5, BorderLayout.SOUTH);
        jPanel2.add(jPanel3, BorderLayout.NORTH);
        jPanel3.add(jPanel7, null);
        jPanel20.add(fontB, null);
        jPanel20.add(previewB, null);
        jPanel3.add(jPanel6, null);
        jPanel6.add(jLabel4, null);
        jPanel6.add(jLabel2, null);
        jPanel6.add(widthTF, null);
        jPanel6.add(jLabel1, null);
        jPanel6.add(heightTF, null);
        jPanel6.add(conCB, null);
        jPanel5.add(jPanel8, BorderLayout.CENTER);
        jPanel19.add(jLabel6, null);
        jPanel19.add(typeCB, null);
        jPanel19.add(browB, null);
        jPanel19.add(saveB, null);
        jPanel9.add(pageB, null);
        jPanel9.add(printB, null);
        jPanel9.add(cancelB, null);
        jPanel10.add(jPanel12, BorderLayout.CENTER);
        jPanel12.add(jLabel10, null);
        jPanel12.add(xlabelTF, null);
        jPanel10.add(jPanel13, BorderLayout.SOUTH);
        jPanel13.add(jLabel9, null);
        jPanel13.add(xmajorTF, null);
        jPanel13.add(jLabel8, null);
        jPanel13.add(xminorTF, null);
        jPanel10.add(jPanel14, BorderLayout.NORTH);
        jPanel14.add(xshowCB, null);
        jPanel14.add(xgridsCB, null);
        jPanel11.add(jPanel17, BorderLayout.NORTH);
        jPanel17.add(yshowCB, null);
        jPanel17.add(ygridsCB, null);
        jPanel11.add(jPanel15, BorderLayout.CENTER);
        jPanel11.add(jPanel16, BorderLayout.SOUTH);
        jPanel16.add(jLabel12, null);
        jPanel16.add(ymajorTF, null);
        jPanel16.add(jLabel11, null);
        jPanel16.add(yminorTF, null);
        jPanel15.add(jLabel13, null);
        jPanel15.add(ylabelTF, null);
        jPanel8.add(jPanel18, BorderLayout.SOUTH);
        jPanel8.add(jPanel19, BorderLayout.NORTH);
        jPanel18.add(jLabel5, BorderLayout.WEST);
        jPanel18.add(filelTF, BorderLayout.CENTER);
        jPanel5.add(jPanel9, BorderLayout.SOUTH);
        jPanel1.add(displayB, BorderLayout.CENTER);
        jPanel7.add(jPanel20, BorderLayout.EAST);
        jPanel21.add(titleTF, null);
        jPanel7.add(jLabel3, BorderLayout.WEST);
        jPanel7.add(jPanel21, BorderLayout.CENTER);
        this.initialize();
    }
    /**
     * Sizes the frame to 500x640, clamps it to the screen and centres it. It then copies the
     * title, pixel size, axis labels and tick intervals from the view's panels, and sets a default
     * output path and page format.
     */
    public void initialize()
    {
        Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
        setPreferredSize(new Dimension(500, 640));
        Dimension frameSize = this.getPreferredSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 2,(screenSize.height - frameSize.height) / 2);
        this.setSize(frameSize);

        titleTF.setText(this.getSpectrumView().getName());

        // The flag is raised so that writing the two size fields does not fire the proportion
        // handlers while w_h is still unset.
        modifing=true;
        int w=getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().getWidth();
        int h=getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel().getHeight();
        widthTF.setText(w+"");
        heightTF.setText(h+"");
        w_h=w*1.0/h;
        modifing=false;

        xshowCB.setSelected(true);
        xlabelTF.setText(getSpectrumView().getSpectrumcontrolpanel().getXAxisScalePanel().getXLabel());
        double xint=getSpectrumView().getSpectrumcontrolpanel().getXAxisScalePanel().getXInterval();
        // Double.toString text. The minor interval defaults to one tenth of the major, e.g. major
        // 0.5 gives minor 0.05.
        xmajorTF.setText(String.format("%s",xint));
        xminorTF.setText(String.format("%s",xint/10));

        yshowCB.setSelected(true);
        ylabelTF.setText(getSpectrumView().getSpectrumcontrolpanel().getYAxisScalePanel().getYLabel());
        double yint=getSpectrumView().getSpectrumcontrolpanel().getYAxisScalePanel().getYInterval();
        ymajorTF.setText(String.format("%s",yint));
        yminorTF.setText(String.format("%s",yint/10));

        typeCB.setSelectedIndex(0);
        // Default output is the view name plus the first format's extension. When a file was
        // picked earlier, it goes in that file's parent directory.
        String outfile=this.getSpectrumView().getName()+"."+formats[0];
        if(OverAllControlFrame.CURRENT_DIRECTORY!=null) outfile=OverAllControlFrame.CURRENT_DIRECTORY.getParent()
            +File.separator+outfile;
        filelTF.setText(outfile);

        // Paper size is in points (1/72 inch). The imageable area starts at 72,72 and is 144
        // points narrower and shorter than the paper (595.224 - 144 = 451.224), which leaves a
        // 72-point margin on every side.
        pageformat.setOrientation(PageFormat.LANDSCAPE);
        Paper paper=new Paper();
        paper.setSize(595.224,841.824);
        paper.setImageableArea(72.0, 72.0, 451.224, 697.824);
        pageformat.setPaper(paper);
    }
    /**
     * Every call, whether showing or hiding, re-renders and refreshes the preview. The preview can
     * only be sized once the button has been laid out, which happens after super.setVisible(true).
     */
    public void setVisible(boolean b)
    {
        super.setVisible(b);
        drawImage();
        updatePreview();
    }
    public SpectrumView getSpectrumView()
    {
        return (SpectrumView)spectrumview;
    }
    /**
     * Renders the export image. The spectrum is redrawn at the field size, view marks are
     * overlaid, and the result is placed on a white canvas with space for the title and axes.
     * Ticks, numbers, labels and grids are then drawn around it. Scale factors are the field size
     * over the on-screen panel size: a 1600x800 request for an 800x400 panel gives w_rate = h_rate
     * = 2.0. Size fields that are not integers make parseInt throw out of this method.
     */
    public void drawImage()
    {
        ViewSpectrumPanel vsp=getSpectrumView().getSpectrumcontrolpanel().getViewSpectrumPanel();
        
        int width=Integer.parseInt(widthTF.getText().trim());
        double w_rate=width*1.0/vsp.getWidth();
        int height=Integer.parseInt(heightTF.getText().trim());
        double h_rate=height*1.0/vsp.getHeight();
        
        // par is the view's own parameter object, so its spectrum size is scaled here only for
        // this render and restored once the plot is drawn. Otherwise the on-screen view would be
        // left at the export size.
        SpectrumParameters par=getSpectrumView().getSpectrumparameters();
        int sw=par.getSpectrumWidth();
        par.setSpectrumWidth((int)(sw*w_rate));
        int sh=par.getSpectrumHeight();
        par.setSpectrumHeight((int)(sh*h_rate));

        // The image offset is scaled to the export size and then clipped. A negative x narrows the
        // width by the overshoot and moves x to 0. Height is trimmed by any overflow past the
        // bottom, then narrowed again for a negative y. For example, y = -20, h = 400 and spectrum
        // height 380 leave h = 380 with y = 0.
        int x=(int)(par.getImageLocationX()*w_rate);
        int y=(int)(par.getImageLocationY()*h_rate);
        int w=width;
        int h=height;
        if(x<0)
        {
            w+=x;
            x=0;
        }
        if(y+h>par.getSpectrumHeight())
        {
            h-=(y+h-par.getSpectrumHeight());
        }
        if(y<0)
        {
            h+=y;
            y=0;
        }
        
        image=ContourPlot.drawSpectrum(x,y,w,h,par);
        // Overlap layers are drawn by a separate thread onto the same image. join blocks the
        // calling thread until that thread finishes, so the overlay is complete before marks and
        // axes are drawn over it.
        if(par.getOverlapZ()>0||par.getOverlapA()>0)
        {
            long threadID = System.currentTimeMillis();
            OverlapPlotThread thread=new OverlapPlotThread(threadID,x,y,par,image);
            par.setRunningThreadID(threadID);
            thread.start();
            try{
                thread.join();
            }
            catch(Exception exception){exception.printStackTrace();}
        }

        par.setSpectrumWidth(sw);
        par.setSpectrumHeight(sh);
        
        // Marks are stored in view-panel coordinates. Each one is shifted by the draw location and
        // scaled by the same rates as the spectrum. For example, a mark at x = 150 with drawx = 50
        // and w_rate = 2 lands at 200.
        int drawx=par.getDrawLocationX();
        int drawy=par.getDrawLocationY();
        
        //trace overlay          
        Graphics g=image.getGraphics();
        for(int i=0;i<vsp.markline.size();i++)
        {
            Markline ml=vsp.markline.get(i);
            g.setColor(ml.getColor());
            int x1=(int)((ml.getX1()-drawx)*w_rate);
            int y1=(int)((ml.getY1()-drawy)*h_rate);
            int x2=(int)((ml.getX2()-drawx)*w_rate);
            int y2=(int)((ml.getY2()-drawy)*h_rate);
            g.drawLine(x1, y1, x2, y2);
        }
        for(int i=0;i<vsp.markstring.size();i++)
        {
            MarkString ms=vsp.markstring.get(i);
            g.setColor(ms.getColor());
            // Mark text size follows the horizontal rate only, so a 12-point mark at w_rate 2 is
            // drawn at 24 points.
            Font f=new Font(ms.getFont().getName(),ms.getFont().getStyle(),(int)(ms.getFont().getSize()*w_rate));
            g.setFont(f);
            int x1=(int)((ms.getX()-drawx)*w_rate);
            int y1=(int)((ms.getY()-drawy)*h_rate);
            g.drawString(ms.getText(),x1,y1);
        }
        for(int i=0;i<vsp.markpolygon.size();i++)
        {
            MarkPolygon mp=vsp.markpolygon.get(i);
            g.setColor(mp.getColor());
            int [] x1=new int[mp.getNPoints()];
            int [] y1=new int[mp.getNPoints()];
            for(int n=0;n<mp.getNPoints();n++)
            {
                x1[n]=(int)((mp.getX()[n]-drawx)*w_rate);
                y1[n]=(int)((mp.getY()[n]-drawy)*h_rate);
            }
            g.fillPolygon(x1,y1,mp.getNPoints());
        }
        
        int spectrum_width=image.getWidth();
        int spectrum_height=image.getHeight();

        // Spacing scales with the vertical rate. At h_rate 2, gap = 10, major tick = 12 and minor
        // tick = 6 pixels. At rates below about 0.17, all three truncate to 0.
        int gap=(int)(h_rate*5);
        int majortick=(int)(h_rate*6);
        int minortick=(int)(h_rate*3);

        String title=titleTF.getText().trim();
        String xlabel=xlabelTF.getText().trim();
        String ylabel=ylabelTF.getText().trim();

        Font labelfont=new Font(font.getName(),Font.BOLD,font.getSize()/2);
        Font subfont=new Font(font.getName(),Font.PLAIN,font.getSize()/2);

        int title_margin=0;
        int left_margin=0;
        int ppmw=0;
        int ppmh=0;
        int xlabelw=0;
        int xlabelh=0;
        int ylabelw=0;
        int ylabelh=0;
        int titlew=0;
        int titleh=0;

        // A throwaway 1x1 image supplies a font render context, so text can be measured before the
        // final canvas size is known. The sample "123.123" sets the width and height reserved for
        // tick numbers.
        BufferedImage temp_image = new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR);
        Rectangle2D r2d = font.getStringBounds(title, temp_image.createGraphics().getFontRenderContext());
        titleh = (int) r2d.getHeight();
        titlew = (int) r2d.getWidth();
        title_margin=titleh+gap;
        r2d = labelfont.getStringBounds(xlabel.trim(), temp_image.createGraphics().getFontRenderContext());
        xlabelh = (int) r2d.getHeight();
        xlabelw = (int) r2d.getWidth();
        r2d = labelfont.getStringBounds(ylabel.trim(), temp_image.createGraphics().getFontRenderContext());
        ylabelh = (int) r2d.getHeight();
        ylabelw = (int) r2d.getWidth();
        r2d = subfont.getStringBounds("123.123",temp_image.createGraphics().getFontRenderContext());
        ppmh = (int) r2d.getHeight();
        ppmw = (int) r2d.getWidth();

        // Canvas size grows from the spectrum size. The title and a gap are added on top. A shown
        // x axis adds half a number width on the left plus tick, number and label rows below. A
        // shown y axis adds tick, number and label columns on the right.
        int image_w=spectrum_width;
        int image_h=spectrum_height+gap+titleh;
        if(xshowCB.isSelected())
        {
            left_margin=ppmw/2;
            image_w+=left_margin;
            image_h += majortick + gap + ppmh + gap + ylabelh;
        }
        if(yshowCB.isSelected())
        {
            image_w+=majortick + gap + ppmw + gap + ylabelw;
        }

        BufferedImage newimage = new BufferedImage(image_w, image_h, BufferedImage.TYPE_3BYTE_BGR);
        Graphics gra = newimage.getGraphics();
        gra.setColor(Color.white);
        gra.fillRect(0, 0, newimage.getWidth(), newimage.getHeight());
        // The spectrum is placed at (left_margin, title_margin), below the title row. All later
        // axis drawing is measured from that corner.
        gra.drawImage(image, left_margin, title_margin, null);

        image=newimage;
        Graphics imageG=image.getGraphics();
        imageG.setColor(Color.black);
        imageG.drawRect(left_margin, title_margin, spectrum_width-1, spectrum_height-1);
        imageG.setFont(font);
        // The title is centred over the spectrum width measured from x = 0, with its baseline at
        // the title height.
        imageG.drawString(title, (spectrum_width-titlew)/2,titleh);

        if(xshowCB.isSelected())
        {
            Graphics xg=image.getGraphics();
            xg.setColor(Color.black);
            
            ArrayList<Integer> grids=new ArrayList<Integer>();
            // Origin moves to the spectrum's bottom-left corner. Ticks hang down from y = 0, and
            // grid lines go up into negative y.
            xg.translate(left_margin, title_margin+spectrum_height);

            // Numbering starts from the visible maximum ppm, capped at the dimension's upper
            // limit, and values decrease left to right.
            double startppm =vsp.getMaxPPMX();
            if(par.getSpectrum().getDimX().getUpLimit()<startppm)
                startppm=par.getSpectrum().getDimX().getUpLimit();

            // Pixels per ppm come from the panel's mapping of a 100 ppm span, scaled to the export
            // width. The first major tick sits where startppm reaches a multiple of the interval.
            // For example, startppm 9.3, major 0.5 and 100 px/ppm give a remainder of about 0.3,
            // so the first tick is at x ≈ 30 labelled 9.000, and the next is at x ≈ 80 labelled
            // 8.500.
            double pix_per_ppm = StrictMath.abs(vsp.calcXPoint(0.0) - vsp.calcXPoint(100.0))*w_rate / 100;
            double major=Double.parseDouble(xmajorTF.getText().trim());
            double minor=Double.parseDouble(xminorTF.getText().trim());
            double majorstart=startppm-startppm % major;
            double major_margin=(startppm%major)*pix_per_ppm;
            double minor_margin=(startppm%minor)*pix_per_ppm;
            // This loop ends when a tick passes the right edge or the interval is not positive, so
            // pix_per_ppm must be positive. Text that is not a number makes parseDouble throw out
            // of drawImage.
            for(int i=0;;i++)
            {
                int x1=(int)(minor_margin+pix_per_ppm*minor*i);
                if(x1>spectrum_width||minor<=0) break;
                xg.drawLine(x1,0,x1,minortick);
            }
            xg.setFont(subfont);
            for(int i=0;;i++)
            {
                int x2=(int)(major_margin+pix_per_ppm*major*i);
                if(x2>spectrum_width||major<=0) break;
                double xppm=majorstart-major*i;
                grids.add(x2);
                xg.drawLine(x2,0,x2,majortick);
                // The number starts left_margin (half a sample width) left of the tick, which
                // roughly centres it under the tick.
                xg.drawString(String.format("%7.3f",xppm),
                    x2-left_margin,majortick+gap+ppmh);
            }
            xg.setColor(Color.black);
            xg.setFont(labelfont);
            xg.drawString(xlabel,
                (spectrum_width-xlabelw)/2,majortick+gap+ppmh+gap+xlabelh);
            
            //xgrids
            if(xgridsCB.isSelected()) {
                xg.setColor(par.getCrosshairsColor());
                for(int i=0;i<grids.size();i++)
                {
                    int gridX=grids.get(i);
                    if(gridX<2||gridX>spectrum_width-2) continue;
                    xg.drawLine(gridX,-2,gridX,-spectrum_height+1);
                }
                xg.setColor(Color.black);
            }
            
            xg.translate(0, 0);
        }

        if(yshowCB.isSelected())
        {
            Graphics yg=image.getGraphics();
            yg.setColor(Color.black);

            ArrayList<Integer> grids=new ArrayList<Integer>();
            // Origin moves to the spectrum's top-right corner. Ticks point right, y grows
            // downward, and the loops below count ppm upward from the bottom edge.
            yg.translate(left_margin+spectrum_width, title_margin);

            double startppm =vsp.getMaxPPMY();
            if(par.getSpectrum().getDimY().getUpLimit()<startppm)
                startppm=par.getSpectrum().getDimY().getUpLimit();

            // Same step layout as the x axis, measured from the bottom edge. With a remainder of
            // 0.3 ppm and 100 px/ppm, the first major tick is 30 pixels above the bottom.
            double pix_per_ppm = StrictMath.abs(vsp.calcYPoint(0.0) - vsp.calcYPoint(100.0))*h_rate / 100;
            double major=Double.parseDouble(ymajorTF.getText().trim());
            double minor=Double.parseDouble(yminorTF.getText().trim());
            double majorstart=startppm-startppm % major;
            double major_margin=(startppm%major)*pix_per_ppm;
            double minor_margin=(startppm%minor)*pix_per_ppm;
            for(int i=0;;i++)
            {
                // The loop ends once a tick rises above the top edge. As on the x axis, it also
                // ends when the interval is not positive.
                int y1=(int)(spectrum_height-minor_margin-pix_per_ppm*minor*i);
                if(y1<0||minor<=0) break;
                yg.drawLine(0,y1,minortick,y1);
            }
            yg.setFont(subfont);
            for(int i=0;;i++)
            {
                int y2=(int)(spectrum_height-major_margin-pix_per_ppm*major*i);
                if(y2<0||major<=0) break;
                double yppm=majorstart-major*i;
                grids.add(y2);
                yg.drawLine(0,y2,majortick,y2);
                // Numbers sit right of the tick. Adding half the number height roughly centres the
                // text vertically on the tick.
                yg.drawString(String.format("%.3f",yppm),
                    majortick+gap,y2+ppmh/2);
            }
            yg.setColor(Color.black);
            yg.setFont(labelfont);
            // The axis label goes right of the number column, vertically centred on the spectrum.
            yg.drawString(ylabel,
                majortick + gap + ppmw + gap,
                (spectrum_height+ylabelh)/2);

            if(ygridsCB.isSelected()) {
                yg.setColor(par.getCrosshairsColor());
                for(int i=0;i<grids.size();i++)
                {
                    int gridY=grids.get(i);
                    if(gridY<2||gridY>spectrum_height-2) continue;
                    // Grid lines run left from just inside the right border across the full width,
                    // skipping positions within 2 pixels of the top or bottom edge.
                    yg.drawLine(-2,gridY,-spectrum_width+1,gridY);
                }
                yg.setColor(Color.black);
            }
            yg.translate(0,0);
        }
        
    }
    /**
     * Shows the last render in the preview button, scaled down to fit while keeping its aspect
     * ratio. Images that already fit are shown at full size. It returns without change while the
     * button has no size, which is the case before the frame is laid out.
     */
    public void updatePreview()
    {
        int W=displayB.getWidth();
        int H=displayB.getHeight();
        if(W<=0||H<=0) return;
        int w=image.getWidth();
        int h=image.getHeight();
        if(w<=0||h<=0) return;
        
        Image im=image;
        if(w>W||h>H)
        {
            // The more constrained side sets the scale. For example, a 1600x800 image in a 400x500
            // button gives ratios 4 and 1.6, so width governs and the height becomes 400*800/1600
            // = 200.
            if(w*1.0/W>h*1.0/H)
            {
                H=W*h/w;
            }
            else
            {
                W=w*H/h;
            }
            im=image.getScaledInstance(W,H,Image.SCALE_DEFAULT);
        }
        Icon icon=new ImageIcon(im);
        displayB.setIcon(icon);
    }
    /**
     * Re-renders from the current field values. Nothing else refreshes the preview after the form
     * is edited.
     */
    public void previewB_actionPerformed(ActionEvent e)
    {
        drawImage();
        updatePreview();
    }
    /**
     * Lets the user pick a save path. The filter accepts every writer extension, and when the
     * chosen name has none of them, the selected type's extension is appended, so "plot" with png
     * selected becomes "plot.png". The chosen file is stored in the shared static
     * CURRENT_DIRECTORY, whose parent later frames use for their default path.
     */
    public void browB_actionPerformed(ActionEvent e)
    {
        JFileChooser fc=new JFileChooser(OverAllControlFrame.CURRENT_DIRECTORY);
        ZYFileFilter filter=new ZYFileFilter();
        for(int i=0;i<formats.length;i++)
            filter.addExtension(formats[i]);
        filter.setDescription("Image File");
        fc.setFileFilter(filter);
        String outfilename=new String();
        // OPEN_DIALOG and APPROVE_OPTION are both 0 in JFileChooser, so this test passes when the
        // user approves the save dialog.
        if(fc.OPEN_DIALOG==fc.showSaveDialog(this))
        {
            OverAllControlFrame.CURRENT_DIRECTORY=fc.getSelectedFile();
            outfilename=OverAllControlFrame.CURRENT_DIRECTORY.getPath();
            if(!filter.accept(new File(outfilename)))
                outfilename+="."+formats[typeCB.getSelectedIndex()];
            filelTF.setText(outfilename);
        }
        else
        {
            return;
        }
    }
    /**
     * Renders again first, so the file always reflects the form as it is now.
     */
    public void saveB_actionPerformed(ActionEvent e)
    {
        drawImage();
        updatePreview();
        File f=new File(filelTF.getText());
        try{
            // The format comes from typeCB, whatever extension the path has. On any failure a
            // message is shown.
            if(!ImageIO.write(image,formats[typeCB.getSelectedIndex()],f))
                JOptionPane.showMessageDialog(this,"The image could not be saved.");
        }
        catch(Exception exp)
        {JOptionPane.showMessageDialog(this,"The image could not be saved.");return;}
    }
    public void pageB_actionPerformed(ActionEvent e)
    {
        // pageDialog returns the original format when the user cancels, so cancelling keeps the
        // previous setup.
        pageformat=pjob.pageDialog(pageformat);
    }
    /**
     * Renders without updating the preview, wraps the image in ZYImagePrinter with the current
     * page format, and prints only if the user confirms the print dialog. Printer errors are
     * reported in a message box.
     */
    public void printB_actionPerformed(ActionEvent e)
    {
        drawImage();        
        pjob.setPrintable(new ZYImagePrinter(image),pageformat);
        try{
            if(pjob.printDialog()) pjob.print();
        }
        catch(PrinterException ex)
        {JOptionPane.showMessageDialog(this,"Printing failed: "+ex.getMessage());return;}
    }
    public void cancelB_actionPerformed(ActionEvent e)
    {
        dispose();
    }
    /**
     * The chosen font takes effect on the next render. A null result leaves the current font
     * unchanged.
     */
    public void fontB_actionPerformed(ActionEvent e) {
        Font f = ZYFontChooser.showDialog(this,"Choose a font",font);
        if (f != null) {
            font=f;
        }
    }
    /**
     * When proportions are re-enabled and the fields have drifted from w_h, the height is
     * recomputed from the width. For example, w_h 2.0 with fields 1000x400 gives 2.5, which
     * differs, so the height becomes 500. Unchecking does nothing.
     */
    public void conCB_actionPerformed(ActionEvent e) {
        if(!conCB.isSelected()) return;
        int w=Integer.parseInt(widthTF.getText().trim());
        int h=Integer.parseInt(heightTF.getText().trim());
        if(w*1.0/h!=w_h) widthTF_caretUpdate(null);
    }
    /**
     * Enables or disables the x-axis inputs to match the show box. drawImage checks the box
     * itself, so disabled fields are simply not used.
     */
    public void xshowCB_actionPerformed(ActionEvent e) {
        if(xshowCB.isSelected())
        {
            xlabelTF.setEnabled(true);
            xminorTF.setEnabled(true);
            xmajorTF.setEnabled(true);
            xgridsCB.setEnabled(true);
        }
        else
        {
            xlabelTF.setEnabled(false);
            xminorTF.setEnabled(false);
            xmajorTF.setEnabled(false);
            xgridsCB.setEnabled(false);
        }
    }
    public void yshowCB_actionPerformed(ActionEvent e) {
        if(yshowCB.isSelected())
        {
            ylabelTF.setEnabled(true);
            yminorTF.setEnabled(true);
            ymajorTF.setEnabled(true);
            ygridsCB.setEnabled(true);
        }
        else
        {
            ylabelTF.setEnabled(false);
            yminorTF.setEnabled(false);
            ymajorTF.setEnabled(false);
            ygridsCB.setEnabled(false);
        }
    }
    /**
     * Replaces the path's extension with the selected format and keeps everything before the first
     * dot. "out.bmp" with png becomes "out.png", "a.b.bmp" becomes "a.png", and "plot" becomes
     * "plot.png". A name made only of dots splits to an empty array and is left unchanged.
     */
    public void typeCB_actionPerformed(ActionEvent e) {
        String ext=formats[typeCB.getSelectedIndex()];
        File f=new File(filelTF.getText().trim());
        String file=f.getName();
        String [] names=file.split("[.]");
        if(names.length<=0) return;
        if(!ext.equals(names[names.length-1]))
        {
            String parent=f.getParent();
            filelTF.setText((parent==null?"":parent+File.separator)+names[0]+"."+ext);
        }
    }
    /**
     * Sets the height from the width at ratio w_h, truncating. For example, width 1001 at 2.0
     * gives height 500. Non-integer text leaves the height as it is. Every exit path clears the
     * flag, so later edits are not blocked.
     */
    public void widthTF_caretUpdate(CaretEvent e) {
        if(modifing) return;
        modifing=true;
        if(!conCB.isSelected()) {modifing=false;return;}
        int w=0;
        try{w=Integer.parseInt(widthTF.getText().trim());}
        catch(Exception exception){modifing=false;return;}
        int h=(int)(w/w_h);
        heightTF.setText(h+"");
        modifing=false;
    }
    /**
     * Mirror of the width handler. The width becomes the height times w_h, truncated, so height
     * 333 at 2.0 gives width 666.
     */
    public void heightTF_caretUpdate(CaretEvent e) {
        if(modifing) return;
        modifing=true;
        if(!conCB.isSelected()) {modifing=false;return;}
        int h=0;
        try{h=Integer.parseInt(heightTF.getText().trim());}
        catch(Exception exc){modifing=false;return;}
        int w=(int)(h*w_h);
        widthTF.setText(w+"");
        modifing=false;
    }
}

/**
 * Each adapter holds the frame and forwards its event to the matching handler, keeping the
 * listener wiring out of PrintFrame itself.
 */
class PrintFrame_xshowCB_actionAdapter implements java.awt.event.ActionListener {
    PrintFrame adaptee;

    PrintFrame_xshowCB_actionAdapter(PrintFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.xshowCB_actionPerformed(e);
    }
}

class PrintFrame_yshowCB_actionAdapter implements java.awt.event.ActionListener {
    PrintFrame adaptee;

    PrintFrame_yshowCB_actionAdapter(PrintFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.yshowCB_actionPerformed(e);
    }
}

class PrintFrame_fontB_actionAdapter implements java.awt.event.ActionListener {
    PrintFrame adaptee;

    PrintFrame_fontB_actionAdapter(PrintFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.fontB_actionPerformed(e);
    }
}

class PrintFrame_previewB_actionAdapter implements java.awt.event.ActionListener {
    PrintFrame adaptee;

    PrintFrame_previewB_actionAdapter(PrintFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.previewB_actionPerformed(e);
    }
}

class PrintFrame_cancelB_actionAdapter implements java.awt.event.ActionListener{
    PrintFrame adaptee;
    PrintFrame_cancelB_actionAdapter(PrintFrame adaptee)
    {
        this.adaptee=adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cancelB_actionPerformed(e);
    }
}

class PrintFrame_printB_actionAdapter implements java.awt.event.ActionListener{
    PrintFrame adaptee;
    PrintFrame_printB_actionAdapter(PrintFrame adaptee)
    {
        this.adaptee=adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.printB_actionPerformed(e);
    }
}

class PrintFrame_pageB_actionAdapter implements java.awt.event.ActionListener{
    PrintFrame adaptee;
    PrintFrame_pageB_actionAdapter(PrintFrame adaptee)
    {
        this.adaptee=adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.pageB_actionPerformed(e);
    }
}

class PrintFrame_saveB_actionAdapter implements java.awt.event.ActionListener{
    PrintFrame adaptee;
    PrintFrame_saveB_actionAdapter(PrintFrame adaptee)
    {
        this.adaptee=adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.saveB_actionPerformed(e);
    }
}

class PrintFrame_browB_actionAdapter implements java.awt.event.ActionListener{
    PrintFrame adaptee;
    PrintFrame_browB_actionAdapter(PrintFrame adaptee)
    {
        this.adaptee=adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.browB_actionPerformed(e);
    }
}

class PrintFrame_typeCB_actionAdapter implements java.awt.event.ActionListener {
    PrintFrame adaptee;

    PrintFrame_typeCB_actionAdapter(PrintFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.typeCB_actionPerformed(e);
    }
}

/**
 * Caret adapters fire on every caret move, including clicks that do not change the text. The
 * handlers therefore recompute from whatever the field holds, relying on the modifing guard.
 */
class PrintFrame_heightTF_caretAdapter implements javax.swing.event.CaretListener {
    PrintFrame adaptee;

    PrintFrame_heightTF_caretAdapter(PrintFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void caretUpdate(CaretEvent e) {
        adaptee.heightTF_caretUpdate(e);
    }
}

class PrintFrame_widthTF_caretAdapter implements javax.swing.event.CaretListener {
    PrintFrame adaptee;

    PrintFrame_widthTF_caretAdapter(PrintFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void caretUpdate(CaretEvent e) {
        adaptee.widthTF_caretUpdate(e);
    }
}

/**
 * Fires on both checking and unchecking. The handler acts only when the box ends up checked.
 */
class PrintFrame_conCB_actionAdapter implements java.awt.event.ActionListener {
    PrintFrame adaptee;

    PrintFrame_conCB_actionAdapter(PrintFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.conCB_actionPerformed(e);
    }
}

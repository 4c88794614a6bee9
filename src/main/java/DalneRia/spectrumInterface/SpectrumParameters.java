/*
 * Holds the display settings of one spectrum inside a view and turns them into drawing inputs. The
 * size, image and draw positions, contour parameters, colours and label flags are written out by
 * getStrings as "SpectrumParameter key value" lines and read back one line at a time by set, which
 * uses the same key names. creatLevels rebuilds the levels and levelColors arrays from the
 * positive and negative level parameters, and callers read them through getLevels and
 * getLevelColors. Most level and colour setters call creatLevels, but set writes fields directly,
 * so a caller restoring saved lines has to rebuild afterwards. getXppm, getXlocation and their Y
 * twins convert between pixels and ppm using the spectrum's X and Y dimensions and the current
 * width and height.
 */
package DalneRia.spectrumInterface;

import DalneRia.dataBase.DataSet;
import DalneRia.dataHandle.PlotData;
import DalneRia.dataHandle.SPDimension;
import DalneRia.dataHandle.Spectrum;
import DalneRia.dataHandle.nmr.NMRSpectrum;
import DalneRia.overallControl.Project;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class SpectrumParameters {
    private SpectrumView spectrumview = null;
    /**
     * Stored, saved by getStrings and copied by clone; updateSize takes its percent as an argument
     * rather than reading this field.
     */
    private int sizeChange = 10;
    private String spectrumFileName = new String();
    private String SpectrumFileFormat = "NMR";
    /**
     * Starts as a new NMRSpectrum so the ppm conversions have dimensions to read before
     * setSpectrum is called; clone shares this reference rather than copying it.
     */
    private Spectrum spectrum = new NMRSpectrum();
    private PlotData plotdata = new PlotData();
    private DataSet dataset = null;
    /**
     * setReExtractData(true) also sets rePaint, and setPlotData clears reExtractData. Neither flag
     * is saved by getStrings, and clone copies reExtractData but leaves rePaint at its default of
     * true.
     */
    private boolean rePaint = true;
    private boolean reExtractData = true;
    /**
     * Reset to 0 by stopThread; copied by clone but not saved by getStrings.
     */
    private long runningThreadID = 0;
    /**
     * A 1x1 placeholder so getImage returns a non-null image before setImage runs; clone shares
     * the same image object.
     */
    private BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR);
    /**
     * Width and height in pixels start at 1 because getXppm and getYppm divide by them; they are
     * also the values that updateSize and keepWidthHeightRatio rescale.
     */
    private int spectrumWidth = 1;
    private int spectrumHeight = 1;
    private int imageLocationX = 0;
    private int imageLocationY = 0;
    private int drawLocationX = 0;
    private int drawLocationY = 0;
    private int overlapZ = 0;
    private int overlapA = 0;
    /**
     * Overlaid spectra, each a clone made by addOverlaped_spectrum; getOverlaped_spectra hands out
     * this live list, and getStrings does not save it.
     */
    ArrayList<SpectrumParameters> overlaped_spectra = new ArrayList<>();
    
    // contour level parameters
    private boolean showPositive = true;
    /**
     * Positive contour settings: level_pos is the lowest positive level, levelnum_pos how many
     * levels creatLevels builds in total, and CLM_pos the factor between neighbouring levels,
     * which setCLM_pos keeps within 1.01 to 2.
     */
    private int levelnum_pos = 10;
    private float level_pos = 0.0f;
    private float CLM_pos = 1.5f;
    private Color startColor_pos = Color.green;
    private Color endColor_pos = Color.blue;
    private boolean showNegative = true;
    /**
     * Negative twins of the positive settings; setLevel_neg keeps level_neg at zero or below, and
     * each further level is the previous one times CLM_neg, so it lies further below zero.
     */
    private int levelnum_neg = 10;
    private float level_neg = 0.0f;
    private float CLM_neg = 1.5f;
    private Color startColor_neg = Color.red;
    private Color endColor_neg = Color.yellow;
    
    /**
     * When true, SynchronizeLevels mirrors one side's count, level and factor onto the other side.
     */
    private boolean levelSynchronized = true;
    /**
     * Combined contour levels and their colours, of equal length, positive entries first; both
     * stay null until creatLevels first runs, since the constructor does not build them.
     */
    private float[] levels;
    private Color[] levelColors;
    
    // general layout parameters
    private boolean simpleLayout = false;
    private Color bgColor = Color.black;
    private Color crosshairsColor = Color.white;
    private Color onColor = Color.yellow;
    private Color offColor = Color.white;
    
    // 3D & 4D layout parameters
    private int visibleDepth = 0;
    
    // peak label parameters
    private Font labelFont = new Font("Arial", Font.PLAIN, 11);
    private int peakCrossHeight = 7;
    /**
     * Starts at -1; this class only stores, saves and clones it.
     */
    private int peakLabelStatus = -1;
    
    // horizontal labels paras
    public boolean showXppm = true;
    public boolean showX_plus_1SW = false;
    public boolean showX_plus_2SW = false;
    public boolean showX_plus_3SW = false;
    public boolean showX_plus_4SW = false;
    public boolean showX_minus_1SW = false;
    public boolean showX_minus_2SW = false;
    public boolean showX_minus_3SW = false;
    public boolean showX_minus_4SW = false;
    
    // vertical labels paras
    public boolean showYppm = true;
    public boolean showY_plus_1SW = false;
    public boolean showY_plus_2SW = false;
    public boolean showY_plus_3SW = false;
    public boolean showY_plus_4SW = false;
    public boolean showY_minus_1SW = false;
    public boolean showY_minus_2SW = false;
    public boolean showY_minus_3SW = false;
    public boolean showY_minus_4SW = false;
    
    // other labels paras
    public boolean showDataHeight = true;
    public boolean showPIX = false;
    public boolean showPoint = false;
    public boolean showDimension = true;
    public boolean showSweepWidth = false;
    public boolean showResolution = false;
    public boolean showPointCount = false;
    public boolean showFileName = false;
    public boolean showDataSet = false;
    
    // X center help labels
    public boolean showXcppm = false;
    public boolean showXc_plus_1SW = false;
    public boolean showXc_minus_1SW = false;
    public double X_ref = 0.0;
    public double X_w = 1.0;
    public double Xc_ref = 0.0;
    public double Xc_w = 1.0;
    
    // Y center help labels
    public boolean showYcppm = false;
    public boolean showYc_plus_1SW = false;
    public boolean showYc_minus_1SW = false;
    public double Y_ref = 0.0;
    public double Y_w = 1.0;
    public double Yc_ref = 0.0;
    public double Yc_w = 1.0;
    
    /**
     * Only stores the view; the level arrays are left for creatLevels, and jbInit has an empty
     * body.
     */
    public SpectrumParameters(SpectrumView sv) {
        spectrumview = sv;
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Each setting becomes one line of the form "SpectrumParameter key value", matching what set
     * parses. Colours are written as getRGB integers, the label font as name,style,size, and the
     * data set by its name. Spectrum, plot data, image, overlays, level arrays, the thread ID and
     * the two refresh flags are not written.
     */
    public ArrayList<String> getStrings() {
        ArrayList<String> strs = new ArrayList<>();
        strs.add("SpectrumParameter sizeChange " + this.sizeChange);
        strs.add("SpectrumParameter spectrumFileFormat " + this.SpectrumFileFormat);
        strs.add("SpectrumParameter spectrumFileName " + this.spectrumFileName);
        // The DataSet line appears only when both a spectrum and a data set are present, and only
        // the name is saved, so set has to look the data set up through the view's project on
        // reload.
        if (spectrum != null && dataset != null) {
            strs.add("SpectrumParameter DataSet " + dataset.getName());
        }
        strs.add("SpectrumParameter spectrumWidth " + this.spectrumWidth);
        strs.add("SpectrumParameter spectrumHeight " + this.spectrumHeight);
        strs.add("SpectrumParameter imageLocationX " + this.imageLocationX);
        strs.add("SpectrumParameter imageLocationY " + this.imageLocationY);
        strs.add("SpectrumParameter drawLocationX " + this.drawLocationX);
        strs.add("SpectrumParameter drawLocationY " + this.drawLocationY);
        strs.add("SpectrumParameter overlapZ " + this.overlapZ);
        strs.add("SpectrumParameter overlapA " + this.overlapA);
        
        // contour level parameters
        strs.add("SpectrumParameter showPositive " + this.showPositive);
        strs.add("SpectrumParameter levelnum_pos " + this.levelnum_pos);
        strs.add("SpectrumParameter level_pos " + this.level_pos);
        strs.add("SpectrumParameter CLM_pos " + this.CLM_pos);
        // getRGB packs alpha into the top byte, so opaque colours give negative numbers; black,
        // for example, is written as -16777216.
        strs.add("SpectrumParameter startColor_pos " + this.startColor_pos.getRGB());
        strs.add("SpectrumParameter endColor_pos " + this.endColor_pos.getRGB());
        strs.add("SpectrumParameter showNegative " + this.showNegative);
        strs.add("SpectrumParameter levelnum_neg " + this.levelnum_neg);
        strs.add("SpectrumParameter level_neg " + this.level_neg);
        strs.add("SpectrumParameter CLM_neg " + this.CLM_neg);
        strs.add("SpectrumParameter startColor_neg " + this.startColor_neg.getRGB());
        strs.add("SpectrumParameter endColor_neg " + this.endColor_neg.getRGB());
        strs.add("SpectrumParameter levelSynchronized " + this.levelSynchronized);
        
        // general layout parameters
        strs.add("SpectrumParameter simpleLayout " + this.simpleLayout);
        strs.add("SpectrumParameter bgColor " + this.bgColor.getRGB());
        strs.add("SpectrumParameter crosshairsColor " + this.crosshairsColor.getRGB());
        strs.add("SpectrumParameter onColor " + this.onColor.getRGB());
        strs.add("SpectrumParameter offColor " + this.offColor.getRGB());
        
        // 3D & 4D layout parameters
        strs.add("SpectrumParameter visibleDepth " + this.visibleDepth);
        
        // peak label parameters
        strs.add("SpectrumParameter labelFont " + this.labelFont.getName() + "," + this.labelFont.getStyle() + "," + this.labelFont.getSize());
        strs.add("SpectrumParameter peakCrossHeight " + this.peakCrossHeight);
        strs.add("SpectrumParameter peakLabelStatus " + this.peakLabelStatus);
        
        // horizontal labels paras
        strs.add("SpectrumParameter showXppm " + this.showXppm);
        strs.add("SpectrumParameter showX_plus_1SW " + this.showX_plus_1SW);
        strs.add("SpectrumParameter showX_plus_2SW " + this.showX_plus_2SW);
        strs.add("SpectrumParameter showX_plus_3SW " + this.showX_plus_3SW);
        strs.add("SpectrumParameter showX_plus_4SW " + this.showX_plus_4SW);
        strs.add("SpectrumParameter showX_minus_1SW " + this.showX_minus_1SW);
        strs.add("SpectrumParameter showX_minus_2SW " + this.showX_minus_2SW);
        strs.add("SpectrumParameter showX_minus_3SW " + this.showX_minus_3SW);
        strs.add("SpectrumParameter showX_minus_4SW " + this.showX_minus_4SW);
        
        // vertical labels paras
        strs.add("SpectrumParameter showYppm " + this.showYppm);
        strs.add("SpectrumParameter showY_plus_1SW " + this.showY_plus_1SW);
        strs.add("SpectrumParameter showY_plus_2SW " + this.showY_plus_2SW);
        strs.add("SpectrumParameter showY_plus_3SW " + this.showY_plus_3SW);
        strs.add("SpectrumParameter showY_plus_4SW " + this.showY_plus_4SW);
        strs.add("SpectrumParameter showY_minus_1SW " + this.showY_minus_1SW);
        strs.add("SpectrumParameter showY_minus_2SW " + this.showY_minus_2SW);
        strs.add("SpectrumParameter showY_minus_3SW " + this.showY_minus_3SW);
        strs.add("SpectrumParameter showY_minus_4SW " + this.showY_minus_4SW);
        
        // other labels paras
        strs.add("SpectrumParameter showDataHeight " + this.showDataHeight);
        strs.add("SpectrumParameter showPIX " + this.showPIX);
        strs.add("SpectrumParameter showPoint " + this.showPoint);
        strs.add("SpectrumParameter showDimension " + this.showDimension);
        strs.add("SpectrumParameter showSweepWidth " + this.showSweepWidth);
        strs.add("SpectrumParameter showResolution " + this.showResolution);
        strs.add("SpectrumParameter showPointCount " + this.showPointCount);
        strs.add("SpectrumParameter showFileName " + this.showFileName);
        strs.add("SpectrumParameter showDataSet " + this.showDataSet);
        
        // X center help labels
        strs.add("SpectrumParameter showXcppm " + this.showXcppm);
        strs.add("SpectrumParameter showXc_plus_1SW " + this.showXc_plus_1SW);
        strs.add("SpectrumParameter showXc_minus_1SW " + this.showXc_minus_1SW);
        strs.add("SpectrumParameter X_ref " + this.X_ref);
        strs.add("SpectrumParameter X_w " + this.X_w);
        strs.add("SpectrumParameter Xc_ref " + this.Xc_ref);
        strs.add("SpectrumParameter Xc_w " + this.Xc_w);
        
        // Y center help labels
        strs.add("SpectrumParameter showYcppm " + this.showYcppm);
        strs.add("SpectrumParameter showYc_plus_1SW " + this.showYc_plus_1SW);
        strs.add("SpectrumParameter showYc_minus_1SW " + this.showYc_minus_1SW);
        strs.add("SpectrumParameter Y_ref " + this.Y_ref);
        strs.add("SpectrumParameter Y_w " + this.Y_w);
        strs.add("SpectrumParameter Yc_ref " + this.Yc_ref);
        strs.add("SpectrumParameter Yc_w " + this.Yc_w);
        
        return strs;
    }
    
    /**
     * Parses one line written by getStrings and assigns the field its key names. Lines with fewer
     * than three whitespace-separated tokens, a different first word or an unknown key change
     * nothing. Fields are written directly, so contour changes here do not rebuild levels until
     * creatLevels, or a setter that calls it, runs. Malformed numbers throw NumberFormatException
     * to the caller.
     */
    public void set(String str) {
        str = str.trim();
        String[] elements = str.split("[ \t\f\r\n]+");
        // A key with an empty value, such as a blank file name saved as "SpectrumParameter
        // spectrumFileName ", trims to two tokens and is skipped, so the field keeps its current
        // value.
        if (elements.length < 3) {
            return;
        }
        if (!elements[0].equals("SpectrumParameter")) {
            return;
        }
        String key = elements[1];
        // The value is everything after "SpectrumParameter key" rather than elements[2], so values
        // with spaces survive: "SpectrumParameter spectrumFileName my data.ft2" yields v = "my
        // data.ft2".
        String v = str.split("SpectrumParameter " + key)[1].trim();
        if (key.equals("sizeChange")) {
            this.sizeChange = Integer.parseInt(v);
            return;
        }
        if (key.equals("spectrumFileName")) {
            this.spectrumFileName = v;
            return;
        }
        if (key.equals("spectrumFileFormat")) {
            this.SpectrumFileFormat = v;
            return;
        }
        // Resolved through the view's project, so this line is ignored when no view or project is
        // set.
        if (key.equals("DataSet")) {
            setDataset(v);
            return;
        }
        if (key.equals("spectrumWidth")) {
            this.spectrumWidth = Integer.parseInt(v);
            return;
        }
        if (key.equals("spectrumHeight")) {
            this.spectrumHeight = Integer.parseInt(v);
            return;
        }
        if (key.equals("imageLocationX")) {
            this.imageLocationX = Integer.parseInt(v);
            return;
        }
        if (key.equals("imageLocationY")) {
            this.imageLocationY = Integer.parseInt(v);
            return;
        }
        if (key.equals("drawLocationX")) {
            this.drawLocationX = Integer.parseInt(v);
            return;
        }
        if (key.equals("drawLocationY")) {
            this.drawLocationY = Integer.parseInt(v);
            return;
        }
        if (key.equals("overlapZ")) {
            this.overlapZ = Integer.parseInt(v);
            return;
        }
        if (key.equals("overlapA")) {
            this.overlapA = Integer.parseInt(v);
            return;
        }
        if (key.equals("showPositive")) {
            this.showPositive = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("levelnum_pos")) {
            this.levelnum_pos = Integer.parseInt(v);
            return;
        }
        if (key.equals("level_pos")) {
            this.level_pos = Float.parseFloat(v);
            return;
        }
        if (key.equals("CLM_pos")) {
            this.CLM_pos = Float.parseFloat(v);
            return;
        }
        // new Color(int) uses only the low 24 bits, so the saved alpha byte is dropped and the
        // colour is restored opaque; the same holds for every colour key below.
        if (key.equals("startColor_pos")) {
            this.startColor_pos = new Color(Integer.parseInt(v));
            return;
        }
        if (key.equals("endColor_pos")) {
            this.endColor_pos = new Color(Integer.parseInt(v));
            return;
        }
        if (key.equals("showNegative")) {
            this.showNegative = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("levelnum_neg")) {
            this.levelnum_neg = Integer.parseInt(v);
            return;
        }
        if (key.equals("level_neg")) {
            this.level_neg = Float.parseFloat(v);
            return;
        }
        if (key.equals("CLM_neg")) {
            this.CLM_neg = Float.parseFloat(v);
            return;
        }
        if (key.equals("startColor_neg")) {
            this.startColor_neg = new Color(Integer.parseInt(v));
            return;
        }
        if (key.equals("endColor_neg")) {
            this.endColor_neg = new Color(Integer.parseInt(v));
            return;
        }
        if (key.equals("levelSynchronized")) {
            this.levelSynchronized = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("simpleLayout")) {
            this.simpleLayout = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("bgColor")) {
            this.bgColor = new Color(Integer.parseInt(v));
            return;
        }
        if (key.equals("crosshairsColor")) {
            this.crosshairsColor = new Color(Integer.parseInt(v));
            return;
        }
        if (key.equals("onColor")) {
            this.onColor = new Color(Integer.parseInt(v));
            return;
        }
        if (key.equals("offColor")) {
            this.offColor = new Color(Integer.parseInt(v));
            return;
        }
        if (key.equals("visibleDepth")) {
            this.visibleDepth = Integer.parseInt(v);
            return;
        }
        if (key.equals("labelFont")) {
            // Expects name,style,size; for example "Arial,0,11" gives a plain 11-point Arial font.
            String[] d = v.split(",");
            this.labelFont = new Font(d[0], Integer.parseInt(d[1]), Integer.parseInt(d[2]));
            return;
        }
        if (key.equals("peakCrossHeight")) {
            this.peakCrossHeight = Integer.parseInt(v);
            return;
        }
        if (key.equals("peakLabelStatus")) {
            this.peakLabelStatus = Integer.parseInt(v);
            return;
        }
        // Boolean.parseBoolean gives true only for "true" in any letter case, so any other text
        // sets the flag false; the same holds for every flag below.
        if (key.equals("showXppm")) {
            this.showXppm = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showX_plus_1SW")) {
            this.showX_plus_1SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showX_plus_2SW")) {
            this.showX_plus_2SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showX_plus_3SW")) {
            this.showX_plus_3SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showX_plus_4SW")) {
            this.showX_plus_4SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showX_minus_1SW")) {
            this.showX_minus_1SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showX_minus_2SW")) {
            this.showX_minus_2SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showX_minus_3SW")) {
            this.showX_minus_3SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showX_minus_4SW")) {
            this.showX_minus_4SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showYppm")) {
            this.showYppm = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showY_plus_1SW")) {
            this.showY_plus_1SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showY_plus_2SW")) {
            this.showY_plus_2SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showY_plus_3SW")) {
            this.showY_plus_3SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showY_plus_4SW")) {
            this.showY_plus_4SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showY_minus_1SW")) {
            this.showY_minus_1SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showY_minus_2SW")) {
            this.showY_minus_2SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showY_minus_3SW")) {
            this.showY_minus_3SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showY_minus_4SW")) {
            this.showY_minus_4SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showDataHeight")) {
            this.showDataHeight = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showPIX")) {
            this.showPIX = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showPoint")) {
            this.showPoint = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showDimension")) {
            this.showDimension = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showSweepWidth")) {
            this.showSweepWidth = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showResolution")) {
            this.showResolution = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showPointCount")) {
            this.showPointCount = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showFileName")) {
            this.showFileName = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showDataSet")) {
            this.showDataSet = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showXcppm")) {
            this.showXcppm = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showXc_plus_1SW")) {
            this.showXc_plus_1SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showXc_minus_1SW")) {
            this.showXc_minus_1SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showYcppm")) {
            this.showYcppm = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showYc_plus_1SW")) {
            this.showYc_plus_1SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("showYc_minus_1SW")) {
            this.showYc_minus_1SW = Boolean.parseBoolean(v);
            return;
        }
        if (key.equals("X_ref")) {
            this.X_ref = Double.parseDouble(v);
            return;
        }
        if (key.equals("X_w")) {
            this.X_w = Double.parseDouble(v);
            return;
        }
        if (key.equals("Xc_ref")) {
            this.Xc_ref = Double.parseDouble(v);
            return;
        }
        if (key.equals("Xc_w")) {
            this.Xc_w = Double.parseDouble(v);
            return;
        }
        if (key.equals("Y_ref")) {
            this.Y_ref = Double.parseDouble(v);
            return;
        }
        if (key.equals("Y_w")) {
            this.Y_w = Double.parseDouble(v);
            return;
        }
        if (key.equals("Yc_ref")) {
            this.Yc_ref = Double.parseDouble(v);
            return;
        }
        if (key.equals("Yc_w")) {
            this.Yc_w = Double.parseDouble(v);
            return;
        }
    }
    
    public void setSpectrumView(SpectrumView sv) {
        spectrumview = sv;
    }
    
    public SpectrumView getSpectrumView() {
        return spectrumview;
    }
    
    /**
     * Works only while levelSynchronized is set. A shown positive side wins: with level_pos 2000,
     * the negative side gets level -2000 and the same count and factor. The copy runs the other
     * way only when the positive side is hidden and the negative side shown. While synchronized,
     * creatLevels runs even if neither side is shown.
     */
    public void SynchronizeLevels() {
        if (!levelSynchronized) {
            return;
        }
        if (isShowPositive()) {
            levelnum_neg = levelnum_pos;
            level_neg = -level_pos;
            CLM_neg = CLM_pos;
        }
        else if (isShowNegative()) {
            levelnum_pos = levelnum_neg;
            level_pos = -level_neg;
            CLM_pos = CLM_neg;
        }
        creatLevels();
    }
    
    /**
     * Maps a pixel column to ppm. The middle column w/2 maps to the X dimension's centre, and ppm
     * falls as the column number grows. With w = 1000, a width of 10 ppm and a centre of 5, column
     * 0 gives 10, column 250 gives 7.5 and column 1000 gives 0.
     */
    public double getXppm(int xLocation) {
        double ppm = -999;
        int n = xLocation;
        SPDimension dim = spectrum.getDimX();
        int w = this.getSpectrumWidth();
        ppm = ((0.5 * w - n) * dim.getWidth() * 1.0 / w) + dim.getCenter();
        return ppm;
    }
    
    /**
     * Inverse of getXppm, truncated toward zero by the int cast. With the same numbers, 7.5 ppm
     * gives 500 - 250 = 250, and 11 ppm gives -100, so points outside the visible range give
     * columns below 0 or above the width.
     */
    public int getXlocation(double xppm) {
        int n = -1;
        SPDimension dim = spectrum.getDimX();
        int w = this.getSpectrumWidth();
        n = (int) (0.5 * w - ((xppm - dim.getCenter()) * w / dim.getWidth()));
        return n;
    }
    
    /**
     * Same mapping for rows, using the Y dimension and the spectrum height, so row 0 at the top
     * holds the highest ppm.
     */
    public double getYppm(int yLocation) {
        double ppm = -999;
        int n = yLocation;
        SPDimension dim = spectrum.getDimY();
        int w = this.getSpectrumHeight();
        ppm = ((0.5 * w - n) * dim.getWidth() * 1.0 / w) + dim.getCenter();
        return ppm;
    }
    
    /**
     * Inverse of getYppm, truncated by the int cast like getXlocation.
     */
    public int getYlocation(double yppm) {
        int n = -1;
        SPDimension dim = spectrum.getDimY();
        int w = this.getSpectrumHeight();
        n = (int) (0.5 * w - ((yppm - dim.getCenter()) * w / dim.getWidth()));
        return n;
    }
    
    /**
     * Rebuilds levels and levelColors from the positive and negative settings. Each side becomes a
     * list whose last entry is its base level, and earlier entries are multiplied by the factor,
     * so magnitudes shrink along the list. Colours run from the end colour at index 0 to the start
     * colour at the base level. Settings that cannot form a list switch that side's show flag off
     * as a side effect.
     */
    public void creatLevels() {
        float[] levels_pos = new float[1];
        Color[] levelColors_pos = new Color[1];
        if (showPositive) {
            // Example: level_pos 100, levelnum_pos 3 and CLM_pos 1.5 give [225, 150, 100].
            if (level_pos > 0 && levelnum_pos > 1) {
                int n = levelnum_pos;
                levels_pos = new float[n];
                levels_pos[n - 1] = level_pos;
                for (int i = n - 2; i >= 0; i--) {
                    levels_pos[i] = levels_pos[i + 1] * CLM_pos;
                }
            }
            else if (levelnum_pos == 1) {
                levels_pos = new float[1];
                levels_pos[0] = level_pos;
            }
            else if (level_pos == 0) {
                levels_pos = new float[1];
                levels_pos[0] = 0.0f;
            }
            else {
                showPositive = false;
            }
        }
        if (showPositive) {
            int n = levels_pos.length;
            levelColors_pos = new Color[n];
            // One level takes the start colour.
            if (n == 1) {
                levelColors_pos[0] = startColor_pos;
            }
            else if (startColor_pos == endColor_pos) {
                for (int i = 0; i < n; i++) {
                    levelColors_pos[i] = startColor_pos;
                }
            }
            else {
                int lowR = startColor_pos.getRed();
                int lowG = startColor_pos.getGreen();
                int lowB = startColor_pos.getBlue();
                int highR = endColor_pos.getRed();
                int highG = endColor_pos.getGreen();
                int highB = endColor_pos.getBlue();
                int r = 0;
                int g = 0;
                int b = 0;
                for (int i = 0; i < n; i++) {
                    r = (int) (highR - (highR - lowR) * i * 1.0 / (n - 1));
                    g = (int) (highG - (highG - lowG) * i * 1.0 / (n - 1));
                    b = (int) (highB - (highB - lowB) * i * 1.0 / (n - 1));
                    levelColors_pos[i] = new Color(r, g, b);
                }
            }
        }
        float[] levels_neg = new float[1];
        Color[] levelColors_neg = new Color[1];
        if (showNegative) {
            // Mirrors the positive branch with negative values: level_neg -100, count 3 and factor
            // 1.5 give [-225, -150, -100].
            if (level_neg < 0 && levelnum_neg > 1) {
                int n = levelnum_neg;
                levels_neg = new float[n];
                levels_neg[n - 1] = level_neg;
                for (int i = n - 2; i >= 0; i--) {
                    levels_neg[i] = levels_neg[i + 1] * CLM_neg;
                }
            }
            else if (levelnum_neg == 1) {
                levels_neg = new float[1];
                levels_neg[0] = level_neg;
            }
            else if (level_neg == 0) {
                levels_neg = new float[1];
                levels_neg[0] = 0.0f;
            }
            else {
                // Hides the negative side in the same way as the positive branch, for a negative
                // level with a count below 1 or a positive level restored by set.
                showNegative = false;
            }
        }
        if (showNegative) {
            int n = levels_neg.length;
            levelColors_neg = new Color[n];
            if (n == 1) {
                levelColors_neg[0] = startColor_neg;
            }
            else if (endColor_neg == startColor_neg) {
                for (int i = 0; i < n; i++) {
                    levelColors_neg[i] = startColor_neg;
                }
            }
            else {
                int lowR = startColor_neg.getRed();
                int lowG = startColor_neg.getGreen();
                int lowB = startColor_neg.getBlue();
                int highR = endColor_neg.getRed();
                int highG = endColor_neg.getGreen();
                int highB = endColor_neg.getBlue();
                int r = 0;
                int g = 0;
                int b = 0;
                for (int i = 0; i < n; i++) {
                    r = (int) (highR - (highR - lowR) * i * 1.0 / (n - 1));
                    g = (int) (highG - (highG - lowG) * i * 1.0 / (n - 1));
                    b = (int) (highB - (highB - lowB) * i * 1.0 / (n - 1));
                    levelColors_neg[i] = new Color(r, g, b);
                }
            }
        }
        // Example: positive [225, 150, 100] and negative [-225, -150, -100] give six levels,
        // positives first, with their colours in the same order.
        if (showPositive && showNegative) {
            int pl = levels_pos.length;
            int nl = levels_neg.length;
            levels = new float[pl + nl];
            for (int i = 0; i < pl; i++) {
                levels[i] = levels_pos[i];
            }
            for (int i = 0; i < nl; i++) {
                levels[pl + i] = levels_neg[i];
            }
            levelColors = new Color[pl + nl];
            for (int i = 0; i < pl; i++) {
                levelColors[i] = levelColors_pos[i];
            }
            for (int i = 0; i < nl; i++) {
                levelColors[pl + i] = levelColors_neg[i];
            }
            // A zero in the last slot can only come from the negative side's single zero level,
            // and it is recoloured with the positive start colour.
            if (levels[pl + nl - 1] == 0) {
                levelColors[pl + nl - 1] = startColor_pos;
            }
        }
        else if (showPositive) {
            levels = levels_pos;
            levelColors = levelColors_pos;
        }
        else if (showNegative) {
            levels = levels_neg;
            levelColors = levelColors_neg;
        }
        else {
            levels = new float[1];
            levels[0] = level_pos;
            levelColors = new Color[1];
            levelColors[0] = startColor_pos;
        }
    }
    
    /**
     * Resizes one side so both axes get the same pixels per data point; xr and yr are pixels per
     * point minus one, and if they are within 0.01 of each other nothing changes. Example: 101 x
     * 51 points in 1000 x 1000 pixels give xr of about 8.9 and yr of about 18.6, so the height
     * shrinks to 1000 * 50 / 100 = 500. Zero point counts leave the size untouched.
     */
    public void keepWidthHeightRatio() {
        int xn = getPlotData().getXpointCount();
        int yn = getPlotData().getYpointCount();
        int w = spectrumWidth;
        int h = spectrumHeight;
        if (xn == 0 || yn == 0) {
            return;
        }
        double xr = w * 1.0 / xn - 1;// w represents the picture width
        double yr = h * 1.0 / yn - 1;// h represents the picture height
        if (StrictMath.abs(xr - yr) < 0.01) {
            return;
        }
        if (yr - xr > 0.01) {
            h = (int) (1.0 * w * (yn - 1) / (xn - 1) * 1);
        }
        else if (xr - yr > 0.01) {
            w = (int) (1.0 * h * (xn - 1) / (yn - 1) * 1);
        }
        spectrumWidth = w;
        spectrumHeight = h;
    }
    
    /**
     * Scales both sides by percent and truncates. 1000 at +10 gives 1100, and -10 then gives 990,
     * so a step up and back down does not return to the start. Below 10 pixels a 10 percent step
     * stays the same size: 5 * 1.1 = 5.5 becomes 5.
     */
    public void updateSize(int percent) {
        spectrumWidth = (int) (spectrumWidth * (1.0 + percent * 1.0 / 100));
        spectrumHeight = (int) (spectrumHeight * (1.0 + percent * 1.0 / 100));
    }
    
    /**
     * Width-only form of updateSize, with the same truncation.
     */
    public void updateWidth(int percent) {
        spectrumWidth = (int) (spectrumWidth * (1.0 + percent * 1.0 / 100));
    }
    
    /**
     * Height-only form of updateSize, with the same truncation.
     */
    public void updateHeight(int percent) {
        spectrumHeight = (int) (spectrumHeight * (1.0 + percent * 1.0 / 100));
    }
    
    /**
     * Scales each shown side's base level by percent. level_pos 1000 at +10 becomes 1100 and
     * level_neg -1000 becomes -1100, so the negative side also moves further from zero. A zero
     * level stays zero. Each setter already rebuilds, and the final creatLevels rebuilds once
     * more.
     */
    public void levelchange(int percent) {
        if (showPositive) {
            setLevel_pos((float) (level_pos * (1.0 + percent * 1.0 / 100)));
        }
        if (showNegative) {
            setLevel_neg((float) (level_neg * (1.0 + percent * 1.0 / 100)));
        }
        creatLevels();
    }
    
    public void levelup() {
        levelchange(10);
    }
    
    public void leveldown() {
        levelchange(-10);
    }
    
    /**
     * Picks a base level from a random window of at most 50 x 50 points, or a third of each point
     * count if that is smaller. It tracks the largest positive and most negative values, starting
     * from 500 and -500, and uses the smaller of the two magnitudes as the positive level.
     * Example: a window reaching 8000 and -3000 gives 3000. Repeated calls can differ because the
     * window position is random.
     */
    public void autoLevel() {
        int xn = plotdata.getXpointCount();
        int yn = plotdata.getYpointCount();
        // With fewer than 3 points on an axis the window is empty, so the level falls back to 500.
        int width = xn / 3;
        if (width > 50) {
            width = 50;
        }
        int height = yn / 3;
        if (height > 50) {
            height = 50;
        }
        // Start indexes lie between 0 and count minus window size, so the window stays inside the
        // data.
        int xbegin = (int) (StrictMath.random() * (xn - width));
        int ybegin = (int) (StrictMath.random() * (yn - height));
        int xend = xbegin + width;
        int yend = ybegin + height;
        float v;
        float maxpositive = 500;
        float maxnegative = -500;
        for (int x = xbegin; x < xend; x++) {
            for (int y = ybegin; y < yend; y++) {
                v = plotdata.getValue(x, y);
                if (v > 0 && v > maxpositive) {
                    maxpositive = v;
                }
                else if (v < 0 && v < maxnegative) {
                    maxnegative = v;
                }
            }
        }
        float minvalue;
        if (maxpositive <= -maxnegative) {
            minvalue = maxpositive;
        }
        else {
            minvalue = -maxnegative;
        }
        // The negative side follows only while levels are synchronized; otherwise level_neg keeps
        // its value.
        setLevel_pos(minvalue);
        SynchronizeLevels();
        creatLevels();
    }
    
    /**
     * Clamps the count to 0..50; a count of 0 with a positive base level then hides the positive
     * side in creatLevels.
     */
    public void setLevelnum_pos(int n) {
        if (n < 0) {
            levelnum_pos = 0;
        }
        else if (n > 50) {
            levelnum_pos = 50;
        }
        else {
            levelnum_pos = n;
        }
        creatLevels();
    }
    
    public void setEndColor_pos(Color endColor_pos) {
        this.endColor_pos = endColor_pos;
        creatLevels();
    }
    
    /**
     * Negative input is clamped to 0, and a zero base level yields one zero level in creatLevels.
     */
    public void setLevel_pos(float n) {
        if (n < 0) {
            level_pos = 0;
        }
        else {
            level_pos = n;
        }
        creatLevels();
    }
    
    public void setStartColor_pos(Color startColor_pos) {
        this.startColor_pos = startColor_pos;
        creatLevels();
    }
    
    public int getLevelnum_pos() {
        return levelnum_pos;
    }
    
    public Color getEndColor_pos() {
        return endColor_pos;
    }
    
    /**
     * Reports 0 while the side is hidden, even though level_pos keeps its value.
     */
    public float getLevel_pos() {
        if (!showPositive) {
            return 0;
        }
        return level_pos;
    }
    
    /**
     * The level a hidden side keeps, for saving and copying a view and for the overlay levels.
     */
    public float getStoredLevel_pos() {
        return level_pos;
    }
    
    public Color getStartColor_pos() {
        return startColor_pos;
    }
    
    /**
     * Same 0..50 clamp as setLevelnum_pos, for the negative side.
     */
    public void setLevelnum_neg(int n) {
        if (n < 0) {
            levelnum_neg = 0;
        }
        else if (n > 50) {
            levelnum_neg = 50;
        }
        else {
            levelnum_neg = n;
        }
        creatLevels();
    }
    
    public void setEndColor_neg(Color endColor_neg) {
        this.endColor_neg = endColor_neg;
        creatLevels();
    }
    
    /**
     * Positive input is clamped to 0, keeping level_neg at or below zero.
     */
    public void setLevel_neg(float n) {
        if (n > 0) {
            level_neg = 0;
        }
        else {
            level_neg = n;
        }
        creatLevels();
    }
    
    public void setStartColor_neg(Color startColor_neg) {
        this.startColor_neg = startColor_neg;
        creatLevels();
    }
    
    public int getLevelnum_neg() {
        return levelnum_neg;
    }
    
    public Color getEndColor_neg() {
        return endColor_neg;
    }
    
    /**
     * Reports 0 while the negative side is hidden; getStoredLevel_neg returns the kept value.
     */
    public float getLevel_neg() {
        if (!showNegative) {
            return 0;
        }
        return level_neg;
    }
    
    public float getStoredLevel_neg() {
        return level_neg;
    }
    
    public Color getStartColor_neg() {
        return startColor_neg;
    }
    
    /**
     * Showing a side again rebuilds its levels from the kept settings, but creatLevels switches it
     * straight back off if those settings cannot form a list.
     */
    public void setShowPositive(boolean showPositive) {
        this.showPositive = showPositive;
        creatLevels();
    }
    
    public void setShowNegative(boolean showNegative) {
        this.showNegative = showNegative;
        creatLevels();
    }
    
    /**
     * Turning synchronization on copies the shown side across at once through SynchronizeLevels;
     * creatLevels then runs again.
     */
    public void setLevelSynchronized(boolean n) {
        levelSynchronized = n;
        SynchronizeLevels();
        creatLevels();
    }
    
    /**
     * Replaces the array without rebuilding, and the next creatLevels call overwrites it.
     * getLevels(n) and getLevelColors(n) index both arrays with the same n, so callers should keep
     * their lengths equal.
     */
    public void setLevels(float[] levels) {
        this.levels = levels;
    }
    
    public void setLevelColors(Color[] levelColors) {
        this.levelColors = levelColors;
    }
    
    public void setBgColor(Color bgColor) {
        this.bgColor = bgColor;
    }
    
    public void setSizeChange(int sizeChange) {
        this.sizeChange = sizeChange;
    }
    
    public void setSpectrumFileName(String spectrumFileName) {
        this.spectrumFileName = spectrumFileName;
    }
    
    public void setSpectrum(Spectrum spectrum) {
        this.spectrum = spectrum;
    }
    
    /**
     * Stores new plot data and clears reExtractData. With synchronize true, the view must already
     * be set, since its project and ID are read before the null check. For 3D and 4D spectra, the
     * Z and A positions of the plot data are then passed to the project's synchronize manager.
     */
    public void setPlotData(PlotData plotdata, boolean synchronize) {
        this.plotdata = plotdata;
        if (synchronize) {
            Project pro = this.getSpectrumView().getProject();
            long spid = this.getSpectrumView().getID();
            if (pro == null) {
                // Without a project there is nothing to synchronize with, so only the flag is
                // cleared.
                reExtractData = false;
                return;
            }
            Spectrum sp = getSpectrum();
            // Only spectra with a third dimension have a Z position to share, and the A position
            // needs a fourth.
            if (sp.getDimensionCount() >= 3) {
                pro.getSynchronizeManager().synchronizeMovement(spid, sp.getDimZ().getOrigFID(), plotdata.getZppm(),sp.getDimZ().getWidth(), true);
            }
            if (sp.getDimensionCount() >= 4) {
                pro.getSynchronizeManager().synchronizeMovement(spid, sp.getDimA().getOrigFID(), plotdata.getAppm(),sp.getDimA().getWidth(), true);
            }
        }
        reExtractData = false;
    }
    
    public void setRepaint(boolean repaint) {
        rePaint = repaint;
    }
    
    public void setSpectrumWidth(int spectrumWidth) {
        this.spectrumWidth = spectrumWidth;
    }
    
    public void setImage(BufferedImage image) {
        this.image = image;
    }
    
    public void setSpectrumHeight(int spectrumHeight) {
        this.spectrumHeight = spectrumHeight;
    }
    
    public void setImageLocationX(int imageLocationX) {
        this.imageLocationX = imageLocationX;
    }
    
    public void setImageLocationY(int imageLocationY) {
        this.imageLocationY = imageLocationY;
    }
    
    public void setDrawLocationX(int drawLocationX) {
        this.drawLocationX = drawLocationX;
    }
    
    public void setDrawLocationY(int drawLocationY) {
        this.drawLocationY = drawLocationY;
    }
    
    public int getDrawLocationX() {
        return drawLocationX;
    }
    
    public int getDrawLocationY() {
        return drawLocationY;
    }

    /**
     * Returns the live list, so changes made through it affect this object's overlays directly.
     */
    public ArrayList<SpectrumParameters> getOverlaped_spectra() {
        return this.overlaped_spectra;
    }

    /**
     * Stores a clone, not the given object, so later changes to the source do not reach the
     * overlay. Each end colour is made the same object as its start colour, which sends
     * creatLevels through its single-colour branch, so the overlay draws each side in one colour.
     */
    public void addOverlaped_spectrum(SpectrumParameters sp_paras) {
        SpectrumParameters par = sp_paras.clone();
        par.setEndColor_pos(par.getStartColor_pos());
        par.setEndColor_neg(par.getStartColor_neg());
        par.setLevelSynchronized(true);
        par.setSimpleLayout(false);
        this.overlaped_spectra.add(par);
    }

    public void setCrosshairsColor(Color crosshairsColor) {
        this.crosshairsColor = crosshairsColor;
    }
    
    public void setOverlapZ(int overlapZ) {
        this.overlapZ = overlapZ;
    }
    
    public void setOverlapA(int overlapA) {
        this.overlapA = overlapA;
    }
    
    public void setRunningThreadID(long runningThreadID) {
        this.runningThreadID = runningThreadID;
    }
    
    public void setDataset(DataSet dataset) {
        this.dataset = dataset;
    }
    
    public void nullDataset() {
        this.dataset = null;
    }
    
    /**
     * Looks the data set up by name in the view's project; with no view or no project the current
     * data set is kept.
     */
    public void setDataset(String datasetname) {
        if (spectrumview == null)
            return;
        if (spectrumview.getProject() == null)
            return;
        setDataset(spectrumview.getProject().getDataSetByName(datasetname));
    }
    
    public void setOnColor(Color onColor) {
        this.onColor = onColor;
    }
    
    public void setOffColor(Color offColor) {
        this.offColor = offColor;
    }
    
    public void setVisibleDepth(int depth) {
        visibleDepth = depth;
    }
    
    public void setLabelFont(Font labelFont) {
        this.labelFont = labelFont;
    }
    
    public void setPeakCrossHeight(int peakCrossHeight) {
        this.peakCrossHeight = peakCrossHeight;
    }
    
    public void setPeakLabelStatus(int peakLabelStatus) {
        this.peakLabelStatus = peakLabelStatus;
    }
    
    /**
     * Asking for re-extraction also asks for a repaint; clearing the flag leaves rePaint as it
     * was.
     */
    public void setReExtractData(boolean reExtractData) {
        this.reExtractData = reExtractData;
        if (this.reExtractData) {
            this.rePaint = true;
        }
    }
    
    public void setSimpleLayout(boolean simpleLayout) {
        this.simpleLayout = simpleLayout;
    }
    
    public void setSpectrumFileFormat(String SpectrumFileFormat) {
        this.SpectrumFileFormat = SpectrumFileFormat;
    }
    
    /**
     * Keeps the factor between 1.01 and 2, so each level is larger in magnitude than the next: 3
     * becomes 2 and 1.0 becomes 1.01.
     */
    public void setCLM_neg(float n) {
        if (n < 1.01) {
            n = 1.01f;
        }
        if (n > 2) {
            n = 2;
        }
        CLM_neg = n;
        creatLevels();
    }
    
    /**
     * Same 1.01 to 2 clamp as setCLM_neg, for the positive side.
     */
    public void setCLM_pos(float n) {
        if (n < 1.01) {
            n = 1.01f;
        }
        if (n > 2) {
            n = 2;
        }
        CLM_pos = n;
        creatLevels();
    }
    
    public boolean isShowPositive() {
        return showPositive;
    }
    
    public boolean isShowNegative() {
        return showNegative;
    }
    
    public boolean isLevelSynchronized() {
        return levelSynchronized;
    }
    
    /**
     * Resets the ID to 0, the value a new instance starts with.
     */
    public void stopThread() {
        runningThreadID = 0;
    }
    
    public float[] getLevels() {
        return levels;
    }
    
    public Color getBgColor() {
        return bgColor;
    }
    
    public int getSizeChange() {
        return sizeChange;
    }
    
    public String getSpectrumFileName() {
        return spectrumFileName;
    }
    
    public Spectrum getSpectrum() {
        return spectrum;
    }
    
    public PlotData getPlotData() {
        return plotdata;
    }
    
    public boolean isRepaint() {
        return rePaint;
    }
    
    public int getSpectrumWidth() {
        return spectrumWidth;
    }
    
    public BufferedImage getImage() {
        return image;
    }
    
    public int getSpectrumHeight() {
        return spectrumHeight;
    }
    
    public int getImageLocationX() {
        return imageLocationX;
    }
    
    public int getImageLocationY() {
        return imageLocationY;
    }
    
    public Color getCrosshairsColor() {
        return crosshairsColor;
    }

    public int getOverlapZ() {
        return overlapZ;
    }
    
    public int getOverlapA() {
        return overlapA;
    }
    
    public long getRunningThreadID() {
        return runningThreadID;
    }
    
    public DataSet getDataset() {
        return dataset;
    }
    
    public Color getOnColor() {
        return onColor;
    }
    
    public Color getOffColor() {
        return offColor;
    }
    
    public int getVisibleDepth() {
        return visibleDepth;
    }
    
    public Font getLabelFont() {
        return labelFont;
    }
    
    public int getPeakCrossHeight() {
        return peakCrossHeight;
    }
    
    public int getPeakLabelStatus() {
        return peakLabelStatus;
    }
    
    public boolean isReExtractData() {
        return reExtractData;
    }
    
    public boolean isSimpleLayout() {
        return simpleLayout;
    }
    
    public String getSpectrumFileFormat() {
        return SpectrumFileFormat;
    }
    
    public float getCLM_neg() {
        return CLM_neg;
    }
    
    public float getCLM_pos() {
        return CLM_pos;
    }
    
    /**
     * No bounds check: an index outside the array throws, and the array is null until creatLevels
     * first runs.
     */
    public float getLevels(int n) {
        return levels[n];
    }
    
    public Color getLevelColors(int n) {
        return levelColors[n];
    }
    
    private void jbInit() throws Exception {
    }
    
    /**
     * Builds a separate copy of the settings. Colours and the label font are rebuilt, but the
     * spectrum, plot data, data set, image and view are shared with the original. rePaint is not
     * copied, so the copy starts at true.
     */
    @Override
    public SpectrumParameters clone() {
        SpectrumParameters sp = new SpectrumParameters(spectrumview);
        sp.sizeChange = sizeChange;
        sp.spectrumFileName = spectrumFileName;
        sp.SpectrumFileFormat = SpectrumFileFormat;
        sp.spectrum = spectrum;
        sp.plotdata = plotdata;
        sp.dataset = dataset;
        sp.reExtractData = reExtractData;
        sp.runningThreadID = runningThreadID;
        sp.image = image;
        sp.spectrumWidth = spectrumWidth;
        sp.spectrumHeight = spectrumHeight;
        sp.imageLocationX = imageLocationX;
        sp.imageLocationY = imageLocationY;
        sp.drawLocationX = drawLocationX;
        sp.drawLocationY = drawLocationY;
        sp.overlapZ = overlapZ;
        sp.overlapA = overlapA;
        sp.showPositive = showPositive;
        sp.levelnum_pos = levelnum_pos;
        sp.level_pos = level_pos;
        sp.CLM_pos = CLM_pos;
        sp.startColor_pos = new Color(startColor_pos.getRGB());
        sp.endColor_pos = new Color(endColor_pos.getRGB());
        sp.showNegative = showNegative;
        sp.levelnum_neg = levelnum_neg;
        sp.level_neg = level_neg;
        sp.CLM_neg = CLM_neg;
        sp.startColor_neg = new Color(startColor_neg.getRGB());
        sp.endColor_neg = new Color(endColor_neg.getRGB());
        sp.levelSynchronized = levelSynchronized;
        sp.simpleLayout = simpleLayout;
        sp.bgColor = new Color(bgColor.getRGB());
        sp.crosshairsColor = new Color(crosshairsColor.getRGB());
        sp.onColor = new Color(onColor.getRGB());
        sp.offColor = new Color(offColor.getRGB());
        sp.visibleDepth = visibleDepth;
        sp.labelFont = new Font(labelFont.getName(), labelFont.getStyle(), labelFont.getSize());
        sp.peakCrossHeight = peakCrossHeight;
        sp.peakLabelStatus = peakLabelStatus;
        sp.showXppm = this.showXppm;
        sp.showX_plus_1SW = this.showX_plus_1SW;
        sp.showX_plus_2SW = this.showX_plus_2SW;
        sp.showX_plus_3SW = this.showX_plus_3SW;
        sp.showX_plus_4SW = this.showX_plus_4SW;
        sp.showX_minus_1SW = this.showX_minus_1SW;
        sp.showX_minus_2SW = this.showX_minus_2SW;
        sp.showX_minus_3SW = this.showX_minus_3SW;
        sp.showX_minus_4SW = this.showX_minus_4SW;
        sp.showYppm = this.showYppm;
        sp.showY_plus_1SW = this.showY_plus_1SW;
        sp.showY_plus_2SW = this.showY_plus_2SW;
        sp.showY_plus_3SW = this.showY_plus_3SW;
        sp.showY_plus_4SW = this.showY_plus_4SW;
        sp.showY_minus_1SW = this.showY_minus_1SW;
        sp.showY_minus_2SW = this.showY_minus_2SW;
        sp.showY_minus_3SW = this.showY_minus_3SW;
        sp.showY_minus_4SW = this.showY_minus_4SW;
        sp.showDataHeight = this.showDataHeight;
        sp.showPIX = this.showPIX;
        sp.showPoint = this.showPoint;
        sp.showDimension = this.showDimension;
        sp.showSweepWidth = this.showSweepWidth;
        sp.showResolution = this.showResolution;
        sp.showPointCount = this.showPointCount;
        sp.showFileName = this.showFileName;
        sp.showDataSet = this.showDataSet;
        sp.showXcppm = this.showXcppm;
        sp.showXc_plus_1SW = this.showXc_plus_1SW;
        sp.showXc_minus_1SW = this.showXc_minus_1SW;
        sp.X_ref = this.X_ref;
        sp.X_w = this.X_w;
        sp.Xc_ref = this.Xc_ref;
        sp.Xc_w = this.Xc_w;
        sp.showYcppm = this.showYcppm;
        sp.showYc_plus_1SW = this.showYc_plus_1SW;
        sp.showYc_minus_1SW = this.showYc_minus_1SW;
        sp.Y_ref = this.Y_ref;
        sp.Y_w = this.Y_w;
        sp.Yc_ref = this.Yc_ref;
        sp.Yc_w = this.Yc_w;
        // Each overlay goes through addOverlaped_spectrum, so it is cloned again and its end
        // colours and flags are reset rather than copied as they are.
        for(int i=0;i<this.overlaped_spectra.size();i++){
            sp.addOverlaped_spectrum(this.overlaped_spectra.get(i));
        }
        // The new instance has no level arrays until this runs.
        sp.creatLevels();
        return sp;
    }
}

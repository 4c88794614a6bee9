package DalneRia.overallControl;

import DalneRia.spectrumInterface.SpectrumParameters;
import DalneRia.spectrumInterface.SpectrumView;

import java.awt.Color;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * A class of view parameters. It provides the method to read/write the
 * parameters from/to a byte array, thus it can be used in the process of
 * saving/loading data.
 */
public class ViewParameters {

	/**
	 * BYTESIZE is the block length used by getBytes, by setBytes and by load_oldversion. The
	 * fields end at byte 156, so bytes 156 to 171 are always written as zero and never read.
	 * Changing it moves every value that load_oldversion reads after the block.
	 */
	public static final int BYTESIZE = 172;

	private double middlePPMX; // ppm in the center of the view
	private double middlePPMY; // ppm in the center of the view
	private double xLowppm;
	private double xUpppm;
	private double yLowppm;
	private double yUpppm;
	private double zppm; // ppm in the z direction
	private double appm; // ppm in the a direction

	private int spectrumWidth;
	private int spectrumHeight;
	private int imageLocationX;
	private int imageLocationY;

	private boolean levelSynchronized;

	private boolean showPositive;
	private int levelnum_pos;
	private float level_pos; // positive level
	private float CLM_pos; // contour level multiplier in positive part
	private Color startColor_pos;
	private Color endColor_pos;

	private boolean showNegative;
	private int levelnum_neg;
	private float level_neg; // negative level
	private float CLM_neg; // contour level multiplier in negative part
	private Color startColor_neg;
	private Color endColor_neg;

	/**
	 * Holds the four origFID values in X, Y, Z, A order. The one-based accessors map dimension n
	 * to index n-1.
	 */
	private int[] dimensionOrder = new int[4];

	/**
	 * Every color stays null here, so getStrings and getBytes throw NullPointerException until all
	 * four colors are set through assign, set or setBytes.
	 */
	public ViewParameters() {

	}

	public ViewParameters(SpectrumView sv) {
		assign(sv);
	}

	/**
	 * Takes a snapshot of a view. The centre comes from the view panel, the ppm ranges from the
	 * plot data, and the levels and colors from the spectrum parameters. The dimension order is
	 * the origFID of each of X, Y, Z and A.
	 */
	public void assign(SpectrumView sv) {
		SpectrumParameters par = sv.getSpectrumparameters();
		this.setMiddlePPMX(sv.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMX());
		this.setMiddlePPMY(sv.getSpectrumcontrolpanel().getViewSpectrumPanel().getMiddlePPMY());
		this.setXLowppm(par.getPlotData().getXlowppm());
		this.setXUpppm(par.getPlotData().getXupppm());
		this.setYLowppm(par.getPlotData().getYlowppm());
		this.setYUpppm(par.getPlotData().getYupppm());
		this.setZppm(par.getPlotData().getZppm());
		this.setAppm(par.getPlotData().getAppm());
		this.setSpectrumWidth(par.getSpectrumWidth());
		this.setSpectrumHeight(par.getSpectrumHeight());
		this.setImageLocationX(par.getImageLocationX());
		this.setImageLocationY(par.getImageLocationY());
		this.setShowPositive(par.isShowPositive());
		this.setLevelnum_pos(par.getLevelnum_pos());
		this.setLevel_pos(par.getStoredLevel_pos());
		this.setCLM_pos(par.getCLM_pos());
		this.setStartColor_pos(par.getStartColor_pos());
		this.setEndColor_pos(par.getEndColor_pos());
		this.setShowNegative(par.isShowNegative());
		this.setLevelnum_neg(par.getLevelnum_neg());
		this.setLevel_neg(par.getStoredLevel_neg());
		this.setCLM_neg(par.getCLM_neg());
		this.setStartColor_neg(par.getStartColor_neg());
		this.setEndColor_neg(par.getEndColor_neg());
		this.setLevelSynchronized(par.isLevelSynchronized());
		this.setDimensionOrder(1, par.getSpectrum().getDimX().getOrigFID());
		this.setDimensionOrder(2, par.getSpectrum().getDimY().getOrigFID());
		this.setDimensionOrder(3, par.getSpectrum().getDimZ().getOrigFID());
		this.setDimensionOrder(4, par.getSpectrum().getDimA().getOrigFID());
	}

	/**
	 * Builds one "ViewParameter <key> <value>" line per field. The keys must match those tested in
	 * set, or a saved file will not read back. Colors are written as getRGB ints, alpha included;
	 * opaque red, for example, is written as -65536.
	 */
	public ArrayList<String> getStrings() {
		ArrayList<String> strs = new ArrayList<>();
		strs.add("ViewParameter middlePPMX " + middlePPMX);
		strs.add("ViewParameter middlePPMY " + middlePPMY);
		strs.add("ViewParameter xLowppm " + xLowppm);
		strs.add("ViewParameter xUpppm " + xUpppm);
		strs.add("ViewParameter yLowppm " + yLowppm);
		strs.add("ViewParameter yUpppm " + yUpppm);
		strs.add("ViewParameter zppm " + zppm);
		strs.add("ViewParameter appm " + appm);
		strs.add("ViewParameter spectrumWidth " + spectrumWidth);
		strs.add("ViewParameter spectrumHeight " + spectrumHeight);
		strs.add("ViewParameter imageLocationX " + imageLocationX);
		strs.add("ViewParameter imageLocationY " + imageLocationY);
		strs.add("ViewParameter levelSynchronized " + levelSynchronized);
		strs.add("ViewParameter showPositive " + showPositive);
		strs.add("ViewParameter levelnum_pos " + levelnum_pos);
		strs.add("ViewParameter level_pos " + level_pos);
		strs.add("ViewParameter CLM_pos " + CLM_pos);
		strs.add("ViewParameter startColor_pos " + startColor_pos.getRGB());
		strs.add("ViewParameter endColor_pos " + endColor_pos.getRGB());
		strs.add("ViewParameter showNegative " + showNegative);
		strs.add("ViewParameter levelnum_neg " + levelnum_neg);
		strs.add("ViewParameter level_neg " + level_neg);
		strs.add("ViewParameter CLM_neg " + CLM_neg);
		strs.add("ViewParameter startColor_neg " + startColor_neg.getRGB());
		strs.add("ViewParameter endColor_neg " + endColor_neg.getRGB());
		strs.add("ViewParameter dimensionOrder[0] " + dimensionOrder[0]);
		strs.add("ViewParameter dimensionOrder[1] " + dimensionOrder[1]);
		strs.add("ViewParameter dimensionOrder[2] " + dimensionOrder[2]);
		strs.add("ViewParameter dimensionOrder[3] " + dimensionOrder[3]);
		return strs;
	}

	/**
	 * Reads one line in the form written by getStrings. A line is ignored when it has fewer than
	 * three tokens, a different first token or an unknown key. Tokens after the third are dropped.
	 * A bad number throws NumberFormatException. Any boolean text other than "true" (in any case)
	 * becomes false.
	 */
	public void set(String line) {
		line = line.trim();
		String elements[] = line.split("[ \t\f\r\n]+");
		if (elements.length < 3)
			return;
		if (!elements[0].equals("ViewParameter"))
			return;
		String key = elements[1];
		String v = elements[2];
		if (key.equals("middlePPMX")) {
			this.middlePPMX = Double.parseDouble(v);
		} else if (key.equals("middlePPMY")) {
			this.middlePPMY = Double.parseDouble(v);
		} else if (key.equals("xLowppm")) {
			this.xLowppm = Double.parseDouble(v);
		} else if (key.equals("xUpppm")) {
			this.xUpppm = Double.parseDouble(v);
		} else if (key.equals("yLowppm")) {
			this.yLowppm = Double.parseDouble(v);
		} else if (key.equals("yUpppm")) {
			this.yUpppm = Double.parseDouble(v);
		} else if (key.equals("zppm")) {
			this.zppm = Double.parseDouble(v);
		} else if (key.equals("appm")) {
			this.appm = Double.parseDouble(v);
		} else if (key.equals("spectrumWidth")) {
			this.spectrumWidth = Integer.parseInt(v);
		} else if (key.equals("spectrumHeight")) {
			this.spectrumHeight = Integer.parseInt(v);
		} else if (key.equals("imageLocationX")) {
			this.imageLocationX = Integer.parseInt(v);
		} else if (key.equals("imageLocationY")) {
			this.imageLocationY = Integer.parseInt(v);
		} else if (key.equals("levelSynchronized")) {
			this.levelSynchronized = Boolean.parseBoolean(v);
		} else if (key.equals("showPositive")) {
			this.showPositive = Boolean.parseBoolean(v);
		} else if (key.equals("levelnum_pos")) {
			this.levelnum_pos = Integer.parseInt(v);
		} else if (key.equals("level_pos")) {
			this.level_pos = Float.parseFloat(v);
		} else if (key.equals("CLM_pos")) {
			this.CLM_pos = Float.parseFloat(v);
		} else if (key.equals("startColor_pos")) {
			// new Color(int) keeps only the low 24 bits and makes the color opaque, so any stored
			// alpha is lost.
			this.startColor_pos = new Color(Integer.parseInt(v));
		} else if (key.equals("endColor_pos")) {
			this.endColor_pos = new Color(Integer.parseInt(v));
		} else if (key.equals("showNegative")) {
			this.showNegative = Boolean.parseBoolean(v);
		} else if (key.equals("levelnum_neg")) {
			this.levelnum_neg = Integer.parseInt(v);
		} else if (key.equals("level_neg")) {
			this.level_neg = Float.parseFloat(v);
		} else if (key.equals("CLM_neg")) {
			this.CLM_neg = Float.parseFloat(v);
		} else if (key.equals("startColor_neg")) {
			this.startColor_neg = new Color(Integer.parseInt(v));
		} else if (key.equals("endColor_neg")) {
			this.endColor_neg = new Color(Integer.parseInt(v));
		} else if (key.equals("dimensionOrder[0]")) {
			this.dimensionOrder[0] = Integer.parseInt(v);
		} else if (key.equals("dimensionOrder[1]")) {
			this.dimensionOrder[1] = Integer.parseInt(v);
		} else if (key.equals("dimensionOrder[2]")) {
			this.dimensionOrder[2] = Integer.parseInt(v);
		} else if (key.equals("dimensionOrder[3]")) {
			this.dimensionOrder[3] = Integer.parseInt(v);
		} else {
			return;
		}
	}

	/**
	 * Fixed big-endian layout at absolute offsets, with each boolean stored as the int 1 or 0. The
	 * offsets must stay identical to those in setBytes. Nothing is written at bytes 24 to 31, so
	 * they stay zero.
	 */
	public byte[] getBytes() {
		byte[] data = new byte[BYTESIZE];
		ByteBuffer buf = ByteBuffer.wrap(data);
		buf.putDouble(0, middlePPMX);
		buf.putDouble(8, middlePPMY);
		buf.putDouble(16, xLowppm);
		buf.putDouble(32, xUpppm);
		buf.putDouble(40, yLowppm);
		buf.putDouble(48, yUpppm);
		buf.putDouble(56, zppm);
		buf.putDouble(64, appm);
		buf.putInt(72, spectrumWidth);
		buf.putInt(76, spectrumHeight);
		buf.putInt(80, imageLocationX);
		buf.putInt(84, imageLocationY);
		int ls = 0;
		if (levelSynchronized)
			ls = 1;
		buf.putInt(88, ls);
		int sp = 0;
		if (showPositive)
			sp = 1;
		buf.putInt(92, sp);
		buf.putInt(96, levelnum_pos);
		buf.putFloat(100, level_pos);
		buf.putFloat(104, CLM_pos);
		buf.putInt(108, startColor_pos.getRGB());
		buf.putInt(112, endColor_pos.getRGB());
		int sn = 0;
		if (showNegative)
			sn = 1;
		buf.putInt(116, sn);
		buf.putInt(120, levelnum_neg);
		buf.putFloat(124, level_neg);
		buf.putFloat(128, CLM_neg);
		buf.putInt(132, startColor_neg.getRGB());
		buf.putInt(136, endColor_neg.getRGB());
		buf.putInt(140, dimensionOrder[0]);
		buf.putInt(144, dimensionOrder[1]);
		buf.putInt(148, dimensionOrder[2]);
		buf.putInt(152, dimensionOrder[3]);
		return buf.array();
	}

	/**
	 * Reads the layout written by getBytes. data must hold at least 156 bytes, or getDouble/getInt
	 * throws IndexOutOfBoundsException. A flag reads as true only when it equals 1; every other
	 * value gives false.
	 */
	public void setBytes(byte[] data) {
		ByteBuffer buf = ByteBuffer.wrap(data);
		this.setMiddlePPMX(buf.getDouble(0));
		this.setMiddlePPMY(buf.getDouble(8));
		this.setXLowppm(buf.getDouble(16));
		this.setXUpppm(buf.getDouble(32));
		this.setYLowppm(buf.getDouble(40));
		this.setYUpppm(buf.getDouble(48));
		this.setZppm(buf.getDouble(56));
		this.setAppm(buf.getDouble(64));
		this.setSpectrumWidth(buf.getInt(72));
		this.setSpectrumHeight(buf.getInt(76));
		this.setImageLocationX(buf.getInt(80));
		this.setImageLocationY(buf.getInt(84));
		int ls = buf.getInt(88);
		if (ls == 1)
			this.setLevelSynchronized(true);
		else
			this.setLevelSynchronized(false);
		int sp = buf.getInt(92);
		if (sp == 1)
			this.setShowPositive(true);
		else
			this.setShowPositive(false);
		this.setLevelnum_pos(buf.getInt(96));
		this.setLevel_pos(buf.getFloat(100));
		this.setCLM_pos(buf.getFloat(104));
		// Colors read here come back opaque whatever the high byte holds.
		this.setStartColor_pos(new Color(buf.getInt(108)));
		this.setEndColor_pos(new Color(buf.getInt(112)));
		int sn = buf.getInt(116);
		if (sn == 1)
			this.setShowNegative(true);
		else
			this.setShowNegative(false);
		this.setLevelnum_neg(buf.getInt(120));
		this.setLevel_neg(buf.getFloat(124));
		this.setCLM_neg(buf.getFloat(128));
		this.setStartColor_neg(new Color(buf.getInt(132)));
		this.setEndColor_neg(new Color(buf.getInt(136)));
		this.setDimensionOrder(1, buf.getInt(140));
		this.setDimensionOrder(2, buf.getInt(144));
		this.setDimensionOrder(3, buf.getInt(148));
		this.setDimensionOrder(4, buf.getInt(152));
	}

	/**
	 * @param middlePPMX
	 *            the middlePPMX to set
	 */
	public void setMiddlePPMX(double middlePPMX) {
		this.middlePPMX = middlePPMX;
	}

	/**
	 * @param middlePPMY
	 *            the middlePPMY to set
	 */
	public void setMiddlePPMY(double middlePPMY) {
		this.middlePPMY = middlePPMY;
	}

	/**
	 * @param xLowppm
	 *            the xLowppm to set
	 */
	public void setXLowppm(double xLowppm) {
		this.xLowppm = xLowppm;
	}

	/**
	 * @param xUpppm
	 *            the xUpppm to set
	 */
	public void setXUpppm(double xUpppm) {
		this.xUpppm = xUpppm;
	}

	/**
	 * @param yLowppm
	 *            the yLowppm to set
	 */
	public void setYLowppm(double yLowppm) {
		this.yLowppm = yLowppm;
	}

	/**
	 * @param yUpppm
	 *            the yUpppm to set
	 */
	public void setYUpppm(double yUpppm) {
		this.yUpppm = yUpppm;
	}

	/**
	 * @param zppm
	 *            the zppm to set
	 */
	public void setZppm(double zppm) {
		this.zppm = zppm;
	}

	/**
	 * @param appm
	 *            the appm to set
	 */
	public void setAppm(double appm) {
		this.appm = appm;
	}

	/**
	 * @param spectrumWidth
	 *            the spectrumWidth to set
	 */
	public void setSpectrumWidth(int spectrumWidth) {
		this.spectrumWidth = spectrumWidth;
	}

	/**
	 * @param spectrumHeight
	 *            the spectrumHeight to set
	 */
	public void setSpectrumHeight(int spectrumHeight) {
		this.spectrumHeight = spectrumHeight;
	}

	/**
	 * @param imageLocationX
	 *            the imageLocationX to set
	 */
	public void setImageLocationX(int imageLocationX) {
		this.imageLocationX = imageLocationX;
	}

	/**
	 * @param imageLocationY
	 *            the imageLocationY to set
	 */
	public void setImageLocationY(int imageLocationY) {
		this.imageLocationY = imageLocationY;
	}

	/**
	 * @param showPositive
	 *            the showPositive to set
	 */
	public void setShowPositive(boolean showPositive) {
		this.showPositive = showPositive;
	}

	/**
	 * @param levelnum_pos
	 *            the levelnum_pos to set
	 */
	public void setLevelnum_pos(int levelnum_pos) {
		this.levelnum_pos = levelnum_pos;
	}

	/**
	 * @param level_pos
	 *            the level_pos to set
	 */
	public void setLevel_pos(float level_pos) {
		this.level_pos = level_pos;
	}

	/**
	 * @param startColor_pos
	 *            the startColor_pos to set
	 */
	public void setStartColor_pos(Color startColor_pos) {
		this.startColor_pos = startColor_pos;
	}

	/**
	 * @param endColor_pos
	 *            the endColor_pos to set
	 */
	public void setEndColor_pos(Color endColor_pos) {
		this.endColor_pos = endColor_pos;
	}

	/**
	 * @param cLM_pos
	 *            the cLM_pos to set
	 */
	public void setCLM_pos(float cLM_pos) {
		CLM_pos = cLM_pos;
	}

	/**
	 * @param showNegative
	 *            the showNegative to set
	 */
	public void setShowNegative(boolean showNegative) {
		this.showNegative = showNegative;
	}

	/**
	 * @param levelnum_neg
	 *            the levelnum_neg to set
	 */
	public void setLevelnum_neg(int levelnum_neg) {
		this.levelnum_neg = levelnum_neg;
	}

	/**
	 * @param level_neg
	 *            the level_neg to set
	 */
	public void setLevel_neg(float level_neg) {
		this.level_neg = level_neg;
	}

	/**
	 * @param startColor_neg
	 *            the startColor_neg to set
	 */
	public void setStartColor_neg(Color startColor_neg) {
		this.startColor_neg = startColor_neg;
	}

	/**
	 * @param endColor_neg
	 *            the endColor_neg to set
	 */
	public void setEndColor_neg(Color endColor_neg) {
		this.endColor_neg = endColor_neg;
	}

	/**
	 * @param levelSynchronized
	 *            the levelSynchronized to set
	 */
	public void setLevelSynchronized(boolean levelSynchronized) {
		this.levelSynchronized = levelSynchronized;
	}

	/**
	 * @param dimensionOrder
	 *            the dimensionOrder to set
	 */
	public void setDimensionOrder(int[] dimensionOrder) {
		// Stores the caller's array, not a copy, so later changes to it show up here. With fewer
		// than four elements, the one-based accessors throw for the missing dimensions.
		this.dimensionOrder = dimensionOrder;
	}

	/**
	 * set the dimensional order of one spectrum 1 - X, 2 - Y, 3 - Z, 4 - A
	 * 
	 * @param dim1
	 *            FID of X
	 * @param dim2
	 *            FID of Y
	 * @param dim3
	 *            FID of Z
	 * @param dim4
	 *            FID of A
	 */
	public void setDimensionOrder(int dim1, int dim2, int dim3, int dim4) {
		// A new array is built, so an array returned earlier by getDimensionOrder() keeps its old
		// values.
		int[] fid = new int[4];
		fid[0] = dim1;
		fid[1] = dim2;
		fid[2] = dim3;
		fid[3] = dim4;
		this.dimensionOrder = fid;
	}

	/**
	 * set the dimensional order of one spectrum 1 - X, 2 - Y, 3 - Z, 4 - A
	 * 
	 * @param dim
	 *            dimension ID; 1 - X, 2 - Y, 3 - Z, 4 - A
	 * @param fid
	 *            FID that represents the dimension
	 */
	public void setDimensionOrder(int dim, int fid) {
		// A dimension outside 1..4 is ignored with no error.
		if (dim < 1 || dim > 4)
			return;
		this.dimensionOrder[dim - 1] = fid;
	}

	/**
	 * @param cLM_neg
	 *            the cLM_neg to set
	 */
	public void setCLM_neg(float cLM_neg) {
		CLM_neg = cLM_neg;
	}

	/**
	 * get the X middle point of the view
	 * 
	 * @return middlePPMX
	 */
	public double getMiddlePPMX() {
		return middlePPMX;
	}

	/**
	 * get the Y middle point of the view
	 * 
	 * @return middlePPMY
	 */
	public double getMiddlePPMY() {
		return middlePPMY;
	}

	/**
	 * get the xLowppm
	 * 
	 * @return xLowppm
	 */
	public double getXLowppm() {
		return xLowppm;
	}

	/**
	 * get the xUpppm
	 * 
	 * @return xUpppm
	 */
	public double getXUpppm() {
		return xUpppm;
	}

	/**
	 * get the yLowppm
	 * 
	 * @return yLowppm
	 */
	public double getYLowppm() {
		return yLowppm;
	}

	/**
	 * get the yUpppm
	 * 
	 * @return yUpppm
	 */
	public double getYUpppm() {
		return yUpppm;
	}

	/**
	 * get the zppm
	 * 
	 * @return zppm
	 */
	public double getZppm() {
		return zppm;
	}

	/**
	 * get the appm
	 * 
	 * @return appm
	 */
	public double getAppm() {
		return appm;
	}

	/**
	 * get the spectrum width
	 * 
	 * @return spectrumWidth
	 */
	public int getSpectrumWidth() {
		return spectrumWidth;
	}

	/**
	 * get the spectrum height
	 * 
	 * @return spectrumHeight
	 */
	public int getSpectrumHeight() {
		return spectrumHeight;
	}

	/**
	 * get the image location X
	 * 
	 * @return imageLocationX
	 */
	public int getImageLocationX() {
		return imageLocationX;
	}

	/**
	 * get the image location Y
	 * 
	 * @return imageLocationY
	 */
	public int getImageLocationY() {
		return imageLocationY;
	}

	/**
	 * get the showPositive flag
	 * 
	 * @return showPositive
	 */
	public boolean isShowPositive() {
		return showPositive;
	}

	/**
	 * get the levelnum_pos
	 * 
	 * @return levelnum_pos
	 */
	public int getLevelnum_pos() {
		return levelnum_pos;
	}

	/**
	 * get the level_pos
	 * 
	 * @return level_pos
	 */
	public float getLevel_pos() {
		return level_pos;
	}

	/**
	 * get the startColor_pos
	 * 
	 * @return startColor_pos
	 */
	public Color getStartColor_pos() {
		return startColor_pos;
	}

	/**
	 * get the endColor_pos
	 * 
	 * @return endColor_pos
	 */
	public Color getEndColor_pos() {
		return endColor_pos;
	}

	/**
	 * get the levelSynchronized flag
	 * 
	 * @return levelSynchronized
	 */
	public boolean isLevelSynchronized() {
		return levelSynchronized;
	}

	/**
	 * get the CLM_pos
	 * 
	 * @return CLM_pos
	 */
	public float getCLM_pos() {
		return CLM_pos;
	}

	/**
	 * get the showNegative flag
	 * 
	 * @return showNegative
	 */
	public boolean isShowNegative() {
		return showNegative;
	}

	/**
	 * get the levelnum_neg
	 * 
	 * @return levelnum_neg
	 */
	public int getLevelnum_neg() {
		return levelnum_neg;
	}

	/**
	 * get the level_neg
	 * 
	 * @return level_neg
	 */
	public float getLevel_neg() {
		return level_neg;
	}

	/**
	 * get the startColor_neg
	 * 
	 * @return startColor_neg
	 */
	public Color getStartColor_neg() {
		return startColor_neg;
	}

	/**
	 * get the endColor_neg
	 * 
	 * @return endColor_neg
	 */
	public Color getEndColor_neg() {
		return endColor_neg;
	}

	/**
	 * get the full list of the order of view dimensions
	 * 
	 * @return dimensionOrder
	 */
	public int[] getDimensionOrder() {
		// Returns the internal array, so writing to it changes this object.
		return dimensionOrder;
	}

	public int getDimensionOrder(int n) {
		// An out-of-range n returns 0 instead of throwing, which cannot be told apart from a
		// stored 0.
		if (n < 1 || n > 4)
			return 0;
		return dimensionOrder[n - 1];
	}

	/**
	 * get the CLM_neg
	 * 
	 * @return CLM_neg
	 */
	public float getCLM_neg() {
		return CLM_neg;
	}

}

/*
 * Holds reference NMR chemical-shift statistics for one amino-acid type: one H-N pair kept in
 * plain fields, plus an ordered list of H-C items, each with atom names, mean, standard deviation
 * and an enable flag. The index-based accessors reach into that list and throw OutOfRangeException
 * for an index at or past its size, so an item must be appended with incrSize before it is filled.
 * assignAA rebuilds the whole record from built-in tables for a standardized type code. toString
 * writes a tagged text block that assign reads back one line at a time. clone, readFromFile and
 * writeToFile all go through this same pair, so the line format they share must stay in step.
 */
package com.ralvolin.utli.HC_map;

import com.ralvolin.exception.OutOfRangeException;
import com.ralvolin.utli.AminoAcid;
import com.ralvolin.utli.TextFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * 此类用来描述氨基酸与化学位移的对应。
 * <pre>
 * 一个ChemicalShiftArray描述一类氨基酸跟其自身一些化学位移的联系。
 * 每个ChemicalShiftArray包含：
 *   1. ID编号 ID
 *   2. 此ChemicalShiftArray对应的氨基酸类型 AA_Type。如果AA_Type==NONE，表示这个CSA是没有用的。
 *   3. h位移数组 HN_Atom HN_Aver HN_SdDev，N位移数组 N_Atom N_Aver N_SdDev，是否使用HN位移 HNEnable。
 *   4. H-C关系列表 Items，每一项包含H、C的原子名称、化学位移平均值、标准方差以及是否使用。
 * </pre>
 */
public class ChemicalShiftArray {
	//基础
    private double ID=-1;    private String AA_Type="NONE";
    //h c    h n
    ArrayList<ChemicalShiftItem> Items= new ArrayList<ChemicalShiftItem>();
    /**
     * H side of the H-N pair: the atom name defaults to "H", and its mean and deviation hold -999
     * until a setter, assign or assignAA writes them; toString prints that default as -999.000.
     */
    private String HN_Atom= new String("H");      private double HN_Aver=-999;      private double HN_SdDev=-999;
    /**
     * The N side mirrors the H side: name "N" and statistics of -999 until set. Only assignAA for
     * a known type, or an <HN> line passed to assign, fills all six values at once.
     */
    private String N_Atom = new String("N");      private double N_Aver =-999;      private double N_SdDev =-999;    
    /**
     * Starts false, so a fresh object writes DISABLE on its <HN> line; assignAA turns it on for
     * every type it knows except PRO.
     */
    private boolean HNEnable=false;
    /**
     * 设置H-N关系中的H的原子名称
     * @param HN_Atom H-N关系中的H的原子名称。
     */
    public void setHN_Atom(String HN_Atom) {
    	this.HN_Atom=HN_Atom;
    }
    /**
     * 获取H-N关系中的H的原子名称。
     * @return H-N关系中的H的原子名称。
     */
    public String getHN_Atom() {
    	return this.HN_Atom;
    }
    /**
     * 设置H-N关系中的N的原子名称
     * @param N_Atom H-N关系中的N的原子名称。
     */
    public void setN_Atom(String N_Atom) {
    	this.N_Atom=N_Atom;
    }
    /**
     * 获取H-N关系中的N的原子名称。
     * @return H-N关系中的N的原子名称。
     */
    public String getN_Atom() {
    	return this.N_Atom;
    }
    /**
     * 设置H-N关系中的H的NMR化学位移平均值
     * @param HN_Aver H-N关系中的H的NMR化学位移平均值。
     */
    public void setHN_Aver(double HN_Aver) {
    	this.HN_Aver=HN_Aver;
    }
    /**
     * 获取H-N关系中的H的NMR化学位移平均值
     * @return H-N关系中的H的NMR化学位移平均值。
     */
    public double getHN_Aver() {
    	return this.HN_Aver;
    }
    /**
     * 设置H-N关系中的H的NMR化学位移标准方差
     * @param HN_SdDev H-N关系中的H的NMR化学位移标准方差。
     */
    public void setHN_SdDev(double HN_SdDev) {
    	this.HN_SdDev=HN_SdDev;
    }
    /**
     * 获取H-N关系中的H的NMR化学位移标准方差。
     * @return H-N关系中的H的NMR化学位移标准方差。
     */
    public double getHN_SdDev() {
    	return this.HN_SdDev;
    }
    /**
     * 设置H-N关系中的N的NMR化学位移平均值
     * @param N_Aver H-N关系中的N的NMR化学位移平均值。
     */
    public void setN_Aver(double N_Aver) {
    	this.N_Aver=N_Aver;
    }
    /**
     * 获取H-N关系中的N的NMR化学位移平均值
     * @return H-N关系中的N的NMR化学位移平均值。
     */
    public double getN_Aver() {
    	return this.N_Aver;
    }
    /**
     * 设置H-N关系中的N的NMR化学位移标准方差
     * @param N_SdDev H-N关系中的N的NMR化学位移标准方差。
     */
    public void setN_SdDev(double N_SdDev) {
    	this.N_SdDev=N_SdDev;
    }
    /**
     * 获取H-N关系中的N的NMR化学位移标准方差。
     * @return H-N关系中的N的NMR化学位移标准方差。
     */
    public double getN_SdDev() {
    	return this.N_SdDev;
    }
    /**
     * 设置是否使用H-N关系。
     * @param Enable 是否使用H-N关系。
     */
    public void setHNEnable(boolean Enable) {
    	this.HNEnable=Enable;
    }
    /**
     * 获取是否使用H-N关系。
     * @return 是否使用H-N关系。
     */
    public boolean getHNEnable() {
    	return this.HNEnable;
    }
    /**
     * 设置AA类型 (大写3个字母)
     * @param AA_Type AA类型 (大写3个字母)
     */
    public void setAA_Type(String AA_Type) {
    	// No check or case change is applied here; assignAA passes upper-case codes, while assign
    	// passes whatever token follows the <AA> tag.
    	this.AA_Type=AA_Type;
    }
    /**
     * 获取AA类型 (大写3个字母)
     * @return AA类型 (大写3个字母)
     */
    public String getAA_Type() {
    	return this.AA_Type;
    }
    /**
     * 获取H-C关系的位移个数。
     * @return H-C关系的位移个数。
     */
    public int getSize() {
    	// Counts only H-C items, because the H-N pair lives in fields, so a fresh object reports
    	// 0.
    	return this.Items.size();
    }
    /**
     * 增加一个H-C关系 <br>
     * 当指定位置的 h位移 c位移.getEnable == true 时，此H-C关系是被受激活的，此CSA描述的是此H-C关系与自身化学位移的关系。<br>
     */
    public void incrSize() {
    	// Appends at the end, so after the call the new item's index is getSize()-1; every
    	// index-based setter below rejects that index until this has run, which is why assignAA
    	// calls it before each block of set calls. No name or value is set here, so the item holds
    	// whatever ChemicalShiftItem starts with.
    	this.Items.add(new ChemicalShiftItem());
    }
    /**
     * 设置第i号（i=0, 1, 2, 3, ... , getSize()-1）H-C关系中H的原子名称
     * @param i 第i号。
     * @param HAtom H-C关系中H的原子名称
     * @throws OutOfRangeException i超出范围
     */
    public void setH_Atom(int i,String HAtom)   throws OutOfRangeException {
    	// Only the upper bound is tested: with 2 items, i=2 throws OutOfRangeException with the
    	// message ' "2" is bigger than Size(2).', while a negative i passes this test and reaches
    	// ArrayList.get, which throws IndexOutOfBoundsException. The same check opens every
    	// index-based accessor below.
    	if(i>=this.Items.size()) throw new OutOfRangeException(" \"" + i + "\" is bigger than Size(" + this.Items.size() + ").");
    	this.Items.get(i).setH_Atom(HAtom);
    }
    /**
     * 获取第i号（i=0, 1, 2, 3, ... , getSize()-1）H-C关系中H的原子名称
     * @param i 第i号。
     * @return 第i号H-C关系中H的原子名称
     * @throws OutOfRangeException i超出范围
     */
    public String getH_Atom(int i) throws OutOfRangeException{
    	if(i>=this.Items.size()) throw new OutOfRangeException(" \"" + i + "\" is bigger than Size(" + this.Items.size() + ").");
    	return this.Items.get(i).getH_Atom();
    }
    /**
     * 设置第i号（i=0, 1, 2, 3, ... , getSize()-1）H-C关系中的H的NMR化学位移平均值
     * @param i 第i号。
     * @param H_Aver H-C关系中的H的NMR化学位移平均值。
     * @throws OutOfRangeException i超出范围
     */
    public void setH_Aver(int i,double H_Aver) 	throws OutOfRangeException{
    	if(i>=this.Items.size()) throw new OutOfRangeException(" \"" + i + "\" is bigger than Size(" + this.Items.size() + ").");
    	this.Items.get(i).setH_Aver(H_Aver);
    }
    /**
     * 获取第i号（i=0, 1, 2, 3, ... , getSize()-1）H-C关系中的H的NMR化学位移平均值
     * @param i 第i号。
     * @return 第i号H-C关系中的H的NMR化学位移平均值
     * @throws OutOfRangeException i超出范围
     */
    public double getH_Aver(int i) throws OutOfRangeException{
    	if(i>=this.Items.size()) throw new OutOfRangeException(" \"" + i + "\" is bigger than Size(" + this.Items.size() + ").");
    	return this.Items.get(i).getH_Aver();
    }
    /**
     * 设置第i号（i=0, 1, 2, 3, ... , getSize()-1）H-C关系中的H的NMR化学位移标准方差
     * @param i 第i号。
     * @param H_SdDev H-C关系中的H的NMR化学位移标准方差
     * @throws OutOfRangeException i超出范围
     */
    public void setH_SdDev(int i,double H_SdDev) throws OutOfRangeException{
    	if(i>=this.Items.size()) throw new OutOfRangeException(" \"" + i + "\" is bigger than Size(" + this.Items.size() + ").");
    	this.Items.get(i).setH_SdDev(H_SdDev);
    }
    /**
     * 获取第i号（i=0, 1, 2, 3, ... , getSize()-1）H-C关系中的H的NMR化学位移标准方差
     * @param i 第i号。
     * @return 第i号H-C关系中的H的NMR化学位移标准方差
     * @throws OutOfRangeException i超出范围
     */
    public double getH_SdDev(int i) throws OutOfRangeException{
    	if(i>=this.Items.size()) throw new OutOfRangeException(" \"" + i + "\" is bigger than Size(" + this.Items.size() + ").");
    	return this.Items.get(i).getH_SdDev();
    }
    /**
     * 设置第i号（i=0, 1, 2, 3, ... , getSize()-1）H-C关系中c的原子名称
     * @param i 第i号。
     * @param CAtom H-C关系中c的原子名称
     * @throws OutOfRangeException i超出范围
     */
    public void setC_Atom(int i,String CAtom) throws OutOfRangeException{
    	if(i>=this.Items.size()) throw new OutOfRangeException(" \"" + i + "\" is bigger than Size(" + this.Items.size() + ").");
    	// The carbon name is stored per item, so two hydrogens on one carbon need two items that
    	// each repeat the carbon's name and statistics, as assignAA does for HB2 and HB3 on CB.
    	this.Items.get(i).setC_Atom(CAtom);
    }
    /**
     * 获取第i号（i=0, 1, 2, 3, ... , getSize()-1）H-C关系中c的原子名称
     * @param i 第i号。
     * @return 第i号H-C关系中c的原子名称
     * @throws OutOfRangeException i超出范围
     */
    public String getC_Atom(int i) throws OutOfRangeException{
    	if(i>=this.Items.size()) throw new OutOfRangeException(" \"" + i + "\" is bigger than Size(" + this.Items.size() + ").");
    	return this.Items.get(i).getC_Atom();
    }
    /**
     * 设置第i号H-C关系中的c的NMR化学位移平均值。
     * @param i 第i号（i=0, 1, 2, 3, ... , getSize()-1）。
     * @param C_Aver H-C关系中的C的NMR化学位移平均值。
     * @throws OutOfRangeException i超出范围
     */
    public void setC_Aver(int i, double C_Aver) throws OutOfRangeException{
    	if(i>=this.Items.size()) throw new OutOfRangeException(" \"" + i + "\" is bigger than Size(" + this.Items.size() + ").");
    	this.Items.get(i).setC_Aver(C_Aver);
    }
    /**
     * 获取第i号H-C关系中的C的NMR化学位移平均值。
     * @param i 第i号（i=0, 1, 2, 3, ... , getSize()-1）。
     * @return H-C关系中的C的NMR化学位移平均值。
     * @throws OutOfRangeException i超出范围
     */
    public double getC_Aver(int i) throws OutOfRangeException{
    	if(i>=this.Items.size()) throw new OutOfRangeException(" \"" + i + "\" is bigger than Size(" + this.Items.size() + ").");
    	return this.Items.get(i).getC_Aver();
    }
    /**
     * 设置第i号H-C关系中的C的NMR化学位移标准方差。
     * @param i 第i号（i=0, 1, 2, 3, ... , getSize()-1）。
     * @param C_SdDev H-C关系中的C的NMR化学位移标准方差。
     * @throws OutOfRangeException i超出范围
     */
    public void setC_SdDev(int i, double C_SdDev) throws OutOfRangeException{
    	if(i>=this.Items.size()) throw new OutOfRangeException(" \"" + i + "\" is bigger than Size(" + this.Items.size() + ").");
    	this.Items.get(i).setC_SdDev(C_SdDev);
    }
    /**
     * 获取第i号H-C关系中的C的NMR化学位移标准方差。
     * @param i 第i号（i=0, 1, 2, 3, ... , getSize()-1）。
     * @return H-C关系中的C的NMR化学位移标准方差。
     * @throws OutOfRangeException i超出范围
     */
    public double getC_SdDev(int i) throws OutOfRangeException{
    	if(i>=this.Items.size()) throw new OutOfRangeException(" \"" + i + "\" is bigger than Size(" + this.Items.size() + ").");
    	return this.Items.get(i).getC_SdDev();
    }
    @Override
    public ChemicalShiftArray clone() {
    	// Copies by writing this object out as tagged text and parsing it back, so the copy gets
    	// its own new ChemicalShiftItem objects from assign instead of sharing this object's list.
    	ChemicalShiftArray csa=new ChemicalShiftArray();
    	String str=this.toString();
    	// Every shift value passes through the %9.3f format, so the copy holds numbers rounded to
    	// three decimals: an H mean of 1.23456 comes back as 1.235. The ID is written by plain
    	// double concatenation and keeps its exact value.
    	String[] lines=str.split("\n");
    	for (int i=0;i<lines.length;i++) {
    		// assign ignores the <CSA BEGIN> and <END> lines because neither first token is a
    		// known tag, and it appends <HC> lines in order, so item indices in the copy match the
    		// source only because the new object starts with an empty list.
    		csa.assign(lines[i]);
    	}
    	// The copy also carries the ID, the AA type and the H-N enable flag, since toString writes
    	// all three.
    	return csa;
    }
    @Override
    public String toString() {
    	String out= new String("");
    	// The loop indices stay below Items.size(), so the range checks in the index getters do
    	// not fire here; if anything inside does throw, output skips to the <END> line and keeps
    	// the lines already built.
    	try {
    		out+="<CSA BEGIN>\n";
    		out+="<ID> "+this.getID()+"\n";
    		out+="<AA> "+this.getAA_Type()+"\n";
    		// en is reused for the <HN> line and reset before every <HC> line, so one enabled item
    		// does not pass its label to the next.
    		String en=new String("DISABLE");
    		if (this.getHNEnable()) en = "ENABLE";
    		// Locale.ROOT fixes '.' as the decimal separator, which Double.parseDouble in assign
    		// needs; under a locale that uses ',' the numbers could not be read back. The widths
    		// are minimums only, so a longer atom name such as HG12 widens its column, and because
    		// assign splits on runs of whitespace the padding never affects parsing.
    		out+=String.format(Locale.ROOT, "<HN> %8s %3s %9.3f %9.3f %7s %9.3f %9.3f\n", en
					,this.getHN_Atom()
					,this.getHN_Aver()
					,this.getHN_SdDev()
					,this.getN_Atom()
					,this.getN_Aver()
					,this.getN_SdDev()
			);
    		// Items are written in list order, so the order built by assignAA is the order in the
    		// text and in any object read back from it.
    		for (int i=0; i<this.Items.size(); i++) {
    			en=new String("DISABLE");
        		if (this.getEnable(i)) en = "ENABLE";
    			// For ALA item 0 this gives the tokens <HC>, ENABLE, HA, 4.260, 0.440, CA, 53.170,
    			// 2.010, in that order, which are exactly positions 0 to 7 that assign reads.
    			out+=String.format(Locale.ROOT, "<HC> %8s %3s %9.3f %9.3f %7s %9.3f %9.3f\n", en
    					,this.getH_Atom(i)
    					,this.getH_Aver(i)
    					,this.getH_SdDev(i)
    					,this.getC_Atom(i)
    					,this.getC_Aver(i)
    					,this.getC_SdDev(i)
    			);
    		}
    	} catch (Exception e) {
    	}
    	// <END> is appended in every case, and readFromFile uses it to close the block and add the
    	// object to its result list.
    	out+="<END>\n";
    	return out;
    }
    /**
     * Parses one line of the tagged text and updates this object, with the first
     * whitespace-separated token choosing the action: <ID>, <AA> and <HN> overwrite fields, <HC>
     * appends a new item, and any other line, including <CSA BEGIN>, <END> or a bare number, is
     * skipped without error. The line is split again for each field read, always with the same
     * pattern, so every read sees the same tokens.
     */
    public void assign(String str) {
    	// A line with leading whitespace splits into an empty first token and matches no tag,
    	// which is why readFromFile trims each line before calling this.
    	if (str.split("[ \t\f\r\n]+")[0].equals("<ID>")) {
    		// A non-numeric ID throws NumberFormatException, and a line holding only the tag
    		// throws ArrayIndexOutOfBoundsException; neither is caught here.
    		Double id=Double.parseDouble(str.split("[ \t\f\r\n]+")[1]);
    		this.setID(id);
    	} else if (str.split("[ \t\f\r\n]+")[0].equals("<AA>")){
    		String aa=str.split("[ \t\f\r\n]+")[1];
    		this.setAA_Type(aa);
    	} else if (str.split("[ \t\f\r\n]+")[0].equals("<HN>")){
    		// Only the exact token ENABLE turns the pair on; DISABLE, lower-case enable or any
    		// other word turns it off.
    		String en=str.split("[ \t\f\r\n]+")[1];
    		if (en.equals("ENABLE")) this.setHNEnable(true);
    		else this.setHNEnable(false);
    		// Fields are taken by position from 2 to 7, so an atom name containing whitespace
    		// would shift every later token by one and put a name where a number is parsed.
    		this.setHN_Atom(str.split("[ \t\f\r\n]+")[2]);
    		this.setHN_Aver(Double.parseDouble(str.split("[ \t\f\r\n]+")[3]));
    		this.setHN_SdDev(Double.parseDouble(str.split("[ \t\f\r\n]+")[4]));
    		this.setN_Atom(str.split("[ \t\f\r\n]+")[5]);
    		this.setN_Aver(Double.parseDouble(str.split("[ \t\f\r\n]+")[6]));
    		this.setN_SdDev(Double.parseDouble(str.split("[ \t\f\r\n]+")[7]));
    	} else if (str.split("[ \t\f\r\n]+")[0].equals("<HC>")){
    		// Each <HC> line creates and appends a new item and never updates an existing one, so
    		// reading the same line twice yields two items; clone depends on starting from a
    		// fresh, empty object.
    		ChemicalShiftItem ch=new ChemicalShiftItem();
    		String en=str.split("[ \t\f\r\n]+")[1];
    		if (en.equals("ENABLE")) ch.setEnable(true);
    		else ch.setEnable(false);
    		ch.setH_Atom(str.split("[ \t\f\r\n]+")[2]);
    		ch.setH_Aver(Double.parseDouble(str.split("[ \t\f\r\n]+")[3]));
    		ch.setH_SdDev(Double.parseDouble(str.split("[ \t\f\r\n]+")[4]));
    		ch.setC_Atom(str.split("[ \t\f\r\n]+")[5]);
    		ch.setC_Aver(Double.parseDouble(str.split("[ \t\f\r\n]+")[6]));
    		ch.setC_SdDev(Double.parseDouble(str.split("[ \t\f\r\n]+")[7]));
    		// The item is added only after all seven fields have been parsed, so a bad number
    		// leaves Items unchanged. A failing <HN> line, by contrast, may already have updated
    		// the HN fields set before the failure.
    		this.Items.add(ch);
    	}
    }
    /**
     * Manual check: builds an ALA record with one H-C item and shows its toString text in a
     * dialog; any exception prints its stack trace and ends the process with status 1.
     */
    public static void main(String args[]) {
    	//测试代码。
    	ChemicalShiftArray csa=new ChemicalShiftArray();
    	csa.setAA_Type("ALA");
    	try {
    		// incrSize must come first; otherwise setH_Atom(0, ...) finds size 0 and throws
    		// OutOfRangeException.
    		csa.incrSize();
    		csa.setH_Atom(0, "HA");
    		csa.setH_Aver(0, 1.1);
    		csa.setH_SdDev(0, 2.2);
    		csa.setC_Atom(0,"CA");
    		csa.setC_Aver(0, 3.3);
    		csa.setC_SdDev(0, 4.4);
    		JOptionPane.showMessageDialog(null,csa.toString(), "CHECK", JOptionPane.INFORMATION_MESSAGE);
    	} catch (Exception e) {
    		e.printStackTrace();
    		System.exit(1);
    	}
    }
	/**
	 * An index at or past the size is ignored without error, unlike the set accessors, which
	 * throw; a negative index still reaches ArrayList.get and throws there.
	 */
	public void enable(int i) {
		if (i<this.Items.size()) this.Items.get(i).setEnable(true);
	}
	public void disable(int i) {
		if (i<this.Items.size()) this.Items.get(i).setEnable(false);
	}
	/**
	 * Returns false for any index at or past the size, so a caller cannot tell a missing item from
	 * a disabled one; toString calls it only with valid indices.
	 */
	public boolean getEnable(int i) {
		if (i>=this.Items.size()) return false;
		else return this.Items.get(i).isEnable();
	}
    /**
     * Replaces this object's contents with built-in reference statistics for one amino-acid type.
     * The input goes through AminoAcid.standardize and the result is compared with three-letter
     * upper-case codes. Each branch sets AA_Type, the H-N pair and HNEnable, then appends H-C
     * items in a fixed order; the ID is never touched.
     */
    public void assignAA(String AAtype) throws Exception {
    	String AA=AminoAcid.standardize(AAtype);
    	// Items is cleared before the type is checked, so a call that throws for an illegal type
    	// still leaves the object with no H-C items, while AA_Type, the H-N fields and the ID keep
    	// their old values. A standardized code that matches no branch has the same effect without
    	// throwing.
    	this.Items.clear();
    	// n is the index of the item being filled: each block calls incrSize first, which makes
    	// index n valid, and ends with n++, so n always equals getSize() between blocks.
    	int n=0;
    	
		// The illegal-type check compares against the value "none", and the thrown message carries
		// the caller's original text, not the standardized one.
		if (AA.equals("none")) throw new Exception("Illegal Amino Acid type : "+AAtype);
    	else if (AA.equals("ALA")) {
    		// ALA gets two items, HA on CA and HB on CB, both enabled, with HNEnable on, so
    		// getSize() is 2 after this branch.
    		this.setAA_Type("ALA");
    		this.setHN_Atom("H"); this.setHN_Aver(8.18); this.setHN_SdDev(0.61);
    		this.setN_Atom("N");  this.setN_Aver(123.14);this.setN_SdDev(3.65);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.26);
    		this.setH_SdDev(n, 0.44);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 53.17);
    		this.setC_SdDev(n, 2.01);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB");
    		this.setH_Aver(n, 1.36);
    		this.setH_SdDev(n, 0.25);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 18.94);
    		this.setC_SdDev(n, 1.85);
    		this.enable(n);
    		n++;
    	} else if (AA.equals("ARG")) {
    		// Each hydrogen of a CH2 group gets its own item: HB2 and HB3 both point at CB with
    		// the same carbon mean 30.63 and deviation 1.84, and the same holds for CG and CD,
    		// giving seven items in all.
    		this.setAA_Type("ARG");
    		this.setHN_Atom("H"); this.setHN_Aver(8.24); this.setHN_SdDev(0.61);
    		this.setN_Atom("N");  this.setN_Aver(120.76);this.setN_SdDev(3.81);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.29);
    		this.setH_SdDev(n, 0.45);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 56.83);
    		this.setC_SdDev(n, 2.37);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 1.80);
    		this.setH_SdDev(n, 0.27);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 30.63);
    		this.setC_SdDev(n, 1.84);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 1.78);
    		this.setH_SdDev(n, 0.28);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 30.63);
    		this.setC_SdDev(n, 1.84);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG2");
    		this.setH_Aver(n, 1.58);
    		this.setH_SdDev(n, 0.27);
    		this.setC_Atom(n, "CG");
    		this.setC_Aver(n, 27.23);
    		this.setC_SdDev(n, 1.32);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG3");
    		this.setH_Aver(n, 1.56);
    		this.setH_SdDev(n, 0.28);
    		this.setC_Atom(n, "CG");
    		this.setC_Aver(n, 27.23);
    		this.setC_SdDev(n, 1.32);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD2");
    		this.setH_Aver(n, 3.12);
    		this.setH_SdDev(n, 0.24);
    		this.setC_Atom(n, "CD");
    		this.setC_Aver(n, 43.14);
    		this.setC_SdDev(n, 0.99);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD3");
    		this.setH_Aver(n, 3.11);
    		this.setH_SdDev(n, 0.25);
    		this.setC_Atom(n, "CD");
    		this.setC_Aver(n, 43.14);
    		this.setC_SdDev(n, 0.99);
    		this.enable(n);
    		n++;
    	} else if (AA.equals("ASP")) {
    		// ASP has three items, HA on CA and then the HB2/HB3 pair sharing CB's statistics.
    		this.setAA_Type("ASP");
    		this.setHN_Atom("H"); this.setHN_Aver(8.32); this.setHN_SdDev(0.57);
    		this.setN_Atom("N");  this.setN_Aver(120.71);this.setN_SdDev(3.99);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.60);
    		this.setH_SdDev(n, 0.31);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 54.62);
    		this.setC_SdDev(n, 2.09);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 2.73);
    		this.setH_SdDev(n, 0.27);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 40.81);
    		this.setC_SdDev(n, 1.69);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 2.68);
    		this.setH_SdDev(n, 0.28);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 40.81);
    		this.setC_SdDev(n, 1.69);
    		this.enable(n);
    		n++;
    	} else if (AA.equals("ASN")) {
    		this.setAA_Type("ASN");
    		this.setHN_Atom("H"); this.setHN_Aver(8.35); this.setHN_SdDev(0.64);
    		this.setN_Atom("N");  this.setN_Aver(119.01);this.setN_SdDev(4.14);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.68);
    		this.setH_SdDev(n, 0.36);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 53.49);
    		this.setC_SdDev(n, 1.95);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 2.81);
    		this.setH_SdDev(n, 0.32);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 38.63);
    		this.setC_SdDev(n, 1.75);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 2.77);
    		this.setH_SdDev(n, 0.34);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 38.63);
    		this.setC_SdDev(n, 1.75);
    		this.enable(n);
    		n++;
    	} else if (AA.equals("CYS")) {
    		this.setAA_Type("CYS");
    		this.setHN_Atom("H"); this.setHN_Aver(8.41); this.setHN_SdDev(0.66);
    		this.setN_Atom("N");  this.setN_Aver(120.16);this.setN_SdDev(4.65);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.69);
    		this.setH_SdDev(n, 0.56);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 57.79);
    		this.setC_SdDev(n, 3.41);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 2.96);
    		this.setH_SdDev(n, 0.45);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 33.70);
    		this.setC_SdDev(n, 6.58);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 2.91);
    		this.setH_SdDev(n, 0.48);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 33.70);
    		this.setC_SdDev(n, 6.58);
    		this.enable(n);
    		n++;
    	} else if (AA.equals("GLU")) {
    		this.setAA_Type("GLU");
    		this.setHN_Atom("H"); this.setHN_Aver(8.34); this.setHN_SdDev(0.61);
    		this.setN_Atom("N");  this.setN_Aver(120.69);this.setN_SdDev(3.62);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.25);
    		this.setH_SdDev(n, 0.41);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 57.39);
    		this.setC_SdDev(n, 2.14);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 2.03);
    		this.setH_SdDev(n, 0.21);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 29.97);
    		this.setC_SdDev(n, 1.76);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 2.02);
    		this.setH_SdDev(n, 0.22);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 29.97);
    		this.setC_SdDev(n, 1.76);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG2");
    		this.setH_Aver(n, 2.29);
    		this.setH_SdDev(n, 0.22);
    		this.setC_Atom(n, "CG");
    		this.setC_Aver(n, 36.02);
    		this.setC_SdDev(n, 1.35);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG3");
    		this.setH_Aver(n, 2.28);
    		this.setH_SdDev(n, 0.22);
    		this.setC_Atom(n, "CG");
    		this.setC_Aver(n, 36.02);
    		this.setC_SdDev(n, 1.35);
    		this.enable(n);
    		n++;
    	} else if (AA.equals("GLN")) {
    		this.setAA_Type("GLN");
    		this.setHN_Atom("H"); this.setHN_Aver(8.21); this.setHN_SdDev(0.59);
    		this.setN_Atom("N");  this.setN_Aver(119.84);this.setN_SdDev(3.75);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.27);
    		this.setH_SdDev(n, 0.43);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 56.57);
    		this.setC_SdDev(n, 2.16);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 2.04);
    		this.setH_SdDev(n, 0.26);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 29.15);
    		this.setC_SdDev(n, 1.89);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 2.03);
    		this.setH_SdDev(n, 0.28);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 29.15);
    		this.setC_SdDev(n, 1.89);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG2");
    		this.setH_Aver(n, 2.32);
    		this.setH_SdDev(n, 0.28);
    		this.setC_Atom(n, "CG");
    		this.setC_Aver(n, 33.73);
    		this.setC_SdDev(n, 1.20);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG3");
    		this.setH_Aver(n, 2.30);
    		this.setH_SdDev(n, 0.28);
    		this.setC_Atom(n, "CG");
    		this.setC_Aver(n, 33.73);
    		this.setC_SdDev(n, 1.20);
    		this.enable(n);
    		n++;
    	} else if (AA.equals("GLY")) {
    		// GLY has no HB, so its two items are HA2 and HA3, both on CA with identical carbon
    		// values 45.33 and 1.34.
    		this.setAA_Type("GLY");
    		this.setHN_Atom("H"); this.setHN_Aver(8.34); this.setHN_SdDev(0.68);
    		this.setN_Atom("N");  this.setN_Aver(109.74);this.setN_SdDev(4.12);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA2");
    		this.setH_Aver(n, 3.96);
    		this.setH_SdDev(n, 0.38);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 45.33);
    		this.setC_SdDev(n, 1.34);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HA3");
    		this.setH_Aver(n, 3.91);
    		this.setH_SdDev(n, 0.38);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 45.33);
    		this.setC_SdDev(n, 1.34);
    		this.enable(n);
    		n++;
    	} else if (AA.equals("HIS")) {
    		// HIS is the first branch with disabled items: HD2 on CD2 and HE1 on CE1 are filled
    		// like the rest but marked disabled, so getEnable returns false for indices 3 and 4,
    		// while toString still writes them as DISABLE lines.
    		this.setAA_Type("HIS");
    		this.setHN_Atom("H"); this.setHN_Aver(8.25); this.setHN_SdDev(0.69);
    		this.setN_Atom("N");  this.setN_Aver(119.47);this.setN_SdDev(4.19);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.62);
    		this.setH_SdDev(n, 0.46);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 56.45);
    		this.setC_SdDev(n, 2.45);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 3.11);
    		this.setH_SdDev(n, 0.37);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 30.2);
    		this.setC_SdDev(n, 2.15);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 3.07);
    		this.setH_SdDev(n, 0.39);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 30.2);
    		this.setC_SdDev(n, 2.15);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD2");
    		this.setH_Aver(n, 7.07);
    		this.setH_SdDev(n, 0.51);
    		this.setC_Atom(n, "CD2");
    		this.setC_Aver(n, 119.78);
    		this.setC_SdDev(n, 2.83);
    		this.disable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HE1");
    		this.setH_Aver(n, 8.01);
    		this.setH_SdDev(n, 0.56);
    		this.setC_Atom(n, "CE1");
    		this.setC_Aver(n, 136.98);
    		this.setC_SdDev(n, 2.63);
    		this.disable(n);
    		n++;
    	} else if (AA.equals("ILE")) {
    		// Callers index items by position, and the order is fixed per type: for ILE, index 2
    		// is HG12 on CG1 and index 4 is HG2 on CG2.
    		this.setAA_Type("ILE");
    		this.setHN_Atom("H"); this.setHN_Aver(8.28); this.setHN_SdDev(0.70);
    		this.setN_Atom("N");  this.setN_Aver(121.44);this.setN_SdDev(4.40);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.18);
    		this.setH_SdDev(n, 0.56);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 61.57);
    		this.setC_SdDev(n, 2.75);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB");
    		this.setH_Aver(n, 1.8);
    		this.setH_SdDev(n, 0.29);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 38.57);
    		this.setC_SdDev(n, 2.08);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG12");
    		this.setH_Aver(n, 1.28);
    		this.setH_SdDev(n, 0.4);
    		this.setC_Atom(n, "CG1");
    		this.setC_Aver(n, 27.63);
    		this.setC_SdDev(n, 1.95);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG13");
    		this.setH_Aver(n, 1.22);
    		this.setH_SdDev(n, 0.41);
    		this.setC_Atom(n, "CG1");
    		this.setC_Aver(n, 27.63);
    		this.setC_SdDev(n, 1.95);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG2");
    		this.setH_Aver(n, 0.79);
    		this.setH_SdDev(n, 0.27);
    		this.setC_Atom(n, "CG2");
    		this.setC_Aver(n, 17.51);
    		this.setC_SdDev(n, 1.54);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD1");
    		this.setH_Aver(n, 0.69);
    		this.setH_SdDev(n, 0.30);
    		this.setC_Atom(n, "CD1");
    		this.setC_Aver(n, 13.43);
    		this.setC_SdDev(n, 1.78);
    		this.enable(n);
    		n++;
    	} else if (AA.equals("LEU")) {
    		// LEU's HD1 and HD2 sit on different carbons, CD1 and CD2, each with its own carbon
    		// statistics, whereas its HB2/HB3 pair shares CB.
    		this.setAA_Type("LEU");
    		this.setHN_Atom("H"); this.setHN_Aver(8.22); this.setHN_SdDev(0.65);
    		this.setN_Atom("N");  this.setN_Aver(121.8);this.setN_SdDev(3.97);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.31);
    		this.setH_SdDev(n, 0.47);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 55.66);
    		this.setC_SdDev(n, 2.17);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 1.62);
    		this.setH_SdDev(n, 0.35);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 42.24);
    		this.setC_SdDev(n, 1.89);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 1.55);
    		this.setH_SdDev(n, 0.36);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 42.24);
    		this.setC_SdDev(n, 1.89);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG");
    		this.setH_Aver(n, 1.51);
    		this.setH_SdDev(n, 0.34);
    		this.setC_Atom(n, "CG");
    		this.setC_Aver(n, 26.73);
    		this.setC_SdDev(n, 1.29);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD1");
    		this.setH_Aver(n, 0.76);
    		this.setH_SdDev(n, 0.28);
    		this.setC_Atom(n, "CD1");
    		this.setC_Aver(n, 24.57);
    		this.setC_SdDev(n, 1.7);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD2");
    		this.setH_Aver(n, 0.74);
    		this.setH_SdDev(n, 0.29);
    		this.setC_Atom(n, "CD2");
    		this.setC_Aver(n, 24.09);
    		this.setC_SdDev(n, 1.76);
    		this.enable(n);
    		n++;
    	} else if (AA.equals("LYS")) {
    		// LYS has the longest list in this method, nine items from HA to HE3, all of them
    		// enabled.
    		this.setAA_Type("LYS");
    		this.setHN_Atom("H"); this.setHN_Aver(8.19); this.setHN_SdDev(0.62);
    		this.setN_Atom("N");  this.setN_Aver(121.05);this.setN_SdDev(3.88);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.27);
    		this.setH_SdDev(n, 0.44);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 56.94);
    		this.setC_SdDev(n, 2.24);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 1.78);
    		this.setH_SdDev(n, 0.25);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 32.75);
    		this.setC_SdDev(n, 1.84);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 1.76);
    		this.setH_SdDev(n, 0.26);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 32.75);
    		this.setC_SdDev(n, 1.84);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG2");
    		this.setH_Aver(n, 1.38);
    		this.setH_SdDev(n, 0.26);
    		this.setC_Atom(n, "CG");
    		this.setC_Aver(n, 24.88);
    		this.setC_SdDev(n, 1.25);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG3");
    		this.setH_Aver(n, 1.37);
    		this.setH_SdDev(n, 0.27);
    		this.setC_Atom(n, "CG");
    		this.setC_Aver(n, 24.88);
    		this.setC_SdDev(n, 1.25);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD2");
    		this.setH_Aver(n, 1.61);
    		this.setH_SdDev(n, 0.24);
    		this.setC_Atom(n, "CD");
    		this.setC_Aver(n, 28.88);
    		this.setC_SdDev(n, 1.29);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD3");
    		this.setH_Aver(n, 1.6);
    		this.setH_SdDev(n, 0.24);
    		this.setC_Atom(n, "CD");
    		this.setC_Aver(n, 28.88);
    		this.setC_SdDev(n, 1.29);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HE2");
    		this.setH_Aver(n, 2.93);
    		this.setH_SdDev(n, 0.2);
    		this.setC_Atom(n, "CE");
    		this.setC_Aver(n, 41.82);
    		this.setC_SdDev(n, 0.97);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HE3");
    		this.setH_Aver(n, 2.92);
    		this.setH_SdDev(n, 0.21);
    		this.setC_Atom(n, "CE");
    		this.setC_Aver(n, 41.82);
    		this.setC_SdDev(n, 0.97);
    		this.enable(n);
    		n++;
    	} else if (AA.equals("MET")) {
    		// MET's last item, HE on CE at index 5, is added disabled; the other five are enabled.
    		this.setAA_Type("MET");
    		this.setHN_Atom("H"); this.setHN_Aver(8.25); this.setHN_SdDev(0.6);
    		this.setN_Atom("N");  this.setN_Aver(119.98);this.setN_SdDev(3.62);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.39);
    		this.setH_SdDev(n, 0.47);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 56.18);
    		this.setC_SdDev(n, 2.24);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 2.04);
    		this.setH_SdDev(n, 0.33);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 33.0);
    		this.setC_SdDev(n, 2.25);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 2.01);
    		this.setH_SdDev(n, 0.34);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 33.0);
    		this.setC_SdDev(n, 2.25);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG2");
    		this.setH_Aver(n, 2.44);
    		this.setH_SdDev(n, 0.35);
    		this.setC_Atom(n, "CG");
    		this.setC_Aver(n, 32.01);
    		this.setC_SdDev(n, 1.32);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG3");
    		this.setH_Aver(n, 2.41);
    		this.setH_SdDev(n, 0.39);
    		this.setC_Atom(n, "CG");
    		this.setC_Aver(n, 32.01);
    		this.setC_SdDev(n, 1.32);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HE");
    		this.setH_Aver(n, 1.89);
    		this.setH_SdDev(n, 0.52);
    		this.setC_Atom(n, "CE");
    		this.setC_Aver(n, 17.22);
    		this.setC_SdDev(n, 2.42);
    		this.disable(n);
    		n++;
    	} else if (AA.equals("PHE")) {
    		// PHE keeps its first three items enabled and adds five ring items, HD1 through HZ,
    		// disabled, so getSize() is 8 but only indices 0 to 2 report enabled.
    		this.setAA_Type("PHE");
    		this.setHN_Atom("H"); this.setHN_Aver(8.37); this.setHN_SdDev(0.72);
    		this.setN_Atom("N");  this.setN_Aver(120.57);this.setN_SdDev(4.23);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.60);
    		this.setH_SdDev(n, 0.57);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 58.18);
    		this.setC_SdDev(n, 2.66);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 3.00);
    		this.setH_SdDev(n, 0.38);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 39.9);
    		this.setC_SdDev(n, 2.1);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 2.96);
    		this.setH_SdDev(n, 0.38);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 39.9);
    		this.setC_SdDev(n, 2.1);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD1");
    		this.setH_Aver(n, 7.06);
    		this.setH_SdDev(n, 0.32);
    		this.setC_Atom(n, "CD1");
    		this.setC_Aver(n, 131.44);
    		this.setC_SdDev(n, 1.36);
    		this.disable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD2");
    		this.setH_Aver(n, 7.07);
    		this.setH_SdDev(n, 0.32);
    		this.setC_Atom(n, "CD2");
    		this.setC_Aver(n, 131.42);
    		this.setC_SdDev(n, 1.30);
    		this.disable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HE1");
    		this.setH_Aver(n, 7.10);
    		this.setH_SdDev(n, 0.32);
    		this.setC_Atom(n, "CE1");
    		this.setC_Aver(n, 130.57);
    		this.setC_SdDev(n, 1.63);
    		this.disable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HE2");
    		this.setH_Aver(n, 7.10);
    		this.setH_SdDev(n, 0.31);
    		this.setC_Atom(n, "CE2");
    		this.setC_Aver(n, 130.65);
    		this.setC_SdDev(n, 1.27);
    		this.disable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HZ");
    		this.setH_Aver(n, 7.03);
    		this.setH_SdDev(n, 0.42);
    		this.setC_Atom(n, "CZ");
    		this.setC_Aver(n, 129.16);
    		this.setC_SdDev(n, 1.82);
    		this.disable(n);
    		n++;
    	} else if (AA.equals("PRO")) {
    		// PRO is the only branch that turns the H-N pair off: the H mean and deviation are 0
    		// rather than -999 and HNEnable is false, so its <HN> line prints DISABLE with 0.000
    		// values while the N statistics are still filled in.
    		this.setAA_Type("PRO");
    		this.setHN_Atom("H"); this.setHN_Aver(0);    this.setHN_SdDev(0);
    		this.setN_Atom("N");  this.setN_Aver(130.96);this.setN_SdDev(12.03);
    		this.setHNEnable(false);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.39);
    		this.setH_SdDev(n, 0.33);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 63.31);
    		this.setC_SdDev(n, 1.62);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 2.07);
    		this.setH_SdDev(n, 0.36);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 31.79);
    		this.setC_SdDev(n, 1.27);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 2.03);
    		this.setH_SdDev(n, 0.36);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 31.79);
    		this.setC_SdDev(n, 1.27);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG2");
    		this.setH_Aver(n, 1.93);
    		this.setH_SdDev(n, 0.33);
    		this.setC_Atom(n, "CG");
    		this.setC_Aver(n, 27.21);
    		this.setC_SdDev(n, 1.17);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG3");
    		this.setH_Aver(n, 1.91);
    		this.setH_SdDev(n, 0.35);
    		this.setC_Atom(n, "CG");
    		this.setC_Aver(n, 27.21);
    		this.setC_SdDev(n, 1.17);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD2");
    		this.setH_Aver(n, 3.64);
    		this.setH_SdDev(n, 0.36);
    		this.setC_Atom(n, "CD");
    		this.setC_Aver(n, 50.34);
    		this.setC_SdDev(n, 1.10);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD3");
    		this.setH_Aver(n, 3.62);
    		this.setH_SdDev(n, 0.39);
    		this.setC_Atom(n, "CD");
    		this.setC_Aver(n, 50.34);
    		this.setC_SdDev(n, 1.10);
    		this.enable(n);
    		n++;
    	} else if (AA.equals("SER")) {
    		this.setAA_Type("SER");
    		this.setHN_Atom("H"); this.setHN_Aver(8.28); this.setHN_SdDev(0.60);
    		this.setN_Atom("N");  this.setN_Aver(116.24);this.setN_SdDev(3.74);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.49);
    		this.setH_SdDev(n, 0.42);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 58.69);
    		this.setC_SdDev(n, 2.19);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 3.88);
    		this.setH_SdDev(n, 0.27);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 63.76);
    		this.setC_SdDev(n, 1.56);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 3.86);
    		this.setH_SdDev(n, 0.29);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 63.76);
    		this.setC_SdDev(n, 1.56);
    		this.enable(n);
    		n++;
    	} else if (AA.equals("THR")) {
    		// THR has three items: HA on CA, a single HB on CB, and HG2 on CG2.
    		this.setAA_Type("THR");
    		this.setHN_Atom("H"); this.setHN_Aver(8.25); this.setHN_SdDev(0.63);
    		this.setN_Atom("N");  this.setN_Aver(115.46);this.setN_SdDev(4.92);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.46);
    		this.setH_SdDev(n, 0.48);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 62.15);
    		this.setC_SdDev(n, 2.71);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB");
    		this.setH_Aver(n, 4.17);
    		this.setH_SdDev(n, 0.34);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 69.63);
    		this.setC_SdDev(n, 1.82);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG2");
    		this.setH_Aver(n, 1.15);
    		this.setH_SdDev(n, 0.23);
    		this.setC_Atom(n, "CG2");
    		this.setC_Aver(n, 21.47);
    		this.setC_SdDev(n, 1.25);
    		this.enable(n);
    		n++;
    	} else if (AA.equals("TRP")) {
    		// TRP adds three enabled items (HA, HB2, HB3) followed by five disabled ones, HD1,
    		// HE3, HZ2, HZ3 and HH2, each on its own carbon, for eight in all.
    		this.setAA_Type("TRP");
    		this.setHN_Atom("H"); this.setHN_Aver(8.30); this.setHN_SdDev(0.80);
    		this.setN_Atom("N");  this.setN_Aver(121.71);this.setN_SdDev(4.40);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.69);
    		this.setH_SdDev(n, 0.54);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 57.61);
    		this.setC_SdDev(n, 2.63);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 3.20);
    		this.setH_SdDev(n, 0.36);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 30.04);
    		this.setC_SdDev(n, 2.05);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 3.14);
    		this.setH_SdDev(n, 0.37);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 30.04);
    		this.setC_SdDev(n, 2.05);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD1");
    		this.setH_Aver(n, 7.14);
    		this.setH_SdDev(n, 0.36);
    		this.setC_Atom(n, "CD1");
    		this.setC_Aver(n, 126.36);
    		this.setC_SdDev(n, 2.08);
    		this.disable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HE3");
    		this.setH_Aver(n, 7.33);
    		this.setH_SdDev(n, 0.42);
    		this.setC_Atom(n, "CE3");
    		this.setC_Aver(n, 120.6);
    		this.setC_SdDev(n, 2.17);
    		this.disable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HZ2");
    		this.setH_Aver(n, 7.29);
    		this.setH_SdDev(n, 0.34);
    		this.setC_Atom(n, "CZ2");
    		this.setC_Aver(n, 114.12);
    		this.setC_SdDev(n, 1.85);
    		this.disable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HZ3");
    		this.setH_Aver(n, 6.87);
    		this.setH_SdDev(n, 0.43);
    		this.setC_Atom(n, "CZ3");
    		this.setC_Aver(n, 121.45);
    		this.setC_SdDev(n, 1.84);
    		this.disable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HH2");
    		this.setH_Aver(n, 7.00);
    		this.setH_SdDev(n, 0.41);
    		this.setC_Atom(n, "CH2");
    		this.setC_Aver(n, 123.66);
    		this.setC_SdDev(n, 2.11);
    		this.disable(n);
    		n++;
    	} else if (AA.equals("TYR")) {
    		// TYR ends with four disabled items, HD1, HD2, HE1 and HE2, after the three enabled
    		// ones, giving seven in all.
    		this.setAA_Type("TYR");
    		this.setHN_Atom("H"); this.setHN_Aver(8.33); this.setHN_SdDev(0.75);
    		this.setN_Atom("N");  this.setN_Aver(120.71);this.setN_SdDev(4.36);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.62);
    		this.setH_SdDev(n, 0.56);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 58.09);
    		this.setC_SdDev(n, 2.63);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB2");
    		this.setH_Aver(n, 2.91);
    		this.setH_SdDev(n, 0.37);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 39.24);
    		this.setC_SdDev(n, 2.18);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB3");
    		this.setH_Aver(n, 2.87);
    		this.setH_SdDev(n, 0.39);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 39.24);
    		this.setC_SdDev(n, 2.18);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD1");
    		this.setH_Aver(n, 6.94);
    		this.setH_SdDev(n, 0.30);
    		this.setC_Atom(n, "CD1");
    		this.setC_Aver(n, 132.66);
    		this.setC_SdDev(n, 1.29);
    		this.disable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HD2");
    		this.setH_Aver(n, 6.94);
    		this.setH_SdDev(n, 0.31);
    		this.setC_Atom(n, "CD2");
    		this.setC_Aver(n, 132.53);
    		this.setC_SdDev(n, 1.60);
    		this.disable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HE1");
    		this.setH_Aver(n, 6.71);
    		this.setH_SdDev(n, 0.23);
    		this.setC_Atom(n, "CE1");
    		this.setC_Aver(n, 117.86);
    		this.setC_SdDev(n, 1.73);
    		this.disable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HE2");
    		this.setH_Aver(n, 6.71);
    		this.setH_SdDev(n, 0.24);
    		this.setC_Atom(n, "CE2");
    		this.setC_Aver(n, 117.84);
    		this.setC_SdDev(n, 1.55);
    		this.disable(n);
    		n++;
    	} else if (AA.equals("VAL")) {
    		// VAL has four items, all enabled, with HG1 on CG1 and HG2 on CG2 keeping separate
    		// carbon statistics.
    		this.setAA_Type("VAL");
    		this.setHN_Atom("H"); this.setHN_Aver(8.28); this.setHN_SdDev(0.69);
    		this.setN_Atom("N");  this.setN_Aver(121.08);this.setN_SdDev(4.72);
    		this.setHNEnable(true);
    		n=0;
    		this.incrSize();
    		this.setH_Atom(n, "HA");
    		this.setH_Aver(n, 4.17);
    		this.setH_SdDev(n, 0.58);
    		this.setC_Atom(n, "CA");
    		this.setC_Aver(n, 62.45);
    		this.setC_SdDev(n, 2.94);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HB");
    		this.setH_Aver(n, 1.99);
    		this.setH_SdDev(n, 0.32);
    		this.setC_Atom(n, "CB");
    		this.setC_Aver(n, 32.66);
    		this.setC_SdDev(n, 1.83);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG1");
    		this.setH_Aver(n, 0.83);
    		this.setH_SdDev(n, 0.27);
    		this.setC_Atom(n, "CG1");
    		this.setC_Aver(n, 21.42);
    		this.setC_SdDev(n, 1.48);
    		this.enable(n);
    		n++;
    		this.incrSize();
    		this.setH_Atom(n, "HG2");
    		this.setH_Aver(n, 0.81);
    		this.setH_SdDev(n, 0.29);
    		this.setC_Atom(n, "CG2");
    		this.setC_Aver(n, 21.29);
    		this.setC_SdDev(n, 1.64);
    		this.enable(n);
    		n++;
    	}
    }

	/**
	 * 设置编号
	 * @param ID 编号
	 */
	public void setID(double ID) {
		// toString writes the ID by plain concatenation, so the default -1 appears as -1.0, and
		// assign parses it back to the same value.
		this.ID=ID;
		
	}
	/**
	 * 获取编号
	 * @return 编号
	 */
	public double getID() {
		return this.ID;
	}

	/**
	 * Stores the given list itself, so later changes through either reference are seen by both;
	 * passing null makes getSize and every index accessor throw NullPointerException.
	 */
	public void setItems(ArrayList<ChemicalShiftItem> items) {
		Items = items;
	}

	/**
	 * Returns the live internal list, not a copy, so adding or removing through it changes getSize
	 * and the indices the accessors use.
	 */
	public ArrayList<ChemicalShiftItem> getItems() {
		return Items;
	}

	/**
	 * Reads a file of tagged blocks into a list, one ChemicalShiftArray for each <CSA BEGIN> ...
	 * <END> pair. Each kept line goes to assign on the current object, and <END> adds that object
	 * to the result.
	 */
	public static ArrayList<ChemicalShiftArray> readFromFile(String filename) {
		ArrayList<ChemicalShiftArray> csp=new ArrayList<ChemicalShiftArray>();
		// An object exists before any <CSA BEGIN>, so tagged lines at the top of the file are
		// applied to it, and an <END> with no preceding BEGIN adds it to the list.
		ChemicalShiftArray csa =  new ChemicalShiftArray();
		try {
			TextFile infile = new TextFile(filename);
			String line=new String();
			for (int i=0;i<infile.size();i++) {
				line=(String)infile.get(i);
				// Lines whose first character that is not a space, tab or form feed is '#' are
				// treated as comments and dropped.
				if (line.matches("^[ \t\f]*(#+).*")) continue;
				// Lines that are empty or hold only spaces, tabs or form feeds are dropped, so
				// assign never receives a blank line.
				if (line.matches("^[ \t\f]*")) continue;
				// Trimming lets indented lines match the exact BEGIN and END strings and gives
				// assign a tag as its first token.
				line=line.trim();
				// A BEGIN always starts a fresh object, so a block missing its <END> is never
				// added and is dropped when the next BEGIN arrives. A numbering line such as "1"
				// written by writeToFile falls through to assign, which ignores it.
				if (line.equals("<CSA BEGIN>")) csa =  new ChemicalShiftArray();
				else if (line.equals("<END>")) csp.add(csa);
				else csa.assign(line);
			}
		} catch (IOException exception) {
			// Only IOException is caught: the dialog reports it and the list collected so far is
			// returned. A malformed number passed to assign throws NumberFormatException, which is
			// not caught here and reaches the caller.
			JOptionPane.showMessageDialog(null, "Detect an IOException: " + exception.getMessage(), 
	    			"ERROR", JOptionPane.ERROR_MESSAGE);
		}
		// A file that cannot be opened or holds no complete block yields an empty list, not null.
		return csp;
	}

	/**
	 * Writes each object as its toString block, preceded by a line holding its 1-based position,
	 * then saves everything through TextFile.write.
	 */
	public static void writeToFile(ArrayList<ChemicalShiftArray> sss,String filename) {
		try {
			TextFile outfile= new TextFile();
			for (int i=0; i<sss.size(); i++) {
				// The position line, for example "2" before the second block, is only for people
				// reading the file; readFromFile ignores it, so the <ID> inside the block is what
				// survives a round trip.
				outfile.add((i+1)+"\n");
				outfile.add(sss.get(i).toString());
			}
			outfile.write(filename);
		} catch (Exception exception) {
			JOptionPane.showMessageDialog(null, "Detect an Exception: " + exception.getMessage(), 
	    			"ERROR", JOptionPane.ERROR_MESSAGE);
		}
	}
}

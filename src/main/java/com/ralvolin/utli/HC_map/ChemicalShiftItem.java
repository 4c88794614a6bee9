/*
 * Holds one proton–carbon pair entry: the two atom labels, the mean and standard deviation of each
 * shift, and an enable flag, exposed through plain getters and setters.
 */
package com.ralvolin.utli.HC_map;

public class ChemicalShiftItem {
/**
 * An item never set reads as labels "null", all statistics -999 and disabled.
 */
private String H_Atom=new String("null"),C_Atom=new String("null");
private double H_Aver=-999,H_SdDev=-999,C_Aver=-999,C_SdDev=-999;
private boolean Enable=false;
public void setH_Atom(String H_Atom) {this.H_Atom = H_Atom;}
public String getH_Atom() {return this.H_Atom;}
public void setC_Atom(String C_Atom) {this.C_Atom = C_Atom;}
public String getC_Atom() {return this.C_Atom;}
public void setH_Aver(double H_Aver) {this.H_Aver = H_Aver;}
public double getH_Aver() {return this.H_Aver;}
public void setH_SdDev(double H_SdDev) {this.H_SdDev = H_SdDev;}
public double getH_SdDev() {return this.H_SdDev;}
public void setC_Aver(double C_Aver) {this.C_Aver = C_Aver;}
public double getC_Aver() {return this.C_Aver;}
public void setC_SdDev(double C_SdDev) {this.C_SdDev = C_SdDev;}
public double getC_SdDev() {return this.C_SdDev;}
public void setEnable(boolean Enable) {this.Enable = Enable;}
public boolean isEnable() {return this.Enable;}

}

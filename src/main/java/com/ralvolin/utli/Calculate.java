package com.ralvolin.utli;

import javax.swing.JOptionPane;

/**
 * 简易计算功能。
 * <pre>
 * 1. 欧几里德集合空间两点距离
 * 2. 正态分布密度函数
 * </pre>
 *
 **/
public class Calculate {
  
    public Calculate() {
	try {
	    jbInit();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }
    
    /**
     * 欧几里德空间两点距离 √（（x1-x2)^2+(y1-y2)^2+(z1-z2)^2 )
     *
     * @param x1 double
     * @param y1 double
     * @param z1 double
     * @param x2 double
     * @param y2 double
     * @param z2 double
     * @return double dis
     */
    public static double DistanceOf2Point(double x1, double y1, double z1,
					  double x2, double y2, double z2) {
	double dis = -1d;
	double ddx = StrictMath.pow((x1 - x2), 2d);
	double ddy = StrictMath.pow((y1 - y2), 2d);
	double ddz = StrictMath.pow((z1 - z2), 2d);
	// Square root of the summed squares; e.g. (0,0,0) to (1,2,2) gives sqrt(9) = 3.
	dis = StrictMath.pow((ddx + ddy + ddz), 0.5d);
	return dis;
    }
    
    /**
     * 标准正态分布密度函数
     *
     * @param val double
     * @param mean double
     * @param standard_deviation double
     * @return double StrictMath.exp(-StrictMath.pow(mu,2d)/2), 0 if standard_deviation &lt;= 0 or |val-mean| &gt; 5*standard_deviation
     */
    public static double DensityOfStandardNormalDistribution(double val,
	    double mean,
	    double standard_deviation) {
	double den = 0.0d;
	
	// A zero deviation would divide by zero and a negative one flips the sign, so both give 0.
	if (standard_deviation <= 0d) {
	    return 0d;
	}
	// More than five deviations from the mean is treated as 0.
	if (StrictMath.abs(val - mean) > 5 * standard_deviation) {
	    return 0d;
	}
	double mu = (val - mean) / standard_deviation;
	// Unnormalised: 1 at the mean with no 1/sqrt(2π) factor; one deviation away gives exp(-0.5) ≈
	// 0.6065.
	den = StrictMath.exp(-StrictMath.pow(mu, 2d) / 2d);
	return den;
    }
    
    public static void main(String[] args) {
	new Calculate();
	String out = new String();
	out+="a-1d = "+DensityOfStandardNormalDistribution(5,4,1d)+" (68.27%)\n";
	out+="a-1.96d = "+DensityOfStandardNormalDistribution(4+1.96d,4,1d)+" (95.00%)\n";
	out+="a-2.58d = "+DensityOfStandardNormalDistribution(4+2.58d,4,1d)+" (99.00%)\n";
	JOptionPane.showMessageDialog(null,out,"CHECK",JOptionPane.INFORMATION_MESSAGE);
    }
    private void jbInit() throws Exception {
    }
}

/*
 * Interpolates sampled values. The cubic and Hermite methods evaluate a point between y1 and y2
 * from four neighbours, and NaturalCubicSpline fills each sample interval using second derivatives
 * solved by solveTridiag.
 */
package DalneRia.peakpicking;

import com.ralvolin.utli.Double2;

import java.util.ArrayList;

public class Interpolation 
{
	/**
	 * Interpolation Method Cubic. x为两个峰间的采样点序号移位值, y0, y1, y2, y3为原始数据，x为0到1之间的浮点数
	 * 表示y1到y2之间某点与y1之间距离与整个x1间距的比值，y0，y3表示a2，a3的左右间距的原始数据
	 * */
	public static double CubicInterpolate(double x, double y0, double y1, double y2, double y3)
	{
		double result = 0.;
		
		// A zero at either end counts as a gap, so the nearest non-zero sample is returned
		// instead; for example, y0=0, y1=0, y2=5 gives 5.
		if(y0 == 0.)
		{
			if(y1 != 0.)
			{
				return y1;
			}
			else if(y2 != 0.)
			{
				return y2;
			}
			else 
			{
				return y3;
			}
		}
		
		if(y3 == 0.)
		{
			if(y2 != 0.)
			{
				return y2;
			}
			else if(y1 != 0.)
			{
				return y1;
			}
			else 
			{
				return y0;
			}
		}
		
		double mu2 = x * x;
		double a0, a1, a2, a3;
		
		// The curve passes through y1 at x=0 and through y2 at x=1, where a0+a1+a2+a3 equals y2.
		a0 = y3 - y2 - y0 + y1;
		a1 = y0 - y1 - a0;
		a2 = y2 - y0;
		a3 = y1;
		result = a0 * x * mu2 + a1 * mu2 + a2 * x + a3;
		return result;
	}
	
	public static double HermiteInterpolate(double x, double y0, double y1, double y2, double y3, 
			double tension, double bias)
	{
		double mu2 = x * x;
		double mu3 = mu2 * x;
		double m0, m1, a0, a1, a2, a3;
		// With tension 0 and bias 0, the tangents reduce to m0 = (y2-y0)/2 and m1 = (y3-y1)/2.
		m0 = (y1 - y0) * (1D + bias) * (1D - tension) / 2D;
		m0 += (y2 - y1) * (1D - bias) * (1D - tension) / 2D;
		m1 = (y2 - y1) * (1D + bias) * (1D - tension) / 2D;
		m1 += (y3 -y2) * (1D - bias) * (1D - tension) / 2D;
		a0 = 2D * mu3 - 3D * mu2 + 1;
		a1 = mu3 - 2D * mu2 + x;
		a2 = mu3 - mu2;
		a3 = -2D * mu3 + 3D * mu2;
		return (a0 * y1 + a1 * m0 + a2 * m1 + a3 * y2);
	}
	
	public static ArrayList<Double2> NaturalCubicSpline(double[] value, int precision){
		int np = value.length;
		ArrayList<Double2> result = new ArrayList<Double2>();

		// Fewer than four samples yields null, not an empty list.
		if(np < 4){
			return null;
		}
		
		// second[0] and second[np-1] stay zero as the natural end condition.
		double[] second = new double[np];
		for (int j = 1; j <= np-2; j++) // second differences of the samples
		{
			second[j] = value[j + 1] - value[j] - (value[j] - value[j - 1]);
		}
	
		// solve the matrix	
		solveTridiag(second);		
		
		result.add(new Double2(0D, value[0]));
		// The output holds 1 + (np-1)*precision points: np=4 and precision=2 give x = 0, 0.5, ...,
		// 3, and t1=1 reproduces each sample exactly.
		for (int d=1; d<=np-1; d++) 
		{
		    for (int i=1; i<=precision; i++) 	// interpolate between y[d-1] and y[d].
		    {                        
		    	double t1 = i*1D/precision;
		        double t2 = 1D-t1;
		        double y = (-second[d-1]/6*(t2+1)*t1+value[d-1])*t2+(-second[d]/6*(t1+1)*t2+value[d])*t1;
		        double x = (d-1) + t1;
		        result.add(new Double2(x, y));
		    }
		}
		return result;
	}
	
	public static void solveTridiag(double[] second){
		// Solves in place over entries 1..n with diagonal 2/3 and off-diagonals 1/6, leaving both
		// end entries untouched.
		int n = second.length - 2;
		double[] H_plus = new double[second.length];
		H_plus[1] = 2.0/3;
		double L_plus;
		double R_plus = 1.0/6;
		for(int i = 2; i <= n; i++){
			L_plus = R_plus / H_plus[i-1];
			H_plus[i] = 2.0/3 - L_plus * R_plus;
			second[i] -= L_plus * second[i-1];
		}
		second[n] /= H_plus[n];
		for(int i = n - 1; i >= 1; i--){
			second[i] = (second[i] - R_plus * second[i+1]) / H_plus[i];
		}
	}
}

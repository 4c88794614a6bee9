/*
 * Holds four AxisParameters created up front; getAxis takes a one-based dimension number.
 */
package DalneRia.autoAssign;

class AutoAssignParameters {
	AxisParameters[] aps = new AxisParameters[4];
	AutoAssignParameters(){
		for (int i = 0; i < 4;i++ ) {
			aps[i] = new AxisParameters();
		}
	}
	AxisParameters getAxis(int dim){
		return aps[dim-1];
	}
}

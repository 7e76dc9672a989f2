/*
 * Returns the direction, in radians, of a movement point seen from a pivot point. An x difference
 * under the tolerance counts as vertical and gives π/2 upward or -π/2 otherwise; every other case
 * lands in [0, 2π).
 */
package com.fentetix.util;

public class Angle {
	
	private Angle(){
		
	}
	
	public static double getDegree(double[] movement, double[] pivot, double tolerance){
		double degree = 0;
		if(Math.abs(movement[0] - pivot[0]) < tolerance){
			if( movement[1] > pivot[1]){
				degree = Math.PI/2D;
			} else{
				degree = -Math.PI/2D;
			}
		} else {
			if(movement[0] > pivot[0]){
				if(movement[1] >= pivot[1]){
					degree = Math.atan((movement[1]-pivot[1])/(movement[0]-pivot[0]));
				} else {
					degree = 2*Math.PI +Math.atan((movement[1]-pivot[1])/(movement[0]-pivot[0]));
				}
			}else{
				if(movement[1] >= pivot[1]){
					degree = Math.PI - Math.atan((movement[1]-pivot[1])/-(movement[0]-pivot[0]));
				} else {
					// For pivot (0,0) and movement (-1,-1) this gives π + atan(1) = 5π/4.
					degree = Math.PI +Math.atan((movement[1]-pivot[1])/(movement[0]-pivot[0]));
				}
			}
		}
		
		return degree;
	}

}

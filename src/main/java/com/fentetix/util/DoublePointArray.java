/*
 * Holds a polyline as an array of DoublePoint, built either from points or from an interleaved x,y
 * array, and offers indexed access, total length and conversion back to the interleaved form.
 */
package com.fentetix.util;

import java.io.Serializable;

public class DoublePointArray implements Serializable {
	
	/**double型点坐标数组，即存储所有点数据*/
	public DoublePoint[] dps;
	public DoublePointArray(){}
	/**
	 * 构造函数：构造DoublePointArray类
	 * @param dps 点数据数组
	 */
	public DoublePointArray(DoublePoint[] dps){
		this.dps = dps;
	}
	/**
	 * 构造函数：构造DoublePointArray类
	 * @param dparr 点数据数组
	 */
	public DoublePointArray(double[] dparr){
		if(dparr == null){
			return;
		}
		// Values are paired as x,y and an odd trailing value is ignored, so 5 values give 2
		// points.
		int length = dparr.length/2;
		dps = new DoublePoint[length];
		for (int i = 0; i < length; i++) {
			dps[i] = new DoublePoint(dparr[2*i],dparr[2*i+1]);
		}
		
	}
	/**
	 * 取得第一个点
	 * @return DoublePoint类型，点数据
	 */
	public DoublePoint getFirstDoublePoint(){
		// Throws when dps is empty or null.
		return dps[0];
	}
	
	/**
	 * 取得指定ID的点(从0开始)
	 * @param i --指定点的序号(从0开始)
	 * @return DoublePoint类型，点数据
	 */
	public DoublePoint getDoublePoint(int i){
		return dps[i];
	}
	
	/**
	 * 取得最后一个点
	 * @return DoublePoint类型，点数据
	 */
	public DoublePoint getLastPoint(){
		return dps[dps.length - 1];
	}
	
	/**
	 * 得到长度
	 * @return double类型
	 */
	public double getLength(){
		
		double lineLength = 0;
		// Sums the Euclidean distances between consecutive points; with fewer than two points the
		// loop never runs and the length is 0.
		for (int i = 1; i < dps.length; i++) {
			DoublePoint p1 = dps[i - 1];
			DoublePoint p2 = dps[i];
			double segLength = Math.sqrt((p1.x - p2.x) * (p1.x - p2.x)
                    + (p1.y - p2.y) * (p1.y - p2.y));
			lineLength += segLength;
		}
		return lineLength;
	}
	
	/**
	 * 将DoublePoint数组转换为double数组
	 * @return double数组
	 */
	public double[] toDoubleArray(){
		double[] dparr = null;
		if(dps != null){
			int length = dps.length;
			dparr = new double[2*length];
			for (int i = 0; i < length; i++) {
				dparr[2*i] = dps[i].x;
				dparr[2*i+1] = dps[i].y;
			}
			return dparr; 
		}
		
		return dparr; 
	}
	
	/**
	 * 获取点数量
	 * @return int,点的个数
	 */
	public int getDoublePointNum(){
		return dps.length;
	}
	
	
	/**
	 * Builds a one-point array and reads its first point; the results are not used.
	 */
	public static void main(String[] args){
		DoublePoint[] dps = new DoublePoint[1];
		dps[0] = new DoublePoint(111,222);
		DoublePointArray dpa = new DoublePointArray(dps);
		dpa.getFirstDoublePoint();
		int a = 1;
	}
}

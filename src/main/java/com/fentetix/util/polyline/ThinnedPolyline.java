package com.fentetix.util.polyline;

/**
 * ThinnedPolyline 的数据结构。
 */
public class ThinnedPolyline {
	/** 点坐标数组。 */
	private double [] coordinates = null;
	/** 分级数据。 */
	private int [] levels = null;
	/** 预留点位置。 */
	private int [] reserved = null;
	
	/**
	 * 默认构造函数。
	 */
	public ThinnedPolyline() {
		// Empty arrays, so getNumPoints gives 0 and these getters return no null here.
		coordinates = new double[0];
		levels = new int[0];
		reserved = new int[0];
	}
	
	/**
	 * 由抽析结果构造一个 ThinnedPolyline。
	 * @param points 点坐标数组。
	 * @param levels 点级别数组。
	 * @param reserved 预留点位置数组。
	 */
	ThinnedPolyline(double [] points, int [] levels, int [] reserved) {
		// levels has one entry per point, with 0 the most significant. reserved holds output
		// positions and may be null.
		this.coordinates = points;
		this.levels = levels;
		this.reserved = reserved;
	}
	
	/**
	 * 设置点坐标数组。
	 * @param points 点序列。
	 */
	public void setPoints(double [] points) {
		this.coordinates = points;
	}
	
	/**
	 * 获取点坐标数组。
	 * @return 点坐标数组。
	 */
	public double [] getCoordinates() {
		return this.coordinates;
	}
	
	/**
	 * 获取点个数。
	 * @return 点个数。
	 */
	public int getNumPoints() {
		// An odd trailing coordinate is ignored.
		return this.coordinates.length / 2;
	}
	
	/**
	 * 设置分级数组。
	 * @param levels 分级数组。
	 */
	public void setLevels(int [] levels) {
		this.levels = levels;
	}
	
	/**
	 * 获取分级数组。
	 * @return 分级数组。
	 */
	public int [] getLevels() {
		return this.levels;
	}
	
	/**
	 * 设置预留点位置数组。
	 * @param reserved 预留点位置数组。
	 */
	public void setReserved(int [] reserved) {
		this.reserved = reserved;
	}
	
	public int [] getReserved() {
		return this.reserved;
	}
	
	public static void main(String [] args) {
	}
}

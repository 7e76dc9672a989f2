package com.fentetix.util.polyline;

/**
 * Encoded Polyline 的数据结构。
 */
public class EncodedPolyline {
	/** 编码后的点字符串。 */
	private String points = null;
	/** 精度。*/
	private int precision = 0;
	/** 分级数据。 */
	private String levels = null;
	
	/**
	 * 由 Encoded 字符串构造一个 EncodedPolyline。
	 * @param points Encoded Points 编码点字符串。
	 * @param precision 编码精度。
	 * @param levels Encoded Levels 编码级别字符串。
	 */
	EncodedPolyline(String points, int precision, String levels) {
		// Package-private; instances come from PolylineEncoder.encode, and points must be decoded
		// by a PolylineEncoder set to this same precision.
		this.points = points;
		this.precision = precision;
		// levels holds one character per encoded point, in the same order as points.
		this.levels = levels;
	}
	
	/**
	 * 设置点坐标编码字符串。
	 * @param points 点坐标编码字符串。
	 */
	public void setPoints(String points) {
		this.points = points;
	}
	
	/**
	 * 获取点坐标编码字符串。
	 * @return 点坐标编码字符串。
	 */
	public String getPoints() {
		return this.points;
	}
	
	/**
	 * 设置编码精度。
	 * @param precision 编码精度。
	 */
	public void setPrecision(int precision) {
		this.precision = precision;
	}
	
	/**
	 * 获取编码精度。
	 * @param precision 未使用。
	 * @return 编码精度。
	 */
	public int getPrecision(int precision) {
		return this.precision;
	}
	
	/**
	 * 设置分级编码字符串。
	 * @param levels 分级编码字符串。
	 */
	public void setLevels(String levels) {
		this.levels = levels;
	}
	
	/**
	 * 获取分级编码字符串。
	 * @return 分级编码字符串。
	 */
	public String getLevels() {
		return this.levels;
	}
	
	public static void main(String[] args) {
	}
}

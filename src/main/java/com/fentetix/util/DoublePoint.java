package com.fentetix.util;

import java.io.Serializable;

/**
 * double型点坐标
 */
public class DoublePoint implements Serializable {
	/**横坐标*/
	public double x;
	/**纵坐标*/
	public double y;

	public DoublePoint() {
	}

	public DoublePoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * 复制构造
	 * @param p 点数据
	 */
	public DoublePoint(DoublePoint p) {
		this(p.x, p.y);
	}
}

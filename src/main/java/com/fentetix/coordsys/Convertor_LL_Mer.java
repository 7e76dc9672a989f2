/*
 * Converts spherical Mercator coordinates back to latitude and longitude and measures the
 * great-circle ground distance between two such points.
 */
package com.fentetix.coordsys;

/**
 * 经纬度与球面墨卡托坐标的换算
 */
public class Convertor_LL_Mer {
	/**地球半径(米)*/
	private static final double R = 6378137.0;

	private Convertor_LL_Mer() {
	}

	/**
	 * 两个墨卡托坐标点之间的地面距离(米): 先换回球面经纬度, 再求大圆距离。
	 */
	public static double DistanceMer(double x1, double y1, double x2, double y2) {
		// This is the inverse Mercator formula: y=0 gives 2·atan(1)−π/2 = 0, the equator.
		double lon1 = x1 / R, lat1 = 2 * Math.atan(Math.exp(y1 / R)) - Math.PI / 2;
		double lon2 = x2 / R, lat2 = 2 * Math.atan(Math.exp(y2 / R)) - Math.PI / 2;
		// haversine
		double sLat = Math.sin((lat2 - lat1) / 2), sLon = Math.sin((lon2 - lon1) / 2);
		double h = sLat * sLat + Math.cos(lat1) * Math.cos(lat2) * sLon * sLon;
		// The clamp keeps asin defined when rounding pushes sqrt(h) just above 1.
		return 2 * R * Math.asin(Math.min(1.0, Math.sqrt(h)));
	}
}

/*
 * Checks Distance.getDistance for every pairing of point, line and region, including swapped
 * argument order, contact and containment. It also checks that lengths are great-circle metres
 * computed from Mercator input.
 */
package com.fentetix.unit;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.fentetix.dp.Geom;
import com.fentetix.dp.geom.LineGeom;
import com.fentetix.dp.geom.PointGeom;
import com.fentetix.dp.geom.RegionGeom;
import com.fentetix.util.DoublePoint;

public class DistanceTest {

	/**
	 * Builds a one-part line with coordinate system 0.
	 */
	public static LineGeom line(double... c) {
		return new LineGeom(new double[][] {c}, 0);
	}

	public static RegionGeom region(double... c) {
		return new RegionGeom(new double[][] {c}, 0);
	}

	/** 近赤道处墨卡托米与地面米几乎相等 */
	static void check(Geom g1, Geom g2, double dist, double x1, double y1, double x2, double y2) throws Exception {
		// The out points start at (-1,-1), so a point the call never writes makes the test fail.
		DoublePoint p1 = new DoublePoint(-1, -1), p2 = new DoublePoint(-1, -1);
		assertEquals(dist, Distance.getDistance(g1, g2, p1, p2, 0.001), 1e-3);
		assertArrayEquals(new double[] {x1, y1, x2, y2}, new double[] {p1.x, p1.y, p2.x, p2.y}, 1e-9);
	}

	@Test
	void everyPairOfTypes() throws Exception {
		PointGeom pt = new PointGeom(new double[] {0, 10}, 0);
		PointGeom mpt = new PointGeom(new double[] {90, 90, 70, 10}, 0);
		LineGeom ln = line(20, 0, 20, 20);
		LineGeom ln2 = new LineGeom(new double[][] {{100, 100, 110, 110}, {25, 25, 40, 40}}, 0);
		RegionGeom reg = region(40, 25, 40, 45, 50, 46, 60, 45, 60, 25, 40, 25);
		RegionGeom reg2 = region(70, 0, 70, 20, 80, 20, 80, 0, 70, 0);

		// The nearest multipoint member is (70,10), 70 units along y=10.
		check(pt, mpt, 70, 0, 10, 70, 10);
		check(pt, ln, 20, 0, 10, 20, 10);
		check(ln, pt, 20, 20, 10, 0, 10);
		// The distance runs from the end (20,20) to (25,25): √(25+25) = √50.
		check(ln, ln2, Math.sqrt(50), 20, 20, 25, 25);
		// From (20,20) to the corner (40,25) the distance is √(400+25).
		check(ln, reg, Math.sqrt(425), 20, 20, 40, 25);
		// Swapping the arguments swaps the two out points.
		check(reg, ln, Math.sqrt(425), 40, 25, 20, 20);
		// From the corner (60,25) to (70,20) the distance is √(100+25).
		check(reg, reg2, Math.sqrt(125), 60, 25, 70, 20);
		// From (0,10) to (40,25) the distance is √(1600+225).
		check(pt, reg, Math.sqrt(1825), 0, 10, 40, 25);
		check(reg, pt, Math.sqrt(1825), 40, 25, 0, 10);

		// 相交、包含时距离为0, 两点落在公共点上
		check(ln, line(10, 5, 30, 5), 0, 20, 5, 20, 5);
		check(line(45, 30, 50, 30), reg, 0, 45, 30, 45, 30);
		check(region(41, 26, 42, 26, 42, 27, 41, 26), reg, 0, 41, 26, 41, 26);
		// Null out points are accepted, and a point inside the region gives 0.
		assertEquals(0, Distance.getDistance(new PointGeom(new double[] {50, 30}, 0), reg, null, null, 0.001));
		assertEquals(0, Distance.getDistance(null, reg, null, null, 0.001));
	}

	@Test
	void lengthsAreGroundMetresOnTheSphere() throws Exception {
		// 赤道上一点与同经线北纬60度一点: 大圆距离 R*PI/3
		double r = 6378137;
		// This is the Mercator y of latitude 60°, R·ln(tan(π/4+π/6)).
		double y60 = r * Math.log(Math.tan(Math.PI / 4 + Math.PI / 6));
		PointGeom a = new PointGeom(new double[] {1000, 0}, 0), b = new PointGeom(new double[] {1000, y60}, 0);
		assertEquals(r * Math.PI / 3, Distance.getDistance(a, b, null, null, 0.001), 1e-3);
		// 同纬度经度差1度
		double x1 = r * Math.PI / 180;
		assertEquals(r * Math.PI / 180, Distance.getP2PDistance(a, new PointGeom(new double[] {1000 + x1, 0}, 0), null, null), 1e-3);
	}
	@Test
	void nearestPointsStayWithTheirGeometry() throws Exception {
		RegionGeom big = region(0, 0, 10, 0, 10, 10, 5, 12, 0, 10, 0, 0);
		check(new PointGeom(new double[] {5, 5}, 0), big, 0, 5, 5, 5, 5);
		// The nearest pair is (5,0) on the first line and (5,1), the end of the second.
		check(line(0, 0, 10, 0), line(5, 1, 5, 5), 1, 5, 0, 5, 1);
		RegionGeom big2 = region(0, 0, 10, 0, 10, 10, 5, 10, 0, 10, 0, 0);
		// The contained triangle yields 0 at its first vertex (2,2).
		check(big2, region(2, 2, 4, 2, 3, 4, 2, 2), 0, 2, 2, 2, 2);
	}
}

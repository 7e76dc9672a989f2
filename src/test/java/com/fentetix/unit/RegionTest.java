/*
 * Checks Region containment tests for points, lines and polygons against regions with holes,
 * slanted edges and rectangles. It also checks how the last argument, limit, changes how much of a
 * line or polygon must lie inside.
 */
package com.fentetix.unit;

import static com.fentetix.unit.DistanceTest.line;
import static com.fentetix.unit.DistanceTest.region;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.fentetix.dp.geom.PointGeom;
import com.fentetix.dp.geom.RegionGeom;
import com.fentetix.util.DoublePoint;
import com.fentetix.util.DoubleRect;

class RegionTest {

	/**
	 * This helper wraps the coordinates as a point geometry with coordinate system 0 and passes
	 * null for the out point.
	 */
	static boolean inside(RegionGeom r, double... p) throws Exception {
		return Region.isInside(new PointGeom(p, 0), r, null, 0.001);
	}

	@Test
	void pointInsideWithHole() throws Exception {
		RegionGeom r = new RegionGeom(new double[][] {{0, 0, 0, 10, 10, 10, 10, 0, 0, 0}, {4, 4, 4, 6, 6, 6, 6, 4, 4, 4}}, 0);
		assertTrue(inside(r, 1, 1));
		assertFalse(inside(r, 5, 5)); // 洞内
		assertFalse(inside(r, 11, 5));
		assertTrue(inside(r, 0, 5)); // 边上
		DoublePoint p = new DoublePoint();
		// (5,5) lies in the hole, so the out point is expected to be the second member, (2,3).
		assertTrue(Region.isInside(new PointGeom(new double[] {5, 5, 2, 3}, 0), r, p, 0.001));
		assertEquals(2, p.x);
	}

	@Test
	void lineAndPolygonInside() throws Exception {
		RegionGeom r = region(0, 0, 10, 0, 10, 10, 5, 10, 0, 10, 0, 0);
		// With limit 0, a node inside is enough even though the line leaves the region, while
		// limit 1 rejects it.
		assertTrue(Region.isLineInside(line(5, 5, 20, 5), r, null, 0.001, 0));
		assertFalse(Region.isLineInside(line(5, 5, 20, 5), r, null, 0.001, 1));
		assertTrue(Region.isLineInside(line(5, 5, 6, 6), r, null, 0.001, 1));
		// 矩形在 limit 为 0 时只看四至: 穿过而无节点在内也算
		RegionGeom rect = region(1, 1, 1, 3, 3, 3, 3, 1, 1, 1);
		// No node of this line is inside the rectangle, yet limit 0 accepts it because it crosses.
		assertTrue(Region.isLineInside(line(0, 1.5, 4, 2.5), rect, null, 0.001, 0));
		assertFalse(Region.isLineInside(line(0, 1.5, 4, 2.5), rect, null, 0.001, 1));
		DoublePoint p = new DoublePoint();
		assertTrue(Region.isLineInside(line(1.5, 1.5, 2, 2.5), rect, p, 0.001, 1));
		// 2.5 is the y of the line's end node.
		assertEquals(2.5, p.y);
		// The same crossing without any inside node is rejected for this non-rectangular region.
		assertFalse(Region.isLineInside(line(-1, 1.5, 12, 2.5), r, null, 0.001, 0));
		assertFalse(Region.isLineInside(line(4, 0, 5, 0.5), rect, null, 0.001, 0));

		// With limit 0, the triangle counts because its vertex (8,8) is inside, even though (12,8)
		// is not.
		assertTrue(Region.isPolygonInside(region(8, 8, 12, 8, 10, 9, 8, 8), r, null, 0.001, 0));
		assertFalse(Region.isPolygonInside(region(11, 8, 12, 8, 11, 9, 11, 8), r, null, 0.001, 0));
	}
	@Test
	void pointBesideSlantedEdges() throws Exception {
		assertTrue(inside(region(0, 0, 10, 0, 5, 10, 0, 0), 1, 1));
		RegionGeom r = region(0, 0, 20, 20, 0, 20, 0, 0);
		// (16,2) lies below the diagonal y=x, outside the triangle above it.
		assertFalse(inside(r, 16, 2));
		// 小数坐标: 斜边外侧近处的点
		assertFalse(inside(region(0, 0, 1, 1, 1, 0, 0, 0), 0.2, 0.5));
		// The distance from (16,2) to y=x is |16−2|/√2.
		assertEquals(14 / Math.sqrt(2), Distance.getDistance(new PointGeom(new double[] {16, 2}, 0), r, null, null, 0.001), 1e-3);
	}

	@Test
	void polygonInsideNeedsEveryVertexWhenLimited() throws Exception {
		RegionGeom r = region(0, 0, 10, 0, 10, 10, 5, 10, 0, 10, 0, 0);
		assertTrue(Region.isPolygonInside(region(2, 2, 4, 2, 3, 4, 2, 2), r, null, 0.001, 1));
		// With limit 1 the vertex (12,8) outside the region rejects the triangle.
		assertFalse(Region.isPolygonInside(region(8, 8, 12, 8, 10, 9, 8, 8), r, null, 0.001, 1));
	}

	@Test
	void lineThroughRectangleCorner() throws Exception {
		RegionGeom rect = region(1, 1, 1, 3, 3, 3, 3, 1, 1, 1);
		// The line passes only through the corners (1,1) and (3,3) and has no node inside.
		assertTrue(Region.isLineInside(line(0, 0, 4, 4), rect, null, 0.001, 0));
		assertTrue(new DoubleRect(1, 1, 3, 3).isInDoubleRect(line(0, 0, 4, 4)));
	}
}

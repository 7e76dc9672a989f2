/*
 * Checks that point, line and region geometries built from coordinate arrays or from JGeometry get
 * the right type code, bounds, node counts and parts. assertRect is shared with other test
 * classes.
 */
package com.fentetix.dp.geom;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.fentetix.dp.Geom;
import com.fentetix.util.DoublePointArray;
import com.fentetix.util.DoubleRect;

import oracle.spatial.geometry.JGeometry;

public class GeomTest {

	/**
	 * Comparing all four bounds as one array shows every wrong value in a single failure.
	 */
	public static void assertRect(DoubleRect r, double xmin, double ymin, double xmax, double ymax) {
		assertArrayEquals(new double[] {xmin, ymin, xmax, ymax}, new double[] {r.xmin, r.ymin, r.xmax, r.ymax});
	}

	@Test
	void fromCoordinates() {
		// Two values give a point and four give a multipoint.
		assertEquals(Geom.GTYPE_POINT, new PointGeom(new double[] {1, 2}, 0).getGeomType());
		PointGeom mp = new PointGeom(new double[] {1, 2, 3, -4}, 0);
		assertEquals(Geom.GTYPE_MULTIPOINT, mp.getGeomType());
		assertRect(mp.getBounds(), 1, -4, 3, 2);
		assertEquals(-4, mp.getPoint(1).y);

		LineGeom l = new LineGeom(new double[][] {{0, 0, 1, 1}, {5, 5, 6, 6, 7, 9}}, 0);
		assertEquals(Geom.GTYPE_MULTIPOLYLINE, l.getGeomType());
		// The parts have 2 and 3 nodes, which makes 5.
		assertEquals(5, l.getNodesNum());
		assertEquals(5, l.getNodes().length);
		// Index 3 counts across parts: indices 0 and 1 are in part 0, and indices 2 and 3 are
		// (5,5) and (6,6) in part 1.
		assertEquals(6, l.getPoint(3).x); // 跨part计数
		assertRect(l.getBounds(), 0, 0, 7, 9);
		// The expected body here is the 3-node part, while a single-part line is its own body.
		assertEquals(3, ((LineGeom) l.getGeomBody()).getNodesNum());
		LineGeom single = new LineGeom(new DoublePointArray[] {new DoublePointArray(new double[] {0, 0, 3, 4, 3, 0})}, 0);
		assertEquals(Geom.GTYPE_POLYLINE, single.getGeomType());
		assertSame(single, single.getGeomBody());

		double[] square = {0, 0, 0, 2, 2, 2, 2, 0, 0, 0};
		RegionGeom r = new RegionGeom(new double[][] {square}, 0);
		assertEquals(Geom.GTYPE_POLYGON, r.getGeomType());
		assertTrue(r.isRectangle());
		RegionGeom r2 = new RegionGeom(new double[][] {{0, 0, 1, 3, 2, 0, 0, 0}, square}, 0);
		assertEquals(Geom.GTYPE_MULTIPOLYGON, r2.getGeomType());
		assertFalse(r2.isRectangle());
		assertEquals(Geom.GTYPE_MULTIPOLYLINE, r2.getBorderLine().getGeomType());
		// The border line joins the 4-node triangle and the 5-node square into 9 nodes.
		assertEquals(9, r2.getBorderLine().getNodesNum());
		assertEquals(5, ((LineGeom) r2.getGeomBody()).getNodesNum());
		assertRect(r2.getBounds(), 0, 0, 2, 3);

		DoublePointArray dpa = single.getPartLine(0);
		// The path (0,0)→(3,4)→(3,0) has segments of 5 and 4, so its length is 9.
		assertEquals(9, dpa.getLength(), 1e-12);
		assertArrayEquals(new double[] {0, 0, 3, 4, 3, 0}, dpa.toDoubleArray());
		assertEquals(3, dpa.getDoublePointNum());
	}

	@Test
	void fromJGeometry() {
		PointGeom mp = new PointGeom(new JGeometry(5, 8307, new int[] {1, 1, 2}, new double[] {1, 2, 3, 4}));
		assertEquals(Geom.GTYPE_MULTIPOINT, mp.getGeomType());
		assertEquals(8307, mp.getCoordSys());
		assertEquals(3, mp.getPoint(1).x);

		// The second element starts at ordinate 5, counted from 1, so part 1 begins at (2,2).
		LineGeom l = new LineGeom(new JGeometry(6, 8307, new int[] {1, 2, 1, 5, 2, 1}, new double[] {0, 0, 1, 1, 2, 2, 3, 3, 4, -4}));
		assertEquals(Geom.GTYPE_MULTIPOLYLINE, l.getGeomType());
		assertEquals(8307, l.getCoordSys());
		assertArrayEquals(new double[] {0, 0, 1, 1}, l.getPartLine(0).toDoubleArray());
		assertArrayEquals(new double[] {2, 2, 3, 3, 4, -4}, l.getPartLine(1).toDoubleArray());
		assertEquals(5, l.getNodesNum());
		assertRect(l.getBounds(), 0, -4, 4, 3);

		double[] ords = {0, 0, 10, 0, 10, 10, 0, 0, 2, 1, 5, 1, 5, 4, 2, 1};
		// The hole starts at ordinate 9, so its four points are (2,1), (5,1), (5,4) and (2,1).
		RegionGeom r = new RegionGeom(new JGeometry(3, 0, new int[] {1, 1003, 1, 9, 2003, 1}, ords));
		assertEquals(2, r.getPartNum());
		assertEquals(4, r.getPartRegion(1).getDoublePointNum());
		assertEquals(4, r.getPartRegion(1).getDoublePoint(2).y);
		assertRect(r.getBounds(), 0, 0, 10, 10);

		// 其他类型得到空几何对象
		JGeometry line = new JGeometry(2, 0, new int[] {1, 2, 1}, new double[] {0, 0, 1, 1});
		// A line JGeometry gives an empty region with type 0 and a point geometry with null dps,
		// but a LineGeom accepts it.
		assertEquals(0, new RegionGeom(line).getGeomType());
		assertNull(new PointGeom(line).dps);
		assertEquals(Geom.GTYPE_POLYLINE, new LineGeom(line).getGeomType());
	}
}

/*
 * Checks DoubleRect construction, union, intersection, enlargement, point tests and whether point,
 * line and region geometries fall in a rectangle.
 */
package com.fentetix.util;

import static com.fentetix.dp.geom.GeomTest.assertRect;
import static com.fentetix.unit.DistanceTest.line;
import static com.fentetix.unit.DistanceTest.region;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.fentetix.dp.geom.PointGeom;

class DoubleRectTest {

	@Test
	void rectangles() {
		// Corners given in any order are sorted into min and max.
		assertRect(new DoubleRect(new DoublePoint(3, 1), new DoublePoint(1, 4)), 1, 1, 3, 4);
		// Centre (10,20) with width 4 and height 6 gives 8..12 by 17..23.
		assertRect(new DoubleRect(new DoublePoint(10, 20), 4, 6), 8, 17, 12, 23);
		// Only the first 2 points, (5,1) and (2,7), are used.
		assertRect(new DoubleRect(new double[] {5, 1, 2, 7, 9, 9}, 2), 2, 1, 5, 7);
		assertRect(new DoubleRect(new double[] {1, 2, 3, 4}), 1, 2, 3, 4);
		assertRect(DoubleRect.getBound(new DoublePointArray(new double[] {5, 1, 2, 7, 9, 0})), 2, 0, 9, 7);

		DoubleRect a = new DoubleRect(0, 0, 2, 2), b = new DoubleRect(1, 1, 5, 3);
		// union grows and returns its argument b, leaving a unchanged.
		assertSame(b, a.union(b)); // union 扩充参数本身
		assertRect(b, 0, 0, 5, 3);
		assertRect(a, 0, 0, 2, 2);
		assertRect(a.intersection(new DoubleRect(1, -1, 4, 1)), 1, 0, 2, 1);
		// Disjoint rectangles give null rather than an empty rectangle.
		assertNull(a.intersection(new DoubleRect(3, 0, 4, 1)));
		assertRect(new DoubleRect(a).enlargeDoubleRect(1), -1, -1, 3, 3);
		// Edges are inclusive: (2,0) lies on the boundary.
		assertTrue(a.isPointIn(new DoublePoint(2, 0)));
		assertFalse(a.isPointIn(new DoublePoint(2.1, 0)));
	}

	@Test
	void geometriesInRectangle() {
		DoubleRect r = new DoubleRect(10, 10, 20, 20);
		assertTrue(r.isInDoubleRect(new PointGeom(new double[] {0, 0, 15, 15}, 0)));
		assertFalse(r.isInDoubleRect(new PointGeom(new double[] {0, 0}, 0)));
		// The line crosses the rectangle with no node inside and still counts.
		assertTrue(r.isInDoubleRect(line(5, 12, 25, 18)));
		assertFalse(r.isInDoubleRect(line(0, 0, 5, 25)));
		assertTrue(r.isInDoubleRect(region(0, 2, 0, 30, 30, 30, 0, 2), 0));
		assertFalse(r.isInDoubleRect(region(0, 0, 0, 5, 5, 5, 0, 0), 1));
	}
}

/*
 * Checks Line.isL2LIntersect on crossing, vertical, collinear-overlapping, touching and separated
 * segments, along with the crossing point it reports. It also checks Line.getLineLength on a
 * two-part line.
 */
package com.fentetix.unit;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.fentetix.dp.geom.LineGeom;
import com.fentetix.util.DoublePoint;

class LineTest {

	@Test
	void crossingPointAndLength() throws Exception {
		// l1's second part (0,0)–(4,4) crosses l2, the line x+y=4, at (2,2).
		LineGeom l1 = new LineGeom(new double[][] {{0, 0, 1, 0}, {0, 0, 4, 4}}, 0);
		LineGeom l2 = new LineGeom(new double[][] {{0, 4, 4, 0}}, 0);
		DoublePoint p = new DoublePoint();
		assertTrue(Line.isL2LIntersect(l1, l2, p, 0.001));
		assertEquals(2, p.x, 1e-9);
		assertEquals(2, p.y, 1e-9);
		// 垂直线段
		assertTrue(Line.isL2LIntersect(new LineGeom(new double[][] {{3, -1, 3, 9}}, 0), l2, p, 0.001));
		assertEquals(1, p.y, 1e-9);
		// A null out point is allowed when no crossing is expected.
		assertFalse(Line.isL2LIntersect(l1, new LineGeom(new double[][] {{5, 0, 6, 1}}, 0), null, 0.001));
		// The parts measure 1 and √(16+16) = √32.
		assertEquals(1 + Math.sqrt(32), Line.getLineLength(l1), 1e-12);
	}

	@Test
	void overlappingCollinearSegments() throws Exception {
		DoublePoint p = new DoublePoint();
		// The overlap is (2,2)–(4,4), and (2,2), the second segment's end, is reported.
		assertTrue(Line.isL2LIntersect(new LineGeom(new double[][] {{0, 0, 4, 4}}, 0), new LineGeom(new double[][] {{6, 6, 2, 2}}, 0), p, 0.001));
		assertEquals(2, p.x, 1e-9);
		assertEquals(2, p.y, 1e-9);
		// The lines are parallel but offset by 1 in y, so they do not meet.
		assertFalse(Line.isL2LIntersect(new LineGeom(new double[][] {{0, 0, 4, 4}}, 0), new LineGeom(new double[][] {{0, 1, 4, 5}}, 0), null, 0.001));
		// 垂直且一段含另一段, 或共端点
		assertTrue(Line.isL2LIntersect(new LineGeom(new double[][] {{3, 0, 3, 10}}, 0), new LineGeom(new double[][] {{3, 4, 3, 2}}, 0), p, 0.001));
		assertEquals(3, p.x, 1e-9);
		assertEquals(2, p.y, 1e-9);
		// Touching at the shared end (3,2) counts as intersecting, while a gap from 2 to 3 does
		// not.
		assertTrue(Line.isL2LIntersect(new LineGeom(new double[][] {{3, 0, 3, 2}}, 0), new LineGeom(new double[][] {{3, 2, 3, 5}}, 0), null, 0.001));
		assertFalse(Line.isL2LIntersect(new LineGeom(new double[][] {{3, 0, 3, 2}}, 0), new LineGeom(new double[][] {{3, 3, 3, 5}}, 0), null, 0.001));
	}
}

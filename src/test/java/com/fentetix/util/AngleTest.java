/*
 * Checks Angle.getDegree, the angle of the first point about the second in radians
 * counter-clockwise from +x, in each quadrant and on the axes. Straight down yields −π/2 rather
 * than 3π/2, and an x offset within the tolerance counts as vertical: (1.05,3) differs by 0.05 <
 * 0.1 and gives π/2.
 */
package com.fentetix.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AngleTest {

	@Test
	void degreeInEveryQuadrant() {
		double[] o = {1, 1};
		assertEquals(Math.PI / 4, Angle.getDegree(new double[] {2, 2}, o, 1e-9), 1e-12);
		assertEquals(3 * Math.PI / 4, Angle.getDegree(new double[] {0, 2}, o, 1e-9), 1e-12);
		assertEquals(5 * Math.PI / 4, Angle.getDegree(new double[] {0, 0}, o, 1e-9), 1e-12);
		assertEquals(7 * Math.PI / 4, Angle.getDegree(new double[] {2, 0}, o, 1e-9), 1e-12);
		assertEquals(Math.PI, Angle.getDegree(new double[] {0, 1}, o, 1e-9), 1e-12);
		assertEquals(-Math.PI / 2, Angle.getDegree(new double[] {1, 0}, o, 1e-9), 1e-12);
		assertEquals(Math.PI / 2, Angle.getDegree(new double[] {1.05, 3}, o, 0.1), 1e-12);
	}
}

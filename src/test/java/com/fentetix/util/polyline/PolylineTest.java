/*
 * Checks PolylineThinner levels, level-limited thinning, reserved nodes and geometry thinning,
 * then PolylineEncoder round trips for points and levels.
 */
package com.fentetix.util.polyline;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.fentetix.dp.geom.LineGeom;
import com.fentetix.dp.geom.RegionGeom;

class PolylineTest {

	static final double[] BEND = {0, 0, 10, 3, 20, 0};

	@Test
	void thinWithLevels() {
		PolylineThinner thinner = new PolylineThinner(2.0, 18);
		ThinnedPolyline all = thinner.thin(BEND);
		assertArrayEquals(BEND, all.getCoordinates());
		// The ends get level 0 and the bent middle node gets 17.
		assertArrayEquals(new int[] {0, 17, 0}, all.getLevels());
		// 第17级容差为4, 中间点被抽掉
		assertArrayEquals(new double[] {0, 0, 20, 0}, thinner.thin(BEND, 17).getCoordinates());
		// Index 2, (20,0), is kept though it lies on the chord, and its new index 1 is reported.
		ThinnedPolyline kept = thinner.thin(new double[] {0, 0, 10, 1, 20, 0, 30, 0}, 17, new int[] {2});
		assertArrayEquals(new double[] {0, 0, 20, 0, 30, 0}, kept.getCoordinates());
		assertArrayEquals(new int[] {1}, kept.getReserved());
		assertEquals(0, thinner.thin(new double[0]).getNumPoints());

		// (10,1) lies only 1 from its chord, below the 2.0 given to the thinner, so the parts keep
		// 3 and 2 nodes, and coordinate system 7 is carried over.
		LineGeom l = (LineGeom) thinner.thin(new LineGeom(new double[][] {BEND, {0, 0, 10, 1, 20, 0}}, 7));
		assertEquals(5, l.getNodesNum());
		assertEquals(7, l.getCoordSys());
		RegionGeom r = (RegionGeom) thinner.thin(new RegionGeom(new double[][] {{0, 0, 10, 1, 20, 0, 10, 9, 0, 0}}, 0));
		// The ring loses (10,1) the same way but keeps its closing point.
		assertArrayEquals(new double[] {0, 0, 20, 0, 10, 9, 0, 0}, r.getPartRegion(0).toDoubleArray());
	}

	@Test
	void encodeAndDecode() {
		PolylineEncoder enc = new PolylineEncoder();
		assertEquals("g@?", enc.encodePoints(new double[] {20, 0}));
		// 反斜杠双写
		assertEquals("\\\\?", enc.encodePoints(new double[] {-15, 0}));
		assertArrayEquals(new double[] {-15, 0, 5, 1}, enc.decodePoints(enc.encodePoints(new double[] {-15, 0, 5, 1})));
		// With doubling off, a single backslash is written and decoded.
		enc.setDoubleSlash(false);
		assertEquals("\\?", enc.encodePoints(new double[] {-15, 0}));
		assertArrayEquals(new double[] {-15, 0}, enc.decodePoints("\\?"));

		enc.setPrecision(2);
		double[] pts = {1.25, -3.5, 100.75, 0.5, -7, 12.25};
		// Values with at most two decimals survive precision 2 exactly.
		assertArrayEquals(pts, enc.decodePoints(enc.encodePoints(pts)));

		assertEquals("@QC", enc.encodeLevels(new int[] {0, 17, 3}));
		assertArrayEquals(new int[] {0, 17, 3}, PolylineEncoder.decodeLevels("@QC"));

		// Encoding thins first: (20,0) and (30,0.5) go, and only (10,3) stays between the ends.
		EncodedPolyline e = PolylineEncoder.encode(new double[] {0, 0, 10, 3, 20, 0, 30, 0.5, 40, 0}, 1, 18, 2.0, 18);
		enc.setPrecision(1);
		assertArrayEquals(new double[] {0, 0, 10, 3, 40, 0}, enc.decodePoints(e.getPoints()));
		assertEquals("@Q@", e.getLevels());
	}
}

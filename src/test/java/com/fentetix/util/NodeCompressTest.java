/*
 * Checks NodeCompress thinning of a flat x,y array: Douglas–Peucker with a growing tolerance until
 * fewer nodes remain, and dropping nodes close to the last kept one.
 */
package com.fentetix.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NodeCompressTest {

	@Test
	void douglasPeuckerUntilFewerNodes() {
		double[] nodes = {0, 0, 1, 0, 10, 5, 20, 0};
		// (10,5) lies 5 from the chord and stays, while (1,0) lies far less than 1 from
		// (0,0)–(10,5) and goes, leaving 3 nodes.
		assertArrayEquals(new double[] {0, 0, 10, 5, 20, 0}, new NodeCompress(nodes, 1).getDiluteOrdinate(4));
		// 容差每轮乘1.2, 直到少于3点
		assertArrayEquals(new double[] {0, 0, 20, 0}, new NodeCompress(nodes, 1).getDiluteOrdinate(3));
		// 只剩首末点或容差为0时不再放大容差
		assertArrayEquals(new double[] {0, 0, 20, 0}, new NodeCompress(nodes, 1).getDiluteOrdinate(2));
		// Tolerance 0 returns the input unchanged.
		assertArrayEquals(nodes, new NodeCompress(nodes, 0).getDiluteOrdinate(3));
		// 最远点(1,5)到首末弦的距离5小于容差6
		assertArrayEquals(new double[] {0, 0, 20, 0}, new NodeCompress(new double[] {0, 0, 10, 0, 1, 5, 20, 0}, 6).getDiluteOrdinate(100));
	}

	@Test
	void dropsNodesNearTheLastKept() {
		double[] nodes = {0, 0, 0.5, 0.5, 1, 1, 5, 5, 5.5, 5};
		// (0.5,0.5) is about 0.71 from (0,0) and (5.5,5) is 0.5 from (5,5), so both are dropped,
		// the final node included.
		assertArrayEquals(new double[] {0, 0, 1, 1, 5, 5}, new NodeCompress(nodes, 1).getDiluteOrdinate());
		assertArrayEquals(new double[0], new NodeCompress(new double[0], 1).getDiluteOrdinate());
	}
}

/*
 * Runs the main methods of the distance, region and polyline-thinner classes in child JVMs and
 * checks the lines they print.
 */
package com.fentetix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 各类自带的 main 方法, 在独立进程中运行 */
class MainsTest {

	/**
	 * Starts a JVM from the current java.home with the current classpath, using the temporary
	 * directory as its working directory and merging stderr into the output. The test fails on a
	 * nonzero exit code or on any output containing "Exception".
	 */
	static String run(Path dir, String cls) throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), cls)
				.directory(dir.toFile()).redirectErrorStream(true).start();
		// The output is read to the end before waitFor, so the child cannot stall on a full pipe.
		String out = new String(readAll(p), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor(), out);
		assertFalse(out.contains("Exception"), out);
		return out;
	}

	static byte[] readAll(Process p) throws Exception {
		java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = p.getInputStream().read(buf)) > 0;)
			bo.write(buf, 0, n);
		return bo.toByteArray();
	}

	@Test
	void mainsRun(@TempDir Path dir) throws Exception {
		String[] d = run(dir, "com.fentetix.unit.Distance").split("\\R");
		assertEquals(8952.6, Double.parseDouble(d[1]), 0.05);
		// The distance main must print the same value on its second and fifth output lines.
		assertEquals(d[1], d[4]);
		run(dir, "com.fentetix.unit.Region");

		// The record is "l" followed by two ';'-separated coordinate lists of 3 and 4 points,
		// which gives the 7 points read that are expected below.
		Files.write(dir.resolve("D:\\test1.txt"), "l;0,0,10,3,20,0;0,0,10,9,20,0,30,0\n".getBytes(StandardCharsets.UTF_8));
		// 读入点数, 节点数, 抽析后节点数, 编码级别字符数
		assertArrayEquals(new String[] {"7", "7", "5", "5"}, run(dir, "com.fentetix.util.polyline.PolylineThinner").split("\\R"));
	}
}

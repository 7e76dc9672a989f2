/*
 * Converts coordinate pairs to a compact printable string and back. Each value is scaled by mag,
 * rounded, stored as a delta from the previous point, folded so that its sign sits in the lowest
 * bit, and written as 5-bit groups offset by 63. Levels become one character each, offset by 64.
 * The static encode first runs PolylineThinner and then both encoders, and packs the results into
 * an EncodedPolyline. Encoding and decoding share mag and doubleslash, so both sides must set them
 * alike.
 */
package com.fentetix.util.polyline;

import java.util.Vector;

/**
 * 坐标点数据编码器。
 */
public class PolylineEncoder {
	/**
	 * setPrecision keeps mag equal to 10 raised to precision, and both encodePoints and
	 * decodePoints scale by it.
	 */
	private int precision = 0;
	private double mag = 1.0;
	private boolean doubleslash = true;
	
	public PolylineEncoder() {
		precision = 0;
		mag = 1.0;
		doubleslash = true;
	}
	
	/**
	 * 设置点坐标精度，坐标按 10 的 precision 次方放大。
	 * @param precision 精度
	 */
	public void setPrecision(int precision) {
		this.precision = precision;
		this.calculateMagnitude(this.precision);
	}
	
	/**
	 * Repeated multiplication: precision 5 gives 100000.0, while zero or a negative precision
	 * leaves 1.0.
	 */
	private void calculateMagnitude(int precision) {
		mag = 1.0;
		for (int i = 0; i < precision; i++)
			mag *= 10.0;
	}
	
	/**
	 * 获取当前点坐标精度。
	 */
	public int getPrecision() {
		return this.precision;
	}
	
	/**
	 * 设置是否将反斜杠双写编码。
	 * @param doubleSlash
	 */
	public void setDoubleSlash(boolean doubleSlash) {
		doubleslash = doubleSlash;
	}
	
	/**
	 * 编码坐标点。
	 * @param points 点坐标数组。
	 * @return 编码后的字符串。
	 */
	public String encodePoints(double [] points) {
		StringBuffer encodedString = new StringBuffer();
		int x = 0;
		int y = 0;
		int num = 0;
		int b = 0;
		int dx = 0;
		int dy = 0;
		int px = 0;
		int py = 0;
		StringBuffer ex = null;
		StringBuffer ey = null;
		
		int ptcnt = 0;
		// An array of odd length drops its last value.
		ptcnt = points.length / 2;
		for (int i = 0; i < ptcnt; i ++) {
			ex = new StringBuffer();
			// Each value is scaled and rounded to the nearest integer, then stored as the delta
			// from the previous point; the first point is taken relative to 0.
			x = (int)Math.round(points[i * 2 + 0] * mag);
			dx = x - px;
			// Zigzag folding: dx = 3 gives 6 and dx = -3 gives ~(-6) = 5, so an odd result means a
			// negative delta.
			num = (dx << 1);
			if (num < 0)
				num = ~(num);
			
			// Writes the lowest 5 bits first and sets 0x20 on every group but the last; num = 37
			// gives 100 ('d') and then 64 ('@').
			while (num >= 0x20) {
				b = (0x20 | (num & 0x1f)) + 63;
				// Groups carrying the 0x20 flag are at least 95, so only the final group can be a
				// backslash (92).
				if (b == 92 && doubleslash)
					ex.append((char)b);
				ex.append((char)b);
				num >>= 5;
			}
			
			b = num + 63;
			if (b == 92 && doubleslash)
				ex.append((char)b);
			ex.append((char)b);
			
			ey = new StringBuffer();
			y = (int)Math.round(points[i * 2 + 1] * mag);
			dy = y - py;
			num = (dy << 1);
			if (num < 0)
				num = ~(num);
			
			while (num >= 0x20) {
				b = (0x20 | (num & 0x1f)) + 63;
				if (b == 92 && doubleslash)
					ey.append((char)b);
				ey.append((char)b);
				num >>= 5;
			}
			
			b = num + 63;
			if (b == 92 && doubleslash)
				ey.append((char)b);
			ey.append((char)b);
			
			encodedString.append(ex);
			encodedString.append(ey);
			// The rounded values are kept rather than the raw ones, so rounding errors do not add
			// up along the line.
			px = x;
			py = y;
		}
		return encodedString.toString();
	}
	
	/**
	 * 对级别数组进行编码。
	 * @param levels 编码前的级别数组。
	 * @return 编码后的级别字符串。
	 */
	public String encodeLevels(int [] levels) {
		StringBuffer encodedString = new StringBuffer();
		for (int i = 0; i < levels.length; i++)
			encodedString.append((char)(levels[i] + 64));
		return encodedString.toString();
	}
	
	/**
	 * 对编码串进行解码。
	 * @param encoded 编码字符串。
	 * @return 解码后的坐标点数组。
	 */
	public double [] decodePoints(String encoded) {
		int len = encoded.length();
		int i = 0;
		int b = 0;
		int num = 0;
		int shift = 0;
		int x = 0;
		int y = 0;
		int dx = 0;
		int dy = 0;
		Vector vector = new Vector();
		
		// Each pass reads one x and then one y; a string that ends inside a pair makes charAt
		// throw StringIndexOutOfBoundsException.
		for (i = 0; i < len; ) {
			shift = 0;
			num = 0;
			do {
				b = encoded.charAt(i++) - 63;
				// 双写的反斜杠跳过第二个字符
				if (b == 29 && doubleslash)
					i++;
				num |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// Reverses the folding: num = 5 is odd, so dx = ~2 = -3.
			dx = (num & 0x01) == 1 ? ~(num >> 1) : (num >> 1);
			x += dx;
			
			shift = 0;
			num = 0;
			do {
				b = encoded.charAt(i++) - 63;
				if (b == 29 && doubleslash)
					i++;
				num |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			dy = (num & 0x01) == 1 ? ~(num >> 1) : (num >> 1);
			y += dy;
			vector.add(new Integer(x));
			vector.add(new Integer(y));
		}
		
		double [] points = new double[vector.size()];
		// Dividing by mag restores the scale, so this encoder's precision must match the one used
		// to encode.
		for (i = 0; i < vector.size(); i++)
			points[i] = ((Integer)(vector.elementAt(i))).intValue() / mag;
		return points;
	}
	
	/**
	 * 对级别字符串进行解码。
	 * @param encoded 编码的级别字符串。
	 * @return 解码后的级别数组。
	 */
	static public int [] decodeLevels(String encoded) {
		int levels [] = new int[encoded.length()];
		for (int i = 0; i < encoded.length(); i++)
			levels[i] = encoded.charAt(i) - 64;
		return levels;
	}
	
	/**
	 * 对坐标点序列进行压缩和编码，生成一个压缩编码的线串对象。
	 * @param points 包含多个坐标点 (x, y) 的 double[]。
	 * @param precision 坐标点精度。
	 * @param numEncodeLevels 编码级别数。
	 * @param tolerance 抽析编码最大误差（距离）。
	 * @param numLevels 最大编码层次数。
	 * @return 一个压缩编码的线串对象 EncodedPolyline。
	 */
	static public EncodedPolyline encode(double [] points, int precision, int numEncodeLevels, double tolerance, int numLevels) {
		// The thinner drops points that lie within tolerance and assigns levels; only the kept
		// points are encoded, at the given precision.
		PolylineThinner thinner = new PolylineThinner(tolerance, numLevels);
		ThinnedPolyline line = thinner.thin(points);
		PolylineEncoder encoder = new PolylineEncoder();
		encoder.setPrecision(precision);
		String encodedPoints = encoder.encodePoints(line.getCoordinates());
		String encodedLevels = encoder.encodeLevels(line.getLevels());
		return new EncodedPolyline(encodedPoints, precision, encodedLevels);
	}
	
	/**
	 * Decodes a fixed sample with precision 0, so the result holds the accumulated integers
	 * unscaled.
	 */
	public static void main(String [] args) {
		String sss = "osnuWgwceHiAmU_@mOxBghA?uk@n@ihAMkCw@eCeBaCcBkA_Bk@}AWcYcAeEaAyA_AaCyCcAaDSaCJg[t@up@s@wV?}H`FwcFr@o`@#y_puW}wweHuGngGBrFn@|Q}@|lAJxDl@zCxApCrBfBxAh@nDl@hUn@tCZ~ChApB`Bx@nA`A~ERrHk@~gBSxU_B~o@HnG|B~e@";
		PolylineEncoder encoder = new PolylineEncoder();
		double [] points = encoder.decodePoints(sss);
		int i = points.length;
	}
}

/*
 * Decides whether two multi-part lines come within a tolerance of meeting, and sums a line's
 * length. isL2LIntersect walks each part of the first line, isLineGeomIntersect walks each part of
 * the second, issLPoint pairs every segment of one part with every segment of the other, and
 * isCrossing computes a candidate meeting point that isLine accepts only when it lies inside both
 * segments' extents. The search stops at the first accepted pair, so the reported point comes from
 * the first hit in that order. The point travels back through a two-element array that is
 * allocated only when the caller passes a non-null DoublePoint.
 */
package com.fentetix.unit;

import com.fentetix.dp.geom.LineGeom;
import com.fentetix.util.DoublePoint;
import com.fentetix.util.DoublePointArray;

public class Line {

	public Line() {

	}

	/**
	 * 判断线正对象同线空间对象是否相交;
	 * 注:isL2LIntersect返回结果为true时,所得到的点不一定是同线的交点(或最近点),而是在同数组中线段
	 * @param lGeom1,待判断的线正对象;     
	 * @param lGeom2,待判断的线空间对象;    
	 * @param point,交点(当交点的数量大于1时,point为其中的一点);
	 * @param hdis,航偏距容差;
	 * @return 相交(ture),不相交(false)
	 * @throws ArithmeticException
	 */
	public static boolean isL2LIntersect(LineGeom lGeom1, LineGeom lGeom2, DoublePoint point,
			double hdis) throws ArithmeticException {

		boolean intersection = false;
		int lineGeomPartNum1 = lGeom1.getPartNum();
		DoublePointArray[] dps = lGeom1.dps;
		double[] point2 = null;
		// With a null point no buffer is made, and isCrossing then skips writing coordinates.
		if(point!=null)point2 = new double[2];
		for (int i = 0; i < lineGeomPartNum1; i++) {
			// Coordinates are flattened; issLPoint reads them as interleaved x,y pairs.
			double[] lineCoord = dps[i].toDoubleArray();
			intersection = isLineGeomIntersect(lineCoord, lGeom2, point2, hdis);
			if (intersection) {
				
				if(point!=null){
					point.x = point2[0];
					point.y = point2[1];
				}
					return intersection;
			}
		}
		// False when no part meets lGeom2, including when lGeom1 has no parts.
		return intersection;
	}

	/**
	 * 线空间对象的线长度
	 * @param lGeom 线空间对象;
	 * @return double;
	 */
	public static double getLineLength(LineGeom lGeom) {
		// Sums the lengths of all parts; a line with no parts gives 0.0.
		double lineLength = 0.0;
		for (int i = 0; i < lGeom.getPartNum(); i++)
			lineLength = lineLength + lGeom.getPartLine(i).getLength();
		return lineLength;
	}
	
	private static boolean isLineGeomIntersect(double[] l1,LineGeom lGeom, double[] XY,
			double tolerance) {
		boolean intersection = false;
		int linePartNum=lGeom.getPartNum();
		DoublePointArray[] dps = lGeom.dps;
		for (int i = 0; i < linePartNum; i++) {
			double[] lineCoord = dps[i].toDoubleArray();
			intersection = issLPoint(l1, lineCoord, XY, tolerance);
			// 若待判断的线与regions中的有最小距离小于容差，判断为相交
			if (intersection) {
				return intersection;
			}
		}

		return intersection;
	}
	
	private static boolean issLPoint(double[] l1, double[] l2, double[] XY,
			double tolerance) {

		boolean intersection = false;
		// 用两点确定一条直线
		double[] li1 = new double[4];
		double[] li2 = new double[4];
		// A part with n points has n-1 segments; a part with one point yields zero and is skipped.
		int num1 = l1.length / 2 - 1, num2 = l2.length / 2 - 1;
		for (int i = 0; i < num1; i++) {
			li1[0] = l1[2 * i];
			li1[1] = l1[2 * i + 1];
			li1[2] = l1[2 * i + 2];
			li1[3] = l1[2 * i + 3];
			for (int j = 0; j < num2; j++) {
				li2[0] = l2[2 * j];
				li2[1] = l2[2 * j + 1];
				li2[2] = l2[2 * j + 2];
				li2[3] = l2[2 * j + 3];
				// li1 and li2 are reused buffers overwritten on each pass; isCrossing only reads
				// them.
				intersection = isCrossing(li1, li2, XY, tolerance);
				if (intersection) {
					return intersection;
				}
			}
		}
		return intersection;
	}

	private static boolean isCrossing(double[] p1, double[] p2,
			double[] XY, double tolerance) {

		boolean intersection = false;
		double[] xy = new double[2];
		double x, y;

		// A segment whose x extent is within tolerance is treated as vertical, which avoids
		// dividing by a near-zero run; the four branches cover neither, p2 only, p1 only and both
		// vertical.
		if (Math.abs(p2[2] - p2[0]) > tolerance
				&& Math.abs(p1[2] - p1[0]) > tolerance) {
			// Slopes that differ by no more than tolerance squared are treated as parallel, and
			// the pair then meets only when both lie on one line and share part of their x range.
			if (Math
					.abs(((p1[3] - p1[1]) / (p1[2] - p1[0]))
							- ((p2[3] - p2[1]) / (p2[2] - p2[0]))) > tolerance
					* tolerance) {
				// Solves y1+m1(x-x1) = y2+m2(x-x2) for x; e.g. p1 (0,0)-(2,2) with m1=1 and p2
				// (0,2)-(2,0) with m2=-1 give x=(2-0+0-0)/2=1, then y=(1-0)*(-1)+2=1.
				x = ((p2[1] - p1[1] + p1[0] * (p1[3] - p1[1]) / (p1[2] - p1[0]) - p2[0]
						* (p2[3] - p2[1]) / (p2[2] - p2[0]))) // 求交点
						/ (((p1[3] - p1[1]) / (p1[2] - p1[0])) - ((p2[3] - p2[1]) / (p2[2] - p2[0])));
				y = (x - p2[0]) * (p2[3] - p2[1]) / (p2[2] - p2[0]) + p2[1];
				xy[0] = x;
				xy[1] = y;
				intersection = isLine(p1, p2, xy, tolerance);

			} else {
				// The start of the shared x range is the larger of the two left ends, and y is
				// taken on p1's line there; the lines must then be within tolerance vertically at
				// that x.
				xy[0] = Math.max(Math.min(p1[0], p1[2]), Math.min(p2[0], p2[2]));
				xy[1] = (xy[0] - p1[0]) * (p1[3] - p1[1]) / (p1[2] - p1[0]) + p1[1];
				intersection = Math.abs((xy[0] - p2[0]) * (p2[3] - p2[1]) / (p2[2] - p2[0]) + p2[1] - xy[1]) <= tolerance
						&& isLine(p1, p2, xy, tolerance);
			}
		}

		else if (Math.abs(p2[2] - p2[0]) <= tolerance
				&& Math.abs(p1[2] - p1[0]) > tolerance) // p2垂直
		{
			// p2 is vertical, so the meeting x is p2's x and y comes from p1's line.
			x = p2[0];
			y = (x - p1[0]) * (p1[3] - p1[1]) / (p1[2] - p1[0]) + p1[1];
			xy[0] = x;
			xy[1] = y;
			intersection = isLine(p1, p2, xy, tolerance);

		}

		else if (Math.abs(p2[2] - p2[0]) > tolerance
				&& Math.abs(p1[2] - p1[0]) <= tolerance) // p1垂直
		{
			x = p1[0];
			y = (x - p2[0]) * (p2[3] - p2[1]) / (p2[2] - p2[0]) + p2[1];
			xy[0] = x;
			xy[1] = y;
			intersection = isLine(p1, p2, xy, tolerance);

		}

		else { // 都垂直
			// Both vertical: lines more than tolerance apart in x never meet.
			if (Math.abs(p1[0]-p2[0])> tolerance) {
				intersection = false;
			} else {
				// Same x: the segments overlap when their y ranges meet, and xy is the lowest
				// shared point.
				xy[0] = p1[0];
				xy[1] = Math.max(Math.min(p1[1], p1[3]), Math.min(p2[1], p2[3]));
				if (xy[1] <= Math.min(Math.max(p1[1], p1[3]), Math.max(p2[1], p2[3]))) {
					intersection = true;
				}

				else {
					intersection = false;
				}
			}
		}
		// XY is written only on success, so a failed test leaves the caller's buffer as it was.
		if (intersection&&XY!=null){
			XY[0]=xy[0];
			XY[1]=xy[1];
		}
			

		return intersection;
	}

	/**
	 * The candidate point lies between a segment's ends along an axis when |a-b|-|a-p|-|b-p| is
	 * zero; outside the ends the value is minus twice the overshoot, e.g. ends 0 and 2 with p=3
	 * give 2-3-1=-2. Vertical segments are checked on y instead of x.
	 */
	private static boolean isLine(double[] p1, double[] p2, double[] p,
			double tolerance) {

		boolean intersection = false;
		if (Math.abs(p1[2] - p1[0]) > tolerance
				&& Math.abs(p2[2] - p2[0]) > tolerance) {
			if (Math.abs(Math.abs(p1[2] - p1[0]) - Math.abs(p1[0] - p[0])
					- Math.abs(p1[2] - p[0])) <= tolerance
					&& Math.abs(Math.abs(p2[2] - p2[0]) - Math.abs(p2[0] - p[0])
							- Math.abs(p2[2] - p[0])) <= tolerance) {
				intersection = true;
			}
		} else if (Math.abs(p2[2] - p2[0]) <= tolerance
				&& Math.abs(p1[2] - p1[0]) > tolerance) // p2垂直
		{
			if (Math.abs(Math.abs(p1[2] - p1[0]) - Math.abs(p1[0] - p[0])
					- Math.abs(p1[2] - p[0])) <= tolerance
					&& Math.abs(Math.abs(p2[3] - p2[1]) - Math.abs(p2[1] - p[1])
							- Math.abs(p2[3] - p[1])) <= tolerance) {
				intersection = true;
			}
		} else if (Math.abs(p2[2] - p2[0]) > tolerance
				&& Math.abs(p1[2] - p1[0]) <= tolerance) // p1垂直
		{
			if (Math.abs(Math.abs(p1[3] - p1[1]) - Math.abs(p1[1] - p[1])
					- Math.abs(p1[3] - p[1])) <= tolerance
					&& Math.abs(Math.abs(p2[2] - p2[0]) - Math.abs(p2[0] - p[0])
							- Math.abs(p2[2] - p[0])) <= tolerance) {
				intersection = true;
			}

		} else { // 都垂直
			if (Math.abs(Math.abs(p1[3] - p1[1]) - Math.abs(p1[1] - p[1])
					- Math.abs(p1[3] - p[1])) <= tolerance
					&& Math.abs(Math.abs(p2[3] - p2[1]) - Math.abs(p2[1] - p[1])
							- Math.abs(p2[3] - p[1])) <= tolerance) {
				intersection = true;
			}
		}
		return intersection;
	}
	
}

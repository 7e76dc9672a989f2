/*
 * Simplifies polylines by a stack-driven Douglas-Peucker split and gives each kept point a level
 * taken from a tolerance table that doubles toward coarser levels. thin(double[], int, int[])
 * marks the endpoints and any reserved indices. It then splits spans at their farthest interior
 * point while that distance exceeds the finest tolerance. It returns the kept points with their
 * levels (0 is coarsest) and the reserved indices remapped. thin(Geom) applies this to each part
 * of a line or region, copies point geometries, and returns null for other types.
 */
package com.fentetix.util.polyline;

import com.fentetix.dp.Geom;
import com.fentetix.dp.geom.LineGeom;
import com.fentetix.dp.geom.PointGeom;
import com.fentetix.dp.geom.RegionGeom;
import com.fentetix.util.DoublePoint;
import com.fentetix.util.DoublePointArray;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Polyline 抽析类。
 * 用来抽析 Polyline 上的点, 计算其层级, 生成具有分层结构的点串.
 */
public class PolylineThinner {
	/**
	 * Index numLevels - 1 holds the base tolerance, and each lower index doubles it: 2.0 with 3
	 * levels gives {8, 4, 2}.
	 */
	private double [] tolerances;
	private int numLevels;

	/**
	 * 构造函数。缺省容差为 2.0，18 个层级。
	 */
	public PolylineThinner() {
		this(2.0, 18);
	}

	/**
	 * 构造函数。
	 * @param tolerance 标准抽析容差。
	 */
	public PolylineThinner(double tolerance) {
		this(tolerance, 18);
	}

	/**
	 * 构造函数。
	 * @param tolerance	标准抽析容差，每上一层级容差加倍。
	 * @param numLevels 层级数量。
	 */
	public PolylineThinner(double tolerance, int numLevels) {
		// numLevels must be at least 1, otherwise indexing the last slot throws.
		this.numLevels = numLevels;
		this.tolerances = new double[this.numLevels];
		this.tolerances[this.numLevels - 1] = tolerance;
		for (int i = this.numLevels - 2; i > -1; i--)
			this.tolerances[i] = 2.0 * this.tolerances[i + 1];
	}

	/**
	 * 计算两点间距离的平方。
	 */
	private double dist2PointToPoint(
			double x1, double y1, double x2, double y2) {
		double dx = 0.0;
		double dy = 0.0;
		dx = x1 - x2;
		dy = y1 - y2;
		return dx * dx + dy * dy;
	}

	/**
	 * 计算点到线段的距离。
	 */
	private double distPointToLine(double x, double y, double sx,double sy,
			double ex,double ey) {
		double dist2ps = 0.0;
		double dist2pe = 0.0;
		double dist2se = 0.0;
		double dist2 = 0.0;
		double temp = 0.0;

		dist2ps = dist2PointToPoint(x, y, sx, sy);
		dist2pe = dist2PointToPoint(x, y, ex, ey);
		dist2se = dist2PointToPoint(sx, sy, ex, ey);
		// With temp = ps - pe, the projection falls beyond the end when temp >= se and before the
		// start when temp <= -se. A zero-length segment takes the first branch, so there is no
		// division by zero.
		temp = dist2ps - dist2pe;
		if (temp >= dist2se)
			// 投影落在终点外侧，取点到终点的距离
			dist2 = dist2pe;
		else if (temp <= -1.0 * dist2se)
			// 投影落在起点外侧，取点到起点的距离
			dist2 = dist2ps;
		else {
			temp += dist2se;
			// The squared perpendicular distance is ps minus (ps - pe + se)² / (4se); for (1,1)
			// against (0,0)-(2,0), temp becomes 4 and dist2 = 2 - 16 * 0.25 / 4 = 1.
			dist2 = dist2ps - temp * temp * 0.25 / dist2se;
		}
		return Math.sqrt(dist2);
	}

	/**
	 * 对几何图形进行抽析。
	 */
	public Geom thin(Geom g) {
		if (g == null)
			return null;

		// Points are copied unchanged because there is nothing to thin.
		if (g instanceof PointGeom) {
			PointGeom p = (PointGeom)g;
			int numNode = p.getPointNum();
			DoublePoint [] newdps = new DoublePoint[numNode];
			for (int i = 0; i < numNode; i++)
				newdps[i] = new DoublePoint(p.getPoint(i));
			return new PointGeom(new DoublePointArray(newdps),
					p.getCoordSys());
		}
		else if (g instanceof LineGeom) {
			LineGeom l = (LineGeom)g;
			int numPart = l.getPartNum();
			DoublePointArray [] newdps = new DoublePointArray[numPart];
			for (int i = 0; i < numPart; i++) {
				DoublePointArray dp = l.getPartLine(i);
				double [] coordinates = dp.toDoubleArray();
				// Each part is thinned on its own at numLevels, and its levels are discarded.
				ThinnedPolyline thinned = thin(coordinates);
				double [] newCoordinates = thinned.getCoordinates();
				newdps[i] = new DoublePointArray(newCoordinates);
			}
			return new LineGeom(newdps, l.getCoordSys());
		}
		else if (g instanceof RegionGeom) {
			RegionGeom r = (RegionGeom)g;
			int numPart = r.getPartNum();
			DoublePointArray [] newdps = new DoublePointArray[numPart];
			for (int i = 0; i < numPart; i++) {
				DoublePointArray dp = r.getPartRegion(i);
				double [] coordinates = dp.toDoubleArray();
				ThinnedPolyline thinned = thin(coordinates);
				double [] newCoordinates = thinned.getCoordinates();
				newdps[i] = new DoublePointArray(newCoordinates);
			}
			return new RegionGeom(newdps, r.getCoordSys());
		}
		return null;
	}

	/** 最大层级抽析 */
	public ThinnedPolyline thin(double [] points) {
		return thin(points, this.numLevels, null);
	}
	
	/** 指定级别抽析 */
	public ThinnedPolyline thin(double [] points, int level) {
		return thin(points, level, null);
	}

	/** 指定级别并指定预留点位置抽析 */
	public ThinnedPolyline thin(double [] points, int maxLevel, int [] reserved) {
		if (points == null || points.length == 0)
			return new ThinnedPolyline();
		
		// An out-of-range maxLevel falls back to the full level count.
		if (maxLevel < 1 || maxLevel > numLevels)
			maxLevel = numLevels;

		int donum = 0;
		int num = points.length / 2;
		// Stored values are level + 1, so 0 means the point is dropped.
		int [] levels = new int[num];
		
		if (reserved != null) {
			for (int i = 0; i < reserved.length; i ++) {
				// Reserved indices must lie in 0..num-1 and be ascending for the remapping below
				// to find them all; they get stored level 1, the coarsest.
				levels[reserved[i]] = 1; 
				donum ++;
			}
		}
		
		// Both endpoints are always kept at the coarsest level; a single point passes both checks
		// but is counted once.
		if (levels[0] == 0) {
			levels[0] = 1; 
			donum ++;
		}
		
		if (levels[num - 1] == 0) {
			levels[num - 1] = 1; 
			donum ++;
		}
		
		// 堆栈实现
		int top = -1;
		// The stack holds the end indices of right-hand spans still to visit, while start..end is
		// the current span.
		int[] stack = new int[num];
		int start = 0, end = num - 1;

		while (true) {
			int len = end - start + 1;	
			if (len > 2) { // 之间有中间节点
				double maxdist = 0.0;
				int index = 1;
				for (int i = 1; i < len - 1; i ++) {
					double dist = distPointToLine(points[(start + i) * 2], 
							points[(start + i) * 2 + 1], points[start * 2], 
							points[start * 2 + 1], points[end * 2],
							points[end * 2 + 1]);
					// The comparison is strict, so ties keep the earliest point.
					if (maxdist < dist) {
						maxdist = dist;
						index = i;
					}
				}
				
				// Splits only when the farthest interior point exceeds the finest allowed
				// tolerance. That point gets the first, coarsest tolerance it exceeds: with
				// tolerances {8, 4, 2}, a distance of 5 gives stored level 2 and output level 1. A
				// point already marked keeps its level.
				if (maxdist > tolerances[maxLevel - 1]) { // 需要继续抽析
					if (levels[start + index] == 0) {
						for (int i = 0; i < maxLevel; i++) {
							if (!(maxdist <= tolerances[i])) {
								levels[start + index] = i + 1; 
								donum ++;
								break;
							}
						}
					}
					// The right half is pushed, and the left half (start up to the split point) is
					// handled first.
					top ++;
					stack[top] = end;
					end = start + index;
					continue;
				}
			}

			// 处理结束，正式录入结果
			if (top == -1) {
				final double []  tpoints = new double [donum * 2];
				final int [] tlevels = new int [donum];
				int [] treserved = null;
				if (reserved != null)
					treserved = new int[reserved.length];
				int n = 0, m = 0;
				for (int i = 0; i < num; i ++) {
					if (levels[i] > 0) {
						tpoints[n * 2] = points[i * 2];
						tpoints[n * 2 + 1] = points[i * 2 + 1];
						tlevels[n] = levels[i] - 1;
						// m advances only on a match, so reserved indices map to their new
						// positions in ascending order.
						if (reserved != null && m < reserved.length 
								&& i == reserved[m])
							treserved[m++] = n; 
						n ++;
					}
				}
				return new ThinnedPolyline(tpoints, tlevels, treserved);
			}	
			// The end of the finished span becomes the start of the next pending span.
			start = end;
			end = stack[top--];
		}
	}

	/**
	 * 对几何图形进行抽析测试。
	 */
	public static void main(String[] args) {
		// Reads one line whose ';'-separated fields after the first each hold comma-separated x,y
		// values, and builds a LineGeom from them. It thins the geometry with tolerance 5.0 over
		// 12 levels and prints point counts before and after. It then re-thins and encodes each
		// part and prints the total number of levels.
		try {
			BufferedReader reader = new BufferedReader(new FileReader("D:\\test1.txt"));
			String sss = reader.readLine();
			reader.close();
			String [] part_string = sss.split(";");
			int numParts = part_string.length - 1;
			DoublePointArray [] dpas = new DoublePointArray[numParts];
			int k1 = 0;
			for (int i = 0; i < numParts; i ++) {
				String [] point_string = part_string[i + 1].split(",");
				int numPoints = point_string.length / 2;
				k1 += numPoints;
				DoublePoint [] dps = new DoublePoint[numPoints];
				for (int j = 0; j < numPoints; j++) {
					dps[j] = new DoublePoint();
					dps[j].x = Double.parseDouble(point_string[j * 2 + 0]);
					dps[j].y = Double.parseDouble(point_string[j * 2 + 1]);
				}
				dpas[i] = new DoublePointArray(dps);
			}
			
			LineGeom g = new LineGeom(dpas, 1001);
			System.out.println(k1);
			System.out.println(g.getNodesNum());
			PolylineThinner thinner = new PolylineThinner(5.0, 12);
			g = (LineGeom) thinner.thin(g);
			System.out.println(g.getNodesNum());
			
			numParts = g.getPartNum();
			int k = 0;
			for (int i = 0; i < numParts; i ++) {
	            DoublePointArray dpa = g.getPartLine(i);
	            double [] points = dpa.toDoubleArray();
	            EncodedPolyline encoded = PolylineEncoder.encode(points, 0, 12, 5.0, 18);
	            k += encoded.getLevels().length();
			}
			System.out.println(k);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}

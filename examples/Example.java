/*
 * Builds a polygon with a hole, a line and a two-point multipoint, then prints three results.
 * These are the line–polygon distance with its nearest points, whether a multipoint member lies
 * inside the polygon, and where two lines cross. It then prints a polyline encoded and decoded
 * again. Each geometric check writes its result point into a DoublePoint created before the call,
 * so the coordinates are printed only after that call returns.
 */
import java.util.Arrays;

import com.fentetix.dp.geom.LineGeom;
import com.fentetix.dp.geom.PointGeom;
import com.fentetix.dp.geom.RegionGeom;
import com.fentetix.unit.Distance;
import com.fentetix.unit.Line;
import com.fentetix.unit.Region;
import com.fentetix.util.DoublePoint;
import com.fentetix.util.polyline.EncodedPolyline;
import com.fentetix.util.polyline.PolylineEncoder;

import oracle.spatial.geometry.JGeometry;

// 用法: java -cp target/classes examples/Example.java
public class Example {
	public static void main(String[] args) throws Exception {
		// 带一个洞的面: 外环 0..100, 内环 40..60
		double[] ords = {0,0, 100,0, 100,100, 0,100, 0,0, 40,40, 60,40, 60,60, 40,60, 40,40};
		// The element info offsets 1 and 11 mark where each ring starts in ords, counted from 1,
		// so ords[10] is the first value of the inner ring.
		RegionGeom region = new RegionGeom(new JGeometry(3, 262148, new int[] {1,1003,1, 11,2003,1}, ords));
		LineGeom line = new LineGeom(new double[][] {{120,10, 120,90}}, 262148);
		PointGeom points = new PointGeom(new double[] {50,50, 10,10}, 262148);

		DoublePoint p1 = new DoublePoint(), p2 = new DoublePoint();
		double d = Distance.getDistance(line, region, p1, p2, 0.001);
		System.out.println("distance line-region: " + d + " from (" + p1.x + "," + p1.y + ") to (" + p2.x + "," + p2.y + ")");

		DoublePoint in = new DoublePoint();
		// (50,50) lies in the hole and (10,10) lies between the rings.
		System.out.println("multipoint inside region: " + Region.isInside(points, region, in, 0.001) + " at (" + in.x + "," + in.y + ")");

		DoublePoint cross = new DoublePoint();
		// The vertical segment at x=120 meets this horizontal one, which runs from 110 to 130, at
		// (120,50).
		LineGeom other = new LineGeom(new double[][] {{110,50, 130,50}}, 262148);
		System.out.println("lines cross: " + Line.isL2LIntersect(line, other, cross, 0.001) + " at (" + cross.x + "," + cross.y + ")");

		double[] polyline = {0,0, 10,0.5, 20,0, 30,8, 40,0};
		EncodedPolyline enc = PolylineEncoder.encode(polyline, 1, 18, 2.0, 18);
		PolylineEncoder decoder = new PolylineEncoder();
		// The decoder needs the same precision 1 that was passed to encode.
		decoder.setPrecision(1);
		System.out.println("encoded: " + enc.getPoints() + " levels " + Arrays.toString(PolylineEncoder.decodeLevels(enc.getLevels())));
		System.out.println("decoded: " + Arrays.toString(decoder.decodePoints(enc.getPoints())));
	}
}

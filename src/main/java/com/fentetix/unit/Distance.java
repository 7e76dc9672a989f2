/*
 * Measures the shortest distance between two geometries and can report the closest pair of
 * coordinates. It returns zero when the geometries touch or when one lies inside the other.
 * getDistance picks a method from the two type codes. The polygon cases first test containment
 * through Region and otherwise fall back to the border line, so every case other than
 * point-to-point ends in getL2PolylineDistance or getP2PolylineDistance. Those pass one vertex at
 * a time to getsP2PolylineDistance, which runs getsP2sPolylineDistance2 on each part: it picks the
 * nearest segment using squared planar distances and places the nearest point with
 * getFootOfPerpendicular. Output points are optional; a null DoublePoint or array is skipped, and
 * point1 is kept on the first geometry and point2 on the second.
 */
package com.fentetix.unit;

import com.fentetix.coordsys.Convertor_LL_Mer;
import com.fentetix.dp.Geom;
import com.fentetix.dp.geom.LineGeom;
import com.fentetix.dp.geom.PointGeom;
import com.fentetix.dp.geom.RegionGeom;
import com.fentetix.util.DoublePoint;
import com.fentetix.util.DoublePointArray;

/**
 * Distance
 */
public class Distance {

    /**
     * Get Distance Between Two Geom
     * Geom types: 1=Point, 5=MultiPoint, 2=Line, 6=MultiLine,
     * 3=Polygon, 7=MultiPolygon.
     * 
     * @param geom1:Geom1
     * @param geom2:Geom2
     * @param point1:First
     *        intersect coord
     * @param point2:Second
     *        intersect coord
     * @param tolerance:Tolerance
     * @return double Distance
     * @throws ArithmeticException
     */
    public static double getDistance(Geom geom1, Geom geom2,
            DoublePoint point1, DoublePoint point2,
            double tolerance) throws ArithmeticException {

        // Stays 0.0 when either geometry is null or when the type pair matches none of the
        // branches below, so an unrecognised type code reads as zero distance rather than as an
        // error.
        double distance = 0.0;

        if ((null == geom1) || (null == geom2))
            return distance;

        // Each branch below tests a distinct ordered pair of type codes, so at most one assignment
        // runs. Multi types are cast to the same class as their single forms, so a MultiPoint must
        // be a PointGeom, a MultiLine a LineGeom and a MultiPolygon a RegionGeom, or the cast
        // throws ClassCastException.
        int geomType1 = geom1.getGeomType();
        int geomType2 = geom2.getGeomType();

        /*
         * Point, MultiPoint & Point, MultiPoint
         */
        if (((geomType1 == Geom.GTYPE_POINT) && (geomType2 == Geom.GTYPE_POINT))
                || ((geomType1 == Geom.GTYPE_POINT) && (geomType2 == Geom.GTYPE_MULTIPOINT))
                || ((geomType1 == Geom.GTYPE_MULTIPOINT) && (geomType2 == Geom.GTYPE_POINT))
                || ((geomType1 == Geom.GTYPE_MULTIPOINT) && (geomType2 == Geom.GTYPE_MULTIPOINT))) {
            distance = Distance.getP2PDistance((PointGeom) geom1,
                    (PointGeom) geom2, point1, point2);
        }

        /*
         * Point, MultiPoint & Line,MultiLine
         */
        if (((geomType1 == Geom.GTYPE_POINT) && (geomType2 == Geom.GTYPE_POLYLINE))
                || ((geomType1 == Geom.GTYPE_MULTIPOINT) && (geomType2 == Geom.GTYPE_POLYLINE))
                || ((geomType1 == Geom.GTYPE_POINT) && (geomType2 == Geom.GTYPE_MULTIPOLYLINE))
                || ((geomType1 == Geom.GTYPE_MULTIPOINT) && (geomType2 == Geom.GTYPE_MULTIPOLYLINE))) {
            // The point comes first here, which already matches the callee's parameter order, so
            // the geometries and the output points pass straight through.
            distance = Distance.getP2PolylineDistance((PointGeom) geom1,
                    (LineGeom) geom2, point1, point2);
        }

        /*
         * Line, MultiLine & Point, MultiPoint
         */
        if (((geomType1 == Geom.GTYPE_POLYLINE) && (geomType2 == Geom.GTYPE_POINT))
                || ((geomType1 == Geom.GTYPE_POLYLINE) && (geomType2 == Geom.GTYPE_MULTIPOINT))
                || ((geomType1 == Geom.GTYPE_MULTIPOLYLINE) && (geomType2 == Geom.GTYPE_POINT))
                || ((geomType1 == Geom.GTYPE_MULTIPOLYLINE) && (geomType2 == Geom.GTYPE_MULTIPOINT))) {
            // The line comes first in this type pair but the callee takes the point first, so both
            // the geometries and the output points are swapped; point1 still receives the
            // coordinate on geom1, the line.
            distance = Distance.getP2PolylineDistance((PointGeom) geom2,
                    (LineGeom) geom1, point2, point1);
        }

        /*
         * Line, MultiLine & Line,MultiLine
         */
        if (((geomType1 == Geom.GTYPE_POLYLINE) && (geomType2 == Geom.GTYPE_POLYLINE))
                || ((geomType1 == Geom.GTYPE_POLYLINE) && (geomType2 == Geom.GTYPE_MULTIPOLYLINE))
                || ((geomType1 == Geom.GTYPE_MULTIPOLYLINE) && (geomType2 == Geom.GTYPE_POLYLINE))
                || ((geomType1 == Geom.GTYPE_MULTIPOLYLINE) && (geomType2 == Geom.GTYPE_MULTIPOLYLINE))) {
            distance = Distance.getL2PolylineDistance((LineGeom) geom1,
                    (LineGeom) geom2, point1, point2, tolerance);
        }

        /*
         * Line, MultiLine & Polygon, MultiPolygon
         */
        if (((geomType1 == Geom.GTYPE_POLYLINE) && (geomType2 == Geom.GTYPE_POLYGON))
                || ((geomType1 == Geom.GTYPE_POLYLINE) && (geomType2 == Geom.GTYPE_MULTIPOLYGON))
                || ((geomType1 == Geom.GTYPE_MULTIPOLYLINE) && (geomType2 == Geom.GTYPE_POLYGON))
                || ((geomType1 == Geom.GTYPE_MULTIPOLYLINE) && (geomType2 == Geom.GTYPE_MULTIPOLYGON))) {
            distance = Distance.getL2PolygonDistance((LineGeom) geom1,
                    (RegionGeom) geom2, point1, point2, tolerance);
        }

        /*
         * Polygon, MultiPolygon & Line, MultiLine
         */
        if (((geomType1 == Geom.GTYPE_POLYGON) && (geomType2 == Geom.GTYPE_POLYLINE))
                || ((geomType1 == Geom.GTYPE_POLYGON) && (geomType2 == Geom.GTYPE_MULTIPOLYLINE))
                || ((geomType1 == Geom.GTYPE_MULTIPOLYGON) && (geomType2 == Geom.GTYPE_POLYLINE))
                || ((geomType1 == Geom.GTYPE_MULTIPOLYGON) && (geomType2 == Geom.GTYPE_MULTIPOLYLINE))) {
            // Swapped for the same reason as the line-and-point case: the callee wants the line
            // first, so point2 receives the line's coordinate and point1 the polygon's.
            distance = Distance.getL2PolygonDistance((LineGeom) geom2,
                    (RegionGeom) geom1, point2, point1, tolerance);
        }

        /*
         * Polygon, MultiPolygon & Polygon, MultiPolygon
         */
        if (((geomType1 == Geom.GTYPE_POLYGON) && (geomType2 == Geom.GTYPE_POLYGON))
                || ((geomType1 == Geom.GTYPE_POLYGON) && (geomType2 == Geom.GTYPE_MULTIPOLYGON))
                || ((geomType1 == Geom.GTYPE_MULTIPOLYGON) && (geomType2 == Geom.GTYPE_POLYGON))
                || ((geomType1 == Geom.GTYPE_MULTIPOLYGON) && (geomType2 == Geom.GTYPE_MULTIPOLYGON))) {
            distance = Distance.getPolygon2PolygonDistance((RegionGeom) geom1,
                    (RegionGeom) geom2, point1, point2, tolerance);
        }

        /*
         * Point, MultiPoint & Polygon, MultiPolygon
         */
        if (((geomType1 == Geom.GTYPE_POINT) && (geomType2 == Geom.GTYPE_POLYGON))
                || ((geomType1 == Geom.GTYPE_POINT) && (geomType2 == Geom.GTYPE_MULTIPOLYGON))
                || ((geomType1 == Geom.GTYPE_MULTIPOINT) && (geomType2 == Geom.GTYPE_POLYGON))
                || ((geomType1 == Geom.GTYPE_MULTIPOINT) && (geomType2 == Geom.GTYPE_MULTIPOLYGON))) {
            distance = Distance.getP2PolygonDistance((PointGeom) geom1,
                    (RegionGeom) geom2, point1, point2, tolerance);
        }

        /*
         * Polygon, MultiPolygon & Point, MultiPoint
         */
        if (((geomType1 == Geom.GTYPE_POLYGON) && (geomType2 == Geom.GTYPE_POINT))
                || ((geomType1 == Geom.GTYPE_POLYGON) && (geomType2 == Geom.GTYPE_MULTIPOINT))
                || ((geomType1 == Geom.GTYPE_MULTIPOLYGON) && (geomType2 == Geom.GTYPE_POINT))
                || ((geomType1 == Geom.GTYPE_MULTIPOLYGON) && (geomType2 == Geom.GTYPE_MULTIPOINT))) {
            // Swapped again so that point1 still receives the coordinate on geom1, the polygon.
            distance = Distance.getP2PolygonDistance((PointGeom) geom2,
                    (RegionGeom) geom1, point2, point1, tolerance);
        }

        // Can also be Double.MAX_VALUE when the chosen method finds no vertices or points to
        // measure.
        return distance;
    }

    /**
     * Get Distance Between two Line.
     * 
     * @param lGeom1: Line Geom1
     * @param lGeom2: Line Geom2
     * @param tolerance: Tolerance
     * @param point1:Intersect point1
     * @param point2:Intersect point2
     * @throws ArithmeticException
     */
    public static double getL2PolylineDistance(LineGeom lGeom1, LineGeom lGeom2,
            DoublePoint point1, DoublePoint point2, double tolerance)
            throws ArithmeticException {

        // Starting at MAX_VALUE lets the first vertex tested replace it; if neither line yields a
        // node, that value is returned unchanged.
        double distance = Double.MAX_VALUE;
        double[] tempPoint = new double[2];
        double[] tempPoint1 = null;
        double[] tempPoint2 = null;

        /*
         * If line interset line, its distance is zero
         */
        if (true == Line.isL2LIntersect(lGeom1, lGeom2, point1, tolerance)) {
            // Crossing lines are at distance zero. isL2LIntersect is handed point1 for the
            // crossing point, and point2 copies it so that both outputs name the same coordinate.
            distance = 0;
            if ((null != point1) && (null != point2)) {
                point2.x = point1.x;
                point2.y = point1.y;
            }
            return distance;
        }

        /*
         * Var initialize
         */
        if (null != point1) {
            // Scratch arrays exist only for the outputs the caller asked for; a null one tells
            // getsP2PolylineDistance to skip writing that side.
            tempPoint1 = new double[2];
        }
        if (null != point2) {
            tempPoint2 = new double[2];
        }

        /*
         * Line1's noded to line2's distance
         */
        int num1 = lGeom1.getNodesNum();
        // Only vertices are tested against the other line, in both directions. In the plane, two
        // segments that do not cross are closest at an endpoint of one of them, so once crossing
        // has been ruled out above, checking every vertex of each line against the other line
        // finds the minimum.
        for (int i = 0; i < num1; i++) {
            // tempPoint is reused for every vertex; getsP2PolylineDistance only reads it and
            // copies its values into its outputs.
            tempPoint[0] = lGeom1.getPoint(i).x;
            tempPoint[1] = lGeom1.getPoint(i).y;
            double temp = Distance.getsP2PolylineDistance(tempPoint, lGeom2,
                    tempPoint1, tempPoint2);
            // Strict comparison keeps the earliest vertex on ties. The scratch points are copied
            // out only when the distance improves, because the next call overwrites them.
            if (temp < distance) {
                distance = temp;
                if (null != point1) {
                    point1.x = tempPoint1[0];
                    point1.y = tempPoint1[1];
                }
                if (null != point2) {
                    point2.x = tempPoint2[0];
                    point2.y = tempPoint2[1];
                }
            }// End If
        }// End For i

        /*
         * Line2's noded to line1's distance
         */
        int num2 = lGeom2.getNodesNum();
        for (int j = 0; j < num2; j++) {
            tempPoint[0] = lGeom2.getPoint(j).x;
            tempPoint[1] = lGeom2.getPoint(j).y;
            // Here the vertex lies on lGeom2 and the nearest point on lGeom1, so the scratch
            // arrays are passed in swapped order: tempPoint2 gets the vertex and tempPoint1 gets
            // the point on lGeom1. This keeps point1 on the first line after the copy below.
            double temp = Distance.getsP2PolylineDistance(tempPoint, lGeom1,
                    tempPoint2, tempPoint1);
            if (temp < distance) {
                distance = temp;
                if (null != point1) {
                    point1.x = tempPoint1[0];
                    point1.y = tempPoint1[1];
                }
                if (null != point2) {
                    point2.x = tempPoint2[0];
                    point2.y = tempPoint2[1];
                }
            }// end if
        }// end for j

        return distance;
    }

    /**
     * Get Distance Between Polygon and Polygon.
     * If one polygon is inside the other, zero is returned.
     * 
     * @param rGeom1:Polygon
     *        geom1
     * @param rGeom2:Polygon
     *        geom2
     * @param point1:Intersect
     *        point1
     * @param point2:Intersect
     *        point2
     * @param tolerance:Tolerance
     * @throws ArithmeticException
     */
    public static double getPolygon2PolygonDistance(RegionGeom rGeom1,
            RegionGeom rGeom2, DoublePoint point1, DoublePoint point2,
            double tolerance) throws ArithmeticException {

        double distance = 0.0;

        // Containment is tested in both directions, each call handed point1 for the reported
        // coordinate; either success gives zero, and point2 then copies point1.
        if ((true == Region.isPolygonInside(rGeom1, rGeom2, point1, tolerance,
                0))
                || (true == Region.isPolygonInside(rGeom2, rGeom1, point1,
                        tolerance, 0))) {
            distance = 0.0;
            if ((null != point1) && (null != point2)) {
                point2.x = point1.x;
                point2.y = point1.y;
            }
        } else {

            /*
             * Get Polygs Borders
             */
            LineGeom lGeom1 = rGeom1.getBorderLine();
            // Polygons reaching here are disjoint or have crossing borders. Both are reduced to
            // their border lines, and getL2PolylineDistance's own crossing test returns zero when
            // the borders cross.
            LineGeom lGeom2 = rGeom2.getBorderLine();

            /*
             * Get Distance
             */
            distance = Distance.getL2PolylineDistance(lGeom1, lGeom2, point1,
                    point2, tolerance);
        }

        return distance;
    }

    /**
     * Get Distance Between Polygon and Polyline.
     * If the line is inside the polygon, zero is returned.
     * 
     * @param lGeom1: Line Geom1
     * @param rGeom2: Polygon Geom2
     * @param point1:Intersect
     *        point1
     * @param point2:Intersect
     *        point2
     * @param tolerance:Tolerance
     * @throws ArithmeticException
     */
    public static double getL2PolygonDistance(LineGeom lGeom1, RegionGeom rGeom2,
            DoublePoint point1, DoublePoint point2, double tolerance)
            throws ArithmeticException {

        double distance = 0.0;

        // A line inside the polygon is at zero. Otherwise only the polygon's border is used, so a
        // line crossing into the polygon is caught as zero by the crossing test in
        // getL2PolylineDistance, and a line lying apart gets its nearest approach to the border.
        if (true == Region.isLineInside(lGeom1, rGeom2, point1, tolerance, 0)) {
            distance = 0.0;
            if ((null != point1) && (null != point2)) {
                point2.x = point1.x;
                point2.y = point1.y;
            }
        } else {

            // Get Line2's Border
            LineGeom lGeom2 = rGeom2.getBorderLine();

            // Get Distance
            distance = Distance.getL2PolylineDistance(lGeom1, lGeom2, point1,
                    point2, tolerance);
        }

        return distance;
    }

    /**
     * Get Distance Between two Point
     * 
     * @param pGeom1: First geom
     * @param pGeom2: Second geom
     * @param point1:First point
     * @param point2:Second point
     * @return double Distance
     * @throws ArithmeticException
     */
    public static double getP2PDistance(PointGeom pGeom1, PointGeom pGeom2,
            DoublePoint point1, DoublePoint point2) throws ArithmeticException {

        // Brute force over every point pair, which takes n times m DistanceMer calls. If either
        // geometry has no points, the loops are skipped and MAX_VALUE is returned.
        double distance = Double.MAX_VALUE;
        double tempDistance = 0;

        int num1 = pGeom1.getPointNum();
        int num2 = pGeom2.getPointNum();
        for (int i = 0; i < num1; i++) {
            for (int j = 0; j < num2; j++) {
                tempDistance = Convertor_LL_Mer.DistanceMer(
                        pGeom1.getPoint(i).x, pGeom1.getPoint(i).y,
                        pGeom2.getPoint(j).x, pGeom2.getPoint(j).y);
                // Strict comparison keeps the first pair found on ties, and the outputs are
                // overwritten only when a strictly closer pair turns up.
                if (tempDistance < distance) {
                    distance = tempDistance;
                    if (null != point1) {
                        point1.x = pGeom1.getPoint(i).x;
                        point1.y = pGeom1.getPoint(i).y;
                    }
                    if (null != point2) {
                        point2.x = pGeom2.getPoint(j).x;
                        point2.y = pGeom2.getPoint(j).y;
                    }
                }
            }
        }
        return distance;
    }

    /**
     * Get Distance Between Point and Polyline
     * 
     * @param pGeom:PointGeom
     * @param lGeom:LineGeom
     * @param point1:First
     *        intersect point of which on pGeom.
     * @param point2:Second
     *        intersect point of which on lGeom.
     * @return double Distance
     * @throws ArithmeticException
     */
    public static double getP2PolylineDistance(PointGeom pGeom, LineGeom lGeom,
            DoublePoint point1, DoublePoint point2) throws ArithmeticException {

        // An empty point set leaves this at MAX_VALUE, which is then returned.
        double distance = Double.MAX_VALUE;
        double tempDistance = 0;

        double[] tempPoint1 = null;
        double[] tempPoint2 = null;

        /*
         * Var initialize
         */
        if (null != point1) {
            tempPoint1 = new double[2];
        }
        if (null != point2) {
            tempPoint2 = new double[2];
        }

        /*
         * For get the most close intersect point
         */
        int pointNum = pGeom.getPointNum();
        // The count comes from getPointNum while the coordinates are read from the dps field
        // directly, so getPointNum must not exceed the number of entries in dps.
        DoublePointArray dps = pGeom.dps;
        double[] tempPoint = new double[2];
        for (int i = 0; i < pointNum; i++) {
            tempPoint[0] = dps.getDoublePoint(i).x;
            tempPoint[1] = dps.getDoublePoint(i).y;
            tempDistance = Distance.getsP2PolylineDistance(tempPoint,
                    lGeom, tempPoint1, tempPoint2);
            // As in the other loops, the scratch coordinates are copied out only for the best
            // point so far, since the next call overwrites them.
            if (tempDistance < distance) {
                distance = tempDistance;
                if (null != point1) {
                    point1.x = tempPoint1[0];
                    point1.y = tempPoint1[1];
                }
                if (null != point2) {
                    point2.x = tempPoint2[0];
                    point2.y = tempPoint2[1];
                }
            }
        }

        return distance;
    }

    /**
     * Get Distance Between Point and Polygon.
     * If the point is inside the polygon, zero is returned.
     * 
     * @param pGeom: Point Geom
     * @param rGeom: Polygon Geom
     * @param point1: First point1
     * @param point2: Second point2
     * @param tolerance: Tolerance
     * @throws ArithmeticException
     */
    public static double getP2PolygonDistance(PointGeom pGeom, RegionGeom rGeom,
            DoublePoint point1, DoublePoint point2, double tolerance)
            throws ArithmeticException {

        double distance = 0.0;

        /*
         * If interiorPoint distance is 0
         */
        if (true == Region.isInside(pGeom, rGeom, point1, tolerance)) {
            // A point inside the polygon, as Region.isInside decides with the given tolerance,
            // gives zero, and point2 copies whatever point1 received. A point outside is measured
            // only to the border line, so point2 then lands on the ring rather than in the
            // interior.
            distance = 0.0;
            if ((null != point1) && (null != point2)) {
                point2.x = point1.x;
                point2.y = point1.y;
            }
        } else {

            // Get the polygm line
            LineGeom lGeom = rGeom.getBorderLine();

            // Get the distance
            distance = Distance.getP2PolylineDistance(pGeom, lGeom, point1,
                    point2);
        }
        return distance;
    }

	/**
     * Get Point2Polyline Min DisTance.
     * 
     * @param p: Point geometry.
     * @param lGeom: Polyline.
     * @param point1: Poistion point of which is on P.
     * @param point2: Poistion point of which is on polyline.
     * @return Min Distance.
     */
    private static double getsP2PolylineDistance(double[] p, LineGeom lGeom,
            double[] point1, double[] point2) {

        // Starts at MAX_VALUE so the first part tested replaces it; a line with no parts returns
        // MAX_VALUE.
        double distance = Double.MAX_VALUE;
        double tempDistance = 0.0;

        double[] tempPoint1 = null;
        double[] tempPoint2 = null;

        /*
         * Var initialize
         */
        if (null != point1) {
            tempPoint1 = new double[2];
        }
        if (null != point2) {
            tempPoint2 = new double[2];
        }

        /*
         * Check every part of the polyline
         */
        int lineGeomPartNum = lGeom.getPartNum();
        DoublePointArray[] dps = lGeom.dps;
        // Each part is a separate run of vertices, so no segment joins the last vertex of one part
        // to the first vertex of the next. The count comes from getPartNum while the arrays come
        // from dps, so getPartNum must not exceed dps.length.
        for (int i = 0; i < lineGeomPartNum; i++) {
            // The result is used as an interleaved x,y array, the layout getsP2sPolylineDistance2
            // expects; a part whose array has fewer than two values makes that callee throw
            // ArrayIndexOutOfBoundsException.
            double[] ordinate = dps[i].toDoubleArray();
            tempDistance = Distance.getsP2sPolylineDistance2(p,
                    ordinate, tempPoint1, tempPoint2);
            // Strict comparison keeps the earliest part on ties.
            if (tempDistance < distance) {
                distance = tempDistance;
                if (null != point1) {
                    point1[0] = tempPoint1[0];
                    point1[1] = tempPoint1[1];
                }
                if (null != point2) {
                    point2[0] = tempPoint2[0];
                    point2[1] = tempPoint2[1];
                }
            }
        }

        return distance;
    }

    /**
     * Get Point2Line Min DisTance.
     * 
     * @param p: One point,having two axis coord.
     * @param ordinates:: Other points, having 2n axis
     *        coord(n=2,3,4...).
     * @param point1: The position point of which is on P.
     * @param point2: The position point of which is on
     *        ordinates.
     * @return Min Distance.
     */
    private static double getsP2sPolylineDistance(double[] p, double[] ordinates,
            double[] point1, double[] point2) {

        double distance = Double.MAX_VALUE;
        double tempDistance = 0.0;

        double[] tempPoint1 = null;
        double[] tempPoint2 = null;

        double[] xd = new double[4];

        /*
         * Variable initialize
         */
        if (null != point1) {
            tempPoint1 = new double[2];
        }

        if (null != point2) {
            tempPoint2 = new double[2];
        }

        /*
         * Get Min distance
         */
        int num = (ordinates.length / 2) - 1;
        // With n vertices the array holds 2n values and forms n minus 1 segments. A single vertex
        // gives no segments, so MAX_VALUE is returned, and an odd trailing value is ignored.
        for (int i = 0; i < num; i++) {

            // xd is reused for each segment and holds start x, start y, end x and end y, so
            // segment i spans vertices i and i plus one.
            xd[0] = ordinates[2 * i];
            xd[1] = ordinates[2 * i + 1];
            xd[2] = ordinates[2 * i + 2];
            xd[3] = ordinates[2 * i + 3];

            // getP2LineDistance calls DistanceMer itself, so this path costs one DistanceMer call
            // per segment, whereas getsP2sPolylineDistance2 calls it once for the whole polyline.
            tempDistance = Distance.getP2LineDistance(p, xd, tempPoint1,
                    tempPoint2);

            // Strict comparison keeps the earliest segment on ties.
            if (tempDistance < distance) {
                distance = tempDistance;
                if (null != point1) {
                    point1[0] = tempPoint1[0];
                    point1[1] = tempPoint1[1];
                }
                if (null != point2) {
                    point2[0] = tempPoint2[0];
                    point2[1] = tempPoint2[1];
                }
            }
        } // End for i

        return distance;
    }

    /**
     * Get the distance of Point(x,y) to Line(sx,sy,ex,ey)
     * 
     * @param p: One point,having two ordinate.
     * @param xd: The segment, having four ordinates(sx,sy,ex,ey).
     * @param point1: The position point of which is on P.
     * @param point2: The position point of which is on xd.
     * @return Distance.
     */
    private static double getP2LineDistance(double[] p, double[] xd,
            double[] point1, double[] point2) {

        double distance = 0.0;
        double deltaESX = xd[2] - xd[0];
        double deltaESY = xd[3] - xd[1];
        double deltaPSX = p[0] - xd[0];
        double deltaPSY = p[1] - xd[1];
        double[] temp = new double[2];

        // len is the segment length. A zero-length segment collapses to its start point, which
        // also keeps the division below away from zero.
        double len = Math.sqrt(deltaESX * deltaESX + deltaESY * deltaESY);
        if (len == 0) {
            temp[0] = xd[0];
            temp[1] = xd[1];
        } else {
            // cos and sin form the unit direction from start to end. x is the signed length of the
            // start-to-p vector projected onto the segment, and ex, the end projected the same
            // way, equals len. For start (0,0), end (4,0) and p (2,3): len 4, cos 1, sin 0, x 2
            // and ex 4, so the foot is (2,0).
            double sin = deltaESY / len;
            double cos = deltaESX / len;
            double x = deltaPSX * cos + deltaPSY * sin;
            double ex = deltaESX * cos + deltaESY * sin;
            // A projection on the opposite side from the end means the foot falls before the
            // start, so the start is nearest. For p (-1,1) on the same segment, x is -1 and temp
            // becomes (0,0).
            if ((x < 0 && ex > 0) || (x > 0 && ex < 0)) {
                temp[0] = xd[0];
                temp[1] = xd[1];
            } else if ((ex > 0 && x > ex) || (ex < 0 && x < ex)) {
                // A projection past ex means the foot falls beyond the end, so the end vertex is
                // nearest.
                temp[0] = xd[2];
                temp[1] = xd[3];
            } else {
                // Inside the segment, the foot is the start moved x units along the unit
                // direction.
                temp[0] = x * cos + xd[0];
                temp[1] = x * sin + xd[1];
            }
        }

        // The nearest point is found in planar coordinates, but the returned value comes from
        // DistanceMer between p and that point.
        distance = Convertor_LL_Mer.DistanceMer(p[0], p[1], temp[0], temp[1]);

        if (null != point1) {
            point1[0] = p[0];
            point1[1] = p[1];
        }

        if (null != point2) {
            point2[0] = temp[0];
            point2[1] = temp[1];
        }

        return distance;
    }

    /**
     * 获得两点距离的平方数，点格式为[x,y]
     * @param p1:点p1 
     * @param p2:点p2
     * @return 两点距离的平方
     */
    public static double getSquareDistancePoint2Point(double[] p1, double[] p2) {
    	// Returns the squared planar distance in coordinate units, with no square root, so
    	// comparisons stay cheap; for (0,0) and (3,4) it returns 25.
    	double deltaX = 0.0; 
    	double deltaY = 0.0;
        deltaX = p1[0] - p2[0];           
        deltaY = p1[1] - p2[1] ;
        return (deltaX * deltaX + deltaY * deltaY);
    }
    
    /**
     * 求点p到线段sp-ep的垂足fp，垂足落在线段外时取最近的端点。
     * 所有点的格式为[x,y]
     * @param p:参考点
     * @param sp:第一个点
     * @param ep:第二个点
     * @param fp:输出的垂足
     */
    public static void getFootOfPerpendicular(double[] p, double[] sp, double[] ep,
	                                           double[] fp){
    	  
	  // dot is the projection of sp-to-p onto sp-to-ep multiplied by the segment length. Comparing
	  // it with 0 and with the squared length therefore places the foot before, beyond or within
	  // the segment without a square root.
	  double deltaX = ep[0] - sp[0];
	  double deltaY = ep[1] - sp[1];
      double dot =(p[0] - sp[0]) * deltaX + (p[1] - sp[1]) * deltaY;
      
      // Foot before sp: clamp to sp.
      if (dot < 0.0){
    	  fp[0] = sp[0];fp[1] = sp[1];
    	  return;
      }
	  double sdistLine = deltaX * deltaX + deltaY * deltaY;	  
      // A zero-length segment gives dot 0 and sdistLine 0, takes this branch and returns ep, so
      // the division for k never has a zero divisor.
      if (dot >= sdistLine) {
    	  fp[0] = ep[0];fp[1] = ep[1];
    	  return;
      }
	  // k is the fraction of the way along the segment. For sp (0,0), ep (4,0) and p (1,2), dot is
	  // 4 and sdistLine is 16, so k is 0.25 and fp is (1,0).
	  double k = dot / sdistLine;
	  fp[0] = sp[0] + deltaX * k;
	  fp[1] = sp[1] + deltaY * k;	  
    }
    /**
     * 获取点和由多点形成的折线之间的距离。
     * 
     * @param p: 参考点,格式为[x,y]
     * @param ordinates: 折线坐标，由n*2个点为[(x1,y1),(x2,y2)...(xn,yn)]
     * @param point1: p上的点
     * @param point2: ordinates上离p最近的点
     * @return p到折线的距离
     */
    public static double getsP2sPolylineDistance2(double[] p, double[] ordinates,
            double[] point1, double[] point2) {

        // The nearest segment is chosen using squared planar distances; DistanceMer runs only once
        // at the end, on the chosen point.
        double sdist = Double.MAX_VALUE;// min distSquare between p and the polyline
        double[] sp = new double[2]; 
        double[] ep = new double[2]; 
        double[] tempFpoint = new double[2]; 
        double sdistSpoint2Point = 0.0;//(p,sp)^2
        double sdistEpoint2Point = 0.0;//(p,ep)^2
        double sdistPoint2Line = 0.0;//(p,fp)^2
        double sdistOfLine = 0.0;//(sp,ep)^2
        double temp = 0.0;
        double tempSdist = 0.0;
        // pos and isPointOfLine together identify the answer: when isPointOfLine is true, pos is a
        // vertex index; otherwise pos is the start vertex of the segment whose interior holds the
        // foot. They start as vertex 0, which is the answer when the array holds a single point
        // and the loop never runs.
        int pos = 0;//离参考点最近的起点位置。0为第一点
        boolean isPointOfLine = true;//输出点是点还是线上点
        int tempPos = 0;
        boolean tempIsPointOfLine = false;
        
        // The first vertex seeds sp; an array with fewer than two values throws
        // ArrayIndexOutOfBoundsException here.
        sp[0] =ordinates[0];sp[1] =ordinates[1];
        sdistSpoint2Point = getSquareDistancePoint2Point(sp,p);
        // numLines counts segments: 2n values give n minus 1.
        int numLines = (ordinates.length / 2) - 1;
        for (int i = 0; i < numLines; i++) {
        	//ep 是当前步点
        	ep[0] = ordinates[i * 2 + 2];ep[1] = ordinates[i * 2 + 3];
        	// Only the new end vertex needs a fresh squared distance, because the start's value is
        	// carried over from the previous step.
        	sdistEpoint2Point = getSquareDistancePoint2Point(ep,p);
        	sdistOfLine = getSquareDistancePoint2Point(sp,ep);
        	// temp is the squared distance from p to sp minus the squared distance from p to ep.
        	// The projection fraction t of p onto sp-ep equals (temp + sdistOfLine) / (2
        	// sdistOfLine), so t >= 1 exactly when temp >= sdistOfLine and t <= 0 exactly when
        	// temp <= -sdistOfLine. The tests below check these conditions without dividing.
        	temp = sdistSpoint2Point - sdistEpoint2Point;
        	// 垂足超出ep一侧取ep，超出sp一侧取sp，否则取垂足
        	if(temp >= sdistOfLine){
        		// Foot at or beyond ep: ep is nearest, and tempPos 1 makes pos refer to vertex i
        		// plus one. A zero-length segment has temp 0 and sdistOfLine 0 and lands here, so
        		// the division in the third branch never sees a zero.
        		tempSdist = sdistEpoint2Point;
        		tempPos = 1;
        		tempIsPointOfLine = true;
        	}else if(temp <= -1.0 * sdistOfLine){
        		// Foot at or before sp: sp, vertex i, is nearest.
        		tempSdist = sdistSpoint2Point;
        		tempPos = 0;
        		tempIsPointOfLine = true;
        	}else {
        		// Inside the segment, the squared distance is the squared distance to sp minus the
        		// squared projection length, (temp + sdistOfLine)² / (4 sdistOfLine). For sp
        		// (0,0), ep (4,0) and p (1,2), the values 5 and 13 give temp -8 and sdistOfLine
        		// 16, so the result is 5 - 64/64 = 4, the square of the height 2.
        		temp += sdistOfLine;
            	tempSdist = sdistSpoint2Point - (temp * temp) / (4.0 * sdistOfLine);
            	tempPos = 0;
            	tempIsPointOfLine = false;
            }
            
        	//Move sp to ep, sdistSpoint2Point to sdistEpoint2Point
        	sdistSpoint2Point = sdistEpoint2Point;
        	// The next segment starts where this one ended, so its start distance is carried over
        	// rather than recomputed.
        	sp[0]=ep[0];sp[1]=ep[1];
           
        	// Strict comparison keeps the earliest segment on ties, and pos records the vertex, i
        	// or i plus one, chosen above.
        	if(tempSdist < sdist){
        		sdist = tempSdist;
        		pos = i + tempPos;
        		isPointOfLine = tempIsPointOfLine;
            }// End if
        }// End for i
      
        // The point is built only for the winning segment. A vertex is read directly, while an
        // interior foot is rebuilt by getFootOfPerpendicular on vertices pos and pos plus one; the
        // strict interior test above keeps that call inside its own interior branch.
        if(isPointOfLine){
        	tempFpoint[0] = ordinates[pos * 2];tempFpoint[1] = ordinates[pos * 2 +1];
        }else{
            sp[0] = ordinates[pos * 2];sp[1] = ordinates[pos * 2 +1];
            ep[0] = ordinates[pos * 2 + 2];ep[1] = ordinates[pos * 2 +3];
            getFootOfPerpendicular(p,sp,ep,tempFpoint);
        }
        // The choice above used squared planar distances, but the returned value is DistanceMer
        // from p to the chosen point.
        double dist = Convertor_LL_Mer.DistanceMer(p[0],p[1],tempFpoint[0],
                                                   tempFpoint[1]);
        if (null != point1) {
          point1[0] = p[0];
          point1[1] = p[1];
        }// End if
        if (null != point2) {
          point2[0] = tempFpoint[0];
          point2[1] = tempFpoint[1];
        }// End if
        return dist;
    }

  /**
   * Times the per-segment getsP2sPolylineDistance against getsP2sPolylineDistance2 on the same
   * point and polyline. For each method it prints the elapsed milliseconds, the distance and the
   * nearest point.
   */
  public static void main(String[] args) {

    // Interleaved x,y pairs. Several consecutive pairs repeat, forming zero-length segments:
    // getP2LineDistance maps these to their start point and getsP2sPolylineDistance2 sends them to
    // its ep branch.
    double[] coord1 = {12964872.714076, 4836985.096376, 12964888.463729, 4836971.405165,
                       12964888.463729, 4836971.405165, 12964900.847044, 4836960.723231,
                       12964900.847044, 4836960.723231, 12964921.606129, 4836942.846934,
                       12964921.606129, 4836942.846934, 12964940.842346, 4836926.843962,
                       12964940.842346, 4836926.843962, 12965059.545837, 4836826.222532,
                       12965115.531244, 4836778.950987, 12965122.344071, 4836773.03208,
                       12965122.344071, 4836773.03208, 12965135.969725, 4836761.792134,
                       12965135.969725, 4836761.792134, 12965140.979157, 4836757.029107,
                       12965229.225304, 4836682.634218, 12965229.225304, 4836682.634218,
                       12965256.115933, 4836659.436883, 12965256.115933, 4836659.436883,
                       12965305.609117, 4836619.080695, 12965305.609117, 4836619.080695,
                       12965428.240002, 4836512.67986, 12965428.240002, 4836512.67986,
                       12965475.048131, 4836471.725802, 12965475.048131, 4836471.725802,
                       12965523.298976, 4836429.775296, 12965575.116536, 4836386.967842,
                       12965575.116536, 4836386.967842, 12965645.368805, 4836329.014363,
                       12965645.368805, 4836329.014363, 12965673.942603, 4836305.239088,
                       12965673.942603, 4836305.239088, 12965684.241994, 4836296.151472,
                       12965684.241994, 4836296.151472, 12965694.180706, 4836287.502294,
                       12965694.180706, 4836287.502294, 12965701.674816, 4836280.288002,
                       12965701.674816, 4836280.288002, 12965733.614952, 4836251.7497,
                       12965733.614952, 4836251.7497, 12965817.252422, 4836177.354811,
                       12965838.813015, 4836158.18313, 12965880.251033, 4836121.274656,
                       12965882.695636, 4836119.102397, 12965882.695636, 4836119.102397,
                       12965936.557045, 4836071.531917, 12965936.557045, 4836071.531917,
                       12965946.696134, 4836062.444301, 12965983.365173, 4836029.999919,
                       12966047.806501, 4835972.763883, 12966047.806501, 4835972.763883,
                       12966104.513267, 4835921.72576, 12966104.513267, 4835921.72576,
                       12966140.140345, 4835890.736193, 12966154.246904, 4835878.180935,
                       12966154.246904, 4835878.180935, 12966220.571778, 4835819.071575,
                       12966220.571778, 4835819.071575, 12966262.009796, 4835782.462035,
                       12966256.439308, 4835798.20593, 12966145.750908, 4835896.09709,
                       12966109.121944, 4835928.680975, 12966109.121944, 4835928.680975,
                       12965736.300007, 4836260.578239, 12965709.369303, 4836284.652449,
                       12965699.751194, 4836293.461059, 12965699.751194, 4836293.461059,
                       12965689.251426, 4836301.950806, 12965689.251426, 4836301.950806,
                       12965678.631431, 4836310.898919, 12965678.631431, 4836310.898919,
                       12965528.869464, 4836435.435126, 12965310.979227, 4836624.740525,
                       12965261.726496, 4836666.691032, 12965261.726496, 4836666.691032,
                       12965233.793905, 4836690.187302, 12965142.18142, 4836769.903229,
                       12965129.156898, 4836782.458488, 12965077.980545, 4836827.4382,
                       12964908.341154, 4836969.571699, 12964908.341154, 4836969.571699,
                       12964895.917763, 4836980.094201, 12964895.917763, 4836980.094201,
                       12964880.16811, 4836993.944844, 12965519.050978, 4836091.381183,
                       12965626.332965, 4836197.742159, 12965674.543735, 4836247.225821,
                       12965674.543735, 4836247.225821, 12965680.555052, 4836253.463593,
                       12964853.838538, 4836962.476981, 12964870.029021, 4836949.642717,
                       12964870.029021, 4836949.642717, 12964881.851279, 4836939.558652,
                       12964881.851279, 4836939.558652, 12964901.528327, 4836922.399799,
                       12964901.528327, 4836922.399799, 12964922.848468, 4836904.523502,
                       12964922.848468, 4836904.523502, 12965096.415253, 4836756.032658,
                       12965110.040907, 4836744.63328, 12965110.040907, 4836744.63328,
                       12965119.218186, 4836736.562043, 12965175.163518, 4836688.692628,
                       12965210.590218, 4836658.71944, 12965210.590218, 4836658.71944,
                       12965236.038131, 4836635.502176, 12965236.038131, 4836635.502176,
                       12965283.848146, 4836593.551669, 12965283.848146, 4836593.551669,
                       12965406.479031, 4836488.167212, 12965406.479031, 4836488.167212,
                       12965456.853875, 4836445.33983, 12965456.853875, 4836445.33983,
                       12965556.040621, 4836359.844498, 12965556.040621, 4836359.844498,
                       12965560.408845, 4836356.396784, 12965625.05055, 4836301.034073,
                       12965625.05055, 4836301.034073, 12965650.538538, 4836279.849565,
                       12965650.538538, 4836279.849565, 12965660.918081, 4836270.761949,
                       12965660.918081, 4836270.761949, 12965670.61634, 4836261.973268,
                       12965670.61634, 4836261.973268, 12965680.555052, 4836253.463593,
                       12965680.555052, 4836253.463593, 12965714.979866, 4836223.470475,
                       12965714.979866, 4836223.470475, 12965824.746531, 4836130.501775,
                       12965866.18455, 4836091.421041, 12965866.18455, 4836091.421041,
                       12965914.435395, 4836047.59721, 12965914.435395, 4836047.59721,
                       12965948.419379, 4836017.305157, 12966028.61036, 4835946.955851,
                       12966028.61036, 4835946.955851, 12966086.799917, 4835895.339788,
                       12966086.799917, 4835895.339788, 12966121.986164, 4835864.350221,
                       12966135.491592, 4835852.671838, 12966135.491592, 4835852.671838,
                       12966201.936693, 4835793.841483, 12966201.936693, 4835793.841483,
                       12966241.931994, 4835759.244771, 12966225.501059, 4835761.955112,
                       12966081.429806, 4835887.368195, 12965938.681044, 4836013.817586,
                       12965907.983247, 4836040.761569, 12965894.357593, 4836052.87839,
                       12965860.614062, 4836083.588951, 12965823.103438, 4836119.202042,
                       12965709.409378, 4836217.810644, 12965674.543735, 4836247.225821,
                       12965664.605022, 4836256.014502, 12965655.347593, 4836264.663681,
                       12965645.969937, 4836273.751296, 12965554.798282, 4836350.736953,
                       12965551.351793, 4836353.905662, 12965452.044821, 4836439.261491,
                       12965401.790203, 4836481.929441, 12965278.277658, 4836588.170844,
                       12965230.908473, 4836628.96547, 12965170.354464, 4836681.458408,
                       12964916.075716, 4836896.392478, 12964894.034217, 4836915.12572,
                       12964875.639584, 4836931.726562, 12964862.775364, 4836942.388568,
                       12964848.027597, 4836955.501838};

    double[] coord2 = {12433037.15, 3359673.26, 12433139.50, 3359684.31,
                      12433128.84, 3359583.62, 12433037.15, 3359673.26};

    double[] p = {12972442.806797, 4825901.792388};
    double[] p1 = new double[2];
    double[] p2 = new double[2];
    double distance = 0;

    try {
      // start holds System.currentTimeMillis in a double, so the printed difference is elapsed
      // milliseconds.
      double start = System.currentTimeMillis();
      // The first loop runs 10,000 times and the second 100,000 times, so the two printed times
      // cover different numbers of calls.
      for (int i = 0; i < 10000; i++) {
        distance = Distance.getsP2sPolylineDistance(p, coord1, p1, p2);
      }
      System.out.println(System.currentTimeMillis() - start);
      System.out.println(distance);
      // p2 is shared by both loops, so each print shows the nearest point from the most recent
      // run.
      System.out.println(p2[0] + "," + p2[1]);
      start = System.currentTimeMillis();
      for (int i = 0; i < 100000; i++) {
        distance = Distance.getsP2sPolylineDistance2(p, coord1, p1, p2);
      }
      System.out.println(System.currentTimeMillis() - start);
      System.out.println(distance);
      System.out.println(p2[0] + "," + p2[1]);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

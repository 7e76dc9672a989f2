/*
 * Thins a polyline stored as interleaved x,y values, with the values and a tolerance held in
 * fields set by the constructor. compress keeps the point farthest from the line joining the ends
 * whenever that distance reaches the tolerance, then splits there and recurses on both halves.
 * getDiluteOrdinate(int) reruns it with a growing tolerance, while the no-argument form drops
 * points that lie too close to the last kept one.
 */
package com.fentetix.util;

public class NodeCompress {
    private double[] ordinate;
    private double tolerance;


    public NodeCompress(double[] ordinate, double tolerance) {
        this.ordinate = ordinate;
        this.tolerance = tolerance;
    }

    public NodeCompress() {}

    private double[] compress(double[] ordinate, double tolerance) {
        double[] DGLSOrdinate;
        int tempI = 0;
        double[] ordinate1;
        double[] ordinate2;
        double[] DGLSOrdinate1;
        double[] DGLSOrdinate2;
        double tempD;
        if(ordinate==null){
        		return ordinate;
        }
        // Null input, fewer than three points or an odd count come back as the same array object,
        // which getDiluteOrdinate(int) detects by reference to stop.
        if (ordinate.length < 6 || ordinate.length % 2 == 1) {
            return ordinate;
        }
        int length = ordinate.length / 2;

        tempD = calcVerticalLen(ordinate[0], ordinate[1], ordinate[2],
                               ordinate[3], ordinate[2 * length - 2], ordinate[2 * length - 1]);
        double maxD = tempD;
        tempI = 1;
        // Every inner point is measured against the chord from the first point to the last; on
        // ties the earlier index is kept.
        for (int i = 1; i <= length - 2; i++) {
            tempD = calcVerticalLen(ordinate[0], ordinate[1],
                                   ordinate[2 * i], ordinate[2 * i + 1],
                                   ordinate[2 * length - 2],
                                   ordinate[2 * length - 1]);
            if (maxD < tempD) {
                maxD = tempD;
                tempI = i;
            }
        }
        if (maxD < tolerance) {
            DGLSOrdinate = new double[4];
            DGLSOrdinate[0] = ordinate[0];
            DGLSOrdinate[1] = ordinate[1];
            DGLSOrdinate[2] = ordinate[2 * length - 2];
            DGLSOrdinate[3] = ordinate[2 * length - 1];
        } else {
            // Both halves share the split point: with 5 points and tempI 2, ordinate1 holds points
            // 0..2 and ordinate2 holds points 2..4, 6 values each.
            ordinate1 = new double[2 * (tempI + 1)];
            ordinate2 = new double[2 * (length - tempI)];
            System.arraycopy(ordinate, 0, ordinate1, 0, 2 * (tempI + 1));
            System.arraycopy(ordinate, 2 * (tempI + 1) - 2, ordinate2, 0,
                             2 * (length - tempI));
            DGLSOrdinate1 = compress(ordinate1, tolerance);
            DGLSOrdinate2 = compress(ordinate2, tolerance);
            // Two values are subtracted and ordinate2's first point is skipped because the split
            // point both ends the first result and starts the second.
            DGLSOrdinate = new double[DGLSOrdinate1.length +
            		DGLSOrdinate2.length - 2];
            System.arraycopy(DGLSOrdinate1, 0, DGLSOrdinate, 0,
                             DGLSOrdinate1.length);
            System.arraycopy(DGLSOrdinate2, 2, DGLSOrdinate,
                             DGLSOrdinate1.length, DGLSOrdinate2.length - 2);
        }
        return DGLSOrdinate;
    }

    /**
     * Raises tolerance by 1.2 each round until fewer than nodes points remain, or only the two
     * ends, or the input cannot be compressed, or tolerance is not above 0; the raised tolerance
     * stays on this object.
     */
    public double[] getDiluteOrdinate(int nodes) {
        double[] diluteOrdinate;
        diluteOrdinate = compress(ordinate, tolerance);
        // Each round compresses the original ordinate again, not the previous result; for example,
        // nodes 10 with a 12-point result (24 values, at least 20) triggers another round at 1.2
        // times the tolerance.
        if (diluteOrdinate != ordinate && diluteOrdinate.length > 4 && tolerance > 0
                && diluteOrdinate.length >= 2 * nodes) {
            tolerance *= 1.2D;
            diluteOrdinate = getDiluteOrdinate(nodes);
        }
        return diluteOrdinate;
    }

    public double[] getDiluteOrdinate() {
        double[] diluteOrdinate;
        if(ordinate==null){
        		return ordinate;
        }
        double[] tempOrdinate = new double[ordinate.length];
        if (ordinate.length < 4 || ordinate.length % 2 == 1) {
        		return ordinate;
        }
        tempOrdinate[0] = ordinate[0];
        tempOrdinate[1] = ordinate[1];
        int j = 1;
        for (int i = 1; i < ordinate.length / 2; i++) {
            // The squared distance to the previous stored point is compared with 1.414 times the
            // tolerance squared; with tolerance 1, (0,0),(1,0),(2,0) keeps (0,0) and (2,0).
            if (Math.pow(ordinate[2 * i]-ordinate[2 * (i - 1)], 2) +
                Math.pow(ordinate[2 * i + 1] - ordinate[2 * (i - 1) + 1], 2) >
                1.414 * tolerance * tolerance) {
                tempOrdinate[2 * j] = ordinate[2 * i];
                tempOrdinate[2 * j + 1] = ordinate[2 * i + 1];
                j++;
            } else {
                // A dropped point is overwritten with its predecessor, so the next comparison is
                // made against the last kept point; this changes the array given to the
                // constructor, and the final point can also be dropped.
                ordinate[2 * i] = ordinate[2 * (i - 1)];
                ordinate[2 * i + 1] = ordinate[2 * (i - 1) + 1];
            }
        }
        diluteOrdinate = new double[2 * j];
        System.arraycopy(tempOrdinate, 0, diluteOrdinate, 0,
                         diluteOrdinate.length);
        return diluteOrdinate;
    }


    private double calcVerticalLen(double x1, double y1,
                                  double x2, double y2, double x3, double y3) {
        double verticalLen;
        // The law of cosines gives the angle at (x1,y1); its sine times the side to (x2,y2) is
        // that point's distance to the line through the other two, so (0,0),(1,1),(2,0) gives 1.
        double a2 = Math.pow(x2 - x3, 2) + Math.pow(y2 - y3, 2);
        double b2 = Math.pow(x3 - x1, 2) + Math.pow(y3 - y1, 2);
        double c2 = Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2);

        // If the line's ends coincide, the distance to that single point is returned, and it is 0
        // when (x2,y2) equals (x1,y1).
        if (b2 == 0 || c2 == 0) {
            if (c2 == 0) {
                verticalLen = 0d;
            } else {
                verticalLen = Math.sqrt(c2);
            }

        } else {
            double cosA = (b2 + c2 - a2) / (2 * Math.sqrt(b2) * Math.sqrt(c2));
            verticalLen = Math.sqrt(1 - cosA * cosA) * Math.sqrt(c2);

        }
        return verticalLen;
    }
}

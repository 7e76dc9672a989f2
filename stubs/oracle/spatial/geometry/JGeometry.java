package oracle.spatial.geometry;

/**
 * Stand-in for Oracle Spatial's JGeometry, which no registry here serves: a 2-D geometry held
 * as given, with only the members this library calls. gtype is the plain type code 1 to 7.
 */
public class JGeometry {
	private int gtype;
	private int srid;
	private int[] elemInfo;
	private double[] ordinates;

	public JGeometry(int gtype, int srid, int[] elemInfo, double[] ordinates) {
		this.gtype = gtype;
		this.srid = srid;
		this.elemInfo = elemInfo;
		this.ordinates = ordinates;
	}

	public int getType() {
		return gtype;
	}

	public int getSRID() {
		return srid;
	}

	public int[] getElemInfo() {
		return elemInfo;
	}

	public double[] getOrdinatesArray() {
		return ordinates;
	}

	/** x,y values of a point; null for other types, multipoints included. */
	public double[] getPoint() {
		return gtype == 1 ? ordinates : null;
	}

	/** {minX, minY, maxX, maxY} of the ordinates. */
	public double[] getMBR() {
		double[] mbr = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
		for (int i = 0; i + 1 < ordinates.length; i += 2) {
			mbr[0] = Math.min(mbr[0], ordinates[i]);
			mbr[1] = Math.min(mbr[1], ordinates[i + 1]);
			mbr[2] = Math.max(mbr[2], ordinates[i]);
			mbr[3] = Math.max(mbr[3], ordinates[i + 1]);
		}
		return mbr;
	}
}

/*
 * Holds one point or a set of points as a single DoublePointArray, built from a JGeometry, from
 * flat x,y coordinates or from an existing array. Each constructor derives the point count, uses
 * it to choose GTYPE_POINT or GTYPE_MULTIPOINT, and computes the bounds. The accessors then read
 * from that one array.
 */
package com.fentetix.dp.geom;

import com.fentetix.dp.Geom;
import com.fentetix.util.DoublePoint;
import com.fentetix.util.DoublePointArray;
import com.fentetix.util.DoubleRect;

import java.io.Serializable;

import oracle.spatial.geometry.JGeometry;

public class PointGeom implements Geom,Serializable{
	private int geomType;
	public DoublePointArray dps;
	private int pointNum = 1;
	private DoubleRect bounds;
	private int coordSys = 262148;
	private static final long serialVersionUID = 2L;   	
	public PointGeom() {
		super();		
	}
	public PointGeom(JGeometry geom) {
		super();
		// Null or non-point input returns here, leaving dps and bounds null and pointNum 1.
		if (geom == null || (geom.getType() != GTYPE_POINT && geom.getType() != GTYPE_MULTIPOINT))
			return;
		coordSys = geom.getSRID();
		// A multipoint is read from the ordinate array, while a single point is read through
		// getPoint().
		double[] ordinates = geom.getType() == GTYPE_MULTIPOINT ? geom.getOrdinatesArray() : geom.getPoint();
		pointNum = ordinates.length / 2; 
		this.dps = new DoublePointArray(ordinates);
		if (pointNum > 1)
			geomType = GTYPE_MULTIPOINT;
		else
			geomType = GTYPE_POINT;
		bounds = new DoubleRect(geom.getMBR());		
	}

	
	public PointGeom(double[] coords,int coordSys) {
		super();
		this.coordSys = coordSys;
		if (coords == null )
			return;	
		// Counts x,y pairs, so six values give three points and the MULTIPOINT type. An odd
		// trailing value is not counted.
		this.pointNum = coords.length / 2;		
		this.dps = new DoublePointArray(coords);
		if ((coords.length / 2) > 1)
			this.geomType = GTYPE_MULTIPOINT;
		else
			this.geomType = GTYPE_POINT;
		this.bounds = new DoubleRect(dps,pointNum);	
	}

	public PointGeom(DoublePointArray dps,int coordSys) {
		super();
		this.coordSys = coordSys;
		if (dps == null )
			return;	
		this.pointNum = dps.getDoublePointNum();
		// Keeps the caller's array rather than building a new one.
		this.dps = dps;
		if (pointNum > 1)
			geomType = GTYPE_MULTIPOINT;
		else
			geomType = GTYPE_POINT;
		bounds = new DoubleRect(dps,pointNum);		
	}
	
	public DoubleRect getBounds() {
		return this.bounds;
	}

	public int getCoordSys() {
		return this.coordSys;
	}
	
	public int getGeomType() {		
		return geomType;
	}

	public DoublePoint[] getNodes() {
		// Hands back the field held by dps directly, so callers share it with this object.
		return this.dps.dps;
	}

	public Geom getGeomBody() {
		double[] coords = new double[2];
		coords[0] = this.getFirstPoint().x;
		coords[1] = this.getFirstPoint().y;
		// The body is only the first point, under coordinate system 262148 regardless of this
		// object's value.
		return new PointGeom(coords,262148);
	}
	
	public int getPointNum() {
		return this.pointNum;
	}
	public DoublePoint getFirstPoint() {
		return dps.getFirstDoublePoint();
	}
	public DoublePoint getLastPoint() {
		return dps.getLastPoint();
	}
	
	public DoublePoint getPoint(int i) {
		return dps.getDoublePoint(i);
	}
	public int hashCode() {
	
		return 0;
	}

}

/*
 * Holds a polyline or multi-polyline as one DoublePointArray per part. The parts are built either
 * by slicing a JGeometry's flat ordinate array at its element-info offsets or from caller-supplied
 * coordinates. Each constructor sets the part count, the type (multi when there is more than one
 * part), the bounds and the total node count, which getNodes later uses to size its output.
 * getPoint and getNodes treat the parts as one sequence in part order, and getGeomBody reduces a
 * multi-part line to its part with the most points.
 */
package com.fentetix.dp.geom;

import com.fentetix.dp.Geom;
import com.fentetix.util.DoublePoint;
import com.fentetix.util.DoublePointArray;
import com.fentetix.util.DoubleRect;

import java.io.Serializable;

import oracle.spatial.geometry.JGeometry;

public class LineGeom implements Geom,Serializable {
	private int geomtype;
	public DoublePointArray[] dps = null; 
	/**
	 * Starts at 1 and stays 1, with dps left null, when a constructor returns early on unusable
	 * input.
	 */
	private int partNum = 1; 
	private int nodesNum = 0; 
	private DoubleRect bounds; 
	private int coordSys = 262148; 
	private static final long serialVersionUID = 1L;  	
	public LineGeom() {
		super();
	}
	
	public LineGeom(JGeometry geom) {
		super();
		// Input that is null or not a line type returns here, leaving the defaults: dps and bounds
		// null, partNum 1, nodesNum 0.
		if (geom == null || (geom.getType() != GTYPE_POLYLINE && geom.getType() != GTYPE_MULTIPOLYLINE))
			return;
		this.coordSys = geom.getSRID();
		int[] elemInfo = geom.getElemInfo();  //element info array assumed to be i1,i2,i3,i1,i2,i3,....
		this.partNum = (elemInfo.length / 3); //the number of parts
		double[] ordinates = geom.getOrdinatesArray();  //ordinates
		this.dps = new DoublePointArray[this.partNum];
		// Element info comes in triplets whose first value is a 1-based start offset into
		// ordinates, so the last part runs from its offset to the end. With 10 ordinates and
		// offsets 1 and 5, the last part gets 10 - 5 + 1 = 6 values copied from index 4.
		double[] ordinate= new double[ordinates.length - elemInfo[3 * (partNum - 1)] + 1];
		System.arraycopy(ordinates, elemInfo[3 * (partNum - 1)] - 1, ordinate, 0, ordinate.length);
		dps[partNum - 1] = new DoublePointArray(ordinate);
		for (int j = partNum - 2; j >= 0; j--) {		
			// Each earlier part ends where the next one starts; with offsets 1 and 5, part 0 gets
			// 5 - 1 = 4 values from index 0.
			ordinate = new double[elemInfo[3 * (j + 1)] - elemInfo[3 * j]];
			System.arraycopy(ordinates, elemInfo[3 * j] - 1, ordinate, 0, ordinate.length);
			dps[j] = new DoublePointArray(ordinate);
		}		
		if (partNum > 1)
			geomtype = GTYPE_MULTIPOLYLINE;
		else
			geomtype = GTYPE_POLYLINE;
		this.bounds = new DoubleRect(geom.getMBR());
		// Counts two ordinates per node across all parts.
		this.nodesNum = ordinates.length / 2 ;
	}
	
	
	
	public LineGeom(double[][] coords,int coordSys){
		this.coordSys = coordSys;
		if (coords == null )
			return;
		this.partNum = coords.length;
		this.dps = new DoublePointArray[partNum];
		for(int i = 0; i< partNum; i++){
			dps[i] = new DoublePointArray(coords[i]);
		}
		if (partNum > 1)
			geomtype = GTYPE_MULTIPOLYLINE;
		else
			geomtype = GTYPE_POLYLINE;
		this.bounds = new DoubleRect(dps, partNum);
		for (int i = 0; i < partNum; i++) {
			nodesNum += dps[i].getDoublePointNum();
		}			
	}
	public LineGeom(DoublePointArray[] coords,int coordSys){
		this.coordSys = coordSys;
		if (coords == null )
			return;
		this.partNum = coords.length;
		// Keeps the caller's array itself, so later changes to that array show through in this
		// object.
		this.dps = coords;
		if (partNum > 1)
			geomtype = GTYPE_MULTIPOLYLINE;
		else
			geomtype = GTYPE_POLYLINE;
		this.bounds = new DoubleRect(dps, partNum);
		for (int i = 0; i < partNum; i++) {
			nodesNum += dps[i].getDoublePointNum();
		}			
	}

	public DoubleRect getBounds() {
		return this.bounds;
	}
	public int getCoordSys() {
		return coordSys;
	}
	public int getGeomType() {
		return geomtype;
	}
	public DoublePoint[] getNodes() {
		DoublePoint[] dps = new DoublePoint[nodesNum];
		int k = 0;
		for(int i = 0; i < partNum; i++){							
			// Parts are appended in order with k as the write position, so their sizes must add up
			// to the nodesNum fixed at construction.
			System.arraycopy(getPartLine(i).dps,0,dps,k,getPartLine(i).getDoublePointNum());
			k += getPartLine(i).getDoublePointNum();
		}
		return dps;
	}
	
	//返回几何对象中最长的Part段
	public Geom getGeomBody() {
		DoublePointArray[] dpa = new DoublePointArray[1];		
		if(this.getPartNum() == 1)	return this;
		int temp = 0;
		int k = 0;
		for(int i = 0; i< this.getPartNum(); i++){
			if(temp < dps[i].getDoublePointNum()){
				k = i;
				temp = dps[i].getDoublePointNum();
			}
		}
		// The strict comparison above keeps the earliest part on ties. The chosen part is wrapped
		// in a new LineGeom with coordinate system 262148, not this object's value.
		dpa[0] = this.getPartLine(k);
		return new LineGeom(dpa,262148);
	}
	
	//返回几何对象部分的数目
	public int getPartNum(){
		return partNum;
	}
	public int getNodesNum() {
		return this.nodesNum;
	}
	
	//返回几何对象的第i个节点坐标
	public DoublePoint getPoint(int i){
		DoublePoint point = null;
		// Walks the parts, subtracting each part's size from i. With parts of 3 and 4 points, i =
		// 5 becomes 2 and is read from part 1. An index past the last node leaves the result null.
		for(int k = 0; k< this.getPartNum(); k++){
			if(i < dps[k].getDoublePointNum()){
				point = dps[k].getDoublePoint(i);
				break;
			}else{
				i -= dps[k].getDoublePointNum();
			}
		}
		return point;
	}
	
	//返回几何对象第 i part数组
	public DoublePointArray getPartLine(int i){
		// Only an index above the last part yields null.
		if(i > this.dps.length -1)	return null;
		return this.dps[i];
	}
	
	public int hashCode() {
	
		return 0;
	}

}

/*
 * Holds a polygon or multi-polygon as one DoublePointArray per ring, either sliced from a
 * JGeometry's ordinates by element-info offsets or taken from caller arrays, the same way the line
 * class builds its parts. The ring count decides the type. The stored node total sizes the array
 * that getNodes fills by concatenating the rings in order. The class can also re-express its rings
 * as a LineGeom border and test whether a single-ring shape is an axis-aligned rectangle.
 */
package com.fentetix.dp.geom;

import com.fentetix.dp.Geom;
import com.fentetix.util.DoublePoint;
import com.fentetix.util.DoublePointArray;
import com.fentetix.util.DoubleRect;

import java.io.Serializable;

import oracle.spatial.geometry.JGeometry;

public class RegionGeom implements Geom,Serializable {	
	private int geomtype;
	public DoublePointArray[] dps = null;
	private int partNum = 1 ;
	private int nodesNum = 0;
	private DoubleRect bounds;
	private int coordSys = 262148;
	private static final long serialVersionUID = 3L;  	
	public RegionGeom() {
		super();
	}
	
	public RegionGeom(JGeometry geom) {
		super();
		// Null or non-polygon input returns here with dps and bounds null, partNum 1 and nodesNum
		// 0.
		if (geom == null || (geom.getType() != GTYPE_POLYGON && geom.getType() != GTYPE_MULTIPOLYGON))
			return;
		coordSys = geom.getSRID();
		int[] elemInfo = geom.getElemInfo();  //element info array assumed to be i1,i2,i3,i1,i2,i3,....
		partNum = (elemInfo.length / 3); //the number of parts
		double[] ordinates = geom.getOrdinatesArray();  //ordinates
		dps = new DoublePointArray[partNum];
		//将分离开的环ordinates写入到ordinate.
		double[] ordinate = new double[ordinates.length - elemInfo[3 * (partNum - 1)] + 1];
		//将从后向前的第一个分离开的环ordinates写入到ordinate.
		System.arraycopy(ordinates, elemInfo[3 * (partNum - 1)] - 1, ordinate, 0, ordinate.length);
		dps[partNum - 1] = new DoublePointArray(ordinate);
		//将从后向前的第二个循环到最后一个分离开的环ordinates写入到ordinate.
		for (int j = partNum - 2; j >= 0; j--) {		
			// Ring j spans from its 1-based start offset up to the next ring's offset. Offsets 1
			// and 9 over 18 ordinates give ring 0 eight values and the last ring 18 - 9 + 1 = 10.
			ordinate = new double[elemInfo[3 * (j + 1)] - elemInfo[3 * j]];
			System.arraycopy(ordinates, elemInfo[3 * j] - 1, ordinate, 0, ordinate.length);
			dps[j] = new DoublePointArray(ordinate);
		}		
		if (partNum > 1)
			geomtype = GTYPE_MULTIPOLYGON;
		else
			geomtype = GTYPE_POLYGON;
		bounds = new DoubleRect(geom.getMBR());
		// Counts two ordinates per node.
		nodesNum = ordinates.length / 2 ;
	}
	
	
	public RegionGeom(double[][] coords,int coordSys){
		this.coordSys = coordSys;
		if (coords == null )
			return;
		this.partNum = coords.length;
		this.dps = new DoublePointArray[partNum];
		for(int i = 0; i< partNum; i++){
			dps[i] = new DoublePointArray(coords[i]);
		}
		if (partNum > 1)
			geomtype = GTYPE_MULTIPOLYGON;
		else
			geomtype = GTYPE_POLYGON;
		this.bounds = new DoubleRect(dps, partNum);
		for (int i = 0; i < partNum; i++) {
			nodesNum += dps[i].getDoublePointNum();
		}			
	}
	
	public RegionGeom(DoublePointArray[] coords,int coordSys){
		this.coordSys = coordSys;
		if (coords == null )
			return;
		this.partNum = coords.length;
		// Shares the caller's array rather than copying it, so outside changes to it affect this
		// object.
		this.dps = coords;
		if (this.partNum > 1)
			this.geomtype = GTYPE_MULTIPOLYGON;
		else
			this.geomtype = GTYPE_POLYGON;
		this.bounds = new DoubleRect(dps, partNum);
		for (int i = 0; i < partNum; i++) {
			nodesNum += dps[i].getDoublePointNum();
		}			
	}	

	public DoubleRect getBounds() {
		return this.bounds;
	}
	
	public int getCoordSys() {
		return this.coordSys;
	}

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
		// Picks the ring with the most points, keeping the earliest on ties, and returns it as a
		// single-part LineGeom under coordinate system 262148.
		dpa[0] = this.getPartRegion(k);
		return new LineGeom(dpa,262148);
	}	
	
	public int getGeomType() {	
		return geomtype;
	}
	
	public DoublePoint[] getNodes() {
		DoublePoint[] dps = new DoublePoint[nodesNum];
		int k = 0;
		for(int i = 0; i < partNum; i++) {							
			// The rings are copied in order to consecutive positions, so their sizes must sum to
			// nodesNum.
			System.arraycopy(this.getPartRegion(i).dps,0,dps,k,this.getPartRegion(i).getDoublePointNum());
			k += this.getPartRegion(i).getDoublePointNum();
		}
		return dps;
	}	
	
	public int getPartNum(){
		return this.partNum;
	}
	
	public int getNodesNum() {
		return this.nodesNum;
	}
	/**
	 * 
	 * <br>功能描述: 取得该面(几何对象)的第i环
	 * <br>输入参数: i
	 * <br>返回类型: DoublePointArray
	 */
	public DoublePointArray getPartRegion(int i){
		if(i > this.dps.length -1) return null;
		return this.dps[i];
	}
	
	public LineGeom getBorderLine() {
		// The border shares this object's ring array and coordinate system. It becomes a
		// multi-polyline when there is more than one ring.
		return new LineGeom(dps,coordSys);
	}

	public int hashCode() {
		
		return 0;
	}
	
	/**
	 * 
	 * <br>功能描述: 判断该多边形几何对象是否是矩形
	 * <br>输入参数: 
	 * <br>返回类型: boolean
	 */
	public boolean isRectangle(){
		if(this.dps.length != 1) return false;
		DoublePointArray dp = this.dps[0];
		// Requires exactly five points in the only ring. The fifth point is never compared.
		if(dp.dps.length != 5) return false;
		DoublePoint[] dps = dp.dps;
		// Accepts either starting direction, using exact double equality. The first branch has
		// edges 0-1 and 2-3 vertical and 1-2 and 3-0 horizontal; the second swaps them. For
		// (0,0),(0,2),(3,2),(3,0),(0,0) the first branch holds: x0 = x1 = 0, y0 = y3 = 0, x2 = x3
		// = 3 and y2 = y1 = 2.
		if((dps[0].x == dps[1].x && dps[0].y == dps[3].y
		 && dps[2].x == dps[3].x && dps[2].y == dps[1].y)
			||
		   (dps[0].x == dps[3].x && dps[0].y == dps[1].y
		 && dps[2].x == dps[1].x && dps[2].y == dps[3].y)){
			return true;
		}
		return false;		
	}

}

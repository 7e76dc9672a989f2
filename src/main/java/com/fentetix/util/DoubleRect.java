/*
 * Axis-aligned bounding rectangle of doubles, built from two corners, a center and size, point
 * sets or a min/max array. It supports union, intersection, enlarging, point containment and a
 * geometry test that wraps the rectangle as a closed five-point RegionGeom and hands it to
 * Region's line or polygon inside checks. Several methods change the rectangle they are given, or
 * this rectangle, in place rather than building a new one.
 */
package com.fentetix.util;

import com.fentetix.dp.Geom;
import com.fentetix.dp.geom.LineGeom;
import com.fentetix.dp.geom.RegionGeom;
import com.fentetix.unit.Region;

import java.io.Serializable;

/**
 * DoubleRect定义了四至界类型
 *
 *
 */
public class DoubleRect implements Serializable{

	/**矩的最小横坐标*/
	public double xmin;
	/**矩的最小纵坐标*/
	public double ymin;
	/**矩的最大横坐标*/
	public double xmax;
	/**矩的最大纵坐标*/
	public double ymax;
	public DoubleRect(){
		
	}
	/**
	 * 构造函数：构造DoubleRect类
	 * @param r 矩形
	 */
	public DoubleRect(DoubleRect r){
		// A null source leaves all four bounds at 0; the other null-checking constructors behave
		// the same way.
		if(r == null){
			return;
		}
		xmax = r.xmax;
		xmin = r.xmin;
		ymax = r.ymax;
		ymin = r.ymin;
	}
	/**
	 * 构造函数：构造DoubleRect类
	 * @param p1 组成矩形的点1
	 * @param p2 组成矩形的点2
	 */
	public DoubleRect(DoublePoint p1, DoublePoint p2){
		if(p1 == null || p2 == null){
			return;
		}
		// Corners may come in any order because min and max sort them, so (3,1) and (0,5) give x
		// 0..3 and y 1..5.
		xmax = Math.max(p1.x, p2.x);
		xmin = Math.min(p1.x, p2.x);
		ymax = Math.max(p1.y, p2.y);
		ymin = Math.min(p1.y, p2.y);
	}
	
	/**
	 * 构造函数：构造DoubleRect类
	 * @param center 矩形的中心点
	 * @param width 矩形的宽
	 * @param height 矩形的高
	 */
	public DoubleRect(DoublePoint center,double width, double height){
		if(center == null){
			return;
		}
		// Width and height are split evenly around the center: center (10,10), width 4 and height
		// 2 give x 8..12 and y 9..11.
		xmax = center.x+width/2.0;
		xmin = center.x-width/2.0;
		ymax = center.y+height/2.0;
		ymin = center.y-height/2.0;
		
		
	}
	
	/**
	 * 构造函数：构造DoubleRect类
	 * @param points 矩形的点坐标数组(x,y交替)
	 * @param numPoints 矩形的点数量
	 */
	public DoubleRect(double[] points, int numPoints){
		if(points ==null){
			return;
		}
		// The first point is read before numPoints is checked, so the array needs at least two
		// values even when numPoints is 0 or less.
		xmax = points[0];
		xmin = points[0];
		ymax = points[1];
		ymin = points[1];
		// numPoints is capped at the number of whole points, so 7 values with numPoints 5 scan
		// only 3 points.
		if(points.length / 2 < numPoints){
			numPoints = points.length / 2;
		}
		for(int i = 1; i< numPoints; i++){
			if(xmax < points[2*i]){
				xmax = points[2*i];
			}
			if(xmin > points[2*i]){
				xmin = points[2*i];
			}
			if(ymax < points[2*i+1]){
				ymax = points[2*i+1];
			}
			if(ymin > points[2*i+1]){
				ymin = points[2*i+1];
			}

		}
	}
	
	/**
	 * 构造函数：构造DoubleRect类
	 * @param points 矩形的点数据数组
	 * @param numPoints 矩形的点数量
	 */
	public DoubleRect(DoublePointArray points, int numPoints){
		if(points ==null){
			return;
		}
		// The same scan over DoublePoint objects; the first point is read first, so an empty array
		// throws.
		DoublePoint fdp = points.getFirstDoublePoint();
		xmax = fdp.x;
		xmin = fdp.x;
		ymax = fdp.y;
		ymin = fdp.y;
		if(points.getDoublePointNum() < numPoints){
			numPoints = points.getDoublePointNum();
		}
		for(int i = 1; i< numPoints; i++){
			DoublePoint tempdp = points.getDoublePoint(i);
			if(xmax < tempdp.x){
				xmax = tempdp.x;
			}
			if(xmin > tempdp.x){
				xmin = tempdp.x;
			}
			if(ymax < tempdp.y){
				ymax = tempdp.y;
			}
			if(ymin > tempdp.y){
				ymin = tempdp.y;
			}

		}
		
	}
	
	/**
	 * 构造函数：构造DoubleRect类
	 * @param  dps 由点数据组成的一维对象组成的二维数组
	 * @param partnum 部分数据个数
	 */
	public DoubleRect(DoublePointArray[] dps, int partnum){
		if(dps ==null){
			return;
		}
		if(dps.length < partnum){
			partnum = dps.length;
		}
		
		// dps[0] is read even when partnum is 0 or below, and then its bounds alone are used.
		DoubleRect tempr1 = new DoubleRect(dps[0],dps[0].getDoublePointNum());
		for(int i = 1;i < partnum; i++){
			DoubleRect tempr2 = new DoubleRect(dps[i],dps[i].getDoublePointNum());
			// union会扩充参数tempr1本身
			tempr2.union(tempr1);
		}
		
		xmax = tempr1.xmax;
		xmin = tempr1.xmin;
		ymax = tempr1.ymax;
		ymin = tempr1.ymin;

		
	}
	
	/**
	 * 构造函数：构造DoubleRect类
	 * @param x1 组成矩形的点1的横坐标
	 * @param y1 组成矩形的点1的纵坐标
	 * @param x2 组成矩形的点2的横坐标
	 * @param y2 组成矩形的点2的纵坐标
	 */
	public DoubleRect(double x1, double y1,double x2, double y2){
		xmax = Math.max(x1, x2);
		xmin = Math.min(x1, x2);
		ymax = Math.max(y1, y2);
		ymin = Math.min(y1, y2);
	}
	
	/**
	 * 根据矩形四至界确定矩形
	 * @param mbr 矩形的四至界
	 */
	public DoubleRect(double[] mbr){

		// mbr is read in the order xmin, ymin, xmax, ymax and must hold at least four values.
		xmax = mbr[2];
		xmin = mbr[0];
		ymax = mbr[3];
		ymin = mbr[1];
		
	}
	
	
	/**
	 * 合并矩形r与当前矩形，结果写入r
	 * @param r 矩形
	 * @return 矩形r与当前矩形的合并结果，即合并的矩形
	 */
	public DoubleRect union(DoubleRect r){
		// With null, this is returned unchanged; otherwise r's own fields are overwritten, so
		// callers that need r kept must pass a copy.
		if(r == null){
			return this;
		}
		if(r.xmax < xmax){
			r.xmax = xmax;
		}
		if(r.xmin > xmin){
			r.xmin = xmin;
		}
		if(r.ymax < ymax){
			r.ymax = ymax;
		}
		if(r.ymin > ymin){
			r.ymin = ymin;
		}
		return r;
	}
	/**
	 * 地理对象是否在该矩形内
	 * @param geom Geom类型，地理对象
	 * @return boolean类型，地理对象是否在该矩形内
	 */
	public boolean isInDoubleRect(Geom geom){
		// Returns true as soon as any node of geom lies inside or on the edge; only when none do
		// does it fall back to the region checks below.
		DoublePoint[] dps = geom.getNodes();
		for(int i = 0; i < dps.length; i++){
			if(isPointIn(dps[i])){
				return true;
			}
		}
		double[][] nodes = new double[1][];
		// The ten values form the corners (xmin,ymin), (xmin,ymax), (xmax,ymax), (xmax,ymin) and
		// repeat the first corner so the ring is closed.
		double[] temmbr = new double[10];
		temmbr[0] = xmin;
		temmbr[1] = ymin;
		temmbr[2] = xmin;
		temmbr[3] = ymax;
		temmbr[4] = xmax;
		temmbr[5] = ymax;
		temmbr[6] = xmax;
		temmbr[7] = ymin;
		temmbr[8] = xmin;
		temmbr[9] = ymin;
		
		nodes[0] = temmbr;
		RegionGeom oGeom = new RegionGeom(nodes,262148);
		//判断是否线状地理对象
		if(geom.getGeomType() == Geom.GTYPE_POLYLINE || geom.getGeomType() == Geom.GTYPE_MULTIPOLYLINE){
			//相交的情况：
			//两者在条件下都要相交
			DoublePoint pt = new DoublePoint();
			try {
				// Tolerance 0.05 and option 0 are passed to Region, and any exception from the
				// check is reported as false.
				if( ! Region.isLineInside((LineGeom)geom,oGeom,pt,0.05,0)){
					return false;
				}
				return true;
			} catch (Exception e) {
				return false;
			}
		
			
		}
		//判断是否面状地理对象
		else if(geom.getGeomType() == Geom.GTYPE_POLYGON || geom.getGeomType() == Geom.GTYPE_MULTIPOLYGON){
			//相交的情况：
			//两者在条件下都要相交
			DoublePoint pt = new DoublePoint();
			try {
				if( ! Region.isPolygonInside((RegionGeom)geom,oGeom,pt,0.05,0)){
					return false;
				}
				return true;
			} catch (Exception e) {
				return false;
			}
		
		}
		// Geometry types other than lines and polygons return false unless one of their nodes lies
		// inside.
		return false;
	}
	
	/**
	 * 地理对象是否在该矩形内
	 * @param geom Geom类型，地理对象
	 * @param options 判断方式
	 * @return boolean类型，地理对象是否在该矩形内
	 */
	public boolean isInDoubleRect(Geom geom,int options){
		// Same steps as the one-argument form, except that options is forwarded to Region instead
		// of 0.
		DoublePoint[] dps = geom.getNodes();
		for(int i = 0; i < dps.length; i++){
			if(isPointIn(dps[i])){
				return true;
			}
		}
		double[][] nodes = new double[1][];
		double[] temmbr = new double[10];
		temmbr[0] = xmin;
		temmbr[1] = ymin;
		temmbr[2] = xmin;
		temmbr[3] = ymax;
		temmbr[4] = xmax;
		temmbr[5] = ymax;
		temmbr[6] = xmax;
		temmbr[7] = ymin;
		temmbr[8] = xmin;
		temmbr[9] = ymin;
		
		nodes[0] = temmbr;
		RegionGeom oGeom = new RegionGeom(nodes,262148);
		//判断是否线状地理对象
		if(geom.getGeomType() == Geom.GTYPE_POLYLINE || geom.getGeomType() == Geom.GTYPE_MULTIPOLYLINE){
			//相交的情况：
			//两者在条件下都要相交
			DoublePoint pt = new DoublePoint();
			try {
				if( ! Region.isLineInside((LineGeom)geom,oGeom,pt,0.05,options)){
					return false;
				}
				return true;
			} catch (Exception e) {
				return false;
			}
		
			
		}
		//判断是否面状地理对象
		else if(geom.getGeomType() == Geom.GTYPE_POLYGON || geom.getGeomType() == Geom.GTYPE_MULTIPOLYGON){
			//相交的情况：
			//两者在条件下都要相交
			DoublePoint pt = new DoublePoint();
			try {
				if( ! Region.isPolygonInside((RegionGeom)geom,oGeom,pt,0.05,options)){
					return false;
				}
				return true;
			} catch (Exception e) {
				return false;
			}
		
		}
		return false;
	}

	/**
	 * 点数据是否在该矩形内
	 * @param dp DoublePoint类型，点数据
	 * @return boolean类型，点数据是否在该矩形内
	 */
	public boolean isPointIn(DoublePoint dp){
		// Edges count as inside, so a point lying exactly on xmin or ymax returns true.
		if(dp.x >= xmin && dp.x <= xmax && dp.y >= ymin && dp.y <= ymax){
			return true;
		}
			
		return false;

	}
	/**
	 * 向四周各扩充distance距离
	 * @param distance 扩充距离
	 * @return 自己（扩充后）
	 */
	public DoubleRect enlargeDoubleRect(double distance){
		// Changes this rectangle in place; a negative distance shrinks it and can make min exceed
		// max.
		xmax = xmax + distance;
		xmin = xmin - distance;
		ymax = ymax + distance;
		ymin = ymin - distance;
		return this;
	}
	
	/**
	 * 取交集
	 * @param r 矩形
	 * @return 与另一个矩形的交集矩形
	 */
	public DoubleRect intersection(DoubleRect r){
		// Rectangles that only touch share an edge: x 0..2 and x 2..5 yield a zero-width result at
		// x 2, not null.
		if(r == null){
			return null;
		}
		if(this.xmin > r.xmax){
			return null;
		}
		if(this.xmax < r.xmin){
			return null;
		}
		if(this.ymin > r.ymax){
			return null;
		}
		if(this.ymax < r.ymin){
			return null;
		}
		return new DoubleRect(Math.max(xmin,r.xmin),Math.max(ymin, r.ymin),Math.min(xmax, r.xmax),Math.min(ymax, r.ymax));
	}

	/**
	 * Starts from infinite bounds so that any point replaces them; an empty dps returns xmin and
	 * ymin at positive infinity and xmax and ymax at negative infinity.
	 */
	public static DoubleRect getBound(DoublePointArray dpa) {
	      DoubleRect ret = new DoubleRect();
	      ret.xmin = Double.POSITIVE_INFINITY;
	      ret.ymin = Double.POSITIVE_INFINITY;
	      ret.xmax = Double.NEGATIVE_INFINITY;
	      ret.ymax = Double.NEGATIVE_INFINITY;
	      for (int i = 0; i < dpa.dps.length; i++) {
	         if (dpa.dps[i].x < ret.xmin) {
	            ret.xmin = dpa.dps[i].x;
	         }
	         if (dpa.dps[i].x > ret.xmax) {
	            ret.xmax = dpa.dps[i].x;
	         }
	         if (dpa.dps[i].y > ret.ymax) {
	            ret.ymax = dpa.dps[i].y;
	         }
	         if (dpa.dps[i].y < ret.ymin) {
	            ret.ymin = dpa.dps[i].y;
	         }
	      }
	      
	      return ret;
	   }

}

/*
 * Common contract for point, line and region geometries built from Oracle JGeometry objects: a
 * type code, coordinate system id, bounding rectangle, flattened node list and a single-part body.
 * Implementing constructors compare the GTYPE codes directly against JGeometry.getType().
 */
package com.fentetix.dp;

import com.fentetix.util.DoublePoint;
import com.fentetix.util.DoubleRect;

/*
 根据oracle空间数据的JGeometry进行封装的
 geomtype: 几何类型
 coordSys: 坐标系统,默认取262148
 getGeomBody:获取几何对象的主体部分
 getBounds:获取几何图形的mbr范围,对于所有类型的几何图形均有效
 getNodes:返回几何图形的所有节点坐标
*/
public interface Geom{
	public final static int GTYPE_POINT=1;
	public final static int GTYPE_POLYLINE=2;
	public final static int GTYPE_POLYGON=3;
	public final static int GTYPE_MULTIPOINT=5;
	public final static int GTYPE_MULTIPOLYLINE=6;
	public final static int GTYPE_MULTIPOLYGON=7;
	public final static int GTYPE_OTHER=4;

	public int hashCode();

	public DoubleRect getBounds();
	public int getGeomType();
	public DoublePoint[] getNodes();
	public int getCoordSys();
	public Geom getGeomBody();

}

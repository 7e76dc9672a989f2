/*
 * Tests whether points, lines or other regions lie inside a region, using an even-odd rule over
 * the region's rings. issPInside counts the edges crossed by a rightward ray from a point and
 * treats points on an edge, within tolerance, as inside. The private isInside flips its answer for
 * each ring that contains the point, so a point inside the outer ring and one hole is outside. The
 * public methods apply this test to every point or node of a geometry, stopping as soon as one
 * passes or, when every node is required, as soon as one fails. With limit 0, rectangular regions
 * use a separate segment-versus-bounds test.
 */
package com.fentetix.unit;

import com.fentetix.dp.geom.LineGeom;
import com.fentetix.dp.geom.PointGeom;
import com.fentetix.dp.geom.RegionGeom;
import com.fentetix.util.DoublePoint;
import com.fentetix.util.DoublePointArray;
import com.fentetix.util.DoubleRect;

/**
 * 目前仅限简单多边形(非自相交多边形)
 */
public class Region {

    public Region() {
	}

    /**
     * 面空间对象是否包含指定的点;
     * @param pGeom(点空间对象)
     * @param rGeom(面空间对象)
     * @param point(包含的点)
     * @param tolerance(浮点运算误差)
     * @return boolean(包含(true),不包含(false))
     */
	public static boolean isInside(PointGeom pGeom,RegionGeom rGeom,DoublePoint point,double tolerance) throws ArithmeticException{
		
        boolean inside=false;
        double[] pd=new double[2];
        int pointNum=pGeom.getPointNum();
        pGeom.getPoint(0);
        // Stops at the first point found inside and copies it to point when one is given.
        for (int i=0;i<pointNum;i++){
            pd[0]=pGeom.getPoint(i).x;
            pd[1]=pGeom.getPoint(i).y;
            inside=Region.isInside(pd,rGeom,tolerance);
            if(inside) {
            if (point!=null){
            	point.x=pd[0];
            	point.y=pd[1];
            }
            return inside;
            }
            
            
        }
        // False when no point is inside, including when pGeom has no points.
        return inside;
		
	}

    /**
     * 面空间对象是否包含线空间对象;
     * @param lGeom(待判断的线空间对象)
     * @param rGeom(面空间对象)
     * @param point(包含的点)
     * @param tolerance 浮点运算误差
     * @param limit(0: 有一点包含即可, 其他: 所有点都须包含)
     * @return boolean(包含(true),不包含(false))
     * @throws ArithmeticException
     */
	public static boolean isLineInside(LineGeom lGeom,RegionGeom rGeom,DoublePoint point,double tolerance,int limit) throws ArithmeticException{
		
		// With limit 0, rectangle regions take the bounds-only test, which answers whether any
		// segment touches the bounds. That test does not set point.
		if(rGeom.isRectangle()&&limit==0)return isLineInside(lGeom, rGeom.getBounds(), point, tolerance, limit);
		
		
		int nodesNum;
		boolean inside=false;
        // limit 0 needs any node inside; any other value needs every node inside.
        if (limit==0){
            double[] pd=new double[2];
            nodesNum=lGeom.getNodesNum();
            for (int i=0;i<nodesNum;i++){
                pd[0]=lGeom.getPoint(i).x;
                pd[1]=lGeom.getPoint(i).y;
                inside=isInside(pd,rGeom,tolerance);
                if(inside){
                if (point!=null){
                	point.x=pd[0];
                	point.y=pd[1];
                }
                return true;}
            }
            return false;
        }

        else {
            double[] pd=new double[2];
            nodesNum=lGeom.getNodesNum();
            for (int i=0;i<nodesNum;i++){
                pd[0]=lGeom.getPoint(i).x;
                pd[1]=lGeom.getPoint(i).y;
                inside=isInside(pd,rGeom,tolerance);
                if(inside==false) return false;
            }
            // On success the reported point is the last node checked; with no nodes the loop is
            // skipped, true is returned and point receives (0,0) from the fresh array.
            if (point!=null){
            	point.x=pd[0];
            	point.y=pd[1];
            }
            return true;
        }
        
	}	
	
	/**
	 * Checks each segment against the rectangle: it rejects segments lying wholly on one side,
	 * accepts axis-parallel survivors and segments with an endpoint inside, and otherwise
	 * intersects the segment's line with the left and right edges.
	 */
	public static boolean isLineInside(LineGeom lGeom,DoubleRect rect,DoublePoint point,double tolerance,int limit){
		
		for(int i=0,ipMax=lGeom.getPartNum();i<ipMax;i++){
			DoublePointArray dpa=lGeom.getPartLine(i);
			for(int j=0,jMax=dpa.getDoublePointNum();j<jMax-1;j++){
				
				
				
				double x1=dpa.getDoublePoint(j).x,y1=dpa.getDoublePoint(j).y;
				double x2=dpa.getDoublePoint(j+1).x,y2=dpa.getDoublePoint(j+1).y;
				
				
				
				// Both ends beyond the same side means this segment cannot touch the rectangle.
				if (x1<rect.xmin&&x2<rect.xmin) continue;
				if (x1>rect.xmax&&x2>rect.xmax) continue;
				if (y1<rect.ymin&&y2<rect.ymin) continue;
				if (y1>rect.ymax&&y2>rect.ymax) continue;
			
				// line parallels to axis
				if (x1==x2||y1==y2) return true;
				
				if (x1>=rect.xmin&&x1<=rect.xmax&&y1>=rect.ymin&&y1<=rect.ymax) return true;
				if (x2>=rect.xmin&&x2<=rect.xmax&&y2>=rect.ymin&&y2<=rect.ymax) return true;
				
				// x1 differs from x2 here because equal x returned earlier, so the slope a and
				// intercept b are finite.
				double a=(y1-y2)/(x1-x2),b=y1-a*x1;
				
				// c is the line's y at xmin; e.g. rect 0..10 on both axes with segment
				// (-5,3)-(15,13) gives a=0.5, b=5.5 and c=5.5, which lies in [ymin,ymax), so the
				// result is true.
				double c=a*rect.xmin+b;
				if (c>=rect.ymin){
					if (c<rect.ymax) return true;
					// d is the line's y at xmax, checked when the line is at or above ymax at
					// xmin.
					double d=a*rect.xmax+b;
					if (d<rect.ymin) return true;
					if (d<rect.ymax) return true;
					
				} else {
					if (c<rect.ymin){
						if (c>rect.ymax) return true;
						// The line is below ymin at xmin; d above ymin means it rises into the
						// rectangle's y range by xmax.
						double d=a*rect.xmax+b;
						if (d>rect.ymin) return true;
						if (d>rect.ymax) return true;
					}
					
				}
				
				
			}	
		}
		// No segment of any part reached the rectangle.
		return false;
	}
	
	
    /**
     * 面空间对象是否包含面空间对象;
     * @param rGeom1(待判断的面空间对象)
     * @param rGeom(面空间对象)
     * @param point(包含的点)
     * @param tolerance 浮点运算误差
     * @param limit(0: 有一点包含即可, 其他: 所有点都须包含)
     * @return boolean(包含(true),不包含(false))
     * @throws ArithmeticException
     */	
		public static boolean isPolygonInside(RegionGeom rGeom1,RegionGeom rGeom,DoublePoint point,double tolerance,int limit) throws ArithmeticException{

			// k counts border nodes confirmed inside; reaching nodesNum means every node passed.
			int k=0;
			boolean inside=false,isLineInside=false,isInside=false;
			// With limit 0 this call may already have filled point.
			isLineInside=isLineInside(rGeom1.getBorderLine(),rGeom,point,tolerance,limit);

			//易误，应该是限制条件完全被满足
			if (limit==0){
				if (isLineInside) return true; // 只要有一点满足就结束
				else return false;
			} 
				
			// isLineInside already required every node, and this loop repeats the test so that
			// point ends up as the last node.
			if (isLineInside) {

				double[] pd=new double[2];
				LineGeom lGeom=rGeom1.getBorderLine();
				int nodesNum=lGeom.getNodesNum();
				for (int i=0;i<nodesNum;i++){
					pd[0]=lGeom.getPoint(i).x;
					pd[1]=lGeom.getPoint(i).y;
					isInside=isInside(pd,rGeom,tolerance);

					if(!isInside)  return false;					
					k++;
					if(k==nodesNum) {
						if(point!=null){
							point.x=pd[0];
							point.y=pd[1];
						}
						return true;
					}
				}
			}
				else return false;
				
			// Reached only when the border has no nodes, and then the result is false.
			return inside;

		}	
    
	/**
	 * 判断待判断点是否在面内部(与内环不相交);
	 * @param p(待判断点)
	 * @param rGeom(面空间对象)
	 * @param tolerance(浮点运算误差)
	 * @return boolean(包含(true),在边上(true)，不包含(false))
	 */
	private static boolean isInside(double[] p,RegionGeom rGeom,double tolerance){
		
		// Each ring containing p flips the result, giving the even-odd rule across outer ring and
		// holes.
		boolean inside=false;
		int regionPartNum=rGeom.getPartNum();
		DoublePointArray[] dps = rGeom.dps;
        boolean tempInside=false;
        for (int i=0;i<regionPartNum;i++){
        	double[] ordinates = dps[i].toDoubleArray();
            tempInside=issPInside(p,ordinates,tolerance);
            if(tempInside) inside=!inside;
            }
		return inside;
	}
	
	private static boolean issPInside(double[] p,double[] ordinates,double tolerance){
		
        double[] bp=new double[2];
        double[] ep=new double[2];
        double xmin,xmax,ymin,ymax,temp;
        boolean within=false;
        
        // Edges are consecutive pairs only, so the closing edge counts only when the array repeats
        // the first point at its end, as the square in main does.
        int nump=ordinates.length/2;
        for (int i=0;i<nump-1;i++){
            bp[0]=ordinates[2*i];
            bp[1]=ordinates[2*i+1];
            ep[0]=ordinates[2*i+2];
            ep[1]=ordinates[2*i+3];
            if(bp[0]<ep[0]){
            xmin=bp[0];
            xmax=ep[0];
            }
            else{
            xmin=ep[0];
            xmax=bp[0];
            }
            if(bp[1]<ep[1]){
            ymin=bp[1];
            ymax=ep[1];
            }
            else {
            ymin=ep[1];
            ymax=bp[1];
            }

            // Edges wholly left of p or outside its y range cannot cross a rightward ray from p.
            if((p[0]>xmax)||(p[1]<ymin)||(p[1]>ymax)) continue;

            // p equal to either endpoint lies on the boundary.
            if(((p[0]==bp[0])&&(p[1]==bp[1]))||((p[0]==ep[0])&&(p[1]==ep[1]))) return true;
            
            // An edge is not counted at its upper y, so a vertex shared by two edges is crossed
            // once; a horizontal edge at p's y reaching p's x holds p on it.
            if (p[1] == ymax) {
                 	if (ymin == ymax && p[0] >= xmin) return true;
            }
            else{
            	
                     // The edge spans p's y and lies wholly to its right, so the ray crosses it.
                     if(p[0]<xmin) within=!within;
                     else{
                    	 if( xmin==xmax && ymin==ymax) return true;
                         // Reorders so that (xmin,ymin) is the lower endpoint and xmax is the
                         // upper endpoint's x; the names no longer mean min and max.
                         if(bp[1]==ymin ) {
                         xmin=bp[0]; 
                         xmax=ep[0];
                         }
                             else {
                            xmin=ep[0]; 
                            xmax=bp[0];
                            }
                         // This is the cross product of the edge's upward direction and the vector
                         // from its lower end to p; e.g. edge (0,0)-(4,4) with p (1,3) gives
                         // 3*4-1*4=8.
                         temp=(p[1]-ymin)*(xmax-xmin)-(p[0]-xmin)*(ymax-ymin);   
                         // temp is p's distance from the edge's line times the edge length, so p
                         // within tolerance of the edge counts as on it.
                         if(Math.abs(temp)<=tolerance*Math.hypot(xmax-xmin,ymax-ymin)) return true;
                         // Positive means p is left of the upward edge, so the ray crosses it; in
                         // the example x=3 lies right of p's x=1.
                         if(temp>0) within=!within;
                     }
            }
        }
        return within;            
	}

	
	
	

    /**
     * Builds a closed square ring spanning 1..3 on both axes, with rect holding the x bounds then
     * the y bounds, and tests the line (1.5,0)-(4,2) against it with limit 0 and zero tolerance.
     */
    public static void main(String[] abs){
    	
    	double[] rect={1,3,1,3};
    	
        double[][] c=new double[1][10];//点集
        c[0][0]=rect[0];
        c[0][1]=rect[2];
        
        c[0][2]=rect[0];
        c[0][3]=rect[3];
        
        c[0][4]=rect[1];
        c[0][5]=rect[3];
        
        c[0][6]=rect[1];
        c[0][7]=rect[2];
        
        c[0][8]=rect[0];
        c[0][9]=rect[2];
        
        RegionGeom rGeom=new RegionGeom(c,0);//单线空间对象
        
        double[][] d = new double[1][4];//点集
        d[0][0] = 1.5;
        d[0][1] = 0.0;
        
        d[0][2] = 4.0;
        d[0][3] = 2.0;
      
        LineGeom lGeom=new LineGeom(d,0);//单线空间对象
        try{
        Region.isLineInside(lGeom,rGeom,null, 0.0, 0);
        int aa=1;
        }
        catch(Exception e){
            e.printStackTrace();
        }
    
    }
   
	
}

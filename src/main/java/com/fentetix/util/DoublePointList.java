/*
 * Raw ArrayList subtype whose only constructor is private, so only this class could create one.
 */
package com.fentetix.util;

import java.io.Serializable;
import java.util.ArrayList;

public class DoublePointList extends ArrayList implements Serializable {
	
	private DoublePointList(){
		
	}

}

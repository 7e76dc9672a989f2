/*
 * Exception type declared by the line intersection and region containment helpers; its message
 * constructor prefixes the given text with "ArithmeticException:".
 */
package com.fentetix.unit;

import com.fentetix.util.MapException;

/**
 * 这个算法由相交类抛出
 * 
 */
public class ArithmeticException  extends MapException {

	public ArithmeticException() {
		
	}
	public ArithmeticException(String exception){
		super("ArithmeticException:"+exception);
	}

}

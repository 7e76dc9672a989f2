/*
 * Checked exception that can be raised with or without a reason message, which is passed on to
 * Exception.
 */
package com.fentetix.util;

public class MapException extends Exception {
    public MapException() {

    }

    public MapException(String reason) {
        super(reason);
    }
}

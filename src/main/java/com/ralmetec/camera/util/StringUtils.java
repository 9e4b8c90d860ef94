/*
 * Null-safe emptiness checks; isBlank also treats whitespace-only strings as empty.
 */
package com.ralmetec.camera.util;

public class StringUtils {
	
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
	
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

}

/*
 * Writes info and error messages to the Android log under one fixed tag.
 */
package com.ralmetec.camera.util;

import android.util.Log;

public class Logger {

	public static void info(String msg) {
		Log.i("TP-Camera", msg);
	}

	public static void error(String msg) {
		Log.e("TP-Camera", msg);
	}
}

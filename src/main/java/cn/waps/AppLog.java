/*
 * Wraps android.util.Log behind one static switch that starts enabled. While it is off, every
 * level is dropped.
 */
package cn.waps;

import android.util.Log;

/**
 * ClassName: AppLog
 * Function: 记录Log类。
 */
public class AppLog {
	private static boolean sLoggingEnabled = true;
	
	public static void d(String tag, String text) {
		if(sLoggingEnabled){
			Log.d(tag, text);
		}
	}
	
	public static void e(String tag, String text) {
		if(sLoggingEnabled){
			Log.e(tag, text);
		}
	}
	
	public static void e(String tag, String msg, Throwable error) {
		if(sLoggingEnabled){
			Log.e(tag, msg, error);
		}
	}
	
	/**
	 * The flag is static, so the change applies to every later call on this class.
	 */
	public static void enableLogging(boolean enabled){
		sLoggingEnabled = enabled;
	}
		
	public static void i(String tag, String text) {
		if(sLoggingEnabled){
			Log.i(tag, text);
		}
	}
  
	public static void v(String tag, String msg) {
		if(sLoggingEnabled){
			Log.v(tag, msg);
		}
	}
	
	public static void w(String tag, String text) {
		if(sLoggingEnabled){
			Log.w(tag, text);
		}
	}
	
	public static void w(String tag, String msg, Throwable error) {
		if(sLoggingEnabled){
			Log.w(tag, msg, error);
		}
	}
	
}

/*
 * Parses yyyy-MM-dd HH:mm:ss strings and turns date gaps into whole days or short Chinese relative
 * labels, using per-thread formatters.
 */
package com.ralmetec.camera.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new DateTimeFormatHolder();
	private static final ThreadLocal<SimpleDateFormat> dateFormat = new DateFormatHolder();

	/**
	 * 日期相减  date2-date1,返回相差天数
	 */
	public static int daysBetween(Date date1,Date date2)
	{
		Calendar cal = Calendar.getInstance(); 
		cal.setTime(date1);  
		long time1 = cal.getTimeInMillis();               
		cal.setTime(date2);      
		long time2 = cal.getTimeInMillis();       
		// Truncates toward zero, so dates 47 hours apart give 1 and a date2 before date1 gives a
		// negative count. A result outside the int range makes parseInt throw.
		long between_days=(time2-time1)/(1000*3600*24);
		return Integer.parseInt(String.valueOf(between_days));   
	}

	/**
	 * 解析日期字符串，失败时返回null
	 */
	public static Date parseDateTime(String dateStr){
		Date date = null;
		try {
			// Any ParseException becomes a null return, so callers must check for null.
			date = dateTimeFormat.get().parse(dateStr);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * 日期字符串与当前日期相差天数
	 */
	public static int daysSince(String dateStr) {
		int days = 0;
		// Precondition: dateStr must parse, because a null date here throws NullPointerException.
		// A time 36 hours ago yields 1.
		Date date = parseDateTime(dateStr);
		days = Long.valueOf(Long.valueOf(System.currentTimeMillis() - date.getTime()).longValue() / (24 * 60 * 60 * 1000)).intValue();
		return days;
	}

	/**
	 * 获取相对当前时间的时间表示
	 */
	public static String formatRelativeTime(String dateTime) {
		String time = "";
		int daysBetween = 0;
		int hours = 0;
		Date date = parseDateTime(dateTime);
		if (date == null) {
			time = "Unknown";			
		} else {
		Calendar cal = Calendar.getInstance();
		// On the same local calendar day, the label shows minutes (at least 1) when under an hour,
		// and whole hours otherwise. For example, 150 minutes ago gives 2小时前.
		if (dateFormat.get().format(cal.getTime()).equals(dateFormat.get().format(date))) {
			hours = (int) (((cal.getTimeInMillis() - date.getTime()) / 1000) / 3600);
			if (hours == 0) {
				time += String.valueOf(Math.max((cal.getTimeInMillis() - date.getTime()) / (60 * 1000), 1));
				time += "分钟前";
			} else {
				time = String.valueOf(hours);
				time += "小时前";
			}
		} else {
			// Other days are counted as whole UTC days since the epoch, not as local dates, so a
			// result of zero is still possible and falls back to minutes or hours. A count of 1 or
			// 2 gets a fixed word, 3 to 10 gets the number, anything larger gets a yyyy-MM-dd
			// date, and a negative count gives an empty string.
			daysBetween = (int) (cal.getTimeInMillis() / (24 * 60 * 60 * 1000) - date
					.getTime() / (24 * 60 * 60 * 1000));
			if (daysBetween == 0) {
				hours = (int) (((cal.getTimeInMillis() - date.getTime()) / 1000) / 3600);
				if (hours == 0) {
					time += String.valueOf(Math.max((cal.getTimeInMillis() - date.getTime()) / (60 * 1000), 1));
					time += "分钟前";
				} else {
					time = String.valueOf(hours);
					time += "小时前";
				}
			} else if (daysBetween == 1) {
				time += "昨天";
			} else if (daysBetween == 2) {
				time += "前天";
			} else if (daysBetween > 2 && daysBetween <= 10) {
				time += String.valueOf(daysBetween);
				time += "天前";
			} else if (daysBetween > 10) {
				time = dateFormat.get().format(date);
			}
		}
		}
		return time;
	}
}

/*
 * Turns a past moment into a short Chinese relative-time label by sorting the gap from now into
 * seconds, minutes, hours, yesterday, days, months or years. stringFormat first parses a
 * "yyyy-MM-dd HH:m:s" string and then runs the same ladder as format. compareDateNow reports
 * whether a parsed time has not yet passed. Unit conversions chain through integer division, so
 * each step truncates.
 */
package com.ralreza.femaledoctor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	private static final String ONE_DAY_AGO = "天前";
	private static final String ONE_HOUR_AGO = "小时前";
	private static final String ONE_MINUTE_AGO = "分钟前";
	private static final String ONE_SECOND_AGO = "秒前";
	private static final String ONE_MONTH_AGO = "月前";
	private static final String ONE_YEAR_AGO = "年前";
	/**
	 * Durations are in milliseconds, matching differences of Date.getTime values.
	 */
	private static final long ONE_MINUTE = 60 * 1000L;
	private static final long ONE_HOUR = 60 * ONE_MINUTE;
	private static final long ONE_DAY = 24 * ONE_HOUR;
	private static final long ONE_WEEK = 7 * ONE_DAY;

	/**
	 * Prints the label for a fixed date as a manual check; the output depends on the current
	 * clock.
	 */
	public static void main(String[] args) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
		Date date = sdf.parse("2013-11-11 18:35:35");
		System.out.println(format(date));
	}

	/**
	 * 将表示时间的字符串 转换为  中文
	 * @param mdformat
	 * @return
	 * @throws ParseException
	 */
	public static String stringFormat(String mdformat) throws ParseException {

		String res = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
		Date date = sdf.parse(mdformat);
		// A future date makes timeDiff negative, which lands in the first branch and, through the
		// clamp to 1, reads "1秒前".
		long timeDiff = (new Date().getTime() - date.getTime());
		if (timeDiff < ONE_MINUTE) {
			long seconds = toSeconds(timeDiff);
			res = (seconds > 0 ? seconds : 1) + ONE_SECOND_AGO;
		} else if (timeDiff < 45 * ONE_MINUTE) {
			// less than 45 minutes -> X minutes ago
			long minutes = toMinutes(timeDiff);
			res = (minutes > 0 ? minutes : 1) + ONE_MINUTE_AGO;
		} else if (timeDiff < ONE_DAY) {
			// less than 24 hours -> X hours ago
			long hours = toHours(timeDiff);
			// The clamp matters between 45 and 60 minutes: 50 minutes gives toHours 0, so the
			// label becomes 1小时前; 90 minutes also gives 1.
			res = (hours > 0 ? hours : 1) + ONE_HOUR_AGO;
		} else if (timeDiff < ONE_DAY * 2) {
			// less than 48 hours -> 昨天

			res = "昨天";
		} else if (timeDiff < ONE_DAY * 30) {
			long days = toDays(timeDiff);
			res = (days > 0 ? days : 1) + ONE_DAY_AGO;
		} else if (timeDiff < ONE_WEEK * 48) {
			//一年以内
			long mon = toMonths(timeDiff);
			// From 30 days up to 48 weeks (336 days), months are days/30, so 100 days gives 3月前.
			res = (mon > 0 ? mon : 1) + ONE_MONTH_AGO;
		} else {
			// At 336 days toMonths is 11 and toYears is 0, so the clamp yields 1年前; 400 days gives
			// 13 months and still 1 year.
			long years = toYears(timeDiff);

			res = (years > 0 ? years : 1) + ONE_YEAR_AGO;
		}

		return res;
	}

	/**
	 * Uses the same thresholds and labels as stringFormat but takes a Date directly; a threshold
	 * change must be made in both methods for the labels to agree.
	 */
	public static String format(Date date) {
		String res = null;
		long timeDiff = (new Date().getTime() - date.getTime());
		if (timeDiff < ONE_MINUTE) {
			// less than 1 minutes -> X seconds ago
			long seconds = toSeconds(timeDiff);
			res = (seconds > 0 ? seconds : 1) + ONE_SECOND_AGO;
		} else if (timeDiff < 45 * ONE_MINUTE) {
			// less than 45 minutes -> X minutes ago
			long minutes = toMinutes(timeDiff);
			res = (minutes > 0 ? minutes : 1) + ONE_MINUTE_AGO;
		} else if (timeDiff < ONE_DAY) {
			// less than 24 hours -> X hours ago
			long hours = toHours(timeDiff);
			res = (hours > 0 ? hours : 1) + ONE_HOUR_AGO;
		} else if (timeDiff < ONE_DAY * 2) {
			// less than 48 hours -> 昨天

			res = "昨天";
		} else if (timeDiff < ONE_DAY * 30) {
			long days = toDays(timeDiff);
			res = (days > 0 ? days : 1) + ONE_DAY_AGO;
		} else if (timeDiff < ONE_WEEK * 48) {
			//一年以内
			long mon = toMonths(timeDiff);
			res = (mon > 0 ? mon : 1) + ONE_MONTH_AGO;
		} else {
			long years = toYears(timeDiff);

			res = (years > 0 ? years : 1) + ONE_YEAR_AGO;
		}
		return res;
	}

	private static long toSeconds(long date) {
		return date / 1000L;
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60L;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60L;
	}

	private static long toDays(long date) {
		return toHours(date) / 24L;
	}

	/**
	 * A month is a fixed 30 days and a year is 12 such months (360 days), not calendar lengths.
	 */
	private static long toMonths(long date) {
		return toDays(date) / 30L;
	}

	private static long toYears(long date) {
		return toMonths(date) / 12L;
	}

	//时间大小比较
	public static Boolean compareDateNow(String date) throws ParseException {
		// This pattern uses two-digit minutes and seconds; a string that does not match throws
		// ParseException to the caller.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dt1 = sdf.parse(date);//自己设置的截止时间
		Date dt2 = new Date();//现在时间
		int i = dt1.compareTo(dt2);
		// compareTo is negative only when the parsed time is before now, so a time equal to now or
		// later returns true.
		if (i < 0) {
			return false;
		} else {
			return true;
		}
	}
}

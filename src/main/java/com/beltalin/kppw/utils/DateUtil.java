/*
 * Static helpers that turn timestamps, Date and Calendar values and date strings into display text
 * (several outputs are Chinese phrases) and that compare or measure the gaps between moments.
 * Shared SimpleDateFormat fields are reused by the formatting calls, and formatMillis and
 * formatDate fall back to fileTimestampFormat when no format is passed. Duration text is built in
 * the shared formatBuffer under bufferLock: writeDurationAt and appendDuration call
 * formatDuration, which uses writeTimeUnit to emit digits and unit letters. The day-offset checks
 * isBeforeReferenceDay and isPastDay take the "yyyy-M-dd" text that formatDateAfterDays produces
 * and parse it back, so both sides of each comparison sit at local midnight.
 */
package com.beltalin.kppw.utils;

import android.os.SystemClock;

import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	private static int defaultLength = 19;
	/**
	 * Default pattern for formatMillis and formatDate when their format argument is null.
	 */
	private static SimpleDateFormat fileTimestampFormat = new SimpleDateFormat(
			"yyyy-MM-dd  HH-mm-ss-SS");
	private static SimpleDateFormat dateMinuteFormat = new SimpleDateFormat(
			"yyyy-MM-dd  HH:mm");
	private static SimpleDateFormat dateAmPmFormat = new SimpleDateFormat(
			"yyyy-MM-dd  h:mm a");
	private static SimpleDateFormat chineseDateFormat = new SimpleDateFormat(
			"yyyy年MM月dd日");
	private static SimpleDateFormat compactDateFormat = new SimpleDateFormat(
			"yyyyMMdd");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	private static SimpleDateFormat shortChineseDateFormat = new SimpleDateFormat(
			"yy年MM月dd日");
	private static SimpleDateFormat yearMonthFormat = new SimpleDateFormat(
			"yyyy年MM月");
	private static SimpleDateFormat monthDayFormat = new SimpleDateFormat(
			"MM-dd");
	private static SimpleDateFormat timeOfDayFormat = new SimpleDateFormat(
			"HH:mm");
	private static SimpleDateFormat compactTimestampFormat = new SimpleDateFormat(
			"yyyyMMdd-hhmmss");
	private static SimpleDateFormat dottedDateFormat = new SimpleDateFormat(
			"yyyy.MM.dd");
	private static SimpleDateFormat dottedDateTimeFormat = new SimpleDateFormat(
			"yyyy.MM.dd HH:mm:ss");

	public static void main(String[] args) {
		// Prints one sample result of the day-offset check, which also writes its own two debug
		// lines to standard output.
		System.out.println(isBeforeReferenceDay("2014-3-25", -15));
	}

	/**
	 * 是否在5分钟以内
	 * 
	 * @param date1
	 * @param date2
	 * @return true false
	 */
	private static boolean isWithinFiveMinutes(String date1, String date2) {
		boolean flag = false;
		// The pattern needs both date and seconds, so strings without a time part fail to parse,
		// and the method then returns false.
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// The absolute gap is tested against 300000 ms, which is 5 × 60 × 1000. Two times 4
			// min 59 s apart give 299000 ms, so the result is true, while exactly 5 minutes gives
			// false.
			long ms = df1.parse(date1).getTime() - df1.parse(date2).getTime();
			if (ms < 0)
				ms = -ms;
			if (ms < 300000)
				flag = true;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 是否在2分钟以内
	 * 
	 * @param date1
	 * @param date2
	 * @return true false
	 */
	private static boolean isWithinTwoMinutes(long date1, long date2) {
		long ms = date1 - date2;
		if (ms < 0)
			ms = -ms;
		// 120000 ms is 2 minutes. A gap of exactly 120000 counts as outside the window.
		return !(ms >= 120000);
	}

	private static boolean isSameDay(Date date1, Date date2) {
		boolean same = false;
		Calendar earlier = Calendar.getInstance();
		earlier.setTime(date1);
		Calendar later = Calendar.getInstance();
		later.setTime(date2);
		// Year, month and day are compared in the default time zone that Calendar.getInstance
		// uses, so two instants 1 ms apart across local midnight count as different days.
		same = earlier.get(Calendar.YEAR) == later.get(Calendar.YEAR)
				&& earlier.get(Calendar.MONTH) == later.get(Calendar.MONTH)
				&& earlier.get(Calendar.DAY_OF_MONTH) == later
						.get(Calendar.DAY_OF_MONTH);
		return same;
	}

	/**
	 * 比较两个时间的大小
	 * @param time1 String
	 * @param time2 String
	 * @return int 0：time1==time2;1:time1>time2;-1:time1<time2
	 */
	private static int compareDateTimes(String time1, String time2) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// -1 is also what a parse failure returns, so a caller cannot tell it apart from time1
		// being earlier.
		int flag = -1;
		try {
			long date1 = sdf.parse(time1).getTime();
			long date2 = sdf.parse(time2).getTime();
			flag = date1 > date2 ? 1 : (date1 == date2 ? 0 : -1);
			return flag;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 计算两个时间相差的天数
	 */
	private static long daysBetween(long now, long returnDate) {
		// 1000 * 3600 * 24 = 86400000 fits in an int. Long division truncates toward zero, so a
		// gap of +36 h gives 1 and a gap of -36 h gives -1.
		return (now - returnDate) / (1000 * 3600 * 24);
	}

	/**
	 * 计算两个日期相差的天数
	 * @param now
	 * @param returnDate
	 * @return
	 */
	private static long daysBetweenDates(String now, String returnDate) {
		// Parsing is lenient by default, so both "2014-3-25" style and zero-padded month text are
		// accepted. -1 on parse failure matches a real result of one day back.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd");
		long difference;
		try {
			long date = simpleDateFormat.parse(now).getTime();
			long date2 = simpleDateFormat.parse(returnDate).getTime();
			difference = date - date2;
			return difference / (1000 * 3600 * 24);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 输出当前的日期和时间
	 * @return String
	 */
	private static String currentDateTime() {
		return DateUtil.formatMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
				System.currentTimeMillis());
	}

	/**
	 * 按指定格式输出毫秒时间，millis<=0时使用当前时间，format为空时使用默认格式
	 */
	private static String formatMillis(SimpleDateFormat format, long millis) {
		// Any non-positive value means "now", so the epoch itself can never be formatted here.
		if (millis <= 0) {
			millis = System.currentTimeMillis();
		}
		return format == null ? fileTimestampFormat.format(new Date(millis))
				: format.format(new Date(millis));
	}

	/**
	 * 按指定格式输出日期，date为空时使用当前时间，format为空时使用默认格式
	 */
	private static String formatDate(SimpleDateFormat format, Date date) {
		if (date == null) {
			date = new Date();
		}
		return format == null ? fileTimestampFormat.format(date) : format
				.format(date);
	}

	private static String formatCalendar(Calendar calendar, String pattern) {
		// A new formatter is built on each call, so an invalid pattern throws
		// IllegalArgumentException here rather than when the class loads.
		return new SimpleDateFormat(pattern).format(calendar.getTime());
	}

	private static String formatRelativeDate(Date date) {
		return formatRelativeDateTime(date.getTime());
	}

	/**
	 * 输出给定日期n天后的日期(yyyy-MM-dd)
	 */
	private static String formatDateAddDays(Date date, int n) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar is lenient, so a day past the month's end rolls forward. For example, the 30th
		// of a 31-day month plus 5 lands on the 4th of the next month, and a negative n moves back
		// across month starts the same way.
		calendar.set(Calendar.DAY_OF_MONTH,
				calendar.get(Calendar.DAY_OF_MONTH) + n);
		return dateFormat.format(calendar.getTime());
	}

	/**
	 * Held while formatBuffer is filled and copied out, so two threads cannot interleave their
	 * digits.
	 */
	private static final Object bufferLock = new Object();
	/**
	 * 24 chars is enough for the widest clamped output, "+999d23h59m59s999ms", which is 19 chars.
	 */
	private static char[] formatBuffer = new char[24];
	/**
	 * 86399999999 ms is 1 ms under 1000 days, so the day count written never exceeds three digits.
	 */
	private static final long maxDurationMillis = 86399999999L;
	private static final int SECONDS_PER_MINUTE = 60;
	private static final int SECONDS_PER_HOUR = 60 * 60;// 60分*60秒
	private static final int SECONDS_PER_DAY = 24 * 60 * 60;// 24小时*60分*60秒

	private static void printDuration(long time, long time2, PrintWriter pw) {
		// A zero start time prints "--" instead of a duration.
		if (time == 0) {
			pw.print("--");
		} else {
			writeDurationAt(time - time2, pw, 0);
		}
	}

	private static void writeDuration(long duration, PrintWriter pw) {
		writeDurationAt(duration, pw, 0);
	}

	private static void writeDurationAt(long duration, PrintWriter pw,
			int minWidth) {
		int i;
		// The length is used only while still holding the lock, because formatBuffer is shared and
		// could be rewritten by the next caller.
		synchronized (bufferLock) {
			i = formatDuration(duration, 0);
			pw.print(new String(formatBuffer, 0, i));
		}
	}

	private static void appendDuration(long ms, StringBuilder tb) {
		synchronized (bufferLock) {
			int len = formatDuration(ms, 0);
			tb.append(formatBuffer, 0, len);
		}
	}

	/**
	 * Estimates how many chars one unit takes: cur is the length of the unit suffix (1 for
	 * d/h/m/s, 2 for "ms"), and digits are added for the value. A zero value with no padding takes
	 * 0. For example, value 5 unpadded gives cur + 1, 45 gives cur + 2, and any value padded to
	 * width 3 gives cur + 3.
	 */
	private static int unitWidth(int value, int cur,
			boolean zeroPadAllowed, int width) {
		int ret;
		if (value <= 99 && (!zeroPadAllowed || width < 3)) {
			if (value <= 9 && (!zeroPadAllowed || width < 2)) {
				if (zeroPadAllowed || value > 0) {
					ret = cur + 1;
				} else {
					ret = 0;
				}
			} else {
				ret = cur + 2;
			}
		} else {
			ret = cur + 3;
		}
		return ret;

	}

	private static int formatDuration(long ms, int width) {
		char sign;

		// Grows the shared buffer only when a caller asks for a wider field; width 0 keeps the
		// 24-char buffer.
		if (formatBuffer.length < width) {

			formatBuffer = new char[width];
		}
		char[] buf = formatBuffer;

		// Zero prints as width - 1 spaces and then "0", with no sign or unit. With width 0 the
		// loop is skipped and the result is just "0", length 1.
		if (ms == 0) {
			int tgtLen = width - 1;
			int pos = 0;
			while (pos < tgtLen) {
				buf[pos++] = ' ';
			}
			buf[pos++] = '0';
			return pos;
		}
		if (ms > 0) {
			sign = '+';
		} else {
			sign = '-';
			ms = -ms;
		}
		if (ms > maxDurationMillis) {
			ms = maxDurationMillis;
		}
		// Worked split: 90061001 ms gives milli 1 and seconds 90061, then 1 day (86400), leaving
		// 3661, then 1 hour, leaving 61, then 1 minute and 1 second. The output is "+1d1h1m1s1ms".
		int milli = (int) ((ms % 1000));
		int seconds = (int) Math.floor((ms / 1000));
		int minutes = 0;
		int hours = 0;
		int day = 0;

		if (seconds >= SECONDS_PER_DAY) {
			day = (seconds / SECONDS_PER_DAY);
			seconds -= SECONDS_PER_DAY * day;
		}
		if (seconds >= SECONDS_PER_HOUR) {
			hours = (seconds / SECONDS_PER_HOUR);
			seconds -= hours * SECONDS_PER_HOUR;
		}
		if (seconds >= SECONDS_PER_MINUTE) {
			minutes = seconds / SECONDS_PER_MINUTE;
			seconds -= minutes * SECONDS_PER_MINUTE;
		}
		int pos = 0;
		// Only with a non-zero width are the unit lengths summed so that leading spaces
		// right-align the text.
		if (width != 0) {
			int currentLen = unitWidth(day, 1, false, 0);
			currentLen += unitWidth(hours, 1, currentLen > 0, 2);
			currentLen += unitWidth(minutes, 1, currentLen > 0, 2);
			currentLen += unitWidth(seconds, 1, currentLen > 0, 2);
			currentLen += unitWidth(milli, 2, true,
					currentLen > 0 ? 3 : 0) + 1;
			int pad = width - currentLen;
			for (int i = 0; i < pad; i++) {
				buf[pos++] = ' ';
			}
		}
		buf[pos++] = sign;

		// Once any unit has been written, pos differs from start and every later unit is printed
		// even when zero. So 3600000 ms gives "+1h0m0s0ms", while 500 ms gives just "+500ms".
		int start = pos;
		boolean zeroPad = width != 0;

		pos = writeTimeUnit(buf, day, 'd', pos, false, 0);
		pos = writeTimeUnit(buf, hours, 'h', pos, pos != start,
				zeroPad ? 2 : 0);
		pos = writeTimeUnit(buf, minutes, 'm', pos, pos != start, zeroPad ? 2
				: 0);
		pos = writeTimeUnit(buf, seconds, 's', pos, pos != start, zeroPad ? 2
				: 0);
		// Milliseconds always print, and the 'm' here plus the 's' below form the "ms" suffix.
		pos = writeTimeUnit(buf, milli, 'm', pos, true, zeroPad
				&& pos != start ? 3 : 0);
		buf[pos++] = 's';
		return pos;
	}

	/**
	 * 判断当前日期15天后的日期是否晚于给定日期（参数n未使用）
	 * @param date yyyy-M-dd格式的日期
	 * @param n
	 * @return true:当前日期+15天晚于date
	 */
	private static boolean isBeforeReferenceDay(String date, int n) {
		// The reference day is today plus 15 days, turned into text and parsed back, so both dates
		// are compared at midnight. A date 14 days ahead gives true, and one exactly 15 days ahead
		// gives false because after is strict.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd");
		boolean result = false;
		try {
			long preTime = simpleDateFormat.parse(date).getTime();
			String referenceDay = formatDateAfterDays(15);
			long nextTime = simpleDateFormat.parse(referenceDay).getTime();
			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTime(new Date(preTime));
			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTime(new Date(nextTime));
			System.out.println("DateUtil:before"
					+ (calendar1.get(Calendar.MONTH) + 1) + "-"
					+ calendar1.get(Calendar.DAY_OF_MONTH));
			System.out.println("DateUtil:before"
					+ (calendar2.get(Calendar.MONTH) + 1) + "-"
					+ calendar2.get(Calendar.DAY_OF_MONTH));
			result = calendar2.after(calendar1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 判断当前时间是否已晚于当前日期+n天
	 * @param n
	 * @return
	 */
	private static boolean isPastDay(int n) {
		//当前日期+n
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd");
		// With n = 0 the parsed value is today's midnight, so the result is true at any moment
		// after it. With n = 1 it is false, and with n = -1 it is true.
		Long queryTime = 0L;
		String date = formatDateAfterDays(n);
		try {
			queryTime = simpleDateFormat.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		//当前日期+n天的日期
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(queryTime));
		//当前时间
		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTime(new Date(System.currentTimeMillis()));
		return calendar2.after(calendar);
	}

	private static int writeTimeUnit(char[] buf, int val, char unit, int cur,
			boolean pad, int width) {
		int rem;
		if (pad || val > 0) {
			rem = val;
			int start = cur;
			if ((pad && width >= 3) || rem > 99) {
				int p = rem / 100;
				buf[cur++] = (char) (p + '0');
				rem -= p * 100;
			}
			if ((pad && width >= 2) || rem > 9 || cur != start) {
				int p = rem / 10;
				buf[cur++] = (char) (p + '0');
				rem -= p * 10;
			}
			buf[cur++] = (char) (rem + '0');
			buf[cur++] = unit;
		}
		return cur;
	}

	/**
	 * 判断两个时间是否在同一天
	 * @param preTime
	 * @param nextTime
	 * @return true:同一天 false:非同一天
	 */
	private static boolean isSameDayMillis(long preTime, long nextTime) {
		return isSameDay(new Date(preTime), new Date(nextTime));
	}

	/**
	 * 是否已超过2天
	 * @param time
	 * @return
	 */
	private static boolean isOlderThanTwoDays(Long time) {
		//1440分(24小时)为一天
		long now = System.currentTimeMillis();
		// 1000 * 60 * 60 * 48 = 172800000 ms fits in an int. A null time throws
		// NullPointerException when unboxed.
		return (now - time) > 1000 * 60 * 60 * 48;
	}

	/**
	 * 是否已超过4小时
	 * @param time
	 * @return
	 */
	private static boolean isOlderThanFourHours(Long time) {
		long now = System.currentTimeMillis();
		// 14400000 ms is 4 hours; a time exactly 4 hours old still returns false.
		return (now - time) > 1000 * 60 * 60 * 4;
	}

	/**
	 * 判断是否为今天
	 * @param date
	 * @return true:是 false:非
	 */
	private static boolean isToday(String date) {
		// The current time is formatted and then reparsed with the same pattern, so both Calendars
		// come from the same parser.
		String today = DateUtil.formatMillis(new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss"), System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		boolean result = true;
		// Null or empty input returns false before parsing; unparsable text also yields false.
		if (date == null || date.length() <= 0) {
			return false;
		}
		try {
			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTime(simpleDateFormat.parse(date));
			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTime(simpleDateFormat.parse(today));
			// Day of year and year are both needed, since day of year alone repeats every year.
			if ((calendar1.get(Calendar.DAY_OF_YEAR) == calendar2
					.get(Calendar.DAY_OF_YEAR))
					&& (calendar1.get(Calendar.YEAR) == calendar2
							.get(Calendar.YEAR))) {
				result = true;
			} else {
				result = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * 判断给定时间是否为今天
	 * @param date
	 * @return
	 */
	private static boolean isTodayMillis(long date) {
		return isSameDay(new Date(date), new Date(System.currentTimeMillis()));
	}

	private static String formatShortTime(Long time) {
		String orderTime;
		// 00:30
		orderTime = DateUtil
				.formatMillis(timeOfDayFormat, time);
		Calendar newCalendar = Calendar.getInstance();
		Calendar oldCalendar = Calendar.getInstance();
		oldCalendar.setTimeInMillis(time);
		int oldday = oldCalendar.get(Calendar.DAY_OF_MONTH);
		int oldmonth = oldCalendar.get(Calendar.MONTH);
		int newday = newCalendar.get(Calendar.DAY_OF_MONTH);
		if (newday != oldday) {
			// 至少1天以上，显示具体日期
			orderTime = (oldmonth + 1) + "-" + oldday;
		}
		return orderTime;
	}

	/**
	 * 格式化时间
	 * @param time
	 * @return string
	 */
	private static String formatRelativeDateTime(long time) {
		String showTime = "";
	    try {
		    Calendar calendar = Calendar.getInstance();
			Calendar now = Calendar.getInstance();
			calendar.setTimeInMillis(time);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int day = calendar.get(Calendar.DATE);
			int month = calendar.get(Calendar.MONTH);
			int year = calendar.get(Calendar.YEAR);
			// A different day of month with a difference of 1 to 6 gives "N天前". Any other
			// difference gives "yyyy年M月d日" without zero padding. Today gives "H:mm" with only the
			// minute padded, so 9:05 shows as "9:05".
			if (now.get(Calendar.DATE) != day) {
				int offDay = now.get(Calendar.DATE) - day;
				if (offDay < 7 && offDay > 0) {
					showTime = (now.get(Calendar.DATE) - day) + "天前";
				} else {
					showTime = year + "年" + (month + 1) + "月" + day + "日";
				}
			} else {
				if (minute < 10)
					showTime = hour + ":0" + minute;
				else
					showTime = hour + ":" + minute;
			}
		} catch (Exception e) {
		}
		return showTime;
	}

	/**
	 * 输出当前时间n天后的日期
	 * @param n-n>0表示n天后的日期，n<0表示n天前的时间
	 * @return String
	 */
	private static String formatDateAfterDays(int n) {
		String date = "";
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd");
			Date currentDate = new Date(System.currentTimeMillis());
			// Adds n × 86400 s in whole seconds, which also drops the milliseconds, and keeps the
			// current time of day. Only the date part is then printed.
			currentDate.setTime((currentDate.getTime() / 1000 + 60 * 60 * 24 * n) * 1000);
			date = simpleDateFormat.format(currentDate);
		} catch (Exception e) {
		}
		return date;
	}

	/**
	 * 将毫秒时长格式化为HH:mm:ss
	 * @param millis
	 * @return string
	 */
	private static String formatClockTime(long millis) {
		long minutes = 0L;
		long totalSeconds = millis / 1000;
		long totalMinutes = totalSeconds / 60;
		long totalHours = totalMinutes / 60;
		long hours;
		// Minutes and seconds wrap at 60, and each field is padded to two digits, so 3723000 ms
		// becomes "01:02:03".
		if (totalMinutes >= 60) {
			hours = totalHours % 60;
		} else {
			hours = 0L;
		}
		if (totalSeconds >= 60) {
			minutes = totalMinutes % 60;
		}
		long seconds = totalSeconds % 60;
		return (hours > 9 ? String.valueOf(hours) : "0" + hours) + ":"
				+ (minutes > 9 ? String.valueOf(minutes) : "0" + minutes) + ":"
				+ (seconds > 9 ? String.valueOf(seconds) : "0" + seconds);
	}

	/**
	 * 输出日期
	 * @param millis
	 * @return string
	 */
	private static String formatDateTimeMillis(long millis) {
		Calendar mCalendar = Calendar.getInstance();
		if (millis >= 0) {
			mCalendar.setTimeInMillis(millis);
			// Each %t conversion without an explicit index takes the next argument, so the
			// Calendar is passed once per conversion (six times). Output looks like "MM-dd
			// HH:mm:ss.SSS".
			return String.format(
					"%tm-%td %tH:%tM:%tS.%tL",
					mCalendar,
					mCalendar, mCalendar,
					mCalendar,mCalendar,
					mCalendar);
		} else {
			// Negative input is returned as plain digits instead of a date.
			return Long.toString(millis);
		}
	}

	/**
	 * 输出日期
	 * @param millis
	 * @return string
	 */
	private static String formatDateTimeSeconds(long millis) {
		Calendar mCalendar = Calendar.getInstance();
		if (millis >= 0) {
			mCalendar.setTimeInMillis(millis);
			// Five conversions need five copies of the Calendar, and this variant drops the
			// millisecond field.
			return String.format("%tm-%td %tH:%tM:%tS",
					mCalendar, mCalendar, mCalendar, mCalendar, mCalendar);
		} else {
			return Long.toString(millis);
		}
	}

	/**
     * 描述:系统返回的系统启动后经过的毫秒数{@link SystemClock#uptimeMillis}转为为可读的时刻，并加上或减
     * 去{@code uptimeMillis}当前值和参数值的差值.
     *
     * @param millis
     *            系统启动后毫秒数
     */
    private static String describeUptimeTime(long millis) {
        // Both values are on the uptime clock. For example, millis 5000 with uptime 3000 gives
        // "5000 (in 2000 ms)", and with uptime 7000 gives "5000 (2000 ms ago)".
        long offset = millis - SystemClock.uptimeMillis();
        if (offset > 0) {
            return millis + " (in " + offset + " ms)";
        } else if (offset < 0) {
            return millis + " (" + (-offset) + " ms ago)";
        }
        return millis + " (now)";
    }

    /**
     * 描述:格式化距今的时间</br>
     * <p>example</>3天前</p>
     *
     * @param time  过去的时间戳
     * @return
     */
    private static String formatTimeAgoMillis(long time) {
  		StringBuffer sb = new StringBuffer();
  		long ms = System.currentTimeMillis()- time;
  		// Only seconds uses whole long division; the other units divide by a float and are
  		// floored, so each value counts whole elapsed units.
  		long seconds = (long) Math.floor(ms / 1000);
  		long minutes = (long) Math.floor(ms / 60 / 1000f);
  		long hours = (long) Math.floor(ms / 60 / 60 / 1000f);
  		long days = (long) Math.floor(ms / 24/ 60 / 60/ 1000f);
  		String showTime = null;
  		// A future time makes ms negative, so every unit is negative and the text is "不准确".
  		if (days >= 0 && hours >= 0 && minutes >= 0 && seconds >= 0) {
  			// The largest non-zero unit wins: 90 s gives "1分钟前", 30 s gives "30秒前" and 3 h gives
  			// "3小时前".
  			if (days > 0) {
  				sb.append(days+"天");
  			} else {
  				if (hours > 0) {
  					if(hours>=24){
  						sb.append("1"+"天");
  					}else{
  						sb.append(hours+"小时");
  					}

  				} else {
  					if (minutes > 0) {
						if (minutes == 60) {
							sb.append("1"+"小时");
						} else {
							sb.append(minutes+ "分钟");
						}
  					} else {
  						if (seconds == 60) {
  							sb.append("1"+"分钟");
  						} else if (seconds >= 0 && seconds <= 10) {
  							// Gaps of 10 s or less return "刚刚" directly and skip the "前" suffix
  							// appended below.
  							sb.append("刚刚");
  							showTime = sb.toString();
  							return showTime;
  						} else {
  							sb.append(seconds + "秒");
  						}
  					}
  				}
  			}
  			sb.append("前");
  			showTime = sb.toString();
  		} else {
  			showTime = "不准确";
  		}
  		return showTime;
  	}

	/**
	 * 描述:格式化距今的时间</br>
	 * <p>example</>3天前</p>
	 *
	 * @param time Date
	 * @return time为空时返回空字符串
	 */
    private static String formatTimeAgo(Date time) {
  		// A null Date returns an empty string; otherwise the rules match formatTimeAgoMillis on
  		// the Date's millisecond value.
  		if (time == null) {
  			return "";
  		}
  		StringBuffer sb = new StringBuffer();
  		long ms = System.currentTimeMillis() - time.getTime();
  		long seconds = (long) Math.floor(ms / 1000);
  		long minutes = (long) Math.floor(ms / 60 / 1000f);
  		long hours = (long) Math.floor(ms / 60 / 60 / 1000f);
  		long days = (long) Math.floor(ms / 24 / 60 / 60 / 1000f);
  		String showTime = "";
  		// Negative units mean the Date is in the future, giving "不准确".
  		if (days >= 0 && hours >= 0 && minutes >= 0 && seconds >= 0) {
  			if (days > 0) {
  				sb.append(days + "天");
  			} else {
  				if (hours > 0) {
  					if (hours >= 24) {
  						sb.append("1" + "天");
  					} else {
  						sb.append(hours + "小时");
  					}

  				} else {
  					if (minutes > 0) {
  						if (minutes == 60) {
  							sb.append("1" + "小时");
  						} else {
  							sb.append(minutes + "分钟");
  						}
  					} else {
  						if (seconds == 60) {
  							sb.append("1" + "分钟");
  						} else if (seconds >= 0 && seconds <= 10) {
  							// Returns early here for the same reason as in formatTimeAgoMillis:
  							// "刚刚" takes no "前" suffix.
  							sb.append("刚刚");
  							showTime = sb.toString();
  							return showTime;
  						} else {
  							sb.append(seconds + "秒");
  						}
  					}
  				}
  			}
  			sb.append("前");
  			showTime = sb.toString();
  		} else {
  			showTime = "不准确";
  		}
  		return showTime;
  	}

}

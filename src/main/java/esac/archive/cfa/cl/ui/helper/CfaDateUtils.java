package esac.archive.cfa.cl.ui.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date parsing, formatting and arithmetic.
 */
public final class CfaDateUtils {

	/** Pattern of complete dates, e.g. "2001-01-01 00:00:00". */
	private static final String COMPLETE_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private static final double MILLIS_PER_HOUR = 3600000d;

	private CfaDateUtils() {
	}

	/** @return the date of a "yyyy-MM-dd HH:mm:ss" text */
	public static Date parseCompleteDate(String value) throws ParseException {
		return parseDate(value, COMPLETE_DATE_PATTERN);
	}

	/** @return the date of a text in the given pattern */
	public static Date parseDate(String value, String pattern) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		return format.parse(value);
	}

	/** @return the date as "yyyy-MM-dd HH:mm:ss", or "" for null */
	public static String formatCompleteDate(Date date) {
		return format(date, COMPLETE_DATE_PATTERN);
	}

	/** @return the date as "yyyy-MM-dd", or "" for null */
	public static String formatDate(Date date) {
		return format(date, "yyyy-MM-dd");
	}

	private static String format(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/** @return whether both dates are null or denote the same instant */
	public static boolean areTwoDatesEqual(Date first, Date second) {
		return first == null ? second == null : second != null && first.getTime() == second.getTime();
	}

	/** @return the date the given days, hours and minutes after the given one */
	public static Date getDateLater(Date date, int days, int hours, int minutes) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		calendar.add(Calendar.HOUR_OF_DAY, hours);
		calendar.add(Calendar.MINUTE, minutes);
		return calendar.getTime();
	}

	/** @return the hours from start to end (negative when end is earlier) */
	public static double getDiffTimeInHours(Date end, Date start) {
		return (end.getTime() - start.getTime()) / MILLIS_PER_HOUR;
	}
}

/*
 * Static date helpers in three groups. Fixed dd/MM/yyyy formatting and parsing serves values
 * stored as text. Locale-aware formats take the first locale from an Activity's or Context's
 * resource configuration. isBeforeToday checks at day granularity whether a stored date is earlier
 * than today. The pattern-based methods use the JVM default locale and time zone.
 */
package app.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {


	public static String currentDateTime() {
		Date date = now();
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy - HH:mm:ss");
		return df.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	public static Date parseDate(String value) {
		DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		Date date = null;
		try {
			date = format.parse(value);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public static int dayOfYear() {
		Calendar now = Calendar.getInstance();

		int day = now.get(Calendar.DAY_OF_YEAR);

		return day;
	}

	public static String todayLocalized(Activity activity) {
		java.util.Date now = new java.util.Date();

		Locale locale = activityLocale(activity);

		java.text.DateFormat df = java.text.DateFormat
				.getDateInstance(java.text.DateFormat.FULL, locale);


		String formattedDate = df.format(now);
		return formattedDate;
	}

	public static String formatDateLong(Activity activity, Date date) {

		Locale locale = activityLocale(activity);

		java.text.DateFormat df = java.text.DateFormat
				.getDateInstance(java.text.DateFormat.MEDIUM, locale);

		String formatted = df.format(date);

		return formatted;
	}

	/**
	 * Uses the MEDIUM style, the shorter of the two "today" formats.
	 */
	static public String todayLong(Context context) {
		java.util.Date now = new java.util.Date();

		Locale locale = contextLocale(context);

		java.text.DateFormat df = java.text.DateFormat
				.getDateInstance(java.text.DateFormat.MEDIUM, locale);

		String formattedDate = df.format(now);

		return formattedDate;
	}

	/**
	 * Uses the FULL style, the same as todayLocalized, so it gives the longest form with the
	 * weekday.
	 */
	static public String todayShort(Context context) {
		java.util.Date now = new java.util.Date();

		Locale locale = contextLocale(context);

		java.text.DateFormat df = java.text.DateFormat.getDateInstance(
				java.text.DateFormat.FULL, locale);

		String formattedDate = df.format(now);

		return formattedDate;
	}

	public static Locale activityLocale(Activity activity) {
		// Configuration.getLocales exists from API 24 (N); earlier versions only have the single
		// locale field.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return activity.getResources().getConfiguration().getLocales()
					.get(0);
		} else {
			return activity.getResources().getConfiguration().locale;
		}
	}

	public static Locale contextLocale(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return context.getResources().getConfiguration().getLocales().get(0);
		} else {
			return context.getResources().getConfiguration().locale;
		}
	}

	public static String formatMillisLocalized(long value) {
		Date date = new Date(value);
		// Takes its pattern from a default SimpleDateFormat for the default locale, which gives
		// short date and time fields.
		String localePattern = new SimpleDateFormat().toLocalizedPattern();
		DateFormat localizedDateFormat = new SimpleDateFormat(localePattern);
		return localizedDateFormat.format(date);
	}

	public static String nowLocalized() {
		Date date = now();
		String localePattern = new SimpleDateFormat().toLocalizedPattern();
		DateFormat localizedDateFormat = new SimpleDateFormat(localePattern);
		return localizedDateFormat.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatDate(Date date) {
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		return df.format(date);
	}

	public static String todayString() {
		Date date = now();
		return formatDate(date);
	}

	public static Date now() {
		return new Date();
	}

	public static int currentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static boolean isBeforeToday(String date) {
		// Formatting now and parsing it back truncates it to midnight, so a stored date counts as
		// before today only if its day is earlier. A stored value that fails to parse becomes
		// null, and Date.after(null) throws NullPointerException.
		return parseDate(formatDate(now())).after(parseDate(date));
	}

	public static void printToday(String[] args) {

		System.out.println(formatDate(new Date()));
	}
}

/*
 * Reformats date strings. Each wrapper names an input pattern and an output pattern, and
 * convertDateFormat parses with the first and formats with the second, returning "" when parsing
 * fails. Both steps build a new SimpleDateFormat on every call, in the default locale and time
 * zone, so no formatter instance is shared between threads.
 */
package com.sysato.energycc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * A two-letter output pattern pads the value, so a day of 7 comes back as "07".
     */
    public static String toDayFromDate(String date) {
        return convertDateFormat(date, "yyyy-MM-dd", "dd");
    }

    public static String toMonthFromDate(String date) {
        return convertDateFormat(date, "yyyy-MM-dd", "MM");
    }

    public static String toYearFromDate(String date) {
        return convertDateFormat(date, "yyyy-MM-dd", "yyyy");
    }

    public static String toYearMonthFromDate(String date) {
        return convertDateFormat(date, "yyyy-MM-dd", "yyyy-MM");
    }

    public static String toYearFromYearMonth(String date) {
        return convertDateFormat(date, "yyyy-MM", "yyyy");
    }

    public static String toTimeOfDay(String dateString) {
        return convertDateFormat(dateString, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
    }

    public static String toDayOfMonth(String dateString) {
        return convertDateFormat(dateString, "yyyy-MM-dd HH:mm:ss", "dd");
    }

    public static String toMonthOfYear(String dateString) {
        return convertDateFormat(dateString, "yyyy-MM-dd HH:mm:ss", "MM");
    }

    public static String toYear(String dateString) {
        return convertDateFormat(dateString, "yyyy-MM-dd HH:mm:ss", "yyyy");
    }

    /**
     * Parsing is lenient by default, so a month field of 13 rolls into the next year instead of
     * failing. parse also reads only a matching prefix, so any text after the pattern is ignored.
     */
    public static String convertDateFormat(String sourceString, String sourceFormat, String destinationFormat) {
        String destination;
        try {
            Date sourceDate = parseDate(sourceString, sourceFormat);
            destination = formatDate(sourceDate, destinationFormat);
        } catch (ParseException e) {
            e.printStackTrace();
            // The ParseException is printed and then swallowed, so callers cannot tell a failed
            // parse from an empty result.
            destination = "";
        }
        return destination;
    }

    public static String formatDate(Date sourceDate, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(sourceDate);
    }

    public static Date parseDate(String sourceString, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(sourceString);

    }
}

/*
 * Shows date pickers and a list dialog, and hands the user's choice back through two callback
 * interfaces. The date pickers open on today's date and report the year, a zero-padded month and
 * day, and one combined string. The list dialog reports the tapped display text together with its
 * paired key.
 */
package com.sysato.energycc.utils;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormat;
import java.util.Calendar;

public class DialogUtils {

    /**
     * Called once per pick with the year, a two-digit month, a two-digit day, and a combined
     * string whose shape depends on which picker was used.
     */
    public interface DateSelectListener {
        void onDateSelected(String year, String month, String day, String date);
    }

    public static void showDatePicker(Activity activity, final DateSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based like the picker's month argument, so today's month is
        // passed without any shift.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        StringBuilder builder = new StringBuilder("");
                        // monthOfYear is zero-based, so it is raised by one before padding.
                        // monthOfYear 2 with dayOfMonth 5 gives "03" and "05", and the combined
                        // string is the year followed by "-03-05".
                        builder.append(year)
                                .append("-")
                                .append(formatTwoDigits(monthOfYear + 1))
                                .append("-")
                                .append(formatTwoDigits(dayOfMonth));
                        listener.onDateSelected(String.valueOf(year),
                                formatTwoDigits(monthOfYear + 1),
                                formatTwoDigits(dayOfMonth),
                                builder.toString());
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // VERSION_2 selects the library's second dialog style. The second argument to show is only
        // the fragment tag.
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.show(activity.getFragmentManager(), "请选择时间");
    }

    /**
     * Opens the same dialog as showDatePicker, and the user still picks a day. The day is still
     * passed on separately, but the combined string stops at year and month.
     */
    public static void showYearMonthPicker(Activity activity, final DateSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        StringBuilder builder = new StringBuilder("");
                        // With monthOfYear 2 this builds the year followed by "-03".
                        builder.append(year)
                                .append("-")
                                .append(formatTwoDigits(monthOfYear + 1));
                        listener.onDateSelected(String.valueOf(year),
                                formatTwoDigits(monthOfYear + 1),
                                formatTwoDigits(dayOfMonth),
                                builder.toString());
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.show(activity.getFragmentManager(), "请选择时间");
    }

    /**
     * DecimalFormat "00" pads to at least two digits: 7 becomes "07", 12 stays "12" and 123 stays
     * "123".
     */
    public static String formatTwoDigits(int digit) {
        DecimalFormat format = new DecimalFormat("00");
        return format.format(digit);
    }

    /**
     * Receives the display text that was tapped and the key paired with it.
     */
    public interface ItemSelectListener {
        void onItemSelected(String inputValue, String selectKey);
    }

    public static void showListDialog(Activity activity, String title, final String[] inputValues, final String[] selectKeys, final ItemSelectListener listener) {
        new MaterialDialog.Builder(activity)
                .title(title)
                .items(inputValues)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence inputValue) {
                        // When keys are given, the tapped index i picks the key, so selectKeys
                        // must be at least as long as inputValues. When selectKeys is null or
                        // empty, the display text is used as the key too.
                        if (selectKeys != null && selectKeys.length > 0) {
                            listener.onItemSelected(String.valueOf(inputValue), selectKeys[i]);
                        } else {
                            listener.onItemSelected(String.valueOf(inputValue), String.valueOf(inputValue));
                        }
                    }
                })
                .show();
    }
}

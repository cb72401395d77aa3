/*
 * Helpers for form views: checking required fields, setting text with fallbacks, and mapping
 * between display values and keys through ArrayMapUtils, where empty input returns "" without any
 * lookup.
 */
package com.sysato.energycc.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.sysato.energycc.MyApp;
import com.sysato.energycc.R;

public class ViewUtils {

    /**
     * Checks the views in the order given and stops at the first empty one. It toasts that view's
     * content description followed by the empty-field suffix, or a general message when there is
     * no description, then focuses the view and returns true. It returns false when no views are
     * given or all are filled.
     */
    public static boolean hasEmptyField(TextView... views) {
        boolean shouldReturn = false;
        for (TextView view : views) {
            if (TextUtils.isEmpty(view.getText().toString())) {
                shouldReturn = true;
                CharSequence description = view.getContentDescription();
                String hint = description == null ? "" : String.valueOf(description);
                if (TextUtils.isEmpty(hint)) {
                    CommonUtil.showToast(MyApp.getInstance().getString(R.string.sToastNotComplete));
                } else {
                    CommonUtil.showToast(hint + MyApp.getInstance().getString(R.string.kToastEmpty));
                }
                view.requestFocus();
                break;
            }
        }
        return shouldReturn;
    }

    public static String emptyIfNull(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public static void setTextOrEmpty(TextView textView, Object text) {
        setTextOrDefault(textView, text, "");
    }

    /**
     * Null text shows the default, or "" when the default is null or empty. Any other object is
     * shown through String.valueOf, so the number 5 shows as "5".
     */
    public static void setTextOrDefault(TextView textView, Object text, String defaultValue) {
        if (text == null) {
            textView.setText(TextUtils.isEmpty(defaultValue) ? "" : defaultValue);
        } else {
            textView.setText(String.valueOf(text));
        }
    }

    public static String reverseLookupOrEmpty(String[] inputValues, String[] selectKeys, String selectKey) {
        // The arrays reach reverseLookup in the opposite order, so this searches selectKeys for
        // selectKey and returns the inputValues entry at the same index.
        return !TextUtils.isEmpty(selectKey) ? ArrayMapUtils.reverseLookup(selectKeys, inputValues, selectKey) : "";
    }

    public static String lookupOrEmpty(String[] inputValues, String[] selectKeys, String inputValue) {
        // In the same way, this searches inputValues for inputValue and returns the selectKeys
        // entry at that index.
        return !TextUtils.isEmpty(inputValue) ? ArrayMapUtils.lookup(selectKeys, inputValues, inputValue) : "";
    }
}

/*
 * Counts null, empty and whitespace-only strings as blank.
 */
package com.sysato.energycc.utils.utilcode;

public class StringUtils {

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}

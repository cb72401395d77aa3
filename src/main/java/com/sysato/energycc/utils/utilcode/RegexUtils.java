/*
 * Checks whole strings against fixed mobile and email patterns with Pattern.matches, which anchors
 * the match.
 */
package com.sysato.energycc.utils.utilcode;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Mainland China mobile number: 11 digits starting with 1.
     */
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    private static final String REGEX_EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";

    /**
     * The pattern is recompiled on each call, and a null input throws NullPointerException instead
     * of returning false.
     */
    public static boolean isMobile(String input) {
        return Pattern.matches(REGEX_MOBILE, input);
    }

    public static boolean isEmail(String input) {
        return Pattern.matches(REGEX_EMAIL, input);
    }
}

/*
 * Treats two arrays as one table joined by index: lookup finds selectKey in selectKeys and returns
 * the inputValues entry at that index, and reverseLookup goes the other way. Both return "" when
 * nothing matches.
 */
package com.sysato.energycc.utils;

public class ArrayMapUtils {

    public static String lookup(String[] inputValues, String[] selectKeys, String selectKey) {
        //get name from id
        for (int i = 0; i < selectKeys.length; i++) {
            // The first equal entry wins when keys repeat. A null selectKey throws here, because
            // equals is called on it.
            if (selectKey.equals(selectKeys[i])) {
                return inputValues[i];
            }
        }
        return "";
    }

    public static String reverseLookup(String[] inputValues, String[] selectKeys, String inputValue) {
        //get id from name
        for (int i = 0; i < inputValues.length; i++) {
            if (inputValue.equals(inputValues[i])) {
                return selectKeys[i];
            }
        }
        return "";
    }
}

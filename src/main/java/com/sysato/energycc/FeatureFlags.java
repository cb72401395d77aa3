/*
 * Feature switch check that returns false on every call.
 */
package com.sysato.energycc;

public class FeatureFlags {

    public static boolean isEnabled() {
        return false;
    }
}

// Stand-in for lib_zxing (com.uuzuche.lib_zxing): setup of the scanner's display measures.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /** The scanner stand-in draws relative to its own size, so there is nothing to measure. */
    public static void initDisplayOpinion(Context context) {
    }
}

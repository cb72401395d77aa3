/*
 * Holds an empty View subclass. Its only constructor is the (Context, AttributeSet) one that
 * layout inflation calls, so it can be declared in XML, but it adds no behaviour.
 */
package com.sysato.energycc.utils.utilcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarUtils {

    public static class StatusBarView extends View {

        public StatusBarView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}

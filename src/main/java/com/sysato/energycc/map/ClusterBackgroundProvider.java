/*
 * Gives the icon background for a cluster size; null selects the default.
 */
package com.sysato.energycc.map;

import android.graphics.drawable.Drawable;

public interface ClusterBackgroundProvider {

    Drawable getBackground(int clusterNum);
}

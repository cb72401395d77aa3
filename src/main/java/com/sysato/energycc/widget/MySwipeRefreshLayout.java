/*
 * Thin subclass of the pull-to-refresh frame that adds one way to start a refresh from code.
 */
package com.sysato.energycc.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新、上拉加载的布局
 */
public class MySwipeRefreshLayout extends PtrFrameLayout {

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the refresh animation and callback without a drag, using PtrFrameLayout.autoRefresh.
     */
    public void startRefresh() {
        autoRefresh();
    }
}

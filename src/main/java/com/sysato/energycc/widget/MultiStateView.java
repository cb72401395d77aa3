/*
 * Puts an error, an empty and a loading view over the content children of this FrameLayout.
 * setViewState shows at most one overlay, or shows the content when no overlay is chosen. The
 * overlays are told apart from the content by object identity, not by child index.
 */
package com.sysato.energycc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sysato.energycc.R;

/**
 * 多状态页面：0 内容，1 错误，2 空，3 加载中。内容是布局里的子View，其余三个由本类加载。
 */
public class MultiStateView extends FrameLayout {

    private View mErrorView;
    private View mEmptyView;
    private View mLoadingView;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These views are added in the constructor, before the XML children are attached, so the
        // three overlays come first in child order.
        LayoutInflater inflater = LayoutInflater.from(context);
        mErrorView = inflater.inflate(R.layout.msv_error, this, false);
        mEmptyView = inflater.inflate(R.layout.msv_empty, this, false);
        mLoadingView = inflater.inflate(R.layout.msv_loading, this, false);
        // All three start GONE, so the content is visible until setViewState is called.
        mErrorView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        mLoadingView.setVisibility(GONE);
        addView(mErrorView);
        addView(mEmptyView);
        addView(mLoadingView);
    }

    /**
     * Any state other than 1, 2 or 3, such as 0 or 7, leaves shown null, which hides every overlay
     * and shows the content.
     */
    public void setViewState(int state) {
        View shown = null;
        if (state == 1) {
            shown = mErrorView;
        } else if (state == 2) {
            shown = mEmptyView;
        } else if (state == 3) {
            shown = mLoadingView;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child that is not one of the three overlays counts as content, so several
            // content children are shown or hidden together.
            if (child == mErrorView || child == mEmptyView || child == mLoadingView) {
                child.setVisibility(child == shown ? VISIBLE : GONE);
            } else {
                // the content child
                child.setVisibility(shown == null ? VISIBLE : GONE);
            }
        }
    }
}

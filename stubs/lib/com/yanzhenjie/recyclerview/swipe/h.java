// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe): SwipeMenuAdapter under its shortened names.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class h extends SwipeMenuAdapter {

    /** Creates a row's content view. */
    public abstract View b(ViewGroup parent, int viewType);

    /** Creates the view holder for a row. */
    public abstract RecyclerView.ViewHolder b(View realContentView, int viewType);

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return b(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return b(realContentView, viewType);
    }
}

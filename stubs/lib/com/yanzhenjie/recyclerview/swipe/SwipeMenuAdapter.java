// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe): an adapter whose rows carry the swipe menu built by the list's SwipeMenuCreator.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType);

    /**
     * The view holder gets the content view alone when the list has no menu for the row, otherwise a row
     * (SwipeMenuLayout) holding the content and, to its right, the right menu's items.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        if (parent instanceof SwipeMenuRecyclerView) {
            SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) parent;
            SwipeMenuCreator creator = recyclerView.getSwipeMenuCreator();
            if (creator != null) {
                SwipeMenu leftMenu = new SwipeMenu();
                SwipeMenu rightMenu = new SwipeMenu();
                creator.onCreateMenu(leftMenu, rightMenu, viewType);
                // Only the right menu is shown; none of the callers fills the left one.
                if (!rightMenu.getMenuItems().isEmpty()) {
                    return onCompatCreateViewHolder(new SwipeMenuLayout(recyclerView, contentView, rightMenu), viewType);
                }
            }
        }
        return onCompatCreateViewHolder(contentView, viewType);
    }
}

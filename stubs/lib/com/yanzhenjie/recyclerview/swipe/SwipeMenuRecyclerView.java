// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe): a RecyclerView whose rows open a menu when swiped to the left.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeMenuCreator mSwipeMenuCreator;
    private OnSwipeMenuItemClickListener mMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drag by long press is not provided here; callers only switch it off. */
    public void setLongPressDragEnabled(boolean enabled) {
    }

    /** Swipe to dismiss is not provided here; callers only switch it off. */
    public void setItemViewSwipeEnabled(boolean enabled) {
    }

    /** Rows created after this call get the creator's menus. */
    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        mSwipeMenuCreator = swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    SwipeMenuCreator getSwipeMenuCreator() {
        return mSwipeMenuCreator;
    }

    void onMenuItemClick(SwipeMenuLayout row, int menuPosition, int direction) {
        int adapterPosition = getChildAdapterPosition(row);
        if (mMenuItemClickListener != null) {
            mMenuItemClickListener.onItemClick(row, adapterPosition, menuPosition, direction);
        }
    }
}

// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe): told which menu item of which row was clicked.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {

    /** direction: 1 for the left menu, -1 for the right menu. */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}

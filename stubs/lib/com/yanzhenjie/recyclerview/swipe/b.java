// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe): OnSwipeMenuItemClickListener under its shortened name.
package com.yanzhenjie.recyclerview.swipe;

public interface b {

    /** direction: 1 for the left menu, -1 for the right menu. */
    void a(a_2 closeable, int adapterPosition, int menuPosition, int direction);
}

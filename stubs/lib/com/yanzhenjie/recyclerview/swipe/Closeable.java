// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe): a row whose menu can be closed.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {

    /** Closes the row's menu. */
    void smoothCloseMenu();
}

// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe): fills a row's menus when the row is created.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}

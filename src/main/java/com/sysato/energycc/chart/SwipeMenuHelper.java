/*
 * Sets up a SwipeMenuRecyclerView so that swiping a row reveals one red "删除" button on the right.
 * Long-press dragging and swipe-to-dismiss are switched off, and rows use the default item
 * animator.
 */
package com.sysato.energycc.chart;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.ViewGroup;

import com.sysato.energycc.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 侧滑item的实现，操作哪家的recyclerview就给哪家的适配器设置
 */

public class SwipeMenuHelper {

    public static void setupSwipeMenu(final Activity activity, SwipeMenuRecyclerView recycler) {
        recycler.setLongPressDragEnabled(false); // 长按拖拽，默认关闭。
        recycler.setItemViewSwipeEnabled(false); // 滑动删除，默认关闭。
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout on item updates.
        recycler.setHasFixedSize(true);// 固定高度为true
        recycler.setItemAnimator(new DefaultItemAnimator());// item的动画效果

        // 设置菜单创建器。
        recycler.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The item_height dimension in pixels becomes the button width, so the button is
                // square when rows have that height.
                int height = activity.getResources().getDimensionPixelSize(R.dimen.item_height);
                // 注意：哪边不想要菜单，那么不要添加即可。
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity)
                        .setBackgroundColor(Color.RED)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        // 指定宽度，这里使用自适应item的高度。
                        .setWidth(height)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
            }
        });
    }



}

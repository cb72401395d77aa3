/*
 * Builds a demo list screen: a pull-to-refresh frame whose pull-down and pull-up handlers only
 * show a toast and end at once, wrapping a swipe-menu list of 50 generated strings. Each row gets
 * one right-side delete item; tapping it closes the menu, shows a toast with the side and
 * position, then removes the row. mData is the same list the adapter holds, so every change is
 * made to mData first and then announced to the adapter with a notify call.
 */
package com.sysato.energycc.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sysato.energycc.R;
import com.sysato.energycc.adapter.TestAdapter;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.widget.MySwipeRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {

    private Activity mActivity;
    private MySwipeRefreshLayout mSwipeRefresh;
    private SwipeMenuRecyclerView mRecycler;
    private List<String> mData;
    private int size = 50;
    private TestAdapter mAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        mActivity = this;

        mSwipeRefresh = findViewById(R.id.my_swipeRefresh);
        // BOTH turns on the pull-down and the pull-up gesture, so either handler method below can
        // run.
        mSwipeRefresh.setMode(PtrFrameLayout.Mode.BOTH);
        mSwipeRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                CommonUtil.showToast("开始下拉");
                // refreshComplete is called at once so the header or footer retracts; without it
                // the frame would stay in its refreshing state.
                frame.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                CommonUtil.showToast("开始加载");
                frame.refreshComplete();
            }
        });
        //==============
        mData = new ArrayList<>();
        // With size at 50, this adds labels numbered 0 to 49.
        for (int i = 0; i < size; i++)
            mData.add("我是第" + i + "个。");
        mRecycler = findViewById(R.id.my_swipeRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        mRecycler.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        mRecycler.setItemAnimator(new DefaultItemAnimator());// 增加或删除条目的动画，
        mRecycler.setSwipeMenuCreator(mSwipeMenuCreator);// 菜单创建器，添加左侧、右侧菜单。
        mRecycler.setSwipeMenuItemClickListener(mMenuItemClickListener);// 菜单Item点击监听。

        // The adapter is given mData itself, so later edits to mData show up after a notify call.
        mAdapter = new TestAdapter(mData);
        mAdapter.setTestListener(mItemClickListener);// 点击监听。
        mRecycler.setAdapter(mAdapter);
    }

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list cannot move further down, meaning the
            // last row is in view.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            if (isBottom) {
                Toast.makeText(TestActivity.this, "滑到最底部了，去加载更多吧！", Toast.LENGTH_SHORT).show();
                // Example: size goes from 50 to 100 and the loop adds numbers 50 to 99, continuing
                // the numbering from onCreate.
                size += 50;
                for (int i = size - 50; i < size; i++)
                    mData.add("我是第" + i + "个。");
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        public void onRefresh() {
            mRecycler.postDelayed(new Runnable() {
                public void run() {
                }
            }, 2000);
        }
    };

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The menu item width in pixels reuses the item height dimension.
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);

            // 添加右侧菜单。
            {

                SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity).setBackgroundColor(Color.RED)
                        .setText("删除") // 文字。
                        .setTextColor(Color.WHITE) // 文字颜色。
                        .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高度是100%。
                // Only the right menu is filled, so swipeLeftMenu stays empty and clicks on this
                // item arrive with direction -1.
                swipeRightMenu.addMenuItem(deleteItem);// 添加到右侧菜单。
            }
        }
    };

    /**
     * RecyclerView的Item的Click监听。
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Toast.makeText(mActivity, "我是第" + position + "条。", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 菜单点击监听。
     */
    private OnSwipeMenuItemClickListener mMenuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         * Item的菜单被点击的时候调用。
         * @param closeable       closeable. 用来关闭菜单。
         * @param adapterPosition adapterPosition. 这个菜单所在的item在Adapter中的position。
         * @param menuPosition    menuPosition. 这个菜单的position。
         * @param direction       左侧菜单为1，右侧菜单为-1。
         */
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The menu is closed before the row it belongs to may be removed below.
            closeable.smoothCloseMenu();// 关闭菜单。

            if (direction == 1) {
                Toast.makeText(mActivity, "list第" + adapterPosition + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            } else if (direction == -1) {
                Toast.makeText(mActivity, "list第" + adapterPosition + "; 右侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            }

            // 删除条目，使用notifyItemRemoved刷新。
            if (menuPosition == 0) {
                // Menu position 0 is the delete item, the only one added. The row is removed from
                // mData before notifyItemRemoved so the adapter's count already matches when the
                // removal animation runs.
                mData.remove(adapterPosition);
                mAdapter.notifyItemRemoved(adapterPosition);
            }
        }
    };

    /**
     * Handed to TestAdapter through setTestListener; it receives the position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe): a list row holding the content and, to its right, the menu items; a swipe to the left scrolls them into view.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

class SwipeMenuLayout extends ViewGroup implements Closeable {

    private final View mContentView;
    private final int mTouchSlop;
    private int mMenuWidth;
    private float mDownX, mDownY;
    private int mDownScrollX;
    private boolean mDragging;

    SwipeMenuLayout(final SwipeMenuRecyclerView recyclerView, View contentView, SwipeMenu rightMenu) {
        super(recyclerView.getContext());
        mContentView = contentView;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        setLayoutParams(new RecyclerView.LayoutParams(params.width, params.height));
        addView(contentView, params);
        for (int i = 0; i < rightMenu.getMenuItems().size(); i++) {
            final int menuPosition = i;
            View itemView = rightMenu.getMenuItems().get(i).createView();
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always reports direction -1, since only the right menu is built here; the
                    // library reports 1 for items of a left menu.
                    recyclerView.onMenuItemClick(SwipeMenuLayout.this, menuPosition, -1);
                }
            });
            addView(itemView);
        }
    }

    @Override
    public void smoothCloseMenu() {
        // Jumps back to closed at once, where the library's smoothCloseMenu animates the scroll.
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams params = mContentView.getLayoutParams();
        mContentView.measure(getChildMeasureSpec(widthMeasureSpec, 0, params.width),
                getChildMeasureSpec(heightMeasureSpec, 0, params.height));
        int height = mContentView.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View itemView = getChildAt(i);
            LayoutParams itemParams = itemView.getLayoutParams();
            int widthSpec = itemParams.width >= 0 ? MeasureSpec.makeMeasureSpec(itemParams.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = itemParams.height >= 0 ? MeasureSpec.makeMeasureSpec(itemParams.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, itemParams.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            itemView.measure(widthSpec, heightSpec);
        }
        setMeasuredDimension(mContentView.getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = mContentView.getMeasuredWidth();
        mContentView.layout(0, 0, x, mContentView.getMeasuredHeight());
        for (int i = 1; i < getChildCount(); i++) {
            View itemView = getChildAt(i);
            itemView.layout(x, 0, x + itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
            x += itemView.getMeasuredWidth();
        }
        mMenuWidth = x - mContentView.getMeasuredWidth();
    }

    // A horizontal drag becomes a swipe that scrolls the menu in or out.
    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDownScrollX = getScrollX();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            float dx = Math.abs(ev.getX() - mDownX);
            if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                mDragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasDragging = mDragging;
        track(ev);
        if (!mDragging) {
            super.onTouchEvent(ev);
            return true;
        }
        if (!wasDragging) {
            // the press turned into a swipe: no click for it
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            scrollTo(Math.max(0, Math.min(mMenuWidth, mDownScrollX - (int) (ev.getX() - mDownX))), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // On release the row opens only when more than half the menu shows (menu 200 px:
            // scroll 101 opens, 100 closes); the library also weighs fling speed and animates the
            // move.
            scrollTo(getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0, 0);
            mDragging = false;
        }
        return true;
    }
}

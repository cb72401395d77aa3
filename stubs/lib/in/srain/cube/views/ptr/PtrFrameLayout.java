// Stand-in for Ultra Pull-To-Refresh (load-more variant): a layout around one content view; pull down at the top refreshes, pull up at the end loads more.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PtrFrameLayout extends FrameLayout {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    private Mode mMode = Mode.BOTH;
    private PtrDefaultHandler2 mPtrHandler;
    // true from the start of a refresh or load-more until refreshComplete
    private boolean mRunning;
    private final ProgressBar mIndicator;
    private final int mTouchSlop;
    private float mDownY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise
    private int mPull;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicator = new ProgressBar(context);
        mIndicator.setVisibility(GONE);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setPtrHandler(PtrDefaultHandler2 ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /** Starts a refresh (the handler's onRefreshBegin) if the mode allows refreshing and nothing is running. */
    public void autoRefresh() {
        if (canRefresh()) {
            start(Gravity.TOP, false);
        }
    }

    /** Starts loading more (the handler's onLoadMoreBegin) if the mode allows it and nothing is running; a pull up at the end calls it. */
    public void loadMore() {
        if (canLoadMore()) {
            start(Gravity.BOTTOM, true);
        }
    }

    public void refreshComplete() {
        mRunning = false;
        mIndicator.setVisibility(GONE);
    }

    private boolean canRefresh() {
        return mMode == Mode.REFRESH || mMode == Mode.BOTH;
    }

    private boolean canLoadMore() {
        return mMode == Mode.LOAD_MORE || mMode == Mode.BOTH;
    }

    private void start(int gravity, boolean loadMore) {
        if (mRunning || mPtrHandler == null) {
            return;
        }
        mRunning = true;
        ((LayoutParams) mIndicator.getLayoutParams()).gravity = gravity | Gravity.CENTER_HORIZONTAL;
        mIndicator.setVisibility(VISIBLE);
        mIndicator.bringToFront();
        if (loadMore) {
            mPtrHandler.onLoadMoreBegin(this);
        } else {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mIndicator) {
                return getChildAt(i);
            }
        }
        return null;
    }

    // A drag down with the content at its top, or up with the content at its end, becomes a pull.
    private void track(MotionEvent ev) {
        View content = getContent();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == 0 && !mRunning && content != null) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && canRefresh() && !content.canScrollVertically(-1)) {
                mPull = 1;
            } else if (dy < -mTouchSlop && canLoadMore() && !content.canScrollVertically(1)) {
                mPull = -1;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (mPull == 1) {
                autoRefresh();
            } else if (mPull == -1) {
                loadMore();
            }
            mPull = 0;
        }
        return true;
    }
}

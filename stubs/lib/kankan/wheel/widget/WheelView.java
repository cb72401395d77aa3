// Stand-in for android-wheel (kankan.wheel.widget): a vertical wheel of texts; the current item sits in the middle between two lines, a drag turns the wheel.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {

    private WheelViewAdapter mAdapter;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private int mVisibleItems = 5;
    private int mCurrentItem;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private float mDownY;
    private int mDownItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.GRAY);
    }

    /** Shows the adapter's items, the current item set back to the first. */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        mAdapter = viewAdapter;
        mCurrentItem = 0;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Selects an item of the adapter; the listeners hear of it when the index changes. */
    public void setCurrentItem(int index) {
        if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount() || index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        invalidate();
        for (OnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    private int getItemHeight() {
        return (int) (mTextPaint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getItemHeight() * mVisibleItems, heightMeasureSpec));
    }

    /**
     * Draws the adapter's item texts itself, with a gray line above and below the middle; the
     * library instead lays out the views the adapter returns and shades the top and bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mLinePaint);
        if (mAdapter == null) {
            return;
        }
        float baseline = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        for (int i = -mVisibleItems / 2; i <= mVisibleItems / 2; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= mAdapter.getItemsCount()) {
                continue;
            }
            mTextPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            CharSequence text = mAdapter.getItemText(index);
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, baseline + i * itemHeight, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mDownItem = mCurrentItem;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mAdapter != null) {
            // Steps by whole items as the finger moves, with no fling or smooth scroll as in the
            // library: a drag 2.4 item heights down rounds to 2, so the wheel moves two items back
            // from where the press began.
            int index = mDownItem - Math.round((event.getY() - mDownY) / getItemHeight());
            setCurrentItem(Math.max(0, Math.min(mAdapter.getItemsCount() - 1, index)));
        }
        return true;
    }
}

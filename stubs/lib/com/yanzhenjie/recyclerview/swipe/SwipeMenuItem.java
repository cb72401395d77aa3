// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe): one button of a swipe menu.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SwipeMenuItem {

    private final Context mContext;
    private int mBackgroundColor;
    private int mTextColor;
    private int mTextSize;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private String mText;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    /** In sp. */
    public SwipeMenuItem setTextSize(int size) {
        mTextSize = size;
        return this;
    }

    /** In px, or a LayoutParams constant. */
    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    /** In px, or a LayoutParams constant. */
    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        mText = text;
        return this;
    }

    /**
     * Builds a centred text view and nothing else; the library's menu item can also show an image,
     * which has no setter here.
     */
    TextView createView() {
        TextView view = new TextView(mContext);
        view.setText(mText);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(mBackgroundColor);
        if (mTextColor != 0) {
            view.setTextColor(mTextColor);
        }
        if (mTextSize > 0) {
            view.setTextSize(mTextSize);
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
        return view;
    }
}

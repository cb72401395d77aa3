/*
 * Bottom tab with an icon above its label, both read from XML attributes. setTabChecked switches
 * the selected state of both children and changes the label colour between blue and grey.
 */
package com.sysato.energycc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysato.energycc.R;

/**
 * 底部tab：图标在上，文字在下
 */
public class TabIndicatorView extends LinearLayout {

    private ImageView iconView;
    private TextView textView;

    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Reads the tabIcon and tabText attributes set on this view in XML.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabIndicatorView);
        iconView = new ImageView(context);
        // Falls back to R.drawable.ic_tab when tabIcon is not set.
        iconView.setImageResource(a.getResourceId(R.styleable.TabIndicatorView_tabIcon, R.drawable.ic_tab));
        textView = new TextView(context);
        // If tabText is absent this is null, and the label stays empty.
        textView.setText(a.getString(R.styleable.TabIndicatorView_tabText));
        // The TypedArray is recycled after its last read; any new attribute read must come before
        // this line.
        a.recycle();
        addView(iconView);
        addView(textView);
        // Every tab starts unchecked, so the caller must check the active one.
        setTabChecked(false);
    }

    public void setTabChecked(boolean checked) {
        // Selected state lets selector drawables switch images; the text colour is set explicitly
        // below.
        iconView.setSelected(checked);
        textView.setSelected(checked);
        textView.setTextColor(ContextCompat.getColor(getContext(),
                checked ? R.color.defaultBlueColor : R.color.defaultGrayColor));
    }
}

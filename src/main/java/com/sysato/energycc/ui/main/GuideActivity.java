/*
 * Shows a swipeable series of guide pages with a row of dot indicators beneath them. initData
 * attaches GuidePagerAdapter to the pager, adds one dot per entry in bgResIds, and listens for
 * page selection to move the highlighted dot. The adapter builds each page from pager_guide. Only
 * the last page shows a button. That button stores the current app version in AppPrefs, opens
 * MainActivity when UserInfoStore holds user info and LoginActivity otherwise, then closes this
 * screen.
 */
package com.sysato.energycc.ui.main;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.chart.AppPrefs;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.ui.login.LoginActivity;
import com.sysato.energycc.utils.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.guide_pager) ViewPager mViewPager;
    @BindView(R.id.guide_ll_indicator) LinearLayout mLlIndicator;

    private GuidePagerAdapter pagerAdapter;
    /**
     * Page backgrounds. The array length sets both the page count in getCount and the number of
     * dots, so adding an entry adds a page and a dot together. All four entries point to the same
     * image.
     */
    private int[] bgResIds = new int[] {
            R.mipmap.bg_login, R.mipmap.bg_login, R.mipmap.bg_login, R.mipmap.bg_login
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        pagerAdapter = new GuidePagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Dots are built after the adapter is set, with dot 0 highlighted to match the pager's
        // starting page; onPageSelected keeps them in sync after that.
        addIndicators(bgResIds.length);
    }

    /**
     * Builds length dots in mLlIndicator, clearing old children first so a second call does not
     * duplicate them. The margins are raw pixels, 8 on each side, which leaves 16 px between
     * neighbouring dots.
     */
    private void addIndicators(int length) {
        mLlIndicator.removeAllViews();

        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(getBaseContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 8;
            lp.rightMargin = 8;
            imageView.setLayoutParams(lp);

            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.shape_induicator_pre);
            } else {
                imageView.setBackgroundResource(R.drawable.shape_induicator_nor);
            }
            mLlIndicator.addView(imageView);
        }

    }

    /**
     * Highlights the dot at index and resets every other child; an index outside the child count
     * leaves all dots in the normal state. For 4 dots and index 2, children 0, 1 and 3 get the
     * normal shape and child 2 gets the selected one.
     */
    private void updateIndicator(int index) {
        for (int i = 0; i < mLlIndicator.getChildCount(); i++) {
            if (index == i) {
                mLlIndicator.getChildAt(i).setBackgroundResource(R.drawable.shape_induicator_pre);
            } else {
                mLlIndicator.getChildAt(i).setBackgroundResource(R.drawable.shape_induicator_nor);
            }
        }
    }

    class GuidePagerAdapter extends PagerAdapter {

        /**
         * Overwritten on each instantiateItem call, so these hold the views of the most recently
         * built page, which is not necessarily the page on screen.
         */
        private ImageView bgView;
        private Button openButton;

        public List<View> pageViews = new ArrayList<View>();

        public GuidePagerAdapter() {}

        @Override
        public int getCount() {
            return bgResIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(GuideActivity.this).inflate(R.layout.pager_guide, null);
            bgView = view.findViewById(R.id.page_guide_iv_bg);
            openButton = view.findViewById(R.id.page_guide_btn_open);

            bgView.setBackgroundResource(bgResIds[position]);

            // With four entries in bgResIds, the button shows only at position 3.
            if (position == bgResIds.length - 1) {
                openButton.setVisibility(View.VISIBLE);
            } else {
                openButton.setVisibility(View.GONE);
            }

            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The version is saved before navigating. The next screen depends only on
                    // whether UserInfoStore returns non-null user info.
                    AppPrefs.saveAppVersion(AppInfoUtils.getAppVersion());
                    if (UserInfoStore.getUserInfo() != null) {
                        openActivity(MainActivity.class);
                    } else {
                        openActivity(LoginActivity.class);
                    }
                    // finish removes the guide from the back stack, so Back from the next screen
                    // does not return here.
                    finish();
                }
            });

            container.addView(view);
            pageViews.add(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added; the page is inflated again if the pager
            // needs it later.
            container.removeView((View) object);
        }
    }
}

/*
 * Abstract base for the app's activities. onCreate runs a fixed sequence: unless the layout is the
 * main one, the soft keyboard starts hidden; then the layout from getLayoutId is set, views are
 * bound and AppBootstrap is initialised; finally the subclass hooks initViews and initData run in
 * that order. Every resume compares the system language with the stored one, may restart the
 * activity, and reapplies the locale. Shared helpers cover the top bar, starting other activities,
 * switching a MultiStateView between states, and showing a single progress HUD held in
 * progressHud.
 */
package com.sysato.energycc.base;

import permission.runtime.core.AppBootstrap;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.sysato.energycc.R;
import com.sysato.energycc.chart.AppPrefs;
import com.sysato.energycc.chart.LocationDataLoader;
import com.sysato.energycc.utils.LogUtils;
import com.sysato.energycc.widget.MultiStateView;

import java.util.Locale;

/**
 * activity基类
 */

public abstract  class BaseActivity extends FragmentActivity{
    //title
    protected TextView titleView;
    //image
    protected ImageView backButton;
    //loading
    protected MultiStateView stateView;
    protected Button retryButton; //多状态页面的重试按钮
    //loadding框
    protected KProgressHUD progressHud;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binding follows setContentView so the bound views exist, and initViews runs before
        // initData so data code can use views that are already configured.
        super.onCreate(savedInstanceState);
        if(R.layout.activity_main != this.getLayoutId()) {
            //默认隐藏软键盘
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        //设置布局文件
        setContentView(getLayoutId());
        //butterknife
        ButterKnife.bind(this);
        //权限设置
        AppBootstrap.init(this);
        //initViews
        initViews();
        //initData
        initData();
    }

    /**
     * getLayoutId is called twice in onCreate, once for the keyboard check and once for the
     * layout, so it should return the same id each time.
     */
    public abstract int getLayoutId();//布局文件Id
    public abstract void initViews();//ui输出配置
    public abstract void initData();//处理业务逻辑

    /**
     * A HUD that is still showing is dismissed before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A restart happens only when both languages are non-empty and differ, e.g. stored "en"
        // and system "zh". On first run the stored value is empty, so it is only recorded; the
        // country list loaded at start, before any language was stored, is dropped either way.
        String language = AppPrefs.getLanguage();
        String newLanguage = Locale.getDefault().getLanguage();
        LogUtils.info("language=", newLanguage);
        //execute restart only for a newly changed language
        if (!TextUtils.isEmpty(newLanguage) && !newLanguage.equals(language)) {
            if (!TextUtils.isEmpty(language)) {
                restartActivity();
            }
            LocationDataLoader.clearLocation();
        }
        // This runs on every resume, also when nothing changed, so the stored language is always
        // updated to the current system one.
        applyLocale(newLanguage);
    }

    /**
     * The activity is relaunched with its own original intent, so its extras are kept; both
     * transition overrides and the no-animation flag keep the finish and the new start from
     * animating.
     */
    public void restartActivity() {
        final Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Override
    public void setContentView(int layoutResID) {
        if( layoutResID == R.layout.activity_main) {
            super.setContentView(layoutResID);
        }else {
            super.setContentView(layoutResID);
        }
    }

    public void showTopTitle(String title){
        setTopBar(title, true);
    }

    //设置topbar
    public void setTopBar(String title, boolean backFlag){
        // The current layout must contain iv_top_back and tv_top_title; with backFlag the back
        // button finishes this activity, otherwise it is hidden with GONE and takes no space.
        backButton = findViewById(R.id.iv_top_back);
        if(backFlag){
            //显示
            backButton.setVisibility(View.VISIBLE);
            //点击事件
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }else{
            //设置不可见
            backButton.setVisibility(View.GONE);
        }
        //title
        titleView = findViewById(R.id.tv_top_title);
        titleView.setText(title);
    }

    /**
     * 公共方法
     */
    public void openActivityWithFade(Class<? extends BaseActivity> activity) {
        // The fade is set right after startActivity, which is when overridePendingTransition
        // applies to the new transition.
        openActivityWithExtras(activity, null);
        //设置淡入效果
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    public void openActivity(Class<? extends BaseActivity> activity) {
        openActivityWithExtras(activity, null);
    }

    public void openActivityWithExtras(Class<? extends BaseActivity> activity, Bundle extras) {
        Intent intent = new Intent(this, activity);
        if (extras != null)
            intent.putExtras(extras);
        startActivity(intent);
    }


    //清除所有栈
    public void openActivityClearTop(Class<? extends BaseActivity> activity) {
        Intent intent = new Intent(this, activity);
        // setFlags replaces any other flags; if the target already runs in this task, the
        // activities above it are finished rather than a new copy stacking on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void openActivityForResult(Class<? extends BaseActivity> activity, int requestCode, Bundle extras) {
        Intent intent = new Intent(this, activity);
        if (extras != null)
            intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 权限允许不允许调用方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppBootstrap.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 页面内容显示切换
     */

    public void initStateViews() {
        // Must run after the layout is set, usually from initViews, and the layout must contain
        // error_btn_retry; until this has run, the show methods below do nothing because stateView
        // is null.
        stateView = findViewById(R.id.multiStateView);
        retryButton = findViewById(R.id.error_btn_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    /**
     * Each show method passes one fixed state code to the MultiStateView.
     */
    protected void showLoading() {
        if (stateView != null) {
            stateView.setViewState(3);
        }
    }

    protected void showContent() {
        if (stateView != null) {
            stateView.setViewState(0);
        }
    }

    protected void showEmpty() {
        if (stateView != null) {
            stateView.setViewState(2);
        }
    }

    protected void showError() {
        if (stateView != null) {
            stateView.setViewState(1);
        }
    }

    /**
     * The base version only returns to the same state code as showContent; subclasses override it
     * to reload.
     */
    protected void onRetry() {
        LogUtils.debug("BaseActivity", "点击重试");
        if (stateView != null) {
            stateView.setViewState(0);
        }
    }
    /**
     * 处理加载提示框
     *
     */

    public void showProgress(String message){
        // Only one HUD is kept: a showing one just gets the new label, otherwise a new cancellable
        // spinner with a half-dimmed background replaces the old reference.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.setLabel(message);
        } else {
            progressHud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Loading...")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        }
    }
    /**
     * hidde progress hud
     */
    public void hideProgress(){
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
    /**
     * 应用语言
     */
    protected void applyLocale(final String language) {
        // Only "zh" selects simplified Chinese; any other code, e.g. "fr" or an empty string,
        // falls back to English, yet the raw code is what gets stored and compared on the next
        // resume.
        final Resources res = getResources();
        final Configuration conf = res.getConfiguration();
        final DisplayMetrics dm = res.getDisplayMetrics();
        if ("zh".equals(language)) {
            conf.locale = Locale.SIMPLIFIED_CHINESE;
        } else{
            conf.locale = Locale.ENGLISH;
        }
        res.updateConfiguration(conf, dm);
        AppPrefs.setLanguage(language);
    }

}

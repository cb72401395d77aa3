/*
 * Connects the account fragment to its layout. It looks up each required view, fills the
 * fragment's two view fields, and gives each clickable row a debouncing listener that calls the
 * matching click method. The rows are kept in fields so unbind can remove their listeners and drop
 * every reference. Unbind then clears target, so a second call throws IllegalStateException.
 */
package com.sysato.energycc.ui.home.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.energycc.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * Null after unbind; unbind checks this to detect a repeat call.
     */
    protected T target;
    /**
     * Each of these view fields holds a control that was given a listener, kept only so unbind can
     * detach it.
     */
    private View viewChangePassword;
    private View viewUserInfo;
    private View viewUserManager;
    private View viewEnergyManager;
    private View viewCollectorManager;
    private View viewDownloadApp;
    private View viewCommonQuestion;
    private View viewClearCache;
    private View viewCheckUpdate;
    private View viewAboutUs;
    private View viewLoginOut;

    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The user-management row is both a bound field and a click target, so it is found once
        // and then cast to LinearLayout, throwing if it is some other view type.
        view = Utils.findRequiredView(source, R.id.mine_ll_userManager, "field 'mLlUserManger' and method 'clickUserManager'");
        target.mLlUserManger = Utils.castView(view, R.id.mine_ll_userManager, "field 'mLlUserManger'", LinearLayout.class);
        viewUserManager = view;
        // The debouncing listener ignores further taps until the main thread has moved past the
        // one it handled, so a quick double tap runs the click method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUserManager();
            }
        });
        // The cache label only displays text and gets no listener.
        target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.mine_tv_cacheSize, "field 'mTvCacheSize'", TextView.class);
        // Views bound only for clicks are looked up without a cast, since no fragment field holds
        // them; each lookup throws if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.mine_ll_changePassword, "method 'clickChangePassword'");
        viewChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChangePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_userInfo, "method 'clickUserInfo'");
        viewUserInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUserInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_energyManager, "method 'clickEnergyManager'");
        viewEnergyManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnergyManager();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_collectorManager, "method 'clickCollectorManager'");
        viewCollectorManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCollectorManager();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_downloloadApp, "method 'clickDownloloadApp'");
        viewDownloadApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDownloloadApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_commonQuestion, "method 'clickCommonQuestion'");
        viewCommonQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCommonQuestion();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_clearCache, "method 'clickClearCache'");
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClearCache();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_checkUpdate, "method 'clickCheckUpdate'");
        viewCheckUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCheckUpdate();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_aboutUs, "method 'clickAboutUs'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAboutUs();
            }
        });
        // The logout control is a button rather than a row, but it is wired the same way.
        view = Utils.findRequiredView(source, R.id.mine_btn_loginOut, "method 'clickLoginOutClick'");
        viewLoginOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLoginOutClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throwing here stops a second unbind from touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment's view fields are nulled so the fragment no longer holds the layout after
        // unbind.
        target.mLlUserManger = null;
        target.mTvCacheSize = null;

        // Listeners are removed because each anonymous listener holds the fragment; detaching them
        // lets the views and the fragment be released separately.
        viewUserManager.setOnClickListener(null);
        viewUserManager = null;
        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;
        viewEnergyManager.setOnClickListener(null);
        viewEnergyManager = null;
        viewCollectorManager.setOnClickListener(null);
        viewCollectorManager = null;
        viewDownloadApp.setOnClickListener(null);
        viewDownloadApp = null;
        viewCommonQuestion.setOnClickListener(null);
        viewCommonQuestion = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewCheckUpdate.setOnClickListener(null);
        viewCheckUpdate = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewLoginOut.setOnClickListener(null);
        viewLoginOut = null;

        // Clearing target last marks the binding as unbound for the check at the top.
        this.target = null;
    }
}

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

/**
 * Binds two fields and attaches click handlers to eleven views. Each clicked view is kept in a
 * field so unbind can detach its listener.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    protected T target;
    /**
     * These fields exist only so unbind can reach each clicked view. Each one is set once in the
     * constructor and nulled in unbind.
     */
    private View view2131689858;
    private View view2131689859;
    private View view2131689860;
    private View view2131689861;
    private View view2131689862;
    private View view2131689863;
    private View view2131689864;
    private View view2131689865;
    private View view2131689867;
    private View view2131689868;
    private View view2131689869;

    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The user-manager row is both a bound field and a click target, so one lookup serves
        // both. castView throws if it is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.mine_ll_userManager, "field 'mLlUserManger' and method 'clickUserManager'");
        target.mLlUserManger = Utils.castView(view, R.id.mine_ll_userManager, "field 'mLlUserManger'", LinearLayout.class);
        view2131689860 = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open the
        // same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUserManager();
            }
        });
        // Every lookup here is required. Removing any of these ids from the layout makes binding
        // throw.
        target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.mine_tv_cacheSize, "field 'mTvCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_ll_changePassword, "method 'clickChangePassword'");
        view2131689858 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChangePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_userInfo, "method 'clickUserInfo'");
        view2131689859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUserInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_energyManager, "method 'clickEnergyManager'");
        view2131689861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnergyManager();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_collectorManager, "method 'clickCollectorManager'");
        view2131689862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCollectorManager();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_downloloadApp, "method 'clickDownloloadApp'");
        view2131689863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDownloloadApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_commonQuestion, "method 'clickCommonQuestion'");
        view2131689864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCommonQuestion();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_clearCache, "method 'clickClearCache'");
        view2131689865 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClearCache();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_checkUpdate, "method 'clickCheckUpdate'");
        view2131689867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCheckUpdate();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_aboutUs, "method 'clickAboutUs'");
        view2131689868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAboutUs();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_btn_loginOut, "method 'clickLoginOutClick'");
        view2131689869 = view;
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
        // Guards against a second unbind. A repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLlUserManger = null;
        target.mTvCacheSize = null;

        // Each listener is removed before its reference is dropped. The order among the views does
        // not matter.
        view2131689860.setOnClickListener(null);
        view2131689860 = null;
        view2131689858.setOnClickListener(null);
        view2131689858 = null;
        view2131689859.setOnClickListener(null);
        view2131689859 = null;
        view2131689861.setOnClickListener(null);
        view2131689861 = null;
        view2131689862.setOnClickListener(null);
        view2131689862 = null;
        view2131689863.setOnClickListener(null);
        view2131689863 = null;
        view2131689864.setOnClickListener(null);
        view2131689864 = null;
        view2131689865.setOnClickListener(null);
        view2131689865 = null;
        view2131689867.setOnClickListener(null);
        view2131689867 = null;
        view2131689868.setOnClickListener(null);
        view2131689868 = null;
        view2131689869.setOnClickListener(null);
        view2131689869 = null;

        // Nulling target last marks the bindings as cleared for the guard above.
        this.target = null;
    }
}

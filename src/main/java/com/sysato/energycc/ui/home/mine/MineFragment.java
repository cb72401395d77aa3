/*
 * Shows the account tab: a list of rows that each open a screen or run an action, plus the current
 * cache size. The view binding fills mLlUserManger and mTvCacheSize and routes row clicks to the
 * click methods. onResume re-reads the stored user each time to decide whether the user-management
 * row is shown. Clearing the cache and logging out both ask for confirmation first.
 */
package com.sysato.energycc.ui.home.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseFragment;
import com.sysato.energycc.chart.CacheUtils;
import com.sysato.energycc.chart.UpdateChecker;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.UserInfoEntity;
import com.sysato.energycc.ui.login.LoginActivity;
import com.sysato.energycc.ui.main.CollectorManagerActivity;
import com.sysato.energycc.ui.main.EnergyManagerActivity;
import com.sysato.energycc.ui.main.ModifyPswActivity;
import com.sysato.energycc.ui.main.UserInfoActivity;
import com.sysato.energycc.ui.main.UserManagerActivity;
import com.sysato.energycc.ui.main.WebViewActivity;
import com.sysato.energycc.ui.mine.AboutActivity;
import com.sysato.energycc.ui.mine.DownloadActivity;

public class MineFragment extends BaseFragment {
    @BindView(R.id.mine_ll_userManager)
    LinearLayout mLlUserManger;
    @BindView(R.id.mine_tv_cacheSize)
    TextView mTvCacheSize;
    /**
     * Refreshed from UserInfoStore on every resume, so changes made in other screens appear when
     * the user returns to this tab.
     */
    private UserInfoEntity userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews() {
        setTopBar(getString(R.string.kTabMine), false);
    }

    @Override
    public void initData() {
        refreshCacheSize();
    }

    @Override
    public void onResume() {
        super.onResume();
        userInfo = UserInfoStore.getUserInfo();
        // Only user type "0" hides the user-management row. Any other value, including null, shows
        // it, because the constant is the receiver of equals.
        if ("0".equals(userInfo.getUser_type())) {
            mLlUserManger.setVisibility(View.GONE);
        } else {
            mLlUserManger.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.mine_ll_changePassword)
    public void clickChangePassword() {
        openActivity(ModifyPswActivity.class);
    }

    @OnClick(R.id.mine_ll_userInfo)
    public void clickUserInfo() {
        openActivity(UserInfoActivity.class);
    }

    @OnClick(R.id.mine_ll_userManager)
    public void clickUserManager() {
        openActivity(UserManagerActivity.class);
    }

    @OnClick(R.id.mine_ll_energyManager)
    public void clickEnergyManager() {
        openActivity(EnergyManagerActivity.class);
    }

    @OnClick(R.id.mine_ll_collectorManager)
    public void clickCollectorManager() {
        openActivity(CollectorManagerActivity.class);
    }

    @OnClick(R.id.mine_ll_downloloadApp)
    public void clickDownloloadApp() {
        openActivity(DownloadActivity.class);
    }

    @OnClick(R.id.mine_ll_commonQuestion)
    public void clickCommonQuestion() {
        Bundle bundle = new Bundle();
        // The help page is a bundled asset, shown in WebViewActivity under the title passed
        // alongside it.
        bundle.putString("url", "file:///android_asset/question.html");
        bundle.putString("title", "常见问题");
        openActivityWithExtras(WebViewActivity.class, bundle);
    }

    @OnClick(R.id.mine_ll_clearCache)
    public void clickClearCache() {
        // Nothing is cleared unless the positive button is pressed. After clearing, the size is
        // read again so the label shows the new total.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.kPromot)
                .content(R.string.kIsClearChche)
                .positiveText(getString(R.string.kConfirm))
                .negativeText(getString(R.string.kCancel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        CacheUtils.clearCache(getActivity());
                        mTvCacheSize.setText(CacheUtils.getCacheSize(getActivity()));
                    }
                }).show();
    }

    @OnClick(R.id.mine_ll_checkUpdate)
    public void clickCheckUpdate() {
        UpdateChecker.checkUpdate(getActivity(), true);
    }

    @OnClick(R.id.mine_ll_aboutUs)
    public void clickAboutUs() {
        openActivity(AboutActivity.class);
    }

    @OnClick(R.id.mine_btn_loginOut)
    public void clickLoginOutClick() {
        // On confirmation, the stored user is cleared before the login screen opens with type 1.
        // The host activity is then finished, so back navigation does not return to it.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.kPromot)
                .content(R.string.kLoginOutMessage)
                .positiveText(getString(R.string.kConfirm))
                .negativeText(getString(R.string.kCancel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        UserInfoStore.clearUserInfo();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        openActivityWithExtras(LoginActivity.class, bundle);
                        getActivity().finish();
                    }
                }).show();
    }

    /**
     * The null check lets this run when the views are not bound; in that case it does nothing.
     */
    public void refreshCacheSize() {
        if (mTvCacheSize != null) {
            mTvCacheSize.setText(CacheUtils.getCacheSize(getActivity()));
        }
    }
}

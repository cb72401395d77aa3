/*
 * About screen: the title comes from a string resource, and one TextView shows the installed app's
 * version name.
 */
package com.sysato.energycc.ui.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.utils.utilcode.AppUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.about_tv_version)
    TextView mTvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kTitleAboutUs));
    }

    @Override
    public void initData() {
        // For example, a version name of 1.2.0 is shown as "version：1.2.0"; the colon in the
        // format is a full-width character.
        mTvVersion.setText(String.format("version：%s", AppUtils.getAppVersionName(this)));
    }

}

/*
 * Screen that only inflates activity_download and sets its title from a string resource; initData
 * is empty, so everything shown comes from the layout.
 */
package com.sysato.energycc.ui.mine;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;

/**
 * 下载
 */

public class DownloadActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kTitleAppQrCode));
    }

    @Override
    public void initData() {

    }
}

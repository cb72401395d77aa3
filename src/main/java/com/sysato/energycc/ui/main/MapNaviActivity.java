package com.sysato.energycc.ui.main;

import android.text.TextUtils;

import butterknife.BindView;

import com.amap.api.navi.AMapNaviView;
import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;

/**
 * Navigates to the plant given by the "latitude" and "longitude" extras (text, as the plant
 * detail holds them). Without both, the view shows no destination.
 */
public class MapNaviActivity extends BaseActivity {

    @BindView(R.id.navi_view)
    AMapNaviView mAMapNaviView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_navi;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kTabMap));
    }

    @Override
    public void initData() {
        String latitude = getIntent().getStringExtra("latitude");
        String longitude = getIntent().getStringExtra("longitude");
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            mAMapNaviView.naviTo(Double.parseDouble(latitude), Double.parseDouble(longitude));
        }
    }
}

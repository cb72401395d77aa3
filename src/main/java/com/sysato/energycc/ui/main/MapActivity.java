package com.sysato.energycc.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.maps.MapView;
import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;

/**
 * Screen holding a single map view from activity_map. initViews and initData do no setup; the
 * map view gets its own lifecycle calls from this activity.
 */
public class MapActivity extends BaseActivity {
    @BindView(R.id.activity_map_map) MapView mMapView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has bound mMapView.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}

package com.sysato.energycc.ui.main;

import butterknife.BindView;

import com.amap.api.maps.MapView;
import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;

/**
 * Screen holding a single map view from activity_map. initViews and initData do no setup.
 */
public class MapActivity extends BaseActivity {
    @BindView(R.id.activity_map_map) MapView mMapView;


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
}

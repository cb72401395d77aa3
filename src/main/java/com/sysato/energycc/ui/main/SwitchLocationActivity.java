/*
 * Lets the user pick a point on a map that starts at the device's current position, and returns
 * that point's latitude and longitude. The activity is its own location source. When the map
 * enables my-location it calls activate, which starts a high-accuracy location client, and each
 * good fix is passed to the map's listener. deactivate and onDestroy stop and release the client.
 * The lifecycle overrides forward each callback to the map view, which needs them to draw and to
 * free its resources.
 */
package com.sysato.energycc.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.utils.LogUtils;

public class SwitchLocationActivity extends BaseActivity implements AMapLocationListener,
    LocationSource {

  @BindView(R.id.iv_top_save)
  ImageView mIvSave;
  @BindView(R.id.switch_location_map)
  MapView mMapView;

  private AMap aMap;
  private LocationSource.OnLocationChangedListener locationListener;
  private AMapLocationClient locationClient;
  private AMapLocationClientOption locationOption;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The saved state must reach the map view so it can restore itself; onSaveInstanceState below
    // writes the matching state.
    mMapView.onCreate(savedInstanceState);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_switch_location;
  }

  @Override
  public void initViews() {
    showTopTitle(getString(R.string.kTitleSelectLocation));
    mIvSave.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.iv_top_save)
  public void clickSave() {
    // The chosen point is the map centre: the located position until the user moves the map.
    LatLng target = aMap.getCameraPosition().target;
    Intent intent = new Intent();
    // The coordinates go back as two double extras named latitude and longitude, with RESULT_OK.
    intent.putExtra("latitude", target.latitude);
    intent.putExtra("longitude", target.longitude);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void initData() {
    // The map object is fetched once and reused if initData runs again.
    if (aMap == null) {
      aMap = mMapView.getMap();
    }
    // Registering this activity as the location source before enabling my-location lets the map
    // call activate with its listener.
    aMap.setLocationSource(this);
    aMap.setMyLocationEnabled(true);
    aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mMapView.onDestroy();
    // The client is null if deactivate already ran or activate never did, so only a live client is
    // destroyed here.
    if (locationClient != null) {
      locationClient.onDestroy();
    }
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
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mMapView.onSaveInstanceState(outState);
  }

  @Override
  public void activate(LocationSource.OnLocationChangedListener listener) {
    // The listener is replaced on every call, but the client is built only while none exists, so a
    // repeated activate does not start a second client.
    locationListener = listener;
    if (locationClient == null) {
      locationClient = new AMapLocationClient(this);
      locationOption = new AMapLocationClientOption();

      locationClient.setLocationListener(this);

      locationOption.setLocationMode(
          AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

      locationClient.setLocationOption(locationOption);

      locationClient.startLocation();
    }
  }

  @Override
  public void deactivate() {
    // Clearing the client reference lets a later activate build and start a fresh one.
    locationListener = null;
    if (locationClient != null) {
      locationClient.stopLocation();
      locationClient.onDestroy();
    }
    locationClient = null;
  }

  @Override
  public void onLocationChanged(AMapLocation amapLocation) {
    if (locationListener != null && amapLocation != null) {
      // An error code of 0 marks a successful fix. Any other code is only logged, and the map's
      // listener is not called.
      if (amapLocation != null && amapLocation.getErrorCode() == 0) {
          locationListener.onLocationChanged(amapLocation);
      } else {
          LogUtils.error("AmapErr",
              "gps fail," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
      }
    }
  }
}

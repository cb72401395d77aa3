/*
 * Shows a map tab that follows the device location and overlays clustered markers for the user's
 * sample plants. setUpMap, run from initData, registers this fragment as the map's location
 * source, load listener and click listener. Once the map reports it has loaded, loadEnergyPoints
 * requests the plant list, turns each entry into a MapPoint and hands the points to a
 * ClusterManager. This fragment then supplies the cluster icons and handles cluster taps. The
 * MapView's lifecycle calls are forwarded from the fragment's own, and the location client exists
 * only between activate and deactivate, or until onDestroy.
 */
package com.sysato.energycc.ui.home.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseFragment;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.SampleEnergyEntity;
import com.sysato.energycc.map.ClusterBackgroundProvider;
import com.sysato.energycc.map.ClusterClickListener;
import com.sysato.energycc.map.ClusterItem;
import com.sysato.energycc.map.ClusterManager;
import com.sysato.energycc.map.MapPoint;
import com.sysato.energycc.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the map, location and cluster callbacks itself, so the map, the location client and
 * the cluster manager all call back into this one instance; its fields fill in the order setUpMap,
 * then activate, then loadEnergyPoints.
 */
public class MapFragment extends BaseFragment implements AMapLocationListener, AMap.OnMapLoadedListener, LocationSource
        , ClusterClickListener, ClusterBackgroundProvider {
    /**
     * Distance within which markers merge into one cluster, in dp; it is converted to pixels only
     * when the ClusterManager is built.
     */
    private int clusterRadiusDp = 100;
    @BindView(R.id.frag_map_map)
    MapView mMapView;
    /**
     * Null until the plant list has loaded and parsed, which is why the map click handler and
     * onDestroy check it first.
     */
    private ClusterManager clusterManager;
    private AMap mAMap;
    private AMapLocationClient locationClient;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClientOption locationOption;
    /**
     * Last parsed plant list; it stays null if the first response fails to parse, and then no
     * ClusterManager is built.
     */
    private List<SampleEnergyEntity> energyEntities;
    /**
     * Cluster icons keyed by size bucket 1 to 4, so each drawable is built at most once per
     * fragment and is shared by every marker in that bucket.
     */
    private Map<Integer, Drawable> iconCache = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // Forwards onCreate so the MapView can restore saved state before setUpMap asks it for the
        // map.
        mMapView.onCreate(savedInstanceState);
        return layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void initViews() {
        setTopBar(getResources().getString(R.string.kTabMap), false);
    }

    @Override
    public void initData() {
        setUpMap();
    }

    private void setUpMap() {
        // The null guard means the map is wired only once, even if initData runs again.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setLocationSource(this);// 设置定位监听
            mAMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
            mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            // Marker loading waits for this callback; see onMapLoaded.
            mAMap.setOnMapLoadedListener(this);
            mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // 点击地图时在附近随机添加一个测试点
                    double lat = 39.474923 + Math.random();
                    // Math.random() returns a value in [0, 1), so latitude and longitude each land
                    // up to one degree above their base; for example, 0.25 on longitude gives
                    // 116.277116.
                    double lng = 116.027116 + Math.random();
                    LatLng testLatLng = new LatLng(lat, lng, false);
                    MapPoint point = new MapPoint(testLatLng, "test");
                    // Taps made before the plant list has loaded are dropped, because no
                    // ClusterManager exists yet.
                    if (clusterManager != null) {
                        clusterManager.addItem(point);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cluster manager is torn down before the MapView it draws on, and the location client
        // is destroyed only if deactivate has not already cleared it.
        if (clusterManager != null) {
            clusterManager.onDestroy();
        }
        mMapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
        // Plants are requested only after the map finishes loading, so the ClusterManager is given
        // a map that is ready to draw on.
        loadEnergyPoints();
    }

    private void loadEnergyPoints() {
        // The request is keyed by the stored user's id, so a user must already be stored when the
        // map loads.
        String userId = UserInfoStore.getUserInfo().getUser_id();
        RequestManager.getInstance().listSamplePlants(userId, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    // Only the p_list value of the response is parsed into entities; a missing key
                    // or malformed JSON goes to the catch and leaves energyEntities at its earlier
                    // value.
                    energyEntities = gson.fromJson(jsonObject.getString("p_list"), new TypeToken<List<SampleEnergyEntity>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<ClusterItem> points = new ArrayList<>();
                // An empty list still builds a ClusterManager with no items, so later test taps
                // have somewhere to go.
                if (energyEntities != null) {
                    for (int i = 0; i < energyEntities.size(); i++) {
                        LatLng latLng = new LatLng(energyEntities.get(i).getLatitude(), energyEntities.get(i).getLongitude(), false);
                        MapPoint point = new MapPoint(latLng, energyEntities.get(i).getName());
                        points.add(point);
                    }
                    // The radius is passed in pixels, from clusterRadiusDp through dp2px; for
                    // example, 100 dp at density 3.0 becomes 300 px.
                    clusterManager = new ClusterManager(mAMap, points, dp2px(getActivity().getApplicationContext(), clusterRadiusDp), getActivity().getApplicationContext());
                    // Icons come from getBackground and taps arrive in onClusterClick.
                    clusterManager.setIconProvider(MapFragment.this);
                    clusterManager.setOnClusterClickListener(MapFragment.this);
                }
            }

            @Override
            public void onFailure(String code, String error) {
            }
        });
    }

    @Override
    public void onClusterClick(Marker marker, List<ClusterItem> clusterItems) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (ClusterItem clusterItem : clusterItems) {
            builder.include(clusterItem.getPosition());
        }
        final LatLngBounds bounds = builder.build();
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
    }

    @Override
    public Drawable getBackground(int clusterNum) {
        // Circles have an 80 dp radius, so at density 2.0 the bitmap is 320 px square.
        int radius = dp2px(getActivity().getApplicationContext(), 80);
        Drawable icon;
        if (clusterNum == 1) {
            icon = iconCache.get(1);
            if (icon == null) {
                icon = getActivity().getApplication().getResources().getDrawable(R.drawable.icon_openmap_mark);
                iconCache.put(1, icon);
            }

        } else if (clusterNum < 5) {
            icon = iconCache.get(2);
            if (icon == null) {
                icon = new BitmapDrawable(null, createCircleBitmap(radius, Color.argb(159, 210, 154, 6)));
                iconCache.put(2, icon);
            }
        } else if (clusterNum < 10) {
            icon = iconCache.get(3);
            if (icon == null) {
                icon = new BitmapDrawable(null, createCircleBitmap(radius, Color.argb(199, 217, 114, 0)));
                iconCache.put(3, icon);
            }
        } else {
            icon = iconCache.get(4);
            if (icon == null) {
                icon = new BitmapDrawable(null, createCircleBitmap(radius, Color.argb(235, 215, 66, 2)));
                iconCache.put(4, icon);
            }
        }
        return icon;
    }

    /**
     * Draws a filled disc of the given colour in a square bitmap 2 × radius on each side. A
     * 360-degree drawArc with useCenter set to true fills the whole circle, and the corners stay
     * transparent.
     */
    private Bitmap createCircleBitmap(int radius, int color) {
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        Paint circlePaint = new Paint();

        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);

        circlePaint.setColor(color);

        canvas.drawArc(rectF, 0, 360, true, circlePaint);
        return bitmap;
    }

    /**
     * Converts dp to pixels by screen density, rounding to the nearest pixel by adding 0.5 before
     * truncating; for example, 25 dp at density 1.5 gives 37.5 + 0.5 = 38.
     */
    public int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // The map calls this once my-location is enabled. A high-accuracy client is created and
        // started only if none exists, so a repeat call just replaces the listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first turns any late fix in onLocationChanged into a no-op, and
        // nulling the client lets the next activate build a fresh one.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate, or that are null, are ignored. Only error code 0
        // reaches the map's location layer; other codes are logged with their message.
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                locationChangedListener.onLocationChanged(amapLocation);
            } else {
                LogUtils.error("AmapErr", "to locate failure,"
                        + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }
}

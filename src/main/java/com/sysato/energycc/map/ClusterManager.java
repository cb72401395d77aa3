/*
 * Groups ClusterItem positions into distance-based clusters on an AMap and shows one marker per
 * cluster. Two HandlerThreads split the work: the calculate thread owns clustering, doing a full
 * recalculation or a single-item insertion, and posts its results to the marker thread, which
 * adds, replaces or re-icons markers. A full recalculation is requested at construction and after
 * every camera move ends, using a clustering radius of metersPerPixel times gridSize. items,
 * clusters, markers and mIsCanceled are shared across both threads, and the same message codes
 * mean different things on each handler. onDestroy stops both threads and removes the markers.
 */
package com.sysato.energycc.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.sysato.energycc.R;

import java.util.ArrayList;
import java.util.List;

public class ClusterManager implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    /**
     * On calculateHandler, REFRESH_MARKERS means recalculate and ADD_MARKER means insert one item;
     * on markerHandler they mean replace all markers and add one cluster marker. REFRESH_CLUSTER
     * is only sent to markerHandler.
     */
    private static final int REFRESH_MARKERS = 0;
    private static final int ADD_MARKER = 1;
    private static final int REFRESH_CLUSTER = 2;
    private List<ClusterItem> items; //点数据
    private List<Cluster> clusters; //聚合点数据
    private List<Marker> markers = new ArrayList<Marker>();
    private int gridSize; //聚合粒度
    private float metersPerPixel;//地图缩放级别 对应的距离
    /**
     * Example: if getScalePerPixel returns 2.5 m per pixel and gridSize is 40, clusterDistance is
     * 100 m, so an item closer than 100 m to a cluster's center joins it.
     */
    private double clusterDistance; //聚合粒度对应的距离
    private AMap mAMap;
    private Context mContext;
    private ClusterBackgroundProvider iconProvider;
    private ClusterClickListener clickListener;
    private HandlerThread addMarkerThread = new HandlerThread("addMarker");
    private HandlerThread calculateThread = new HandlerThread("calculateCluster");
    private Handler markerHandler;
    private Handler calculateHandler;
    /**
     * Set by requestRecalculation and onDestroy to stop a running calculateClusters loop; reset to
     * false at the start of each calculation.
     */
    private boolean mIsCanceled = false;
    /**
     * One fade-in animation is shared by every new cluster marker.
     */
    private AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1.0f);

    /**
     * Caches icons keyed by item count, up to 80 counts. entryRemoved recycles the bitmap of any
     * entry that leaves the cache, including through evictAll in onDestroy, so a removed
     * descriptor's bitmap cannot be drawn again.
     */
    private LruCache<Integer, BitmapDescriptor> iconCache = new LruCache<Integer, BitmapDescriptor>(80) {
        @Override
        protected void entryRemoved(boolean evicted, Integer key, BitmapDescriptor oldValue, BitmapDescriptor newValue) {
            recycleDescriptor(evicted, key, oldValue, newValue);
        }

        protected void recycleDescriptor(boolean evicted, Integer key, BitmapDescriptor oldValue, BitmapDescriptor newValue) {
            oldValue.getBitmap().recycle();
        }
    };

    /**
     * 构造函数
     *
     * @param items    聚类项集合
     * @param gridSize 以像素为单位
     */
    public ClusterManager(AMap aMap, List<ClusterItem> items, int gridSize, Context context) {
        // A null list becomes an empty one; a non-null list is kept as given, not copied, so items
        // added through addItem also appear in the caller's list.
        if (items == null) {
            this.items = new ArrayList<ClusterItem>();
        } else {
            this.items = items;
        }
        mContext = context;
        clusters = new ArrayList<>();
        mAMap = aMap;
        this.gridSize = gridSize;
        // The radius is computed here from the current zoom and again on each
        // onCameraChangeFinish.
        metersPerPixel = mAMap.getScalePerPixel();
        clusterDistance = metersPerPixel * this.gridSize;

        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMarkerClickListener(this);
        // The threads must start before requestRecalculation, which posts to calculateHandler.
        startThreads();
        requestRecalculation();
    }

    /**
     * 设置聚合点的点击事件
     */
    public void setOnClusterClickListener(ClusterClickListener listener) {
        clickListener = listener;
    }

    /**
     * 添加一个聚类元素
     */
    public void addItem(ClusterItem item) {
        // The item is handed to the calculate thread, which appends it to items and clusters it
        // alone, without a full recalculation.
        Message message = Message.obtain();
        message.what = ADD_MARKER;
        message.obj = item;
        calculateHandler.sendMessage(message);
    }

    /**
     * 设置聚合背景图片的提供者
     */
    public void setIconProvider(ClusterBackgroundProvider provider) {
        iconProvider = provider;
    }

    /**
     * 当该类不再需要使用的时候调用释放资源。
     */
    public void onDestroy() {
        // The flag is set first so that an in-progress calculateClusters loop stops. Pending
        // messages are then dropped before the loopers quit, map markers are removed, and evictAll
        // recycles every cached icon bitmap.
        mIsCanceled = true;
        calculateHandler.removeCallbacksAndMessages(null);
        markerHandler.removeCallbacksAndMessages(null);
        calculateThread.quit();
        addMarkerThread.quit();
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
        iconCache.evictAll();
    }

    private void startThreads() {
        // HandlerThread.getLooper returns null unless the thread has started, so the threads start
        // before the handlers are created.
        addMarkerThread.start();
        calculateThread.start();
        markerHandler = new MarkerHandler(addMarkerThread.getLooper());
        calculateHandler = new CalculateHandler(calculateThread.getLooper());
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // A zoom change alters metersPerPixel, so the radius is recomputed before the new
        // calculation is queued.
        metersPerPixel = mAMap.getScalePerPixel();
        clusterDistance = metersPerPixel * gridSize;
        requestRecalculation();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Without a listener, every marker click is reported as handled and nothing else happens.
        if (clickListener == null) {
            return true;
        } else {
            // Cluster markers carry their Cluster through setObject in addClusterMarker; a marker
            // with no object returns false, so the click is not reported as handled.
            Cluster cluster = (Cluster) marker.getObject();
            if (cluster != null) {
                clickListener.onClusterClick(marker, cluster.getItems());
                return true;
            }
        }
        return false;
    }

    private void replaceMarkers(List<Cluster> clusters) {
        // markersCopy is a snapshot, so markers added below are not faded out with the old ones.
        // The old ones leave markers here, as the fade-out removes them from the map.
        ArrayList<Marker> markersCopy = new ArrayList<>();
        markersCopy.addAll(markers);
        markers.clear();
        // One animation and one listener serve every old marker. The first onAnimationEnd removes
        // all of them and empties markersCopy, so later callbacks find an empty list.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
        RemoveMarkersListener listener = new RemoveMarkersListener(markersCopy);
        for (final Marker marker : markersCopy) {
            marker.setAnimation(animation);
            marker.setAnimationListener(listener);
            marker.startAnimation();
        }

        // New markers are added at once, overlapping the fade-out of the old ones.
        for (Cluster c : clusters) {
            addClusterMarker(c);
        }
    }

    /**
     * 往地图上添加新的聚合点
     */
    private void addClusterMarker(Cluster cluster) {
        LatLng latlng = cluster.getPosition();
        MarkerOptions options = new MarkerOptions();
        // An anchor of 0.5, 0.5 centers the icon on the cluster position.
        options.anchor(0.5f, 0.5f)
                .icon(getClusterIcon(cluster.getItemCount()))
                .position(latlng);
        Marker marker = mAMap.addMarker(options);
        marker.setAnimation(fadeInAnimation);
        // setObject lets onMarkerClick recover the cluster; setMarker lets updateClusterIcon reach
        // this marker later.
        marker.setObject(cluster);
        marker.startAnimation();
        cluster.setMarker(marker);
        markers.add(marker);
    }

    /**
     * 重新计算聚合点，重新计算完成以后通知添加聚合点。事件在子线程中执行。
     */
    private void calculateClusters() {
        // Clears the flag set by requestRecalculation; a later request sets it again and ends this
        // loop at the next item.
        mIsCanceled = false;
        clusters.clear();
        // Only items inside the current visible bounds are clustered, which is why a camera move
        // triggers a full recalculation.
        LatLngBounds visibleBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        for (ClusterItem item : items) {
            if (mIsCanceled) {
                return;
            }
            LatLng latlng = item.getPosition();
            if (!visibleBounds.contains(latlng)) {
                continue;
            }
            // Greedy pass in item order: an item joins the first cluster within clusterDistance,
            // otherwise it starts a new cluster centered on itself. Centers never move, so the
            // result depends on item order. Example: with a 100 m radius, items at 0 m, 80 m and
            // 160 m along a line give one cluster at 0 m holding two items and a new cluster at
            // 160 m.
            Cluster cluster = findNearbyCluster(latlng, clusters);
            if (cluster != null) {
                cluster.addItem(item);
            } else {
                cluster = new Cluster(latlng);
                clusters.add(cluster);
                cluster.addItem(item);
            }
        }
        // A copy goes to the marker thread because clusters is cleared and refilled by the next
        // calculation.
        List<Cluster> clustersCopy = new ArrayList<>();
        clustersCopy.addAll(clusters);
        Message msg = Message.obtain();
        msg.what = REFRESH_MARKERS;
        msg.obj = clustersCopy;
        // If a cancel arrived after the loop, this result is dropped; the queued recalculation
        // posts its own.
        if (!mIsCanceled) {
            markerHandler.sendMessage(msg);
        }
    }

    private void requestRecalculation() {
        // Removing before sending keeps at most one pending recalculation in the queue, however
        // many requests arrive.
        mIsCanceled = true;
        calculateHandler.removeMessages(REFRESH_MARKERS);
        calculateHandler.sendEmptyMessage(REFRESH_MARKERS);
    }

    private void clusterSingleItem(ClusterItem item) {
        // An out-of-view item is still kept in items, so a later full recalculation can cluster
        // it.
        LatLngBounds visibleBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        LatLng position = item.getPosition();
        if (!visibleBounds.contains(position)) {
            return;
        }
        // Joining an existing cluster only needs its count icon refreshed; a new cluster needs a
        // marker of its own.
        Cluster cluster = findNearbyCluster(position, clusters);
        if (cluster != null) {
            cluster.addItem(item);
            Message message = Message.obtain();
            message.what = REFRESH_CLUSTER;
            message.obj = cluster;
            // Any pending refresh of this cluster is removed first, so a burst of adds to it within
            // 5 ms leads to a single icon update.
            markerHandler.removeMessages(REFRESH_CLUSTER, cluster);
            markerHandler.sendMessageDelayed(message, 5);
        } else {
            Cluster newCluster = new Cluster(position);
            clusters.add(newCluster);
            newCluster.addItem(item);
            Message message = Message.obtain();
            message.what = ADD_MARKER;
            message.obj = newCluster;
            markerHandler.sendMessage(message);
        }
    }

    /**
     * 查找与该点距离小于聚合距离的聚合点，没有则返回null。
     */
    private Cluster findNearbyCluster(LatLng latlng, List<Cluster> clusters) {
        // Returns the first match in list order, not the nearest. The comparison is strict, so an
        // item exactly clusterDistance away starts a new cluster.
        for (Cluster cluster : clusters) {
            LatLng clusterCenter = cluster.getPosition();
            double distance = AMapUtils.calculateLineDistance(latlng, clusterCenter);
            if (distance < clusterDistance) {
                return cluster;
            }
        }
        return null;
    }

    /**
     * 获取自定义背景的聚合图标。如果聚合元素数目为1，则没有数字。如果聚合元素数目大于1，则显示数字。
     */
    private BitmapDescriptor getClusterIcon(int clusterNum) {
        // Icons depend only on the count and the provider, so one descriptor per count is shared
        // by all clusters of that size.
        BitmapDescriptor icon = iconCache.get(clusterNum);
        if (icon == null) {
            TextView textView = new TextView(mContext);
            // A count of 1 gets no text, leaving a plain background.
            if (clusterNum > 1) {
                String tileNum = String.valueOf(clusterNum);
                textView.setText(tileNum);
            }
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // A provider that returns null for a count falls back to the default drawable.
            if (iconProvider != null && iconProvider.getBackground(clusterNum) != null) {
                textView.setBackgroundDrawable(iconProvider.getBackground(clusterNum));
            } else {
                textView.setBackgroundResource(R.drawable.defaultcluster);
            }
            icon = BitmapDescriptorFactory.fromView(textView);
            iconCache.put(clusterNum, icon);
        }
        return icon;
    }

    private void updateClusterIcon(Cluster cluster) {
        // Requires the cluster's marker to be set, which addClusterMarker does; the count lookup
        // may build and cache a new icon.
        cluster.getMarker().setIcon(getClusterIcon(cluster.getItemCount()));
    }

    /**
     * 删除移除Marker时出现的动画结束以后的listener。
     */
    class RemoveMarkersListener implements Animation.AnimationListener {

        private List<Marker> markers;

        RemoveMarkersListener(List<Marker> markers) {
            this.markers = markers;
        }

        @Override
        public void onAnimationStart() {

        }

        @Override
        public void onAnimationEnd() {
            // Removes from the map every marker faded out in that batch, then empties the list so
            // repeated end callbacks do nothing.
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }
    }

    /**
     * 在addMarker线程中添加和刷新Marker。
     */
    class MarkerHandler extends Handler {

        MarkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Each case runs on the addMarker thread, in the order the messages arrive.
                case REFRESH_MARKERS:
                    List<Cluster> clusters = (List<Cluster>) message.obj;
                    replaceMarkers(clusters);
                    break;
                case ADD_MARKER:
                    Cluster cluster = (Cluster) message.obj;
                    addClusterMarker(cluster);
                    break;
                case REFRESH_CLUSTER:
                    Cluster updateCluster = (Cluster) message.obj;
                    updateClusterIcon(updateCluster);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 计算聚合点。
     */
    class CalculateHandler extends Handler {
        CalculateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Full recalculation; requestRecalculation removes this message while it is still
                // pending and queues a fresh one.
                case REFRESH_MARKERS:
                    calculateClusters();
                    break;
                case ADD_MARKER:
                    // The item is appended before clustering so that later full recalculations
                    // include it.
                    ClusterItem item = (ClusterItem) message.obj;
                    items.add(item);
                    Log.i("sam.lee", "calculate single cluster");
                    clusterSingleItem(item);
                    break;
                default:
                    break;
            }
        }
    }

}

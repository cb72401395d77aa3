/*
 * Robolectric test of the map tab's clustering. With the location faked and the owner logged in,
 * it checks that the camera starts on that location with both plants merged into one marker. It
 * then checks that tapping the marker zooms in and splits it, and that the cluster manager lets go
 * of the markers it faded out. settled() is called after each camera or cluster change, before
 * markers are counted, because fades only finish once the main looper's clock has moved.
 */
package com.sysato.energycc.ui.home.map;

import static com.sysato.energycc.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.sysato.energycc.R;
import com.sysato.energycc.map.ClusterManager;
import com.sysato.energycc.map.MapPoint;
import com.sysato.energycc.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    /** Runs the main loop with the clock moving, so the markers' fades end. */
    private static List<Marker> settled(AMap map) {
        // Twenty rounds of 200 ms move the looper clock four seconds in all. Each waitFor has a
        // condition that never holds, so it spends its whole 50 allowance.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            waitFor(() -> false, 50);
        }
        return map.getMapScreenMarkers();
    }

    @Test
    public void mapShowsTheUsersPlantsClusteredAroundItsLocationAndATapZoomsIn() throws Exception {
        simulateLocation(22.8, 113.6);
        logIn("owner");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.main_tab_map).performClick();
        waitFor(() -> main.findViewById(R.id.frag_map_map) != null);
        MapView view = main.findViewById(R.id.frag_map_map);
        AMap map = view.getMap();
        waitFor(() -> !map.getMapScreenMarkers().isEmpty());

        CameraPosition start = map.getCameraPosition();
        assertEquals(22.8, start.target.latitude, 1e-6);
        assertEquals(113.6, start.target.longitude, 1e-6);
        List<Marker> markers = settled(map);
        assertEquals(1, markers.size());

        long now = SystemClock.uptimeMillis();
        // The tap lands at the view's centre, which is where the single cluster marker sits when
        // the camera is on the start location.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        CameraPosition zoomed = map.getCameraPosition();
        assertTrue(zoomed.zoom + "", zoomed.zoom > start.zoom + 5);
        // centred between Nanshan Rooftop (22.53, 113.93) and 天河家庭电站 (23.13, 113.32)
        assertEquals(113.625, zoomed.target.longitude, 0.01);
        // The latitude midpoint is (22.53 + 23.13) / 2 = 22.83. Its tolerance is five times wider
        // than the longitude's.
        assertEquals(22.83, zoomed.target.latitude, 0.05);
        markers = settled(map);
        assertEquals(2, markers.size());
        ClusterManager clusters = (ClusterManager) field(field(main, "mapFragment"), "clusterManager");
        assertEquals("the faded markers are let go", 2, ((List<?>) field(clusters, "markers")).size());

        // Adding a point on each marker's spot gives both clusters two items. assertSame then
        // checks that clusters of equal size share one icon object.
        clusters.addItem(new MapPoint(markers.get(0).getPosition(), "a"));
        clusters.addItem(new MapPoint(markers.get(1).getPosition(), "b"));
        waitFor(() -> false, 200); // both adds are taken in before the clock moves on
        settled(map);
        assertSame("both clusters show the icon of two", markers.get(0).getOptions().getIcon(), markers.get(1).getOptions().getIcon());
    }

    private static Object field(Object of, String name) throws ReflectiveOperationException {
        // getDeclaredField only searches the object's own runtime class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = of.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(of);
    }
}

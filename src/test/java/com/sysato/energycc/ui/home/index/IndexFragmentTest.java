/*
 * Robolectric tests of the home tab's summary. Each test logs in, launches the main screen and
 * waits until the pie chart has entries. It then compares every total and saving shown with values
 * recomputed from the server's plant/realdata answer for the same user. The second test uses an
 * account whose lifetime energy is over a million kWh, so that the larger units appear. The first
 * test also drags the swipe layout down to check that the figures load again.
 */
package com.sysato.energycc.ui.home.index;

import static com.sysato.energycc.AppTestSupport.*;
import static com.sysato.energycc.ui.energy.EnergyDetailActivityTest.entries;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonObject;
import com.sysato.energycc.R;
import com.sysato.energycc.ui.main.MainActivity;

import java.text.DecimalFormat;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @Test
    public void homeTabShowsTheTotalsOfTheUsersPlantsWithTheirSavingsAndPullingReloads() throws Exception {
        logIn("owner");
        MainActivity main = launch(MainActivity.class);
        assertTrue(waitFor(() -> entries(main.findViewById(R.id.frgment_index_pChart)) != null));
        JsonObject real = apiData("plant/realdata?plant_id=&user_id=2").getAsJsonObject();
        double total = real.get("total_e").getAsDouble();
        assertEquals("2", text(main, R.id.frg_index_tv_p_count));
        assertEquals("58.0kWp", text(main, R.id.frg_index_tv_total_size));
        // "#.00" keeps two decimals but drops a leading zero, so 850 kWh shows as ".85MWh" and
        // 12340 kWh as "12.34MWh".
        assertEquals(new DecimalFormat("#.00").format(total / 1e3) + "MWh", text(main, R.id.frg_index_tv_total_e));
        assertEquals(real.get("day_e").getAsDouble() + "kWh", text(main, R.id.frg_index_tv_day_e));
        // The factor is a float literal, so it widens to 0.99699997…. For 10000 kWh the product is
        // 9969.9997…, which the cast truncates to 9969. The expected text is built with that same
        // float factor and cast.
        assertEquals((int) (total * 0.997f) + "kg", text(main, R.id.frg_index_tv_co2));
        // Trees are the CO₂ figure divided by 40 and then by 1000. For 100000 kWh that is about
        // 99700 / 40 ≈ 2492, which shows as "2 thousand trees".
        assertEquals((int) (total * 0.997f / 40 / 1e3) + " thousand trees", text(main, R.id.frg_index_tv_leaves));
        assertEquals((int) (total / 15) + "km", text(main, R.id.frg_index_tv_mileage));
        assertEquals((int) (total * 0.36f) + "kg", text(main, R.id.frg_index_tv_coal));
        @SuppressWarnings("unchecked")
        List<PieEntry> pie = (List<PieEntry>) entries(main.findViewById(R.id.frgment_index_pChart));
        String[] labels = {"CO₂ reduction", "Trees planted", "Mileage", "Coal saved"};
        // Unlike the text fields, the pie values are neither truncated nor scaled, so they are
        // compared within a 0.01 tolerance.
        double[] values = {total * 0.997f, total * 0.997f / 40, total / 15, total * 0.36f};
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], pie.get(i).getLabel());
            assertEquals((float) values[i], pie.get(i).getY(), 0.01f);
        }

        TextView count = main.findViewById(R.id.frg_index_tv_p_count);
        // The count is blanked first, so seeing "2" again can only come from the reload that the
        // pull starts.
        count.setText("");
        pullDown(main.findViewById(R.id.frg_index_swipe));
        assertTrue(waitFor(() -> "2".equals(count.getText().toString())));
    }

    @Test
    public void largeTotalsAreShownInGigawattHoursAndTons() throws Exception {
        logIn("demo");
        MainActivity main = launch(MainActivity.class);
        assertTrue(waitFor(() -> entries(main.findViewById(R.id.frgment_index_pChart)) != null));
        double total = apiData("plant/realdata?plant_id=&user_id=1").getAsJsonObject().get("total_e").getAsDouble();
        assertTrue(total > 1e6);
        assertEquals(new DecimalFormat("#.00").format(total / 1e6) + "GWh", text(main, R.id.frg_index_tv_total_e));
        assertEquals((int) (total * 0.997f / 1e3) + " t", text(main, R.id.frg_index_tv_co2));
    }

    /** A finger dragged down the screen. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        // The three events share one down time, so they form a single 280-pixel drag from y 20 to
        // y 300 lasting 100 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }
}

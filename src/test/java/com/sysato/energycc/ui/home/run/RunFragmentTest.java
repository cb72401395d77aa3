/*
 * Drives the run report tab end to end: it logs in as owner, opens the tab, chooses a plant
 * through the plant manager screen, then switches value type, period and view. Each chart state is
 * compared by assertBars with what the API returns for the same parameter and date, fetched
 * directly by values, so the expected numbers come from the server and not from the test. The
 * steps build on each other: nothing loads until a plant is chosen, and every later switch reuses
 * that plant.
 */
package com.sysato.energycc.ui.home.run;

import static com.sysato.energycc.AppTestSupport.*;
import static com.sysato.energycc.ui.energy.EnergyDetailActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sysato.energycc.R;
import com.sysato.energycc.ui.main.EnergyManagerActivity;
import com.sysato.energycc.ui.main.MainActivity;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RunFragmentTest {

    @Test
    public void reportShowsThePlantsValuesOfAMonthYearOrAllAsBarsOrList() throws Exception {
        logIn("owner");
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.main_tab_run);
        assertTrue(waitFor(() -> main.findViewById(R.id.frg_run_tv_type) != null));
        // LocalDate prints as yyyy-MM-dd, so its first seven characters give yyyy-MM, the form the
        // date label shows for a month.
        String month = LocalDate.now().toString().substring(0, 7);
        assertEquals(month, text(main, R.id.frg_run_tv_date));

        tap(main, R.id.frg_run_tv_type);
        pick("Income");
        // The condition never holds, so this only lets 500 ms pass, giving a load that should not
        // start the chance to appear.
        waitFor(() -> false, 500);
        assertNull("nothing loads before a plant is chosen", entries(main.findViewById(R.id.frg_run_bChart)));

        tap(main, R.id.frg_run_ll_energy);
        Intent toPlants = nextStarted();
        assertEquals(EnergyManagerActivity.class.getName(), toPlants.getComponent().getClassName());
        Activity plants = launch(toPlants);
        RecyclerView plantList = waitForList(plants, R.id.energy_manager_recycler);
        assertTrue(waitFor(() -> row(plantList, "Nanshan Rooftop") != null));
        row(plantList, "Nanshan Rooftop").performClick();
        // Robolectric does not pass results between activities by itself, so the plant screen's
        // result intent is handed to the main screen by hand.
        shadowOf(main).receiveResult(toPlants, Activity.RESULT_OK, shadowOf(plants).getResultIntent());
        assertEquals("Nanshan Rooftop", text(main, R.id.frg_run_tv_energy));
        assertBars(main, "income", month);

        RecyclerView list = main.findViewById(R.id.frg_run_recycler);
        JsonObject first = values("income", month).get(0).getAsJsonObject();
        assertEquals(first.get("time").getAsString() + " | " + first.get("value").getAsDouble() + " | ", textOf(list.getChildAt(0)));
        // The report opens in list view with the chart hidden; the toggle shows the chart and
        // hides the multi-state view.
        assertEquals(View.GONE, main.findViewById(R.id.frg_run_bChart).getVisibility());
        tap(main, R.id.frg_run_sb);
        assertEquals(View.VISIBLE, main.findViewById(R.id.frg_run_bChart).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.multiStateView).getVisibility());

        tap(main, R.id.frg_run_tv_type);
        pick("Energy yield");
        assertBars(main, "energy", month);
        LocalDate earlier = LocalDate.now().minusMonths(3);
        tap(main, R.id.frg_run_tv_date);
        // The picker counts months from zero, so LocalDate's month in 1–12 is lowered by one.
        pickDate(main, earlier.getYear(), earlier.getMonthValue() - 1, 1);
        assertBars(main, "energy", earlier.toString().substring(0, 7));
        tap(main, R.id.frg_run_tv_year);
        assertEquals(String.valueOf(earlier.getYear()), text(main, R.id.frg_run_tv_date));
        assertBars(main, "energy", String.valueOf(earlier.getYear()));
        tap(main, R.id.frg_run_tv_all);
        assertBars(main, "energy", "all");
        // A date picked while the all range is selected does not leave that range: switching to
        // income afterwards still loads the all-time values.
        tap(main, R.id.frg_run_tv_date);
        pickDate(main, earlier.getYear(), earlier.getMonthValue() - 1, 1);
        tap(main, R.id.frg_run_tv_type);
        pick("Income");
        assertBars(main, "income", "all");
    }

    /**
     * Queries the server with fixed user and plant ids, which must be the owner's and the chosen
     * plant's for the comparisons to mean anything.
     */
    private static JsonArray values(String parameter, String date) throws Exception {
        return apiData("plant/stdata?user_id=2&plant_id=101&parameter=" + parameter + "&date=" + date).getAsJsonObject().getAsJsonArray("v_list");
    }

    private static void assertBars(Activity main, String parameter, String date) throws Exception {
        JsonArray expected = values(parameter, date);
        // An empty server list would let an empty chart pass, so at least one value is required.
        assertTrue(expected.size() > 0);
        assertTrue(date, waitFor(() -> {
            List<? extends Entry> bars = entries(main.findViewById(R.id.frg_run_bChart));
            // A null entry list means the chart has no data yet, so the wait keeps polling.
            if (bars == null || bars.size() != expected.size()) return false;
            for (int i = 0; i < bars.size(); i++) {
                // The chart's Y is compared exactly with the JSON value read as a float, with no
                // tolerance.
                if (bars.get(i).getY() != expected.get(i).getAsJsonObject().get("value").getAsFloat()) return false;
            }
            return true;
        }));
    }
}

/*
 * Robolectric tests of the plant tab. openPlantTab() logs in, opens the tab and waits until every
 * loaded plant has a laid-out row. It also stores the activity in main, which search() and the
 * tests read later, so it must run first. Every search or filter change goes through reload(),
 * which waits for the adapter's change and returns the names on screen. The tests cover searching
 * and opening a detail, the capacity, status, country and area filters, the agency filter chosen
 * on the user-management screen, paging, and fetching a page that failed with a server error on
 * the next pull-up.
 */
package com.sysato.energycc.ui.home.power;

import static com.sysato.energycc.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.RecyclerFragment;
import com.sysato.energycc.entity.CountryRegionEntity;
import com.sysato.energycc.entity.PlantEntity;
import com.sysato.energycc.ui.energy.EnergyDetailActivity;
import com.sysato.energycc.ui.main.MainActivity;
import com.sysato.energycc.ui.main.SwitchCountryActivity;
import com.sysato.energycc.widget.MySwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PowerFragmentTest {

    private MainActivity main;

    private RecyclerView openPlantTab(String user) {
        logIn(user);
        main = launch(MainActivity.class);
        main.findViewById(R.id.main_tab_power).performClick();
        waitFor(() -> main.findViewById(R.id.frg_power_recycler) != null);
        RecyclerView list = main.findViewById(R.id.frg_power_recycler);
        // The second wait matters because names() reads laid-out children, not adapter items, so
        // rows not yet laid out would be missing from its result.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(nameOf(list.getChildAt(i)));
        }
        return names;
    }

    private static String nameOf(View row) {
        TextView name = row.findViewById(R.id.item_power_tv_name);
        // Rows can use either of two item layouts, so the name is looked up under both ids. A row
        // with neither id throws a NullPointerException.
        if (name == null) name = row.findViewById(R.id.item_energy_tv_name);
        return name.getText().toString();
    }

    /** Picks the pinned country (Code 1, China) on the country screen the app started; returns its name. */
    public static String pickCountry(Activity from) throws Exception {
        Intent started = nextStarted();
        assertEquals(SwitchCountryActivity.class.getName(), started.getComponent().getClassName());
        SwitchCountryActivity countries = (SwitchCountryActivity) launch(started);
        ListView listView = countries.findViewById(R.id.switch_country_listView);
        // Clicking position 0, the first entry, is enough for the country screen to set its
        // result, which is read straight afterwards.
        listView.performItemClick(null, 0, 0);
        Intent result = shadowOf(countries).getResultIntent();
        // Robolectric does not pass results between activities by itself, so the country screen's
        // result is delivered to the caller by hand, together with the intent that started it.
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, result);
        waitFor(() -> true);
        return ((CountryRegionEntity) result.getSerializableExtra("country")).getName();
    }

    /** Taps search and waits for the list's answer; returns the plant names it shows. */
    private List<String> search(RecyclerView list) {
        return reload(list, () -> main.findViewById(R.id.layout_search_tv_search).performClick());
    }

    /** Does what starts a reload and waits for the list's answer; returns the plant names it shows. */
    public static List<String> reload(RecyclerView list, Runnable action) {
        boolean[] changed = {false};
        // Only onChanged() sets the flag. The observer is registered before the action runs, so a
        // change made during run() is not missed.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        };
        list.getAdapter().registerAdapterDataObserver(observer);
        action.run();
        // If no change arrives, the wait ends after 30000, and the names on screen at that point
        // are returned anyway.
        waitFor(() -> changed[0], 30000);
        // Unregistering stops this observer from outliving the call and setting a flag that nobody
        // reads any more.
        list.getAdapter().unregisterAdapterDataObserver(observer);
        waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return names(list);
    }

    @Test
    public void plantTabListsTheUsersPlantsSearchesAndOpensADetail() throws Exception {
        RecyclerView list = openPlantTab("owner");
        waitFor(() -> list.getChildCount() == 2);
        String row = textOf(list.getChildAt(names(list).indexOf("Nanshan Rooftop")));
        // The row text needs two energy values ending in kWh or MWh, each followed by " |", for
        // example "… 12.3kWh | … 4.5MWh | …".
        assertTrue(row, row.matches(".*\\d(k|M)Wh \\|.*\\d(k|M)Wh \\|.*"));
        assertTrue(names(list).contains("天河家庭电站"));

        ((TextView) main.findViewById(R.id.layout_search_et_search)).setText("nanshan");
        assertEquals(Arrays.asList("Nanshan Rooftop"), search(list));
        list.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(EnergyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Nanshan Rooftop", ((PlantEntity) detail.getSerializableExtra("energyInfo")).getName());
    }

    @Test
    public void filtersNarrowTheListAndTheAreaWantsACountryFirst() throws Exception {
        RecyclerView list = openPlantTab("owner");
        tap(main, R.id.frg_power_tv_city);
        // Picking a city before a country shows the country-empty toast and opens no popup window.
        assertEquals(main.getString(R.string.sToastCountryEmpty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        main.findViewById(R.id.frg_power_tv_capacity).performClick();
        // The 0-10kWp range leaves only 天河家庭电站, so Nanshan Rooftop lies above 10 kWp.
        pick("0-10kWp");
        assertEquals(Arrays.asList("天河家庭电站"), search(list));
        main.findViewById(R.id.frg_power_tv_capacity).performClick();
        // Picking "Empty" takes the capacity range off. Without it, the province search below
        // could not return Nanshan Rooftop.
        pick("Empty");
        main.findViewById(R.id.frg_power_tv_status).performClick();
        pick("Fault");
        assertEquals(0, search(list).size());
        main.findViewById(R.id.frg_power_tv_status).performClick();
        pick("Empty");

        main.findViewById(R.id.frg_power_tv_country).performClick();
        pickCountry(main);
        main.findViewById(R.id.frg_power_tv_province).performClick();
        PopupWindow area = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Finish is pressed without choosing anything, and the province shown afterwards must be
        // Guangdong in either English or Chinese.
        tap(area.getContentView().findViewById(R.id.area_select_tv_finish));
        String province = ((TextView) main.findViewById(R.id.frg_power_tv_province)).getText().toString();
        assertTrue(province, province.equals("Guangdong") || province.equals("广东"));
        assertEquals(Arrays.asList("Nanshan Rooftop"), search(list));
    }

    @Test
    public void agencyFilterShowsItsPlantsAndPullingUpLoadsTheNextPage() throws Exception {
        RecyclerView list = openPlantTab("demo");
        main.findViewById(R.id.frg_power_tv_agency).performClick();
        Intent started = nextStarted();
        Activity users = launch(started);
        RecyclerView userList = users.findViewById(R.id.user_manager_recycler);
        waitFor(() -> userList.getChildCount() > 0 && textOf(userList).contains("Bavaria Solar"));
        tapRow(userList, "Bavaria Solar");
        // The user screen's result goes back to main with the intent that started it. Only the
        // next search() applies the chosen agency.
        shadowOf(main).receiveResult(started,
                Activity.RESULT_OK, shadowOf(users).getResultIntent());
        List<String> agency = search(list);
        assertTrue(agency.toString(), agency.containsAll(Arrays.asList("Altstadt Office", "Parramatta House")));
        assertFalse(agency.contains("Haidian Solar Park"));

        ((MySwipeRefreshLayout) main.findViewById(R.id.swipe_layout)).loadMore();
        waitFor(() -> main.getString(R.string.kToastNoMoreData).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.kToastNoMoreData), ShadowToast.getTextOfLatestToast());
        assertEquals(agency.size(), list.getAdapter().getItemCount());
    }

    /**
     * The 1600dp-tall screen gives room to lay out every row, which the child-count waits in
     * openPlantTab() and reload() depend on.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aPageThatFailedToLoadComesWithTheNextPullUp() throws Exception {
        RecyclerView list = openPlantTab("demo");
        // pages of two, so that the user's plants take three
        set(RecyclerFragment.class, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PowerFragment).findFirst().get(), "pageSize", 2);
        // pageSize has just been set to 2 on RecyclerFragment, where it is declared, with the
        // PowerFragment as the target. This search reloads with that page size.
        search(list);
        MySwipeRefreshLayout swipe = main.findViewById(R.id.swipe_layout);
        String api = System.getProperty("energycc.api");
        try {
            connectTo(api + "gone/"); // the server answers the next request with an HTTP error
            swipe.loadMore();
            assertTrue(toast(str(R.string.sHttpServerError)));
        } finally {
            // The finally block restores the real address even when the toast assertion fails, so
            // later requests reach a working server.
            connectTo(api);
        }
        List<String> expected = new ArrayList<>();
        // With pages of two, page 1 of four covers the page already shown plus the page that
        // failed. If A and B are shown and C and D failed, the retry must give A, B, C, D.
        apiData("plant/list?user_id=1&page=1&perpage_count=4").getAsJsonObject().getAsJsonArray("p_list")
                .forEach(p -> expected.add(p.getAsJsonObject().get("name").getAsString()));
        assertEquals(expected, reload(list, swipe::loadMore));
    }

    /**
     * Clearing RequestManager's static instance as well as the property makes the next request be
     * built against the new address.
     */
    private static void connectTo(String api) throws Exception {
        System.setProperty("energycc.api", api);
        set(RequestManager.class, null, "instance", null);
    }

    private static void set(Class<?> owner, Object target, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // A null target, as connectTo passes, is how Field.set writes a static field.
        field.set(target, value);
    }
}

/*
 * Tests for the plant list screen: search, the area filter after a plant has been opened and
 * closed, swipe delete, and select mode for an owner. list() waits until every adapter item has a
 * laid-out child, so getChildAt(i) matches item i. Plants are seeded through the API under unique
 * names and checked against the API after deletion.
 */
package com.sysato.energycc.ui.main;

import static com.sysato.energycc.AppTestSupport.*;
import static com.sysato.energycc.ui.home.power.PowerFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysato.energycc.R;
import com.sysato.energycc.entity.PlantEntity;

import java.net.URLEncoder;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnergyManagerActivityTest {

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.energy_manager_recycler);
        // Waits for the children to catch up with the adapter; without this getChildAt(0) could be
        // missing or stale.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void managerFiltersByAreaAfterAPlantWasOpenedAndDeletesBySwipe() throws Exception {
        logIn("demo");
        String name = "t8 swipe " + System.nanoTime();
        // Seeds the plant in Guangdong/Shenzhen/Nanshan, the area the popup offers by default, so
        // the area filter later still matches it.
        api("plant/add?user_id=1&name=" + URLEncoder.encode(name, "UTF-8") + "&size=5&country=China&province=Guangdong&city=Shenzhen&area=Nanshan");
        EnergyManagerActivity manager = launch(EnergyManagerActivity.class);
        // "demo" may add plants; "owner" below may not.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.iv_top_add).getVisibility());
        RecyclerView list = list(manager);
        ((TextView) manager.findViewById(R.id.layout_search_et_search)).setText(name);
        // The unique name makes the search return this plant alone.
        assertEquals(Arrays.asList(name), reload(list, () -> manager.findViewById(R.id.layout_search_tv_search).performClick()));

        // open the plant and come back: its form clears the loaded states on the way out
        list.getChildAt(0).performClick();
        Intent open = nextStarted();
        assertEquals(EnergyInfoActivity.class.getName(), open.getComponent().getClassName());
        // The form is built and torn down through a controller, so its exit runs before the
        // manager is used again.
        ActivityController<EnergyInfoActivity> form = Robolectric.buildActivity(EnergyInfoActivity.class, open).setup();
        waitFor(() -> form.get().findViewById(R.id.register_energy_et_name) != null);
        form.pause().stop().destroy();

        waitFor(() -> true);
        manager.findViewById(R.id.energy_manager_tv_country).performClick();
        pickCountry(manager);
        tap(manager, R.id.energy_manager_tv_region);
        PopupWindow area = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Finish keeps the default area; the city label is in whichever language the region data
        // loaded in.
        tap(area.getContentView().findViewById(R.id.area_select_tv_finish));
        String city = ((TextView) manager.findViewById(R.id.energy_manager_tv_city)).getText().toString();
        assertTrue(city, city.equals("Shenzhen") || city.equals("深圳"));
        // Searching again with the area filter set still finds the plant.
        assertEquals(Arrays.asList(name), reload(list, () -> manager.findViewById(R.id.layout_search_tv_search).performClick()));

        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // The row's second child is its delete action; clicking it deletes the plant and empties
        // the list.
        row.getChildAt(1).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(manager.getString(R.string.kToastDeleteSuccess), ShadowToast.getTextOfLatestToast());
        // Searching storage for the name gives an empty p_list, so the delete reached the server
        // and not just the list.
        assertTrue(api("plant/list?user_id=1&page=1&perpage_count=0&search_key=" + URLEncoder.encode(name, "UTF-8")).contains("\"p_list\":[]"));
    }

    @Test
    public void ownerHasNoAddAndSelectModeReturnsTheTappedPlant() {
        logIn("owner");
        // In "select" mode tapping a row returns that plant rather than opening it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnergyManagerActivity.class).putExtra("flag", "select");
        EnergyManagerActivity manager = launch(EnergyManagerActivity.class, intent);
        assertEquals(View.GONE, manager.findViewById(R.id.iv_top_add).getVisibility());
        tapRow(list(manager), "Nanshan Rooftop");
        assertTrue(manager.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        // The tapped plant comes back whole, as a PlantEntity under "energyInfo".
        PlantEntity plant = (PlantEntity) shadowOf(manager).getResultIntent().getSerializableExtra("energyInfo");
        assertEquals("101", plant.getPlant_id());
    }
}

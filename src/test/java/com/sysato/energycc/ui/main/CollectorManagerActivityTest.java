/*
 * Tests the collector list, its search and select mode, and the form that adds or edits a
 * collector, all as the demo user against the test servers. Add and edit open the form by intent;
 * the form's plant choice runs through the plant screen, whose result is handed back by hand, and
 * the form's save asks for confirmation in a dialog. Each change is then checked on the server
 * through the API and, once the list's result is delivered, in the list itself. Static helpers
 * make unique serial numbers and server-side collectors so that each test edits or deletes only
 * its own.
 */
package com.sysato.energycc.ui.main;

import static com.sysato.energycc.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sysato.energycc.R;
import com.sysato.energycc.entity.LoggerRequestVO;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectorManagerActivityTest {

    @Before
    public void setUp() {
        logIn("demo");
    }

    @Test
    public void listsAndSearchesTheUsersCollectors() {
        CollectorManagerActivity manager = launch(CollectorManagerActivity.class);
        // Both sample collectors appear before searching, so the search below is what removes
        // LG0001.
        assertTrue(waitFor(() -> row(manager, R.id.collector_manager_recycler, "LG0001") != null
                && row(manager, R.id.collector_manager_recycler, "LG0003") != null));
        search(manager, "LG0003");
        assertTrue(waitFor(() -> row(manager, R.id.collector_manager_recycler, "LG0001") == null));
        // The row text must show the name, the SN label and the serial in that order.
        assertTrue(texts(manager).contains("Logger 3 | SN | LG0003"));
    }

    @Test
    public void addsACollectorToAPlant() throws Exception {
        // A fresh serial, so the search below matches nothing else.
        String sn = unique("ADD");
        CollectorManagerActivity manager = launch(CollectorManagerActivity.class);
        search(manager, sn);
        tap(manager, R.id.iv_top_add);
        Intent add = nextStarted();
        CollectorInfoActivity form = (CollectorInfoActivity) launch(add);

        tap(form, R.id.fragment_add_collector_rl_energy);
        Intent select = nextStarted();
        // The form opens the plant list in select mode through this flag.
        assertEquals("select", select.getStringExtra("flag"));
        Activity plants = launch(select);
        assertTrue(waitFor(() -> row(plants, R.id.energy_manager_recycler, "Haidian Solar Park") != null));
        row(plants, R.id.energy_manager_recycler, "Haidian Solar Park").performClick();
        // Robolectric does not deliver results between activities, so the plant screen's result
        // goes to the form by hand.
        shadowOf(form).receiveResult(select, Activity.RESULT_OK, shadowOf(plants).getResultIntent());
        assertTrue(texts(form).contains("Haidian Solar Park"));

        type(form, R.id.frg_add_collector_et_serialnumber, sn);
        type(form, R.id.frg_add_collector_et_physicalUnionCardNO, "8986001");
        type(form, R.id.frg_add_collector_et_alias, "Roof logger");
        save(form);
        assertTrue(waitFor(form::isFinishing));
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        // The regex fixes the order of sn, sim_no and name in the stored record, and the search
        // filtered to plant 103 must also find it, tying the chosen plant to that id.
        assertTrue(api("logger/list?user_id=1&search_key=" + sn).matches(
                ".*\"sn\":\"" + sn + "\",\"sim_no\":\"8986001\",\"name\":\"Roof logger\".*")
                && api("logger/list?user_id=1&plant_id=103&search_key=" + sn).contains(sn));

        // Delivering the add result makes the list load again and show the new serial.
        shadowOf(manager).receiveResult(add, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> row(manager, R.id.collector_manager_recycler, sn) != null));
    }

    @Test
    public void editsACollectorTappedInTheList() throws Exception {
        String sn = newCollector("EDIT");
        CollectorManagerActivity manager = launch(CollectorManagerActivity.class);
        search(manager, sn);
        assertTrue(waitFor(() -> row(manager, R.id.collector_manager_recycler, sn) != null));
        row(manager, R.id.collector_manager_recycler, sn).performClick();
        Intent edit = nextStarted();
        CollectorInfoActivity form = (CollectorInfoActivity) launch(edit);
        // The form opens with the tapped collector's name filled in.
        assertEquals("Logger " + sn, text(form, R.id.frg_add_collector_et_alias));

        type(form, R.id.frg_add_collector_et_alias, "Renamed " + sn);
        save(form);
        assertTrue(waitFor(form::isFinishing));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(api("logger/list?user_id=1&search_key=" + sn).contains("\"name\":\"Renamed " + sn + "\""));

        shadowOf(manager).receiveResult(edit, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> texts(manager).contains("Renamed " + sn)));
    }

    @Test
    public void deletesACollectorBySwiping() throws Exception {
        String sn = newCollector("DEL");
        CollectorManagerActivity manager = launch(CollectorManagerActivity.class);
        search(manager, sn);
        assertTrue(waitFor(() -> row(manager, R.id.collector_manager_recycler, sn) != null));
        ((ViewGroup) row(manager, R.id.collector_manager_recycler, sn)).getChildAt(1).performClick();
        assertTrue(waitFor(() -> row(manager, R.id.collector_manager_recycler, sn) == null));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(api("logger/list?user_id=1&search_key=" + sn).contains(sn));
    }

    @Test
    public void inSelectModeATapReturnsTheCollectorOfThePlant() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectorManagerActivity.class);
        // A plant id puts the list in select mode, showing only that plant's collectors.
        intent.putExtra("plantId", "103");
        CollectorManagerActivity manager = launch(CollectorManagerActivity.class, intent);
        assertTrue(waitFor(() -> row(manager, R.id.collector_manager_recycler, "LG0003") != null));
        assertNull(row(manager, R.id.collector_manager_recycler, "LG0001"));
        row(manager, R.id.collector_manager_recycler, "LG0003").performClick();
        // In select mode a tap finishes with the tapped collector as the result instead of opening
        // the form.
        assertTrue(manager.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        LoggerRequestVO collector = (LoggerRequestVO) shadowOf(manager).getResultIntent().getSerializableExtra("collector");
        assertEquals("LG0003", collector.getSn());
        // No form or other screen is started.
        assertNull(nextStarted(200));
    }

    @Test
    public void refusesACollectorWithoutPlantSerialNumberOrName() {
        CollectorInfoActivity form = launch(CollectorInfoActivity.class);
        type(form, R.id.frg_add_collector_et_serialnumber, "LGX");
        type(form, R.id.frg_add_collector_et_alias, "X");
        // A form with no plant chosen is refused as incomplete.
        tap(form, R.id.iv_top_save);
        assertEquals("Please complete the form", ShadowToast.getTextOfLatestToast());

        LoggerRequestVO collector = new LoggerRequestVO();
        collector.setPlant_id(103L);
        collector.setSn("LG0003");
        collector.setName("Logger 3");
        // An existing collector passed in opens the form in edit mode with its plant already set.
        form = launch(CollectorInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectorInfoActivity.class).putExtra("collector", collector));
        type(form, R.id.frg_add_collector_et_serialnumber, "");
        tap(form, R.id.iv_top_save);
        assertEquals("Serial number cannot be empty", ShadowToast.getTextOfLatestToast());
        type(form, R.id.frg_add_collector_et_serialnumber, "LG0003");
        type(form, R.id.frg_add_collector_et_alias, "");
        tap(form, R.id.iv_top_save);
        assertEquals("Collector name cannot be empty", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the confirmation dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    }

    // ---- helpers shared with the device tests of this package

    static String unique(String what) {
        // Base 36 turns the nanosecond clock into digits and letters, upper-cased: a clock of 35
        // gives T10ADDZ for ADD.
        return "T10" + what + Long.toString(System.nanoTime(), 36).toUpperCase();
    }

    /** A collector of plant 103 made on the server, named "Logger SN"; returns its serial number. */
    static String newCollector(String what) throws Exception {
        String sn = unique(what);
        // The name holds a space, so it is URL-encoded: Logger T10X becomes Logger+T10X.
        api("logger/add?plant_id=103&sim_no=1&sn=" + sn + "&name=" + URLEncoder.encode("Logger " + sn, "UTF-8"));
        return sn;
    }

    /** Searches the collector list once it has loaded (until then the list ignores a new refresh). */
    static void search(Activity activity, String keyword) {
        // The wait is not asserted; if the list stays empty, the search is typed once the wait
        // gives up.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.collector_manager_recycler)).getAdapter().getItemCount() > 0);
        type(activity, R.id.layout_search_et_search, keyword);
        tap(activity, R.id.layout_search_tv_search);
    }

    /** Taps the save icon and confirms the dialog that asks. */
    static void save(Activity activity) {
        tap(activity, R.id.iv_top_save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Save must open a dialog; its positive button confirms the save.
        assertTrue(dialog.isShowing());
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    }
}

/*
 * Robolectric tests for the device form, reached through a collector's screen the way a user gets
 * there. Each test logs in as "demo" and makes a fresh collector with newCollector. It opens that
 * collector from the manager list, then adds, edits or deletes a device. It then checks the toast,
 * the record the API now holds, and the collector's device list. The list only changes after the
 * form's result intent is handed back with receiveResult, because Robolectric does not deliver
 * activity results by itself. Other tests cover refusal of empty fields, the registration-mode
 * form and rotation.
 */
package com.sysato.energycc.ui.main;

import static com.sysato.energycc.AppTestSupport.*;
import static com.sysato.energycc.ui.main.CollectorManagerActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.sysato.energycc.R;
import com.sysato.energycc.entity.DeviceRequestVO;
import com.sysato.energycc.ui.register.RegisterDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    /**
     * The collector form's device list; rows are found in it by their visible text.
     */
    private static final int DEVICES = R.id.frg_add_collector_recyclerView;

    @Before
    public void setUp() {
        // Every test runs as "demo", the account whose collectors newCollector and the device API
        // calls work on.
        logIn("demo");
    }

    @Test
    public void addsADeviceToTheCollector() throws Exception {
        // Returns the serial of a new collector, so its device list starts empty and every lookup
        // below is keyed by it.
        String sn = newCollector("DADD");
        CollectorInfoActivity form = openCollector(sn);
        tap(form, R.id.frg_add_collector_iv_add);
        // The add button starts the device form with the collector's serial as "collectorSn",
        // which ties the saved device to this collector.
        Intent add = nextStarted();
        assertEquals(sn, add.getStringExtra("collectorSn"));
        DeviceInfoActivity device = (DeviceInfoActivity) launch(add);
        // The picked labels become codes in storage: "Meter" is stored as dev_type 2, as the
        // expected string below shows.
        fill(device, "M-" + sn, "Grid meter", "3", "12.5", "Meter", "Huawei", "DTSU666");
        save(device);
        assertTrue(waitFor(device::isFinishing));
        assertEquals("Added", ShadowToast.getTextOfLatestToast());

        DeviceRequestVO added = (DeviceRequestVO) shadowOf(device).getResultIntent().getSerializableExtra("device");
        // Reads entry 0 of dev_list; the collector is new, so the device just added is its only
        // entry.
        JsonObject held = apiData("device/list?logger_sn=" + sn).getAsJsonObject().getAsJsonArray("dev_list").get(0).getAsJsonObject();
        StringBuilder fields = new StringBuilder();
        // The key order must match the expected string below, for example "<id>|2|3|M-DADD…|Grid
        // meter|12.5|Huawei|DTSU666|".
        for (String key : new String[]{"dev_id", "dev_type", "comm_addr", "dev_sn", "dev_name", "size", "manufactor", "model"}) {
            fields.append(held.get(key).getAsString()).append('|');
        }
        assertEquals(added.getDev_id() + "|2|3|M-" + sn + "|Grid meter|12.5|Huawei|DTSU666|", fields.toString());

        // Handing the form's result back to the collector screen is what makes it show the new
        // row.
        shadowOf(form).receiveResult(add, Activity.RESULT_OK, shadowOf(device).getResultIntent());
        assertTrue(waitFor(() -> row(form, DEVICES, "Grid meter") != null));
    }

    @Test
    public void editsADeviceTappedInTheCollector() throws Exception {
        String sn = newCollector("DEDIT");
        // Seeds the device straight through the API with code dev_type=1 and size=5, so the form
        // has to turn them into the label "Inverter" and the float text "5.0".
        api("device/add?logger_sn=" + sn + "&dev_type=1&comm_addr=1&dev_sn=I1&size=5&dev_name=Old" + sn);
        CollectorInfoActivity form = openCollector(sn);
        assertTrue(waitFor(() -> row(form, DEVICES, "Old" + sn) != null));
        row(form, DEVICES, "Old" + sn).performClick();
        Intent edit = nextStarted();
        DeviceInfoActivity device = (DeviceInfoActivity) launch(edit);
        assertEquals("Inverter", text(device, R.id.register_device_tv_deviceType));
        assertEquals("5.0", text(device, R.id.register_device_et_installedCapacity));

        type(device, R.id.register_device_et_alias, "New" + sn);
        save(device);
        assertTrue(waitFor(device::isFinishing));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        String held = api("device/list?logger_sn=" + sn);
        // Also checks that the old name is gone, so the edit replaced the device rather than
        // adding a second one.
        assertTrue(held, held.contains("\"dev_name\":\"New" + sn + "\"") && !held.contains("Old" + sn));

        shadowOf(form).receiveResult(edit, Activity.RESULT_OK, shadowOf(device).getResultIntent());
        assertTrue(waitFor(() -> row(form, DEVICES, "New" + sn) != null && row(form, DEVICES, "Old" + sn) == null));
    }

    @Test
    public void deletesADeviceBySwiping() throws Exception {
        String sn = newCollector("DDEL");
        api("device/add?logger_sn=" + sn + "&dev_type=5&comm_addr=1&dev_sn=C1&size=1&dev_name=Box" + sn);
        CollectorInfoActivity form = openCollector(sn);
        assertTrue(waitFor(() -> row(form, DEVICES, "Box" + sn) != null));
        ((ViewGroup) row(form, DEVICES, "Box" + sn)).getChildAt(1).performClick();
        // Clicking the row's second child, its delete action, removes the row, and the API no
        // longer lists the device.
        assertTrue(waitFor(() -> row(form, DEVICES, "Box" + sn) == null));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(api("device/list?logger_sn=" + sn).contains("Box" + sn));
    }

    @Test
    public void refusesADeviceWithoutNameAddressCapacityOrType() {
        // Launched with no extras, so the form opens blank and belongs to no collector.
        DeviceInfoActivity device = launch(DeviceInfoActivity.class);
        String[] expected = {"Device name", "Communication address", "Installed capacity (kW)", "Device type"};
        int[] fields = {R.id.register_device_et_alias, R.id.register_device_et_transportAddress, R.id.register_device_et_installedCapacity};
        // Empties the address so every checked field starts blank.
        type(device, R.id.register_device_et_transportAddress, "");
        // Each save reports only the first empty field, in the order name, address, capacity,
        // type. After each refusal the reported field is set to "1", so the next tap names the
        // next field. Type has no text field (fields has three entries), so on i = 3 nothing is
        // filled.
        for (int i = 0; i < expected.length; i++) {
            tap(device, R.id.iv_top_save);
            assertEquals(expected[i] + " cannot be empty", ShadowToast.getTextOfLatestToast());
            if (i < fields.length) type(device, fields[i], "1");
        }
        // No confirm dialog was ever shown and the form stays open, so a refused save never
        // reaches the API.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertFalse(device.isFinishing());
    }

    @Test
    public void inRegistrationTheDeviceFormReturnsTheDeviceItBuilt() {
        // In registration mode the form does not wait on the API: it finishes at once, and the
        // built device rides in the result intent under "device".
        RegisterDeviceActivity device = launch(RegisterDeviceActivity.class);
        fill(device, "CB-9", "String box", "4", "7.5", "Combiner box", "SMA", "");
        tap(device, R.id.iv_top_save);
        assertTrue(device.isFinishing());
        DeviceRequestVO built = (DeviceRequestVO) shadowOf(device).getResultIntent().getSerializableExtra("device");
        // "Combiner box" becomes code 5, the same code the delete test seeds for its box.
        assertEquals(5, built.getDev_type());
        assertEquals(7.5f, built.getSize(), 0);
        assertEquals("String box|4|CB-9|SMA", built.getDev_name() + "|" + built.getComm_addr() + "|" + built.getDev_sn() + "|" + built.getManufactor());
    }

    @Test
    public void aTurnedDeviceOrCollectorFormStaysOneForm() {
        // Uses the rotation check shared from EnergyInfoActivityTest for both the device form and
        // the collector form.
        EnergyInfoActivityTest.assertOneFormWhenTurned(DeviceInfoActivity.class, R.id.device_info_content, R.id.register_device_et_alias);
        EnergyInfoActivityTest.assertOneFormWhenTurned(CollectorInfoActivity.class, R.id.collector_info_content, R.id.frg_add_collector_et_alias);
    }

    /** Opens the collector from the management list, as a user would. */
    private static CollectorInfoActivity openCollector(String sn) throws Exception {
        // Searches by serial and waits for the row before tapping, since the list fills after its
        // load completes.
        CollectorManagerActivity manager = launch(CollectorManagerActivity.class);
        search(manager, sn);
        assertTrue(waitFor(() -> row(manager, R.id.collector_manager_recycler, sn) != null));
        row(manager, R.id.collector_manager_recycler, sn).performClick();
        return (CollectorInfoActivity) launch(nextStarted());
    }

    /**
     * Each picker row is tapped right before its pick call, so the pick lands in the dialog that
     * row opened.
     */
    private static void fill(Activity device, String serial, String name, String address, String capacity,
                             String deviceType, String maker, String model) {
        type(device, R.id.register_device_et_serialNumber, serial);
        type(device, R.id.register_device_et_alias, name);
        type(device, R.id.register_device_et_transportAddress, address);
        type(device, R.id.register_device_et_installedCapacity, capacity);
        tap(device, R.id.register_device_rl_deviceType);
        pick(deviceType);
        tap(device, R.id.register_device_rl_deviceManufacturer);
        pick(maker);
        type(device, R.id.register_device_et_devicespecification, model);
    }
}

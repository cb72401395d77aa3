/*
 * Walks the registration wizard from the login screen. The steps run in order: user details, then
 * plant details with three pickers and a country chosen from SwitchCountryActivity, then a
 * collector list whose collectors can each carry one device. RegisterUserActivity holds static
 * user and plant requests that the later steps share. Results between steps are passed back by
 * hand under the intent that started each step. The tests then check that the new owner can log in
 * and see the plant and its inverter, that each step survives recreation as a single form, and the
 * collector and device field checks.
 */
package com.sysato.energycc.ui.register;

import static com.sysato.energycc.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sysato.energycc.R;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.CountryRegionEntity;
import com.sysato.energycc.ui.main.EnergyInfoActivityTest;
import com.sysato.energycc.ui.login.LoginActivity;
import com.sysato.energycc.ui.main.MainActivity;
import com.sysato.energycc.ui.main.SwitchCountryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Runs both before and after each test, so a test starts and leaves with servers started and
     * no shared requests.
     */
    @Before
    @After
    public void forget() {
        startServers();
        // the wizard's shared requests outlive a test
        RegisterUserActivity.userRequest = null;
        RegisterUserActivity.plantRequest = null;
    }

    /**
     * Takes the next started intent, checks it targets the expected class and returns it, to be
     * launched or used as the request a result is matched to.
     */
    private static Intent started(Class<?> expected) {
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the row that shows the text. */
    private static void tapText(View root, String text) {
        assertTrue(text, waitFor(() -> find(root, text) != null));
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        tap(view);
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text is exactly
     * equal.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Adds a collector (with one inverter when device is given) through the collector and device screens. */
    private static void addCollector(CollectorListActivity list, String sn, String device) throws Exception {
        tap(list, R.id.iv_top_add);
        // The request intent is kept, because the list's result must be delivered under it below.
        Intent request = started(RegisterCollectorActivity.class);
        RegisterCollectorActivity collector = (RegisterCollectorActivity) launch(request);
        type(collector, R.id.frg_add_collector_et_serialnumber, sn);
        type(collector, R.id.frg_add_collector_et_alias, "Logger " + sn);
        if (device != null) {
            tap(collector, R.id.frg_add_collector_iv_add);
            Intent deviceRequest = started(RegisterDeviceActivity.class);
            RegisterDeviceActivity form = (RegisterDeviceActivity) launch(deviceRequest);
            type(form, R.id.register_device_et_alias, device);
            type(form, R.id.register_device_et_installedCapacity, "5.5");
            tap(form, R.id.register_device_rl_deviceType);
            // Picks the first entry of the device type values array, so the test works in whatever
            // language the array holds.
            pick(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.array_device_type_value)[0]);
            tap(form, R.id.iv_top_save);
            assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
            // The device form's result goes back to the collector screen, attaching the device to
            // the collector before it is saved.
            shadowOf(collector).receiveResult(deviceRequest, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        }
        tap(collector, R.id.iv_top_save);
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(collector).getResultIntent());
    }

    @Test
    public void newOwnerRegistersAPlantWithItsCollectorsAndDevicesAndThenSeesIt() throws Exception {
        // Both names carry the time-based suffix so a rerun does not reuse a login the server
        // already has.
        String login = "t7reg" + System.currentTimeMillis() % 100000000, plant = "Plant of " + login;
        tap(launch(LoginActivity.class), R.id.login_tv_register);
        RegisterUserActivity user = (RegisterUserActivity) launch(started(RegisterUserActivity.class));
        type(user, R.id.register_user_et_userName, login);
        type(user, R.id.register_user_et_name, "Registered Owner");
        type(user, R.id.register_user_et_mobile, "13500000001");
        type(user, R.id.register_user_et_password, "regpass");
        type(user, R.id.register_user_et_confirmPsw, "regpass");
        type(user, R.id.register_user_et_agencyNum, "1");
        tap(user, R.id.register_user_btn_next);

        RegisterEnergyActivity energy = (RegisterEnergyActivity) launch(started(RegisterEnergyActivity.class));
        // The name entered in the first step appears on the plant step, showing the user request
        // is shared between steps.
        assertEquals("Registered Owner", ((TextView) energy.findViewById(R.id.register_energy_tv_username)).getText().toString());
        type(energy, R.id.register_energy_et_name, plant);
        type(energy, R.id.register_energy_et_capacity, "12");
        type(energy, R.id.register_energy_et_latitude, "22.54");
        type(energy, R.id.register_energy_et_longitude, "114.05");
        // The values are paired by index with the rows, so each row's picker is given its own
        // value.
        String[] values = {"Full feed-in", "Residential", "Self-funded"};
        int[] rows = {R.id.register_energy_rl_synchronization, R.id.register_energy_rl_type, R.id.register_energy_rl_invest};
        for (int i = 0; i < rows.length; i++) {
            tap(energy, rows[i]);
            pick(values[i]);
        }
        tap(energy, R.id.register_energy_rl_country);
        Intent countryRequest = started(SwitchCountryActivity.class);
        SwitchCountryActivity countries = (SwitchCountryActivity) launch(countryRequest);
        ListView countryList = countries.findViewById(R.id.switch_country_listView);
        for (int i = 0; i < countryList.getCount(); i++)
            if ("China".equals(((CountryRegionEntity) countryList.getItemAtPosition(i)).getName())) shadowOf(countryList).performItemClick(i);
        shadowOf(energy).receiveResult(countryRequest, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals("China", ((TextView) energy.findViewById(R.id.register_energy_tv_country)).getText().toString());
        tap(energy, R.id.register_energy_btn_next_step);

        CollectorListActivity collectors = (CollectorListActivity) launch(started(CollectorListActivity.class));
        // Completing with no collector asks for one; after a collector without a device,
        // completing asks for a device. Only the third attempt, with a device present, succeeds.
        tap(collectors, R.id.register_collector_btn_compelete);
        assertTrue(toast(str(R.string.kToastAddColletor)));
        addCollector(collectors, login + "A", null);
        tap(collectors, R.id.register_collector_btn_compelete);
        assertTrue(toast(str(R.string.kToastAddDevice)));
        addCollector(collectors, login + "B", "Roof inverter");
        // Each collector row reads "serial | " plus whatever follows the separator.
        assertTrue(waitFor(() -> texts(collectors).contains(login + "A | ") && texts(collectors).contains(login + "B | ")));

        tap(collectors, R.id.register_collector_btn_compelete);
        assertTrue(toast(str(R.string.kToastRegisterSuccess)));
        Intent back = started(LoginActivity.class);
        // The success step returns to login with CLEAR_TOP, so the wizard's screens are cleared
        // from the stack.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // the new owner logs in and finds the plant, with its inverter running, on the plant tab
        LoginActivity loginScreen = (LoginActivity) launch(back);
        type(loginScreen, R.id.login_et_userName, login);
        type(loginScreen, R.id.login_et_password, "regpass");
        tap(loginScreen, R.id.login_btn_login);
        MainActivity main = (MainActivity) launch(started(MainActivity.class));
        // The account made by the wizard logs in with user type "0", the owner type the test
        // expects.
        assertEquals("0", UserInfoStore.getUserInfo().getUser_type());
        tap(main, R.id.main_tab_power);
        tapText(main.getWindow().getDecorView(), plant);
        Activity detail = launch(started(com.sysato.energycc.ui.energy.EnergyDetailActivity.class));
        tap(detail, R.id.energy_detail_tab_monitor);
        assertTrue(waitFor(() -> texts(detail).contains("Roof inverter")));
    }

    @Test
    public void aTurnedStepStaysOneForm() {
        // Each wizard step is checked with its content container and one text field in it.
        EnergyInfoActivityTest.assertOneFormWhenTurned(RegisterUserActivity.class, R.id.register_user_content, R.id.register_user_et_name);
        EnergyInfoActivityTest.assertOneFormWhenTurned(RegisterEnergyActivity.class, R.id.register_energy_content, R.id.register_energy_et_name);
        EnergyInfoActivityTest.assertOneFormWhenTurned(RegisterCollectorActivity.class, R.id.register_collector_content, R.id.frg_add_collector_et_alias);
        EnergyInfoActivityTest.assertOneFormWhenTurned(RegisterDeviceActivity.class, R.id.register_device_content, R.id.register_device_et_alias);
    }

    @Test
    public void collectorNeedsASerialNumberAndANameAndDeviceAType() {
        launch(RegisterUserActivity.class);
        // forget() cleared plantRequest, and launching the user step is what makes it non-null
        // again for this call.
        RegisterUserActivity.plantRequest.setName("T7 plant"); // as the plant step leaves it
        RegisterCollectorActivity collector = launch(RegisterCollectorActivity.class);
        type(collector, R.id.frg_add_collector_et_alias, "Logger");
        tap(collector, R.id.iv_top_save);
        // With the alias filled and the serial number empty, the serial number is reported first;
        // the alias is checked only after the serial number passes.
        assertTrue(toast(str(R.string.lb_serial_number) + str(R.string.kToastEmpty)));
        type(collector, R.id.frg_add_collector_et_serialnumber, "T7SN");
        type(collector, R.id.frg_add_collector_et_alias, "");
        tap(collector, R.id.iv_top_save);
        assertTrue(toast(str(R.string.lb_collector_name) + str(R.string.kToastEmpty)));
        assertFalse(collector.isFinishing());

        RegisterDeviceActivity device = launch(RegisterDeviceActivity.class);
        type(device, R.id.register_device_et_alias, "Inverter");
        type(device, R.id.register_device_et_installedCapacity, "5");
        tap(device, R.id.iv_top_save);
        // Alias and capacity alone are not enough; a device without a type is refused and the form
        // stays open.
        assertTrue(toast(str(R.string.lb_device_type) + str(R.string.kToastEmpty)));
        assertFalse(device.isFinishing());
    }
}

/*
 * Robolectric tests that drive the plant detail screen and the screens it opens, checking what
 * each one shows against what the portal server answers to the same request through apiData. Most
 * tests reach the detail screen through openPlant, which logs in, opens the plant list on the main
 * screen and launches the activity that tapping a row starts. Other screens are launched from the
 * intents the app starts, and results from picker screens are handed back with receiveResult, as
 * the host would on finish. Choices in dialogs go through pick and pickDate, and chart contents
 * are read by reflection in entries so that assertSameValues can compare them one value at a time.
 * Dates come from LocalDate.now(), so the expected queries are built at run time from the same
 * clock the app reads.
 */
package com.sysato.energycc.ui.energy;

import static com.sysato.energycc.AppTestSupport.*;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.sysato.energycc.R;
import com.sysato.energycc.api.DataCallback;
import com.sysato.energycc.api.WeatherApi;
import com.sysato.energycc.entity.DeviceEntity;
import com.sysato.energycc.entity.PlantEntity;
import com.sysato.energycc.ui.main.CollectorManagerActivity;
import com.sysato.energycc.ui.main.EnergyInfoActivity;
import com.sysato.energycc.ui.main.EnergyManagerActivity;
import com.sysato.energycc.ui.main.MainActivity;
import com.sysato.energycc.ui.main.MapNaviActivity;
import com.sysato.energycc.ui.main.SelectDeviceActivity;
import com.sysato.energycc.widget.MySwipeRefreshLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen makes RecyclerView and ListView lay out more rows as real children; row and
 * textOf only look at children that exist, so a short screen could hide rows the assertions look
 * for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class EnergyDetailActivityTest {

    @Test
    public void detailShowsThePlantsPowerEnergyAddressWeatherAndCurves() throws Exception {
        EnergyDetailActivity detail = openPlant("owner", "Nanshan Rooftop");
        TextView sunrise = detail.findViewById(R.id.frg_home_tv_sunrise);
        // Each of these fields is filled from a network answer handled on the main loop, so the
        // test waits for all three before it reads any of them; entries returns null until the
        // line chart has data.
        assertTrue(waitFor(() -> sunrise.getText().length() > 0 && text(detail, R.id.frg_home_power).length() > 0
                && entries(detail.findViewById(R.id.frg_home_lChart)) != null));
        assertEquals("Nanshan Rooftop", text(detail, R.id.tv_top_title));
        // The expected address is its parts joined with no separator.
        assertEquals("GuangdongShenzhenNanshan1 Keji Rd", text(detail, R.id.frg_home_tv_address));
        assertEquals("多云", text(detail, R.id.frg_home_tv_status));
        assertEquals("Sunrise 06:05", sunrise.getText().toString());
        assertEquals("Sunset 18:52", text(detail, R.id.frg_home_tv_sunset));
        assertEquals("24℃ / 31℃", text(detail, R.id.frg_home_tv_temp));
        JsonObject real = apiData("plant/realdata?plant_id=101&user_id=").getAsJsonObject();
        // "#.00" always gives two decimals and drops a leading zero, so 12340 Wh of total energy
        // shows as "12.34MWh" and 800 as ".80MWh".
        DecimalFormat df = new DecimalFormat("#.00");
        double power = real.get("cur_power").getAsDouble();
        // Above 1000 W the power is shown in kW with two decimals, for example 1234.0 becomes
        // "1.23kW"; otherwise the double is printed as it is, so 850.0 shows as "850.0W".
        assertEquals(power > 1000 ? df.format(power / 1000) + "kW" : power + "W", text(detail, R.id.frg_home_power));
        assertEquals(real.get("day_e").getAsDouble() + "kWh", text(detail, R.id.frg_home_day_e));
        assertEquals(df.format(real.get("total_e").getAsDouble() / 1000) + "MWh", text(detail, R.id.frg_home_total_e));
        String today = LocalDate.now().toString();
        assertEquals(today, text(detail, R.id.frg_home_tv_date));
        // On the day view the line chart holds the inv_op series for the date shown.
        assertSameValues(apiData("plant/hisdata?plant_id=101&parameter=inv_op&date=" + today), detail, R.id.frg_home_lChart);

        tap(detail, R.id.frg_home_tv_date);
        LocalDate day = LocalDate.now().minusDays(40);
        // The picker takes months from 0 to 11, so getMonthValue() is reduced by one; March is
        // passed as 2.
        pickDate(detail, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        assertEquals(day.toString(), text(detail, R.id.frg_home_tv_date));
        assertSameValues(apiData("plant/hisdata?plant_id=101&parameter=inv_op&date=" + day), detail, R.id.frg_home_lChart);
        tap(detail, R.id.frg_home_tv_month);
        // The first seven characters of the ISO date are the year and month, which is also what
        // the month view shows in the date field.
        String month = day.toString().substring(0, 7);
        assertEquals(month, text(detail, R.id.frg_home_tv_date));
        assertSameValues(apiData("plant/hisdata?plant_id=101&parameter=inv_y&date=" + month), detail, R.id.frg_home_bChart);
        BarChart bars = detail.findViewById(R.id.frg_home_bChart);
        // The third bar's axis label is zero-padded to two digits.
        assertEquals("03", bars.getXAxis().getFormattedLabel(2));
        // The month, year and all views use the bar chart and hide the line chart.
        assertEquals(View.GONE, detail.findViewById(R.id.frg_home_lChart).getVisibility());
        tap(detail, R.id.frg_home_tv_year);
        assertEquals(String.valueOf(day.getYear()), text(detail, R.id.frg_home_tv_date));
        assertSameValues(apiData("plant/hisdata?plant_id=101&parameter=inv_y&date=" + day.getYear()), detail, R.id.frg_home_bChart);
        tap(detail, R.id.frg_home_tv_all);
        // The all view sends the literal "all" as its date.
        assertSameValues(apiData("plant/hisdata?plant_id=101&parameter=inv_y&date=all"), detail, R.id.frg_home_bChart);

        tap(detail, R.id.iv_top_more);
        Intent info = nextStarted();
        assertEquals(EnergyInfoActivity.class.getName(), info.getComponent().getClassName());
        // The info screen gets the same plant id that the detail screen used in its queries.
        assertEquals("101", info.getStringExtra("plantId"));
    }

    /**
     * Points the weather client at three failing endpoints in turn by changing the
     * energycc.weather property, and expects each failure to reach onFailure with its own code.
     */
    @Test
    public void aWeatherRequestThatFailsIsReportedAsAFailure() throws Exception {
        startServers();
        String weather = System.getProperty("energycc.weather");
        // Port 0 lets the system choose a free port; this server answers 200 with an HTML page, so
        // the request succeeds but the body can't be read as JSON.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", ex -> {
            byte[] page = "<html>Service busy</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        busy.start();
        String busyUrl = "http://127.0.0.1:" + busy.getAddress().getPort() + "/";
        try {
            assertEquals("exception", weatherFailure(busyUrl)); // a page that is no JSON
            assertEquals("404", weatherFailure(weather + "gone/")); // an HTTP error
            // Once the server stops, the same URL refuses the connection, which is reported like
            // the unreadable page.
            busy.stop(0);
            assertEquals("exception", weatherFailure(busyUrl)); // no connection
        } finally {
            // The property is shared by the whole JVM, so it is put back even when an assertion
            // fails, or later tests would fetch weather from a failing URL.
            System.setProperty("energycc.weather", weather);
        }
    }

    /**
     * Returns "success", the error code passed to onFailure, or null if neither callback came
     * within waitFor's ten seconds.
     */
    private static String weatherFailure(String url) {
        System.setProperty("energycc.weather", url);
        // A one-element array lets the anonymous callback store its result where the enclosing
        // method can read it.
        String[] code = new String[1];
        WeatherApi.fetchWeather("Guangdong", "Shenzhen", new DataCallback() {
            @Override
            public void onSuccess(String jsonData) {
                code[0] = "success";
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                code[0] = errorCode;
            }
        });
        // The callbacks arrive on the main loop, which waitFor keeps running while it polls.
        waitFor(() -> code[0] != null);
        return code[0];
    }

    @Test
    public void tappingTheAddressNavigatesToThePlant() throws Exception {
        EnergyDetailActivity detail = openPlant("owner", "天河家庭电站");
        TextView address = detail.findViewById(R.id.frg_home_tv_address);
        // The tap is made only after the plant's details have filled in the address.
        assertTrue(waitFor(() -> address.getText().length() > 0));
        tap(detail, R.id.frg_home_tv_address);
        Intent started = nextStarted();
        assertEquals(MapNaviActivity.class.getName(), started.getComponent().getClassName());
        Activity navi = launch(started);
        // The navigation screen shows latitude and longitude with six decimals each.
        assertEquals("23.130000, 113.320000", text(navi, R.id.navi_view));
    }

    @Test
    public void tappingTheAddressOfAPlantWhoseDetailsNeverCameStaysOnTheScreen() throws Exception {
        logIn("owner");
        // Built from JSON so that only the id and name are set, as for a plant the server doesn't
        // know.
        PlantEntity gone = new Gson().fromJson("{\"plant_id\":\"999\",\"name\":\"Gone\"}", PlantEntity.class);
        EnergyDetailActivity detail = launch(EnergyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnergyDetailActivity.class).putExtra("energyInfo", gone));
        assertTrue(toast("No such plant: 999"));
        tap(detail, R.id.frg_home_tv_address);
        // Nothing is expected to start, so half a second is enough time to wait before accepting
        // null.
        assertNull(nextStarted(500));
    }

    @Test
    public void devicesOfAPlantByTypeOpenTheirDetailsAndLatestReadings() throws Exception {
        EnergyDetailActivity detail = openPlant("owner", "Nanshan Rooftop");
        tap(detail, R.id.energy_detail_tab_monitor);
        RecyclerView list = waitForList(detail, R.id.frg_monitor_recycler);
        // The device list fills in after the request answers, so the test waits for a row rather
        // than reading it at once.
        assertTrue(waitFor(() -> row(list, "Inverter 2") != null));
        assertEquals("Inverter 1 | SN | INV0001 | Model | ST-30K | Status: Running | ", textOf(row(list, "Inverter 1")));
        assertNull(row(list, "Grid meter"));
        ((MySwipeRefreshLayout) list.getParent()).loadMore();
        assertTrue(toast(str(R.string.kToastNoMoreData)));
        ListView types = detail.findViewById(R.id.frg_monitor_lv_type);
        // The second entry of the type list switches to devices of another type: the meter appears
        // and the inverters go.
        types.performItemClick(types.getChildAt(1), 1, 1);
        assertTrue(waitFor(() -> row(list, "Grid meter") != null && row(list, "Inverter 1") == null));
        types.performItemClick(types.getChildAt(0), 0, 0);
        assertTrue(waitFor(() -> row(list, "Inverter 2") != null));

        row(list, "Inverter 2").performClick();
        Intent started = nextStarted();
        assertEquals(MonitorInfoActivity.class.getName(), started.getComponent().getClassName());
        MonitorInfoActivity info = (MonitorInfoActivity) launch(started);
        RecyclerView readings = info.findViewById(R.id.monitor_info_recycler);
        // Six reading rows and the serial number both come from requests, so the test waits for
        // both.
        assertTrue(waitFor(() -> readings.getChildCount() == 6 && text(info, R.id.monitor_info_tv_sn).length() > 0));
        assertEquals("Logger 1", text(info, R.id.monitor_info_tv_collector));
        assertEquals("2", text(info, R.id.monitor_info_tv_addr));
        assertEquals("INV0002", text(info, R.id.monitor_info_tv_sn));
        assertEquals("20", text(info, R.id.monitor_info_tv_size));
        assertEquals("Huawei", text(info, R.id.monitor_info_tv_vendor));
        // The first entry of v_list is the latest reading of device 502, the device behind the row
        // for Inverter 2.
        JsonObject latest = apiData("device/realdata?dev_id=502").getAsJsonObject().getAsJsonArray("v_list").get(0).getAsJsonObject();
        // Each reading row shows a label ending in a full-width colon and then the value,
        // separated as textOf joins them.
        assertNotNull(row(readings, "AC power (kW)：" + " | " + latest.get("pac").getAsString() + " | "));
        assertNotNull(row(readings, "Energy today (kWh)：" + " | " + latest.get("e_today").getAsString() + " | "));
        assertNotNull(row(readings, "Temperature (°C)：" + " | " + latest.get("temp").getAsString() + " | "));
        // The server sends English 12-hour times while the screen shows 24-hour ones, so a reading
        // at 01:02:03 PM shows as 13:02:03.
        LocalDateTime time = LocalDateTime.parse(latest.get("DBTime").getAsString(), DateTimeFormatter.ofPattern("MMM d,yyyy hh:mm:ss a", Locale.ENGLISH));
        assertEquals(time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), text(info, R.id.monitor_info_tv_time));
    }

    @Test
    public void deviceSettingsSendATemplateParameterOrACustomOneAndRefuseNothingChosen() throws Exception {
        startServers();
        // The device is fetched from the server and put into the intent before logging in, so the
        // screen starts with the server's current settings.
        DeviceEntity device = new Gson().fromJson(apiData("device/detail?dev_id=508"), DeviceEntity.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MonitorInfoActivity.class).putExtra("device", device);
        logIn("demo");
        MonitorInfoActivity info = launch(MonitorInfoActivity.class, open);
        tap(info, R.id.tv_top_config);
        Intent started = nextStarted();
        assertEquals(DeviceConfigActivity.class.getName(), started.getComponent().getClassName());
        DeviceConfigActivity config = (DeviceConfigActivity) launch(started);

        tap(config, R.id.device_config_btn_save);
        // The refusal is checked without waiting, because it comes from the screen itself with no
        // request.
        assertEquals(config.getString(R.string.kToastSelectConfigParam), ShadowToast.getTextOfLatestToast());

        tap(config, R.id.device_config_tv_template);
        pick(0);
        RecyclerView rows = config.findViewById(R.id.device_config_recycler);
        // The first template has two parameter rows; tapping the second chooses it before saving.
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        rows.getChildAt(1).performClick();
        tap(config, R.id.device_config_btn_save);
        assertTrue(waitFor(() -> config.getString(R.string.kToastSetSuccess).equals(ShadowToast.getTextOfLatestToast())));
        // After saving, the server holds the chosen parameter under its address 40126.
        JsonObject settings = apiData("device/detail?dev_id=508").getAsJsonObject().getAsJsonObject("settings");
        assertEquals("1.00", settings.getAsJsonObject("40126").get("value").getAsString());
        assertEquals("6", settings.getAsJsonObject("40126").get("code").getAsString());
        tap(config, R.id.device_config_tv_template);
        pick(1);
        tap(config, R.id.device_config_btn_save);
        // Choosing another template drops the row chosen before, so saving asks for a row again.
        assertEquals("a row of the new template is asked for", config.getString(R.string.kToastSelectConfigParam), ShadowToast.getTextOfLatestToast());

        tap(config, R.id.device_config_iv_custom);
        // An eleven-digit code with the other fields filled in is refused with the not-complete
        // toast.
        type(config, R.id.device_config_et_code, "99999999999");
        type(config, R.id.device_config_et_value, "77");
        type(config, R.id.device_config_et_addr, "41234");
        tap(config, R.id.device_config_btn_save);
        assertEquals(config.getString(R.string.sToastNotComplete), ShadowToast.getTextOfLatestToast());
        type(config, R.id.device_config_et_addr, "");
        ((TextView) config.findViewById(R.id.device_config_et_code)).setText("16");
        ((TextView) config.findViewById(R.id.device_config_et_value)).setText("77");
        tap(config, R.id.device_config_btn_save);
        // With the address empty the toast ends with the empty-field message; only the ending is
        // checked.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(config.getString(R.string.kToastEmpty)));
        ((TextView) config.findViewById(R.id.device_config_et_addr)).setText("41234");
        tap(config, R.id.device_config_btn_save);
        // The custom save goes over the network, so the server's settings are polled until the new
        // address shows up; a failed request counts as not yet, and polling goes on.
        assertTrue(waitFor(() -> {
            try {
                return apiData("device/detail?dev_id=508").getAsJsonObject().getAsJsonObject("settings").has("41234");
            } catch (Exception e) {
                return false;
            }
        }));
        JsonObject custom = apiData("device/detail?dev_id=508").getAsJsonObject().getAsJsonObject("settings").getAsJsonObject("41234");
        assertEquals("16", custom.get("code").getAsString());
        // obj_len is stored as 2 although no length was typed.
        assertEquals("2", custom.get("obj_len").getAsString());
        assertEquals("77", custom.get("value").getAsString());
    }

    @Test
    public void historyShowsTheReadingsOfTheChosenDeviceVariableAndDay() throws Exception {
        EnergyDetailActivity detail = openPlant("owner", "Nanshan Rooftop");
        tap(detail, R.id.energy_detail_tab_history);
        // The history fragment's views exist only after the tab switch has been processed on the
        // main loop.
        waitFor(() -> detail.findViewById(R.id.frg_history_tv_type) != null);
        tap(detail, R.id.frg_history_tv_type);
        // Choosing a variable before a device is refused with a toast.
        assertEquals(detail.getString(R.string.kToastSelectDevice), ShadowToast.getTextOfLatestToast());

        tap(detail, R.id.frg_history_tv_collector);
        Intent toCollectors = nextStarted();
        assertEquals(CollectorManagerActivity.class.getName(), toCollectors.getComponent().getClassName());
        assertEquals("101", toCollectors.getStringExtra("plantId"));
        Activity collectors = launch(toCollectors);
        RecyclerView collectorList = waitForList(collectors, R.id.collector_manager_recycler);
        assertTrue(waitFor(() -> row(collectorList, "LG0001") != null));
        // Only the logger that belongs to plant 101 is listed.
        assertNull(row(collectorList, "LG0002"));
        row(collectorList, "LG0001").performClick();
        // The picker screen's result intent is delivered to the detail screen as the host would
        // deliver it when the picker finishes.
        shadowOf(detail).receiveResult(toCollectors, Activity.RESULT_OK, shadowOf(collectors).getResultIntent());
        assertEquals("Logger 1", text(detail, R.id.frg_history_tv_collector));

        tap(detail, R.id.frg_history_tv_device);
        Intent toDevices = nextStarted();
        assertEquals(SelectDeviceActivity.class.getName(), toDevices.getComponent().getClassName());
        Activity devices = launch(toDevices);
        RecyclerView deviceList = waitForList(devices, R.id.select_device_recycler);
        assertTrue(waitFor(() -> row(deviceList, "Grid meter") != null));
        row(deviceList, "Grid meter").performClick();
        shadowOf(detail).receiveResult(toDevices, Activity.RESULT_OK, shadowOf(devices).getResultIntent());
        assertEquals("Grid meter", text(detail, R.id.frg_history_tv_device));

        tap(detail, R.id.frg_history_tv_type);
        pick("Export energy (kWh)");
        tap(detail, R.id.frg_history_tv_date);
        LocalDate day = LocalDate.now().minusDays(3);
        pickDate(detail, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        RecyclerView rows = detail.findViewById(R.id.frg_history_recycler);
        // The same query that the screen's rows are expected to match, for device 503's export
        // energy on the chosen day.
        JsonArray expected = apiData("device/hisdata?dev_id=503&tag_id=e_export&q_date=" + day + "&page=-1&perpage_count=-1")
                .getAsJsonObject().getAsJsonArray("t_list");
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == expected.size()));
        JsonObject first = expected.get(0).getAsJsonObject();
        // The value is printed as a double, so a value of 5 would show as "5.0".
        assertNotNull(row(rows, first.get("time").getAsString() + " | " + first.get("value").getAsDouble() + " | "));
    }

    @Test
    public void faultsOfTheChosenPlantTypeAndDates() throws Exception {
        EnergyDetailActivity detail = openPlant("owner", "Nanshan Rooftop");
        tap(detail, R.id.energy_detail_tab_trouble);
        waitFor(() -> detail.findViewById(R.id.frg_trouble_ll_energy) != null);
        tap(detail, R.id.frg_trouble_ll_energy);
        Intent toPlants = nextStarted();
        assertEquals(EnergyManagerActivity.class.getName(), toPlants.getComponent().getClassName());
        assertEquals("select", toPlants.getStringExtra("flag"));
        Activity plants = launch(toPlants);
        RecyclerView plantList = waitForList(plants, R.id.energy_manager_recycler);
        assertTrue(waitFor(() -> row(plantList, "Nanshan Rooftop") != null));
        row(plantList, "Nanshan Rooftop").performClick();
        shadowOf(detail).receiveResult(toPlants, Activity.RESULT_OK, shadowOf(plants).getResultIntent());
        assertEquals("Nanshan Rooftop", text(detail, R.id.frg_trouble_tv_energy));
        RecyclerView rows = detail.findViewById(R.id.frg_trouble_recycler);
        // Before any filter, the plant's three faults are listed.
        assertTrue("all of the plant's faults", waitFor(() -> rows.getAdapter().getItemCount() == 3));

        tap(detail, R.id.frg_trouble_tv_type);
        pick("Alarm");
        LocalDate from = LocalDate.now().minusDays(10);
        tap(detail, R.id.frg_trouble_tv_start);
        pickDate(detail, from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        LocalDate to = LocalDate.now().minusDays(1);
        tap(detail, R.id.frg_trouble_tv_end);
        pickDate(detail, to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        String time = LocalDate.now().minusDays(2) + " 11:05:00";
        // With the Alarm type and the range from ten days ago to yesterday, only the fault from
        // two days ago at 11:05 remains.
        assertTrue(waitFor(() -> row(rows, "Inverter temperature high") != null && rows.getAdapter().getItemCount() == 1));
        String shown = textOf(row(rows, "Inverter temperature high"));
        assertTrue(shown, shown.contains(time) && shown.contains("Inverter 2") && shown.contains("Alarm") && shown.contains("Nanshan Rooftop"));

        tap(detail, R.id.frg_trouble_tv_type);
        pick("Communication");
        // Switching the type to Communication swaps the listed fault for the meter one.
        assertTrue(waitFor(() -> row(rows, "Meter not responding") != null && row(rows, "Inverter temperature high") == null));
    }

    /**
     * Waits up to ten seconds for the list, which lives in a fragment added after the screen
     * starts; returns null if it never appears.
     */
    public static RecyclerView waitForList(Activity activity, int id) {
        waitFor(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /**
     * Compares the chart's entries with the server's v_list by index, and requires the chart to be
     * visible too. The list must not be empty, so an empty chart can't pass by matching an empty
     * answer.
     */
    private static void assertSameValues(JsonElement answer, Activity activity, int chart) throws Exception {
        JsonArray expected = answer.getAsJsonObject().getAsJsonArray("v_list");
        assertTrue(expected.size() > 0);
        assertTrue(waitFor(() -> {
            List<? extends Entry> shown = entries(activity.findViewById(chart));
            if (shown == null || shown.size() != expected.size()) return false;
            for (int i = 0; i < shown.size(); i++) {
                // Both sides are floats taken from the same number, so they are compared exactly.
                if (shown.get(i).getY() != expected.get(i).getAsJsonObject().get("value").getAsFloat()) return false;
            }
            return activity.findViewById(chart).getVisibility() == View.VISIBLE;
        }));
    }

    static EnergyDetailActivity openPlant(String user, String name) throws Exception {
        logIn(user);
        MainActivity main = launch(MainActivity.class);
        // The power tab holds the plant list, which is filled by a request, so its rows are waited
        // for.
        tap(main, R.id.main_tab_power);
        waitFor(() -> main.findViewById(R.id.frg_power_recycler) != null);
        RecyclerView list = main.findViewById(R.id.frg_power_recycler);
        assertTrue(waitFor(() -> row(list, name) != null));
        row(list, name).performClick();
        // The detail screen is the activity that tapping the row started.
        return (EnergyDetailActivity) launch(nextStarted());
    }

    /** Sets a date in the date picker the app has shown, as its OK button does. */
    public static void pickDate(Activity activity, int year, int month, int day) {
        // Lets the main loop run so the picker fragment the tap showed has been added and can be
        // found by its tag.
        waitFor(() -> true);
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("请选择时间");
        // Calls the listener directly, the way the OK button hands the date to the screen; the
        // month is zero-based.
        picker.getOnDateSetListener().onDateSet(picker, year, month, day);
        picker.dismiss();
        // Runs the main loop again so the screen handles the new date and starts its requests.
        waitFor(() -> true);
    }

    /**
     * Reads the chart's private mData field, since the chart has no public accessor used here;
     * returns null until data has been set, otherwise the entries of the set returned by
     * getDataSet. A reflection failure becomes an AssertionError that fails the test.
     */
    public static List<? extends Entry> entries(Chart<?> chart) {
        try {
            Field f = Chart.class.getDeclaredField("mData");
            f.setAccessible(true);
            ChartData<?> data = (ChartData<?>) f.get(chart);
            return data == null ? null : data.getDataSet().getEntries();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

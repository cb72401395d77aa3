/*
 * Tests for the plant form, both for adding from the plant manager and for editing a plant seeded
 * through the API with newPlant. Tests set fields through the shared tap, pick and dialog helpers.
 * They save through save(), which confirms the dialog and requires RESULT_OK, then read the plant
 * back from the API to check the stored codes. The photo tests watch UploadServer for the picked
 * image and point the "energycc.upload" system property at an unreachable host to force a failed
 * upload. assertOneFormWhenTurned is also used by DeviceInfoActivityTest.
 */
package com.sysato.energycc.ui.main;

import static com.sysato.energycc.AppTestSupport.*;
import static com.sysato.energycc.ui.home.power.PowerFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sysato.energycc.R;
import com.sysato.energycc.server.UploadServer;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnergyInfoActivityTest {

    /**
     * Reads one entry of a string-array resource, so expectations follow the app's own labels in
     * whatever language is loaded.
     */
    private static String label(int array, int index) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(array)[index];
    }

    /** Taps save and confirms; waits until the screen closes. */
    private static void save(EnergyInfoActivity form) {
        // Save always goes through a confirm dialog: the positive button is pressed, then the test
        // waits for the form to close and requires RESULT_OK.
        tap(form, R.id.iv_top_save);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /** The plant's own record, made for this test; returns its id. */
    private static String newPlant(String userId, String name) throws Exception {
        // The codes map to picker labels at index code − 1: grid_type 2, p_type 3 and invest_type
        // 1 show as entries 1, 2 and 0, which the edit test checks.
        String answer = api("plant/add?user_id=" + userId + "&name=" + URLEncoder.encode(name, "UTF-8")
                + "&size=20&grid_type=2&p_type=3&invest_type=1&country=China&latitude=22.5&longitude=113.9");
        // Keeps the digits after "plant_id":; (?s) lets .* span line breaks. If there is no match,
        // the whole answer comes back unchanged.
        return answer.replaceAll("(?s).*\"plant_id\":(\\d+).*", "$1");
    }

    /**
     * Waits until the name field has text, that is until the plant's detail has loaded into the
     * form.
     */
    private static EnergyInfoActivity openPlant(String plantId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnergyInfoActivity.class).putExtra("plantId", plantId);
        EnergyInfoActivity form = launch(EnergyInfoActivity.class, intent);
        waitFor(() -> form.findViewById(R.id.register_energy_et_name) != null
                && text(form, R.id.register_energy_et_name).length() > 0);
        return form;
    }

    @Test
    public void addedPlantWithItsOwnerPlacePositionAndTypesShowsInTheList() throws Exception {
        logIn("demo");
        EnergyManagerActivity manager = launch(EnergyManagerActivity.class);
        // nanoTime makes the name unique, so a search for it can match only this plant.
        String name = "t8 form " + System.nanoTime();
        RecyclerView list = manager.findViewById(R.id.energy_manager_recycler);
        // Waits for the first load, so the empty search result below reflects the search and not
        // an unloaded list.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        ((TextView) manager.findViewById(R.id.layout_search_et_search)).setText(name);
        assertEquals(0, reload(list, () -> manager.findViewById(R.id.layout_search_tv_search).performClick()).size());
        tap(manager, R.id.iv_top_add);
        Intent add = nextStarted();
        EnergyInfoActivity form = (EnergyInfoActivity) launch(add);
        waitFor(() -> form.findViewById(R.id.register_energy_et_name) != null);

        tap(form, R.id.register_energy_rl_username);
        Intent bind = nextStarted();
        // The owner row opens the user list in "bind" mode, which returns the tapped user.
        assertEquals("bind", bind.getStringExtra("flag"));
        Activity users = launch(bind);
        RecyclerView userList = users.findViewById(R.id.user_manager_recycler);
        waitFor(() -> textOf(userList).contains("Mia Brown"));
        tapRow(userList, "Mia Brown");
        shadowOf(form).receiveResult(bind, Activity.RESULT_OK, shadowOf(users).getResultIntent());

        ((TextView) form.findViewById(R.id.register_energy_et_name)).setText(name);
        ((TextView) form.findViewById(R.id.register_energy_et_capacity)).setText("12");
        tap(form, R.id.register_energy_rl_synchronization);
        // Label index 2 is stored as grid_type 3, and energy type 1 and invest 1 are stored as 2,
        // as checked after saving.
        pick(label(R.array.array_synchronization_type_value, 2));
        tap(form, R.id.register_energy_rl_type);
        pick(label(R.array.array_energy_type_value, 1));
        tap(form, R.id.register_energy_rl_invest);
        pick(label(R.array.array_invest_type_value, 1));
        tap(form, R.id.register_energy_rl_sy_time);
        // The date picker is a framework fragment, looked up by the tag the form shows it under.
        DatePickerDialog date = (DatePickerDialog) form.getFragmentManager().findFragmentByTag("请选择时间");
        // Months here are zero-based: 5 is June, hence "2018-06-20".
        date.onDayOfMonthSelected(2018, 5, 20);
        date.notifyOnDateListener();
        assertEquals("2018-06-20", text(form, R.id.register_energy_tv_synchronizationTime));

        tap(form, R.id.register_energy_rl_country);
        pickCountry(form);
        tap(form, R.id.register_energy_tv_area);
        // Finish keeps the popup's default area; its text is English or Chinese depending on the
        // loaded region data, so either is accepted.
        PopupWindow area = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        area.getContentView().findViewById(R.id.area_select_tv_finish).performClick();
        String place = text(form, R.id.register_energy_tv_area);
        assertTrue(place, place.equals("GuangdongShenzhenNanshan") || place.equals("广东深圳南山"));

        // The map screen starts from this simulated fix, which is what it returns on save.
        simulateLocation(22.5430961, 114.0578652);
        tap(form, R.id.register_energy_btn_location);
        Intent position = nextStarted();
        Activity map = launch(position);
        waitFor(() -> true);
        tap(map, R.id.iv_top_save);
        Locale locale = Locale.getDefault();
        // The result is delivered under a decimal-comma locale, yet the form must still write a
        // dot and six decimals: 22.5430961 becomes "22.543096" and 114.0578652 becomes
        // "114.057865".
        Locale.setDefault(Locale.GERMANY); // a device whose numbers have a decimal comma
        shadowOf(form).receiveResult(position, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        Locale.setDefault(locale);
        assertEquals("22.543096", text(form, R.id.register_energy_et_latitude));
        assertEquals("114.057865", text(form, R.id.register_energy_et_longitude));

        save(form);
        assertEquals(form.getString(R.string.kToastAddSuccess), ShadowToast.getTextOfLatestToast());
        // Returning the add result makes the manager reload, and its list then holds only the new
        // plant.
        assertEquals(Arrays.asList(name), reload(list, () -> shadowOf(manager).receiveResult(add, Activity.RESULT_OK, new Intent())));
        // User 4 is the owner bound above, the one listed as "Mia Brown".
        String stored = api("plant/list?user_id=4&page=1&perpage_count=0&search_key=" + URLEncoder.encode(name, "UTF-8"));
        for (String field : new String[]{"\"grid_type\":\"3\"", "\"p_type\":\"2\"", "\"invest_type\":\"2\"",
                "\"grid_date\":\"2018-06-20\"", "\"latitude\":\"22.543096\"", "\"size\":\"12\""}) {
            assertTrue(stored, stored.contains(field));
        }
    }

    @Test
    public void editShowsTheCodesAsLabelsAndRefusesAMissingField() throws Exception {
        // mia's plants are the ones made for user 4 by newPlant.
        logIn("mia");
        String id = newPlant("4", "t8 edit " + System.nanoTime());
        EnergyInfoActivity form = openPlant(id);
        assertEquals(label(R.array.array_synchronization_type_value, 1), text(form, R.id.register_energy_tv_synchronization));
        assertEquals(label(R.array.array_energy_type_value, 2), text(form, R.id.register_energy_tv_type));
        assertEquals(label(R.array.array_invest_type_value, 0), text(form, R.id.register_energy_tv_invest));
        assertEquals("Mia Brown", text(form, R.id.register_energy_tv_username));
        // In edit mode the owner cannot change, so tapping the row starts nothing.
        tap(form, R.id.register_energy_rl_username);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((TextView) form.findViewById(R.id.register_energy_et_longitude)).setText("");
        // The refusal toast is the field's label followed by kToastEmpty, and the form stays open.
        tap(form, R.id.iv_top_save);
        assertEquals(form.getString(R.string.lb_longitude) + form.getString(R.string.kToastEmpty), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        ((TextView) form.findViewById(R.id.register_energy_et_longitude)).setText("114.1");
        ((TextView) form.findViewById(R.id.register_energy_et_name)).setText("t8 edited " + id);
        save(form);
        String stored = api("plant/detail?plant_id=" + id);
        // p_type 3 is what newPlant set, so an unchanged type is sent back as its code and not as
        // its label.
        assertTrue(stored, stored.contains("\"name\":\"t8 edited " + id + "\"") && stored.contains("\"longitude\":\"114.1\"")
                && stored.contains("\"p_type\":\"3\""));
    }

    /** Picks the photo from the gallery through the form's picture row. */
    private static void pickPhoto(EnergyInfoActivity form, File photo) {
        // Granting these first keeps the tap from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(form, R.id.register_energy_ll_choosePic);
        MaterialDialog choose = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Picks the album entry in the list dialog, then confirms it with the positive button.
        pick(form.getString(R.string.kAlbum));
        choose.getActionButton(DialogAction.POSITIVE).performClick();
        Intent gallery = nextStarted();
        // The gallery is opened through a chooser, and the chosen file comes back as the result's
        // data Uri.
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void photoFromTheGalleryIsUploadedAndItsAddressSavedWithThePlant() throws Exception {
        logIn("mia");
        String id = newPlant("4", "t8 photo " + System.nanoTime());
        EnergyInfoActivity form = openPlant(id);

        File photo = new File(form.getCacheDir(), "t8-gallery.jpg");
        // A noisy picture, so its JPEG is above the app's 512 KiB threshold and goes by the SDK's resumable (chunked) upload.
        int[] pixels = new Random(8).ints(720 * 540).toArray();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 720, 540, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        byte[] bytes = Files.readAllBytes(photo.toPath());
        // Fails early if the file is not big enough to take the chunked path.
        assertTrue(String.valueOf(bytes.length), bytes.length > 512 * 1024);
        // Counts the files stored before picking, so the wait ends on the new upload.
        int before = UploadServer.files().size();
        pickPhoto(form, photo);
        waitFor(() -> UploadServer.files().size() > before);
        String key = null;
        // The stored file is found by byte equality, which also shows the upload sent the file
        // unchanged.
        for (Map.Entry<String, byte[]> file : UploadServer.files().entrySet()) {
            if (Arrays.equals(bytes, file.getValue())) key = file.getKey();
        }
        assertNotNull(UploadServer.files().keySet().toString(), key);
        assertTrue(key, key.matches("energycc-images/android_\\d+\\.jpg"));

        save(form);
        assertTrue(api("plant/detail?plant_id=" + id).contains("\"img\":\"http://files.example/" + key.substring(key.indexOf('/') + 1) + "\""));
    }

    @Test
    public void photoWhoseUploadFailsIsNotSavedWithThePlant() throws Exception {
        logIn("mia");
        String id = newPlant("4", "t8 lost photo " + System.nanoTime());
        String upload = System.getProperty("energycc.upload");
        // The form reads the upload address while it opens, so the property only has to be changed
        // until then; finally puts it back for later tests.
        System.setProperty("energycc.upload", "127.0.0.1:1"); // storage that can't be reached
        EnergyInfoActivity form;
        try {
            form = openPlant(id);
        } finally {
            System.setProperty("energycc.upload", upload);
        }
        File photo = new File(form.getCacheDir(), "t8-lost.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small picture, so the failure is not tied to the chunked path.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pickPhoto(form, photo);
        // The failed upload shows the server-error toast.
        assertTrue(toast(str(R.string.sHttpServerError)));
        save(form);
        String stored = api("plant/detail?plant_id=" + id);
        // No uploaded name reaches the plant, since the failed photo is not kept.
        assertFalse(stored, stored.contains("android_"));
    }

    /** Turns the screen (the activity is made again from its saved state): one form, with what was typed. */
    public static void assertOneFormWhenTurned(Class<? extends Activity> screen, int content, int field) {
        // setup() takes the activity through create, start and resume, so the form is laid out
        // before typing.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        type(controller.get(), field, "turned");
        // recreate() saves state, destroys the activity and builds a new one from that state. The
        // content container must hold exactly one child (the form was not added a second time),
        // and the typed text must be restored.
        Activity turned = controller.recreate().get();
        assertEquals(1, ((ViewGroup) turned.findViewById(content)).getChildCount());
        assertEquals("turned", text(turned, field));
    }

    @Test
    public void aTurnedPlantFormStaysOneForm() {
        // Checks both the add form and the edit form.
        assertOneFormWhenTurned(AddEnergyActivity.class, R.id.energy_info_content, R.id.register_energy_et_name);
        assertOneFormWhenTurned(EnergyInfoActivity.class, R.id.energy_info_content, R.id.register_energy_et_name);
    }
}

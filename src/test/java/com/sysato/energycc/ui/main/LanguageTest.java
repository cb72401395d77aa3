/*
 * Tests which language the screens show: a Chinese system language shows Chinese, and others such
 * as French fall back to English. It also checks that changing the system language while a screen
 * is stopped finishes that screen and starts it again in the new language, with its country list.
 * The language and country list are global state, so @After puts English back for later tests in
 * the same JVM.
 */
package com.sysato.energycc.ui.main;

import static com.sysato.energycc.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sysato.energycc.R;
import com.sysato.energycc.chart.AppPrefs;
import com.sysato.energycc.chart.LocationDataLoader;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /** The next tests in this JVM run under English again: the app's stored language and country list too. */
    @After
    public void englishAgain() {
        Locale.setDefault(Locale.US);
        AppPrefs.setLanguage("en");
        LocationDataLoader.clearLocation();
    }

    @Test
    @Config(qualifiers = "zh")
    public void chineseSystemShowsChinese() {
        logIn("owner");
        MainActivity main = launch(MainActivity.class);
        assertTrue(texts(main), texts(main).contains("我的"));
    }

    @Test
    @Config(qualifiers = "fr")
    public void otherSystemLanguagesShowEnglish() {
        // Sets both the JVM default locale and the resource qualifiers, so both report French.
        systemLanguage(Locale.FRENCH, "fr");
        logIn("owner");
        MainActivity main = launch(MainActivity.class);
        assertTrue(texts(main), texts(main).contains("Me"));
    }

    @Test
    public void aLanguageChangeRestartsTheScreenInTheNewLanguageWithItsCountryList() throws Exception {
        logIn("owner");
        ActivityController<SwitchCountryActivity> english = Robolectric.buildActivity(SwitchCountryActivity.class).setup();
        assertEquals("Select country", title(english.get()));
        assertTrue(texts(english.get()), texts(english.get()).contains("China"));

        // The language changes while the screen is stopped; on coming back it notices and
        // restarts.
        english.pause().stop();
        systemLanguage(Locale.SIMPLIFIED_CHINESE, "zh");
        english.restart().start().resume();
        assertTrue(english.get().isFinishing());
        // The restart is a fresh start of the same screen, not a redraw of the old one.
        Intent again = nextStarted();
        assertEquals(SwitchCountryActivity.class.getName(), again.getComponent().getClassName());

        Activity chinese = launch(again);
        assertEquals("选择国家", title(chinese));
        assertTrue(texts(chinese), texts(chinese).contains("中国"));
        // Shows the country names were reloaded in Chinese, not kept from the English list.
        assertFalse(texts(chinese), texts(chinese).contains("China"));
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString();
    }

    /**
     * Changes the JVM default locale and the resource qualifiers together, as a real language
     * change would.
     */
    private static void systemLanguage(Locale locale, String qualifiers) {
        Locale.setDefault(locale);
        RuntimeEnvironment.setQualifiers(qualifiers);
    }
}

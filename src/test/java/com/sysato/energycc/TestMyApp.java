package com.sysato.energycc;

import butterknife.internal.DebouncingOnClickListener;

import com.sysato.energycc.chart.LocationDataLoader;
import com.sysato.energycc.chart.PreferencesHolder;
import com.sysato.energycc.utils.CommonUtil;

import java.lang.reflect.Field;

/**
 * The app for each test (robolectric.properties): the app's static state is held from one test to the next in one JVM,
 * bound to the last test's application (and a click that a test ended on keeps the next test's clicks off), so it is
 * dropped before the app starts, as a new process would.
 */
public class TestMyApp extends MyApp {

    @Override
    public void onCreate() {
        forget(PreferencesHolder.class, "sharedPrefs");
        forget(CommonUtil.class, "toast");
        forget(LocationDataLoader.class, "location");
        forget(LocationDataLoader.class, "states");
        forget(LocationDataLoader.class, "assetManager");
        set(DebouncingOnClickListener.class, "enabled", true);
        // The VM the app runs on, as on a device: Retrofit reads it at its first call to hand callbacks to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        super.onCreate();
    }

    private static void forget(Class<?> owner, String name) {
        set(owner, name, null);
    }

    private static void set(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.book.chinaNuclearRead;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;

import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric runs every test as a new start of the app but keeps static fields for the whole JVM.
 * Before each test's application is created, this drops the statics that a real start begins
 * without: utilcode's cached preferences (they would still hold the last test's values), the
 * default EventBus (its registrations and sticky events) and FileProvider's cached roots (they
 * would still point into the last test's data folder). Registered in META-INF/services.
 */
public class AppStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            ((Map<?, ?>) field(SPUtils.class, "SP_UTILS_MAP").get(null)).clear();
            field(EventBus.class, "defaultInstance").set(null, null);
            ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

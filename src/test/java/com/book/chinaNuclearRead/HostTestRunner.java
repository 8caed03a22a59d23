package com.book.chinaNuclearRead;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;

import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;

/**
 * Robolectric with the host's own rule that an activity the manifest does not declare cannot be
 * started: each test (and the start, AppStart) runs with ShadowApplication's activity check on, so
 * such a start throws ActivityNotFoundException as it does on a device.
 */
public class HostTestRunner extends RobolectricTestRunner {

    public HostTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return CheckActivities.class;
    }

    /** Turns the check on once the test's application is created. */
    public static class CheckActivities extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        }
    }
}

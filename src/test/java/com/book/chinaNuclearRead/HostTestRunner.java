package com.book.chinaNuclearRead;

import static org.robolectric.Shadows.shadowOf;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;

/**
 * Robolectric with the host's own rule that an activity the manifest does not declare cannot be
 * started: each test (and the start, AppStart) runs with ShadowApplication's activity check on, so
 * such a start throws ActivityNotFoundException as it does on a device. As a closed app does, a test
 * leaves no request behind: those still running when it ends are disposed, so that no reply reaches
 * the next test's start.
 */
public class HostTestRunner extends RobolectricTestRunner {

    public HostTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return CheckActivities.class;
    }

    /** Turns the check on once the test's application is created, and keeps its requests. */
    public static class CheckActivities extends DefaultTestLifecycle {
        private static final List<Disposable> REQUESTS = new ArrayList<>();

        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            RxJavaPlugins.setOnObservableSubscribe((observable, observer) -> {
                if (observer instanceof Disposable) {
                    synchronized (REQUESTS) {
                        REQUESTS.add((Disposable) observer);
                    }
                }
                return observer;
            });
        }

        @Override
        public void afterTest(Method method) {
            synchronized (REQUESTS) {
                for (Disposable request : REQUESTS) {
                    request.dispose();
                }
                REQUESTS.clear();
            }
            super.afterTest(method);
        }
    }
}

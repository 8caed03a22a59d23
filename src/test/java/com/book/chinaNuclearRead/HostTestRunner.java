package com.book.chinaNuclearRead;

import static org.robolectric.Shadows.shadowOf;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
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
 * the next test's start. Backend.quiet tells a test whether a request is still on its way.
 */
public class HostTestRunner extends RobolectricTestRunner {

    public HostTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return CheckActivities.class;
    }

    /** Turns the check on once the test's application is created, and follows its requests. */
    public static class CheckActivities extends DefaultTestLifecycle {
        private static final List<Request<?>> REQUESTS = new ArrayList<>();

        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            RxJavaPlugins.setOnObservableSubscribe((observable, observer) -> {
                if (!(observer instanceof DisposableObserver)) {
                    return observer;
                }
                Request<?> request = new Request<>(observer);
                synchronized (REQUESTS) {
                    REQUESTS.add(request);
                }
                return request;
            });
        }

        @Override
        public void afterTest(Method method) {
            synchronized (REQUESTS) {
                for (Request<?> request : REQUESTS) {
                    request.dispose();
                }
                REQUESTS.clear();
            }
            super.afterTest(method);
        }

        /** Whether a request of the app is still waiting for its reply or still handling it. */
        static boolean inFlight() {
            synchronized (REQUESTS) {
                for (Request<?> request : REQUESTS) {
                    if (!request.isDisposed()) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /** One request of the app (its own observer), over once its observer has handled the end. */
    private static final class Request<T> implements Observer<T>, Disposable {
        private final Observer<T> app;
        private volatile Disposable upstream;
        private volatile boolean over;

        Request(Observer<T> app) {
            this.app = app;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            app.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            app.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            try {
                app.onError(e);
            } finally {
                over = true;
            }
        }

        @Override
        public void onComplete() {
            try {
                app.onComplete();
            } finally {
                over = true;
            }
        }

        @Override
        public void dispose() {
            over = true;
            if (upstream != null) {
                upstream.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return over;
        }
    }
}

package com.beltevio.jflm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltevio.jflm.utils.SPUtils;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Base of the tests: one backend stand-in for the JVM, the app pointed at it, and waits that idle
 * the main looper while the app's requests run.
 */
public abstract class Robo {
    protected static final String TODAY = LocalDate.now().toString();
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("api.url", backend.url());
        }
    }

    /** Stores a valid token for the seed user, as LoginActivity does. */
    protected static void login() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", backend.issueToken("13800000000"));
    }

    /** Runs the step with the session expired, so that the request it makes fails (20003, which opens login), then logs in again. */
    protected static void failNextRequest(Runnable step) {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", "");
        step.run();
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("LoginActivity");
        });
        login();
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the list that the screen keeps in the named field (as its channels, from the dictionary) is filled. */
    protected static void waitFilled(Object screen, String field) {
        waitFor(() -> !((List<?>) field(screen, field)).isEmpty());
    }

    /** The value of the named field that the object's own class declares, private ones too. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles for the given time, for checks that nothing more happens. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static String daysAgo(int days) {
        return LocalDate.now().minusDays(days).toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** Starts an activity (created, started, resumed, visible) with the given intent extras. */
    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the given one started last, or null. */
    protected static Intent startedBy(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

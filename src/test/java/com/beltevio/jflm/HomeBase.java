package com.beltevio.jflm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.beltevio.jflm.fragment.HomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the start and account tests; the home screens they open leave EventBus afterwards. */
public abstract class HomeBase extends Robo {
    protected MainActivity main;
    protected HomeFragment home;

    /** Starts MainActivity and returns its home screen. */
    protected HomeFragment home() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return home;
    }

    @After
    public void leaveBus() {
        if (home != null && EventBus.getDefault().isRegistered(home)) {
            EventBus.getDefault().unregister(home);
        }
    }

    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static void waitToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Forgets the activities started so far. */
    protected static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The next started activity's intent (after clearStarted, the one started since). */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String startedClass() {
        Intent i = started();
        return i == null ? null : i.getComponent().getClassName();
    }
}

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Helpers of the start and account tests. The home screens they open finish their update checks
 * within the test, then leave EventBus.
 */
public abstract class HomeBase extends Robo {
    protected MainActivity main;
    protected HomeFragment home;
    private ActivityController<MainActivity> controller;

    /** Starts MainActivity and returns its home screen. */
    protected HomeFragment home() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return home;
    }

    /**
     * The stand-in offers a newer version, so a home load's up() answer starts a download thread
     * (DownApk) that posts the update dialog. Waits for a running download to end, then closes
     * the home screen, which drops the answers still on their way, so that none lands in a later
     * test.
     */
    @After
    public void finishUpdateChecksAndLeaveBus() {
        if (controller != null) {
            waitFor(() -> downloadThread() == null || !downloadThread().isAlive());
            controller.pause().stop().destroy();
        }
        if (home != null && EventBus.getDefault().isRegistered(home)) {
            EventBus.getDefault().unregister(home);
        }
    }

    protected static long updateDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_download) != null).count();
    }

    /** The home screen's update download started last, or null. */
    protected Thread downloadThread() {
        return field(home, "mDownThread");
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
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

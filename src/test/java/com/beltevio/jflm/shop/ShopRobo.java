/*
 * Provides shared helpers for the shop tests, on top of members inherited from Robo such as
 * backend, waitFor, settle and field. newUser stores a fresh token in SPUtils, and api then posts
 * JSON with that token, so the app screens and the test's own calls act as the same user. open
 * builds each activity through a Robolectric controller and records it, so that destroyScreens
 * tears them all down after every test. row, tap and lastWindow reach list rows, their child views
 * and the newest popup window.
 */
package com.beltevio.jflm.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltevio.jflm.Robo;
import com.beltevio.jflm.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Shop tests: each runs as a fresh user (empty cart, no addresses) so they don't share state. */
public abstract class ShopRobo extends Robo {
    /**
     * Counts users across all tests in the JVM, so each newUser gets a distinct phone number.
     */
    private static int users;
    /**
     * Controllers of the activities this test opened, kept for destroyScreens.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Logs in a new user. */
    protected static void newUser() {
        // The number is "1370000" plus the counter padded to four digits, e.g. the third user is
        // 13700000003; its issued token is saved under "token", replacing any earlier one.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", backend.issueToken("1370000" + String.format("%04d", ++users)));
    }

    /** Calls the backend stand-in as the logged-in user (to arrange or check its records). */
    protected static String api(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The stored token goes in the "token" header; with none stored, the default "" is sent.
        c.setRequestProperty("token", (String) SPUtils.get(RuntimeEnvironment.getApplication(), "token", ""));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole response as one string; an error status
        // makes getInputStream throw.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    protected static JsonObject body(String answer) {
        // Answers wrap their data in a "body" object, which this returns, e.g. the new address
        // whose id a test reads.
        return new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("body");
    }

    protected static String addAddress(String name, boolean isDefault) throws Exception {
        // Every address shares the same mobile, area and street, so tests tell them apart by
        // receiver name; isDefault is written as a bare JSON boolean.
        return api("/api/account/addAddress", "{\"receiveName\":\"" + name + "\",\"mobile\":\"13700000000\",\"areaCode\":\"440305\","
                + "\"areaName\":\"广东省 深圳市 南山区\",\"address\":\"科苑路1号\",\"isDefault\":" + isDefault + "}");
    }

    /** Starts the screen; it is destroyed after the test. */
    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        // setClass overwrites any component already on the intent, which also lets a test reopen
        // an intent that another screen started.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup takes the activity through create, start, resume and visible, so the returned
        // screen is showing.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : started) {
            try {
                // Tearing down a screen that has already finished may throw; the error is dropped
                // so the remaining screens are still destroyed.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    protected static View row(RecyclerView rv, int position) {
        // Rows are laid out asynchronously, so this waits until the layout manager has a view for
        // the position; it does not scroll there.
        waitFor(() -> rv.getLayoutManager().findViewByPosition(position) != null);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Taps a child view of a row with real touch events, as OnItemChildClickListener needs. */
    protected static void tap(RecyclerView rv, int position, int childId) {
        View child = row(rv, position).findViewById(childId);
        int[] at = new int[2], childAt = new int[2];
        rv.getLocationOnScreen(at);
        child.getLocationOnScreen(childAt);
        // The touch point is the child's center in the list's own coordinates: the child's screen
        // offset from the list plus half its size.
        float x = childAt[0] - at[0] + child.getWidth() / 2f, y = childAt[1] - at[1] + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down event followed 40 ms later by an up at the same point makes a tap; settle then
        // lets the click handlers run.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        settle(50);
    }

    /** The root view of the window shown last (a popup). */
    protected static View lastWindow() throws Exception {
        // Reads the platform's internal list of window root views by reflection; the last entry is
        // the window added most recently.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<View> list = field(global, "mViews");
        return list.get(list.size() - 1);
    }
}

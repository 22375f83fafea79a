/*
 * Opens MainActivity on a 360 by 640 dp xhdpi screen with native graphics and lets the app talk to
 * the Backend that Robo starts. It logs in first only when asked to. It then idles for three
 * seconds, prints every visible text and image in tree order, and draws the window into a PNG
 * file.
 */
package com.beltevio.jflm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: launches MainActivity against the backend stand-in, prints what the
 * screen shows and saves it as target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends Robo {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean reads the system property "login", so the seed user is logged in only
        // when it is run with -Dlogin=true.
        if (Boolean.getBoolean("login")) {
            login();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No condition is awaited, so settle idles the main looper for a fixed three seconds to
        // let the startup requests answer and fill the screen.
        settle(3000);
        View root = activity.getWindow().getDecorView();
        System.out.println("== MainActivity against " + backend.url());
        print(root, "");
        // The bitmap takes the laid-out size of the window; at xhdpi (density 2) 360 dp becomes
        // 720 pixels wide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/start.png");
    }

    /**
     * Walks the views depth first and prints each one with the same indent, so the output is flat.
     * A view that is not VISIBLE hides its whole subtree, and empty text views or image views
     * without a drawable print nothing, though their children are still visited.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + "[image]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

/*
 * A manual run rather than a check: it asserts nothing and reuses MainActivityTest.text to read
 * the card fields. It needs native graphics mode so that drawing the decor view produces real
 * pixels.
 */
package com.live.fifa.match;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command, not part of the test run: starts MainActivity, prints the texts of
 * the group cards and saves the screen as target/main-activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Twenty rounds of idling the main looper with 100 ms sleeps give database data about two
        // seconds to arrive. Nothing checks that it did, so a slow answer just prints no cards.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        RecyclerView groups = (RecyclerView) activity.findViewById(R.id.groups);
        for (int i = 0; i < groups.getChildCount(); i++) {
            View card = groups.getChildAt(i);
            System.out.println(MainActivityTest.text(card, R.id.group) + ": "
                    + MainActivityTest.text(card, R.id.team1) + ", " + MainActivityTest.text(card, R.id.team2) + ", "
                    + MainActivityTest.text(card, R.id.team3) + ", " + MainActivityTest.text(card, R.id.team4));
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, so it captures the whole window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // try-with-resources closes the stream even if compress fails; the target directory must
        // already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-activity.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

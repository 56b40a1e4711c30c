/*
 * Runs MainActivity against database content set through WithDatabase. One test reads the group
 * card texts and the live button's target; the other checks that a destroyed screen no longer
 * follows changes to the "Groups" node.
 */
package com.live.fifa.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithDatabase {

    /**
     * Reads the text of the TextView with the given id inside a card; StartApp uses it too.
     */
    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGroupsAndOpensTheLiveList() throws Exception {
        // Each group sets only some of its teams, so between the two cards every one of the four
        // team views is checked against a given value.
        database("{\"Groups\":{\"a\":{\"group\":\"Group A\",\"team1\":\"Russia\",\"team4\":\"Uruguay\"},"
                + "\"b\":{\"group\":\"Group B\",\"team2\":\"Spain\",\"team3\":\"Morocco\"}}}");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Idling the main looper lets queued main-thread work run, so the snapshot reaches the
        // adapter and the cards are laid out before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView groups = (RecyclerView) activity.findViewById(R.id.groups);
        assertEquals(2, groups.getChildCount());
        View first = groups.getChildAt(0), second = groups.getChildAt(1);
        assertEquals("Group A", text(first, R.id.group));
        assertEquals("Russia", text(first, R.id.team1));
        assertEquals("Uruguay", text(first, R.id.team4));
        assertEquals("Group B", text(second, R.id.group));
        assertEquals("Spain", text(second, R.id.team2));
        assertEquals("Morocco", text(second, R.id.team3));

        activity.findViewById(R.id.live).performClick();
        assertEquals(video_live.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedScreenStopsFollowingChanges() throws Exception {
        database("{\"Groups\":[{\"group\":\"Group A\"}]}");
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity open = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying one screen before the change must remove only its own listener: the open
        // screen still receives the update to two groups while the closed one keeps one item.
        closed.pause().stop().destroy();

        change("{\"Groups\":[{\"group\":\"Group A\"},{\"group\":\"Group B\"}]}");
        awaitCount(open.adapter, 2);
        assertEquals(1, closed.get().adapter.getItemCount());
    }
}

/*
 * Checks groupAdapter's list handling with a Robolectric application context. groups builds lists
 * of fresh Groups objects that are equal by value, and an observer records every notification the
 * adapter sends while rows are updated and removed.
 */
package com.live.fifa.match.Adopters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView;

import com.live.fifa.match.Groups;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class groupAdapterTest {

    /**
     * Each name yields a Groups with group set to the name and team1 set to the name plus " team".
     * Two calls with the same names therefore give distinct objects that compare equal.
     */
    static List<Groups> groups(String... names) {
        List<Groups> list = new ArrayList<Groups>();
        for (String name : names) {
            Groups group = new Groups();
            group.setGroup(name);
            group.setTeam1(name + " team");
            list.add(group);
        }
        return list;
    }

    @Test
    public void updateListRedrawsOnlyAChangedListAndRemoveItemTakesTheRow() {
        List<Groups> shown = groups("A", "B", "C");
        groupAdapter adapter = new groupAdapter(shown, RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<String>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                events.add("changed");
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                events.add("removed " + positionStart);
            }
        });

        // An equal list must be ignored: the adapter still holds the original objects, and no
        // "changed" event is logged for this call.
        adapter.updateList(groups("A", "B", "C"));
        assertSame(shown.get(0), adapter.getItem(0));

        List<Groups> changed = groups("A", "B", "D");
        adapter.updateList(changed);
        assertSame(changed.get(2), adapter.getItem(2));

        // Removing position 1 drops "B", so "D" moves to position 1. The event list proves exactly
        // one full change and one removal starting at 1.
        adapter.removeItem(1);
        assertEquals(2, adapter.getItemCount());
        assertEquals("D", adapter.getItem(1).getGroup());
        assertEquals(Arrays.asList("changed", "removed 1"), events);
    }
}

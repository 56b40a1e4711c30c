/*
 * Exercises video_live with database content set through WithDatabase. It covers the two-column
 * grid of the "Live" node, listener removal on destroy, and what a tap opens for each status. It
 * also covers the Play Store link, the ad banner with back press, and up navigation. tap sends raw
 * touch events to the grid at a card's center rather than calling performClick on the card.
 */
package com.live.fifa.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveTest extends WithDatabase {

    @Test
    public void showsTheLiveNodeInATwoColumnGrid() throws Exception {
        // Firebase returns children in key order, so keys a, b and c give the cards One, Two and
        // Three. A grid with a span of 2 still has three children.
        database("{\"Live\":{\"a\":{\"title\":\"One\",\"status\":\"live\"},"
                + "\"b\":{\"title\":\"Two\",\"status\":\"web\"},\"c\":{\"title\":\"Three\",\"status\":\"x\"}}}");
        video_live activity = Robolectric.setupActivity(video_live.class);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview1);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getChildCount());
        String[] titles = {"One", "Two", "Three"};
        for (int i = 0; i < 3; i++) {
            TextView title = (TextView) grid.getChildAt(i).findViewById(R.id.title);
            assertEquals(titles[i], title.getText().toString());
        }
    }

    @Test
    public void onlyAnOpenListFollowsChanges() throws Exception {
        database("{\"Live\":[{\"title\":\"One\"}]}");
        ActivityController<video_live> closed = Robolectric.buildActivity(video_live.class).setup();
        ActivityController<video_live> open = Robolectric.buildActivity(video_live.class).setup();
        // Two pause and resume rounds on the open screen must not stop it from receiving the
        // change, while the destroyed screen stays at one item.
        open.pause().resume().pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        closed.pause().stop().destroy();

        change("{\"Live\":[{\"title\":\"One\"},{\"title\":\"Two\"}]}");
        awaitCount(open.get().adapter, 2);
        assertEquals(1, closed.get().adapter.getItemCount());
    }

    /** A person's tap: down and up at the middle of the card at position. */
    static void tap(RecyclerView grid, int position) {
        View card = grid.getChildAt(position);
        // getLeft, getRight, getTop and getBottom are relative to the grid, the frame its
        // dispatchTouchEvent expects, so the midpoint lands inside the card.
        float x = (card.getLeft() + card.getRight()) / 2f, y = (card.getTop() + card.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one time stamp, giving a tap with no hold; both events go to the grid
        // rather than to the card.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tapsOpenWhatTheStatusSays() throws Exception {
        // One item per branch: "LIVE" plays its id in PlayingTrendingVideos, "web" opens its URL
        // with ACTION_VIEW, "Offlive" opens Trending_videos for its id, and "soon" starts nothing.
        database("{\"Live\":[{\"title\":\"L\",\"status\":\"LIVE\",\"video\":\"liveVideoId\"},"
                + "{\"title\":\"W\",\"status\":\"web\",\"video\":\"https://example.com/match\"},"
                + "{\"title\":\"O\",\"status\":\"Offlive\",\"video\":\"offVideoId1\"},"
                + "{\"title\":\"S\",\"status\":\"soon\",\"video\":\"soonVideoId\"}]}");
        video_live activity = Robolectric.setupActivity(video_live.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview1);
        ShadowActivity shadow = shadowOf(activity);

        tap(grid, 0);
        Intent player = shadow.getNextStartedActivity();
        assertEquals(PlayingTrendingVideos.class.getName(), player.getComponent().getClassName());
        assertEquals("liveVideoId", player.getStringExtra("Source"));

        tap(grid, 1);
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/match", browser.getDataString());

        tap(grid, 2);
        Intent related = shadow.getNextStartedActivity();
        assertEquals(Trending_videos.class.getName(), related.getComponent().getClassName());
        assertEquals("offVideoId1", related.getStringExtra("Source"));

        tap(grid, 3);
        // Each earlier intent was already taken from the queue, so a null here proves the "soon"
        // tap started nothing.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void goPlayStoreOpensTheDetailsPageInANewTask() {
        video_live activity = Robolectric.setupActivity(video_live.class);
        // Called directly with a package name; the result must be an ACTION_VIEW of the web
        // details page with FLAG_ACTIVITY_NEW_TASK set.
        activity.GoPlayStore("com.example.app");

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void noAdFillsTheBannerAndBackClosesWithoutAnAd() {
        video_live activity = Robolectric.setupActivity(video_live.class);
        shadowOf(Looper.getMainLooper()).idle();
        // No ad is loaded in this test, and the banner layout is expected to stay GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_layout).getVisibility());

        // Back must finish the screen with no other activity started in between.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void upArrowsLeadToTheParentScreens() throws Exception {
        video_live activity = Robolectric.setupActivity(video_live.class);
        // The home item must be handled and return true. The parent intents come from the declared
        // parents: MainActivity for video_live, and video_live for Trending_videos.
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        assertEquals(MainActivity.class.getName(),
                activity.getSupportParentActivityIntent().getComponent().getClassName());
        assertEquals(video_live.class.getName(),
                NavUtils.getParentActivityName(activity, new ComponentName(activity, Trending_videos.class)));
    }
}

package com.live.fifa.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveTest extends WithDatabase {

    @Test
    public void showsTheLiveNodeInATwoColumnGrid() throws Exception {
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
    public void upArrowsLeadToTheParentScreens() throws Exception {
        video_live activity = Robolectric.setupActivity(video_live.class);
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        assertEquals(MainActivity.class.getName(),
                activity.getSupportParentActivityIntent().getComponent().getClassName());
        assertEquals(video_live.class.getName(),
                NavUtils.getParentActivityName(activity, new ComponentName(activity, Trending_videos.class)));
    }
}

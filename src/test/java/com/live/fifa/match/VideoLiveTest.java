package com.live.fifa.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Points the database stand-in at a file holding json. */
    void database(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database", file.getPath());
    }

    @After
    public void noDatabase() {
        System.clearProperty("firebase.database");
    }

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
}

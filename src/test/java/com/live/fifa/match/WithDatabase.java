package com.live.fifa.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Points the database stand-in at a file that a test writes. */
public abstract class WithDatabase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    void database(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database", file.getPath());
    }

    /** Writes json over the current database file, as an edit of the data. */
    void change(String json) throws Exception {
        Files.write(Paths.get(System.getProperty("firebase.database")), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Waits up to five seconds for the change to reach adapter. */
    static void awaitCount(RecyclerView.Adapter<?> adapter, int count) throws Exception {
        for (int i = 0; i < 100 && adapter.getItemCount() != count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, adapter.getItemCount());
    }

    @After
    public void noDatabase() {
        System.clearProperty("firebase.database");
    }
}

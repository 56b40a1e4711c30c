package com.live.fifa.match;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Points the database stand-in at a file that a test writes. */
public abstract class WithDatabase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    void database(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database", file.getPath());
    }

    @After
    public void noDatabase() {
        System.clearProperty("firebase.database");
    }
}

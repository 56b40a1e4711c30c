// Stand-in for Firebase's DatabaseReference: a path into the JSON file of FirebaseDatabase.
// A listener gets the node's snapshot once, on the main thread; keepSynced changes nothing.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path.isEmpty() ? name : path + "/" + name);
    }

    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Runnable delivery;
        try {
            final DataSnapshot snapshot = new DataSnapshot(read());
            delivery = new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(snapshot);
                }
            };
        } catch (Exception e) {
            final DatabaseError error = new DatabaseError(e.toString());
            delivery = new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(error);
                }
            };
        }
        new Handler(Looper.getMainLooper()).post(delivery);
        return listener;
    }

    private Object read() throws Exception {
        String file = System.getProperty("firebase.database");
        if (file == null) return null;
        Object node = new JSONTokener(new String(Files.readAllBytes(new File(file).toPath()),
                StandardCharsets.UTF_8)).nextValue();
        for (String name : path.split("/")) {
            if (!name.isEmpty()) node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
        }
        return node;
    }
}

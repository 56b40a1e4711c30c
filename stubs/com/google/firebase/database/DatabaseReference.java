// Stand-in for Firebase's DatabaseReference: a path into the JSON file of FirebaseDatabase.
// A listener gets the node's snapshot on the main thread when it is added, and again each time
// the file changes, until it is removed; keepSynced changes nothing.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DatabaseReference {
    private static final Map<ValueEventListener, DatabaseReference> attached =
            new LinkedHashMap<ValueEventListener, DatabaseReference>();
    private static final Set<String> watched = new HashSet<String>();
    private final String file;
    private final String path;

    DatabaseReference(String file, String path) {
        this.file = file;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(file, path.isEmpty() ? name : path + "/" + name);
    }

    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        synchronized (attached) {
            // Keyed by listener alone: adding a listener to a second reference detaches it from
            // the first, unlike Firebase.
            attached.put(listener, this);
        }
        deliver(listener);
        if (file != null) watch(file);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (attached) {
            // Removes the listener from whichever reference holds it; Firebase removes it from
            // this reference only.
            attached.remove(listener);
        }
    }

    private void deliver(final ValueEventListener listener) {
        Runnable delivery;
        try {
            final DataSnapshot snapshot = new DataSnapshot(read());
            delivery = new Runnable() {
                @Override
                public void run() {
                    if (isAttached(listener)) listener.onDataChange(snapshot);
                }
            };
        } catch (Exception e) {
            // A missing or malformed file ends in onCancelled, yet the listener stays attached and
            // a later change can bring onDataChange, unlike Firebase.
            final DatabaseError error = new DatabaseError(e.toString());
            delivery = new Runnable() {
                @Override
                public void run() {
                    if (isAttached(listener)) listener.onCancelled(error);
                }
            };
        }
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    private boolean isAttached(ValueEventListener listener) {
        synchronized (attached) {
            return attached.get(listener) == this;
        }
    }

    private Object read() throws Exception {
        if (file == null) return null;
        Object node = new JSONTokener(new String(Files.readAllBytes(new File(file).toPath()),
                StandardCharsets.UTF_8)).nextValue();
        for (String name : path.split("/")) {
            if (!name.isEmpty()) node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
        }
        return node;
    }

    /** Watches the file's folder on a daemon thread and delivers anew to its listeners on each change. */
    private static void watch(final String file) {
        synchronized (watched) {
            if (!watched.add(file)) return;
        }
        final Path path = new File(file).getAbsoluteFile().toPath();
        final WatchService service;
        try {
            service = path.getFileSystem().newWatchService();
            path.getParent().register(service, StandardWatchEventKinds.ENTRY_MODIFY);
        } catch (Exception e) {
            return; // The folder can't be watched: the listeners get no changes.
        }
        Thread watcher = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WatchKey key;
                    do {
                        key = service.take();
                        for (WatchEvent<?> event : key.pollEvents()) {
                            // Every modify event redelivers, even for unchanged JSON; Firebase
                            // fires only when data changes.
                            if (path.getFileName().equals(event.context())) changed(file);
                        }
                    } while (key.reset());
                } catch (InterruptedException e) {
                    // Stopped: no more changes come.
                }
            }
        });
        watcher.setDaemon(true);
        watcher.start();
    }

    private static void changed(String file) {
        Map<ValueEventListener, DatabaseReference> listeners;
        synchronized (attached) {
            listeners = new LinkedHashMap<ValueEventListener, DatabaseReference>(attached);
        }
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : listeners.entrySet()) {
            if (file.equals(entry.getValue().file)) entry.getValue().deliver(entry.getKey());
        }
    }
}

/*
 * Stand-in for Firebase Realtime Database, which can't be had here (no registry serves it). One
 * tree of values in memory for the whole process, with value listeners; nothing is persisted and
 * there are no rules, auth, queries or key checks. Listeners are called synchronously, in the
 * thread that adds them or writes: the app does both on its main thread.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The one database of the process. A node is a Map from child name to node; a leaf is the value
 * stored there. A node with no children does not exist.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Listening> listenings = new ArrayList<>();

    private static class Listening {
        final List<String> path;
        final ValueEventListener listener;

        Listening(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    public static FirebaseDatabase getInstance() {
        // Returns the single in-memory instance with no setup; Firebase's getInstance throws
        // unless a default FirebaseApp has been initialized.
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, new ArrayList<String>()).child(path);
    }

    /** A copy of the value at path, or null where nothing is stored. */
    synchronized Object valueAt(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    /** Adds a listener and gives it the current value at path. */
    void listen(List<String> path, ValueEventListener listener) {
        synchronized (this) {
            listenings.add(new Listening(path, listener));
        }
        listener.onDataChange(new DataSnapshot(new DatabaseReference(this, path), valueAt(path)));
    }

    /** Removes the listener added at path. */
    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        for (int i = 0; i < listenings.size(); i++) {
            if (listenings.get(i).path.equals(path) && listenings.get(i).listener == listener) {
                listenings.remove(i);
                return;
            }
        }
    }

    /**
     * Stores value at path (null deletes it), then calls every listener at, above or below path
     * whose value has changed and that is still attached when its turn comes.
     */
    void write(List<String> path, Object value) {
        List<Listening> affected = new ArrayList<>();
        List<Object> before = new ArrayList<>();
        synchronized (this) {
            for (Listening listening : listenings) {
                if (isPrefix(listening.path, path) || isPrefix(path, listening.path)) {
                    affected.add(listening);
                    before.add(valueAt(listening.path));
                }
            }
            // Any object is stored as given; Firebase accepts only strings, numbers, booleans,
            // maps, lists and bean-style objects, and converts them on write.
            store(root, path, 0, copy(value));
        }
        for (int i = 0; i < affected.size(); i++) {
            Listening listening = affected.get(i);
            Object now = valueAt(listening.path);
            boolean attached;
            synchronized (this) {
                attached = listenings.contains(listening);
            }
            if (attached && !Objects.equals(before.get(i), now)) {
                listening.listener.onDataChange(
                        new DataSnapshot(new DatabaseReference(this, listening.path), now));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void store(Map<String, Object> node, List<String> path, int depth, Object value) {
        String key = path.get(depth);
        if (depth == path.size() - 1) {
            if (value == null) {
                node.remove(key);
            } else {
                node.put(key, value);
            }
            return;
        }
        Object child = node.get(key);
        if (!(child instanceof Map)) {
            if (value == null) {
                return;
            }
            child = new LinkedHashMap<String, Object>();
            node.put(key, child);
        }
        store((Map<String, Object>) child, path, depth + 1, value);
        if (((Map<String, Object>) child).isEmpty()) {
            node.remove(key);
        }
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && prefix.equals(path.subList(0, prefix.size()));
    }

    /** Maps are copied, with their null and empty children left out; other values are kept. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(entry.getValue());
            if (child != null) {
                copy.put(String.valueOf(entry.getKey()), child);
            }
        }
        return copy.isEmpty() ? null : copy;
    }
}

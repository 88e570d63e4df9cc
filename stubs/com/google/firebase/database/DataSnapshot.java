/*
 * Stand-in for Firebase Realtime Database, which can't be had here: the value at a path of the
 * in-memory tree when a listener was called.
 */
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    /** The reference this snapshot was read at. */
    public DatabaseReference getRef() {
        return ref;
    }

    /** True only where something is stored. */
    public boolean exists() {
        return value != null;
    }

    /** The snapshot of a child; it does not exist where the child holds nothing. */
    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(ref.child(path), node);
    }

    /** The stored object (a Map for a node with children), or null where nothing is stored. */
    public Object getValue() {
        // A value comes back as it was stored, so a written String or Integer is returned
        // unchanged; Firebase returns whole numbers as Long.
        return FirebaseDatabase.copy(value);
    }
}

/*
 * Stand-in for Firebase Realtime Database, which can't be had here: a path in the in-memory tree
 * of FirebaseDatabase.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The reference below this one; a path with '/' goes down one node for each part. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /**
     * The listener gets the current value now and again after every write that changes it; it
     * stays attached until removeEventListener.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Calls the listener at once, inside this call; Firebase delivers the first value later,
        // on the main thread.
        database.listen(path, listener);
        return listener;
    }

    /** Detaches a listener added here; it gets no further calls. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    /** Stores value here; null deletes what is stored here. */
    public void setValue(Object value) {
        database.write(path, value);
    }
}

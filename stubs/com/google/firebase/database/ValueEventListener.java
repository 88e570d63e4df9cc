/*
 * Stand-in for Firebase Realtime Database, which can't be had here: what a value listener is
 * called with.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}

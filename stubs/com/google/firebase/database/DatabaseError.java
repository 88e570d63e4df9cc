/*
 * Stand-in for Firebase Realtime Database, which can't be had here: the type of a failed read.
 * The in-memory tree has no rules and no network, so no read fails and none is made.
 */
package com.google.firebase.database;

/**
 * Empty here, unlike Firebase, whose DatabaseError carries a code and a message.
 */
public class DatabaseError {
}

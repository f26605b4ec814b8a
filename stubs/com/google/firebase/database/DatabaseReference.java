/*
 * Stand-in for a Firebase Realtime Database reference (see FirebaseDatabase): a path in the
 * in-memory tree.
 */
package com.google.firebase.database;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public void setValue(Object value) {
        database.write(path, value);
    }

    // What the server holds at this path: lets a test read what the app wrote.
    public Object getValue() {
        return database.read(path);
    }
}

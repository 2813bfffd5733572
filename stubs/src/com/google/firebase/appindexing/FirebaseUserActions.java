// Stand-in for com.google.firebase.appindexing.FirebaseUserActions (Firebase App Indexing, which
// needs a Google project's configuration and servers). With no index to report to, starting and
// ending an action has no effect.
package com.google.firebase.appindexing;

public class FirebaseUserActions {

    private static final FirebaseUserActions instance = new FirebaseUserActions();

    public static FirebaseUserActions getInstance() {
        return instance;
    }

    public void start(Action action) {
    }

    public void end(Action action) {
    }
}

// Stand-in for com.google.firebase.appindexing.Action (Firebase App Indexing, which needs a Google
// project's configuration and servers): a named view of a web address.
package com.google.firebase.appindexing;

public class Action {

    private final String name;
    private final String url;

    public Action(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}

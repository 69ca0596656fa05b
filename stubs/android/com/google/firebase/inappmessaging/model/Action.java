/*
 * Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging), which no registry
 * here serves, with only the members the app calls.
 */
package com.google.firebase.inappmessaging.model;

/** A tappable part of an in-app message and the link it opens. */
public class Action {
    private final String actionUrl;

    public Action(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}

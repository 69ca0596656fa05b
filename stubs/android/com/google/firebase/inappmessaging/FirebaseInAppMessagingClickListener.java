/*
 * Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging), which no registry
 * here serves, with only the members the app calls.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

/** Told when the user taps an action of an in-app message. */
public interface FirebaseInAppMessagingClickListener {
    void messageClicked(InAppMessage inAppMessage, Action action);
}

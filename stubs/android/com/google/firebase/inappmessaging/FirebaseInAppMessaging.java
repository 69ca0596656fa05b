/*
 * Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging), which no registry
 * here serves and whose campaign service cannot be reached, with only the members the app calls.
 */
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows in-app messages from campaigns and tells click listeners when one is tapped. No campaign
 * service is reachable here, so no message arrives.
 */
public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging instance = new FirebaseInAppMessaging();

    private final List<FirebaseInAppMessagingClickListener> clickListeners = new ArrayList<>();
    private boolean messagesSuppressed;

    private FirebaseInAppMessaging() {
    }

    public static FirebaseInAppMessaging getInstance() {
        return instance;
    }

    /** Keeps a listener to tell when a shown message is tapped. */
    public void addClickListener(FirebaseInAppMessagingClickListener listener) {
        // Listeners are kept but never called here, since no message is ever shown; Firebase calls
        // them when an action of a shown message is tapped.
        clickListeners.add(listener);
    }

    /** Records whether messages are held back (e.g. while the user pays). */
    public void setMessagesSuppressed(boolean suppressed) {
        messagesSuppressed = suppressed;
    }
}

/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which no registry here
 * serves and whose push service cannot be reached, with only the members the app calls.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/** The app's link to the push service, which is not available here. */
public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private boolean autoInitEnabled;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** The registration token: a task that fails, since no push service can be reached. */
    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    /** Records whether the app may register with the push service by itself. */
    public void setAutoInitEnabled(boolean enable) {
        // Only this field holds the setting, unlike Firebase, which saves it across launches and
        // starts getting a token once it is enabled.
        autoInitEnabled = enable;
    }
}

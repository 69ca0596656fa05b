/*
 * Bridges Firebase In-App Messaging taps to the app's EventBus: each click that carries a link
 * posts a JumpEvent, which MainActivity handles.
 */
package listener;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

import org.greenrobot.eventbus.EventBus;

import event.JumpEvent;

/**
 * Hands the link of a tapped in-app message to MainActivity as a JumpEvent, which opens what
 * the link routes to.
 */
public class InAppClickListener implements FirebaseInAppMessagingClickListener {

    public InAppClickListener(Context context) {
    }

    @Override
    public void messageClicked(InAppMessage inAppMessage, Action action) {
        String url = action.getActionUrl();
        // TextUtils.isEmpty covers both null and empty, so a tap on an action with no URL posts
        // nothing.
        if (!TextUtils.isEmpty(url)) {
            EventBus.getDefault().post(new JumpEvent(true, url));
        }
    }
}

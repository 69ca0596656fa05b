/*
 * Pairs an updated flag with the profile object. Both are fixed at construction, and the profile
 * is stored as given, not copied.
 */
package app.event;

import com.norvotia.mmm.entity.UserBean;

/**
 * The user's profile changed (name, e-mail, avatar); user is the changed profile.
 */
public class UserUpdateEvent {
    private final boolean updated;
    private final UserBean.DataBean user;

    public UserUpdateEvent(boolean updated, UserBean.DataBean user) {
        this.updated = updated;
        this.user = user;
    }

    public boolean isUpdated() {
        return updated;
    }

    public UserBean.DataBean getUser() {
        return user;
    }
}

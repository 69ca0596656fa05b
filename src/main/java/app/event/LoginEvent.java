/*
 * Holds one flag, fixed at construction and read through isLoggedIn by receivers.
 */
package app.event;

/**
 * Posted after a login; loggedIn tells whether the user is now logged in.
 */
public class LoginEvent {
    private final boolean loggedIn;

    public LoginEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}

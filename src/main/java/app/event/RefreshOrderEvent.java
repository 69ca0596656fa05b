/*
 * Holds one flag, fixed at construction and read through isRefresh.
 */
package app.event;

/**
 * Posted when the payment flow ends, with refresh set.
 */
public class RefreshOrderEvent {
    private final boolean refresh;

    public RefreshOrderEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}

/*
 * Holds one flag, set at construction and read back through isRefresh.
 */
package app.event;

/**
 * Orders changed (placed, paid, cancelled, received): the order lists reload when refresh is set.
 */
public class RefreshEvent {
    private final boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}

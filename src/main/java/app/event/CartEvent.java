/*
 * Holds one immutable flag; receivers reload only when isRefresh returns true.
 */
package app.event;

/**
 * The cart changed (goods added, or ordered from the cart): the cart tab reloads when refresh is
 * set.
 */
public class CartEvent {
    private final boolean refresh;

    public CartEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}

/*
 * Carries a wishlist change; refresh is fixed at construction, position and collected are set only
 * by the three-argument constructor, and only refresh has a getter.
 */
package com.norvotia.mmm.entity;

/** EventBus event: the wishlist changed; it may name the list position and the new collected state. */
public class CollectEvent {
    private final boolean refresh;
    private int position;
    private boolean collected;

    public CollectEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public CollectEvent(boolean refresh, int position, boolean collected) {
        this.refresh = refresh;
        this.position = position;
        this.collected = collected;
    }

    public boolean isRefresh() { return refresh; }
}

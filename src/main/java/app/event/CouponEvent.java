/*
 * Both values are fixed at construction; tabIndex matters only when isSwitchTab returns true.
 */
package app.event;

/**
 * Asks MainActivity to show one of its tabs (0 home, 1 categories, 3 cart) when switchTab is set.
 */
public class CouponEvent {
    private final boolean switchTab;
    private final int tabIndex;

    public CouponEvent(boolean switchTab, int tabIndex) {
        this.switchTab = switchTab;
        this.tabIndex = tabIndex;
    }

    public boolean isSwitchTab() {
        return switchTab;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}

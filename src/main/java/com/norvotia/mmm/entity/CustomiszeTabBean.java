/*
 * All seven values are final and set once by the constructor, so changing a tab's look means
 * building a new bean.
 */
package com.norvotia.mmm.entity;

/** One tab of the main bottom bar: texts, badge, the two text colours and the two icon resources. */
public class CustomiszeTabBean {
    private final String title;
    private final String subtitle;
    private final String badge;
    private final int selectedTextColor;
    private final int normalTextColor;
    private final int normalIcon;
    private final int selectedIcon;

    /**
     * Argument order matters: the selected colour comes before the normal colour, but the normal
     * icon comes before the selected icon. A swapped call still compiles and shows the wrong
     * state.
     */
    public CustomiszeTabBean(String title, String subtitle, String badge, int selectedTextColor,
            int normalTextColor, int normalIcon, int selectedIcon) {
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
        this.selectedTextColor = selectedTextColor;
        this.normalTextColor = normalTextColor;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
    }

    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getBadge() { return badge; }
    public int getSelectedTextColor() { return selectedTextColor; }
    public int getNormalTextColor() { return normalTextColor; }
    public int getNormalIcon() { return normalIcon; }
    public int getSelectedIcon() { return selectedIcon; }
}

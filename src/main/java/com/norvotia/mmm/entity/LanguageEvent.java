/*
 * An immutable event: refresh is fixed at construction, and the one-argument constructor leaves
 * local null, so receivers must allow for a null language code.
 */
package com.norvotia.mmm.entity;

/** EventBus event: the language or currency changed; {@code local} is the new language code, if any. */
public class LanguageEvent {
    private final boolean refresh;
    private String local;

    public LanguageEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public LanguageEvent(boolean refresh, String local) {
        this.refresh = refresh;
        this.local = local;
    }

    public boolean isRefresh() { return refresh; }
    public String getLocal() { return local; }
}

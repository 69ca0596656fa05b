/*
 * Holds one on/off flag, false until setEnabled changes it.
 */
package config;

/**
 * Whether the app renders the HTML texts it receives (see app.common.HtmlContentParser).
 */
public class Settings {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

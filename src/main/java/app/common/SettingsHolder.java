/*
 * Holds one shared Settings instance, switched on when the class loads.
 */
package app.common;

import config.Settings;

public class SettingsHolder {

    public static Settings settings = new Settings();

    static {
        settings.setEnabled(true);
    }
}

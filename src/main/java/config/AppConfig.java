/*
 * Holds mutable static settings shared between the category and search screens. They start empty
 * or 0 and last only as long as the process.
 */
package config;

/**
 * App-wide switches of the older category and search screens.
 */
public final class AppConfig {
    /** Empty: the category screen opens on its brands tab; otherwise on collections. */
    public static String mode = "";
    /** The category the search screen is limited to; empty for all. */
    public static String categoryScope = "";
    /** The sound mode, which the search screen sets while it is open and restores after. */
    public static int soundMode = 0;

    private AppConfig() {
    }
}

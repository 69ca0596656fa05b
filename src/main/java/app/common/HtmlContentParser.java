/*
 * Converts server HTML only while the setting is on, and callers always get a non-null
 * CharSequence.
 */
package app.common;

import androidx.core.text.HtmlCompat;

/**
 * Turns the HTML texts the server sends (logistics, service, about, FAQ and news bodies) into
 * styled text for a TextView. While SettingsHolder.settings is disabled the text is shown as it
 * is.
 */
public class HtmlContentParser {
    public static final HtmlContentParser INSTANCE = new HtmlContentParser();

    private HtmlContentParser() {
    }

    /** Styled text for html; "" for null. */
    public CharSequence parse(String html) {
        if (html == null) {
            return "";
        }
        if (!SettingsHolder.settings.isEnabled()) {
            return html;
        }
        // Legacy mode separates block elements such as paragraphs with blank lines.
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}

/*
 * Robolectric tests for the My tab's content screens: each test opens a screen through
 * openFromMyTab and asserts on the text it shows, which comes from the test server. Pages rendered
 * in a WebView are checked through the shadow's record of the last loadDataWithBaseURL call, since
 * Robolectric renders no HTML.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;

import app.ShopTestCase;

/** Jobs 62, 63 and 64: about us, policies and terms, privacy and contact us, from the My tab. */
public class ContentPagesTest extends ShopTestCase {

    /** About us: the shop's page, its address, hours and WhatsApp, and its place on a map. */
    @Test
    public void aboutUs() {
        AboutUsActivity about = openFromMyTab(R.id.tv_about);
        View root = about.findViewById(android.R.id.content);
        // Waits until both the page text and the address have rendered, so the checks below can
        // run synchronously.
        idleUntil(() -> shows(root, "We are a small shop for shoes from four makers.") && shows(root, "12 Harbour Lane"));
        assertTrue(shows(about.findViewById(R.id.tv_title), "About us"));
        assertTrue(shows(root, "Mon-Fri 9:00-18:00"));
        assertTrue(shows(root, "+1 555 0100"));
        assertTrue(shows(root, "Worldwide Shipping"));
        // The map is loaded as HTML data, not as a URL, so its coordinates are checked in that
        // data.
        String map = shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(map, map.contains("40.7128,-74.0060"));
    }

    /** Policies and terms: the seven pages' titles; one opens its text as a web page. */
    @Test
    public void policiesAndTerms() {
        PolicyTermsActivity policies = openFromMyTab(R.id.tv_policy);
        View list = policies.findViewById(R.id.list_view);
        idleUntil(() -> shows(list, "Privacy policy"));
        // With "Privacy policy" already awaited, these make the seven titles.
        for (String title : new String[]{"Why us", "Payment methods", "Shipping", "Returns", "Guarantee", "Terms of use"}) {
            assertTrue(title, shows(list, title));
        }

        tap(list, "Returns");
        // Tapping a title starts WebviewUrlActivity, which is then built from that intent.
        WebviewUrlActivity page = launch(nextStarted(policies));
        assertTrue(shows(page.findViewById(R.id.title_bar), "Returns"));
        String html = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("30-day returns on unworn pairs."));
        // the larger type goes into the paragraph's style alone; the link stays as it was
        assertTrue(html, html.contains("<p style=\"font-size:14px;font-size:26px\">") && html.contains("<a href=\"https://shop.example/returns\">"));
    }

    /** The privacy and contact-us rows open their screens, each with its title and text. */
    @Test
    public void privacyAndContactUs() {
        // No wait is used here: the titles and text are checked right after each screen opens.
        View privacy = openFromMyTab(R.id.tv_privacy).findViewById(android.R.id.content);
        assertTrue(shows(privacy, "Privacy Policy") && shows(privacy, "We keep your name, e-mail, addresses and orders only"));
        View contact = openFromMyTab(R.id.tv_contact).findViewById(android.R.id.content);
        assertTrue(shows(contact, "Contact Us") && shows(contact, "Write to us from the Suggestion form"));
    }
}

/*
 * Walks the help pages (FAQ, its search, Q&A, the suggestion form and the customer-service web
 * page), opening each as a user does and checking its text and what it sends. The FAQ tests follow
 * a chain of screens, each launched from the intent that the screen before it started. Answers in
 * lists stay folded until their question is tapped. The suggestion tests read the server's
 * suggestions table to see what the form sent.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.ShopTestCase;

/** Jobs 57, 58, 60 and 61: FAQ, Q&A and the suggestion form, from the My tab, and the customer-service page. */
public class HelpPagesTest extends ShopTestCase {

    /** The FAQ: categories with their questions, a question's answer, and a category's full list. */
    @Test
    public void faqByCategory() {
        // openFromMyTab takes the id of the My tab entry and returns the screen it opens.
        FAQActivity faq = openFromMyTab(R.id.tv_faq);
        View categories = faq.findViewById(R.id.recycler_view);
        idleUntil(() -> shows(categories, "Shipping and returns"));
        // Categories show their questions, so a question of another category appears in the same
        // list.
        assertTrue(shows(categories, "How do I pay?"));

        // A question tap opens its own detail screen, whose content fills in after loading.
        tap(categories, "How long does shipping take?");
        FAQDetailActivity detail = launch(nextStarted(faq));
        idleUntil(() -> shows(detail.findViewById(R.id.content_text), "Standard shipping takes 5 to 8 days"));

        ((View) textView(categories, "Shipping and returns").getParent()).findViewById(R.id.more_button).performClick();
        // The category's more button, found through the parent row of its title, opened this list,
        // which holds only that category's questions with answers folded.
        FAQListActivity list = launch(nextStarted(faq));
        View rows = list.findViewById(R.id.recycler_view);
        idleUntil(() -> shows(rows, "Do you ship abroad?"));
        assertTrue(shows(rows, "How do I return a pair?"));
        assertFalse(shows(rows, "How do I pay?"));
        assertFalse(shows(rows, "We ship to the United States"));

        // Tapping a row unfolds its answer in the same list.
        tap(rows, "Do you ship abroad?");
        idleUntil(() -> shows(rows, "We ship to the United States"));
        tap(rows, "Details");
        Intent open = nextStarted(list);
        // Details passes the question's id and title as extras, here id 5.
        assertEquals(5, open.getIntExtra("id", 0));
        assertEquals("Do you ship abroad?", open.getStringExtra("title"));
    }

    /** The FAQ search box opens the questions that hold the typed words. */
    @Test
    public void faqSearch() {
        FAQActivity faq = openFromMyTab(R.id.tv_faq);
        idleUntil(() -> shows(faq.findViewById(R.id.recycler_view), "Orders and payment"));
        EditText search = faq.findViewById(R.id.search_input);
        // The words are padded with spaces and sent by the keyboard's search action, not a button.
        search.setText("  cancel ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        FAQListActivity list = launch(nextStarted(faq));
        View rows = list.findViewById(R.id.recycler_view);
        idleUntil(() -> shows(rows, "Can I cancel an order?"));
        assertFalse(shows(rows, "How do I pay?"));
        // The list's title bar carries the searched words.
        assertTrue(shows(list.findViewById(R.id.title_bar), "cancel"));
    }

    /** The Q&A: every question, each opening its answer in place. */
    @Test
    public void qaList() {
        QAActivity qa = openFromMyTab(R.id.tv_qa);
        View rows = qa.findViewById(R.id.recycler_view);
        idleUntil(() -> shows(rows, "Do you ship abroad?"));
        assertTrue(shows(rows, "How do I pay?"));
        // Answers start folded.
        assertFalse(shows(rows, "Pay by card or bank transfer"));

        tap(rows, "How do I pay?");
        idleUntil(() -> shows(rows, "Pay by card or bank transfer"));
        // Opening one answer leaves the others folded.
        assertFalse(shows(rows, "We ship to the United States"));
    }

    /** The customer-service web page from Home's message icon, whose mail links go to other apps. */
    @Test
    public void customerService() throws Exception {
        click(launchHome().findViewById(R.id.img_message));
        // launchHome sets main, from which the message icon starts the web page screen.
        WebviewUrlActivity page = launch(nextStarted(main));
        assertTrue(shows(page.findViewById(R.id.title_bar), "Contact Us"));
        WebView web = page.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page comes from the test server with p=android as its only parameter.
        assertEquals(server.baseUrl() + "/Customer?p=android", url);
        // The page is fetched directly to check that it carries the mail address.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("help@shop.example"));
        }

        allowNextClick();
        // The client is asked about a mailto link as the WebView would ask; it hands the link to
        // another app with ACTION_VIEW.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:help@shop.example");
        Intent mail = nextStarted(page);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:help@shop.example", mail.getDataString());
        // false tells the WebView to load the link itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/Customer?p=faq"));
        assertNull(nextStarted(page)); // a web link opens in the page itself
    }

    /** The suggestion form sends each field under its own name, toasts the reply and closes. */
    @Test
    public void sendSuggestion() {
        SuggestionActivity form = openFromMyTab(R.id.tv_suggestion);
        ((EditText) form.findViewById(R.id.name_edit)).setText("Ann Lee");
        ((EditText) form.findViewById(R.id.email_edit)).setText("ann@example.com");
        ((EditText) form.findViewById(R.id.phone_edit)).setText("5550101");
        ((EditText) form.findViewById(R.id.subject_edit)).setText("Sizes");
        ((EditText) form.findViewById(R.id.content_edit)).setText("Please stock size 47.");
        form.findViewById(R.id.submit_button).performClick();
        // The form closes once the reply comes.
        idleUntil(form::isFinishing);

        assertEquals("Thank you for your message", latestToast());
        JsonObject sent = server.table("suggestions").get(0).getAsJsonObject();
        assertEquals("Ann Lee", sent.get("name").getAsString());
        // The subject field is sent under title.
        assertEquals("Sizes", sent.get("title").getAsString());
        assertEquals("ann@example.com", sent.get("email").getAsString());
        assertEquals("5550101", sent.get("phone").getAsString());
        assertEquals("Please stock size 47.", sent.get("content").getAsString());
        // country_id is sent as 7 though none of the typed fields sets it.
        assertEquals("7", sent.get("country_id").getAsString());
    }

    /** A form without a message is refused with the server's reason. */
    @Test
    public void suggestionWithoutMessage() {
        SuggestionActivity form = openFromMyTab(R.id.tv_suggestion);
        ((EditText) form.findViewById(R.id.name_edit)).setText("Ann Lee");
        form.findViewById(R.id.submit_button).performClick();
        // The form closes even when refused; the toast carries the server's reason.
        idleUntil(form::isFinishing);
        assertEquals("Please write your message", latestToast());
        assertEquals(0, server.table("suggestions").size());
    }
}

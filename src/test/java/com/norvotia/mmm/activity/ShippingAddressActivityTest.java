/*
 * Drives the shipping-address screens end to end against the test server: the address list, the
 * add-or-edit form and deleting. Every test logs in first. Small helpers fill text fields, pick
 * the next option in a wheel picker, open the list and read the server's addresses table by
 * insertion order. Each test acts through the views and then checks both what the screen shows and
 * what the server stored. It waits with idleUntil wherever the app answers asynchronously.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ShopTestCase;

/**
 * Job 41: the address list, the address form (pickers, required fields, default) and deleting
 * (choosing an address at checkout is ConfirmOrderActivityTest's). The seeded shopper has one
 * address, the default.
 */
public class ShippingAddressActivityTest extends ShopTestCase {
    /**
     * Form-encoded body for the add endpoint, posted straight to the server in deleteAnAddress so
     * a second address exists without using the form; is_default=0 leaves the seeded address as
     * the default.
     */
    private static final String BERLIN = "id=&first_name=Ann&last_name=Lee&country_id=2&state_id=4&city=Berlin"
            + "&address=Unter+den+Linden+1&post=10117&phone=301234&is_default=0";

    /**
     * Casts to TextView so it serves the form's EditText fields, which extend it; the text is set
     * directly rather than typed key by key.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the field, waits for a picker other than the one before, taps the wheel's next option and confirms. */
    private static void pickNextOption(View field) {
        // Remembered so the wait below ends only on a newly shown picker; an earlier picker that
        // is still the latest dialog would otherwise satisfy it at once.
        Dialog before = ShadowDialog.getLatestDialog();
        field.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        WheelView wheel = find(dialogView(), WheelView.class);
        // Presses and releases at one point 70% of the way down the wheel, which the wheel takes
        // as a tap below its centre line; the assertions after each pick expect the option after
        // the current one, e.g. Germany as the country.
        drag(wheel, 50, wheel.getHeight() * 0.7f, wheel.getHeight() * 0.7f); // a tap below the middle
        tap(dialogView(), "Confirm");
    }

    /**
     * Launches the list directly with the extra from=manage; tests reopen it this way after saving
     * to get rows fetched afresh.
     */
    private static ShippingAddressActivity openList() {
        return launch(ShippingAddressActivity.class, new Intent().putExtra("from", "manage"));
    }

    /**
     * The index follows the table's order, so 0 is the seeded address and 1 the next one added.
     */
    private static JsonObject address(int index) {
        return server.table("addresses").get(index).getAsJsonObject();
    }

    @Test
    public void addAnAddressWithThePickersAsTheNewDefault() {
        logIn();
        ShippingAddressActivity list = openFromMyTab(R.id.tv_address);
        // The add button is itself a row of the recycler, so the list must have loaded before it
        // can be tapped.
        idleUntil(() -> shows(list.findViewById(R.id.special_recycler), "100 Main Street"));
        tap(list.findViewById(R.id.special_recycler), "+ Add address");
        AddingShippingAdressActivity form = launch(nextStarted(list));

        // An empty form reports the country first, so the country check runs before the name
        // checks.
        assertClickToasts(form.findViewById(R.id.tv_save), "Please choose the country");
        // Choosing a country also fills the area code, and the state wheel then offers that
        // country's states.
        pickNextOption(form.findViewById(R.id.tv_country));
        assertEquals("Germany", text(form, R.id.tv_country));
        assertEquals("+49", text(form, R.id.tv_area_code));
        pickNextOption(form.findViewById(R.id.tv_state));
        assertEquals("Bavaria", text(form, R.id.tv_state));

        // With country and state set, the first missing field reported is the first name.
        assertClickToasts(form.findViewById(R.id.tv_save), "Please enter the first name");
        type(form, R.id.et_first_name, "Ann");
        type(form, R.id.et_last_name, "Lee");
        type(form, R.id.et_phone, "891234");
        type(form, R.id.et_city, "Munich");
        type(form, R.id.et_street, "Marienplatz 1");
        type(form, R.id.et_zip, "80331");
        // Checking the box makes this address the default, which the server must then clear from
        // the seeded address, as the assertions below check.
        form.findViewById(R.id.cb_default).performClick();
        form.findViewById(R.id.tv_save).performClick();
        // Saving is asynchronous and the form finishes only after the server answers, so the toast
        // and the table are read after that.
        idleUntil(form::isFinishing);
        assertEquals("Your address has been saved", latestToast());

        JsonObject added = address(1);
        assertEquals("Marienplatz 1", added.get("street_address").getAsString());
        // Germany and Bavaria, as picked above, are stored as country_id 2 and state_id 5;
        // is_default is stored as a string, so it is compared as "1" and "0".
        assertEquals(2, added.get("country_id").getAsInt());
        assertEquals(5, added.get("state_id").getAsInt());
        assertEquals("1", added.get("is_default").getAsString());
        assertEquals("0", address(0).get("is_default").getAsString());

        RecyclerView rows = openList().findViewById(R.id.special_recycler);
        idleUntil(() -> rows(rows) == 2);
        // The area code and phone are joined without a space: +49 and 891234 give +49891234.
        assertEquals("Ann Lee +49891234", ((TextView) row(rows, 2, R.id.tv_name)).getText().toString());
        // Only the new address shows the default tag; the seeded row lost it when this one became
        // the default.
        assertEquals(View.VISIBLE, row(rows, 2, R.id.tv_default).getVisibility());
        assertEquals(View.GONE, row(rows, 1, R.id.tv_default).getVisibility());
    }

    @Test
    public void editAnAddressInItsCountryAndState() {
        logIn();
        ShippingAddressActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.special_recycler);
        idleUntil(() -> rows(rows) == 1);
        row(rows, 1, R.id.img_edit).performClick();
        AddingShippingAdressActivity form = launch(nextStarted(list));
        // Waits on the state because the form fills it only after launch; the box is checked since
        // the seeded address is the default.
        idleUntil(() -> text(form, R.id.tv_state).equals("California"));
        assertEquals("United States", text(form, R.id.tv_country));
        assertEquals("Shopper", text(form, R.id.et_last_name));
        assertTrue(((CheckBox) form.findViewById(R.id.cb_default)).isChecked());

        type(form, R.id.et_city, "San Diego");
        form.findViewById(R.id.tv_save).performClick();
        idleUntil(form::isFinishing);
        // Still one row, so saving an existing address updates it in place; state_id 1 is
        // California as loaded, and the default flag survives the edit.
        assertEquals(1, server.table("addresses").size());
        assertEquals("San Diego", address(0).get("city").getAsString());
        assertEquals(1, address(0).get("state_id").getAsInt());
        assertEquals("1", address(0).get("is_default").getAsString());
    }

    @Test
    public void deleteAnAddress() {
        logIn();
        // Adds the Berlin address on the server, so the list opens with two rows and the new one
        // second.
        post("/api/address/add", BERLIN);
        RecyclerView rows = openList().findViewById(R.id.special_recycler);
        idleUntil(() -> rows(rows) == 2);

        // Row 2 is the Berlin address; nothing is tapped after delete, so the removal needs no
        // confirming step.
        row(rows, 2, R.id.img_delete).performClick();
        idleUntil(() -> "Your address has been removed".equals(latestToast()));
        // The toast alone does not show that the row has left the adapter, so the test waits for
        // that too, then checks that the server kept only the seeded address.
        idleUntil(() -> !shows(rows, "Ann Lee"));
        assertEquals(1, rows(rows));
        assertEquals(1, server.table("addresses").size());
        assertEquals("100 Main Street", address(0).get("street_address").getAsString());
    }
}

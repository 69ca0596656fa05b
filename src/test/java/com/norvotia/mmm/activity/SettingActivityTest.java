/*
 * Tests the My tab, the settings screen and the rename, e-mail, password, avatar, logout and
 * delete-account screens against the test server. openSettings logs in, keeps the token in a field
 * and launches settings with the server's user object as the "user" extra. openRow taps a row and
 * launches whatever that tap started, so each sub-screen receives the extras settings passed.
 * Results are checked three ways: the toasts shown, the server tables read with rowOf, and the
 * values kept by PrefStore. Avatar tests pass through a permission request, a chooser dialog, an
 * image pick and the UCrop screen, and a @Before step clears FileProvider's static root cache so
 * each test's own cache directory is used.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import app.ShopTestCase;
import app.common.PrefStore;
import app.event.LoginEvent;

/** Jobs 47-54: the My tab, the settings screen and the account screens it opens. */
public class SettingActivityTest extends ShopTestCase {
    /**
     * The token that openSettings got from logIn; logout and deletion tests check that the server
     * no longer knows it.
     */
    private String token;

    /**
     * Each test has its own cache directory, while FileProvider keeps the roots it first read in a
     * static cache: forget them.
     */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reads FileProvider's private static sCache field by reflection; get(null) works because
        // the field is static.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The settings screen of the logged-in seeded user, as the My tab opens it. */
    private SettingActivity openSettings() {
        token = logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        // The settings screen shows the user object the server returns for this token.
        intent.putExtra("user", serverUser(token));
        return launch(intent);
    }

    /** Taps a settings row and opens the screen it starts, with the extras it passes. */
    private static <T extends Activity> T openRow(SettingActivity settings, View row) {
        // Launching the started intent itself gives the sub-screen exactly the extras settings put
        // in.
        click(row);
        return launch(nextStarted(settings));
    }

    @Test
    public void myTabOpensSettingsWithTheUser() {
        logIn();
        launchMain();
        // openTab(4) opens the page that holds tv_settings and the user's name.
        View page = openTab(4);
        idleUntil(() -> shows(page, "Test Shopper"));
        assertTrue(shows(page, EMAIL));

        page.findViewById(R.id.tv_settings).performClick();
        SettingActivity settings = launch(nextStarted(main));
        assertTrue(shows(settings.binding.getRoot(), "Test Shopper"));
        // "ID: 1" matches the seeded row that rowOf("users", 1) reads elsewhere.
        assertTrue(shows(settings.binding.getRoot(), "ID: 1"));
    }

    @Test
    public void renameSavesNamePhoneAndGender() {
        SettingActivity settings = openSettings();
        RenameActivity rename = openRow(settings, settings.binding.rename);
        rename.binding.firstNameInput.setContent("Tess");
        rename.binding.lastNameInput.setContent("Walker");
        rename.binding.phoneInput.setContent("5550199");
        // With the box unchecked, the saved sex field is "2", as the row check below shows.
        rename.binding.checkBox.setChecked(false);
        rename.binding.saveButton.performClick();
        idleUntil(() -> toasts("Your profile has been saved") > 0);
        assertTrue(rename.isFinishing());
        JsonObject row = rowOf("users", 1);
        assertEquals("Tess", row.get("first_name").getAsString());
        assertEquals("Walker", row.get("last_name").getAsString());
        assertEquals("5550199", row.get("mobile").getAsString());
        assertEquals("2", row.get("sex").getAsString());
        // The name shown on settings changes once the rename screen has saved.
        assertTrue(shows(settings.binding.getRoot(), "Tess Walker"));
    }

    @Test
    public void changeEmailWithTheMailedCode() {
        SettingActivity settings = openSettings();
        ChangeMaileboxActivity change = openRow(settings, settings.binding.mailbox);
        change.binding.etOriginalMailbox.setContent(EMAIL);
        change.binding.etNewMailbox.setContent("tess@example.com");
        change.binding.btnSendCode.performClick();
        // Waits until the server holds a code for the new address and the button shows the "60 s"
        // countdown; the button stays disabled during the countdown.
        idleUntil(() -> server.emailCode("tess@example.com") != null && "60 s".equals(change.binding.btnSendCode.getText().toString()));
        assertFalse(change.binding.btnSendCode.isEnabled());

        // The code is read back from the test server, as it would arrive by mail.
        change.binding.etVerificationCode.setContent(server.emailCode("tess@example.com"));
        change.binding.btnSave.performClick();
        idleUntil(() -> toasts("Your e-mail address has been changed") > 0);
        assertTrue(change.isFinishing());
        assertEquals("tess@example.com", rowOf("users", 1).get("email").getAsString());
        // The value PrefStore keeps under getPhone becomes the new address as well.
        assertEquals("tess@example.com", PrefStore.getPhone(change));
    }

    @Test
    public void changePassword() {
        SettingActivity settings = openSettings();
        ResetPasswordActivity change = openRow(settings, settings.binding.resetPassword);
        change.binding.mieOldPassword.setContent(PASSWORD);
        change.binding.mieNewPassword.setContent("newpass77");
        change.binding.mieNewAgain.setContent("newpass77");
        change.binding.tvSubmit.performClick();
        idleUntil(() -> toasts("Your password has been changed") > 0);
        assertTrue(change.isFinishing());
        // The new password reaches the user's row on the server.
        assertEquals("newpass77", rowOf("users", 1).get("password").getAsString());
    }

    @Test
    public void changeAvatarFromTheAlbum() throws Exception {
        SettingActivity settings = openSettings();
        ShadowActivity shadow = shadowOf(settings);
        idleUntil(() -> settings.binding.avatar.getDrawable() != null);
        Drawable before = settings.binding.avatar.getDrawable();
        settings.binding.avatar.performClick();
        // Without the storage permission, the tap only requests it and shows no chooser dialog.
        assertTrue(shadow.getLastRequestedPermission().requestedPermissions.length > 0);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, the tap opens the chooser, and "Album" starts an
        // ACTION_PICK for a result.
        click(settings.binding.avatar);
        tap(dialogView(), "Album");
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The pick result carries the file URI of an 800 by 600 PNG written to the external cache.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(settings, 800, 600))));
        confirmCrop(shadow);

        idleUntil(() -> toasts("Your avatar has been changed") > 0);
        // The first upload row is in the "avatar" folder, and the user's avatar field takes the
        // uploaded file's name.
        JsonObject upload = server.table("uploads").get(0).getAsJsonObject();
        assertEquals("avatar", upload.get("folder").getAsString());
        assertEquals(upload.get("name").getAsString(), rowOf("users", 1).get("avatar").getAsString());
        // The cropped picture replaces the old avatar.
        idleUntil(() -> settings.binding.avatar.getDrawable() instanceof BitmapDrawable
                && settings.binding.avatar.getDrawable() != before);
    }

    @Test
    public void changeAvatarOnTheAvatarScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YourHeadActivity.class);
        intent.putExtra("user", serverUser(logIn()));
        YourHeadActivity head = launch(intent);
        ShadowActivity shadow = shadowOf(head);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        head.binding.changeAvatarButton.performClick();
        tap(dialogView(), "Album");
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(head, 600, 900))));
        confirmCrop(shadow);
        idleUntil(() -> toasts("Your avatar has been changed") > 0);
        Bitmap shown = ((BitmapDrawable) head.binding.avatarImage.getDrawable()).getBitmap();
        // A 600 by 900 photo ends up shown 400 pixels wide after the crop.
        assertEquals(400, shown.getWidth());
        // The first upload of the test gets this name, which the user's row now holds.
        assertEquals("upload-1-avatar.jpg", rowOf("users", 1).get("avatar").getAsString());
    }

    @Test
    public void logOutClearsTheTokenAndOpensLoginOverMain() {
        SettingActivity settings = openSettings();
        settings.binding.logout.performClick();
        tap(dialogView(), "Confirm");
        idleUntil(() -> toasts("Logged out") > 0);
        assertTrue(settings.isFinishing());
        // The token is emptied to "" rather than left in place.
        assertEquals("", PrefStore.getToken(settings));
        assertNull(serverUser(token));
        // The newest start comes first: Login, over Main.
        assertOpens(LoginActivity.class, nextStarted(settings));
        assertOpens(MainActivity.class, nextStarted(settings));
    }

    @Test
    public void deleteAccountNeedsTheBoxAndTheConfirmation() {
        SettingActivity settings = openSettings();
        // Sets a stored phone value so the test can see the deletion clear it.
        PrefStore.setPhone(settings, EMAIL);
        DeleteAccountActivity delete = openRow(settings, settings.binding.deleteAccount);
        // Without the agree box ticked, the tap opens no confirmation dialog.
        delete.binding.deleteButton.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        delete.binding.agreeCheckBox.setChecked(true);
        delete.binding.deleteButton.performClick();
        tap(dialogView(), "Confirm");
        idleUntil(() -> toasts("Your account has been deleted") > 0);
        assertTrue(delete.isFinishing());
        // The user's row is kept but flagged as disabled.
        assertTrue(rowOf("users", 1).get("disabled").getAsBoolean());
        assertNull(serverUser(token));
        assertEquals("", PrefStore.getToken(delete));
        assertEquals("", PrefStore.getPhone(delete));
        assertOpens(MainActivity.class, nextStarted(delete));
    }

    /** Rename, e-mail and password forms check their fields in order; nothing reaches the server until all pass. */
    @Test
    public void profileFormsCheckEachFieldInOrder() {
        SettingActivity settings = openSettings();
        // A snapshot of the row as text; the comparison at the end proves none of the failed forms
        // wrote to the server.
        String seeded = rowOf("users", 1).toString();
        RenameActivity rename = openRow(settings, settings.binding.rename);
        assertClickToasts(rename.binding.saveButton, "Please enter the first name");
        rename.binding.firstNameInput.setContent("Tess");
        assertClickToasts(rename.binding.saveButton, "Please enter the last name");
        rename.binding.lastNameInput.setContent("Walker");
        assertClickToasts(rename.binding.saveButton, "Please enter the phone number");

        ChangeMaileboxActivity mail = openRow(settings, settings.binding.mailbox);
        assertClickToasts(mail.binding.btnSave, "Please enter the original email");
        mail.binding.etOriginalMailbox.setContent(EMAIL);
        assertClickToasts(mail.binding.btnSave, "Please enter the new email");
        mail.binding.etNewMailbox.setContent("tess@");
        assertClickToasts(mail.binding.btnSave, "Please enter a valid new email");
        // The send-code button applies the same address check before asking for a code, which is
        // why no code exists for "tess@" at the end.
        assertClickToasts(mail.binding.btnSendCode, "Please enter a valid new email");
        mail.binding.etNewMailbox.setContent("tess@example.com");
        assertClickToasts(mail.binding.btnSave, "Please enter the verification code");

        ResetPasswordActivity password = openRow(settings, settings.binding.resetPassword);
        assertClickToasts(password.binding.tvSubmit, "Please enter the original password");
        password.binding.mieOldPassword.setContent(PASSWORD);
        assertClickToasts(password.binding.tvSubmit, "Please enter the new password");
        password.binding.mieNewPassword.setContent("newpass77");
        // An empty repeat and a different repeat both give the same mismatch toast.
        assertClickToasts(password.binding.tvSubmit, "The two new passwords do not match");
        password.binding.mieNewAgain.setContent("newpass78");
        assertClickToasts(password.binding.tvSubmit, "The two new passwords do not match");

        // Runs the main looper's pending tasks, so any request the taps had queued would reach the
        // server before the snapshot is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(seeded, rowOf("users", 1).toString());
        assertNull(server.emailCode("tess@"));
    }

    /** Logged in means a saved token: the My tab follows it, and logout keeps it when the server refuses it. */
    @Test
    public void theSavedTokenDecidesLoggedIn() {
        launchMain();
        View page = openTab(4);
        // With no saved token, the tab shows the login text and hides the name.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_name).getVisibility());
        page.findViewById(R.id.tv_settings).performClick();
        // Settings tapped while logged out opens the login screen instead.
        assertOpens(LoginActivity.class, nextStarted(main));

        // Once a token is saved, the login event (as LoginActivity posts it) makes the tab show the user.
        logIn();
        // logIn only saves the token; the page updates when the login event is posted.
        EventBus.getDefault().post(new LoginEvent(true));
        idleUntil(() -> shows(page, "Test Shopper"));
        assertEquals(View.GONE, page.findViewById(R.id.tv_login).getVisibility());

        // The server forgets the token: the app still counts as logged in, and logout keeps it.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SettingActivity settings = openSettings();
        // After the reset the server no longer knows the token, so the logout request is refused
        // with "Please log in first".
        server.reset();
        settings.binding.logout.performClick();
        tap(dialogView(), "Confirm");
        idleUntil(() -> toasts("Please log in first") > 0);
        assertEquals(token, PrefStore.getToken(settings));
        assertFalse(settings.isFinishing());
        allowNextClick();
        // With the token still saved, the check returns false and starts no screen, so no redirect
        // to login happens.
        assertFalse(MainActivity.checkLoginOrRedirect(settings));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Runs the crop screen that the activity started, confirms the crop and hands its result back. */
    private static void confirmCrop(ShadowActivity shadow) {
        // The crop intent is launched as a real UCropActivity so that its own confirm action runs.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        UCropActivity cropper = launch(UCropActivity.class, crop.intent);
        // Reaches the confirm control through fixed child positions of the crop layout: content,
        // its first child, that child's first child, then the second child; a change to that
        // layout breaks this path.
        ViewGroup toolbar = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) toolbar.getChildAt(0)).getChildAt(1).performClick();
        // Hands the crop screen's own result code and intent back as the result the waiting
        // activity receives.
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** A PNG photo of the given size in the activity's external cache. */
    private static File photo(Activity activity, int width, int height) throws IOException {
        // Writes a blank RGB PNG with javax ImageIO under a fixed name, so each call overwrites
        // the previous photo.
        File file = new File(activity.getExternalCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}

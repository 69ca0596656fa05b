/*
 * Tests the login screen and the register and forgot-password screens reached from it, against the
 * test server. Captchas and mailed codes are read back from the server through lastCaptcha and
 * emailCode and typed in as a user would, and results are checked both in saved preferences and in
 * the server's users table. The checking tests press a button after filling each field and expect
 * a given toast every time, which pins the order in which fields are checked.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.SneakerCollector.shopkicks.R;
import com.google.gson.JsonObject;
import com.norvotia.mmm.entity.AboutBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ShopTestCase;
import app.common.PrefStore;

/** Jobs 44-46: log in, register and reset a forgotten password, all reached from the login screen. */
public class LoginActivityTest extends ShopTestCase {
    /**
     * An address not yet in the users table, so registration can create it.
     */
    private static final String NEW_EMAIL = "new@example.com";

    private LoginActivity openLogin() {
        LoginActivity login = launch(LoginActivity.class, null);
        // The captcha picture arrives after a request; tests wait for it so its code exists on the
        // server.
        idleUntil(() -> login.binding.ivCaptcha.getDrawable() != null);
        return login;
    }

    /**
     * serverUser maps this saved token back to the user the server issued it for.
     */
    private static String savedToken() {
        return PrefStore.getToken(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logInWithTheIssuedCaptcha() {
        LoginActivity login = openLogin();
        // Tapping the picture brings a new captcha; the old one is no longer the newest.
        String first = server.lastCaptcha();
        login.binding.ivCaptcha.performClick();
        // Waits until the server has issued a different code, then types that newest one.
        idleUntil(() -> !first.equals(server.lastCaptcha()));
        login.binding.etUsername.setContent(EMAIL);
        login.binding.etPassword.setContent(PASSWORD);
        login.binding.etCode.setContent(server.lastCaptcha());
        login.binding.btnLogin.performClick();
        idleUntil(() -> toasts("Logged in") > 0);
        assertTrue(login.isFinishing());
        assertEquals(EMAIL, serverUser(savedToken()).getEmail());
        // The login e-mail is also saved as the phone preference, which fills in the next login
        // screen.
        assertEquals(EMAIL, PrefStore.getPhone(login));
        assertOpens(MainActivity.class, nextStarted(login));
        // The next login screen offers the remembered e-mail.
        LoginActivity again = launch(LoginActivity.class, null);
        assertEquals(EMAIL, again.binding.etUsername.getContent());
    }

    @Test
    public void registerWithTheMailedCode() {
        // Built through a controller so the test can pause and later resume this MainActivity.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        // Clears the intents the launch started, so nextStarted next returns the login screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View my = openTab(4);
        assertTrue(shows(my, "Log in"));
        click(my.findViewById(R.id.tv_login));
        // Main is paused while login and registration cover it.
        app.pause();
        LoginActivity login = launch(nextStarted(main));
        idleUntil(() -> login.binding.ivCaptcha.getDrawable() != null);
        login.binding.tvRegister.performClick();
        RegisterActivity register = launch(nextStarted(login));

        register.binding.emailInput.setContent(NEW_EMAIL);
        register.binding.sendCodeButton.performClick();
        // The countdown label appears once the code has been mailed.
        idleUntil(() -> server.emailCode(NEW_EMAIL) != null && register.binding.sendCodeButton.getText().toString().endsWith(" s"));
        assertFalse(register.binding.sendCodeButton.isEnabled());
        assertEquals("60 s", register.binding.sendCodeButton.getText().toString());
        // One second of main-looper time moves the countdown from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59 s", register.binding.sendCodeButton.getText().toString());

        // The terms and privacy links open the pages the server holds, once they have come.
        Spanned text = (Spanned) register.binding.agreementText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first span opens the terms page and the second the privacy page, each passed as a
        // bean carrying its identification.
        links[0].onClick(register.binding.agreementText);
        assertEquals("terms-policy", ((AboutBean.PageListBean) nextStarted(register).getParcelableExtra("bean")).getIdentification());
        allowNextClick();
        links[1].onClick(register.binding.agreementText);
        assertEquals("privacy-policy", ((AboutBean.PageListBean) nextStarted(register).getParcelableExtra("bean")).getIdentification());

        register.binding.firstNameInput.setContent("Nina");
        register.binding.lastNameInput.setContent("Novak");
        register.binding.passwordInput.setContent("nina1234");
        register.binding.confirmPasswordInput.setContent("nina1234");
        register.binding.codeInput.setContent(server.emailCode(NEW_EMAIL));
        allowNextClick();
        register.binding.registerButton.performClick();
        idleUntil(() -> toasts("Welcome, Nina") > 0);
        assertTrue(register.isFinishing());
        // The new user's row is found through the saved token.
        JsonObject row = rowOf("users", serverUser(savedToken()).getId());
        assertEquals(NEW_EMAIL, row.get("email").getAsString());
        assertEquals("Nina", row.get("first_name").getAsString());
        // The password is stored as typed.
        assertEquals("nina1234", row.get("password").getAsString());
        assertEquals(NEW_EMAIL, PrefStore.getPhone(register));
        assertOpens(MainActivity.class, nextStarted(register));
        // MainActivity is singleTask: the one below comes back, and its My tab shows the new user.
        app.resume();
        idleUntil(() -> shows(my, "Nina Novak"));
        // Logged in, the My tab no longer offers to log in.
        assertFalse(shows(my, "Log in"));
    }

    @Test
    public void resetAForgottenPassword() {
        LoginActivity login = openLogin();
        login.binding.tvForgotPassword.performClick();
        ForgetPasswordActivity forgot = launch(nextStarted(login));
        forgot.binding.emailInput.setContent(EMAIL);
        forgot.binding.sendCodeButton.performClick();
        // The code must be mailed before the reset can use it.
        idleUntil(() -> server.emailCode(EMAIL) != null);

        forgot.binding.passwordInput.setContent("fresh789");
        forgot.binding.codeInput.setContent(server.emailCode(EMAIL));
        forgot.binding.resetButton.performClick();
        idleUntil(() -> toasts("Your password has been reset") > 0);
        assertTrue(forgot.isFinishing());
        // User 1 holds EMAIL; its stored password is replaced.
        assertEquals("fresh789", rowOf("users", 1).get("password").getAsString());
        assertEquals(EMAIL, PrefStore.getPhone(forgot));
    }

    /** Login checks the code, the username, then the password; nothing is sent until all are there. */
    @Test
    public void loginChecksEachFieldInOrderThenShowsTheServersAnswer() {
        LoginActivity login = openLogin();
        String captcha = server.lastCaptcha();
        // With the form empty, the code is checked first.
        assertClickToasts(login.binding.btnLogin, "Please enter the verification code");
        login.binding.etCode.setContent(captcha);
        assertClickToasts(login.binding.btnLogin, "Please enter the email");
        login.binding.etUsername.setContent(EMAIL);
        assertClickToasts(login.binding.btnLogin, "Please enter the password");
        assertEquals(captcha, server.lastCaptcha()); // no login was tried: the captcha is unused

        login.binding.etPassword.setContent("wrong");
        login.binding.btnLogin.performClick();
        idleUntil(() -> toasts("Wrong e-mail or password") > 0);
        // The failed attempt used up the captcha, so the server holds none now.
        assertNull(server.lastCaptcha());
        // No token was saved.
        assertEquals("", savedToken());
        assertFalse(login.isFinishing());
    }

    /** Register checks e-mail, passwords, names and code in this order, each with its toast. */
    @Test
    public void registerChecksEachFieldInOrder() {
        RegisterActivity register = launch(RegisterActivity.class, null);
        // Each step names the field to fill before pressing register, and the toast that press
        // must give.
        String[][] steps = {
                {null, "Please enter the email"},
                {"email", "Please enter a valid email"},
                {"email", "Please enter the password"},
                {"password", "Please confirm the password"},
                {"confirm", "Please confirm the password"},
                {"confirm", "Please enter the last name"},
                {"last", "Please enter the first name"},
                {"first", "Please enter the verification code"},
        };
        // The first e-mail has no domain and is refused as invalid; the second passes.
        String[] emails = {"nina@", NEW_EMAIL};
        int email = 0;
        for (String[] step : steps) {
            if ("email".equals(step[0])) register.binding.emailInput.setContent(emails[email++]);
            if ("password".equals(step[0])) register.binding.passwordInput.setContent("nina1234");
            // A step whose toast asks for confirmation gets a mismatched password, so step 5 types
            // nina9999 and is refused like the empty field of step 4; step 6 types the match and
            // moves on to the last name.
            if ("confirm".equals(step[0])) register.binding.confirmPasswordInput.setContent(
                    step[1].startsWith("Please confirm") ? "nina9999" : "nina1234");
            if ("last".equals(step[0])) register.binding.lastNameInput.setContent("Novak");
            if ("first".equals(step[0])) register.binding.firstNameInput.setContent("Nina");
            assertClickToasts(register.binding.registerButton, step[1]);
        }
        // The send-code button takes the same e-mail checks.
        register.binding.emailInput.setContent("");
        assertClickToasts(register.binding.sendCodeButton, "Please enter the email");
        // Only the seeded user remains; none of the refused presses registered anyone.
        assertEquals(1, server.table("users").size());
    }

    /** Forgot password checks e-mail and password only; a wrong code comes back from the server. */
    @Test
    public void forgotPasswordLeavesTheCodeToTheServer() {
        ForgetPasswordActivity forgot = launch(ForgetPasswordActivity.class, null);
        // Only e-mail and password are checked before sending; the code is not.
        assertClickToasts(forgot.binding.resetButton, "Please enter the email");
        forgot.binding.emailInput.setContent(EMAIL);
        assertClickToasts(forgot.binding.resetButton, "Please enter the password");
        forgot.binding.passwordInput.setContent("fresh789");
        forgot.binding.resetButton.performClick();
        // No code was typed, so the server refuses the reset.
        idleUntil(() -> toasts("The verification code is wrong") > 0);
        // The password is still the test user's original one.
        assertEquals(PASSWORD, rowOf("users", 1).get("password").getAsString());
        assertFalse(forgot.isFinishing());
    }
}

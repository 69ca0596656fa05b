/*
 * Part of the stand-in shop server (see ShopServer): accounts, codes, uploads and the site's own
 * settings and records.
 */
package shopserver;

import static shopserver.Store.n;
import static shopserver.Store.s;

import com.google.gson.JsonObject;

import java.util.Map;

/** Users (register, log in, profile), captchas and e-mail codes, uploads, web info, site records. */
final class Users {
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    private final Store st;

    Users(Store st) {
        this.st = st;
    }

    void routes(Map<String, Call.Route> r) {
        r.put("/api/AccessRestrictions/code", this::captcha);
        r.put("/api/AccessRestrictions/EmailCode", this::emailCode);
        r.put("/api/user/register", this::register);
        r.put("/api/user/login", this::login);
        r.put("/api/user/logout", this::logout);
        r.put("/api/user/forgetpassword", this::forgotPassword);
        r.put("/api/user/resetpassword", this::changePassword);
        r.put("/api/user/update_name", this::updateName);
        r.put("/api/user/update_email", this::updateEmail);
        r.put("/api/user/update_avatar", this::updateAvatar);
        r.put("/api/user/userinfo", this::userInfo);
        r.put("/api/user/disabled", this::disable);
        r.put("/api/AccessRestrictions/upload", this::upload);
        r.put("/api/AccessRestrictions/info", this::webInfo);
        r.put("/api/AccessRestrictions/downloadrecords", c -> record(c, "installs", "Recorded"));
        r.put("/api/home/suggestion", this::suggestion);
        r.put("/api/AccessRestrictions/country_currency", c -> {
            JsonObject data = new JsonObject();
            data.add("currency", st.cat("currencies").deepCopy());
            data.add("country", st.cat("languages").deepCopy());
            return Call.ok("OK", data);
        });
    }

    /** Issues a four-digit captcha; data.code is the URL of its picture. */
    private JsonObject captcha(Call c) {
        String key = Long.toHexString(st.random.nextLong() & Long.MAX_VALUE);
        st.captchas.put(key, st.code(4));
        if (st.captchas.size() > 50) {
            st.captchas.remove(st.captchas.keySet().iterator().next());
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", st.baseUrl + "/captcha/" + key + ".png");
        return Call.ok("OK", data);
    }

    /** "Sends" a six-digit code to the address (kept for the check; tests read it). */
    private JsonObject emailCode(Call c) {
        String email = c.str("email").trim();
        Call.check(email.matches(EMAIL), "Please enter a valid e-mail address");
        st.emailCodes.put(email.toLowerCase(), st.code(6));
        return Call.ok("A code was sent to " + email, null);
    }

    private JsonObject register(Call c) {
        String email = c.str("email").trim();
        String password = c.str("password");
        Call.check(email.matches(EMAIL), "Please enter a valid e-mail address");
        Call.check(st.userByEmail(email) == null, "This e-mail address is already registered");
        Call.check(password.length() >= 6, "The password needs at least 6 characters");
        Call.check(password.equals(c.str("password_confirm")), "The two passwords differ");
        Call.check(!c.str("first_name").isBlank() && !c.str("last_name").isBlank(), "Please enter your name");
        // Its code field sits beside a captcha: an issued captcha code is taken too.
        Call.check(st.useEmailCode(email, c.str("cpatcha")) || st.useCaptcha(c.str("cpatcha")), "The verification code is wrong");
        JsonObject user = new JsonObject();
        user.addProperty("id", st.nextId("users"));
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("first_name", c.str("first_name").trim());
        user.addProperty("last_name", c.str("last_name").trim());
        user.addProperty("mobile", "");
        user.addProperty("sex", "");
        user.addProperty("avatar", s(st.seed, "default_avatar"));
        user.addProperty("disabled", false);
        st.table("users").add(user);
        return Call.ok("Welcome, " + s(user, "first_name"), token(user));
    }

    private JsonObject login(Call c) {
        Call.check(!c.str("cpatcha").isBlank(), "Please enter the verification code");
        Call.check(st.useCaptcha(c.str("cpatcha")), "The verification code is wrong");
        JsonObject user = st.userByEmail(c.str("email"));
        Call.check(user != null && s(user, "password").equals(c.str("password")), "Wrong e-mail or password");
        Call.check(!user.get("disabled").getAsBoolean(), "This account has been deleted");
        return Call.ok("Logged in", token(user));
    }

    private JsonObject token(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("token", st.newToken(user));
        return data;
    }

    private JsonObject logout(Call c) {
        int id = n(c.user(), "id");
        st.tokens.values().removeIf(v -> v == id);
        return Call.ok("Logged out", null);
    }

    private JsonObject forgotPassword(Call c) {
        JsonObject user = st.userByEmail(c.str("email"));
        Call.check(user != null && !user.get("disabled").getAsBoolean(), "No account uses this e-mail address");
        Call.check(c.str("new_password").length() >= 6, "The password needs at least 6 characters");
        Call.check(st.useEmailCode(c.str("email"), c.str("captcha")), "The verification code is wrong");
        user.addProperty("password", c.str("new_password"));
        return Call.ok("Your password has been reset", null);
    }

    private JsonObject changePassword(Call c) {
        JsonObject user = c.user();
        Call.check(s(user, "password").equals(c.str("original_password")), "The current password is wrong");
        Call.check(c.str("password").length() >= 6, "The password needs at least 6 characters");
        Call.check(c.str("password").equals(c.str("password_confirm")), "The two passwords differ");
        user.addProperty("password", c.str("password"));
        return Call.ok("Your password has been changed", null);
    }

    private JsonObject updateName(Call c) {
        JsonObject user = c.user();
        Call.check(!c.str("first_name").isBlank() && !c.str("last_name").isBlank(), "Please enter your name");
        Call.check(!c.str("phone").isBlank(), "Please enter your phone number");
        user.addProperty("first_name", c.str("first_name").trim());
        user.addProperty("last_name", c.str("last_name").trim());
        user.addProperty("mobile", c.str("phone").trim());
        if (c.str("sex").matches("[12]")) {
            user.addProperty("sex", c.str("sex"));
        }
        return Call.ok("Your profile has been saved", null);
    }

    private JsonObject updateEmail(Call c) {
        JsonObject user = c.user();
        String email = c.str("new_email").trim();
        Call.check(s(user, "email").equalsIgnoreCase(c.str("original_email").trim()), "The current e-mail address is wrong");
        Call.check(email.matches(EMAIL), "Please enter a valid e-mail address");
        JsonObject other = st.userByEmail(email);
        Call.check(other == null || other == user, "This e-mail address is already registered");
        Call.check(st.useEmailCode(email, c.str("code")), "The verification code is wrong");
        user.addProperty("email", email);
        return Call.ok("Your e-mail address has been changed", null);
    }

    private JsonObject updateAvatar(Call c) {
        JsonObject user = c.user();
        JsonObject upload = Store.find(st.table("uploads"), "id", c.str("avatar_id"));
        Call.check(upload != null && s(upload, "user_id").equals(s(user, "id")), "Please upload a picture first");
        user.addProperty("avatar", s(upload, "name"));
        return Call.ok("Your avatar has been changed", null);
    }

    private JsonObject userInfo(Call c) {
        return Call.ok("OK", Store.pick(c.user(), "id", "first_name", "last_name", "email", "avatar", "mobile", "sex"));
    }

    /** Deletes the account: it can no longer log in, and its tokens end. */
    private JsonObject disable(Call c) {
        JsonObject user = c.user();
        user.addProperty("disabled", true);
        st.tokens.values().removeIf(v -> v == n(user, "id"));
        return Call.ok("Your account has been deleted", null);
    }

    /** Stores the "image" file; data.id is the upload id, data.url its name under /upload/. */
    private JsonObject upload(Call c) {
        JsonObject user = c.user();
        byte[] bytes = c.files.get("image");
        Call.check(bytes != null && bytes.length > 0, "Please choose a picture");
        String folder = c.str("fileFolder").matches("[\\w-]+") ? c.str("fileFolder") : "misc";
        int id = st.nextId("uploads");
        String name = "upload-" + id + "-" + folder + (c.fileTypes.get("image").contains("png") ? ".png" : ".jpg");
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("user_id", n(user, "id"));
        row.addProperty("folder", folder);
        row.addProperty("name", name);
        row.addProperty("size", bytes.length);
        st.table("uploads").add(row);
        st.files.put(name, bytes);
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(id));
        data.addProperty("url", name);
        return Call.ok("Uploaded", data);
    }

    /** The site's settings; pay_url is the bare host of this server, which is also the pay host. */
    private JsonObject webInfo(Call c) {
        JsonObject data = st.seed.getAsJsonObject("web_info").deepCopy();
        data.addProperty("pay_url", java.net.URI.create(st.baseUrl).getHost());
        return Call.ok("OK", data);
    }

    private JsonObject suggestion(Call c) {
        Call.check(!c.str("content").isBlank(), "Please write your message");
        return record(c, "suggestions", "Thank you for your message");
    }

    /** Keeps every parameter of the request as one row of the table. */
    private JsonObject record(Call c, String table, String msg) {
        JsonObject row = new JsonObject();
        row.addProperty("id", st.nextId(table));
        c.params.forEach((k, v) -> row.addProperty(k, String.join(",", v)));
        row.addProperty("time", Store.now());
        st.table(table).add(row);
        return Call.ok(msg, null);
    }
}

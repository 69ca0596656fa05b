package com.norvotia.mmm.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvotia.mmm.entity.UserBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import app.ShopTestCase;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Base of the account tests: opens what a screen started, and reads the users the shop server keeps. */
abstract class AccountTestCase extends ShopTestCase {

    /** Creates, starts and shows the activity that the intent names, with its extras. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits out CommonUtils.isFastClick, which lets one click, and one start of an activity from a
     * BaseActivity, through per 500 ms of real time.
     */
    static void pause() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Whether a toast with this text has shown during the test. Screens left running by earlier
     * tests may toast as well, so the newest toast is not always the screen's own.
     */
    static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView view = firstText(toast.getView());
            if (view != null && text.equals(view.getText().toString())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /** The user the server serves to this token (/api/user/userinfo), or null when it refuses the token. */
    static UserBean.DataBean serverUser(String token) {
        Request request = new Request.Builder().url(server.baseUrl() + "/api/user/userinfo")
                .header("token", token).post(new FormBody.Builder().build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            UserBean bean = new Gson().fromJson(response.body().string(), UserBean.class);
            return bean.getData();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The server's row of the user with this id (password, sex and disabled included). */
    static JsonObject userRow(int id) {
        for (JsonElement row : server.table("users")) {
            if (row.getAsJsonObject().get("id").getAsInt() == id) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }
}

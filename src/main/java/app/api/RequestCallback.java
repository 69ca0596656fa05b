/*
 * Drives one request's callbacks. onBefore may show the shared loading dialog, onResponse parses
 * the body and routes it to the ApiCallback, onError handles transport failures, and onAfter
 * closes the dialog and calls onFinish. T is read by reflection from the anonymous subclass's type
 * argument, so that subclass must name a concrete type.
 */
package app.api;

import android.content.Context;

import com.SneakerCollector.shopkicks.R;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.common.JsonUtils;
import app.common.LoadingDialogs;
import okhttp3.Call;
import okhttp3.Request;

/**
 * Handles one request's life on the main thread: onBefore, then onResponse or onError, then
 * onAfter. Always used as an anonymous subclass, whose type argument T is the type the reply is
 * parsed into. The server answers {"code":200,"msg":...,"data":...}; code 200 is success. An
 * ApiCallback gets the whole body as T, a SearchCallback the body's "data".
 */
public abstract class RequestCallback<T> {
    /**
     * Compared as text, so a code sent as the number 200 or as the string "200" both match,
     * because getAsString turns a number primitive into its text.
     */
    private static final String SUCCESS_CODE = "200";

    private final Context context;
    private final ApiCallback<T> callback;
    /**
     * showProgress and showLoading both show the loading dialog while the request runs.
     */
    private final boolean showProgress;
    /**
     * Toasts the network error, or the server's msg when the reply is a failure.
     */
    private final boolean showError;
    private final boolean showLoading;

    /**
     * Shows the loading dialog and failure messages.
     */
    protected RequestCallback(Context context, ApiCallback<T> callback) {
        // Example: new RequestCallback(ctx, cb) has showProgress true, showError true and
        // showLoading false.
        this(context, callback, true);
    }

    /**
     * Shows failure messages.
     */
    protected RequestCallback(Context context, ApiCallback<T> callback, boolean showProgress) {
        this(context, callback, showProgress, true);
    }

    protected RequestCallback(Context context, ApiCallback<T> callback, boolean showProgress, boolean showError) {
        this(context, callback, showProgress, showError, false);
    }

    protected RequestCallback(Context context, ApiCallback<T> callback, boolean showProgress, boolean showError, boolean showLoading) {
        this.context = context;
        this.callback = callback;
        this.showProgress = showProgress;
        this.showError = showError;
        this.showLoading = showLoading;
    }

    /**
     * Without an ApiCallback: the subclass delivers the reply itself by overriding onResponse.
     */
    protected RequestCallback(Context context, boolean showProgress, boolean showError, boolean showLoading) {
        this(context, null, showProgress, showError, showLoading);
    }

    /**
     * The context of the request; the saved login token is read through it.
     */
    public Context getContext() {
        return context;
    }

    public void onBefore(Request request, int urlId) {
        // Either flag shows the same dialog; onAfter closes it.
        if (showProgress || showLoading) {
            LoadingDialogs.showDefaultLoading();
        }
    }

    /**
     * Parses the body to T and passes it to onResult, then to onSuccess when the code is 200, or
     * else toasts msg (if showError) and calls onError and onFailure.
     */
    public void onResponse(String result, int urlId) {
        if (callback == null) {
            // With no ApiCallback nothing is parsed and no failure message is toasted.
            return;
        }
        JsonObject body = parseObject(result);
        // For an anonymous subclass of RequestCallback<X> this is X; the cast needs the direct
        // superclass to carry a type argument.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        String json = result;
        if (callback instanceof SearchCallback) {
            JsonElement data = body == null ? null : body.get("data");
            // Example: the body {"code":200,"data":{"id":1}} gives the json {"id":1}; a body that
            // is not an object, or has no data member, gives null.
            json = data == null ? null : data.toString();
        }
        // The bean is built before the code is checked, so onResult also receives it for failed
        // replies.
        T bean = JsonUtils.fromJsonWithType(json, type);
        callback.onResult(bean);
        // A body that is not an object, or whose code is missing or not a primitive, is handled as
        // a failure.
        if (body != null && SUCCESS_CODE.equals(getString(body, "code"))) {
            callback.onSuccess(bean);
            return;
        }
        String msg = body == null ? null : getString(body, "msg");
        // An empty or absent msg shows no toast, even when showError is set.
        if (showError && msg != null && !msg.isEmpty()) {
            ToastUtils.showShort(msg);
        }
        callback.onError();
        callback.onFailure();
    }

    /**
     * No connection, or an HTTP error status.
     */
    public void onError(Call call, Exception e, int urlId) {
        if (showError) {
            // Transport failures show a fixed string resource instead of a message from the
            // server.
            ToastUtils.showShort(R.string.common_neterror);
        }
        if (callback != null) {
            callback.onError();
            callback.onFailure();
        }
    }

    /**
     * Closes the loading dialog, whoever showed it (onBefore may be overridden), then onFinish.
     */
    public void onAfter(int urlId) {
        LoadingDialogs.dismissLoading();
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * The body as a JSON object, or null when it is not one.
     */
    private static JsonObject parseObject(String result) {
        try {
            JsonElement element = JsonParser.parseString(result);
            // Arrays and primitives are also returned as null, which onResponse treats as a failed
            // reply.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            // Malformed text throws a JsonParseException subtype, so the reply becomes a failure
            // instead of an exception.
            return null;
        }
    }

    private static String getString(JsonObject body, String key) {
        JsonElement value = body.get(key);
        // A nested object or array under the key gives null rather than its text; a JSON null is
        // not a primitive either.
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}

/*
 * Wraps an OkHttp Request built elsewhere and sends it with the saved token attached, passing each
 * outcome to a RequestCallback on the main thread.
 */
package network;

import java.io.IOException;

import app.api.RequestCallback;
import app.common.PrefStore;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A built request, sent by execute.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Adds the saved login token as header "token" and sends the request asynchronously. On the
     * main thread the callback gets onBefore, then onResponse with the body (onError for no
     * connection or an HTTP error status), then onAfter.
     */
    public void execute(RequestCallback<?> callback) {
        // newBuilder copies the request, so the stored one is unchanged; header replaces any token
        // header already set, and whatever getToken returns is sent, even when logged out.
        Request sent = request.newBuilder()
                .header("token", PrefStore.getToken(callback.getContext()))
                .build();
        // On the main thread onBefore runs before the call is enqueued; from another thread it is
        // posted to the main queue ahead of any answer, so it still runs first.
        HttpManager.runOnMain(() -> callback.onBefore(sent, 0));
        HttpManager.client.newCall(sent).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpManager.runOnMain(() -> {
                    callback.onError(call, e, 0);
                    callback.onAfter(0);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    // A non-2xx status is turned into an IOException so that it takes the failure
                    // path, running onError and then onAfter exactly once.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Reading inside the try closes the body through try-with-resources, and a
                    // read failure also goes to onFailure.
                    body = responseBody.string();
                } catch (IOException e) {
                    // onFailure posts to the main thread itself, so calling it from OkHttp's
                    // thread is fine.
                    onFailure(call, e);
                    return;
                }
                HttpManager.runOnMain(() -> {
                    callback.onResponse(body, 0);
                    callback.onAfter(0);
                });
            }
        });
    }
}

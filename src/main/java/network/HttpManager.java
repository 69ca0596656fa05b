/*
 * Holds the single OkHttpClient and hands out the two request builders; RequestCall sends through
 * the client and uses runOnMain to deliver every callback on the main thread.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import builder.FormRequestBuilder;
import builder.StringRequestBuilder;
import okhttp3.OkHttpClient;

/**
 * Entry point of every request: form() for form or multipart POSTs, text() for a raw body. All
 * requests share one OkHttpClient and run asynchronously; their callbacks come on the main thread.
 */
public final class HttpManager {
    /**
     * Package-private so RequestCall can send through it; one client means all requests share its
     * connection pool and dispatcher.
     */
    static final OkHttpClient client = new OkHttpClient();

    private HttpManager() {
    }

    public static FormRequestBuilder form() {
        return new FormRequestBuilder();
    }

    public static StringRequestBuilder text() {
        return new StringRequestBuilder();
    }

    /**
     * Runs at once when already on the main thread, else posts to it.
     */
    static void runOnMain(Runnable action) {
        // Running at once keeps callbacks made on the main thread in order, instead of deferring
        // them behind queued messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}

package app.api;

/**
 * Receives the outcome of one ApiClient request on the main thread, with the whole reply body
 * parsed as T. Every hook is optional; override the ones needed.
 */
public abstract class ApiCallback<T> {

    /**
     * The reply's code is 200. data is the parsed body, or null if it does not fit T.
     */
    protected void onSuccess(T data) {
    }

    /**
     * Every reply from the server, before onSuccess or the failure hooks: data is the parsed body,
     * success or not, or null when the body is not JSON of type T.
     */
    protected void onResult(T data) {
    }

    /**
     * The request failed: no connection, an HTTP error, an unreadable body or a code other than
     * 200. Called just before onFailure.
     */
    protected void onError() {
    }

    /**
     * Same cases as onError, called right after it.
     */
    protected void onFailure() {
    }

    /**
     * Called last, after every request, whatever its outcome.
     */
    protected void onFinish() {
    }
}

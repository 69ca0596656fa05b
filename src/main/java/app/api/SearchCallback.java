package app.api;

/**
 * Like ApiCallback, but T is parsed from the reply's "data" member instead of the whole body.
 */
public abstract class SearchCallback<T> extends ApiCallback<T> {
}

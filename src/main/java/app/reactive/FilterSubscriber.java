package app.reactive;

import g7.i_2;

/**
 * Adds a per-item predicate, test, on top of i_2.
 */
public interface FilterSubscriber<T> extends i_2<T> {
    boolean test(T t);
}

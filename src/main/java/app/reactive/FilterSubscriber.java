package app.reactive;

import io.reactivex.FlowableSubscriber;

/**
 * Adds a per-item predicate, test, on top of FlowableSubscriber.
 */
public interface FilterSubscriber<T> extends FlowableSubscriber<T> {
    boolean test(T t);
}

package app.reactive;

import org.reactivestreams.Subscription;

/**
 * Joins FusedFlowable and Subscription into one type, adding no members.
 */
public interface FusedSubscription<T> extends FusedFlowable<T>, Subscription {
}

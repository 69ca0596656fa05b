package app.reactive;

import z8.c_2;

/**
 * Joins FusedFlowable and c_2 into one type, adding no members.
 */
public interface FusedSubscription<T> extends FusedFlowable<T>, c_2 {
}

package app.reactive;

import io.reactivex.internal.fuseable.SimpleQueue;

/**
 * Adds requestFusion, which takes an int mode and returns an int.
 */
public interface FusedFlowable<T> extends SimpleQueue<T> {
    int requestFusion(int i);
}

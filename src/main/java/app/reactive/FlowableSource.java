package app.reactive;

import io.reactivex.Flowable;

/**
 * Implementers hand out their stream as a Flowable through getFlowable.
 */
public interface FlowableSource<T> {
    Flowable<T> getFlowable();
}

package app.reactive;

import g7.f_2;

/**
 * Implementers hand out their stream as an f_2 through getFlowable.
 */
public interface FlowableSource<T> {
    f_2<T> getFlowable();
}

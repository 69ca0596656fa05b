package app.reactive;

import g7.j_2;

/**
 * Implementers hand out their stream as a j_2 through getObservable.
 */
public interface ObservableSource<T> {
    j_2<T> getObservable();
}

package app.reactive;

import io.reactivex.Observable;

/**
 * Implementers hand out their stream as an Observable through getObservable.
 */
public interface ObservableSource<T> {
    Observable<T> getObservable();
}

package app.reactive;

import io.reactivex.disposables.Disposable;

/**
 * Joins FusedFlowable with RxJava's Disposable, so holders can dispose it.
 */
public interface DisposableFlowable<T> extends FusedFlowable<T>, Disposable {
}

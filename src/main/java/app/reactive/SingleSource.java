package app.reactive;

import io.reactivex.Single;

/**
 * Implementers hand out their result as a Single through getSingle.
 */
public interface SingleSource<T> {
    Single<T> getSingle();
}

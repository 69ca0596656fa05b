package app.reactive;

import g7.o_2;

/**
 * Implementers hand out their result as an o_2 through getSingle.
 */
public interface SingleSource<T> {
    o_2<T> getSingle();
}

/*
 * A generic wrapper: getData returns the payload typed as T, or null if the field was never
 * filled.
 */
package com.norvotia.mmm.entity;

/** Reply whose {@code data} member is the payload {@code T}. */
public class DataResponse<T> {
    private T data;

    public T getData() { return data; }
}

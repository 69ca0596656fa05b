/*
 * Holds a single reply field, msg, with a getter and nothing else.
 */
package com.norvotia.mmm.entity;

/** Reply of an action endpoint: only the server's {@code msg} is read (shown as a toast). */
public class BaseBean {
    private String msg;

    public String getMsg() { return msg; }
}

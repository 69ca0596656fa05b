/*
 * A read-only holder with the same shape as the login reply; data or token is null when the reply
 * lacks them.
 */
package com.norvotia.mmm.entity;

/** Register reply: {@code msg} and the session {@code data.token}. */
public class RegisterBean {
    private String msg;
    private DataBean data;

    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String token;

        public String getToken() { return token; }
    }
}

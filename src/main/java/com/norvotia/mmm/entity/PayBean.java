/*
 * A read-only holder for the pay host reply; code is a primitive, so a reply without it reads 0,
 * which is not 10200 and so is never taken as success.
 */
package com.norvotia.mmm.entity;

/** Pay host reply, parsed raw: {@code code} 10200 is success; {@code data} names the order and its pay page. */
public class PayBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String id;
        private String pay_url;

        public String getId() { return id; }
        public String getPay_url() { return pay_url; }
    }
}

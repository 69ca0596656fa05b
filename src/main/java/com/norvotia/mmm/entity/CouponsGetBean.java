/*
 * Wraps claimable coupons under data.coupon_list. Each entry is read-only except is_receive, which
 * alone has a setter, so it can be changed locally after the reply arrives.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** A group of claimable coupons; {@code is_receive} tells whether the user already holds one. */
public class CouponsGetBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<CouponListBean> coupon_list;

        public List<CouponListBean> getCoupon_list() { return coupon_list; }

        public static class CouponListBean {
            private Integer id;
            private String coupon_name;
            private String price;
            private String comment;
            private String expiration_date;
            /**
             * A primitive boolean, so a missing value reads as false, meaning not yet held.
             */
            private boolean is_receive;

            public Integer getId() { return id; }
            public String getCoupon_name() { return coupon_name; }
            public String getPrice() { return price; }
            public String getComment() { return comment; }
            public String getExpiration_date() { return expiration_date; }
            public boolean getIs_receive() { return is_receive; }
            public void setIs_receive(boolean is_receive) { this.is_receive = is_receive; }
        }
    }
}

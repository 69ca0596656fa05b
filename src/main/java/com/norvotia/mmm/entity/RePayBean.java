/*
 * A read-only holder for the repayment reply. Every amount stays the string sent, including
 * extra_discount, which the order detail does not have. The saved billing address reuses the order
 * detail's class, so the address is parsed here and sent back in the repayment body with the same
 * field names.
 */
package com.norvotia.mmm.entity;

/** Repayment totals of an unpaid order and its saved billing address. */
public class RePayBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String order_total;
        private String subtotal;
        private String coupon_discount;
        private String payment_discount;
        private String shipping_fee;
        private String extra_discount;
        private OrderDetailBean.DataBean.BillingAddressBean billing_address;

        public String getOrder_total() { return order_total; }
        public String getSubtotal() { return subtotal; }
        public String getCoupon_discount() { return coupon_discount; }
        public String getPayment_discount() { return payment_discount; }
        public String getShipping_fee() { return shipping_fee; }
        public String getExtra_discount() { return extra_discount; }
        public OrderDetailBean.DataBean.BillingAddressBean getBilling_address() { return billing_address; }
    }
}

/*
 * Holds one order's detail reply in nested holders. Only DataBean and its two address classes are
 * Serializable, because DataBean travels in intents and Java serialization writes every object it
 * reaches, while the outer wrapper never travels. The product lines reuse the checkout reply's
 * goods type, so both screens parse lines the same way. Amounts are strings as sent, and
 * coupon_discount is the one value that can change after parsing.
 */
package com.norvotia.mmm.entity;

import java.io.Serializable;
import java.util.List;

/** An order with its lines, totals, addresses and tracking; {@code DataBean} travels in intents. */
public class OrderDetailBean {
    private DataBean data;

    public DataBean getData() { return data; }

    /**
     * Serializable as a whole, but serializing it also writes shipping_address, billing_address
     * and productlist, so each must be serializable, or writing the intent extra throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String order_number;
        /**
         * Boxed, so it is null rather than 0 when the reply omits the status.
         */
        private Integer order_status;
        private String order_status_text;
        private String create_time;
        /**
         * subtotal through order_total are kept as the strings sent, so summing or comparing them
         * needs parsing, and nothing here rebuilds order_total from the parts.
         */
        private String subtotal;
        private String shipping_fee;
        private String payment_discount;
        private String payment_rate;
        private String coupon_discount;
        private String order_total;
        private String user_comments;
        private String tracking_number;
        private String carrier;
        private String desc;
        /**
         * Typed with the checkout reply's goods element, so a change to that class also changes
         * how order lines parse here.
         */
        private List<CheckInfoBean.CheckInfoBeanX.GoodsListBean> productlist;
        private ShippingAddressBean shipping_address;
        private BillingAddressBean billing_address;

        public String getId() { return id; }
        public String getOrder_number() { return order_number; }
        public Integer getOrder_status() { return order_status; }
        public String getOrder_status_text() { return order_status_text; }
        public String getCreate_time() { return create_time; }
        public String getSubtotal() { return subtotal; }
        public String getShipping_fee() { return shipping_fee; }
        public String getPayment_discount() { return payment_discount; }
        public String getPayment_rate() { return payment_rate; }
        public String getCoupon_discount() { return coupon_discount; }
        /**
         * The only setter in this class, so coupon_discount is the one amount that can be replaced
         * after parsing, while every other field keeps the reply's value.
         */
        public void setCoupon_discount(String coupon_discount) { this.coupon_discount = coupon_discount; }
        public String getOrder_total() { return order_total; }
        public String getUser_comments() { return user_comments; }
        public String getTracking_number() { return tracking_number; }
        public String getCarrier() { return carrier; }
        public String getDesc() { return desc; }
        public List<CheckInfoBean.CheckInfoBeanX.GoodsListBean> getProductlist() { return productlist; }
        public ShippingAddressBean getShipping_address() { return shipping_address; }
        public BillingAddressBean getBilling_address() { return billing_address; }

        /** Billing address and card details: sent in checkout and repayment bodies, returned by repayment. */
        public static class BillingAddressBean implements Serializable {
            /**
             * Every field is a string, and the constructor below is the only way to set them;
             * there are no setters, so a changed address means building a new object.
             */
            private String billfirstname;
            private String billlastname;
            private String billaddress;
            private String billprovince;
            private String billcountry;
            private String billcity;
            private String billphone;
            private String billpost;
            private String area_code;
            private String cardnum;
            private String cvv;
            private String exp_date;

            /**
             * Takes its twelve strings in field order, from billfirstname to exp_date, and because
             * they all share one type, swapping two arguments still compiles and quietly puts a
             * value in the wrong field, for example a city into billprovince.
             */
            public BillingAddressBean(String billfirstname, String billlastname, String billaddress,
                    String billprovince, String billcountry, String billcity, String billphone,
                    String billpost, String area_code, String cardnum, String cvv, String exp_date) {
                this.billfirstname = billfirstname;
                this.billlastname = billlastname;
                this.billaddress = billaddress;
                this.billprovince = billprovince;
                this.billcountry = billcountry;
                this.billcity = billcity;
                this.billphone = billphone;
                this.billpost = billpost;
                this.area_code = area_code;
                this.cardnum = cardnum;
                this.cvv = cvv;
                this.exp_date = exp_date;
            }

            public String getBillfirstname() { return billfirstname; }
            public String getBilllastname() { return billlastname; }
            public String getBilladdress() { return billaddress; }
            public String getBillprovince() { return billprovince; }
            public String getBillcountry() { return billcountry; }
            public String getBillcity() { return billcity; }
            public String getBillphone() { return billphone; }
            public String getBillpost() { return billpost; }
            public String getArea_code() { return area_code; }
            public String getCardnum() { return cardnum; }
            public String getCvv() { return cvv; }
            public String getExp_date() { return exp_date; }
        }

        /**
         * Filled only from the reply, since it has no value-taking constructor and no setters. It
         * carries display names (state, country) beside their codes (state_code, country_code),
         * and user_name beside the first and last names.
         */
        public static class ShippingAddressBean implements Serializable {
            private String user_name;
            private String first_name;
            private String last_name;
            private String contact_number;
            private String area_code;
            private String address;
            private String city;
            private String post_code;
            private String state;
            private String country;
            private String country_code;
            private String state_code;

            public String getUser_name() { return user_name; }
            public String getFirst_name() { return first_name; }
            public String getLast_name() { return last_name; }
            public String getContact_number() { return contact_number; }
            public String getArea_code() { return area_code; }
            public String getAddress() { return address; }
            public String getCity() { return city; }
            public String getPost_code() { return post_code; }
            public String getState() { return state; }
            public String getCountry() { return country; }
            public String getCountry_code() { return country_code; }
            public String getState_code() { return state_code; }
        }
    }
}

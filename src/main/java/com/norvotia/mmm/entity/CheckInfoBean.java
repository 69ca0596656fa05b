/*
 * Holds what checkout returns: check_id, the id that payment is then made with, and
 * CheckInfoBeanX, which carries the goods lines and every money figure. All amounts are strings as
 * received, so any sum or comparison must parse them first. GoodsListBean is the only Serializable
 * part.
 */
package com.norvotia.mmm.entity;

import java.io.Serializable;
import java.util.List;

/** Checkout result: the id to pay with and the priced lines and totals. */
public class CheckInfoBean {
    private String check_id;
    private CheckInfoBeanX check_info;

    public String getCheck_id() { return check_id; }
    public CheckInfoBeanX getCheck_info() { return check_info; }

    public static class CheckInfoBeanX {
        private List<GoodsListBean> goods_list;
        /**
         * Item total, shipping fee, the three discounts and the subtotal are kept exactly as sent;
         * this class does no arithmetic, so nothing checks them against each other.
         */
        private String item_total;
        private String shipping_fee;
        private String coupon_discount;
        private String payment_discount;
        private String extra_discount;
        private String subtotal;

        public List<GoodsListBean> getGoods_list() { return goods_list; }
        public String getItem_total() { return item_total; }
        public String getShipping_fee() { return shipping_fee; }
        public String getCoupon_discount() { return coupon_discount; }
        public String getPayment_discount() { return payment_discount; }
        public String getExtra_discount() { return extra_discount; }
        public String getSubtotal() { return subtotal; }

        /** A priced product line of a checkout or of an order. */
        public static class GoodsListBean implements Serializable {
            private String product_id;
            private String product_name;
            /**
             * Two image fields, product_image and image, each with its own getter; nothing here
             * picks between them.
             */
            private String product_image;
            private String image;
            private String spec;
            private String number;
            private String sale_price;
            private String original_price;

            public String getProduct_id() { return product_id; }
            public String getProduct_name() { return product_name; }
            public String getProduct_image() { return product_image; }
            public String getImage() { return image; }
            public String getSpec() { return spec; }
            public String getNumber() { return number; }
            public String getSale_price() { return sale_price; }
            public String getOriginal_price() { return original_price; }
        }
    }
}

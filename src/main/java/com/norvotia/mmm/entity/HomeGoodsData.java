/*
 * Holds recommended goods directly in goods_list, with no data wrapper like the other replies
 * have, and every price and the rate stay strings exactly as sent, so any arithmetic on them needs
 * parsing first.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** A list of recommended goods. */
public class HomeGoodsData {
    private List<GoodsListBean> goods_list;

    public List<GoodsListBean> getGoods_list() { return goods_list; }

    public static class GoodsListBean {
        /**
         * A primitive, so a missing id reads 0.
         */
        private int id;
        private String goods_name;
        private String label;
        private String rate;
        private String sales_price;
        private String original_price;
        private String image;

        public int getId() { return id; }
        public String getGoods_name() { return goods_name; }
        public String getLabel() { return label; }
        public String getRate() { return rate; }
        public String getSales_price() { return sales_price; }
        public String getOriginal_price() { return original_price; }
        public String getImage() { return image; }
    }
}

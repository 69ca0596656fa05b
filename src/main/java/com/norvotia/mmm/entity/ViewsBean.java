/*
 * Holds one page of recently viewed products, each with an id, a name, two prices, a rate and an
 * image. Prices and rate stay strings, so any formatting is left to the caller.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** One page of recently viewed products. */
public class ViewsBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * Boxed, so a missing id reads as null rather than 0.
         */
        private Integer product_id;
        private String product_name;
        private String sales_price;
        private String original_price;
        private String rate;
        private String image;

        public Integer getProduct_id() { return product_id; }
        public String getProduct_name() { return product_name; }
        public String getSales_price() { return sales_price; }
        public String getOriginal_price() { return original_price; }
        public String getRate() { return rate; }
        public String getImage() { return image; }
    }
}

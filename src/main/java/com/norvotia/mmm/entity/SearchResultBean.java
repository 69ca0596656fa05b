/*
 * Holds one page of product search results. Each entry has an int id, a name, an image and two
 * prices. The prices stay strings, so any formatting is left to the caller. There are only
 * getters, so the fields are filled by parsing.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** One page of product search results. */
public class SearchResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String product_name;
        private String image;
        private String sales_price;
        private String original_price;

        public int getId() { return id; }
        public String getProduct_name() { return product_name; }
        public String getImage() { return image; }
        public String getSales_price() { return sales_price; }
        public String getOriginal_price() { return original_price; }
    }
}

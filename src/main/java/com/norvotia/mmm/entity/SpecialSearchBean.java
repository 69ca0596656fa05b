/*
 * Models the live search reply as three lists, brands, series and products, and defines ArrayBean,
 * the flat row type a result list is built from. The three lists have only getters, and Gson
 * leaves a list null when its group is absent from the reply. ArrayBean is immutable and built by
 * the caller, and the three-argument constructor always makes a match row.
 */
package com.norvotia.mmm.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Live search result (the reply's data): matching brands, series and products. */
public class SpecialSearchBean {
    private List<BrandBean> brand;
    private List<SeriesBean> series;
    private List<ProductBean> product;

    public List<BrandBean> getBrand() { return brand; }
    public List<SeriesBean> getSeries() { return series; }
    public List<ProductBean> getProduct() { return product; }

    /**
     * A row of the result list: a group heading (type 1 brands, 2 series, 3 products) or, with
     * type 0, a match whose id the row opens.
     */
    public static class ArrayBean {
        private final int type;
        private final String title;
        private final String content;
        private final int id;

        public ArrayBean(int type, String title, String content, int id) {
            this.type = type;
            this.title = title;
            this.content = content;
            this.id = id;
        }

        /**
         * Fixes type at 0, so a group heading must use the four-argument constructor.
         */
        public ArrayBean(String title, String content, int id) {
            this(0, title, content, id);
        }

        public int getType() { return type; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public int getId() { return id; }
    }

    public static class BrandBean {
        private int brand_id;
        private String brand_name;

        public int getBrand_id() { return brand_id; }
        public String getBrand_name() { return brand_name; }
    }

    public static class SeriesBean {
        private int series_id;
        private String text;

        public int getSeries_id() { return series_id; }
        public String getText() { return text; }
    }

    public static class ProductBean {
        /**
         * Gson reads the JSON key id into idX, so renaming the field does not change the wire
         * name.
         */
        @SerializedName("id")
        private int idX;
        private String product_name;

        public int getIdX() { return idX; }
        public String getProduct_name() { return product_name; }
    }
}

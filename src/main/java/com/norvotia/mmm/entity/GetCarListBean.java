/*
 * Wraps the cart under data: a list of CartlistBean rows, the total as a string and the item count
 * as a boxed Integer. Only is_select and number have setters, so a row's tick and quantity can
 * change in place. The total is not recomputed here, so after such a change it keeps the old
 * figure until a new reply replaces it.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** The cart: its rows, the total of the selected rows and the item count. */
public class GetCarListBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<CartlistBean> cartlist;
        private String total;
        private Integer item;

        public List<CartlistBean> getCartlist() { return cartlist; }
        public String getTotal() { return total; }
        public Integer getItem() { return item; }

        /** A cart row; {@code is_select} "1" means it is ticked for checkout. */
        public static class CartlistBean {
            private String id;
            private String is_select;
            private String goods_name;
            private String images;
            private String sales_price;
            /**
             * A primitive int, so a missing quantity reads as 0.
             */
            private int number;
            /**
             * Each spec is a separate key and value pair, not one joined string.
             */
            private List<SpecsBean> specs;

            public String getId() { return id; }
            public String getIs_select() { return is_select; }
            public void setIs_select(String is_select) { this.is_select = is_select; }
            public String getGoods_name() { return goods_name; }
            public String getImages() { return images; }
            public String getSales_price() { return sales_price; }
            public int getNumber() { return number; }
            public void setNumber(int number) { this.number = number; }
            public List<SpecsBean> getSpecs() { return specs; }

            /** A chosen spec shown as "key: value". */
            public static class SpecsBean {
                private String key;
                private String value;

                public String getKey() { return key; }
                public String getValue() { return value; }
            }
        }
    }
}

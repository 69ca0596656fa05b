/*
 * Maps one page of the order list reply onto read-only holders, reached as
 * getData().getOrder_list(). The one exception is buttonList, the only field with a setter, which
 * code elsewhere fills on each row after parsing. Status comes both as a number and as ready text,
 * and prices stay the strings sent.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** One page of the user's orders; {@code buttonList} holds the row's local action buttons. */
public class OrderBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() { return order_list; }

        public static class OrderListBean {
            /**
             * A string here, while most other beans in this package use int ids.
             */
            private String id;
            private String order_number;
            /**
             * A primitive, so a missing status reads 0, whereas item below is boxed and stays null
             * instead.
             */
            private int order_status;
            private String order_status_text;
            private String order_image;
            private String first_item;
            private Integer item;
            private String item_total;
            private String product_name;
            private String label;
            private String value;
            private String sales_price;
            private String logistics_no;
            /**
             * Null until setButtonList runs, so code that draws the buttons must allow for a row
             * that was never filled.
             */
            private List<Integer> buttonList;

            public String getId() { return id; }
            public String getOrder_number() { return order_number; }
            public int getOrder_status() { return order_status; }
            public String getOrder_status_text() { return order_status_text; }
            public String getOrder_image() { return order_image; }
            public String getFirst_item() { return first_item; }
            public Integer getItem() { return item; }
            public String getItem_total() { return item_total; }
            public String getProduct_name() { return product_name; }
            public String getLabel() { return label; }
            public String getValue() { return value; }
            public String getSales_price() { return sales_price; }
            public String getLogistics_no() { return logistics_no; }
            public List<Integer> getButtonList() { return buttonList; }
            public void setButtonList(List<Integer> buttonList) { this.buttonList = buttonList; }
        }
    }
}

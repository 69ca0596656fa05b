/*
 * Wraps FAQ categories. Each category holds its name and a list of questions, each only an id and
 * a title; FAQDetailBean holds an answer's text.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** FAQ categories, each with its questions. */
public class FAQCategory {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * A primitive int here, while question ids are boxed Integers that can be null.
         */
        private int id;
        private String category_name;
        private List<FqaBean> fqa;

        public int getId() { return id; }
        public String getCategory_name() { return category_name; }
        public List<FqaBean> getFqa() { return fqa; }

        public static class FqaBean {
            private Integer id;
            private String title;

            public Integer getId() { return id; }
            public String getTitle() { return title; }
        }
    }
}

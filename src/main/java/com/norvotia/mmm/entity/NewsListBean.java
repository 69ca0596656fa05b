/*
 * A read-only holder for the news category reply; each entry's id and name come straight from the
 * reply, and id reads 0 if absent.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** News categories: one tab per {@code data[]} entry. */
public class NewsListBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }
}

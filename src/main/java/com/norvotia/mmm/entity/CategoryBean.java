/*
 * Wraps the category list; each DataBean is read-only, and its boxed Integer id is null when the
 * reply leaves it out.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** Product categories: {@code data[]} with id, name and image. */
public class CategoryBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private Integer id;
        private String name;
        private String image;

        public Integer getId() { return id; }
        public String getName() { return name; }
        public String getImage() { return image; }
    }
}

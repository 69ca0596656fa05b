/*
 * Wraps a list of series, each with a boxed id, a name and an image string; BrandDetailBean reuses
 * the same DataBean for its own series list.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** Series of a brand or of a parent series: {@code data[]}. */
public class BrandSeriesBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /** A series; also the element of brand detail's and the search menu's series lists. */
    public static class DataBean {
        private Integer id;
        private String name;
        private String image;

        public Integer getId() { return id; }
        public String getName() { return name; }
        public String getImage() { return image; }
    }
}

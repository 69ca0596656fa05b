/*
 * Wraps a category list whose DataBean also serves as a grid row. The three constructors build
 * title rows, fixed rows and tap-through entries, and type records which kind of target an entry
 * opens.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** Categories (or a brand's categories); {@code DataBean} is also a row of the Categories tab grid. */
public class ClassifyBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /**
     * A grid row: a title row, or an entry whose local {@code type} says what a tap opens (0
     * category, 1 series, 2 brand series, 3 brand, -1 a fixed entry told apart by its name).
     */
    public static class DataBean {
        private String id;
        private String name;
        private String logo;
        /**
         * Defaults to 0, the category value, so a row built by the two-argument title constructor
         * reads as a category unless setType changes it.
         */
        private int type;
        private boolean title;
        /**
         * Only the fixed-entry constructor sets it; every other row keeps 0.
         */
        private int resId;

        /** A title row, or (title false) a plain named row. */
        public DataBean(boolean title, String name) {
            this.title = title;
            this.name = name;
        }

        /** A fixed entry drawn from a bundled image. */
        public DataBean(String name, int resId) {
            this.name = name;
            this.resId = resId;
            this.type = -1;
        }

        public DataBean(String name, String logo, String id, int type) {
            this.name = name;
            this.logo = logo;
            this.id = id;
            this.type = type;
        }

        public String getId() { return id; }
        public String getName() { return name; }
        public String getLogo() { return logo; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public boolean isTitle() { return title; }
        public int getResId() { return resId; }
    }
}

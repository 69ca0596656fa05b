/*
 * Holds the search filter menu reply as nested holders and also serves as the model of the
 * category filter tree. The reply fills the lists, brand and series reuse element types from other
 * replies, and only series_list can be replaced later, through its setter. CategorylistBean nodes
 * link down through children and up through parent. Level, leaf and icon are all worked out from
 * those links on each call and never stored.
 */
package com.norvotia.mmm.entity;

import java.util.ArrayList;
import java.util.List;

/** The search filter menu: category and type trees, genders, brands, series, colours, ratings and sort orders. */
public class SearchMenuBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<CategorylistBean> categorylist;
        /**
         * Parsed with the same node type as categorylist, so type entries get the same tree
         * behaviour.
         */
        private List<CategorylistBean> type;
        private List<GenderlistBean> genderlist;
        private List<HomeBean.DataBean.BrandslistBean> brand_list;
        private List<BrandSeriesBean.DataBean> series_list;
        private List<ColorlistBean> colorlist;
        private List<RatingCountBean> rating_count;
        private List<SortbylistBean> sortbylist;

        public List<CategorylistBean> getCategorylist() { return categorylist; }
        public List<CategorylistBean> getType() { return type; }
        public List<GenderlistBean> getGenderlist() { return genderlist; }
        public List<HomeBean.DataBean.BrandslistBean> getBrand_list() { return brand_list; }
        public List<BrandSeriesBean.DataBean> getSeries_list() { return series_list; }
        /**
         * The only setter in DataBean, so the series list can be swapped after parsing while every
         * other list keeps the reply's value.
         */
        public void setSeries_list(List<BrandSeriesBean.DataBean> series_list) { this.series_list = series_list; }
        public List<ColorlistBean> getColorlist() { return colorlist; }
        public List<RatingCountBean> getRating_count() { return rating_count; }
        public List<SortbylistBean> getSortbylist() { return sortbylist; }

        /**
         * A category from the server ({@code id}, {@code name}, {@code parent_id}, {@code children}),
         * also used as a node of the filter tree and as a cell of the legacy category grid; every
         * other field is local state. A node's level is its depth (a root is 0).
         */
        public static class CategorylistBean {
            /**
             * id, parent_id, name and children are the fields the reply fills; parent_id reads 0
             * when absent, not -1.
             */
            private int id;
            private int parent_id;
            private String name;
            private List<CategorylistBean> children;
            /**
             * Set only through setParent, never by a constructor. It is transient, so serializers
             * that honour that keyword skip this up-link, which together with children would
             * otherwise form a loop.
             */
            private transient CategorylistBean parent;
            private boolean expand;
            private boolean selected;
            /**
             * star, the two icons, title, first, deep and currentPosition are local; those without
             * a setter, such as first and deep, are set only by a constructor.
             */
            private boolean star;
            private int iconExpand;
            private int iconNoExpand;
            private boolean title;
            private boolean first;
            private String deep;
            /**
             * Stored here for the caller, and nothing in this class reads it.
             */
            private int currentPosition;

            /** A title or plain cell of the legacy category grid. */
            public CategorylistBean(String name, boolean title) {
                this.name = name;
                this.title = title;
            }

            /** A cell of the legacy category grid; {@code deep} is its index path such as "0-2-". */
            public CategorylistBean(String name, boolean title, boolean first, int id, String deep) {
                this(name, title);
                this.first = first;
                this.id = id;
                this.deep = deep;
            }

            /** A filter tree node without children yet; parent_id -1 marks a root. */
            public CategorylistBean(int id, int parent_id, String name) {
                // children starts as an empty list, so a new node is a leaf until children are
                // added; the grid constructors leave children null, which isLeaf also treats as a
                // leaf.
                this.id = id;
                this.parent_id = parent_id;
                this.name = name;
                this.children = new ArrayList<>();
            }

            public int getId() { return id; }
            public int getParent_id() { return parent_id; }
            public String getName() { return name; }
            public List<CategorylistBean> getChildren() { return children; }
            public CategorylistBean getParent() { return parent; }
            public void setParent(CategorylistBean parent) { this.parent = parent; }
            public boolean isExpand() { return expand; }
            public void setExpand(boolean expand) { this.expand = expand; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
            public boolean isStar() { return star; }
            public void setStar(boolean star) { this.star = star; }
            public void setIconExpand(int iconExpand) { this.iconExpand = iconExpand; }
            public void setIconNoExpand(int iconNoExpand) { this.iconNoExpand = iconNoExpand; }
            public boolean isTitle() { return title; }
            public String getDeep() { return deep; }
            public int getCurrentPosition() { return currentPosition; }
            public void setCurrentPosition(int currentPosition) { this.currentPosition = currentPosition; }

            public boolean isLeaf() { return children == null || children.isEmpty(); }
            /**
             * Decided by the parent link and not by parent_id, so a node counts as a root until
             * setParent gives it a parent.
             */
            public boolean isRootNode() { return parent == null; }
            /**
             * Follows parent links up to a root on every call, so a child of a child of a root
             * walks two links and returns 2; the links must end at a root, or the recursion never
             * stops.
             */
            public int getLevel() { return parent == null ? 0 : parent.getLevel() + 1; }

            /** The expand-state icon, or -1 for a leaf, which shows none. */
            public int getIcon() { return isLeaf() ? -1 : expand ? iconExpand : iconNoExpand; }
        }

        public static class GenderlistBean {
            private int id;
            private String name;

            public int getId() { return id; }
            public String getName() { return name; }
        }

        public static class ColorlistBean {
            private int id;
            private String name;

            public int getId() { return id; }
            public String getName() { return name; }
        }

        /** How many products have a given star rating. */
        public static class RatingCountBean {
            /**
             * Boxed, so null when absent, while count is a primitive and reads 0.
             */
            private Integer star_rating;
            private int count;

            public Integer getStar_rating() { return star_rating; }
            public int getCount() { return count; }
        }

        /** A sort order: its label and the value sent as order_by. */
        public static class SortbylistBean {
            private String name;
            private String filed;

            public String getName() { return name; }
            public String getFiled() { return filed; }
        }
    }
}

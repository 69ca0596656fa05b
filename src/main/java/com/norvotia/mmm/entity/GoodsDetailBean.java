/*
 * Holds the product detail reply under data and is read mostly through getters. Three lists carry
 * local choice state beside the server data: SameGroupBean.selected marks the shown sibling,
 * OptionsBean.selected_postion holds the chosen index in a group, and SpecsBean.selected and
 * group_name are set by the app. ParameterBean and CommentListBean hold the parameter table and
 * the reviews, each in its own nested list.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** Product detail: texts, prices, images, sibling items, spec options, parameters and the first reviews. */
public class GoodsDetailBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Boxed, as are order_total and rating_count, so each reads as null when missing and must
         * be checked before unboxing.
         */
        private Integer id;
        /**
         * Both goods_name and name are kept, each with its own getter; nothing here chooses
         * between them.
         */
        private String goods_name;
        private String name;
        private String brands_name;
        /**
         * The rate, both prices and rating_avg are strings as received; any arithmetic or
         * comparison must parse them first.
         */
        private String rate;
        private Integer order_total;
        private String sales_price;
        private String original_price;
        private List<String> images;
        /**
         * A primitive boolean, false when missing; setCollect changes it locally, and this class
         * sends no request.
         */
        private boolean collect;
        private String brief;
        private String description;
        private String logistics;
        private String service;
        private String size_desc;
        /**
         * One label string for the spec groups, kept apart from the per-group names inside
         * options.
         */
        private String specification_group_label;
        private List<SameGroupBean> same_group;
        private List<OptionsBean> options;
        private List<ParameterBean> parameter;
        /**
         * Wraps the reviews one level deeper: getComment_list().getData() gives the list.
         */
        private CommentListBean comment_list;
        private Integer rating_count;
        private String rating_avg;

        public Integer getId() { return id; }
        public String getGoods_name() { return goods_name; }
        public String getName() { return name; }
        public String getBrands_name() { return brands_name; }
        public String getRate() { return rate; }
        public Integer getOrder_total() { return order_total; }
        public String getSales_price() { return sales_price; }
        public String getOriginal_price() { return original_price; }
        public List<String> getImages() { return images; }
        public boolean getCollect() { return collect; }
        public void setCollect(boolean collect) { this.collect = collect; }
        public String getBrief() { return brief; }
        public String getDescription() { return description; }
        public String getLogistics() { return logistics; }
        public String getService() { return service; }
        public String getSize_desc() { return size_desc; }
        public String getSpecification_group_label() { return specification_group_label; }
        public List<SameGroupBean> getSame_group() { return same_group; }
        public List<OptionsBean> getOptions() { return options; }
        public List<ParameterBean> getParameter() { return parameter; }
        public CommentListBean getComment_list() { return comment_list; }
        public Integer getRating_count() { return rating_count; }
        public String getRating_avg() { return rating_avg; }

        /** A sibling item of the same group (e.g. another colour); {@code selected} marks the one shown. */
        public static class SameGroupBean {
            private Integer id;
            private String attr_name;
            private String goods_image;
            private String price;
            /**
             * Set locally; a caller that marks one sibling as shown must clear the rest itself,
             * because nothing here enforces a single choice.
             */
            private boolean selected;

            public Integer getId() { return id; }
            public String getAttr_name() { return attr_name; }
            public String getGoods_image() { return goods_image; }
            public String getPrice() { return price; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
        }

        /** A spec group (e.g. size) and its specs; {@code selected_postion} is the local choice. */
        public static class OptionsBean {
            private String name;
            private List<SpecsBean> specs;
            /**
             * Spelled selected_postion. It has a setter but no getter here, and it defaults to 0,
             * the first index.
             */
            private int selected_postion;

            public String getName() { return name; }
            public List<SpecsBean> getSpecs() { return specs; }
            public void setSelected_postion(int selected_postion) { this.selected_postion = selected_postion; }

            /**
             * A spec, or (empty spec_name) a group header row of the buy dialog; {@code group_name}
             * and {@code selected} are local.
             */
            public static class SpecsBean {
                /**
                 * A boxed Integer from the reply; the constructor takes a primitive int and boxes
                 * it, so a row built in code never has a null id.
                 */
                private Integer spec_id;
                private String spec_name;
                private String specs_price;
                /**
                 * Lets a flat list that mixes specs and header rows still tell which group each
                 * spec belongs to; it is set through setGroup_name or the constructor.
                 */
                private String group_name;
                private boolean selected;

                /**
                 * Builds a row in code rather than from the reply; specs_price stays null and
                 * selected stays false until they are set.
                 */
                public SpecsBean(String group_name, String spec_name, int spec_id) {
                    this.group_name = group_name;
                    this.spec_name = spec_name;
                    this.spec_id = spec_id;
                }

                public Integer getSpec_id() { return spec_id; }
                public String getSpec_name() { return spec_name; }
                public String getSpecs_price() { return specs_price; }
                public String getGroup_name() { return group_name; }
                public void setGroup_name(String group_name) { this.group_name = group_name; }
                public boolean isSelected() { return selected; }
                public void setSelected(boolean selected) { this.selected = selected; }
            }
        }

        /** A product parameter: its key and values. */
        public static class ParameterBean {
            private String key;
            /**
             * One key can hold several values, each wrapped in a ValuesBean holding a single
             * string.
             */
            private List<ValuesBean> values;

            public String getKey() { return key; }
            public List<ValuesBean> getValues() { return values; }

            public static class ValuesBean {
                private String value;

                public String getValue() { return value; }
            }
        }

        public static class CommentListBean {
            private List<CommentDataBean> data;

            public List<CommentDataBean> getData() { return data; }

            /** A review: score (null shows 5 stars), text, author, images and replies. */
            public static class CommentDataBean {
                /**
                 * Boxed, so a missing score stays null instead of 0; unboxing it without a check
                 * throws.
                 */
                private Integer score;
                private String content;
                private String user_name;
                private String avatar;
                private String create_time;
                private List<String> images;
                /**
                 * Replies are a list, each with the replier's name and text, so one review can
                 * carry several.
                 */
                private List<ReplyBean> reply;

                public Integer getScore() { return score; }
                public String getContent() { return content; }
                public String getUser_name() { return user_name; }
                public String getAvatar() { return avatar; }
                public String getCreate_time() { return create_time; }
                public List<String> getImages() { return images; }
                public List<ReplyBean> getReply() { return reply; }

                public static class ReplyBean {
                    private String user_name;
                    private String content;

                    public String getUser_name() { return user_name; }
                    public String getContent() { return content; }
                }
            }
        }
    }
}

/*
 * Wraps a list of reviews, each read-only, with the author, text, time, image list and the shop's
 * reply.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** Product reviews; {@code DataBean} is one review with its images and the shop's reply. */
public class CommentBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * Boxed, so a missing id reads as null.
         */
        private Integer product_id;
        private String product_image;
        private String user_name;
        private String avatar;
        private String content;
        private String create_time;
        private List<String> comment_images;
        /**
         * The field name is spelled reply_conent, and getReply_conent keeps that spelling, so
         * callers must use it as it stands.
         */
        private String reply_conent;

        public Integer getProduct_id() { return product_id; }
        public String getProduct_image() { return product_image; }
        public String getUser_name() { return user_name; }
        public String getAvatar() { return avatar; }
        public String getContent() { return content; }
        public String getCreate_time() { return create_time; }
        public List<String> getComment_images() { return comment_images; }
        public String getReply_conent() { return reply_conent; }
    }
}

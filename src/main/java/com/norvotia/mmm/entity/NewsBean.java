/*
 * A read-only holder for news replies, and because the list page and the detail share DataBean, a
 * field added for one also appears on the other; release_time stays the string sent.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** One page of news; {@code DataBean} is also the whole news detail. */
public class NewsBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String title;
        private String release_time;
        private String thumbnail_url;
        private String content;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getRelease_time() { return release_time; }
        public String getThumbnail_url() { return thumbnail_url; }
        public String getContent() { return content; }
    }
}

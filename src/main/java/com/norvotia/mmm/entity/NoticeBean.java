/*
 * A read-only holder for a notice reply, reached as getData().getData(); either level is null when
 * the reply leaves it out, and title and content are kept as sent.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** Notices of one mark: {@code data.data[]} with title and content. */
public class NoticeBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<NoticeListBean> data;

        public List<NoticeListBean> getData() { return data; }

        public static class NoticeListBean {
            private String title;
            private String content;

            public String getTitle() { return title; }
            public String getContent() { return content; }
        }
    }
}

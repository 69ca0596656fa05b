/*
 * Maps an ad reply onto plain holders that have getters only. The outer object wraps a second
 * object, and that object's list holds the ads, so a caller reaches one ad as
 * getData().getData().get(i) and must check each level for null.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** Ads of one position: {@code data.data[]}; {@code ad_type} decides what a tap opens. */
public class HomeAdBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Null, not empty, when the reply leaves the list out.
         */
        private List<AdListBean> data;

        public List<AdListBean> getData() { return data; }

        public static class AdListBean {
            private String ad_type;
            private String ad_link;
            private String ad_image;
            private String ad_title;
            private String ad_anchor_text;
            private String ad_copywriting;

            public String getAd_type() { return ad_type; }
            public String getAd_link() { return ad_link; }
            public String getAd_image() { return ad_image; }
            public String getAd_title() { return ad_title; }
            public String getAd_anchor_text() { return ad_anchor_text; }
            public String getAd_copywriting() { return ad_copywriting; }
        }
    }
}

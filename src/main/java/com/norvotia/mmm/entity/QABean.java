/*
 * Holds question and answer rows from the reply, and only open changes afterwards, through
 * setOpen; as a boolean it starts false, so every row begins folded until setOpen changes it.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** Questions and answers of a category or a search; {@code open} is the row's local unfolded state. */
public class QABean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private Integer id;
        private String title;
        private String content;
        private boolean open;

        public Integer getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public boolean isOpen() { return open; }
        public void setOpen(boolean open) { this.open = open; }
    }
}

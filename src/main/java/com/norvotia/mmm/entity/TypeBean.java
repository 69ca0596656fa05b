/*
 * Keeps one review tab's label, its page counter, its page bound and the reviews loaded for it.
 * Callers move the page forward with setPage and add to the list in place.
 */
package com.norvotia.mmm.entity;

import java.util.ArrayList;

/** One star tab of the reviews page: its label, the reviews loaded so far and its paging state. */
public class TypeBean {
    private final String content;
    private int page = 1;
    /** Unknown (unbounded) until a page comes back empty; that page is then the last one tried. */
    private int totalPage = Integer.MAX_VALUE;
    /**
     * The field is final but the list is not fixed: getList returns this same instance, so callers
     * add loaded reviews to it directly.
     */
    private final ArrayList<CommentBean.DataBean> list = new ArrayList<>();

    public TypeBean(String content) {
        this.content = content;
    }

    public String getContent() { return content; }
    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
    public ArrayList<CommentBean.DataBean> getList() { return list; }
}

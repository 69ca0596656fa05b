/*
 * A read-only holder for the review summary and first page; every count is boxed and stays null
 * when absent, so arithmetic on the counts must guard before unboxing, and rating_avg stays the
 * string sent.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** A product's reviews (the reply's data): count per star, total, average and one page of reviews. */
public class ProductCommentBean {
    private Integer rating_5_count;
    private Integer rating_4_count;
    private Integer rating_3_count;
    private Integer rating_2_count;
    private Integer rating_1_count;
    private Integer rating_count;
    private String rating_avg;
    /**
     * Reuses the list element of the comment reply, so both lists parse the same way.
     */
    private List<CommentBean.DataBean> comment_list;

    public Integer getRating_5_count() { return rating_5_count; }
    public Integer getRating_4_count() { return rating_4_count; }
    public Integer getRating_3_count() { return rating_3_count; }
    public Integer getRating_2_count() { return rating_2_count; }
    public Integer getRating_1_count() { return rating_1_count; }
    public Integer getRating_count() { return rating_count; }
    public String getRating_avg() { return rating_avg; }
    public List<CommentBean.DataBean> getComment_list() { return comment_list; }
}

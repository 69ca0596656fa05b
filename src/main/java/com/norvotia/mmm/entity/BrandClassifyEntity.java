/*
 * Carries one pager page's title and ids; only title and brandId can be set, through the one
 * constructor.
 */
package com.norvotia.mmm.entity;

/** One page of the brand pager: its tab title and the classify, series and brand ids of its goods list. */
public class BrandClassifyEntity {
    private String title;
    /**
     * Never assigned in this class, so getClassify_id, like getSeries_id, always returns null.
     */
    private String classify_id;
    private String series_id;
    private String brandId;

    /** A brand's page: all its goods, with no classify or series id. */
    public BrandClassifyEntity(String title, String brandId) {
        this.title = title;
        this.brandId = brandId;
    }

    public String getTitle() { return title; }
    public String getClassify_id() { return classify_id; }
    public String getSeries_id() { return series_id; }
    public String getBrandId() { return brandId; }
}

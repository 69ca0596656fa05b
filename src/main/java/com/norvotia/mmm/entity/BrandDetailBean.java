/*
 * Holds brand or series detail for display; its series list reuses BrandSeriesBean.DataBean, so
 * one series type serves both places.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** Brand or series detail (the reply's data): name, story, logo and series. */
public class BrandDetailBean {
    private String name;
    private String desc;
    private String localUrl;
    private List<BrandSeriesBean.DataBean> series;

    public String getName() { return name; }
    public String getDesc() { return desc; }
    public String getLocalUrl() { return localUrl; }
    public List<BrandSeriesBean.DataBean> getSeries() { return series; }
}

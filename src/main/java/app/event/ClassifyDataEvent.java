/*
 * The data form keeps its payload as Object. Each typed getter casts it only when it is of that
 * type and returns null otherwise, so a receiver tries the getters in turn to learn which response
 * arrived.
 */
package app.event;

import com.norvotia.mmm.entity.BrandDetailBean;
import com.norvotia.mmm.entity.BrandSeriesBean;
import com.norvotia.mmm.entity.ClassifyBean;
import com.norvotia.mmm.entity.HomeBean;

/**
 * What Home loads for the Categories tab. The one-flag form marks the start of a reload (reset);
 * the data form carries one response: categories (ClassifyBean), a brand's series
 * (BrandDetailBean), the home brands (HomeBean.DataBean) or brand series (BrandSeriesBean).
 */
public class ClassifyDataEvent {
    private final boolean reset;
    private final boolean success;
    private final Object data;

    /**
     * The reset form sets success to false and data to null, so every typed getter returns null.
     */
    public ClassifyDataEvent(boolean reset) {
        this.reset = reset;
        this.success = false;
        this.data = null;
    }

    /**
     * A null data is accepted, and then every getter returns null.
     */
    public ClassifyDataEvent(boolean success, Object data) {
        this.reset = false;
        this.success = success;
        this.data = data;
    }

    public boolean isReset() {
        return reset;
    }

    public boolean isSuccess() {
        return success;
    }

    public ClassifyBean getClassify() {
        return data instanceof ClassifyBean ? (ClassifyBean) data : null;
    }

    public BrandDetailBean getBrandDetail() {
        return data instanceof BrandDetailBean ? (BrandDetailBean) data : null;
    }

    public HomeBean.DataBean getHomeData() {
        return data instanceof HomeBean.DataBean ? (HomeBean.DataBean) data : null;
    }

    public BrandSeriesBean getBrandSeries() {
        return data instanceof BrandSeriesBean ? (BrandSeriesBean) data : null;
    }
}

/*
 * Wraps the shipping methods list. Each row holds the method's id, name, time range text,
 * instructions and logo, plus a selected flag that only the app sets.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** Shipping methods; {@code selected} is the row's local choice. */
public class DeliveryTypeBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private Integer shipping_id;
        private String delivery_name;
        private String prescription_start;
        private String prescription_end;
        private String delivery_instructions;
        private String logo;
        /**
         * Not set by the reply; setSelected changes it, and a caller that allows only one choice
         * must clear the other rows itself.
         */
        private boolean selected;

        public Integer getShipping_id() { return shipping_id; }
        public String getDelivery_name() { return delivery_name; }
        public String getPrescription_start() { return prescription_start; }
        public String getPrescription_end() { return prescription_end; }
        public String getDelivery_instructions() { return delivery_instructions; }
        public String getLogo() { return logo; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }
}

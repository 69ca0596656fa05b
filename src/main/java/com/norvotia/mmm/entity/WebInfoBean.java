/*
 * Wraps the site information in a data field whose values are all strings, the brand id included,
 * so callers convert them as needed.
 */
package com.norvotia.mmm.entity;

/** Site information: shop contact details, map location "lat,lng", featured brand and the pay host. */
public class WebInfoBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String brand_id;
        private String shop_address;
        private String site_service_time;
        private String whatsapp;
        /**
         * One string holding both coordinates as lat,lng, so it must be split on the comma to get
         * each number.
         */
        private String location;
        private String pay_url;

        public String getBrand_id() { return brand_id; }
        public String getShop_address() { return shop_address; }
        public String getSite_service_time() { return site_service_time; }
        public String getWhatsapp() { return whatsapp; }
        public String getLocation() { return location; }
        public String getPay_url() { return pay_url; }
    }
}

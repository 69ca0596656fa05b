/*
 * Holds the address list of a reply. Each AddresslistBean is a set of strings plus an Integer id,
 * with getters and no setters, so this code never changes an address once it is filled.
 */
package com.norvotia.mmm.entity;

import java.io.Serializable;
import java.util.List;

/** The user's shipping addresses; one travels in an intent as the "address" extra. */
public class AddressBean {
    private List<AddresslistBean> addresslist;

    public List<AddresslistBean> getAddresslist() { return addresslist; }

    public static class AddresslistBean implements Serializable {
        /**
         * A boxed Integer, so it is null when no id arrives; unboxing it without a check throws.
         */
        private Integer id;
        /**
         * Kept as a string flag rather than a boolean, so testing it means comparing text.
         */
        private String is_default;
        private String first_name;
        private String last_name;
        private String street_address;
        private String city;
        private String country;
        private String region_state;
        private String post_code;
        private String contact_number;
        /**
         * The area, country and state codes are kept as separate strings beside the display values
         * country and region_state.
         */
        private String area_code;
        private String country_code;
        private String state_code;

        public Integer getId() { return id; }
        public String getIs_default() { return is_default; }
        public String getFirst_name() { return first_name; }
        public String getLast_name() { return last_name; }
        public String getStreet_address() { return street_address; }
        public String getCity() { return city; }
        public String getCountry() { return country; }
        public String getRegion_state() { return region_state; }
        public String getPost_code() { return post_code; }
        public String getContact_number() { return contact_number; }
        public String getArea_code() { return area_code; }
        public String getCountry_code() { return country_code; }
        public String getState_code() { return state_code; }
    }
}

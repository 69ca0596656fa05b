/*
 * Wraps the country or state list used by the pickers. Each row implements IPickerViewData so the
 * picker can ask it for display text, and it keeps the id and the area, country and state codes
 * beside the name.
 */
package com.norvotia.mmm.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/** Countries, or the states of one country, for the address pickers. */
public class CountryZoneBean {
    private List<CountryListBean> country_list;

    public List<CountryListBean> getCountry_list() { return country_list; }

    public static class CountryListBean implements IPickerViewData {
        private Integer id;
        private String name;
        private String area_code;
        private String country_code;
        private String state_code;

        public Integer getId() { return id; }
        public String getName() { return name; }
        public String getArea_code() { return area_code; }
        public String getCountry_code() { return country_code; }
        public String getState_code() { return state_code; }

        /** The text the picker shows for this row: its name. */
        public String getPickerViewText() { return name; }
    }
}

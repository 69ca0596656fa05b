/*
 * Carries the home index reply as nested read-only holders, and the search menu reuses the brand
 * element type, so any change to BrandslistBean also changes how the search menu's brand list
 * parses.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/** Home index reply: the brand list {@code data.brandslist[]}. */
public class HomeBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<BrandslistBean> brandslist;

        public List<BrandslistBean> getBrandslist() { return brandslist; }

        /** A brand; also the element of the search menu's brand list. */
        public static class BrandslistBean {
            private int id;
            private String name;
            private String logo;

            public int getId() { return id; }
            public String getName() { return name; }
            public String getLogo() { return logo; }
        }
    }
}

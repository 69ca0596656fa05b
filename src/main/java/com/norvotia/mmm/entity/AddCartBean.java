/*
 * Builds the add-to-cart request. The caller sets the product id and a list holding one
 * SpecificationsBean per spec group; each pairs the group name with a SpecBean that holds the
 * chosen spec's id and name.
 */
package com.norvotia.mmm.entity;

import java.io.Serializable;
import java.util.List;

/** JSON body of add-to-cart: the product and the spec chosen in each spec group. */
public class AddCartBean {
    private String product_id;
    private List<SpecificationsBean> specifications;

    public void setProduct_id(String product_id) { this.product_id = product_id; }
    public void setSpecifications(List<SpecificationsBean> specifications) { this.specifications = specifications; }

    /** The spec chosen in one group; Serializable because a buy-now CheckUpBean extra holds it. */
    public static class SpecificationsBean implements Serializable {
        /**
         * Final and set only by the constructor, so a choice can't change once made; a different
         * choice needs a new object.
         */
        private final String group_name;
        private final SpecBean spec;

        public SpecificationsBean(String group_name, SpecBean spec) {
            this.group_name = group_name;
            this.spec = spec;
        }

        public static class SpecBean implements Serializable {
            private final String spec_id;
            private final String spec_name;

            public SpecBean(String spec_id, String spec_name) {
                this.spec_id = spec_id;
                this.spec_name = spec_name;
            }
        }
    }
}

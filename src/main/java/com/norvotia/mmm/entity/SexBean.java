/*
 * Nests one value type for the gender choices. It pairs an Integer id with a label, both fixed
 * when it is built. The two outer classes hold no state.
 */
package com.norvotia.mmm.entity;

/** Holder of the gender choices of the category page. */
public class SexBean {
    public static class DataBean {
        /** A gender: the id sent to the server and its label. */
        public static class GenderListBean {
            private final Integer value;
            private final String label;

            public GenderListBean(Integer value, String label) {
                this.value = value;
                this.label = label;
            }

            public Integer getValue() { return value; }
            public String getLabel() { return label; }
        }
    }
}

/*
 * Holds the pay type list from the reply plus local selection state that is set through the
 * setters. A caller marks one PaylistBean selected, records the chosen account in selected_child,
 * and may mark the ChildrenBean itself as well. Nothing here keeps just one entry selected, so the
 * caller must clear the others.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/**
 * Pay types; {@code pay_identification} decides the pay flow. {@code selected} and
 * {@code selected_child} are the local choice of a pay type and of one of its accounts.
 */
public class PayTypeBean {
    private List<PaylistBean> paylist;

    public List<PaylistBean> getPaylist() { return paylist; }

    public static class PaylistBean {
        /**
         * Boxed, so null when the reply leaves the id out.
         */
        private Integer id;
        private String pay_identification;
        private String pay_name;
        private String rate;
        private String pay_introduction;
        private String pay_icon;
        /**
         * Null when a pay type comes with no accounts in the reply.
         */
        private List<ChildrenBean> accounts;
        private boolean selected;
        /**
         * Starts at 0 for every pay type until setSelected_child changes it.
         */
        private int selected_child;

        public Integer getId() { return id; }
        public String getPay_identification() { return pay_identification; }
        public String getPay_name() { return pay_name; }
        public String getRate() { return rate; }
        public String getPay_introduction() { return pay_introduction; }
        public String getPay_icon() { return pay_icon; }
        public List<ChildrenBean> getAccounts() { return accounts; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
        public int getSelected_child() { return selected_child; }
        public void setSelected_child(int selected_child) { this.selected_child = selected_child; }

        /** An account (wallet) of a pay type. */
        public static class ChildrenBean {
            private String wid;
            private String account;
            private String image;
            private boolean selected;

            public String getWid() { return wid; }
            public String getAccount() { return account; }
            public String getImage() { return image; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
        }
    }
}

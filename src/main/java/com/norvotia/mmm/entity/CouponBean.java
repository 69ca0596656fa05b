/*
 * Wraps the coupon wallet two levels deep, so the list is reached by getData().getData(). Each
 * UserCouponsListBean writes itself to a Parcel and reads itself back through CREATOR and its
 * protected constructor in the same field order. It also has a public empty constructor and
 * setters for the id, name, price and usable ids, so a coupon can be built or changed in code
 * before it is parcelled.
 */
package com.norvotia.mmm.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** The user's coupon wallet: {@code data.data[]}. */
public class CouponBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<UserCouponsListBean> data;

        public List<UserCouponsListBean> getData() { return data; }

        /**
         * A coupon the user holds: {@code use} "1" is unused, {@code expired} "1" is expired. It is
         * Parcelable because fragment arguments and the "coupon" result extra carry it.
         */
        public static class UserCouponsListBean implements Parcelable {
            /**
             * A boxed Integer, written with writeValue and read with readValue, so a null id stays
             * null across the Parcel.
             */
            private Integer coupon_id;
            private String coupon_name;
            private String price;
            private String use;
            private String expired;
            private String explain;
            private String expiration_date;
            /**
             * Kept as one string; nothing here splits it into ids, so callers must parse it.
             */
            private String canuse_ids;

            /**
             * Builds an empty coupon with every field null, to be filled later through the
             * setters.
             */
            public UserCouponsListBean() {
            }

            protected UserCouponsListBean(Parcel in) {
                // Reads must follow writeToParcel's order: id, name, price, use, expired, explain,
                // expiration date, usable ids. Any mismatch puts strings into the wrong fields.
                coupon_id = (Integer) in.readValue(Integer.class.getClassLoader());
                coupon_name = in.readString();
                price = in.readString();
                use = in.readString();
                expired = in.readString();
                explain = in.readString();
                expiration_date = in.readString();
                canuse_ids = in.readString();
            }

            public static final Creator<UserCouponsListBean> CREATOR = new Creator<UserCouponsListBean>() {
                @Override
                public UserCouponsListBean createFromParcel(Parcel in) { return new UserCouponsListBean(in); }

                @Override
                public UserCouponsListBean[] newArray(int size) { return new UserCouponsListBean[size]; }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeValue(coupon_id);
                dest.writeString(coupon_name);
                dest.writeString(price);
                dest.writeString(use);
                dest.writeString(expired);
                dest.writeString(explain);
                dest.writeString(expiration_date);
                dest.writeString(canuse_ids);
            }

            @Override
            public int describeContents() { return 0; }

            public Integer getCoupon_id() { return coupon_id; }
            public void setCoupon_id(Integer coupon_id) { this.coupon_id = coupon_id; }
            public String getCoupon_name() { return coupon_name; }
            public void setCoupon_name(String coupon_name) { this.coupon_name = coupon_name; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getUse() { return use; }
            public String getExpired() { return expired; }
            public String getExplain() { return explain; }
            public String getExpiration_date() { return expiration_date; }
            public String getCanuse_ids() { return canuse_ids; }
            public void setCanuse_ids(String canuse_ids) { this.canuse_ids = canuse_ids; }
        }
    }
}

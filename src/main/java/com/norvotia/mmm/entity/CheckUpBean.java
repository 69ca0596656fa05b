/*
 * Collects the buyer's checkout choices through setters; only product_id can be read back, so the
 * other fields are seen only when the whole object is written out. Specs reuse
 * AddCartBean.SpecificationsBean and the billing address reuses OrderDetailBean's
 * BillingAddressBean. Java serialization needs every non-transient field type to be Serializable
 * for this object to be written.
 */
package com.norvotia.mmm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * JSON body of checkout: cart ("1") or buy-now ("2") mode and the buyer's choices. It travels to
 * the confirm-order screen as the Serializable "bean" extra.
 */
public class CheckUpBean implements Serializable {
    private String checkout_type;
    private String product_id;
    /**
     * A primitive int, so a count that is never set stays 0 rather than null.
     */
    private int number;
    private List<AddCartBean.SpecificationsBean> specs;
    private String address_id;
    private String transfer_id;
    private String pay_id;
    private String delivery_id;
    private String coupon_id;
    private String user_comments;
    private OrderDetailBean.DataBean.BillingAddressBean billing_address;

    public void setCheckout_type(String checkout_type) { this.checkout_type = checkout_type; }
    public String getProduct_id() { return product_id; }
    public void setProduct_id(String product_id) { this.product_id = product_id; }
    public void setNumber(int number) { this.number = number; }
    public void setSpecs(List<AddCartBean.SpecificationsBean> specs) { this.specs = specs; }
    public void setAddress_id(String address_id) { this.address_id = address_id; }
    public void setTransfer_id(String transfer_id) { this.transfer_id = transfer_id; }
    public void setPay_id(String pay_id) { this.pay_id = pay_id; }
    public void setDelivery_id(String delivery_id) { this.delivery_id = delivery_id; }
    public void setCoupon_id(String coupon_id) { this.coupon_id = coupon_id; }
    public void setUser_comments(String user_comments) { this.user_comments = user_comments; }
    public void setBilling_address(OrderDetailBean.DataBean.BillingAddressBean billing_address) { this.billing_address = billing_address; }
}

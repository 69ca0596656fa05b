/*
 * Built by the caller, not parsed, and since it has no getters its fields are only read by
 * whatever writes the object to JSON. The three ids are fixed at construction, and billing_address
 * stays null until setBilling_address runs.
 */
package com.norvotia.mmm.entity;

/** JSON body of repayment: the unpaid order, the pay type, the wallet (if any) and the billing address. */
public class ReCheckUpBean {
    private final String order_id;
    private final String pay_id;
    private final String transfer_id;
    private OrderDetailBean.DataBean.BillingAddressBean billing_address;

    public ReCheckUpBean(String order_id, String pay_id, String transfer_id) {
        this.order_id = order_id;
        this.pay_id = pay_id;
        this.transfer_id = transfer_id;
    }

    public void setBilling_address(OrderDetailBean.DataBean.BillingAddressBean billing_address) { this.billing_address = billing_address; }
}

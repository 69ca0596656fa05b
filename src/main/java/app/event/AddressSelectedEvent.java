/*
 * Carries the picked address together with a valid flag; both are fixed at construction and read
 * through the getters.
 */
package app.event;

import com.norvotia.mmm.entity.AddressBean;

/**
 * An address was picked in the address list for the order being confirmed.
 */
public class AddressSelectedEvent {
    private final boolean valid;
    private final AddressBean.AddresslistBean address;

    public AddressSelectedEvent(boolean valid, AddressBean.AddresslistBean address) {
        this.valid = valid;
        this.address = address;
    }

    public boolean isValid() {
        return valid;
    }

    public AddressBean.AddresslistBean getAddress() {
        return address;
    }
}

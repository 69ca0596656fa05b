/*
 * Holds one flag, set at construction and read through isPaid.
 */
package app.event;

/**
 * Posted by the payment result screen once the order is paid.
 */
public class OrderPaidEvent {
    private final boolean paid;

    public OrderPaidEvent(boolean paid) {
        this.paid = paid;
    }

    public boolean isPaid() {
        return paid;
    }
}

package app.event;

/**
 * Subscribed to by the order confirmation; nothing posts it.
 */
public class PaymentEvent {
}

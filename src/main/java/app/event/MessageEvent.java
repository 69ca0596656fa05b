package app.event;

/**
 * Subscribed to by the cart, wishlist, order and goods screens; nothing posts it.
 */
public class MessageEvent {
}

package event;

/**
 * Subscribed to by the older home goods page; nothing posts it.
 */
public class StickyEvent {
}

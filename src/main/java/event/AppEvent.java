package event;

/**
 * Subscribed to by MainActivity; nothing posts it.
 */
public class AppEvent {
}

package event;

/**
 * Subscribed to by the older search screen; nothing posts it.
 */
public class ParameterEvent {
}

/*
 * Immutable message with a flag and a link; InAppClickListener posts one with jump true for each
 * tapped in-app message link.
 */
package event;

/**
 * Asks MainActivity to open a link (a deep link or page URL) when jump is set.
 */
public class JumpEvent {
    private final boolean jump;
    private final String link;

    public JumpEvent(boolean jump, String link) {
        this.jump = jump;
        this.link = link;
    }

    public boolean isJump() {
        return jump;
    }

    public String getLink() {
        return link;
    }
}

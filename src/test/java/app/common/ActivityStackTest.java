/*
 * Checks the shared activity stack with real activities from Robolectric. Two First activities are
 * pushed, then one Second. Finishing by class must close only the most recently pushed First, and
 * finishAll() must then close the rest. tearDown also calls finishAll(), because the stack is
 * shared across tests and leftover activities would carry into the next one.
 */
package app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared activity stack that closing screens and logging out rest on. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {
    /**
     * Two separate classes let the test show that finishing by class leaves an activity of another
     * class alone.
     */
    public static class First extends Activity {
    }

    public static class Second extends Activity {
    }

    @After
    public void tearDown() {
        ActivityStack.finishAll();
    }

    @Test
    public void finishActivityOfClassFinishesTheLastOfThatClassOnly() {
        Activity older = Robolectric.buildActivity(First.class).setup().get();
        Activity newer = Robolectric.buildActivity(First.class).setup().get();
        Activity other = Robolectric.buildActivity(Second.class).setup().get();
        ActivityStack.getInstance().addActivity(older);
        // newer is pushed after older, which makes it the last First on the stack and the one the
        // class lookup must pick.
        ActivityStack.getInstance().addActivity(newer);
        ActivityStack.getInstance().addActivity(other);

        ActivityStack.finishActivityOfClass(First.class);

        assertTrue(newer.isFinishing());
        assertFalse(older.isFinishing());
        assertFalse(other.isFinishing());

        // finishAll() still reaches the activities not yet finished, including the older one of
        // the same class.
        ActivityStack.finishAll();
        assertTrue(older.isFinishing());
        assertTrue(other.isFinishing());
    }
}

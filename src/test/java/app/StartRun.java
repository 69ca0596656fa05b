/*
 * Drives the main screen through every tab and prints what each one shows, as a manual check
 * rather than an assertion. start() logs in first and then launches the activity. For each child
 * of the tab layout it clicks the tab, idles three seconds of wall-clock time, and prints the
 * tab's label and the page the pager reports. It then prints the visible texts of that page and,
 * under native graphics, saves a bitmap of the whole window. texts() and save() are standalone
 * helpers, and idleFor() wraps idleUntil() with a fixed deadline.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norvotia.mmm.activity.MainActivity;
import com.norvotia.mmm.widget.CustomizeTabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The start (not part of the default test run; README gives its command): launches MainActivity
 * against the local shop server, logged in as the seeded user, goes through the five tabs and
 * prints what each shows. With -Drobolectric.graphicsMode=NATIVE (where the machine renders it) it
 * also saves a screenshot of each tab under target/screenshots/.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun extends ShopTestCase {
    @Test
    public void start() throws IOException {
        logIn();
        MainActivity activity = launchMain();
        View decor = activity.getWindow().getDecorView();
        ViewPager pager = activity.findViewById(com.SneakerCollector.shopkicks.R.id.view_pager);
        CustomizeTabLayout tabs = activity.findViewById(com.SneakerCollector.shopkicks.R.id.tab_layout);
        System.out.println("Shop server: " + server.baseUrl());
        // Each direct child of the tab layout is treated as one tab; the pager's current item is
        // read back after the click instead of being assumed equal to i.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            // Three real seconds give whatever the tab loads time to arrive before its texts are
            // read.
            idleFor(3000);
            System.out.println("== Tab " + (i + 1) + ": " + firstText(tabs.getChildAt(i)).getText() + " (page " + pager.getCurrentItem() + ")");
            // The LinkedHashSet keeps texts in first-seen order and drops repeats, so a label
            // shown twice on a page prints once.
            System.out.println(String.join(" | ", texts(page(activity, pager.getId(), pager.getCurrentItem()), new LinkedHashSet<>())));
            // Screenshots are taken only when the property is exactly "NATIVE"; any other mode
            // skips them silently.
            if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                save(decor, "tab" + (i + 1));
            }
        }
    }

    /**
     * The deadline is fixed once, so the predicate turns true only after ms have passed; for ms =
     * 3000 it idles until now + 3000 has gone by, however quickly the looper empties.
     */
    private static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Walks the tree depth-first into the shared set. An invisible or gone view returns at once,
     * so nothing under it is collected even if its children are marked visible. A text made only
     * of spaces passes the length check and is added as an empty string after trim.
     */
    private static Set<String> texts(View view, Set<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void save(View decor, String name) throws IOException {
        // The bitmap takes the decor's laid-out size; createBitmap rejects a width or height of
        // zero, so this needs the window to have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The build.dir property picks the root, and "target" is the fallback. mkdirs() returning
        // false when the folder already exists is harmless here.
        File dir = new File(System.getProperty("build.dir", "target"), "screenshots");
        dir.mkdirs();
        // Try-with-resources closes the file even if compress fails; PNG is lossless, so the
        // quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + new File(dir, name + ".png"));
    }
}

/*
 * Stand-in for yuyh ImageSelector (com.yuyh.library.imgsel), which no registry here serves, with
 * only the members the app calls.
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

/** Opens the image selector. */
public class ISNav {
    private static final ISNav instance = new ISNav();

    private ImageLoader imageLoader;

    private ISNav() {
    }

    public static ISNav getInstance() {
        return instance;
    }

    /** Sets how the selector shows its images. */
    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Opens the list of the device's images. The picked files' paths come back to
     * {@code source.onActivityResult} with {@code reqCode}, as the string list extra "result".
     */
    public void toListActivity(Activity source, ISListConfig config, int reqCode) {
        // Takes only an Activity in this stub, where the library's method takes an Object and can
        // also start from a support or platform Fragment.
        source.startActivityForResult(new Intent(source, ISListActivity.class).putExtra(ISListActivity.EXTRA_CONFIG, config), reqCode);
    }
}

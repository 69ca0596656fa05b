/*
 * Stand-in for yuyh ImageSelector (com.yuyh.library.imgsel), which no registry here serves, with
 * only the members the app calls.
 */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

/** Shows an image file in a view; the app brings its own (e.g. Glide). */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}

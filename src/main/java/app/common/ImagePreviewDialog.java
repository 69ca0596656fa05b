/*
 * The constructor builds a ViewPager whose adapter makes one ImageView per path on demand and
 * removes it when the pager drops the page. It then opens at startIndex and makes the pager the
 * whole content. The adapter reads the images list each time the pager asks for a count or a page.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * A full-screen pager over pictures, opened at startIndex; a tap closes it. Paths starting with
 * "/" are local files, anything else goes through ImageLoader, as in the grids that open it.
 */
public class ImagePreviewDialog extends Dialog {

    public ImagePreviewDialog(Activity activity, List<String> images, int startIndex) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The pages are the ImageViews themselves, because instantiateItem returns the
                // view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(activity);
                String path = images.get(position);
                // A leading slash marks a local file path, which Glide loads from disk.
                if (path.startsWith("/")) {
                    Glide.with(activity).load(new File(path)).into(image);
                } else {
                    ImageLoader.loadImage(activity, path, image);
                }
                image.setOnClickListener(v -> dismiss());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(startIndex, false);
        setContentView(pager);
    }
}

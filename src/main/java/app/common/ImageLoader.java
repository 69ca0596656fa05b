/*
 * Loads images into views with Glide, choosing the source from the form of the url string.
 * Relative server paths are resolved against ApiUrls. Both url loaders skip the work for a
 * finishing or destroyed activity and for a null url, leaving the view unchanged.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.SneakerCollector.shopkicks.R;
import com.bumptech.glide.Glide;

public class ImageLoader {

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        Glide.with(context).load(resourceId).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        if (isActivityDestroyed((Activity) context)) return;
        if (url == null) return;
        if (url.equals("")) {
            Glide.with(context).load(R.mipmap.ic_launcher).into(imageView);
        } else {
            // Paths are resolved in this order: /public or /storage paths get localImageBase;
            // other http or leading-slash values load directly; anything else is a file name under
            // uploadUrl, so "a.jpg" becomes uploadUrl + "a.jpg".
            if (url.startsWith("/public") || url.startsWith("/storage")) {
                Glide.with(context).load(ApiUrls.localImageBase + url).into(imageView);
            } else if (url.startsWith("http") || url.startsWith("/")) {
                if (url.startsWith("https")) {
                    Glide.with(context).load(url).into(imageView);
                } else {
                    // A leading-slash path that contains no "http" passes through unchanged.
                    url = url.replace("http", "https");
                    Glide.with(context).load(url).into(imageView);
                }
            } else {
                Glide.with(context).load(ApiUrls.uploadUrl + url).into(imageView);
            }
        }
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderId) {
        if (isActivityDestroyed((Activity) context)) return;
        if (url == null) return;
        // The placeholder shows for an empty url and serves as Glide's error image only on the
        // local and upload paths.
        if (url.equals("")) {
            Glide.with(context).load(placeholderId).into(imageView);
        } else {
            if (url.startsWith("/public") || url.startsWith("/storage")) {
                Glide.with(context).load(ApiUrls.localImageBase + url).error(placeholderId).into(imageView);
            } else if (url.startsWith("http") || url.startsWith("/")) {
                if (url.startsWith("https")) {
                    Glide.with(context).load(url).into(imageView);
                } else {
                    url = url.replace("http", "https");
                    Glide.with(context).load(url).into(imageView);
                }
            } else {
                Glide.with(context).load(ApiUrls.uploadUrl + url).error(placeholderId).into(imageView);
            }
        }
    }
}

/*
 * Sends image display through the Universal Image Loader singleton. ImageLoader must have been
 * initialised with a configuration before either call, or displayImage throws. The second overload
 * adds one placeholder drawable for three cases: while loading, for an empty uri, and on failure.
 */
package app.base.core.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The app's one image loading call, over the universal image loader.
 */
public class ImageLoadUtils {

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    /**
     * Same, with placeholderRes shown while loading and when the picture cannot be loaded.
     */
    public static void displayImage(Context context, String uri, ImageView imageView, int placeholderRes, DisplayImageOptions options) {
        // cloneFrom copies every setting of options into a new builder. Only the three placeholder
        // drawables differ, and the caller's options object is left as it was.
        DisplayImageOptions withPlaceholder = new DisplayImageOptions.Builder().cloneFrom(options)
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .build();
        ImageLoader.getInstance().displayImage(uri, imageView, withPlaceholder);
    }
}

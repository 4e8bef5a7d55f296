/*
 * Resolves a colour resource through ContextCompat and sets it as the icon's colour filter,
 * replacing any earlier filter.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Tints an icon with a colour resource.
 */
public final class ImageTintHelper {
    private ImageTintHelper() {
    }

    public static void apply(Context context, int colorRes, ImageView view) {
        view.setColorFilter(ContextCompat.getColor(context, colorRes));
    }
}

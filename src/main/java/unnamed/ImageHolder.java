package unnamed;

import android.graphics.Bitmap;

/**
 * Static hand-over between screens: the two cropped photos for Edit_Activity, the crop screen's
 * scratch bitmap, and the path of the last saved image for Share_Activity.
 */
public final class ImageHolder {
    public static Bitmap firstBitmap;
    public static Bitmap secondBitmap;
    public static Bitmap bitmap;
    public static String imagePath;

    private ImageHolder() {
    }
}

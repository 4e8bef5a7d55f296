/*
 * Sticker whose content is an ImageView, which can take a drawable resource or a bitmap.
 */
package seldelio.dualringframe.Subfile;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * An image sticker: a sticker drawable, or the bitmap of a typed text.
 */
public class StickerImageView extends DemoStickerView {
    private final ImageView image;

    public StickerImageView(Context context, StickerCallback callback) {
        this(context, callback, new ImageView(context));
    }

    /**
     * The view arrives as a parameter because it must reach super before it can be stored; the
     * public constructor creates it in the this(...) call.
     */
    private StickerImageView(Context context, StickerCallback callback, ImageView image) {
        super(context, callback, image);
        this.image = image;
    }

    public void setImageBitmap(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }
}

package seldelio.dualringframe.Activity;

import android.graphics.Bitmap;

import unnamed.ImageHolder;

/**
 * Crop screen for the first photo: CropActivity1 reading "image_Uri" and handing its crop on as
 * the first photo.
 */
public class CropActivity extends CropActivity1 {

    @Override
    protected String imageUriKey() {
        return "image_Uri";
    }

    @Override
    protected void storeCrop(Bitmap crop) {
        ImageHolder.firstBitmap = crop;
    }
}

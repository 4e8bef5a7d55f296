/*
 * Runs the editor's pick, crop and edit flow under Robolectric with native graphics, and checks
 * both routes. pic1 sends request 10 and opens CropActivity, which fills the first slot; pic2
 * sends request 100 and opens CropActivity1, which fills the second slot. The screens share the
 * static ImageHolder fields, so each route test clears the other slot first and asserts it stays
 * empty. The other tests drive CropActivity1 on its own: the size of each crop shape, rotation,
 * scaling on done, back, and done with no image.
 */
package seldelio.dualringframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import seldelio.dualringframe.Activity.CropActivity;
import seldelio.dualringframe.Activity.CropActivity1;
import seldelio.dualringframe.Activity.Edit_Activity;
import unnamed.ImageHolder;

/** Both photos picked, cropped and shown in the editor; the crop screen's shapes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    /** A PNG of the given size written for the test, as a file Uri. */
    private static Uri picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid blue fill lets crop pixels be checked against Color.BLUE.
        bitmap.eraseColor(Color.BLUE);
        // Every call writes the same cache file, replacing the last picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks a photo through the editor's button and returns the crop screen it opens. */
    private static CropActivity1 pickAndCrop(int button, int requestCode, Class<? extends CropActivity1> screen)
            throws Exception {
        // setup() creates and resumes the editor, so its buttons exist.
        Edit_Activity editor = Robolectric.buildActivity(Edit_Activity.class).setup().get();
        editor.findViewById(button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(requestCode, pick.requestCode);
        // Feeds the result back as though the gallery returned the new 60x40 picture.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(60, 40)));
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(screen.getName(), crop.getComponent().getClassName());
        // The editor finishes itself once it has started the crop screen.
        assertTrue(editor.isFinishing());
        // The crop screen is built from the editor's intent, so it reads the Uri extra that the
        // editor put there.
        return Robolectric.buildActivity(screen, crop).setup().get();
    }

    /** Done on the crop screen opens the editor, which shows the crop in the given view. */
    private static void assertDoneShowsIn(CropActivity1 crop, int imageView, boolean first) {
        crop.findViewById(R.id.buttonDone).performClick();
        Bitmap kept = first ? ImageHolder.firstBitmap : ImageHolder.secondBitmap;
        assertEquals(40, kept.getWidth());
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(Edit_Activity.class.getName(), next.getComponent().getClassName());
        Edit_Activity editor = Robolectric.buildActivity(Edit_Activity.class, next).setup().get();
        ImageView shown = editor.findViewById(imageView);
        // assertSame shows that the editor displays the very bitmap held in ImageHolder.
        assertSame(kept, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void firstPhotoIsPickedCroppedAndShownFirst() throws Exception {
        // Clearing the second slot lets the last line prove that the first route never writes it.
        ImageHolder.secondBitmap = null;
        assertDoneShowsIn(pickAndCrop(R.id.pic1, 10, CropActivity.class), R.id.first_img, true);
        assertEquals(null, ImageHolder.secondBitmap);
    }

    @Test
    public void secondPhotoIsPickedCroppedAndShownSecond() throws Exception {
        // Likewise, clearing the first slot shows that the second route leaves it alone.
        ImageHolder.firstBitmap = null;
        assertDoneShowsIn(pickAndCrop(R.id.pic2, 100, CropActivity1.class), R.id.second_img, false);
        assertEquals(null, ImageHolder.firstBitmap);
    }

    private static void assertCrop(CropActivity1 crop, int button, int width, int height) {
        crop.findViewById(button).performClick();
        // Each button changes the crop shape; the cropped bitmap is read again after every click.
        Bitmap cropped = crop.cropImageView.getCroppedBitmap();
        assertEquals(width, cropped.getWidth());
        assertEquals(height, cropped.getHeight());
    }

    @Test
    public void cropShapesRotationAndDone() throws Exception {
        // CropActivity1 reads the "image_Uri1" extra; CropActivity reads "image_Uri".
        Intent intent = new Intent().putExtra("image_Uri1", picture(1600, 800).toString());
        CropActivity1 crop = Robolectric.buildActivity(CropActivity1.class, intent).setup().get();
        // On the 1600x800 picture, each ratio shape keeps the full 800 px height and truncates its
        // width: 16:9 gives 1422.2, so 1422; 9:16 gives 450; 3:4 gives 600.
        assertCrop(crop, R.id.button1_1, 800, 800);
        assertCrop(crop, R.id.buttonFitImage, 1600, 800);
        assertCrop(crop, R.id.button16_9, 1422, 800);
        assertCrop(crop, R.id.button9_16, 450, 800);
        assertCrop(crop, R.id.button3_4, 600, 800);
        assertCrop(crop, R.id.buttonCustom, 1120, 800);
        assertCrop(crop, R.id.buttonShowCircleButCropAsSquare, 800, 800);
        // Shown as a circle but cropped as a square, the result is opaque in its corner.
        assertEquals(Color.BLUE, crop.cropImageView.getCroppedBitmap().getPixel(0, 0));

        assertCrop(crop, R.id.buttonCircle, 800, 800);
        Bitmap round = crop.cropImageView.getCroppedBitmap();
        // The circle crop leaves the corner transparent and keeps the centre blue.
        assertEquals(0, Color.alpha(round.getPixel(5, 5)));
        assertEquals(Color.BLUE, round.getPixel(400, 400));

        assertCrop(crop, R.id.buttonFree, 1600, 800);
        // Rotating right swaps the picture to 800x1600; rotating left turns it back.
        assertCrop(crop, R.id.buttonRotateRight, 800, 1600);
        assertCrop(crop, R.id.buttonRotateLeft, 1600, 800);
        // 800 * 4 / 3 = 1066.7, truncated to 1066.
        assertCrop(crop, R.id.button4_3, 1066, 800);

        // Done scales the 1066x800 crop down within the display, keeping its ratio.
        int displayWidth = crop.getWindowManager().getDefaultDisplay().getWidth();
        crop.findViewById(R.id.buttonDone).performClick();
        // CropActivity1 keeps its result in the second slot.
        assertEquals(displayWidth, ImageHolder.secondBitmap.getWidth());
        // Integer arithmetic: a 480 px wide display gives 480 * 800 / 1066 = 360.
        assertEquals(displayWidth * 800 / 1066, ImageHolder.secondBitmap.getHeight());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void backLeavesTheCropScreen() throws Exception {
        Intent intent = new Intent().putExtra("image_Uri1", picture(60, 40).toString());
        CropActivity1 crop = Robolectric.buildActivity(CropActivity1.class, intent).setup().get();
        // Back closes the crop screen without starting any other screen.
        crop.findViewById(R.id.Iv_back_crop).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(null, shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void doneWithoutAnImageStaysOnTheCropScreen() {
        // A marker bitmap shows that a failed done leaves the second slot as it was.
        Bitmap kept = ImageHolder.secondBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // This file is never written, so the crop screen has no image to load.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
        Intent intent = new Intent().putExtra("image_Uri1", Uri.fromFile(missing).toString());
        CropActivity1 crop = Robolectric.buildActivity(CropActivity1.class, intent).setup().get();
        crop.findViewById(R.id.buttonDone).performClick();
        assertEquals("No Image To Crop", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(crop).getNextStartedActivity());
        // The screen stays open after the toast, so the user can leave with back.
        assertFalse(crop.isFinishing());
        assertSame(kept, ImageHolder.secondBitmap);
    }
}

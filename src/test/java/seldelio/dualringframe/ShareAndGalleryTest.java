/*
 * Robolectric tests for the share screen and the My Creation gallery, both of which read JPEGs
 * from the Dual Ring Photo Frame folder under public DCIM. saved() writes real, varied JPEGs
 * there, and ImageHolder.imagePath tells the share screen which image to show. The share test
 * turns on activity checking and registers one package that takes image sends, so only that target
 * resolves. All share-screen behaviour is in one test, for the FileProvider reason given below.
 * The gallery tests check which files are listed, the preview and the way home.
 */
package seldelio.dualringframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import seldelio.dualringframe.Activity.MainActivity;
import seldelio.dualringframe.Activity.My_Creation;
import seldelio.dualringframe.Activity.Share_Activity;
import unnamed.ImageHolder;

/** The share screen and the My Creation gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAndGalleryTest {

    private static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Dual Ring Photo Frame");
    }

    /** A noisy JPEG written to the saved images' folder, well over 1 KB. */
    private static File saved(String name) throws Exception {
        // Colors vary pixel by pixel, filled row by row: i = 65 sets column 1 of row 1. This keeps
        // the JPEG large where a flat color would compress small.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 64 * 48; i++) {
            bitmap.setPixel(i % 64, i / 64, Color.rgb(i * 7, i * 13, i * 29));
        }
        File file = new File(folder(), name);
        // Creates the folder the first time a file is written.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static void assertStarted(Activity activity, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertPreviewShows(int width) {
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // 64 is the width of the JPEGs from saved(), so the preview is expected to show the image
        // at full size.
        assertEquals(width, ((ImageView) preview.findViewById(R.id.iv_image)).getDrawable().getIntrinsicWidth());
    }

    private static Share_Activity share() {
        return Robolectric.buildActivity(Share_Activity.class).setup().get();
    }

    /**
     * One test, since FileProvider keeps its roots for the whole run, and every click on the
     * share screen asks it for the image's URI.
     */
    @Test
    public void shareScreenShowsPreviewsSendsAndLeaves() throws Exception {
        File image = saved("20260101_120000.jpeg");
        ImageHolder.imagePath = image.getAbsolutePath();
        // With checking on, a start that no registered activity resolves fails, and the Facebook
        // click is expected to meet that with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        // The filter takes ACTION_SEND of any image type in the default category, so a send aimed
        // at this package resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsApp, filter);

        Share_Activity share = share();
        assertEquals(ImageHolder.imagePath, ((TextView) share.findViewById(R.id.tvFinalImagePath)).getText().toString());
        share.findViewById(R.id.ivFinalImage).performClick();
        assertPreviewShows(64);

        share.findViewById(R.id.ivWhatsApp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream goes through the app's FileProvider, and reading it back must give the saved
        // file byte for byte.
        assertEquals("seldelio.dualringframe.fileprovider", stream.getAuthority());
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }
        share.findViewById(R.id.ivFacebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.llForMyCreation).performClick();
        assertStarted(share, My_Creation.class);
        assertTrue(share.isFinishing());
        // A new share screen is built for each way out, because each one finishes the screen it
        // ran on.
        share = share();
        share.findViewById(R.id.back).performClick();
        assertStarted(share, MainActivity.class);
        share = share();
        share.onBackPressed();
        assertStarted(share, MainActivity.class);
    }

    @Test
    public void galleryListsSavedImagesOverOneKilobyte() throws Exception {
        saved("a.jpg");
        saved("b.jpeg");
        // small.jpg is 100 bytes, under the 1 KB limit. notes.txt is 2000 bytes and still left
        // out, so size alone does not admit a file.
        Files.write(new File(folder(), "small.jpg").toPath(), new byte[100]);
        Files.write(new File(folder(), "notes.txt").toPath(), new byte[2000]);
        My_Creation gallery = Robolectric.buildActivity(My_Creation.class).setup().get();
        GridView grid = gallery.findViewById(R.id.lv_my_creation);
        assertEquals(2, grid.getAdapter().getCount());

        // The two images are the same size, so either one gives a 64-wide preview.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertPreviewShows(64);

        gallery.onBackPressed();
        Intent home = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK | CLEAR_TASK, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void galleryIsEmptyWithoutTheFolder() {
        // Nothing is written first, so the folder does not exist and the grid is expected to be
        // empty.
        My_Creation gallery = Robolectric.buildActivity(My_Creation.class).setup().get();
        assertEquals(0, ((GridView) gallery.findViewById(R.id.lv_my_creation)).getAdapter().getCount());
    }
}

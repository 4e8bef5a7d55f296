/*
 * Robolectric tests drive the photo editor through its real views, with native graphics so that
 * bitmaps, matrices and color filters hold real values. Before each test, openEditor puts a red
 * and a green 20×20 photo into ImageHolder's static fields and then builds the activity. Gestures
 * are built by touch and sent through dispatchTouchEvent. After each gesture or click, tap and
 * click drain the main looper so that posted work has run before the asserts. The save test writes
 * into the public DCIM folder, then checks the file, the toast, the media-scan broadcast and the
 * next started activity.
 */
package seldelio.dualringframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import seldelio.dualringframe.Activity.Edit_Activity;
import seldelio.dualringframe.Activity.MainActivity;
import seldelio.dualringframe.Activity.Share_Activity;
import seldelio.dualringframe.Subfile.HorizontalListView;
import seldelio.dualringframe.Subfile.StickerImageView;
import seldelio.dualringframe.Subfile.TextDemoActivity;
import unnamed.ImageHolder;

/** The editor's photos, frames, effects, text, stickers, save and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Rebuilt before every test, and again partway through the save test when that test calls
     * openEditor itself.
     */
    private Edit_Activity editor;

    private static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Before
    public void openEditor() {
        // The static holder is filled before buildActivity, so both photos are already set when
        // the activity's creation runs.
        ImageHolder.firstBitmap = photo(Color.RED);
        ImageHolder.secondBitmap = photo(Color.GREEN);
        // setup() takes the activity through create, start and resume, and visible() attaches and
        // lays out its window, so views have real sizes for getHeight, getLeft and the tap
        // coordinates.
        editor = Robolectric.buildActivity(Edit_Activity.class).setup().visible().get();
    }

    /**
     * Builds one pointer for each (x, y) pair, with ids 0, 1 and so on in order. For example,
     * (ACTION_MOVE, 40, 30, 80, 30) gives pointer 0 at (40,30) and pointer 1 at (80,30). An odd
     * trailing value is dropped by the integer division.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now, with no meta state, no buttons, precision 1
        // and zero for device, edge flags, source and flags.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A finger put down and lifted on the view at (x, y). */
    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        // Idling runs what the view posted during the gesture, such as a click posted on
        // ACTION_UP, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        // performClick calls the listener directly, and the idle that follows flushes anything the
        // listener posted.
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Copies the 3×3 matrix into nine floats so entries can be read by Matrix.MTRANS_X, MSCALE_X
     * and the other index constants.
     */
    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    @Test
    public void photoIsDraggedAndPinchZoomed() {
        ImageView first = editor.findViewById(R.id.first_img);
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        // The drag from (10,10) to (40,30) is expected as the translation: 40 − 10 = 30 across and
        // 30 − 10 = 20 down.
        float[] moved = values(first.getImageMatrix());
        assertEquals(30, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(20, moved[Matrix.MTRANS_Y], 0.01);

        first.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 40, 30));
        // The action packs POINTER_DOWN with pointer index 1 in the bits above
        // ACTION_POINTER_INDEX_SHIFT, so the view learns that the second finger went down at
        // (60,30).
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 30, 60, 30));
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30, 80, 30));
        // The fingers start 20 apart (40 to 60) and end 40 apart (40 to 80), so the expected scale
        // is 40 / 20 = 2.
        assertEquals(2, values(first.getImageMatrix())[Matrix.MSCALE_X], 0.01);
    }

    @Test
    public void tappedOverlayFrameGoesOverThePhotos() {
        click(R.id.overlay);
        HorizontalListView list = editor.findViewById(R.id.overlay_list);
        assertEquals(35, list.getAdapter().getCount());
        // Child 3 is the fourth visible cell. It is tapped 2 px inside its left edge, and with the
        // list unscrolled it is expected to map to frame4.
        View third = list.getChildAt(3);
        tap(list, third.getLeft() + 2, 5);
        ImageView overlay = editor.findViewById(R.id.overlay_image);
        // The drawable's shadow reports the resource id it was inflated from, which names the
        // frame without comparing pixels.
        assertEquals(R.drawable.frame4, shadowOf(overlay.getDrawable()).getCreatedFromResId());
    }

    /**
     * Returns the filter's 4×5 matrix as 20 floats. It only works when a ColorMatrixColorFilter is
     * set, so tests that expect no filter use assertNull instead.
     */
    private static float[] filter(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void effectGoesOnBothPhotosAndOriginalClearsIt() {
        click(R.id.effect);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.HL_Effact).getVisibility());
        ImageView first = editor.findViewById(R.id.first_img);
        ImageView second = editor.findViewById(R.id.second_img);
        click(R.id.ef1);
        float[] grey = filter(first);
        // The arrays are compared element by element, so the two photos may hold distinct filter
        // objects as long as the matrices match.
        assertTrue(Arrays.equals(grey, filter(second)));
        // The ef1 button's own filter must equal the one applied to the photos.
        assertTrue(Arrays.equals(grey, filter(editor.findViewById(R.id.ef1))));
        click(R.id.ef2);
        assertTrue(!Arrays.equals(grey, filter(first)));
        click(R.id.ef_original);
        assertNull(first.getColorFilter());
        assertNull(second.getColorFilter());
    }

    @Test
    public void typedTextComesBackAsASticker() {
        click(R.id.text);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The text screen is expected to be started for a result with request code 12.
        assertEquals(12, request.requestCode);
        TextDemoActivity text = Robolectric.buildActivity(TextDemoActivity.class, request.intent).setup().get();
        text.findViewById(R.id.done).performClick();
        // Done with an empty field only toasts and leaves the text screen open.
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertTrue(!text.isFinishing());

        ((EditText) text.findViewById(R.id.text_input)).setText("Love");
        text.findViewById(R.id.done).performClick();
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // One line of text is expected to render wider than it is tall, which shows the static
        // bitmap holds the typed text.
        assertTrue(TextDemoActivity.textBitmap.getWidth() > TextDemoActivity.textBitmap.getHeight());

        FrameLayout frame = editor.findViewById(R.id.main_frm);
        int before = frame.getChildCount();
        // The returned Intent is empty, so nothing about the text travels in it. Delivering the
        // result is expected to append exactly one sticker at index before.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertEquals(before + 1, frame.getChildCount());
        assertTrue(frame.getChildAt(before) instanceof StickerImageView);

        // With a second text in place, a tap on the first shows the first one's controls.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        StickerImageView first = (StickerImageView) frame.getChildAt(before);
        // Child 2 of a sticker is its delete control. The second sticker's control is kept so the
        // test can check that it stays hidden.
        View secondDelete = ((StickerImageView) frame.getChildAt(before + 1)).getChildAt(2);
        // Clicking the frame first hides every control, so the visibility seen next comes from the
        // tap alone.
        click(R.id.main_frm);
        tap(first, 70, 70);
        assertEquals(View.VISIBLE, first.getChildAt(2).getVisibility());
        assertEquals(View.GONE, secondDelete.getVisibility());
    }

    @Test
    public void stickerIsAddedControlledMovedResizedAndDeleted() {
        click(R.id.stickers);
        HorizontalListView list = editor.findViewById(R.id.stickers_list);
        // Two taps on the first cell add the same sticker twice, and the last two children of the
        // frame are taken as those stickers.
        assertEquals(18, list.getAdapter().getCount());
        tap(list, 5, 5);
        tap(list, 5, 5);
        FrameLayout frame = editor.findViewById(R.id.main_frm);
        // New stickers are expected at the end of the frame, so the count minus 2 is the first of
        // the pair.
        StickerImageView sticker = (StickerImageView) frame.getChildAt(frame.getChildCount() - 2);
        View other = ((StickerImageView) frame.getChildAt(frame.getChildCount() - 1)).getChildAt(2);
        View border = sticker.getChildAt(1);
        View delete = sticker.getChildAt(2);
        assertEquals(View.VISIBLE, border.getVisibility());

        // A finger on the frame beside the photos and the stickers.
        tap(frame, 5, frame.getHeight() - 5);
        assertEquals(View.GONE, border.getVisibility());
        assertEquals(View.GONE, delete.getVisibility());
        // A tap shows the tapped sticker's controls only.
        tap(sticker, 70, 70);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, other.getVisibility());

        // A drag moves the sticker and is no tap.
        click(R.id.main_frm);
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 70, 70));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 90));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 90));
        // The drag from 70 to 100 moves the sticker 30 along x.
        assertEquals(30, sticker.getTranslationX(), 0.01);
        assertEquals(View.GONE, delete.getVisibility());

        View resize = sticker.getChildAt(3);
        int width = sticker.getLayoutParams().width;
        resize.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        resize.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 35, 20));
        // Only the x movement is checked: 35 − 5 = 30 added to the width. The 15 px of y movement
        // is not asserted.
        assertEquals(width + 30, sticker.getLayoutParams().width);

        // Opening a panel hides the controls too.
        tap(sticker, 70, 70);
        click(R.id.effect);
        assertEquals(View.GONE, delete.getVisibility());

        // performClick runs the delete listener at once, so the sticker is already detached on the
        // next line without idling the looper.
        delete.performClick();
        assertEquals(null, sticker.getParent());
        click(R.id.close_all_list);
        assertEquals(View.GONE, editor.findViewById(R.id.all_list).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.HL_Effact).getVisibility());
    }

    /** Frame 1 over both photos moved into its area, saved with the frame panel open or not. */
    private void saveFramed(boolean panelOpen) {
        click(R.id.overlay);
        ((ImageView) editor.findViewById(R.id.overlay_image)).setImageResource(R.drawable.frame1);
        // Both photos are moved to (10,120), the place the save test expects frame 1 to cover.
        Matrix inside = new Matrix();
        inside.setTranslate(10, 120);
        ((ImageView) editor.findViewById(R.id.first_img)).setImageMatrix(inside);
        ((ImageView) editor.findViewById(R.id.second_img)).setImageMatrix(inside);
        // The overlay panel opened above stays open only when panelOpen is set, which is what the
        // second save in the test compares.
        if (!panelOpen) {
            click(R.id.close_all_list);
        }
        click(R.id.save);
    }

    @Test
    public void saveWritesTheFramedPhotosCroppedToTheFrame() throws Exception {
        FrameLayout frame = editor.findViewById(R.id.main_frm);
        // The frame must be taller than three quarters of its width, so the 3/4-high saved image
        // on 268 is a real crop.
        assertTrue(frame.getHeight() > frame.getWidth() * 3 / 4);
        // A file where the folder belongs leaves no place to write: the editor stays and says so.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Dual Ring Photo Frame");
        folder.getParentFile().mkdirs();
        // A plain file put at the folder's path keeps the folder from being made, which the editor
        // is expected to report and then stay.
        assertTrue(folder.createNewFile());
        click(R.id.save);
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        assertTrue(folder.delete());

        saveFramed(false);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The name is eight digits, an underscore, six digits and .jpeg, and the path is also kept
        // in ImageHolder.imagePath for the share screen.
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        assertEquals(saved[0].getAbsolutePath(), ImageHolder.imagePath);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(frame.getWidth(), image.getWidth());
        // With integer division, a 480-pixel-wide frame would give a 480 × 360 image.
        assertEquals(frame.getWidth() * 3 / 4, image.getHeight());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getAbsolutePath(), scan.getData().getPath());
        assertEquals(Share_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());

        // An open panel moves neither the frame nor the photos in the saved picture.
        openEditor();
        saveFramed(true);
        // sameAs compares pixels, so an equal result shows the open panel changed neither the
        // frame's place nor the photos'.
        assertTrue(image.sameAs(BitmapFactory.decodeFile(ImageHolder.imagePath)));
    }

    @Test
    public void backGoesHome() {
        editor.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}

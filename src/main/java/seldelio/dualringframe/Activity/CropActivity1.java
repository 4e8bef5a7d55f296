/*
 * Lets the user crop a picked photo before editing. onCreate reads a content URI string from the
 * launching intent, decodes it into a bitmap and shows it in the crop view, with the square frame
 * preset. Every button goes through the one click listener: shape buttons change the crop frame
 * and move the highlight, rotate buttons turn the image, and Done crops. Done then scales the crop
 * down to fit the display, passes it on through the static ImageHolder fields and opens
 * Edit_Activity. The listener reads view fields that onCreate assigns, so onCreate must complete
 * before any click is handled.
 */
package seldelio.dualringframe.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import seldelio.dualringframe.R;
import unnamed.ImageHolder;
import unnamed.ImageTintHelper;
import unnamed.TextColorHelper;

/**
 * Crop screen for the second photo: shows the picked image in a CropImageView, lets the user
 * choose a crop shape or rotate, and hands the cropped, size-limited bitmap to Edit_Activity.
 * CropActivity does the same for the first photo through imageUriKey and storeCrop.
 */
public class CropActivity1 extends AppCompatActivity {

    /**
     * Assigned in onCreate; the listener reads it for crop mode, rotation and the final
     * getCroppedBitmap.
     */
    public CropImageView cropImageView;
    /**
     * Parsed from the intent extra named by imageUriKey, and used only once, to open the input
     * stream in onCreate.
     */
    public Uri imageUri;
    /**
     * The label and icon fields come in pairs, one pair per shape button. onCreate fills them,
     * resetSelectionColors turns every pair white, and the listener tints one pair with
     * colorSelected to mark the current shape.
     */
    public TextView oneToOneLabel;
    public TextView sixteenToNineLabel;
    public TextView fourToThreeLabel;
    public TextView threeToFourLabel;
    public TextView nineToSixteenLabel;
    public TextView freeLabel;
    public TextView customLabel;
    public TextView squareCircleLabel;
    public TextView fitImageLabel;
    public ImageView oneToOneIcon;
    public ImageView sixteenToNineIcon;
    public ImageView fourToThreeIcon;
    public ImageView threeToFourIcon;
    public ImageView nineToSixteenIcon;
    public ImageView freeIcon;
    public ImageView customIcon;
    public ImageView squareCircleIcon;
    public ImageView fitImageIcon;
    public TextView circleLabel;
    public ImageView circleIcon;

    /**
     * One listener serves every button and dispatches on view id. Each shape button first resets
     * all highlights through resetSelectionColors, then recolours its own icon and label with
     * colorSelected, then sets the crop mode. Rotate buttons only reset and rotate.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        // Clicks from views whose id matches no case fall through the switch and do nothing.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Back leaves without cropping, so ImageHolder.secondBitmap keeps whatever value
                // it had before this screen opened.
                case R.id.Iv_back_crop:
                    resetSelectionColors(CropActivity1.this);
                    finish();
                    break;
                case R.id.buttonFitImage:
                    resetSelectionColors(CropActivity1.this);
                    ImageTintHelper.apply(CropActivity1.this, R.color.colorSelected, fitImageIcon);
                    TextColorHelper.apply(CropActivity1.this, R.color.colorSelected, fitImageLabel);
                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.button1_1:
                    resetSelectionColors(CropActivity1.this);
                    ImageTintHelper.apply(CropActivity1.this, R.color.colorSelected, oneToOneIcon);
                    TextColorHelper.apply(CropActivity1.this, R.color.colorSelected, oneToOneLabel);
                    // SQUARE is also the mode set in onCreate, so before any button is pressed the
                    // frame is square.
                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.button3_4:
                    resetSelectionColors(CropActivity1.this);
                    ImageTintHelper.apply(CropActivity1.this, R.color.colorSelected, threeToFourIcon);
                    TextColorHelper.apply(CropActivity1.this, R.color.colorSelected, threeToFourLabel);
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    resetSelectionColors(CropActivity1.this);
                    ImageTintHelper.apply(CropActivity1.this, R.color.colorSelected, fourToThreeIcon);
                    TextColorHelper.apply(CropActivity1.this, R.color.colorSelected, fourToThreeLabel);
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button9_16:
                    resetSelectionColors(CropActivity1.this);
                    ImageTintHelper.apply(CropActivity1.this, R.color.colorSelected, nineToSixteenIcon);
                    TextColorHelper.apply(CropActivity1.this, R.color.colorSelected, nineToSixteenLabel);
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    resetSelectionColors(CropActivity1.this);
                    ImageTintHelper.apply(CropActivity1.this, R.color.colorSelected, sixteenToNineIcon);
                    TextColorHelper.apply(CropActivity1.this, R.color.colorSelected, sixteenToNineLabel);
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonFree:
                    resetSelectionColors(CropActivity1.this);
                    ImageTintHelper.apply(CropActivity1.this, R.color.colorSelected, freeIcon);
                    TextColorHelper.apply(CropActivity1.this, R.color.colorSelected, freeLabel);
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                // Rotating only clears the highlights. The crop mode stays as it was, so the frame
                // keeps its shape around the turned image.
                case R.id.buttonRotateLeft:
                    resetSelectionColors(CropActivity1.this);
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    resetSelectionColors(CropActivity1.this);
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                case R.id.buttonCustom:
                    resetSelectionColors(CropActivity1.this);
                    ImageTintHelper.apply(CropActivity1.this, R.color.colorSelected, customIcon);
                    TextColorHelper.apply(CropActivity1.this, R.color.colorSelected, customLabel);
                    // setCustomRatio takes width then height, so the frame is held at 7 wide to 5
                    // high, a shape that matches none of the fixed ratio modes above.
                    cropImageView.setCustomRatio(7, 5);
                    break;
                case R.id.buttonCircle:
                    resetSelectionColors(CropActivity1.this);
                    ImageTintHelper.apply(CropActivity1.this, R.color.colorSelected, circleIcon);
                    TextColorHelper.apply(CropActivity1.this, R.color.colorSelected, circleLabel);
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    resetSelectionColors(CropActivity1.this);
                    ImageTintHelper.apply(CropActivity1.this, R.color.colorSelected, squareCircleIcon);
                    TextColorHelper.apply(CropActivity1.this, R.color.colorSelected, squareCircleLabel);
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                case R.id.buttonDone:
                    resetSelectionColors(CropActivity1.this);

                    // The crop reflects the current frame and any rotation applied by the rotate
                    // buttons. ImageHolder.bitmap holds it while it is scaled; storeCrop then keeps
                    // it in a static field so it outlives this activity when the next screen starts.
                    ImageHolder.bitmap = cropImageView.getCroppedBitmap();
                    // With no image loaded there is nothing to crop, and the screen stays.
                    if (ImageHolder.bitmap == null) {
                        Toast.makeText(CropActivity1.this, "No Image To Crop", Toast.LENGTH_LONG).show();
                        break;
                    }

                    // The display size is in pixels and is the bound for the crop. Each side is
                    // shrunk only if it exceeds that bound, and smaller crops are never enlarged.
                    Display display = getWindowManager().getDefaultDisplay();
                    int displayWidth = display.getWidth();
                    int displayHeight = display.getHeight();
                    // Portrait crops are fitted to the height first, and all others, square
                    // included, to the width first. In both branches the second check catches a
                    // side that is still too large after the first scaling.
                    if (ImageHolder.bitmap.getHeight() > ImageHolder.bitmap.getWidth()) {
                        if (ImageHolder.bitmap.getHeight() > displayHeight) {
                            // New width is the display height times width over height, which keeps
                            // the aspect ratio; integer division drops the fraction. For example,
                            // 3000x3200 on a 1080x1920 display gives 1920*3000/3200 = 1800, so the
                            // crop becomes 1800x1920.
                            ImageHolder.bitmap = Bitmap.createScaledBitmap(ImageHolder.bitmap, (displayHeight * ImageHolder.bitmap.getWidth()) / ImageHolder.bitmap.getHeight(), displayHeight, false);
                        }
                        if (ImageHolder.bitmap.getWidth() > displayWidth) {
                            // Continuing that example, the width 1800 is still above 1080, so the
                            // height becomes 1080*1920/1800 = 1152 and the result is 1080x1152,
                            // inside both bounds.
                            ImageHolder.bitmap = Bitmap.createScaledBitmap(ImageHolder.bitmap, displayWidth, (displayWidth * ImageHolder.bitmap.getHeight()) / ImageHolder.bitmap.getWidth(), false);
                        }
                    } else {
                        // Example: 4000x3000 on 1080x1920 becomes 1080 wide by 1080*3000/4000 =
                        // 810 high. The height check that follows then finds 810 within 1920 and
                        // leaves the crop alone.
                        if (ImageHolder.bitmap.getWidth() > displayWidth) {
                            ImageHolder.bitmap = Bitmap.createScaledBitmap(ImageHolder.bitmap, displayWidth, (displayWidth * ImageHolder.bitmap.getHeight()) / ImageHolder.bitmap.getWidth(), false);
                        }
                        if (ImageHolder.bitmap.getHeight() > displayHeight) {
                            // Passing false to createScaledBitmap scales without bilinear
                            // filtering.
                            ImageHolder.bitmap = Bitmap.createScaledBitmap(ImageHolder.bitmap, (displayHeight * ImageHolder.bitmap.getWidth()) / ImageHolder.bitmap.getHeight(), displayHeight, false);
                        }
                    }
                    // Stored only after scaling, so the next screen gets a bitmap no larger than
                    // the display in either dimension.
                    storeCrop(ImageHolder.bitmap);
                    // The next screen is started before this one finishes, so pressing back there
                    // does not return to the crop screen.
                    CropActivity1.this.startActivity(new Intent(CropActivity1.this, Edit_Activity.class));
                    CropActivity1.this.finish();
                    // Continues with the same handling as the back button
                    resetSelectionColors(CropActivity1.this);
                    CropActivity1.this.finish();
                    break;
            }
        }
    };

    /**
     * Static and given the activity explicitly. It tints all ten shape icons and all ten labels
     * with colorWhite, so a single colorSelected tint afterwards leaves exactly one shape marked.
     * It reads the fields assigned in onCreate.
     */
    public static void resetSelectionColors(CropActivity1 cropActivity) {
        ImageTintHelper.apply(cropActivity, R.color.colorWhite, cropActivity.freeIcon);
        ImageTintHelper.apply(cropActivity, R.color.colorWhite, cropActivity.oneToOneIcon);
        ImageTintHelper.apply(cropActivity, R.color.colorWhite, cropActivity.fitImageIcon);
        ImageTintHelper.apply(cropActivity, R.color.colorWhite, cropActivity.threeToFourIcon);
        ImageTintHelper.apply(cropActivity, R.color.colorWhite, cropActivity.fourToThreeIcon);
        ImageTintHelper.apply(cropActivity, R.color.colorWhite, cropActivity.nineToSixteenIcon);
        ImageTintHelper.apply(cropActivity, R.color.colorWhite, cropActivity.sixteenToNineIcon);
        ImageTintHelper.apply(cropActivity, R.color.colorWhite, cropActivity.customIcon);
        ImageTintHelper.apply(cropActivity, R.color.colorWhite, cropActivity.circleIcon);
        ImageTintHelper.apply(cropActivity, R.color.colorWhite, cropActivity.squareCircleIcon);
        TextColorHelper.apply(cropActivity, R.color.colorWhite, cropActivity.freeLabel);
        TextColorHelper.apply(cropActivity, R.color.colorWhite, cropActivity.oneToOneLabel);
        TextColorHelper.apply(cropActivity, R.color.colorWhite, cropActivity.fitImageLabel);
        TextColorHelper.apply(cropActivity, R.color.colorWhite, cropActivity.fourToThreeLabel);
        TextColorHelper.apply(cropActivity, R.color.colorWhite, cropActivity.threeToFourLabel);
        TextColorHelper.apply(cropActivity, R.color.colorWhite, cropActivity.customLabel);
        TextColorHelper.apply(cropActivity, R.color.colorWhite, cropActivity.circleLabel);
        TextColorHelper.apply(cropActivity, R.color.colorWhite, cropActivity.squareCircleLabel);
        TextColorHelper.apply(cropActivity, R.color.colorWhite, cropActivity.nineToSixteenLabel);
        TextColorHelper.apply(cropActivity, R.color.colorWhite, cropActivity.sixteenToNineLabel);
    }
    /** The intent extra that carries the picked image's URI. */
    protected String imageUriKey() {
        // onCreate looks up the URI under this name, so whatever launches this screen must use the
        // same key.
        return "image_Uri1";
    }

    /** Hands the scaled crop on to Edit_Activity as the second photo. */
    protected void storeCrop(Bitmap crop) {
        // Writes a static field, so the bitmap is still there after this activity finishes and
        // Edit_Activity reads it.
        ImageHolder.secondBitmap = crop;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every view id looked up below, otherwise the cast fields stay
        // null.
        setContentView(R.layout.activity_crop);

        // Looked up before the listeners are attached. No click can be delivered until onCreate
        // returns, so the listener never sees this field unset.
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);

        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.Iv_back_crop).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);

        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
        findViewById(R.id.button1_1).setOnClickListener(clickListener);
        findViewById(R.id.button3_4).setOnClickListener(clickListener);
        findViewById(R.id.button4_3).setOnClickListener(clickListener);
        findViewById(R.id.button9_16).setOnClickListener(clickListener);
        findViewById(R.id.button16_9).setOnClickListener(clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);

        // Label and icon lookups come after listener registration, but clicks are delivered on the
        // main thread only after onCreate returns, so all the fields are set before
        // resetSelectionColors or the listener use them.
        freeLabel = (TextView)findViewById(R.id.tv_free);
        freeIcon = (ImageView) findViewById(R.id.iv_free);

        oneToOneLabel =(TextView)findViewById(R.id.tv_one11);
        oneToOneIcon = (ImageView) findViewById(R.id.iv_one11);

        fitImageLabel = (TextView)findViewById(R.id.tv_fitImage);
        fitImageIcon = (ImageView) findViewById(R.id.iv_fitImage);

        threeToFourLabel =(TextView)findViewById(R.id.tv_34);
        threeToFourIcon = (ImageView) findViewById(R.id.iv_34);

        fourToThreeLabel = (TextView)findViewById(R.id.tv_43);
        fourToThreeIcon = (ImageView) findViewById(R.id.iv_43);

        nineToSixteenLabel =(TextView)findViewById(R.id.tv_916);
        nineToSixteenIcon = (ImageView) findViewById(R.id.iv_916);

        sixteenToNineLabel =(TextView)findViewById(R.id.tv_169);
        sixteenToNineIcon = (ImageView) findViewById(R.id.iv_169);

        customLabel =(TextView)findViewById(R.id.tv_custom);
        customIcon = (ImageView) findViewById(R.id.iv_custom);

        circleLabel =(TextView)findViewById(R.id.tv_circle);
        circleIcon = (ImageView) findViewById(R.id.iv_circle);

        squareCircleLabel =(TextView)findViewById(R.id.tv_squrecircle);
        squareCircleIcon = (ImageView) findViewById(R.id.iv_squrecircle);
        // Sets the starting frame only. No label or icon is tinted here, so at start the highlight
        // is whatever the layout defines.
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);

        // The launching intent must carry the imageUriKey extra as a URI string. Uri.parse throws
        // on a null string.
        imageUri = Uri.parse(getIntent().getStringExtra(imageUriKey()));

        // Starts as null so that the decode and close steps below still run when opening the
        // stream fails.
        InputStream inputStream = null;
        try {

            // openInputStream resolves the content URI through the content resolver. A missing
            // file or an inaccessible URI ends in the catch below.
            inputStream = getContentResolver().openInputStream(imageUri);

        } catch (FileNotFoundException e) {
            // If opening fails, the stream stays null, and BitmapFactory.decodeStream returns null
            // for it, so the crop view is given no bitmap and a toast says so.
            e.printStackTrace();
        }

        // Decodes the whole picture at full size in one pass, without sampling it down, before the
        // stream is closed.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        // Only a stream that was actually opened is closed. A close failure is just printed
        // because the bitmap has already been decoded.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The toast only reports the failure; execution goes on to hand the crop view a null
        // bitmap.
        if (bitmap == null) {
            Toast.makeText(this, "Image Not Loaded", Toast.LENGTH_LONG).show();
        }
        // With a null bitmap the view has no image, so pressing Done later gets a null crop and
        // shows "No Image To Crop" instead of leaving the screen.
        cropImageView.setImageBitmap(bitmap);
    }


}

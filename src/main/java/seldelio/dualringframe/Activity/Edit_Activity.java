/*
 * Runs the editing screen where two user photos sit in one frame layout and can be decorated with
 * overlay frames, stickers, text and colour effects before the composed frame is saved as a JPEG.
 * onCreate connects every button to the single onClick switch, loads both photos from
 * ImageHolder's static bitmaps and previews each effect on its own thumbnail. Each panel button
 * calls hideAllPanels first and then reveals one panel, so only one list is open at a time. Each
 * sticker gets a random view id recorded in stickerIds, and hideStickerControls walks that list to
 * hide the sticker controls. Returning a picked photo or finishing a save leaves this screen by
 * starting another activity and finishing this one.
 */
package seldelio.dualringframe.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import seldelio.dualringframe.R;
import seldelio.dualringframe.Subfile.DemoStickerView;
import seldelio.dualringframe.Subfile.HorizontalListView;
import seldelio.dualringframe.Subfile.StickerImageView;
import seldelio.dualringframe.Subfile.TextDemoActivity;

import unnamed.ImageEffects;
import unnamed.ImageHolder;
import unnamed.ImageTouchListener;
import unnamed.InterstitialLoadCallback;
import unnamed.OverlayAdapter;
import unnamed.OverlayFrames;
import unnamed.OverlayItem;
import unnamed.OverlayItemClickListener;
import unnamed.StickerAdapter;
import unnamed.TextJoiner;

/**
 * Serves as the click listener for all of its own buttons, so every tap in the layout is routed
 * through onClick by view id.
 */
public class Edit_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Every effect button applies the same effect to this view and to firstImageView, so the two
     * photos always change together.
     */
    public ImageView secondImageView;
    public ImageView firstImageView;

    public ImageView overlayImage;
    public FrameLayout mainFrame;

    /**
     * Thumbnail buttons for the effects; onCreate applies each effect to its own thumbnail so the
     * button previews it, and the same view ids are the cases in onClick.
     */
    public ImageView effectOriginalView, effectView1, effectView2, effectView3, effectView4,
            effectView5, effectView6, effectView7, effectView8, effectView9,
            effectView10, effectView11, effectView12, effectView13, effectView14,
            effectView15, effectView16, effectView17, effectView18, effectView19,
            effectView20, effectView21, effectView22;

    /**
     * Rebuilt from scratch each time the overlay panel opens, then handed to a new OverlayAdapter.
     */
    public ArrayList<OverlayItem> overlayItems;
    /**
     * Only held long enough to pass its string form to the crop screen for the first photo;
     * pickedImageUri1 does the same for the second.
     */
    public Uri pickedImageUri;
    public Uri pickedImageUri1;


    public HorizontalListView overlayList, stickersList;
    public HorizontalScrollView effectScroll;
    public LinearLayout allList, galleryLayout;
    public static final int ZERO = 0;
    /**
     * The sticker most recently created, either from the sticker list or from the text screen;
     * earlier stickers are reached only through stickerIds.
     */
    public StickerImageView currentSticker;
    public Integer selectedStickerRes;
    /**
     * Drawable ids shown in the sticker list; the item position from the list indexes straight
     * into this list, so the adapter and the click handler must see the same order.
     */
    public ArrayList<Integer> stickerResIds;
    /**
     * The id given to the newest sticker; overwritten each time a sticker is added.
     */
    public int stickerId;
    /**
     * Ids of every sticker added to mainFrame, in order of creation; hideStickerControls looks
     * each one up again by id. Nothing in this class removes entries.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * One callback instance is shared by every sticker this screen creates.
     */
    public DemoStickerView.StickerCallback stickerListener = new DemoStickerView.StickerCallback() {


    };
    /**
     * This class never assigns this field; it stays null until set from outside, and every show
     * call below checks for null first.
     */
    public InterstitialAd interstitialAd;

    /**
     * Handles the three request codes this screen starts: 12 from the text button, 10 and 100 from
     * the two photo pickers. Any result other than RESULT_OK is ignored, so a cancelled picker or
     * text screen leaves the editor unchanged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 12) {
                // The text screen's image is not read from the result Intent; it comes from the
                // static field TextDemoActivity.textBitmap, so that field must already hold the
                // rendered text when this runs.
                this.currentSticker = new StickerImageView(this, stickerListener);
                this.currentSticker.setImageBitmap(TextDemoActivity.textBitmap);
                Random random = new Random();
                // A negative value n becomes n minus 2n, which is minus n; for example minus 7
                // becomes minus 7 minus minus 14, which is 7.
                this.stickerId = random.nextInt();
                if (this.stickerId < 0) {
                    this.stickerId = (this.stickerId - (this.stickerId * 2));
                }
                this.currentSticker.setId(this.stickerId);
                // Recording the id is what lets hideStickerControls find this sticker later; a
                // sticker added without it keeps its controls on screen.
                this.stickerIds.add(Integer.valueOf(this.stickerId));
                // Tapping a sticker shows its controls; tapping the empty frame (main_frm) or
                // opening a panel hides them again.
                this.currentSticker.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ((StickerImageView) v).setControlItemsHidden(false);
                    }
                });
                // Added last, so the sticker is drawn above the photos and every earlier child of
                // mainFrame.
                this.mainFrame.addView(this.currentSticker);

            }


            if (requestCode == 10) {
                // The picked image URI is passed on as a string extra, and the crop screen for the
                // first photo reads it under the key image_Uri.
                pickedImageUri = data.getData();
                Intent intent = new Intent(Edit_Activity.this, CropActivity.class);
                intent.putExtra("image_Uri", pickedImageUri.toString());
                startActivity(intent);
                // Finishing here means the editor is not left on the back stack under the crop
                // screen.
                finish();
            }
            if (requestCode == 100) {
                // Same flow as request code 10, but for the second photo: a different crop
                // activity and the extra key image_Uri1.
                pickedImageUri1 = data.getData();
                Intent intent = new Intent(Edit_Activity.this, CropActivity1.class);
                intent.putExtra("image_Uri1", pickedImageUri1.toString());
                startActivity(intent);
                // The ad is shown after the crop screen is started and before this screen
                // finishes.
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                finish();
            }
        }
    }

    /**
     * Back always goes to MainActivity as a fresh start and closes the editor, instead of
     * returning to whatever screen opened it.
     */
    @Override
    public final void onBackPressed() {
        startActivity(new Intent(Edit_Activity.this, MainActivity.class));
        finish();
    }

    /**
     * Dispatches by the clicked view's id; one method serves the toolbar buttons, the photo
     * pickers, the save button, the frame itself and every effect thumbnail.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            // The photo panel holds the two picker buttons; the pickers' results come back through
            // onActivityResult with codes 10 and 100.
            case R.id.photo:
                hideAllPanels();
                allList.setVisibility(View.VISIBLE);
                galleryLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.pic1:
                // ACTION_PICK on the external images collection opens the system gallery; the
                // result code 10 tells onActivityResult that this is the first photo.
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, 10);
                break;

            case R.id.pic2:
                Intent i1 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i1, 100);
                break;
            // Saving draws the whole frame into a bitmap, crops it to its non-transparent area,
            // writes it as a JPEG under DCIM, and then moves on to the share screen.
            case R.id.save:
                // Panels are closed and sticker controls set hidden before the frame is drawn, so
                // the capture is made with the controls hidden.
                hideAllPanels();
                // ARGB_8888 keeps an alpha channel, which the scan below needs to tell drawn
                // pixels from empty ones.
                Bitmap bitmap = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                mainFrame.draw(canvas);

                FileOutputStream stream = null;
                // The bounds start inverted, with min at the full size and max at minus one, so
                // the first opaque pixel sets all four; if no pixel has alpha above zero they stay
                // inverted.
                int minX = bitmap.getWidth();
                int minY = bitmap.getHeight();
                int maxX = -1;
                int maxY = -1;

                // Visits every pixel once and widens the box around each one with any opacity; for
                // example, opaque pixels only in columns 3 to 7 and rows 2 to 4 give minX 3, maxX
                // 7, minY 2 and maxY 4.
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    for (int x = 0; x < bitmap.getWidth(); x++) {
                        // Shifting right by 24 moves the alpha byte to the bottom, and the mask
                        // drops the sign bits; for 0x80FF0000 the result is 0x80, which is 128.
                        int alpha = (bitmap.getPixel(x, y) >> 24) & 0xFF;
                        if (alpha > 0)   // pixel is not 100% transparent
                        {
                            if (x < minX)
                                minX = x;
                            if (x > maxX)
                                maxX = x;
                            if (y < minY)
                                minY = y;
                            if (y > maxY)
                                maxY = y;
                        }
                    }
                }

                Bitmap finalimage = null; // stays null when the bitmap is entirely transparent

                // Crop bitmap to visible area
                if ((maxX >= minX) && (maxY >= minY))
                    finalimage = Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
                // The output folder sits inside the public DCIM directory, and mkdirs creates it
                // on the first save.
                File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
                File folder = new File(path.getAbsolutePath() + "/Dual Ring Photo Frame");
                folder.mkdirs();
                // The name comes from the current time to the second, joined with the .jpeg
                // extension through TextJoiner.join.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                Date d = new Date();
                String iname = format.format(d);
                iname = TextJoiner.join(iname, ".jpeg");
                File imageFile = new File(folder, iname);
                File to = new File(folder, iname);
                imageFile.renameTo(to);
                // This file URI is built from the same folder and name as imageFile, so the media
                // scan below covers the file that was just written.
                String uriString = "file://" + path.getAbsolutePath() + "/Dual Ring Photo Frame/" + iname;
                // Assigned before the write, so it holds the path even when writing fails; the
                // share screen that reads it then does not open.
                ImageHolder.imagePath = path.getAbsolutePath() + "/Dual Ring Photo Frame/" + iname;
                try {
                    // If a file with this name already exists, FileOutputStream replaces its
                    // contents.
                    stream = new FileOutputStream(imageFile);
                    // When finalimage is null this call throws, and the catch below handles it.
                    finalimage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    stream.close();
                    // Asks the media scanner to index the new file so it shows up in the gallery.
                    this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uriString)));
                    Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The editor stays, with its work, and no empty or partial file is left.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    imageFile.delete();
                    Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_LONG).show();
                    // Leaving the switch here skips the share screen, the ad and finish.
                    break;
                }
                // The share screen opens only after the write succeeded.
                startActivity(new Intent(Edit_Activity.this, Share_Activity.class));

                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                // The editor finishes after the share screen starts, so pressing back there does
                // not return to the editor.
                finish();

                break;

            // The close button only hides panels and sticker controls; it changes nothing in the
            // picture.
            case R.id.close_all_list:

                hideAllPanels();

                break;
            // The frame receives clicks only where no sticker takes them, so tapping empty space
            // deselects every sticker.
            case R.id.main_frm:
                hideStickerControls();
                break;

            case R.id.text:
                // The text screen's result comes back as request code 12, which onActivityResult
                // turns into a new sticker.
                hideAllPanels();
                startActivityForResult(new Intent(Edit_Activity.this, TextDemoActivity.class), 12);
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }

                break;
            // The list and its adapter are rebuilt on every open, so any change to the drawables
            // here appears the next time the panel opens.
            case R.id.stickers:
                hideAllPanels();
                allList.setVisibility(View.VISIBLE);
                stickersList.setVisibility(View.VISIBLE);
                stickerResIds = new ArrayList<>();
                stickerResIds.add(R.drawable.sti1);
                stickerResIds.add(R.drawable.sti2);
                stickerResIds.add(R.drawable.sti3);
                stickerResIds.add(R.drawable.sti4);
                stickerResIds.add(R.drawable.sti5);
                stickerResIds.add(R.drawable.sti6);
                stickerResIds.add(R.drawable.sti7);
                stickerResIds.add(R.drawable.sti8);
                stickerResIds.add(R.drawable.sti9);
                stickerResIds.add(R.drawable.sti10);
                stickerResIds.add(R.drawable.sti11);
                stickerResIds.add(R.drawable.sti12);
                stickerResIds.add(R.drawable.sti14);
                stickerResIds.add(R.drawable.sti15);
                stickerResIds.add(R.drawable.sti16);
                stickerResIds.add(R.drawable.sti17);
                stickerResIds.add(R.drawable.sti18);
                stickerResIds.add(R.drawable.sti19);


                StickerAdapter adapter = new StickerAdapter(this, stickerResIds);
                stickersList.setAdapter(adapter);

                // Each tap on a list item adds a new sticker; choosing the same drawable twice
                // gives two stickers with separate ids.
                stickersList.setOnItemClickListener((parent, itemView, position, id) -> {
                    currentSticker = new StickerImageView(Edit_Activity.this, stickerListener);
                    // The position indexes into stickerResIds, the same list handed to the adapter
                    // above.
                    selectedStickerRes = stickerResIds.get(position);
                    currentSticker.setImageResource(selectedStickerRes);
                    Random random = new Random();
                    Edit_Activity.this.stickerId = random.nextInt();
                    if (Edit_Activity.this.stickerId < 0) {
                        // Same sign flip as the text sticker path, keeping the view id from being
                        // negative.
                        Edit_Activity.this.stickerId = (Edit_Activity.this.stickerId - (Edit_Activity.this.stickerId * 2));
                    }
                    currentSticker.setId(Edit_Activity.this.stickerId);
                    Edit_Activity.this.stickerIds.add(Integer.valueOf(Edit_Activity.this.stickerId));
                    currentSticker.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ((StickerImageView) v).setControlItemsHidden(false);
                        }
                    });
                    // The sticker is added on top of all earlier children, so newer stickers cover
                    // older ones.
                    mainFrame.addView(currentSticker);
                });
                break;
            case R.id.effect:
                hideAllPanels();
                allList.setVisibility(View.VISIBLE);
                effectScroll.setVisibility(View.VISIBLE);
                break;
            // Every effect case applies the same ImageEffects method to both photos, first and
            // then second, so they always show the same effect.
            case R.id.ef_original:
                ImageEffects.applyOriginal(firstImageView);
                ImageEffects.applyOriginal(secondImageView);
                break;
            case R.id.ef1:
                ImageEffects.applyEffect1(firstImageView);
                ImageEffects.applyEffect1(secondImageView);
                break;
            case R.id.ef2:
                ImageEffects.applyEffect2(firstImageView);
                ImageEffects.applyEffect2(secondImageView);
                break;
            case R.id.ef3:
                ImageEffects.applyEffect3(firstImageView);
                ImageEffects.applyEffect3(secondImageView);
                break;
            case R.id.ef4:
                ImageEffects.applyEffect4(firstImageView);
                ImageEffects.applyEffect4(secondImageView);
                break;
            case R.id.ef5:
                ImageEffects.applyEffect5(firstImageView);
                ImageEffects.applyEffect5(secondImageView);
                break;
            case R.id.ef6:
                ImageEffects.applyEffect6(firstImageView);
                ImageEffects.applyEffect6(secondImageView);
                break;
            case R.id.ef7:
                ImageEffects.applyEffect7(firstImageView);
                ImageEffects.applyEffect7(secondImageView);
                break;
            case R.id.ef8:
                ImageEffects.applyEffect8(firstImageView);
                ImageEffects.applyEffect8(secondImageView);
                break;
            case R.id.ef9:
                ImageEffects.applyEffect9(firstImageView);
                ImageEffects.applyEffect9(secondImageView);
                break;
            case R.id.ef10:
                ImageEffects.applyEffect10(firstImageView);
                ImageEffects.applyEffect10(secondImageView);
                break;
            case R.id.ef11:
                ImageEffects.applyEffect11(firstImageView);
                ImageEffects.applyEffect11(secondImageView);
                break;
            case R.id.ef12:
                ImageEffects.applyEffect12(firstImageView);
                ImageEffects.applyEffect12(secondImageView);
                break;
            case R.id.ef13:
                ImageEffects.applyEffect13(firstImageView);
                ImageEffects.applyEffect13(secondImageView);
                break;
            case R.id.ef14:
                ImageEffects.applyEffect14(firstImageView);
                ImageEffects.applyEffect14(secondImageView);
                break;
            case R.id.ef15:
                ImageEffects.applyEffect15(firstImageView);
                ImageEffects.applyEffect15(secondImageView);
                break;
            case R.id.ef16:
                ImageEffects.applyEffect16(firstImageView);
                ImageEffects.applyEffect16(secondImageView);
                break;
            case R.id.ef17:
                ImageEffects.applyEffect17(firstImageView);
                ImageEffects.applyEffect17(secondImageView);
                break;
            case R.id.ef18:
                ImageEffects.applyEffect18(firstImageView);
                ImageEffects.applyEffect18(secondImageView);
                break;
            case R.id.ef19:
                ImageEffects.applyEffect19(firstImageView);
                ImageEffects.applyEffect19(secondImageView);
                break;
            case R.id.ef20:
                ImageEffects.applyEffect20(firstImageView);
                ImageEffects.applyEffect20(secondImageView);
                break;
            case R.id.ef21:
                ImageEffects.applyEffect21(firstImageView);
                ImageEffects.applyEffect21(secondImageView);
                break;
            case R.id.ef22:
                ImageEffects.applyEffect22(firstImageView);
                ImageEffects.applyEffect22(secondImageView);
                break;


            // The overlay panel's list is rebuilt on every open as thumbnail and frame drawable
            // pairs; the first 34 go through OverlayFrames.add and the last pair is added
            // directly.
            case R.id.overlay:
                hideAllPanels();
                allList.setVisibility(View.VISIBLE);
                overlayList.setVisibility(View.VISIBLE);
                overlayItems = new ArrayList<>();
                OverlayFrames.add(R.drawable.thum1, R.drawable.frame1, overlayItems);
                OverlayFrames.add(R.drawable.thum2, R.drawable.frame2, overlayItems);
                OverlayFrames.add(R.drawable.thum3, R.drawable.frame3, overlayItems);
                OverlayFrames.add(R.drawable.thum4, R.drawable.frame4, overlayItems);
                OverlayFrames.add(R.drawable.thum5, R.drawable.frame5, overlayItems);
                OverlayFrames.add(R.drawable.thum6, R.drawable.frame6, overlayItems);
                OverlayFrames.add(R.drawable.thum7, R.drawable.frame7, overlayItems);
                OverlayFrames.add(R.drawable.thum8, R.drawable.frame8, overlayItems);
                OverlayFrames.add(R.drawable.thum9, R.drawable.frame9, overlayItems);
                OverlayFrames.add(R.drawable.thum10, R.drawable.frame10, overlayItems);
                OverlayFrames.add(R.drawable.thum11, R.drawable.frame11, overlayItems);
                OverlayFrames.add(R.drawable.thum12, R.drawable.frame12, overlayItems);
                OverlayFrames.add(R.drawable.thum13, R.drawable.frame13, overlayItems);
                OverlayFrames.add(R.drawable.thum14, R.drawable.frame14, overlayItems);
                OverlayFrames.add(R.drawable.thum15, R.drawable.frame15, overlayItems);
                OverlayFrames.add(R.drawable.thum16, R.drawable.frame16, overlayItems);
                OverlayFrames.add(R.drawable.thum17, R.drawable.frame17, overlayItems);
                OverlayFrames.add(R.drawable.thum18, R.drawable.frame18, overlayItems);
                OverlayFrames.add(R.drawable.thum19, R.drawable.frame19, overlayItems);
                OverlayFrames.add(R.drawable.thum20, R.drawable.frame20, overlayItems);
                OverlayFrames.add(R.drawable.thum21, R.drawable.frame21, overlayItems);
                OverlayFrames.add(R.drawable.thum22, R.drawable.frame22, overlayItems);
                OverlayFrames.add(R.drawable.thum23, R.drawable.frame23, overlayItems);
                OverlayFrames.add(R.drawable.thum24, R.drawable.frame24, overlayItems);
                OverlayFrames.add(R.drawable.thum25, R.drawable.frame25, overlayItems);
                OverlayFrames.add(R.drawable.thum26, R.drawable.frame26, overlayItems);
                OverlayFrames.add(R.drawable.thum27, R.drawable.frame27, overlayItems);
                OverlayFrames.add(R.drawable.thum28, R.drawable.frame28, overlayItems);
                OverlayFrames.add(R.drawable.thum29, R.drawable.frame29, overlayItems);
                OverlayFrames.add(R.drawable.thum30, R.drawable.frame30, overlayItems);
                OverlayFrames.add(R.drawable.thum31, R.drawable.frame31, overlayItems);
                OverlayFrames.add(R.drawable.thum32, R.drawable.frame32, overlayItems);
                OverlayFrames.add(R.drawable.thum33, R.drawable.frame33, overlayItems);
                OverlayFrames.add(R.drawable.thum34, R.drawable.frame34, overlayItems);
                overlayItems.add(new OverlayItem(R.drawable.thum35, R.drawable.frame35));
                OverlayAdapter overlayAdapter = new OverlayAdapter(this, overlayItems);
                overlayList.setAdapter(overlayAdapter);
                // The click listener receives this activity so it can reach the public fields when
                // an overlay is picked.
                overlayList.setOnItemClickListener(new OverlayItemClickListener(this));
                break;
        }
    }

    /**
     * Hides the container and every sub-panel and then the sticker controls; callers make one
     * panel visible again afterwards, which keeps panels from stacking.
     */
    public final void hideAllPanels() {
        allList.setVisibility(View.GONE);
        overlayList.setVisibility(View.GONE);
        stickersList.setVisibility(View.GONE);
        effectScroll.setVisibility(View.GONE);
        galleryLayout.setVisibility(View.GONE);
        hideStickerControls();
    }

    /**
     * Every field used by onClick and hideAllPanels is assigned here, so no click can be handled
     * before onCreate has run.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.activity_new_edit);
        // Sets the window to full screen for this screen only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView save = findViewById(R.id.save);
        save.setOnClickListener(this);

        LinearLayout photo = findViewById(R.id.photo);
        photo.setOnClickListener(this);

        LinearLayout overlay = findViewById(R.id.overlay);
        overlay.setOnClickListener(this);
        LinearLayout effect = findViewById(R.id.effect);
        effect.setOnClickListener(this);
        LinearLayout text = findViewById(R.id.text);
        text.setOnClickListener(this);
        LinearLayout stickers = findViewById(R.id.stickers);
        stickers.setOnClickListener(this);

        LinearLayout pic1 = findViewById(R.id.pic1);
        pic1.setOnClickListener(this);
        LinearLayout pic2 = findViewById(R.id.pic2);
        pic2.setOnClickListener(this);


        galleryLayout = findViewById(R.id.galleryimage);
        mainFrame = findViewById(R.id.main_frm);
        mainFrame.setOnClickListener(this);



        firstImageView = findViewById(R.id.first_img);
        // Both photos come from static bitmaps in ImageHolder, so they must be set before this
        // screen is created.
        firstImageView.setImageBitmap(ImageHolder.firstBitmap);
        // Each photo gets its own touch listener instance, so touches on one photo are handled
        // separately from the other.
        firstImageView.setOnTouchListener(new ImageTouchListener());
        secondImageView = findViewById(R.id.second_img);
        secondImageView.setImageBitmap(ImageHolder.secondBitmap);
        secondImageView.setOnTouchListener(new ImageTouchListener());

        overlayImage = findViewById(R.id.overlay_image);
        allList = findViewById(R.id.all_list);
        ImageView closeAllList = findViewById(R.id.close_all_list);
        closeAllList.setOnClickListener(this);
        overlayList = findViewById(R.id.overlay_list);
        stickersList = findViewById(R.id.stickers_list);
        effectScroll = findViewById(R.id.HL_Effact);
        // The listener does nothing; the interstitial load below is requested right away rather
        // than waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The loaded ad is delivered to a callback built with this activity; this class only shows
        // interstitialAd when the field is non-null.
        InterstitialAd.load(this, getString(R.string.AdMob_InterstitialAd), adRequest, new InterstitialLoadCallback(this));

        effectOriginalView = findViewById(R.id.ef_original);
        effectOriginalView.setOnClickListener(this);
        effectView1 = findViewById(R.id.ef1);
        effectView1.setOnClickListener(this);
        effectView2 = findViewById(R.id.ef2);
        effectView2.setOnClickListener(this);
        effectView3 = findViewById(R.id.ef3);
        effectView3.setOnClickListener(this);
        effectView4 = findViewById(R.id.ef4);
        effectView4.setOnClickListener(this);
        effectView5 = findViewById(R.id.ef5);
        effectView5.setOnClickListener(this);
        effectView6 = findViewById(R.id.ef6);
        effectView6.setOnClickListener(this);
        effectView7 = findViewById(R.id.ef7);
        effectView7.setOnClickListener(this);
        effectView8 = findViewById(R.id.ef8);
        effectView8.setOnClickListener(this);
        effectView9 = findViewById(R.id.ef9);
        effectView9.setOnClickListener(this);
        effectView10 = findViewById(R.id.ef10);
        effectView10.setOnClickListener(this);
        effectView11 = findViewById(R.id.ef11);
        effectView11.setOnClickListener(this);
        effectView12 = findViewById(R.id.ef12);
        effectView12.setOnClickListener(this);
        effectView13 = findViewById(R.id.ef13);
        effectView13.setOnClickListener(this);
        effectView14 = findViewById(R.id.ef14);
        effectView14.setOnClickListener(this);
        effectView15 = findViewById(R.id.ef15);
        effectView15.setOnClickListener(this);
        effectView16 = findViewById(R.id.ef16);
        effectView16.setOnClickListener(this);
        effectView17 = findViewById(R.id.ef17);
        effectView17.setOnClickListener(this);
        effectView18 = findViewById(R.id.ef18);
        effectView18.setOnClickListener(this);
        effectView19 = findViewById(R.id.ef19);
        effectView19.setOnClickListener(this);
        effectView20 = findViewById(R.id.ef20);
        effectView20.setOnClickListener(this);
        effectView21 = findViewById(R.id.ef21);
        effectView21.setOnClickListener(this);
        effectView22 = findViewById(R.id.ef22);
        effectView22.setOnClickListener(this);
        // Applying each effect to its own thumbnail makes every button show a preview of what it
        // will do to the photos.
        ImageEffects.applyOriginal(effectOriginalView);
        ImageEffects.applyEffect1(effectView1);
        ImageEffects.applyEffect2(effectView2);
        ImageEffects.applyEffect3(effectView3);
        ImageEffects.applyEffect4(effectView4);
        ImageEffects.applyEffect5(effectView5);
        ImageEffects.applyEffect6(effectView6);
        ImageEffects.applyEffect7(effectView7);
        ImageEffects.applyEffect8(effectView8);
        ImageEffects.applyEffect9(effectView9);
        ImageEffects.applyEffect10(effectView10);
        ImageEffects.applyEffect11(effectView11);
        ImageEffects.applyEffect12(effectView12);
        ImageEffects.applyEffect13(effectView13);
        ImageEffects.applyEffect14(effectView14);
        ImageEffects.applyEffect15(effectView15);
        ImageEffects.applyEffect16(effectView16);
        ImageEffects.applyEffect17(effectView17);
        ImageEffects.applyEffect18(effectView18);
        ImageEffects.applyEffect19(effectView19);
        ImageEffects.applyEffect20(effectView20);
        ImageEffects.applyEffect21(effectView21);
        ImageEffects.applyEffect22(effectView22);
    }

    /**
     * Looks up each recorded sticker id inside mainFrame and hides its controls. An id that no
     * longer matches a view gives null, and the instanceof check skips it, as it does any view of
     * another type.
     */
    public final void hideStickerControls() {
        for (int i = 0; i < this.stickerIds.size(); i++) {
            View stickerView = this.mainFrame.findViewById(this.stickerIds.get(i).intValue());
            if (stickerView instanceof StickerImageView) {
                ((StickerImageView) stickerView).setControlItemsHidden(true);
            }
        }
    }
}

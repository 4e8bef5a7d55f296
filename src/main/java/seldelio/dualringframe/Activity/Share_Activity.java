/*
 * Result screen for a finished image. onCreate takes the path from ImageHolder.imagePath, shows
 * the image and its path, starts an interstitial load whose callback receives this activity, and
 * loads a banner that is hidden when offline. Every click goes through onClick, which first builds
 * a FileProvider share intent for the image and then dispatches on the view id: back, the
 * saved-images screen with an optional interstitial, a fullscreen preview, or a send restricted to
 * one app package with a toast when that app is absent.
 */
package seldelio.dualringframe.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;

import seldelio.dualringframe.R;

import unnamed.ImageHolder;
import unnamed.ShareAdLoadCallback;

public class Share_Activity extends AppCompatActivity implements View.OnClickListener {

    public ImageView finalImageView, myCreationButton;
    /**
     * onClick turns this into a content URI before dispatching, so every click, even back, needs
     * it to be a file under one of the FileProvider's configured roots, or getUriForFile throws.
     */
    public String imagePath;
    public AdView adView;
    /**
     * Not assigned in this class, though ShareAdLoadCallback receives this activity; it is checked
     * for null before being shown.
     */
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Read once here; later changes to ImageHolder.imagePath do not affect this screen.
        imagePath = ImageHolder.imagePath;
        // The listener ignores completion; the interstitial load right below does not wait for it.
        MobileAds.initialize(this, new ShareInitListener());

        final AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.AdMob_InterstitialAd),
                adRequest, new ShareAdLoadCallback(this));

        myCreationButton = (ImageView) findViewById(R.id.llForMyCreation);
        // Starts the zoominout1 animation on the my-creation button as the screen opens.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoominout1);
        myCreationButton.startAnimation(animation);
        myCreationButton.setOnClickListener(this);

        ImageView back = (ImageView)findViewById(R.id.back);

        back.setOnClickListener(this);
        TextView tvFinalImagePath = (TextView) findViewById(R.id.tvFinalImagePath);
        tvFinalImagePath.setText(imagePath);
        finalImageView = (ImageView) findViewById(R.id.ivFinalImage);
        // Parsed as a URI. A plain file path has no scheme, and ImageView then loads the image
        // from that path.
        finalImageView.setImageURI(Uri.parse(imagePath));

        finalImageView.setOnClickListener(this);

        ImageView ivWhatsApp = (ImageView) findViewById(R.id.ivWhatsApp);
        ivWhatsApp.setOnClickListener(this);

        ImageView ivFacebook = (ImageView) findViewById(R.id.ivFacebook);
        ivFacebook.setOnClickListener(this);

        ImageView ivInstagram = (ImageView) findViewById(R.id.ivInstagram);
        ivInstagram.setOnClickListener(this);

        ImageView ivHike = (ImageView) findViewById(R.id.ivHike);
        ivHike.setOnClickListener(this);

        // Unlike MainActivity, the banner request is sent before the connectivity check; when
        // offline the banner is only hidden with GONE.
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        boolean isOk = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isOk = true;
        }
        if (isOk) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        // No task flags here, unlike My_Creation: a new MainActivity is started and this one
        // finishes.
        Intent intent = new Intent(Share_Activity.this, MainActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The share intent is built before the switch on every click, but only the app cases below
        // send it.
        File imageFileToShare = new File(imagePath);
        Uri uri =
                FileProvider.getUriForFile(this, "seldelio.dualringframe.fileprovider", imageFileToShare);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, "Lovely Ring Photo Frames love couple rings Created By" +
                " : https://play.google.com/store/apps/details?id=seldelio.dualringframe");
        share.putExtra(Intent.EXTRA_STREAM, uri);

        // Ids not listed fall out of the switch after the intent has been built and discarded.
        switch (v.getId()) {
            case R.id.back:
                Intent i = new Intent(Share_Activity.this, MainActivity.class);
                startActivity(i);
                finish();
                break;
            // Opens the saved-images screen, shows the interstitial if one has loaded, then
            // finishes this screen.
            case R.id.llForMyCreation:
                startActivity(new Intent(Share_Activity.this, My_Creation.class));
                if (interstitialAd != null) {
                    interstitialAd.show(Share_Activity.this);
                }
                finish();
                break;
            // The same fullscreen preview as My_Creation: sized to the display in pixels and
            // closed by an outside touch.
            case R.id.ivFinalImage:
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                Dialog dialog = new Dialog(Share_Activity.this, android.R.style.Theme_Translucent);
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                double height = (double) displayMetrics.heightPixels;
                double width = (double) displayMetrics.widthPixels;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view);
                dialog.getWindow().setLayout((int) (width * 1.0d), (int) (height * 1.0d));
                dialog.setCanceledOnTouchOutside(true);
                ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(imagePath));
                dialog.show();
                break;
            // Each app case restricts the intent to a single package. If that package is not
            // installed, startActivity throws ActivityNotFoundException, which is caught here to
            // show the matching toast.
            case R.id.ivWhatsApp:
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivFacebook:
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivInstagram:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            // The last package case follows the same pattern: it sends only to that package and
            // falls back to a toast when the app is missing.
            case R.id.ivHike:
                try {
                    share.setPackage("com.hike");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}

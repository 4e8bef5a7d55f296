/*
 * Home screen of the app. onCreate lays out a fullscreen window, asks for permissions when any
 * checked one is missing, and routes the four home buttons to this activity's onClick, which
 * dispatches on view id. It shows a banner ad only when a network is up, initializes mobile ads
 * and starts an interstitial load whose callback receives this activity. The private "rate"
 * preferences hold a "rateus" flag that decides what back does: once it is set, back goes to
 * Back_Activity; until then back opens a rating dialog whose star listeners may set it.
 */
package seldelio.dualringframe.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import seldelio.dualringframe.R;

import unnamed.MainAdLoadCallback;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Opened in onCreate; onBackPressed reads "rateus" from it, so it must be set before the first
     * back press.
     */
    public SharedPreferences prefs;
    /**
     * One editor shared by every rating-dialog listener; each one writes "rateus" and commits
     * before closing the dialog.
     */
    public SharedPreferences.Editor prefsEditor;

    public AdView adView;
    /**
     * Not assigned anywhere in this class, though the load callback is handed this activity.
     * onClick shows it only when it is non-null, so while no ad has loaded, navigation simply
     * proceeds without one.
     */
    public InterstitialAd interstitialAd;

    /**
     * Reassigned on every onCreate, so it refers to the most recently created MainActivity. The
     * four- and five-star listeners read the package name through it.
     */
    public static MainActivity instance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Ask for permissions when any of the checked ones is not yet granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.STORGE") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.SET_WALLPAPER") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.SET_WALLPAPER_HINTS") != PackageManager.PERMISSION_GRANTED)) {
            // Request code 10 identifies this request in any permission result callback.
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.STORGE",
                            "android.permission.INTERNET", "android.permission.CAMERA"}, 10);
        }

        // Each cast must match the view type in activity_main, or findViewById's result fails the
        // cast at startup. All four buttons share this activity as their listener.
        LinearLayout start_btn = (LinearLayout) findViewById(R.id.start_btn);
        start_btn.setOnClickListener(this);

        LinearLayout more_btn = (LinearLayout) findViewById(R.id.more_btn);
        more_btn.setOnClickListener(this);

        Button btn_privacy = (Button) findViewById(R.id.privacy_btn);
        btn_privacy.setOnClickListener(this);

        Button btn_share=(Button) findViewById(R.id.share_btn);
        btn_share.setOnClickListener(this);


        // Set before any ad work, so it is in place long before a back press can open the rating
        // dialog that reads it.
        instance = this;
        adView = (AdView) findViewById(R.id.adView1);
        // With no connection the banner is set to GONE, so its space collapses and no ad request
        // is made.
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }

        // The listener ignores completion; the interstitial load below is issued right away
        // without waiting for initialization.
        MobileAds.initialize(this, new MainInitListener());

        AdRequest adRequest = new AdRequest.Builder().build();
        // Uses the interstitial unit id from string resources. The result goes to
        // MainAdLoadCallback, which receives this activity.
        InterstitialAd.load(this, getString(R.string.AdMob_InterstitialAd), adRequest, new MainAdLoadCallback(this));


        // The "rate" file is private to the app and survives restarts, so a saved "rateus" keeps
        // the rating dialog from reappearing.
        prefs = getSharedPreferences("rate", MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    /**
     * Returns true when there is an active network that is connected or connecting, and false when
     * there is no active network at all. It gates the banner, share and privacy actions.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    @Override
    public final void onBackPressed() {
        // Once "rateus" is true, back skips the dialog, starts Back_Activity and finishes this
        // activity.
        if (prefs.getBoolean("rateus", false)) {
            Intent intent = new Intent(MainActivity.this, Back_Activity.class);
            startActivity(intent);
            finish();
            return;
        }
        // A new dialog is built on every back press until the user rates, so each visit starts
        // with the layout's default star images.
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_cusyom_dialog);
        // Not cancelable, so neither back nor an outside touch closes it; the user has to pick a
        // star, "maybe" or "rate now".
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final ImageView star1 = (ImageView) dialog.findViewById(R.id.star1);
        final ImageView star2 = (ImageView) dialog.findViewById(R.id.star2);
        final ImageView star3 = (ImageView) dialog.findViewById(R.id.star3);
        final ImageView star4 = (ImageView) dialog.findViewById(R.id.star4);
        final ImageView star5 = (ImageView) dialog.findViewById(R.id.star5);

        final TextView tvnotnow = (TextView) dialog.findViewById(R.id.maybe);
        final TextView tvrateNow = (TextView) dialog.findViewById(R.id.ratenow);


        // Stars one to three only redraw the stars and reveal the rate-now text; they save nothing
        // and leave the dialog open.
        star1.setOnClickListener(new StarOneClickListener(star1, star2, star3, star4, star5, tvrateNow));

        star2.setOnClickListener(new StarTwoClickListener(star1, star2, star3, star4, star5, tvrateNow));

        star3.setOnClickListener(new StarThreeClickListener(star1, star2, star3, star4, star5, tvrateNow));

        // Four stars: saves "rateus" as true, fills four stars, closes the dialog and opens the
        // store's details page for this app's package.
        star4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                prefsEditor.putBoolean("rateus", true);
                prefsEditor.commit();
                prefsEditor.apply();
                star1.setImageResource(R.drawable.filled);
                star2.setImageResource(R.drawable.filled);
                star3.setImageResource(R.drawable.filled);
                star4.setImageResource(R.drawable.filled);
                star5.setImageResource(R.drawable.empty);
                dialog.dismiss();
                Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + MainActivity.instance.getPackageName()));
                MainActivity.this.startActivity(marketIntent);
            }
        });
        // Five stars: the same steps as four, with all five stars filled.
        star5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                prefsEditor.putBoolean("rateus", true);
                prefsEditor.commit();
                prefsEditor.apply();
                star1.setImageResource(R.drawable.filled);
                star2.setImageResource(R.drawable.filled);
                star3.setImageResource(R.drawable.filled);
                star4.setImageResource(R.drawable.filled);
                star5.setImageResource(R.drawable.filled);
                dialog.dismiss();
                Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + MainActivity.instance.getPackageName()));
                MainActivity.this.startActivity(marketIntent);
            }
        });
        // Maybe: stores false, so the next back press shows this dialog again. It then empties the
        // stars, starts Back_Activity and finishes this activity.
        tvnotnow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                prefsEditor.putBoolean("rateus", false);
                prefsEditor.commit();
                prefsEditor.apply();
                star1.setImageResource(R.drawable.empty);
                star2.setImageResource(R.drawable.empty);
                star3.setImageResource(R.drawable.empty);
                star4.setImageResource(R.drawable.empty);
                star5.setImageResource(R.drawable.empty);
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, Back_Activity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.finish();
                return;
            }
        });
        // Rate now: marks the app as rated, then swaps the rating dialog for the feedback dialog.
        // The user stays on this screen.
        tvrateNow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                prefsEditor.putBoolean("rateus", true);
                prefsEditor.commit();
                prefsEditor.apply();

                dialog.dismiss();

                // This local dialog shadows the rating dialog, which was already dismissed just
                // above; the yes and no listeners below both receive this new one.
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.comment_diaog);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));


                Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
                Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);

                btn_no.setOnClickListener(new FeedbackNoClickListener(dialog));

                btn_yes.setOnClickListener(new FeedbackYesClickListener(MainActivity.this, dialog));

                // The thank-you toast appears as soon as the feedback dialog opens, before the
                // user answers yes or no.
                dialog.show();
                Toast.makeText(MainActivity.this, "Thanks For Give FeedBack", Toast.LENGTH_LONG).show();
                return;
            }
        });
        // The activity stays open behind the dialog; it finishes only through the "maybe" path or
        // a later back press once rated.
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id not listed falls out of the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.start_btn:
                // Starts the editor, shows the interstitial if one has loaded, then finishes this
                // activity so it is removed from the back stack.
                startActivity(new Intent(this, Edit_Activity.class));
                if (interstitialAd != null) {
                    interstitialAd.show(MainActivity.this);
                }
                finish();
                break;
            case R.id.more_btn:
                // Follows the same pattern as start, opening the saved-images screen.
                startActivity(new Intent(this, My_Creation.class));

                if (interstitialAd != null) {
                    interstitialAd.show(MainActivity.this);
                }
                finish();
                break;
            case R.id.share_btn:
                // Each share inserts the launcher icon into the device image library as a new
                // entry and sends that URI as the stream. When the library refuses it, for
                // instance without the storage permission, the text is shared alone.
                if (isNetworkAvailable()) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_TEXT, "Lovely Ring Photo Frames love couple rings " +
                            "Created By " + ":" + "https://play.google.com/store/apps/details?id=seldelio.dualringframe");
                    // Decoded from the launcher mipmap on every share, so the attached image is
                    // the app icon, not a user photo.
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    String path = null;
                    try {
                        path =
                                MediaStore.Images.Media.insertImage(getContentResolver(), icon, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (path != null) {
                        Uri imgUri = Uri.parse(path);
                        share.putExtra(Intent.EXTRA_STREAM, imgUri);
                    }
                    // The chooser makes the system show its app picker on every share instead of
                    // using a remembered default.
                    startActivity(Intent.createChooser(share, "Share Image using"));
                } else {
                    Toast.makeText(this, "No Internet Access", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.privacy_btn:
                // The privacy page is opened only when a network is available; offline, a toast is
                // shown and the screen stays.
                if (isNetworkAvailable()) {
                    startActivity(new Intent(getApplicationContext(), WebActivity.class));
                } else {
                    Toast.makeText(this, "No Internet Access", Toast.LENGTH_LONG).show();
                }

                break;

        }
    }
}

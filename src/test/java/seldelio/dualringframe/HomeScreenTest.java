/*
 * Robolectric tests for the home screen, its rating and feedback dialogs, the privacy page, app
 * sharing and the exit screen. Each test builds its own home activity through home(). offline()
 * clears the active network before that build, so the activity starts up seeing no connection.
 * Navigation is checked by taking the next started intent from the activity's shadow. The rating
 * is read back from the private "rate" preferences under "rateus". Once that flag is true, back
 * skips the rating dialog. Dialogs and toasts are read as the latest ones shown.
 */
package seldelio.dualringframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import seldelio.dualringframe.Activity.Back_Activity;
import seldelio.dualringframe.Activity.Edit_Activity;
import seldelio.dualringframe.Activity.MainActivity;
import seldelio.dualringframe.Activity.My_Creation;
import seldelio.dualringframe.Activity.WebActivity;

/** The home screen, its rating dialog, the privacy page and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * This has to run before home() so the new activity sees no network. The tests always call it
     * first.
     */
    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static MainActivity home() {
        // The activity is built fresh each time, because a screen that has started another one is
        // already finishing and is not reused.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent started(Activity activity) {
        // Takes the next queued start and removes it, so a second call sees the one after. It
        // returns null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStarted(Activity activity, Class<?> screen) {
        assertEquals(screen.getName(), started(activity).getComponent().getClassName());
    }

    private static void assertStar(Dialog dialog, int star, int drawable) {
        ImageView view = dialog.findViewById(star);
        // Stars are told apart by the resource id their drawable came from, either filled or
        // empty.
        assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static boolean rated(MainActivity home) {
        // Defaults to false, so a missing entry counts as not rated.
        return home.getSharedPreferences("rate", Context.MODE_PRIVATE).getBoolean("rateus", false);
    }

    @Test
    public void homeOpensOnlineWithBannerAdAndAsksForPermissions() {
        MainActivity home = home();
        assertEquals(View.VISIBLE, home.adView.getVisibility());
        assertNotNull(home.interstitialAd);
        // Online, the banner shows, the interstitial exists and the permission request uses
        // request code 10.
        assertEquals(10, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void homeOpensOfflineWithoutBanner() {
        offline();
        assertEquals(View.GONE, home().adView.getVisibility());
    }

    @Test
    public void startOpensEditorAndMyCreationOpensGallery() {
        MainActivity home = home();
        home.findViewById(R.id.start_btn).performClick();
        assertStarted(home, Edit_Activity.class);
        assertTrue(home.isFinishing());

        // A new home is built for the second button because the first has finished.
        home = home();
        home.findViewById(R.id.more_btn).performClick();
        assertStarted(home, My_Creation.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void privacyOpensThePrivacyPageOnlineAndToastsOffline() {
        MainActivity home = home();
        home.findViewById(R.id.privacy_btn).performClick();
        Intent intent = started(home);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The page's content view holds the WebView as its first child, and it is expected to load
        // the bundled privacy.html asset.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).getLastLoadedUrl());

        offline();
        home = home();
        home.findViewById(R.id.privacy_btn).performClick();
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAppSendsTextAndLauncherIconOnlineAndToastsOffline() {
        MainActivity home = home();
        home.findViewById(R.id.share_btn).performClick();
        Intent chooser = started(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real share intent rides inside the chooser as EXTRA_INTENT. Its text names the app
        // package and its stream is a content URI.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("seldelio.dualringframe"));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());

        offline();
        home = home();
        home.findViewById(R.id.share_btn).performClick();
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
    }

    /** The image library as it answers an app that may not write to storage. */
    private static final class LibraryWithoutWritePermission extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Only inserts fail, with SecurityException. Queries return no cursor, and the other calls
         * do nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { throw new SecurityException("no write permission"); }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void shareAppSendsTheTextAloneWhenTheIconCannotBeStored() {
        // Registered under MediaStore.AUTHORITY, this provider takes the home screen's media
        // inserts. The share then keeps its text but has no stream extra.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LibraryWithoutWritePermission());
        MainActivity home = home();
        home.findViewById(R.id.share_btn).performClick();
        Intent share = started(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("seldelio.dualringframe"));
        assertFalse(share.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backAsksForRatingAndLowStarsRevealRateNow() {
        MainActivity home = home();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Rate now stays hidden until a star is chosen.
        assertEquals(View.GONE, dialog.findViewById(R.id.ratenow).getVisibility());
        dialog.findViewById(R.id.star2).performClick();
        // Two stars fill stars 1 and 2, leave star 3 empty and show rate now. The dialog stays
        // open and nothing is saved.
        assertStar(dialog, R.id.star1, R.drawable.filled);
        assertStar(dialog, R.id.star2, R.drawable.filled);
        assertStar(dialog, R.id.star3, R.drawable.empty);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ratenow).getVisibility());
        assertTrue(dialog.isShowing());
        assertFalse(rated(home));
    }

    @Test
    public void fiveStarsSaveTheRatingAndOpenTheMarket() {
        MainActivity home = home();
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.star5).performClick();
        // Five stars save the rating and open the store page for the app's package.
        assertTrue(rated(home));
        Intent market = started(home);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=seldelio.dualringframe", market.getDataString());

        // Once rated, back goes straight to the exit screen.
        home.onBackPressed();
        assertStarted(home, Back_Activity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void maybeLeavesUnratedForTheExitScreen() {
        MainActivity home = home();
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.maybe).performClick();
        // Maybe closes without saving and goes on to the exit screen.
        assertFalse(rated(home));
        assertStarted(home, Back_Activity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateNowSavesAndOpensTheFeedbackDialog() {
        MainActivity home = home();
        home.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.star1).performClick();
        // Rate now saves the flag, dismisses the rating dialog and opens a feedback dialog, which
        // then becomes the latest one.
        rating.findViewById(R.id.ratenow).performClick();
        assertTrue(rated(home));
        assertFalse(rating.isShowing());
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.btn_yes).performClick();
        assertEquals("Thnank For Submit Feedback", ShadowToast.getTextOfLatestToast());
        // The feedback dialog's yes button toasts and closes it.
        assertFalse(feedback.isShowing());
    }

    @Test
    public void exitScreenYesClosesAndNoReturnsHome() {
        Back_Activity exit = Robolectric.buildActivity(Back_Activity.class).setup().get();
        // On the exit screen, yes only finishes, while no starts the home screen and finishes.
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(Back_Activity.class).setup().get();
        exit.findViewById(R.id.btn_no).performClick();
        assertStarted(exit, MainActivity.class);
        assertTrue(exit.isFinishing());
    }
}

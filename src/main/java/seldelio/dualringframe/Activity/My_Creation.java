/*
 * Gallery of saved frame images. onCreate shows the banner only when online, then rebuilds the
 * static path list from image files in the "Dual Ring Photo Frame" folder under the public DCIM
 * directory and hands it to GallaryAdapter for the grid. Tapping a cell records its position and
 * opens that file in a translucent fullscreen dialog. Both back and the back arrow restart
 * MainActivity in a cleared task.
 */
package seldelio.dualringframe.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import seldelio.dualringframe.Adapter.GallaryAdapter;
import seldelio.dualringframe.R;

public class My_Creation extends AppCompatActivity {

    public GridView gv;
    public GallaryAdapter ga;
    public AdView adView;
    /**
     * Static; set to the tapped grid position just before the preview dialog reads al at that
     * index.
     */
    public static int selectedIndex;
    /**
     * Static, so it outlives this activity and is shared by every instance; each onCreate clears
     * and refills it, leaving the paths of the latest scan.
     */
    public static ArrayList<String> al = new ArrayList<String>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__creation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The same test as MainActivity.isNetworkAvailable, done inline: no active network counts
        // as offline.
        boolean isOk = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isOk = true;
        }
        if (isOk) {
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
        }

        gv = (GridView) findViewById(R.id.lv_my_creation);
        ga = new GallaryAdapter(this, al);
        // Cleared after the adapter is built and refilled before setAdapter at the end of
        // onCreate, so leftover paths from an earlier visit are dropped.
        al.clear();

        // listFiles returns null when the folder is missing or unreadable; the else branch below
        // covers that case and the grid stays empty.
        File savedPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Dual Ring Photo Frame/");
        File[] files = savedPath.listFiles();

        if (files != null) {
            int i = files.length;
            // Walks the array from last to first. listFiles guarantees no order, so the grid shows
            // the file system's order reversed.
            while (--i >= 0) {
                String path = files[i].toString();
                // Size and extension test: a 900-byte a.png is skipped and a 50,000-byte a.jpg is
                // added. Extensions match as substrings anywhere in the path.
                File file = new File(path);
                // Only list image files larger than 1 KB
                if (file.length() > 1024 && (file.toString().contains(".jpg")
                        || file.toString().contains(".png")
                        || file.toString().contains(".jpeg")))
                    al.add(path);
                // Prints every scanned path, including the ones the test above skipped.
                System.out.println(path);
            }
        } else {
            System.out.println("Empty Folder");
        }

        gv.setAdapter(ga);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Position i indexes al directly, because al is the list given to the adapter.
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                selectedIndex = i;
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                Dialog dialog = new Dialog(My_Creation.this, android.R.style.Theme_Translucent);
                My_Creation.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                double height = (double) displayMetrics.heightPixels;
                double width = (double) displayMetrics.widthPixels;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view);
                // Sizes the window to the display's full pixel size, for example 1080 by 2340 on
                // such a screen; the 1.0 factor leaves both values unchanged.
                dialog.getWindow().setLayout((int) (width * 1.0d), (int) (height * 1.0d));
                dialog.setCanceledOnTouchOutside(true);
                ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(al.get(My_Creation.selectedIndex)));
                dialog.show();
            }
        });
    }
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(My_Creation.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK wipes the existing task before MainActivity starts, so
        // this screen and anything beneath it are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}

/*
 * A WebView built in code fills the whole screen, without a layout file, and shows a page bundled
 * with the app.
 */
package seldelio.dualringframe.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy page shipped in the assets.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/privacy.html");
    }
}

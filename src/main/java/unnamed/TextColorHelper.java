/*
 * Resolves a colour resource through ContextCompat and sets it as the label's text colour.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Colours a label with a colour resource.
 */
public final class TextColorHelper {
    private TextColorHelper() {
    }

    public static void apply(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}

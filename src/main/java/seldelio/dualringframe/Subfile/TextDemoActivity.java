/*
 * Renders typed text into a bitmap cut tightly around the glyphs, in the input's size and colour.
 */
package seldelio.dualringframe.Subfile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import seldelio.dualringframe.R;

/**
 * Text screen: done draws the typed text into textBitmap, which Edit_Activity adds to the frame
 * as a sticker when this screen returns RESULT_OK.
 */
public class TextDemoActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity; each done replaces it.
     */
    public static Bitmap textBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_demo);
        final EditText input = findViewById(R.id.text_input);
        findViewById(R.id.done).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Text that is empty after trimming only shows a toast and leaves the screen open with
            // no result.
            if (text.isEmpty()) {
                Toast.makeText(this, "Please enter some text", Toast.LENGTH_SHORT).show();
                return;
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(input.getTextSize());
            paint.setColor(input.getCurrentTextColor());
            Rect bounds = new Rect();
            // The bounds are relative to the baseline origin, so top is negative. For example,
            // left 2, top -30, right 102 and bottom 8 give a 100x38 bitmap.
            paint.getTextBounds(text, 0, text.length(), bounds);
            // createBitmap throws on a size of zero, hence the floor of 1 px.
            textBitmap = Bitmap.createBitmap(Math.max(1, bounds.width()), Math.max(1, bounds.height()),
                    Bitmap.Config.ARGB_8888);
            // Drawing at (-left, -top), here (-2, 30), puts the glyph box's corner at the bitmap's
            // (0, 0).
            new Canvas(textBitmap).drawText(text, -bounds.left, -bounds.top, paint);
            setResult(RESULT_OK);
            finish();
        });
    }
}

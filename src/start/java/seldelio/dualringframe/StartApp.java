/*
 * Runs the home screen under Robolectric, without a device, and saves a PNG of its window. main
 * drives JUnit itself, so the class can run as a plain program.
 */
package seldelio.dualringframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import seldelio.dualringframe.Activity.MainActivity;

/**
 * The start: Robolectric is the host here. It starts MainActivity (created, started, resumed,
 * laid out) and writes its window to target/screens/MainActivity.png.
 * Run it with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // Runs the single test method under the Robolectric runner named in @RunWith.
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit code is 0 only when the test passed, so a script can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume; visible() attaches its
        // window, which gives the decor view a size.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View window = activity.getWindow().getDecorView();
        // createBitmap throws on a width or height of zero, so this needs the window to have been
        // laid out.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File file = new File("target/screens/MainActivity.png");
        // The path is relative to the working directory; mkdirs creates target/screens when it is
        // missing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value is ignored.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen written to " + file.getAbsolutePath());
    }
}

package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's colour effects. Each one sets a colour filter of its own on the view; the original
 * clears it.
 */
public final class ImageEffects {
    private ImageEffects() {
    }

    /** A matrix that scales red, green and blue and adds an offset to each. */
    private static ColorMatrix scale(float red, float green, float blue, float offset) {
        return new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0});
    }

    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    /** Turns the hue by the given degrees, keeping the luminance. */
    private static ColorMatrix hue(double degrees) {
        float cos = (float) Math.cos(Math.toRadians(degrees));
        float sin = (float) Math.sin(Math.toRadians(degrees));
        float r = 0.213f;
        float g = 0.715f;
        float b = 0.072f;
        return new ColorMatrix(new float[]{
                r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
                r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
                r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Grey first, then tinted by the given scales. */
    private static ColorMatrix toned(float red, float green, float blue) {
        ColorMatrix matrix = saturation(0);
        matrix.postConcat(scale(red, green, blue, 0));
        return matrix;
    }

    private static void set(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static void applyOriginal(ImageView view) {
        view.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView view) {
        set(view, saturation(0));
    }

    /** Sepia. */
    public static void applyEffect2(ImageView view) {
        set(view, toned(1.07f, 0.74f, 0.43f));
    }

    /** Inverted. */
    public static void applyEffect3(ImageView view) {
        set(view, scale(-1, -1, -1, 255));
    }

    /** Warmer. */
    public static void applyEffect4(ImageView view) {
        set(view, scale(1.2f, 1, 0.8f, 0));
    }

    /** Cooler. */
    public static void applyEffect5(ImageView view) {
        set(view, scale(0.8f, 1, 1.2f, 0));
    }

    /** Brighter. */
    public static void applyEffect6(ImageView view) {
        set(view, scale(1, 1, 1, 40));
    }

    /** Darker. */
    public static void applyEffect7(ImageView view) {
        set(view, scale(0.7f, 0.7f, 0.7f, 0));
    }

    /** More contrast. */
    public static void applyEffect8(ImageView view) {
        set(view, scale(1.5f, 1.5f, 1.5f, -64));
    }

    /** Less contrast. */
    public static void applyEffect9(ImageView view) {
        set(view, scale(0.6f, 0.6f, 0.6f, 51));
    }

    /** Vivid colours. */
    public static void applyEffect10(ImageView view) {
        set(view, saturation(2));
    }

    /** Faded colours. */
    public static void applyEffect11(ImageView view) {
        set(view, saturation(0.4f));
    }

    /** Hue turned by 60 degrees. */
    public static void applyEffect12(ImageView view) {
        set(view, hue(60));
    }

    /** Hue turned by 120 degrees. */
    public static void applyEffect13(ImageView view) {
        set(view, hue(120));
    }

    /** Hue turned by 180 degrees. */
    public static void applyEffect14(ImageView view) {
        set(view, hue(180));
    }

    /** Hue turned by 240 degrees. */
    public static void applyEffect15(ImageView view) {
        set(view, hue(240));
    }

    /** Hue turned by 300 degrees. */
    public static void applyEffect16(ImageView view) {
        set(view, hue(300));
    }

    /** Red tint. */
    public static void applyEffect17(ImageView view) {
        set(view, scale(1.3f, 0.9f, 0.9f, 0));
    }

    /** Green tint. */
    public static void applyEffect18(ImageView view) {
        set(view, scale(0.9f, 1.3f, 0.9f, 0));
    }

    /** Blue tone. */
    public static void applyEffect19(ImageView view) {
        set(view, toned(0.6f, 0.8f, 1.2f));
    }

    /** Red and blue swapped. */
    public static void applyEffect20(ImageView view) {
        set(view, new ColorMatrix(new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Black and white with high contrast. */
    public static void applyEffect21(ImageView view) {
        ColorMatrix matrix = saturation(0);
        matrix.postConcat(scale(2, 2, 2, -255));
        set(view, matrix);
    }

    /** Green tone. */
    public static void applyEffect22(ImageView view) {
        set(view, toned(0.8f, 1.1f, 0.7f));
    }
}

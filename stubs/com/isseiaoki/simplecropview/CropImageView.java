// Stand-in for the crop view of com.isseiaoki:simplecropview, which no registry here serves. It
// shows the image with its crop area outlined and crops the largest centred area of the chosen
// ratio from the (rotated) image.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an image fitted to the view and outlines a fixed crop area: the largest centred area of
 * the chosen width-to-height ratio, which getCroppedBitmap cuts out of the current, possibly
 * rotated, image. Unlike the library's view, the user cannot move or resize this frame, and FREE
 * keeps the image's own ratio.
 */
public class CropImageView extends ImageView {

    /** Each mode's width to height ratio; 0 to 0 keeps the image's own ratio. */
    public enum CropMode {
        FIT_IMAGE(0, 0), SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16),
        RATIO_16_9(16, 9), FREE(0, 0), CIRCLE(1, 1), CIRCLE_SQUARE(1, 1);

        final int width;
        final int height;

        CropMode(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap source;
    private int ratioWidth;
    private int ratioHeight;
    private CropMode mode;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCropMode(CropMode mode) {
        ratioWidth = mode.width;
        ratioHeight = mode.height;
        this.mode = mode;
        invalidate();
    }

    public void setCustomRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        mode = null;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                rotation, true));
    }

    /** The largest centred area of the crop ratio, in the image's pixels. */
    private Rect cropRect() {
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioWidth > 0) {
            // Ratios are compared by cross-multiplying in long; for example, a 400x300 image at
            // 1:1 gives 400 > 300, so the width shrinks to 300.
            if ((long) width * ratioHeight > (long) height * ratioWidth) {
                width = height * ratioWidth / ratioHeight;
            } else {
                height = width * ratioHeight / ratioWidth;
            }
        }
        int left = (source.getWidth() - width) / 2;
        int top = (source.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /** The crop area of the image; for CIRCLE, round with transparent corners. */
    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        Rect area = cropRect();
        Bitmap cropped = Bitmap.createBitmap(source, area.left, area.top, area.width(), area.height());
        if (mode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap round = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawOval(new RectF(0, 0, area.width(), area.height()), paint);
        return round;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        RectF area = new RectF(cropRect());
        getImageMatrix().mapRect(area);
        area.offset(getPaddingLeft(), getPaddingTop());
        if (mode == CropMode.CIRCLE || mode == CropMode.CIRCLE_SQUARE) {
            canvas.drawOval(area, framePaint);
        } else {
            canvas.drawRect(area, framePaint);
        }
    }
}

package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves a photo with one finger and pinch-zooms it with two, through the ImageView's image matrix
 * (the view's scale type is matrix). A touch that starts beside the photo passes on to the frame.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    private final Matrix matrix = new Matrix();
    private final Matrix startMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF middle = new PointF();
    private float startDistance;
    private boolean zooming;

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /** Where the photo is drawn in the view; empty without one. */
    private static RectF drawnArea(ImageView imageView) {
        RectF area = new RectF();
        if (imageView.getDrawable() != null) {
            area.set(imageView.getDrawable().getBounds());
            imageView.getImageMatrix().mapRect(area);
        }
        return area;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!drawnArea(imageView).contains(event.getX(), event.getY())) {
                    return false;
                }
                matrix.set(imageView.getImageMatrix());
                startMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                if (startDistance > 10f) {
                    startMatrix.set(matrix);
                    middle.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    zooming = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(startMatrix);
                if (zooming) {
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, middle.x, middle.y);
                } else {
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left keeps the zoom where it is; moving it now drags from here.
                int left = event.getActionIndex() == 0 ? 1 : 0;
                start.set(event.getX(left), event.getY(left));
                startMatrix.set(matrix);
                zooming = false;
                break;
            default:
                break;
        }
        imageView.setImageMatrix(matrix);
        return true;
    }
}

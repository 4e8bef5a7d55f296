/*
 * Lays out a 140dp square sticker, centred in its parent, in three layers: the content, a white
 * 1dp border over it, and two 24dp round controls added last, so they draw on top and get touches
 * first. The constructor's callback argument is accepted and passed in by subclasses. lastX and
 * lastY hold the previous raw touch point for both the drag and the resize listener. They use raw
 * screen coordinates because the view itself moves under the finger.
 */
package seldelio.dualringframe.Subfile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker on the editor's frame: its content inside a border, with a delete control that takes
 * it off the frame and a resize control at the opposite corner. A finger drags the sticker; a
 * tap clicks it. setControlItemsHidden shows or hides the border and the controls.
 */
public abstract class DemoStickerView extends FrameLayout {

    /** Handed in by the sticker's owner. */
    public interface StickerCallback {
    }

    private final View border;
    private final ImageView deleteControl;
    private final ImageView resizeControl;
    /**
     * The shortest move, in pixels, that counts as a drag and not a tap.
     */
    private final int touchSlop;
    private float lastX;
    private float lastY;
    /**
     * Becomes true once a gesture passes the slop; at ACTION_UP it decides between a drag and a
     * click.
     */
    private boolean dragged;

    protected DemoStickerView(Context context, StickerCallback callback, View content) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int control = dp(24);
        setLayoutParams(new FrameLayout.LayoutParams(dp(140), dp(140), Gravity.CENTER));

        LayoutParams inside = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Half a control's size on each side puts each corner control's centre on the border's
        // corner.
        inside.setMargins(control / 2, control / 2, control / 2, control / 2);
        addView(content, inside);
        border = new View(context);
        GradientDrawable line = new GradientDrawable();
        line.setStroke(dp(1), Color.WHITE);
        border.setBackground(line);
        // Copying the content's params gives the border the same margins, so it outlines the
        // content exactly.
        addView(border, new LayoutParams(inside));

        deleteControl = control(android.R.drawable.ic_delete, Color.WHITE, Gravity.TOP | Gravity.START);
        // Removes the sticker by taking it out of its parent; the cast needs that parent to be a
        // ViewGroup.
        deleteControl.setOnClickListener(v -> ((ViewGroup) getParent()).removeView(this));
        resizeControl = control(android.R.drawable.ic_menu_zoom, Color.BLUE, Gravity.BOTTOM | Gravity.END);
        resizeControl.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Both sides grow by the larger of the two deltas, so a square sticker stays
                // square: 30 px right and 10 px up gives a grow of 30, while a move up and left
                // shrinks it.
                int grow = (int) Math.max(event.getRawX() - lastX, event.getRawY() - lastY);
                ViewGroup.LayoutParams params = getLayoutParams();
                // The floor is two controls (48dp), which keeps the two corner controls from
                // overlapping.
                params.width = Math.max(2 * control, params.width + grow);
                params.height = Math.max(2 * control, params.height + grow);
                setLayoutParams(params);
            }
            // This runs on every event, including ACTION_DOWN, so each move's delta is measured
            // from the event before it.
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;
        });
    }

    private int dp(int value) {
        // Truncates to whole pixels: 24dp at density 1.5 is 36 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private ImageView control(int icon, int color, int gravity) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(icon);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(color);
        view.setBackground(round);
        addView(view, new LayoutParams(dp(24), dp(24), gravity));
        return view;
    }

    public void setControlItemsHidden(boolean hidden) {
        // Views set to GONE also stop getting touches, so hidden controls cannot delete or resize.
        int visibility = hidden ? View.GONE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteControl.setVisibility(visibility);
        resizeControl.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastX and lastY are set from this down point at the end of the method.
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Returning here skips the update of lastX and lastY, so the distance keeps
                // counting from the down point. With a slop of 16 px, moves of 5 and 10 px stay a
                // tap, and a move of 17 px starts the drag and shifts the sticker by all 17 px.
                if (!dragged && Math.hypot(dx, dy) < touchSlop) {
                    return true;
                }
                dragged = true;
                // Moving by setX and setY leaves the layout params alone, so centring and resizing
                // do not undo the drag.
                setX(getX() + dx);
                setY(getY() + dy);
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // Only a gesture that never passed the slop counts as a click, for whatever
                    // click listener the owner has set.
                    performClick();
                }
                break;
            default:
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}

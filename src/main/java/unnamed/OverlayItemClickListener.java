/*
 * Sets the frame drawable of the overlayItems entry at the tapped position on the editor's
 * overlayImage. This matches the tapped thumbnail when the list behind the adapter has the same
 * order.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import seldelio.dualringframe.Activity.Edit_Activity;

/**
 * Puts the tapped overlay's frame over the editor's photos.
 */
public final class OverlayItemClickListener implements AdapterView.OnItemClickListener {
    private final Edit_Activity activity;

    public OverlayItemClickListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.overlayImage.setImageResource(activity.overlayItems.get(position).frame);
    }
}

/*
 * Reduces each overlay item to its thumbnail id, in list order, so StickerAdapter's position n
 * shows item n's thumbnail.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows the thumbnail of each overlay frame.
 */
public final class OverlayAdapter extends StickerAdapter {

    public OverlayAdapter(Context context, ArrayList<OverlayItem> items) {
        super(context, thumbs(items));
    }

    /**
     * The ids go into a new list, so items added afterwards do not appear.
     */
    private static ArrayList<Integer> thumbs(ArrayList<OverlayItem> items) {
        ArrayList<Integer> thumbs = new ArrayList<>();
        for (OverlayItem item : items) {
            thumbs.add(item.thumb);
        }
        return thumbs;
    }
}

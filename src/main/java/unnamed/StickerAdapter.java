/*
 * Adapter that shows one drawable resource per list entry, in list order. OverlayAdapter feeds it
 * thumbnail ids.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each drawable of a list: the stickers, and the overlay thumbnails through OverlayAdapter.
 */
public class StickerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> stickers;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused; HorizontalListView always passes null, so there each item is
        // a new view.
        ImageView view = convertView != null ? (ImageView) convertView : new ImageView(context);
        // adjustViewBounds keeps the drawable's aspect ratio when the height is fixed.
        view.setAdjustViewBounds(true);
        // The padding is 4 raw pixels, not dp.
        view.setPadding(4, 4, 4, 4);
        view.setImageResource(stickers.get(position));
        return view;
    }
}

package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the thumbnail of each overlay frame.
 */
public final class OverlayAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<OverlayItem> items;

    public OverlayAdapter(Context context, ArrayList<OverlayItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView != null ? (ImageView) convertView : new ImageView(context);
        view.setAdjustViewBounds(true);
        view.setPadding(4, 4, 4, 4);
        view.setImageResource(items.get(position).thumb);
        return view;
    }
}

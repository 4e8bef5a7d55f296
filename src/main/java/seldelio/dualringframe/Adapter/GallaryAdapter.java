/*
 * Adapter for a grid of saved images, one item per path in the given list, in list order. Each
 * cell is a full-width image 100dp high, centre-cropped.
 */
package seldelio.dualringframe.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The My Creation grid: one image a saved file path.
 */
public class GallaryAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> paths;

    public GallaryAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only a new one gets its size and scale type.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(context);
            // 100dp in pixels, truncated: at density 2.0 that is 200 px.
            int size = (int) (100 * context.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The image is set again on every bind, so a reused cell never shows its old picture.
        view.setImageURI(Uri.parse(paths.get(position)));
        return view;
    }
}

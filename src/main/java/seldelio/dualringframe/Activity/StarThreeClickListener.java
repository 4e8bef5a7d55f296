/*
 * Three-star handler for the rating dialog. It fills the first three star images, empties the last
 * two and reveals the rate-now text. It stores nothing and does not close the dialog; MainActivity
 * passes in the five star views and the rate-now view.
 */
package seldelio.dualringframe.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import seldelio.dualringframe.R;

class StarThreeClickListener implements View.OnClickListener {
    private final ImageView star1;
    private final ImageView star2;
    private final ImageView star3;
    private final ImageView star4;
    private final ImageView star5;
    private final TextView rateNow;

    StarThreeClickListener(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, TextView rateNow) {
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.rateNow = rateNow;
    }

    @Override
    public void onClick(View v) {
        star1.setImageResource(R.drawable.filled);
        star2.setImageResource(R.drawable.filled);
        star3.setImageResource(R.drawable.filled);
        star4.setImageResource(R.drawable.empty);
        star5.setImageResource(R.drawable.empty);
        // Rate-now becomes visible here as well, so whichever low star is tapped, the next step is
        // that text's listener.
        rateNow.setVisibility(View.VISIBLE);
    }
}

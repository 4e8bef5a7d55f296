/*
 * Click handler that only dismisses the dialog it was built with; MainActivity attaches it to the
 * feedback dialog's no button.
 */
package seldelio.dualringframe.Activity;

import android.app.Dialog;
import android.view.View;

class FeedbackNoClickListener implements View.OnClickListener {
    private final Dialog dialog;

    FeedbackNoClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

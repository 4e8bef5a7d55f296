/*
 * Click handler for the feedback dialog's yes button. It shows a long thank-you toast using the
 * given activity as context, then dismisses the dialog it was built with.
 */
package seldelio.dualringframe.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class FeedbackYesClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final Dialog dialog;

    FeedbackYesClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "Thnank For Submit Feedback", Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }
}

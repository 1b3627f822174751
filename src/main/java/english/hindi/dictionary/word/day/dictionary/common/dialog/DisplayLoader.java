/*
 * Shows and hides one app-wide loading dialog held in a static field: DisplayDialog inflates the
 * loading layout into a non-cancelable dialog with a transparent window background, dismissing any
 * dialog still showing first, and HideDialog dismisses whichever dialog the field holds.
 */
package english.hindi.dictionary.word.day.dictionary.common.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import english.hindi.dictionary.word.day.dictionary.R;

public class DisplayLoader
{
    public static AlertDialog alertDialog;

    public static void DisplayDialog(Activity activity)
    {
        // Returns without showing anything when there is no activity or it is finishing, so no
        // dialog is put on a closing window.
        if (activity == null || activity.isFinishing())
        {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_loading, null);
        builder.setView(dialogView);
        if (alertDialog != null && alertDialog.isShowing())
        {
            alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
    }

    public static void HideDialog()
    {
        if (alertDialog != null && alertDialog.isShowing())
        {
            // The reference is kept after dismissal; the next DisplayDialog call replaces it.
            alertDialog.dismiss();
        }
    }
}

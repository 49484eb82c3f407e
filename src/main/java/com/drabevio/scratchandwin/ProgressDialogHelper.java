/*
 * Shows a non-cancelable progress dialog with a transparent background over an activity, and hides
 * it again. The dialog is kept in a static field, so hideProgress dismisses whichever dialog any
 * instance showed last and needs showProgress to have run first.
 */
package com.drabevio.scratchandwin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;

public class ProgressDialogHelper {
    private final Activity activity;
    public static AlertDialog progressDialog;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void hideProgress() {
        progressDialog.dismiss();
    }

    @SuppressLint("InflateParams")
    public void showProgress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(activity.getLayoutInflater()
                .inflate(R.layout.progress_dialog, null));
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog.show();
    }
}

/*
 * Implements NewVersionView as a plain AlertDialog on the given activity. The title is fixed, and
 * the message carries the version from ApkUpdateInfo. The update itself belongs to the caller's
 * Runnable, which runs only when the user chooses Update.
 */
package com.welbelia.cic_masterpiece.pub.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.util.apkdownload.model.bean.ApkUpdateInfo;
import com.welbelia.util.apkdownload.view.NewVersionView;

/** The app's "new version" prompt: Update runs the update, Cancel closes it. */
public class DefaultNewVersionDialog implements NewVersionView {
    private final Activity mActivity;

    public DefaultNewVersionDialog(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void showNewVersionUi(ApkUpdateInfo info, final Runnable onUpdate) {
        // Needs a live activity, because the dialog is built on mActivity and shown at once.
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.base_new_version_title)
                .setMessage(mActivity.getString(R.string.base_new_version_message, info.getVersion()))
                .setPositiveButton(R.string.base_new_version_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes on its own after a button click; this only hands
                        // control back to the caller's update logic.
                        onUpdate.run();
                    }
                })
                .setNegativeButton(R.string.util_text_cancel, null)
                .show();
    }
}

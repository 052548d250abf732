// Stand-in for the maker's apk-download library (views): downloads the APK with the system's DownloadManager.
package com.welbelia.util.apkdownload.view.sample;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.util.apkdownload.model.bean.ApkUpdateInfo;
import com.welbelia.util.apkdownload.view.ApkDownloadView;

/** Hands the APK to DownloadManager (progress in the notification bar) and says so in a dialog. */
public class DefaultApkDownloadDialog implements ApkDownloadView {
    private final Activity mActivity;

    public DefaultApkDownloadDialog(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void showApkDownloadUi(ApkUpdateInfo info) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getApkPath()))
                .setTitle(mActivity.getString(R.string.app_name) + " " + info.getVersion())
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(mActivity, Environment.DIRECTORY_DOWNLOADS,
                        "app-" + info.getVersion() + ".apk");
        ((DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        new AlertDialog.Builder(mActivity)
                .setMessage(mActivity.getString(R.string.apk_download_started, info.getVersion()))
                .setPositiveButton(R.string.util_text_confirm, null)
                .show();
    }
}

// Stand-in for the maker's appPage library: shows the dialog an app-page uri describes (/common/showLocalDialog?title&message&positiveBtnText).
package com.welbelia.fun.appPage.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.cic_masterpiece.R;

/** A see-through page with one dialog; closing the dialog closes the page. */
public class LocalDialogMsgActivity extends CaBaseActivity {

    public static void start(Context context, Uri uri) {
        Intent starter = new Intent(context, LocalDialogMsgActivity.class).setData(uri);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String positive = uri.getQueryParameter("positiveBtnText");
        showDialog(new AlertDialog.Builder(this)
                .setTitle(uri.getQueryParameter("title"))
                .setMessage(uri.getQueryParameter("message"))
                .setPositiveButton(TextUtils.isEmpty(positive) ? getString(R.string.util_text_confirm) : positive, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }));
    }
}

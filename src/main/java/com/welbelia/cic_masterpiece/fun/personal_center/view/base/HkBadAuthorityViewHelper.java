/*
 * Shows a confirmation dialog when the user's identity is no longer valid and, once confirmed,
 * places a phone call to a fixed number. Each helper instance builds the dialog once and reuses
 * it.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.view.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.welbelia.cic_masterpiece.R;

public class HkBadAuthorityViewHelper {
    private AlertDialog mIdentityInvalidationDialog;

    public HkBadAuthorityViewHelper(Context context) {
        super();
        mContext = context;

    }

    private Context mContext;

    public void showDialog4IdentityInvalidation(String message) {
        // The dialog is built only on the first call, so the title stays the first message passed
        // in. A later call on the same helper shows that title again and ignores its new message.
        if (mIdentityInvalidationDialog == null) {
            mIdentityInvalidationDialog = new AlertDialog.Builder(getContext())
                    .setTitle(message)
                    .setPositiveButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            req2ComfirmIndentityInvalidation();
                        }
                    })
                    .setNegativeButton(R.string.util_text_cancel, null)
                    .create();
        }
        // The cancel button has a null listener, so cancelling only closes the dialog.
        mIdentityInvalidationDialog.show();
    }

    /**
     * Runs only from the dialog's confirm button.
     */
    private void req2ComfirmIndentityInvalidation() {

        Uri mUri = Uri.parse("tel:" + "55501234");
        Intent mIntent = new Intent(Intent.ACTION_CALL, mUri);
        // ACTION_CALL dials at once and throws SecurityException when the call permission is not
        // granted. In that case ACTION_DIAL opens the dialer with the same number filled in.
        try {
            getContext().startActivity(mIntent);
        } catch (SecurityException e) {
            getContext().startActivity(new Intent(Intent.ACTION_DIAL, mUri));
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 权限拒绝
     */
    public void showPermissionRejectUi(String msg) {
    }

    /**
     * 用户被踢出
     */
    public void showKickOutUi(String msg) {
    }
}

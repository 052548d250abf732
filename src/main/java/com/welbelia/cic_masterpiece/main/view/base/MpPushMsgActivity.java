/*
 * Deprecated activity that shows a pushed message in a dialog. start packs a class id, a message
 * id and the alert text into the intent. It adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, because a non-activity context can only start an activity in a new task. onCreate
 * reads the extras and shows the alert text, and both confirming and cancelling the dialog finish
 * the activity.
 */
package com.welbelia.cic_masterpiece.main.view.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.hkUtils.view.base.HkBaseActivity;

@Deprecated
public class MpPushMsgActivity extends HkBaseActivity {

    public static final String ARG_MSG_ID = "msgId";
    public static final String ARG_CLASS_ID = "classId";
    public static final String ARG_ALERT_STR = "alertStr";
    private AlertDialog mPushMsgDialog;

    public static void start(Context context, int classId, String msgId, String alertStr) {
        Intent intent = new Intent(context, MpPushMsgActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(ARG_CLASS_ID, classId);
        intent.putExtra(ARG_MSG_ID, msgId);
        intent.putExtra(ARG_ALERT_STR, alertStr);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String msgId = intent.getStringExtra(ARG_MSG_ID);
        // The class id defaults to 5 when the extra is absent.
        int classId = intent.getIntExtra(ARG_CLASS_ID, 5);
        String alertStr = intent.getStringExtra(ARG_ALERT_STR);

        showPushMsgUi(alertStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showPushMsgUi(String alertStr) {
        // The dialog is built once and reused, so a repeated call only replaces its message and
        // shows it again.
        if (mPushMsgDialog == null) {
            mPushMsgDialog = new AlertDialog.Builder(this)
                    .setPositiveButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            req2ComfirmPushMsg();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    })
                    .create();
        }
        mPushMsgDialog.setMessage(alertStr);
        mPushMsgDialog.show();
    }

    private void req2ComfirmPushMsg() {
        finish();
    }
}

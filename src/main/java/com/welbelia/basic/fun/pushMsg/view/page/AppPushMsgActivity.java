/*
 * Screen that a push or inbox tap launches to run PushMsgPresenter on one PushMsgBean. The static
 * start methods pack the bean into the Intent, and onCreate reads it back, attaches the presenter
 * and handles it at once as a JPush message. Most outcomes end in closePage, which finishes this
 * activity, so it mostly acts as a pass-through. showAnnounceUi opens an announcement detail only
 * when the user is logged in.
 */
package com.welbelia.basic.fun.pushMsg.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.welbelia.basic.fun.pushMsg.model.bean.PushMsgBean;
import com.welbelia.basic.fun.pushMsg.presenter.PushMsgPresenter;
import com.welbelia.basic.fun.pushMsg.view.inter.PushMsgView;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceDetailActivity;
import com.welbelia.utils.resource.Toast;

public class AppPushMsgActivity extends AppBaseActivity implements PushMsgView {
    private PushMsgPresenter mPushMsgPresenter;
    public static final String ARG_PushMsgBean = "ARG_PushMsgBean";

    public static void start(Context context, PushMsgBean pushMsgBean) {
        Intent intent = new Intent(context, AppPushMsgActivity.class);
        // A non-Activity context, such as the application context the JPush listeners pass, needs
        // NEW_TASK to start an activity.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(ARG_PushMsgBean, pushMsgBean);
        context.startActivity(intent);
    }

    public static void start(Context context, String msgId) {
        Intent intent = new Intent(context, AppPushMsgActivity.class);
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Wraps a bare msgId as class 10001 with an empty alert, so the presenter marks it read
        // and opens msgId as an app page.
        intent.putExtra(ARG_PushMsgBean, new PushMsgBean(10001, msgId, ""));
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushMsgBean pushMsgBean = (PushMsgBean)getIntent().getSerializableExtra(ARG_PushMsgBean);
        mPushMsgPresenter = new PushMsgPresenter(pushMsgBean);
        mPushMsgPresenter.attachView(this);
        // Always uses the JPush path, which closes this activity on most outcomes.
        mPushMsgPresenter.startHandling4Jpush();
    }

    private AlertDialog mPushMsgDialog;
    public void showPushMsgUi(String messge) {
        // The dialog is built once and reused; later calls only swap in the new message.
        if(mPushMsgDialog == null) {
            mPushMsgDialog = new AlertDialog.Builder(this)
            .setNegativeButton(com.welbelia.basic.fun.R.string.util_text_cancel, null)
            .setPositiveButton(com.welbelia.cic_masterpiece.R.string.push_btn_check, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Check reruns the full JPush handling on the stored bean.
                    mPushMsgPresenter.startHandling4Jpush();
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
        mPushMsgDialog.setMessage(messge);
        mPushMsgDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches after the activity is gone, so pending dialog callbacks see no view and do
        // nothing.
        mPushMsgPresenter.detachView(false);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showMerchantUi(int classId, String msgId) {
    }

    @Override
    public void showAnnounceUi(String msgId) {
        if(AppConfiguration.getInstance().ifIsLogin()) {
            try {
                // msgId must be a decimal number, for example "42" gives id 42; anything else is
                // logged and ignored.
                long announceId = Long.parseLong(msgId);
                AnnounceDetailActivity.startDetail(AppPushMsgActivity.this.getActivity(), announceId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            Toast.Short(AppPushMsgActivity.this.getActivity(), com.welbelia.cic_masterpiece.R.string.please_login);
        }
    }

}

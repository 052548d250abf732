/*
 * Turns a QR text into an app-page launch. The page starts in one of two ways. Started with a text
 * extra, it hands that text to the app-page starter presenter and finishes at once. Started by
 * router with the page name qrScanner, it opens the scanner, and each scanned text starts a fresh
 * instance of this page. The presenter is attached in onCreate and detached in onStop.
 */
package com.welbelia.cic_masterpiece.fun.qrScanner.view.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.fun.qrScanner.presenter.QrCodeResultPresenter;
import com.welbelia.cic_masterpiece.fun.qrScanner.view.inter.QrCodeResultView;
import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.utils.qrscanner.QrScanner;

import rx.Subscription;
import rx.functions.Action1;

public class QrCodeResultActivity extends AppBaseActivity implements QrCodeResultView {

    public static final String QRCODE = "qrcode";
    public static final String MERCHANT_BEAN = "MERCHANT_BEAN";

    private Subscription mSubscription;
    private String mResultString;
    private UserLoginBean mUserLoginBean;
    private User mUser;

    private QrCodeResultPresenter mQrCodeResultPresenter;

    @Autowired(name = "Router_PageName")
    public String mRouter_PageName;

    /**
     * Each text the scanner emits opens a new result page. The empty error action means RxJava
     * never reports scanner errors as unhandled, and the user sees nothing.
     */
    public static void startQrScanner(final Activity activity) {
        QrScanner.start(activity, true)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        start(activity, result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public static void start(Context context, String qrCode) {
        Intent starter = new Intent(context, QrCodeResultActivity.class);
        // A non-activity context has no task for the new activity to join, so
        // FLAG_ACTIVITY_NEW_TASK is needed. An activity context starts the page in that activity's
        // own task.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(QRCODE, qrCode);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注入
        ARouter.getInstance().inject(this);

        // Attached before either branch below, so the nested app-page presenter already has this
        // activity as its view when startAppPage runs.
        mQrCodeResultPresenter = new QrCodeResultPresenter();
        mQrCodeResultPresenter.attachView(this);

        setContentView(R.layout.home_activity_qrcode_result);

        mResultString = getIntent().getStringExtra(QRCODE);
        // Routed start (page qrScanner) brings no text: scan first; the text opens a new result page.
        if ("qrScanner".equals(mRouter_PageName)) {
            startQrScanner(this);
            return;
        }
        // Passes the text, which may be null or empty, to the app-page starter, which decides
        // which page opens.
        mQrCodeResultPresenter.getAppPageStarterPresenter().startAppPage(mResultString);

        // Finishing right after the launch keeps this page out of the back stack.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the scan's result (handled by then) ends the routed start
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Through the presenter's override, this detaches both the outer presenter and the nested
        // app-page presenter from this view.
        mQrCodeResultPresenter.detachView(false);
    }

    /**
     * A null or empty stored text shows a fixed message; any other text is shown itself as the
     * dialog title.
     */
    private void onResultHandler() {
        if (TextUtils.isEmpty(mResultString)) {
            showQrDialog("\u65e0\u6548\u4e8c\u7ef4\u7801");
        } else {
            getQRCodeScanningInfo1();
        }
    }

    private void getQRCodeScanningInfo1() {
        showQrDialog(mResultString);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the subscription only when one is stored and still live; a null field is
        // skipped.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Confirming, or cancelling by back key or outside tap, finishes the activity, so the page
     * closes once the dialog is answered.
     */
    public void showQrDialog(String msg) {
        new AlertDialog.Builder(QrCodeResultActivity.this)
                .setTitle(msg)
                .setPositiveButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}

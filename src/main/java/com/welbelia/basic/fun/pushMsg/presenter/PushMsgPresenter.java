/*
 * Decides what a push or inbox message does when opened, based on its classId, and drives the view
 * and two helper presenters accordingly. E-commerce gets first refusal on every message. After
 * that, plain messages show a dialog, announcements open the announcement screen, shopping and
 * food open a merchant page, and URL types mark the inbox message read and open msgId as an app
 * page. The two entry points differ only in whether the message came from JPush and whether the
 * page closes afterwards.
 */
package com.welbelia.basic.fun.pushMsg.presenter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.welbelia.basic.fun.pushMsg.model.bean.PushMsgBean;
import com.welbelia.basic.fun.pushMsg.view.inter.PushMsgView;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;
import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;
import com.welbelia.fun.inboxMsg.presenter.InboxMsgOperationPresenter;
import com.welbelia.utils.mvp.BasePresenter;

public class PushMsgPresenter extends BasePresenter<PushMsgView> {
    private static final int MESSAGE_PUSH = 0; //message
    private static final int ANNOUNCE_PUSH = 1; //announce
    private static final int SHOPPING_PUSH = 2; //shopping
    private static final int FOOD_PUSH = 3; // food
    private static final int WEBURL_PUSH = 100; //web

    /**
     * Must be set, by constructor or setPushMsgBean, before startHandling1 runs, or reading its
     * classId throws NullPointerException.
     */
    private PushMsgBean mPushMsgBean;

    /**
     * Both helpers share this presenter's view, which attachView passes on to them.
     */
    private AppPageStarterPresenter mAppPageStarterPresenter;
    private InboxMsgOperationPresenter mInboxMsgOperationPresenter;

    public PushMsgPresenter(PushMsgBean pushMsgBean) {
        this.mPushMsgBean = pushMsgBean;
        mAppPageStarterPresenter = new AppPageStarterPresenter();
        mInboxMsgOperationPresenter = new InboxMsgOperationPresenter();
    }

    public PushMsgPresenter() {
        mAppPageStarterPresenter = new AppPageStarterPresenter();
        mInboxMsgOperationPresenter = new InboxMsgOperationPresenter();
    }

    public void setPushMsgBean(PushMsgBean mPushMsgBean) {
        this.mPushMsgBean = mPushMsgBean;
    }

    @Override
    public void attachView(PushMsgView view) {
        super.attachView(view);
        mAppPageStarterPresenter.attachView(view);
        mInboxMsgOperationPresenter.attachView(view);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        mAppPageStarterPresenter.detachView(retainInstance);
    }

    /**
     * JPush path: confirmation dialog for class 10002, and the page closes after handling.
     */
    public void startHandling4Jpush(){
        startHandling1(true, true);
    }

    /**
     * Inbox path: class 10002 opens directly without a dialog, and the page stays open.
     */
    public void startHandling4InboxMsg(){
        startHandling1(false, false);
    }

    public void startHandling1(final boolean isFromJpush, final boolean isClosePage) {
        final int classId = mPushMsgBean.getClassId();
        final String msgId = mPushMsgBean.getMsgId();
        final String alertStr = mPushMsgBean.getAlertStr();

        // If ECommerce claims the message, nothing below runs and the page just closes.
        if (ECommerce.dealPushMessage(getContext(), classId, msgId)) {
            getView().closePage();
            return;
        }

        if (classId != MESSAGE_PUSH) {
            if (classId != ANNOUNCE_PUSH) {
                switch (classId) {
                    case SHOPPING_PUSH:
                    case FOOD_PUSH:
                        // A fresh AppPageStarterPresenter is used only for its URI builder; msgId
                        // becomes the merchantId query parameter.
                        String uri = new AppPageStarterPresenter().getAppUriBuilder()
                                .appendPath("hkOldMerchant")
                                .appendPath("merchantDetail")
                                .appendQueryParameter("merchantId", msgId).build().toString();
                        mAppPageStarterPresenter.startAppPage(uri);
                        // break, not return, so control reaches the closePage call after the
                        // if-else and the page closes.
                        break;
                    // For these classes msgId is itself the app page address passed to
                    // startAppPage.
                    case WEBURL_PUSH:
                    case 10001:
                        mInboxMsgOperationPresenter.markReadInboxMsg4Jpush(String.valueOf(mPushMsgBean.getClassId ()),
                                mPushMsgBean.getMsgId(), mPushMsgBean.getAlertStr());
                        mAppPageStarterPresenter.startAppPage(msgId);

                        if (isClosePage) {
                            getView().closePage();
                        }
                        return;
                    case 10002:
                        // From the inbox the user already chose the message, so it opens with no
                        // confirmation.
                        if(!isFromJpush) {
                            mInboxMsgOperationPresenter.markReadInboxMsg4Jpush(String.valueOf(mPushMsgBean.getClassId ()),
                                    mPushMsgBean.getMsgId(), mPushMsgBean.getAlertStr());
                            mAppPageStarterPresenter.startAppPage(msgId);
                            if (isClosePage) {
                                getView().closePage();
                            }
                            return;
                        }
                        // From JPush the user first sees alertStr and chooses Cancel or Check;
                        // nothing is marked read unless Check is tapped.
                        AlertDialog.Builder commonDialog = new AlertDialog.Builder(getContext())
                                .setNegativeButton(com.welbelia.basic.fun.R.string.util_text_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The dialog can outlive the screen, so each callback
                                        // returns early once the view has detached.
                                        if (!isViewAttached()) return;
                                        if (isClosePage) {
                                            getView().closePage();
                                        }
                                    }
                                })
                                .setPositiveButton(com.welbelia.cic_masterpiece.R.string.push_btn_check, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (!isViewAttached()) return;
                                        mInboxMsgOperationPresenter.markReadInboxMsg4Jpush(String.valueOf(mPushMsgBean.getClassId ()),
                                                mPushMsgBean.getMsgId(), mPushMsgBean.getAlertStr());
                                        mAppPageStarterPresenter.startAppPage(msgId);
                                        if (isClosePage) {
                                            getView().closePage();
                                        }
                                    }
                                })
                                .setMessage(alertStr)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Dismissing the dialog with back closes the page even
                                        // when isClosePage is false.
                                        if (!isViewAttached()) return;
                                        getView().closePage();
                                    }
                                });
                        showDialog(commonDialog);
                        // return skips the closePage after the switch, so the page stays behind
                        // the dialog until the user answers.
                        return;
                }
            } else {
                // Class 1 treats msgId as the announcement id; the page then closes at the shared
                // closePage below.
                getView().showAnnounceUi(msgId);
            }
            // Also reached by any classId not listed in the switch, which simply closes the page.
            getView().closePage();
        } else {
            // Class 0 shows alertStr in a dialog, and tapping its button closes the page.
            showDialog(alertStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getView().closePage();
                }
            });
        }
    }
}

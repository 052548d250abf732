/*
 * Gives plain view fragments built on AppBaseViewFragment the same authority-failure handling as
 * the MVP variant in this package. A private GetSettingInfoPresenter lives from onActivityCreated
 * to onDestroyView, with the fragment attached as its view. An identity failure asks it for
 * settings; success leads to a non-cancelable dialog offering the service phone number, and
 * failure logs out directly. Kick-out and permission rejection do not use the presenter.
 */
package com.welbelia.cic_masterpiece.main.view.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.welbelia.basic.fun.pushMsg.model.AppJpushManager;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.fun.login.view.page.LoginFragment;
import com.welbelia.cic_masterpiece.fun.personal_center.view.base.HkBadAuthorityViewHelper;
import com.welbelia.cic_masterpiece.pub.view.base.AppBaseViewFragment;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;
import com.welbelia.hkUtils.setting.modle.bean.SettingInfo;
import com.welbelia.hkUtils.setting.presenter.GetSettingInfoPresenter;
import com.welbelia.utils.mvp.BaseView;

public abstract class TpAuthorityBaseViewFragment extends AppBaseViewFragment
        implements HkBadAuthorityHandlerView {

    /**
     * Fetches settings for the identity-failure flow only; until onActivityCreated runs it is
     * null.
     */
    private GetSettingInfoPresenter<BaseView> mBaseViewGetSettingInfoPresenter;
    /**
     * Built once and shown again on later identity failures, keeping the title and number from its
     * first build.
     */
    private AlertDialog mIdentityInvalidationDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBaseViewGetSettingInfoPresenter = new GetSettingInfoPresenter<>();
        // Attaching the fragment as view is what lets the presenter report back to the listener
        // set in showIdentityInvalidationUi.
        mBaseViewGetSettingInfoPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown; the next onActivityCreated installs a new presenter.
        mBaseViewGetSettingInfoPresenter.detachView(false);
    }

    @Override
    public void showIdentityInvalidationUi(final String identityInvalidationMessage) {
        // The listener is replaced on every call so it captures the latest message before the
        // request starts.
        mBaseViewGetSettingInfoPresenter
                .setGetSettingInfoListener(new GetSettingInfoPresenter.GetSettingInfoListener() {
                    @Override
                    public void getSucc(SettingInfo settingInfo) {
                        final String PSPhone = settingInfo.getPSPhone();
                        callPsPhoneUi(identityInvalidationMessage, PSPhone);
                    }

                    @Override
                    public void getFail() {
                        // A failed settings request skips the dialog and logs out immediately.
                        logoutAndClosePage();
                    }
                }).reqSettingInfo();
    }

    /**
     * Clears the saved login, persists it, re-registers the push manager and finishes the
     * activity, in that order.
     */
    private void logoutAndClosePage() {
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        AppJpushManager.registerJpushManager();
        getActivity().finish();
    }

    private void callPsPhoneUi(String title, final String PSPhone) {
        if (mIdentityInvalidationDialog == null) {
            // The dialog cannot be cancelled, so confirm (dial then log out) and cancel (log out)
            // are the only exits.
            mIdentityInvalidationDialog = new AlertDialog.Builder(getContext()).setTitle(title)
                    .setPositiveButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dialing comes before logout so the number is passed on while this
                            // fragment still has its activity.
                            callPhone(PSPhone);
                            logoutAndClosePage();
                        }
                    }).setNegativeButton(R.string.util_text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logoutAndClosePage();
                        }
                    }).setCancelable(false).create();
        }
        mIdentityInvalidationDialog.show();
    }

    @Override
    public void showKickOutUi(String message) {
        // Finishes the current activity and starts the login page from it; the message is ignored.
        getActivity().finish();
        showUserLoginUi();
    }

    @Override
    public void showUserLoginUi() {
        LoginActivity.start(getActivity(), LoginFragment.PAGE_TAG);
    }

    @Override
    public void showPermissionRejectUi(String message) {
        // Rejection display is delegated to a new helper created with the hosting activity.
        final HkBadAuthorityViewHelper hkBadAuthorityViewHelper = new HkBadAuthorityViewHelper(getActivity());
        hkBadAuthorityViewHelper.showPermissionRejectUi(message);
    }
}

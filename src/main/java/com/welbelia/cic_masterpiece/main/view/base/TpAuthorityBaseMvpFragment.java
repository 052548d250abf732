/*
 * Handles authority failures for fragments that already run their own presenter through
 * MpBaseMvpFragment. A second presenter, GetSettingInfoPresenter, is created and attached in
 * onActivityCreated and detached in onDestroyView. The failure callbacks rely on it only between
 * those two points. An identity failure fetches the settings and shows a non-cancelable dialog,
 * and every path out of that flow ends in logoutAndClosePage. A kick-out finishes the activity and
 * opens login, and a permission rejection is passed to HkBadAuthorityViewHelper.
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
import com.welbelia.cic_masterpiece.pub.view.base.MpBaseMvpFragment;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;
import com.welbelia.hkUtils.setting.modle.bean.SettingInfo;
import com.welbelia.hkUtils.setting.presenter.GetSettingInfoPresenter;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

public abstract class TpAuthorityBaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends MpBaseMvpFragment<V, P>
        implements HkBadAuthorityHandlerView {

    /**
     * Kept separate from the P managed by the base class and used here only to fetch the settings
     * that hold the service phone number; it is null before onActivityCreated.
     */
    private GetSettingInfoPresenter<BaseView> mBaseViewGetSettingInfoPresenter;
    /**
     * Created on the first successful settings fetch and reused afterwards, so it keeps the title
     * and phone number captured by the call that created it.
     */
    private AlertDialog mIdentityInvalidationDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBaseViewGetSettingInfoPresenter = new GetSettingInfoPresenter<>();
        // The fragment itself is the attached view; showIdentityInvalidationUi called before this
        // point would hit a null field.
        mBaseViewGetSettingInfoPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached after the superclass teardown; a later onActivityCreated replaces the field
        // with a fresh presenter.
        mBaseViewGetSettingInfoPresenter.detachView(false);
    }

    @Override
    public void showIdentityInvalidationUi(final String identityInvalidationMessage) {
        // Each call installs a new listener capturing this message, then starts the request; the
        // outcome arrives through getSucc or getFail, not a return value.
        mBaseViewGetSettingInfoPresenter
                .setGetSettingInfoListener(new GetSettingInfoPresenter.GetSettingInfoListener() {
                    @Override
                    public void getSucc(SettingInfo settingInfo) {
                        final String PSPhone = settingInfo.getPSPhone();
                        callPsPhoneUi(identityInvalidationMessage, PSPhone);
                    }

                    @Override
                    public void getFail() {
                        // With no settings there is no number to offer, so the user is logged out
                        // at once.
                        logoutAndClosePage();
                    }
                }).reqSettingInfo();
    }

    /**
     * Clears the stored login bean and persists that, re-registers the push manager, then finishes
     * the hosting activity; both dialog buttons and a failed fetch end here.
     */
    private void logoutAndClosePage() {
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        AppJpushManager.registerJpushManager();
        getActivity().finish();
    }

    private void callPsPhoneUi(String title, final String PSPhone) {
        if (mIdentityInvalidationDialog == null) {
            // Because setCancelable(false) is set, back or an outside tap cannot dismiss the
            // dialog, leaving only the two buttons, and both log out.
            mIdentityInvalidationDialog = new AlertDialog.Builder(getContext()).setTitle(title)
                    .setPositiveButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dials the service number first, then logs out just as the cancel
                            // button does.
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
        // The message is not shown; the current activity is finished and the login page is started
        // from it.
        getActivity().finish();
        showUserLoginUi();
    }

    @Override
    public void showUserLoginUi() {
        LoginActivity.start(getActivity(), LoginFragment.PAGE_TAG);
    }

    @Override
    public void showPermissionRejectUi(String message) {
        // A new helper bound to the hosting activity is made for each rejection and decides how
        // the message is shown.
        final HkBadAuthorityViewHelper hkBadAuthorityViewHelper = new HkBadAuthorityViewHelper(getActivity());
        hkBadAuthorityViewHelper.showPermissionRejectUi(message);
    }
}

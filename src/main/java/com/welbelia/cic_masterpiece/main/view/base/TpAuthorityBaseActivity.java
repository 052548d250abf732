/*
 * Base activity that reacts to authority failures reported through HkBadAuthorityHandlerView. It
 * creates a settings presenter in onCreate and attaches itself, then detaches in onDestroy. An
 * identity-invalid report fetches settings for a phone number and shows a non-cancelable dialog.
 * Both dialog buttons, and a failed fetch, clear the stored login, register push again and finish
 * the activity. A kick-out finishes and opens the login page, and a permission rejection is handed
 * to HkBadAuthorityViewHelper.
 */
package com.welbelia.cic_masterpiece.main.view.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.welbelia.basic.fun.pushMsg.model.AppJpushManager;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.fun.login.view.page.LoginFragment;
import com.welbelia.cic_masterpiece.fun.personal_center.view.base.HkBadAuthorityViewHelper;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;
import com.welbelia.hkUtils.setting.modle.bean.SettingInfo;
import com.welbelia.hkUtils.setting.presenter.GetSettingInfoPresenter;
import com.welbelia.utils.mvp.BaseView;

public class TpAuthorityBaseActivity extends AppBaseActivity implements HkBadAuthorityHandlerView {

    private GetSettingInfoPresenter<BaseView> mBaseViewGetSettingInfoPresenter;
    private AlertDialog mIdentityInvalidationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseViewGetSettingInfoPresenter = new GetSettingInfoPresenter<>();
        // The presenter must exist and be attached before showIdentityInvalidationUi runs, because
        // that method uses it without a null check.
        mBaseViewGetSettingInfoPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBaseViewGetSettingInfoPresenter.detachView(false);
    }

    @Override
    public void showIdentityInvalidationUi(final String identityInvalidationMessage) {
        // Each call installs a new listener before requesting, so the message captured by the
        // latest call is the one passed on when the result arrives.
        mBaseViewGetSettingInfoPresenter.setGetSettingInfoListener(new GetSettingInfoPresenter.GetSettingInfoListener() {
            @Override
            public void getSucc(SettingInfo settingInfo) {
                String PSPhone = settingInfo.getPSPhone();
                callPsPhoneUi(identityInvalidationMessage, PSPhone);
            }

            @Override
            public void getFail() {
                logoutAndClosePage();
            }
        }).reqSettingInfo();
    }

    /**
     * Reached from a failed settings fetch and from both dialog buttons, so every way out of the
     * identity-invalid state ends logged out and closed.
     */
    private void logoutAndClosePage() {
        // 清楚登录状态
        AppConfiguration.getInstance()
                .setUserLoginBean(null)
                .commitSave();
        // 重新注册极光
        AppJpushManager.registerJpushManager();
        // 关闭页面
        finish();
    }

    private void callPsPhoneUi(String identityInvalidationMessage, final String PSPhone) {
        // The dialog is built only once, so its title and the number dialled are those from the
        // first call; later calls just show the same dialog again.
        if (mIdentityInvalidationDialog == null) {
            mIdentityInvalidationDialog = new AlertDialog.Builder(this)
                    .setTitle(identityInvalidationMessage)
                    .setPositiveButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // callPhone runs before logoutAndClosePage, while the activity is
                            // still open.
                            callPhone(PSPhone);
                            logoutAndClosePage();
                        }
                    })
                    .setNegativeButton(R.string.util_text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logoutAndClosePage();
                        }
                    })
                    .setCancelable(false)
                    .create();
        }
        mIdentityInvalidationDialog.show();
    }

    @Override
    public void showKickOutUi(String kickOutMessage) {
        // finish only marks the activity to close, so the login page is still started from this
        // context afterwards.
        finish();
        showUserLoginUi();
    }

    @Override
    public void showUserLoginUi() {
        LoginActivity.start(this, LoginFragment.PAGE_TAG);
    }

    @Override
    public void showPermissionRejectUi(String errorKeyTag) {
        // A new helper is created for each rejection, with this activity passed in.
        HkBadAuthorityViewHelper badAuthorityViewHelper = new HkBadAuthorityViewHelper(this);
        badAuthorityViewHelper.showPermissionRejectUi(errorKeyTag);
    }
}

/*
 * Defines the view LoginPresenter drives: filling the fields and checkboxes, showing expiry,
 * reporting the logged-in user id, reading the current input and push id, and saving remembered
 * values with their flags.
 */
package com.welbelia.cic_masterpiece.fun.setting.view.inter;

import com.welbelia.hkUtils.base.inter.PhoneCallView;
import com.welbelia.utils.mvp.BaseView;

public interface LoginView extends BaseView, PhoneCallView, CallSettingPhoneView {
    void setEtUi(String userName, String password);

    void setCbUi(boolean userNameState, boolean passWordState);

    void showAccountExpiredUiAction();

    void loginSuccess(String userId);

    String getAccountString();

    String getPwdString();

    void saveUserNameAndState(String usserName, boolean model);

    void savePasswordAndState(String password, boolean model);

    String getRegistrationID4Jpush();
}

/*
 * Defines a view that can make phone calls and show a call-setting screen with a hotline number,
 * title, phone number and a presenter callback.
 */
package com.welbelia.cic_masterpiece.fun.setting.view.inter;

import com.welbelia.cic_masterpiece.fun.setting.presenter.CallSettingPhonePresenter;
import com.welbelia.hkUtils.base.inter.PhoneCallView;
import com.welbelia.utils.mvp.BaseView;

public interface CallSettingPhoneView extends BaseView, PhoneCallView{

    void showCallSettingPhoneUi(String hotLingNum, String title, String phoneNum, CallSettingPhonePresenter.UiCallBack callBack);
}

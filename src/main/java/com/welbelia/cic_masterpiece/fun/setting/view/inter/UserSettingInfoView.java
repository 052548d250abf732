/*
 * Defines a settings view, generic over a user type, that either renders a loaded SettingInfo or
 * shows a failure state, on top of UserBadAuthorityView.
 */
package com.welbelia.cic_masterpiece.fun.setting.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.hkUtils.setting.modle.bean.SettingInfo;

public interface UserSettingInfoView<U extends UserInterface> extends UserBadAuthorityView<U> {

    void showSettingUiAction(SettingInfo settingInfo);

    void showFailSettingUiAction();
}

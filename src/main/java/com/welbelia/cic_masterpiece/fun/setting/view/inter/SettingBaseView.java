/*
 * Combines the base view with UpdateUserInfoView and adds no methods of its own.
 */
package com.welbelia.cic_masterpiece.fun.setting.view.inter;

import com.welbelia.hkUtils.pc_hk.inter.UpdateUserInfoView;
import com.welbelia.utils.mvp.BaseView;

public interface SettingBaseView extends BaseView, UpdateUserInfoView {

}

// Stand-in for the maker's hkUtils library (setting): fetches the settings (phones, logos) for a listener.
package com.welbelia.hkUtils.setting.presenter;

import com.welbelia.utils.mvp.BaseView;

/** The app's settings GetSettingInfoPresenter (listener, reqSettingInfo) under the library's name. */
public class GetSettingInfoPresenter<P extends BaseView>
        extends com.welbelia.cic_masterpiece.fun.setting.presenter.GetSettingInfoPresenter<P> {
}

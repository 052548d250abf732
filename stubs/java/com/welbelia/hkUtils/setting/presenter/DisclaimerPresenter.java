// Stand-in for the maker's hkUtils library (setting): fetches the estate's disclaimer and shows it.
package com.welbelia.hkUtils.setting.presenter;

import com.welbelia.hkUtils.setting.view.inter.DisclaimerView;

/** The app's settings DisclaimerPresenter (showDisclaimer) under the library's name. */
public class DisclaimerPresenter<P extends DisclaimerView>
        extends com.welbelia.cic_masterpiece.fun.setting.presenter.DisclaimerPresenter<P> {
}

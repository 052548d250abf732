// Stand-in for the maker's hkUtils library (setting): a view that shows the estate's disclaimer.
package com.welbelia.hkUtils.setting.view.inter;

/** The app's settings DisclaimerView (showDisclaimerUi) under the library's name. */
public interface DisclaimerView extends com.welbelia.cic_masterpiece.fun.setting.view.inter.DisclaimerView {
}

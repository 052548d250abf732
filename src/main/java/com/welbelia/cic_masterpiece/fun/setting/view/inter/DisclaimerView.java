/*
 * Defines a view that shows a disclaimer with a title and agreement text.
 */
package com.welbelia.cic_masterpiece.fun.setting.view.inter;

import com.welbelia.utils.mvp.BaseView;

public interface DisclaimerView extends BaseView {

    void showDisclaimerUi(String title, String agreementText);
}

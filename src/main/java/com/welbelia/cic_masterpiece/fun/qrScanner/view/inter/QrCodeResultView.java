/*
 * View contract joining the base view and the app-page starter view, so one page serves both
 * presenters.
 */
package com.welbelia.cic_masterpiece.fun.qrScanner.view.inter;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.utils.mvp.BaseView;

public interface QrCodeResultView extends BaseView, AppPageStarterView {

}

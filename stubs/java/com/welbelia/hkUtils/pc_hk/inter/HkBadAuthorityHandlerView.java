// Stand-in for the maker's hkUtils library (pc_hk): a view that shows the kick-out, no-permission and invalid-account codes.
package com.welbelia.hkUtils.pc_hk.inter;

/** The app's personal-centre view (its three code methods) under the library's name, plus the log-in page. */
public interface HkBadAuthorityHandlerView
        extends com.welbelia.cic_masterpiece.fun.personal_center.inter.HkBadAuthorityHandlerView {
    void showUserLoginUi();
}

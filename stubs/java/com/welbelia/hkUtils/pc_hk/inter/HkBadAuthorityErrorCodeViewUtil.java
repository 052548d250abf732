// Stand-in for the maker's hkUtils library (pc_hk): sends codes 1004/1005/1006 to a HkBadAuthorityHandlerView.
package com.welbelia.hkUtils.pc_hk.inter;

/** The app's personal-centre util (dealErrorCodeNeedView) under the library's name. */
public class HkBadAuthorityErrorCodeViewUtil
        extends com.welbelia.cic_masterpiece.fun.personal_center.inter.HkBadAuthorityErrorCodeViewUtil {
}

// Stand-in for the maker's hkUtils library (views): a screen that can phone a number.
package com.welbelia.hkUtils.base.inter;

public interface PhoneCallView {
    void callPhone(String phoneNumber);
}

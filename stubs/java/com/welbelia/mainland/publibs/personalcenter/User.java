// Stand-in for the maker's mainland publibs (personalcenter): the user as the mainland modules see it.
package com.welbelia.mainland.publibs.personalcenter;

import java.util.Locale;

public interface User {
    String getUserId();

    String getUserToken();

    String getNickName();

    void setNickName(String nickName);

    String getMobilePhone();

    void setMobilePhone(String mobilePhone);

    boolean isVisitor();

    void setIsVisitor(boolean visitor);

    String getAppUserChiName();

    void setAppUserChiName(String name);

    String getNickName8LanguageMode(Locale locale);

    void setNickName8LanguageMode(Locale locale, String nickName);

    String getUserName8LanguageMode(Locale locale);

    void setUserName8LanguageMode(Locale locale, String userName);

    String getIdCard();

    void setIdCard(String idCard);

    String getAvator();

    void setAvator(String avator);

    String getLastLoginTime();

    void setLastLoginTime(String time);

    String getPassword();

    void setPassword(String password);

    String getPayPassword();

    void setPayPassword(String payPassword);

    boolean isHasPayPwd();

    void setHasPayPwd(boolean hasPayPwd);

    int getUserType();

    void setUserType(int userType);

    String getAddress8LanguageMode(Locale locale);

    void setAddress8LanguageMode(Locale locale, String address);

    long getGroupId();

    void setGroupId(long groupId);

    String getVerifiedEstateIdList();

    void setVerifiedEstateIdList(String idList);
}

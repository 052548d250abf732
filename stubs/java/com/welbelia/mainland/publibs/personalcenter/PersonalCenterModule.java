// Stand-in for the maker's mainland publibs (personalcenter): the module through which other modules get the user, log-in check, address and authentication.
package com.welbelia.mainland.publibs.personalcenter;

import android.content.Context;
import android.os.Parcelable;

import com.welbelia.Module.OnModuleFragmentListener;
import com.welbelia.Module.bean.addressManager.AddressInterface;
import com.welbelia.mainland.publibs.personalcenter.bean.AppEstateBean;
import com.welbelia.mainland.publibs.personalcenter.listener.AuthenticationCheckListener;
import com.welbelia.mainland.publibs.personalcenter.listener.CheckLoginListener;
import com.welbelia.mainland.publibs.personalcenter.listener.LogoutNotificationListener;
import com.welbelia.mainland.publibs.personalcenter.listener.OrderListener;

import java.util.Locale;

public abstract class PersonalCenterModule implements Parcelable {
    public abstract User getUser();

    public abstract void setUser(User user);

    /** True when a user is logged in (the listener has it); else the log-in page is shown. */
    public abstract boolean checkUserLogin(Context context, CheckLoginListener listener);

    public abstract void getDefultAddr(Context context, OrderListener orderListener);

    public abstract void changeLanguageMode(Locale locale);

    public abstract void chooserAddr(Context context, boolean orderDefault, OrderListener orderListener);

    public abstract void chooserAddr(Context context, boolean orderDefault, AddressInterface address, OrderListener orderListener);

    public abstract void checkAuthentication(Context context, int moduleType, AuthenticationCheckListener listener);

    public abstract void checkAuthenticationForCharge(Context context, int moduleType, AuthenticationCheckListener listener);

    public abstract AppEstateBean getAppEstate();

    public abstract void gotoSpecialModel(Object... objects);

    public abstract void gotoUserVerify(Context context, CheckVerifyListener listener);

    public abstract void logoutNotification(Context context, String payProjectNo, LogoutNotificationListener listener);

    public abstract void displayInFragment(int containViewId);

    public abstract void displayInFragment(int containViewId, OnModuleFragmentListener listener);

    public abstract void popBack();

    public abstract void displayAsActivity();

    public abstract void reAttach();

    public abstract void destroy();
}

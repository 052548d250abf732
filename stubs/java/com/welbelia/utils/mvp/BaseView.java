// Stand-in for the maker's utils library (mvp): what every MVP view offers its presenter.
package com.welbelia.utils.mvp;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BaseView extends MvpView {
    void showInfo(String info);

    Context getContext();

    String getResourceString(int resId);
}

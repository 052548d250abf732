package com.welbelia.basic.pub.view.newbase;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import com.welbelia.cic_masterpiece.R;

/** Title bar of the basic pages: back arrow and title; the page sets what the arrow does. */
public class PubToolBarManager {
    private final Toolbar mToolbar;

    public PubToolBarManager(Activity activity, Toolbar toolbar) {
        mToolbar = toolbar;
    }

    public PubToolBarManager init() {
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        return this;
    }

    public PubToolBarManager setTitle(String title) {
        mToolbar.setTitle(title);
        return this;
    }
}

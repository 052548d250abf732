// Stand-in for the maker's utils library (fragment): shows a page (fragment) in its host activity's container.
package com.welbelia.utils.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * display() replaces the container's page with a new one and puts it on the back stack under its
 * page tag, one entry per page, so the back key returns to the page before.
 */
public abstract class FragmentBuilder<T extends Fragment> {
    private Context mContext;
    private boolean mClearFragmentStack;

    public FragmentBuilder(Context context) {
        mContext = context;
    }

    public FragmentBuilder() {
    }

    public abstract T create();

    public abstract String getPageTag();

    protected abstract int getContainerResID();

    /** The host activity, for a builder that was made without one (e.g. read from an Intent). */
    public FragmentBuilder<T> setContext(Context context) {
        mContext = context;
        return this;
    }

    /** Closes all pages of the host first, so the new page is the only one. */
    public FragmentBuilder<T> clearFragmentStack() {
        mClearFragmentStack = true;
        return this;
    }

    public void display() {
        FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        if (mClearFragmentStack) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        fragmentManager.beginTransaction()
                .replace(getContainerResID(), create(), getPageTag())
                .addToBackStack(getPageTag())
                .commitAllowingStateLoss();
    }
}

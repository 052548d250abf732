/*
 * Base for builders of main-screen fragments; it fixes the container id to MainActivity's static
 * mContainerResID for every subclass.
 */
package com.welbelia.cic_masterpiece.main.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class MainFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public MainFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return MainActivity.mContainerResID;
    }
}

/*
 * Specializes FragmentBuilder for this module by pointing it at the container layout id declared
 * on ChbContainerView; both constructors pass straight through to the parent, one with a Context
 * and one without.
 */
package com.welbelia.clubhousebookingmodule.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class ChbFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public ChbFragmentBuilder(Context pContext) {
        super(pContext);
    }

    public ChbFragmentBuilder() {
    }

    //FragmentBuilder Start///////////////////////////////////////////////////////////////////////
    @Override
    protected int getContainerResID() {
        // All builders in the module therefore target the same container view inside the host
        // activity.
        return ChbContainerView.mContainerResID;
    }

    //***************************************************************************************************
    //FragmentBuilder End///////////////////////////////////////////////////////////////////////
}

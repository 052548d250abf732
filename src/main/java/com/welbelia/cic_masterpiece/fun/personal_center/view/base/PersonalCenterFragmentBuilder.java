/*
 * Base builder for personal-center fragments that places them in PersonalCenterActivity's
 * container id. Subclasses supply the fragment instance and its tag.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

 public abstract class PersonalCenterFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public PersonalCenterFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return PersonalCenterActivity.mContainerResID;
    }
}

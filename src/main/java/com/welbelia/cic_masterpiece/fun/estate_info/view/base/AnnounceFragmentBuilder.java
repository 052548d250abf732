/*
 * Base builder whose container id is AnnounceActivity.mContainerResID, used for pages in either
 * announcement activity.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class AnnounceFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public AnnounceFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return AnnounceActivity.mContainerResID;
    }

}

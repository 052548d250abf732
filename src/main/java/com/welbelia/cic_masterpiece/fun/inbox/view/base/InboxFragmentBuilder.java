/*
 * Fragment builder base for the inbox pages that places every page in InboxActivity's container;
 * subclasses supply create and getPageTag.
 */
package com.welbelia.cic_masterpiece.fun.inbox.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class InboxFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {
    public InboxFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return InboxActivity.mContainerResID;
    }
}

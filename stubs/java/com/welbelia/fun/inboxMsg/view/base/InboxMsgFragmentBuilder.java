// Stand-in for the maker's inboxMsg library: shows a notification-centre page in its host's container.
package com.welbelia.fun.inboxMsg.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class InboxMsgFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public InboxMsgFragmentBuilder(Context context) {
        super(context);
    }

    public InboxMsgFragmentBuilder() {
    }

    @Override
    protected int getContainerResID() {
        return InboxMsgContainerView.CONTAINER_RES_ID;
    }
}

/*
 * Builder base for login fragments: it tells FragmentBuilder to place each fragment in
 * LoginActivity.mContainerResID, the host activity's fragment container.
 */
package com.welbelia.cic_masterpiece.fun.login.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract  class LoginFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {
    public LoginFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return LoginActivity.mContainerResID;
    }
}

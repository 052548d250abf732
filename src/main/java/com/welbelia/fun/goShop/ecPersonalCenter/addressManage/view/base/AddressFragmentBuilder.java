/*
 * Base for address page builders. FragmentBuilder places each page into container_fragment, the
 * container that AddressActivity's back handling looks up. The no-argument constructor leaves the
 * context unset.
 */
package com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.goShop.R;
import com.welbelia.utils.fragment.FragmentBuilder;

/**
 * Puts an address page into the address host's container (AddressActivity).
 */
public abstract class AddressFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public AddressFragmentBuilder(Context context) {
        super(context);
    }

    public AddressFragmentBuilder() {
    }

    @Override
    protected int getContainerResID() {
        return R.id.container_fragment;
    }
}

package com.welbelia.fun.ecard.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.fun.ecard.impl.R;
import com.welbelia.utils.fragment.FragmentBuilder;

/**
 * Shows an e-card page in the e-card activity's page area (ecard_activity_main).
 */
public abstract class ECardBaseFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {
    public ECardBaseFragmentBuilder(Context context) {
        super(context);
    }

    /** For a builder read back from a Parcel: the activity comes with setContext. */
    public ECardBaseFragmentBuilder() {
    }

    @Override
    protected int getContainerResID() {
        return R.id.container_ecard_activity_main;
    }
}

/*
 * Builder base for the contact-us fragments that fixes their target container to
 * ContactUsActivity.mContainerResID, the activity's container_fragment view.
 */
package com.welbelia.cic_masterpiece.fun.contact_us;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class ContactUsFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {
    public ContactUsFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return ContactUsActivity.mContainerResID;
    }
}

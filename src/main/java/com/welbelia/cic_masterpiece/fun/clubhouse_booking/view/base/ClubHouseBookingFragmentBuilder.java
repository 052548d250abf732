/*
 * Builder base for the booking pages; it returns ClubHouseBookingActivity.mContainerResID as the
 * container id for every page it builds.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class ClubHouseBookingFragmentBuilder<T extends Fragment> extends FragmentBuilder<T> {

    public ClubHouseBookingFragmentBuilder(Context context) {
        super(context);
    }

    @Override
    protected int getContainerResID() {
        return ClubHouseBookingActivity.mContainerResID;
    }
}

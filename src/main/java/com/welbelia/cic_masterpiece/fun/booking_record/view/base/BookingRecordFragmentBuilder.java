/*
 * Places booking-record page fragments in BookingRecordActivity's container view by giving
 * FragmentBuilder that activity's static container id.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.utils.fragment.FragmentBuilder;

public abstract class BookingRecordFragmentBuilder<T extends Fragment>
        extends FragmentBuilder<T> {
    public BookingRecordFragmentBuilder(Context mFragmentBelongActivity) {
        super(mFragmentBelongActivity);
    }

    @Override
    protected int getContainerResID() {
        return BookingRecordActivity.mContainerResID;
    }
}

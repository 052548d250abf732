package com.welbelia.clubhousebookingmodule.view.adapter;

import android.content.Context;

import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.adapter.ClubhouseTimebucketsAdapter;
import com.welbelia.clubhousebookingmodule.presenter.ClubHouseBookingPresenter;

/**
 * The day's sessions of the booking pages, one ticking row each: the app's ClubhouseTimebucketsAdapter
 * under the name the module's pages use.
 */
public class ClubhouseTimeBucketsAdapter extends ClubhouseTimebucketsAdapter {

    public ClubhouseTimeBucketsAdapter(Context context, ClubHouseBookingPresenter presenter) {
        super(context, presenter);
    }
}

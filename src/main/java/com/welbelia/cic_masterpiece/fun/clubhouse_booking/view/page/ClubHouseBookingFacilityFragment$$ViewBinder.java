/*
 * Ties the facility list fragment's RecyclerView and ViewAnimator fields to their layout views by
 * id, and sets them back to null on unbind so the fragment holds no views after that. Both lookups
 * are required, so a layout without either id fails at bind time.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class ClubHouseBookingFacilityFragment$$ViewBinder<T extends ClubHouseBookingFacilityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.club_house_booking_list, "field 'mRecyclerView'"), R.id.club_house_booking_list, "field 'mRecyclerView'");
    target.mViewAnimator = finder.castView((View) finder.findRequiredView(source, R.id.booking_list_animator, "field 'mViewAnimator'"), R.id.booking_list_animator, "field 'mViewAnimator'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mViewAnimator = null;
  }
}

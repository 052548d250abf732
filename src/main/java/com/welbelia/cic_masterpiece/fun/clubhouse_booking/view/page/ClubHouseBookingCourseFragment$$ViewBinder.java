/*
 * Connects the course page's two view fields to its inflated layout. bind finds the required
 * booking list and booking list animator by id, casts them to RecyclerView and ViewAnimator, and
 * stores them on the target. unbind sets both back to null. The fragment calls bind from
 * onCreateView.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class ClubHouseBookingCourseFragment$$ViewBinder<T extends ClubHouseBookingCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.club_house_booking_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.club_house_booking_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.booking_list_animator, "field 'mViewAnimator'");
    target.mViewAnimator = finder.<ViewAnimator>castView(view, R.id.booking_list_animator, "field 'mViewAnimator'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mViewAnimator = null;
  }
}

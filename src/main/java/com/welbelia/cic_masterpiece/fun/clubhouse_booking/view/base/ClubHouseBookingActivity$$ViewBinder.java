/*
 * Connects ClubHouseBookingActivity's toolbar field to its layout: bind looks up the required
 * R.id.my_toolbar view in the source, casts it to Toolbar and stores it in mToolbar, and unbind
 * clears that reference again.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class ClubHouseBookingActivity$$ViewBinder<T extends ClubHouseBookingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.my_toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
  }
}

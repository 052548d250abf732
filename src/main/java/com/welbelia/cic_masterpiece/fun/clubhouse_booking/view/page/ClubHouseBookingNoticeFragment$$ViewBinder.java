/*
 * Binds the notice fragment's mDetail field to the TextView with id detail_text in bind, using
 * findRequiredView and then castView, and sets it back to null in unbind.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class ClubHouseBookingNoticeFragment$$ViewBinder<T extends com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page.ClubHouseBookingNoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_text, "field 'mDetail'");
    target.mDetail = finder.castView(view, R.id.detail_text, "field 'mDetail'");
  }

  @Override public void unbind(T target) {
    target.mDetail = null;
  }
}

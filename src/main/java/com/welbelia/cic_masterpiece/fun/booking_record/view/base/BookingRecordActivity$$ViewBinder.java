/*
 * Binds BookingRecordActivity's toolbar field to the my_toolbar view when ButterKnife.bind runs,
 * and fails if the layout lacks that view. Unbind clears the field again.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.view.base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class BookingRecordActivity$$ViewBinder<T extends BookingRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.my_toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
  }
}

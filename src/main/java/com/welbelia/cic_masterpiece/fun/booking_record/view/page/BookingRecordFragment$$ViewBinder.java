/*
 * Binds three views of the booking record layout to the fragment's package-visible fields: the
 * pager and the two tab labels. bind finds each id as a required view and casts it to the field's
 * type. unbind clears the same three fields, so bind must run after the layout is inflated, and
 * unbind leaves the fragment holding no views.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.view.page;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BookingRecordFragment$$ViewBinder<T extends com.welbelia.cic_masterpiece.fun.booking_record.view.page.BookingRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pc_my_favourite_vp, "field 'favourite_pager'");
    target.favourite_pager = finder.castView(view, R.id.pc_my_favourite_vp, "field 'favourite_pager'");
    view = finder.findRequiredView(source, R.id.clubhouse_record, "field 'mClubHouseRecord'");
    target.mClubHouseRecord = finder.castView(view, R.id.clubhouse_record, "field 'mClubHouseRecord'");
    view = finder.findRequiredView(source, R.id.course_record, "field 'mCourseRecord'");
    target.mCourseRecord = finder.castView(view, R.id.course_record, "field 'mCourseRecord'");
  }

  @Override
  public void unbind(T target) {
    target.favourite_pager = null;
    target.mClubHouseRecord = null;
    target.mCourseRecord = null;
  }
}

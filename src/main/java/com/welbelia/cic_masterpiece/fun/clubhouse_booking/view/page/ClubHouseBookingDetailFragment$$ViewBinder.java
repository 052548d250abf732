/*
 * Ties the detail fragment's three view fields to the views with the matching ids in the layout,
 * and clears them again on unbind.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ClubHouseBookingDetailFragment$$ViewBinder<T extends ClubHouseBookingDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so if the layout lacks one of these ids, binding fails at once. The
    // id and the field label also go into the cast, so an error names the field.
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.common_pager_vp, "field 'mViewPager'"), R.id.common_pager_vp, "field 'mViewPager'");
    target.mCirclePageIndicator = finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'mCirclePageIndicator'"), R.id.indicator, "field 'mCirclePageIndicator'");
    target.mScheduleRemark = finder.castView((View) finder.findRequiredView(source, R.id.schedule_remark, "field 'mScheduleRemark'"), R.id.schedule_remark, "field 'mScheduleRemark'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops every reference to the discarded view tree.
    target.mViewPager = null;
    target.mCirclePageIndicator = null;
    target.mScheduleRemark = null;
  }
}

/*
 * Binds GuidancePageActivity's pager and circle indicator fields to their views by id, and sets
 * both back to null on unbind.
 */
package com.welbelia.cic_masterpiece.main.view.base;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;
import com.viewpagerindicator.CirclePageIndicator;

public class GuidancePageActivity$$ViewBinder<T extends GuidancePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id.
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.common_pager_vp, "field 'common_pager_vp'");
    target.common_pager_vp = finder.castView(view, R.id.common_pager_vp, "field 'common_pager_vp'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mCirclePageIndicator'");
    target.mCirclePageIndicator = finder.castView(view, R.id.indicator, "field 'mCirclePageIndicator'");
  }

  @Override
  public void unbind(T target) {
    // After unbind both fields are null, so the activity must not use them afterwards.
    target.common_pager_vp = null;
    target.mCirclePageIndicator = null;
  }
}

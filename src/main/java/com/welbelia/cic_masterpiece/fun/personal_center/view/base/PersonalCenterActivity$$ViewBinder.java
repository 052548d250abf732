/*
 * Binds the activity's mToolbar field to the view with id my_toolbar when ButterKnife.bind runs,
 * and clears the field on unbind.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.view.base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class PersonalCenterActivity$$ViewBinder<T extends com.welbelia.cic_masterpiece.fun.personal_center.view.base.PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the bound layout has no my_toolbar. The activity therefore sets
    // its layout before binding.
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.my_toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
  }
}

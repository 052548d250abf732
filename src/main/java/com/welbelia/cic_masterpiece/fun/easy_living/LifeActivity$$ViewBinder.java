/*
 * Binds LifeActivity's toolbar, close image and title layout to their ids, failing with the quoted
 * field name when one is missing; unbind nulls the same three fields.
 */
package com.welbelia.cic_masterpiece.fun.easy_living;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class LifeActivity$$ViewBinder<T extends LifeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.my_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.close_img, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.close_img, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.life_title_layout, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.life_title_layout, "field 'mLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these references lets the old views be released after the activity ends.
    target.mToolbar = null;
    target.mImageView = null;
    target.mLinearLayout = null;
  }
}

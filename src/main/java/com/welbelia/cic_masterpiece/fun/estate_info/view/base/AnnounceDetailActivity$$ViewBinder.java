/*
 * Fills AnnounceDetailActivity's toolbar, title layout and back image fields from its layout, and
 * nulls them again on unbind.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.base;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class AnnounceDetailActivity$$ViewBinder<T extends AnnounceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing; castView then gives
   * the view the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.my_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.module_title_layout, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.module_title_layout, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.back_img, "field 'mImageView'");
  }

  /**
   * Clearing the fields releases the activity's view references.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mLinearLayout = null;
    target.mImageView = null;
  }
}

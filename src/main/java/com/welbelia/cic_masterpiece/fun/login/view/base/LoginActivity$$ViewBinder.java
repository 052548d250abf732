/*
 * Binds LoginActivity.mToolbar to the R.id.my_toolbar view when ButterKnife.bind runs in onCreate,
 * and nulls the field again on unbind.
 */
package com.welbelia.cic_masterpiece.fun.login.view.base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout lacks R.id.my_toolbar; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.my_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}

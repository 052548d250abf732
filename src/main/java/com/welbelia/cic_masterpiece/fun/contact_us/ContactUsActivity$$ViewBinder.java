/*
 * Looks up R.id.my_toolbar in a ContactUsActivity's inflated layout, stores it in mToolbar on
 * bind, and clears that field on unbind.
 */
package com.welbelia.cic_masterpiece.fun.contact_us;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming field mToolbar, if the layout set in onCreate lacks
    // my_toolbar.
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.my_toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
  }
}

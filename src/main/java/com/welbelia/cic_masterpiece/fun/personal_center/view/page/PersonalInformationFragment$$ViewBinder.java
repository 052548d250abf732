/*
 * Looks up the five widgets of the personal information layout in the given source, stores them in
 * the fragment's package-private fields, and clears them again on unbind. Each widget is found
 * with findRequiredView, which fails with the quoted field description if the id is absent. It is
 * then cast to the field's widget type.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.view.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class PersonalInformationFragment$$ViewBinder<T extends PersonalInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_account, "field 'mUserAccount'");
    target.mUserAccount = (TextView) finder.castView(view, R.id.user_account, "field 'mUserAccount'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = (TextView) finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.mobile_phone_edt, "field 'mMobilePhone'");
    target.mMobilePhone = (EditText) finder.castView(view, R.id.mobile_phone_edt, "field 'mMobilePhone'");
    view = finder.findRequiredView(source, R.id.email_address_edt, "field 'mEmail'");
    target.mEmail = (EditText) finder.castView(view, R.id.email_address_edt, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = (TextView) finder.castView(view, R.id.submit, "field 'mSubmit'");
  }

  /**
   * Sets every field that bind assigned back to null, so the fragment keeps no references to the
   * bound widgets after unbinding.
   */
  @Override public void unbind(T target) {
    target.mUserAccount = null;
    target.mUserName = null;
    target.mMobilePhone = null;
    target.mEmail = null;
    target.mSubmit = null;
  }
}

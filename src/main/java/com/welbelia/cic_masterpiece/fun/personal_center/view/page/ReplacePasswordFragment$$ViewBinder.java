/*
 * Binds the six widgets of the change-password layout into the fragment's fields. These are the
 * account and display-name labels, the submit control, and three inputs for the current password,
 * the new one and its repeat. Each lookup goes through findRequiredView, which fails with the
 * quoted field description when the id is missing, and castView converts the view to the declared
 * widget type.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.view.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class ReplacePasswordFragment$$ViewBinder<T extends ReplacePasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.replace_password_account, "field 'mUserAccount'");
    target.mUserAccount = (TextView) finder.castView(view, R.id.replace_password_account, "field 'mUserAccount'");
    view = finder.findRequiredView(source, R.id.replace_password_username, "field 'mUserName'");
    target.mUserName = (TextView) finder.castView(view, R.id.replace_password_username, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = (TextView) finder.castView(view, R.id.submit, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.user_password, "field 'mUserPassword'");
    target.mUserPassword = (EditText) finder.castView(view, R.id.user_password, "field 'mUserPassword'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'mNewPassword'");
    target.mNewPassword = (EditText) finder.castView(view, R.id.new_password, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.new_password_again, "field 'mNewPasswordAgain'");
    target.mNewPasswordAgain = (EditText) finder.castView(view, R.id.new_password_again, "field 'mNewPasswordAgain'");
  }

  /**
   * Nulls exactly the six fields that bind assigns, so the fragment keeps no widget references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mUserAccount = null;
    target.mUserName = null;
    target.mSubmit = null;
    target.mUserPassword = null;
    target.mNewPassword = null;
    target.mNewPasswordAgain = null;
  }
}

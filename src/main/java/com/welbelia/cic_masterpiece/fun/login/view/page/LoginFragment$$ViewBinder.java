/*
 * Connects the seven widget fields of LoginFragment to views in an inflated layout for
 * ButterKnife. LoginFragment.onCreateView reaches bind through ButterKnife.bind; bind looks up
 * each id in source with the Finder, casts the view to the field's type and stores it on the
 * target. unbind sets the same fields back to null.
 */
package com.welbelia.cic_masterpiece.fun.login.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, and the quoted text names the field in
    // that error. castView reports a wrong view type the same way.
    view = finder.findRequiredView(source, R.id.username, "field 'mEditUserName'");
    target.mEditUserName = finder.castView(view, R.id.username, "field 'mEditUserName'");
    view = finder.findRequiredView(source, R.id.password, "field 'mEditPassWord'");
    target.mEditPassWord = finder.castView(view, R.id.password, "field 'mEditPassWord'");
    view = finder.findRequiredView(source, R.id.login, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.login, "field 'mBtnLogin'");
    view = finder.findRequiredView(source, R.id.login_close_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.login_close_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'mForgetPassword'");
    target.mForgetPassword = finder.castView(view, R.id.forget_password, "field 'mForgetPassword'");
    view = finder.findRequiredView(source, R.id.remember_username, "field 'mRememberUserName'");
    target.mRememberUserName = finder.castView(view, R.id.remember_username, "field 'mRememberUserName'");
    view = finder.findRequiredView(source, R.id.remember_password, "field 'mRememberPassWord'");
    target.mRememberPassWord = finder.castView(view, R.id.remember_password, "field 'mRememberPassWord'");
  }

  /**
   * After unbind the fragment holds none of these views, so using the fields again needs a new
   * bind.
   */
  @Override public void unbind(T target) {
    target.mEditUserName = null;
    target.mEditPassWord = null;
    target.mBtnLogin = null;
    target.mImageView = null;
    target.mForgetPassword = null;
    target.mRememberUserName = null;
    target.mRememberPassWord = null;
  }
}

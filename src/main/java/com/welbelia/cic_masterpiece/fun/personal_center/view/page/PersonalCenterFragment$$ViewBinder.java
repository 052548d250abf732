/*
 * Binds the five views of the personal-center page to the fragment's fields when
 * ButterKnife.bind(this, view) runs. On unbind it nulls them again, so the fragment keeps no view
 * references after its layout is gone.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class PersonalCenterFragment$$ViewBinder<T extends com.welbelia.cic_masterpiece.fun.personal_center.view.page.PersonalCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id throws with the field name in the message. castView
    // then casts to the field's declared type, which is Button, ImageView or TextView.
    view = finder.findRequiredView(source, R.id.personal_information, "field 'mPersonalInformation'");
    target.mPersonalInformation = finder.castView(view, R.id.personal_information, "field 'mPersonalInformation'");
    view = finder.findRequiredView(source, R.id.change_password, "field 'mChangePassword'");
    target.mChangePassword = finder.castView(view, R.id.change_password, "field 'mChangePassword'");
    view = finder.findRequiredView(source, R.id.change_image_icon, "field 'mChangeImage'");
    target.mChangeImage = finder.castView(view, R.id.change_image_icon, "field 'mChangeImage'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_picture, "field 'mUserPicture'");
    target.mUserPicture = finder.castView(view, R.id.user_picture, "field 'mUserPicture'");
  }

  @Override
  public void unbind(T target) {
    // Called when the binding is released; clears every field set in bind.
    target.mPersonalInformation = null;
    target.mChangePassword = null;
    target.mChangeImage = null;
    target.mUserName = null;
    target.mUserPicture = null;
  }
}

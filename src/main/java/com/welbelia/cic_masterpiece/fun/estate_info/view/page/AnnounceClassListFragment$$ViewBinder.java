/*
 * Binds three views of the announce class list layout into the fragment's package-visible fields
 * by resource id, and clears them again on unbind. Each lookup uses findRequiredView, so a layout
 * without one of these ids fails at bind time with the quoted field name in the message. castView
 * checks that each view has the expected widget type.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class AnnounceClassListFragment$$ViewBinder<T extends AnnounceClassListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.estate_info_class_recycle_view, "field 'mEstateInfoClassList'");
    target.mEstateInfoClassList = (RecyclerView) finder.castView(view, R.id.estate_info_class_recycle_view, "field 'mEstateInfoClassList'");
    view = finder.findRequiredView(source, R.id.mViewAnimator_fragment_announce_class_list, "field 'mViewAnimator'");
    target.mViewAnimator = (ViewAnimator) finder.castView(view, R.id.mViewAnimator_fragment_announce_class_list, "field 'mViewAnimator'");
    view = finder.findRequiredView(source, R.id.empty_ll_fragment_announce_class_list, "field 'mEmptyLinearLayout'");
    target.mEmptyLinearLayout = (LinearLayout) finder.castView(view, R.id.empty_ll_fragment_announce_class_list, "field 'mEmptyLinearLayout'");
  }

  /**
   * Nulls the same three fields that bind sets, so the fragment stops holding views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mEstateInfoClassList = null;
    target.mViewAnimator = null;
    target.mEmptyLinearLayout = null;
  }
}

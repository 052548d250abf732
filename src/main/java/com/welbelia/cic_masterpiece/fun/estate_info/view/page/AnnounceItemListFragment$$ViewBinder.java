/*
 * Copies four views from the fragment's inflated layout into its fields, and clears them again.
 * Each view is found with findRequiredView and then cast to the field's type; ButterKnife fails
 * with the quoted field name in its message when an id is missing or the type does not match.
 * unbind nulls the same four fields, so the fragment does not keep views after its view is
 * destroyed.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class AnnounceItemListFragment$$ViewBinder<T extends AnnounceItemListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.announce_list_swipe_fresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.announce_list_swipe_fresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.announce_list_recycle_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.announce_list_recycle_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.mViewAnimator_fragment_announce_item_list, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.mViewAnimator_fragment_announce_item_list, "field 'mViewAnimator'");
    view = finder.findRequiredView(source, R.id.empty_ll_fragment_announce_item_list, "field 'mEmptyLinearLayout'");
    target.mEmptyLinearLayout = finder.castView(view, R.id.empty_ll_fragment_announce_item_list, "field 'mEmptyLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields set in bind. A view added to bind needs a matching line here.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mViewAnimator = null;
    target.mEmptyLinearLayout = null;
  }
}

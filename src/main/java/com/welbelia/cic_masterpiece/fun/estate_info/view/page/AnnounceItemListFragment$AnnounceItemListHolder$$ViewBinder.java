/*
 * Copies the title and release-date TextViews of one list row into the row holder, using the same
 * find-then-cast steps as the fragment's binder. unbind nulls both fields again.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class AnnounceItemListFragment$AnnounceItemListHolder$$ViewBinder<T extends AnnounceItemListFragment.AnnounceItemListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_estateinfo_title, "field 'mEstateTitleName'");
    target.mEstateTitleName = finder.castView(view, R.id.tv_estateinfo_title, "field 'mEstateTitleName'");
    view = finder.findRequiredView(source, R.id.tv_release_date, "field 'mReleaseDate'");
    target.mReleaseDate = finder.castView(view, R.id.tv_release_date, "field 'mReleaseDate'");
  }

  @Override
  public void unbind(T target) {
    target.mEstateTitleName = null;
    target.mReleaseDate = null;
  }
}

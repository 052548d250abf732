/*
 * Binds the title and release-date TextViews of an AnnounceItemListHolder to views in its item
 * layout. unbind clears both. bind must run before the holder's bindTo uses them.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class AnnounceItemListAdapter$AnnounceItemListHolder$$ViewBinder<T extends AnnounceItemListAdapter.AnnounceItemListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field description if the id is missing or the view is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_estateinfo_title, "field 'mEstateTitleName'");
    target.mEstateTitleName = finder.<TextView>castView(view, R.id.tv_estateinfo_title, "field 'mEstateTitleName'");
    view = finder.findRequiredView(source, R.id.tv_release_date, "field 'mReleaseDate'");
    target.mReleaseDate = finder.<TextView>castView(view, R.id.tv_release_date, "field 'mReleaseDate'");
  }

  /**
   * Drops both view references so the holder no longer points at the old views.
   */
  @Override public void unbind(T target) {
    target.mEstateTitleName = null;
    target.mReleaseDate = null;
  }
}

/*
 * Wires the fragment's mRecyclerView field to the view with id common_recycler when bind runs,
 * failing if that view is absent, and sets the field back to null on unbind so no stale view is
 * kept.
 */
package com.welbelia.cic_masterpiece.fun.favorite.favor_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class FavouriteMerchantFragment$$ViewBinder<T extends com.welbelia.cic_masterpiece.fun.favorite.favor_list.FavouriteMerchantFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.common_recycler, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

/*
 * ButterKnife view binder for FavouriteEasyLivingFragment. It fills the fragment's list view from
 * the shared favourites layout and clears it on unbind.
 */
package com.welbelia.cic_masterpiece.fun.favorite.favor_list;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class FavouriteEasyLivingFragment$$ViewBinder  <T extends FavouriteEasyLivingFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails at bind time if common_recycler is missing, instead of leaving a
        // null for later code.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.common_recycler,"field 'mRecyclerView'"),R.id.common_recycler,"field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the reference so the destroyed view is not kept alive.
        target.mRecyclerView = null;
    }
}

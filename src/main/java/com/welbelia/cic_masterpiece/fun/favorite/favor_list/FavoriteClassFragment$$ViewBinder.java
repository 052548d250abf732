/*
 * ButterKnife view binder for FavoriteClassFragment. It fills the fragment's list view from the
 * inflated layout and clears it again on unbind.
 */
package com.welbelia.cic_masterpiece.fun.favorite.favor_list;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class FavoriteClassFragment$$ViewBinder<T extends FavoriteClassFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails at bind time if favor_list is absent, so a layout change shows up
        // at once rather than as a later null.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.favor_list,"field 'mRecyclerView'"),R.id.favor_list,"field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view reference so the fragment does not hold a destroyed view.
        target.mRecyclerView = null;
    }
}

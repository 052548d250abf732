/*
 * Binds FavouriteActivity's toolbar: bind looks up the required view R.id.my_toolbar in the source
 * and casts it into mToolbar, and unbind clears the field. ButterKnife.bind in onCreate runs it
 * before initUi reads mToolbar.
 */
package com.welbelia.cic_masterpiece.fun.favorite;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class FavouriteActivity$$ViewBinder<T extends FavouriteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.my_toolbar, "field 'mToolbar'");
    }

    @Override public void unbind(T target) {
        target.mToolbar = null;
    }
}

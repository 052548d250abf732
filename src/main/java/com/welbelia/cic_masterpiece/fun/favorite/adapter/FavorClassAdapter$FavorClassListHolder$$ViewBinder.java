/*
 * Binds FavorClassListHolder's three row views: the class name, the count text and the arrow. Each
 * is looked up as a required view in the holder's item view and cast into its field, and unbind
 * nulls all three. The holder constructor runs it through ButterKnife.bind(this, view), so bindTo
 * can use the fields right after construction.
 */
package com.welbelia.cic_masterpiece.fun.favorite.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class FavorClassAdapter$FavorClassListHolder$$ViewBinder<T extends FavorClassAdapter.FavorClassListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.estate_info_class_name, "field 'mEstateClassName'");
        target.mEstateClassName = finder.castView(view, R.id.estate_info_class_name, "field 'mEstateClassName'");
        view = finder.findRequiredView(source, R.id.new_infos_count, "field 'mEstateCount'");
        target.mEstateCount = finder.castView(view, R.id.new_infos_count, "field 'mEstateCount'");
        view = finder.findRequiredView(source, R.id.announce_arrow, "field 'mArrow'");
        target.mArrow = finder.castView(view, R.id.announce_arrow, "field 'mArrow'");
    }

    @Override
    public void unbind(T target) {
        target.mEstateClassName = null;
        target.mEstateCount = null;
        target.mArrow = null;
    }
}

/*
 * Binds the three TextViews of an AnnounceClassListHolder to views found in its item layout.
 * unbind clears the same three fields. bind must run before the holder's bindTo uses them.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class AnnounceClassListAdapter$AnnounceClassListHolder$$ViewBinder<T extends AnnounceClassListAdapter.AnnounceClassListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id.
    // castView fails the same way when the view is not a TextView.
    view = finder.findRequiredView(source, R.id.estate_info_class_name, "field 'mEstateClassName'");
    target.mEstateClassName = finder.<TextView>castView(view, R.id.estate_info_class_name, "field 'mEstateClassName'");
    view = finder.findRequiredView(source, R.id.new_infos_count, "field 'mEstateCount'");
    target.mEstateCount = finder.<TextView>castView(view, R.id.new_infos_count, "field 'mEstateCount'");
    view = finder.findRequiredView(source, R.id.announce_arrow, "field 'mArrow'");
    target.mArrow = finder.<TextView>castView(view, R.id.announce_arrow, "field 'mArrow'");
  }

  @Override public void unbind(T target) {
    // Clears the references so the holder stops pointing at the old views.
    target.mEstateClassName = null;
    target.mEstateCount = null;
    target.mArrow = null;
  }
}

/*
 * Connects a facility row's image and name fields to views in the row layout. bind finds each
 * required view by id and casts it, failing with the quoted field name if a view is missing.
 * unbind nulls both fields. FacilityListHolder triggers bind from its constructor.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

@SuppressWarnings("all")
public class ClubHouseFacilityAdapter$FacilityListHolder$$ViewBinder<T extends ClubHouseFacilityAdapter.FacilityListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.facility_image, "field 'mFacilityImage'");
    target.mFacilityImage = (ImageView) finder.castView(view, R.id.facility_image, "field 'mFacilityImage'");
    view = (View) finder.findRequiredView(source, R.id.facility_name, "field 'mFacilityName'");
    target.mFacilityName = (TextView) finder.castView(view, R.id.facility_name, "field 'mFacilityName'");
  }

  @Override public void unbind(final T target) {
    target.mFacilityImage = null;
    target.mFacilityName = null;
  }
}

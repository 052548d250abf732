/*
 * Binds five views of the booking record list layout to the fragment's fields: the recycler, its
 * swipe-refresh container, the empty-state container with its tip text, and the online booking
 * button. bind finds each id as a required view and casts it to the field type. unbind nulls all
 * five, so the fragment keeps no view references after unbinding.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.view.page;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BookingRecordListFragment$$ViewBinder<T extends com.welbelia.cic_masterpiece.fun.booking_record.view.page.BookingRecordListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_list_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.topic_list_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_topic_list, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout_topic_list, "field 'mSwipeRefreshLayout'");
    // mNOLoginLL is the container the list fragment shows when no records come back and hides once
    // a first page loads.
    view = finder.findRequiredView(source, R.id.coupon_list_no_data_ll, "field 'mNOLoginLL'");
    target.mNOLoginLL = finder.castView(view, R.id.coupon_list_no_data_ll, "field 'mNOLoginLL'");
    view = finder.findRequiredView(source, R.id.booking_tips, "field 'mBookingTips'");
    target.mBookingTips = finder.castView(view, R.id.booking_tips, "field 'mBookingTips'");
    view = finder.findRequiredView(source, R.id.booking_online, "field 'mBookingOnline'");
    target.mBookingOnline = finder.castView(view, R.id.booking_online, "field 'mBookingOnline'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mNOLoginLL = null;
    target.mBookingTips = null;
    target.mBookingOnline = null;
  }
}

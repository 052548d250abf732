/*
 * Binds each view field of the clubhouse booking fragment to the view with the matching layout id,
 * and clears those fields again. bind looks up each id under source with finder.findRequiredView
 * and then converts it with castView to the type of the field being assigned. The quoted string
 * names the field, so a failed lookup reports which field was affected. unbind nulls the same
 * fourteen fields. bind must therefore run before the fragment reads any of them, and nothing may
 * read them after unbind.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

/**
 * T is bounded by ClubHouseBookingFragment so the binder can write that fragment's package-private
 * view fields directly.
 */
public class ClubHouseBookingFragment$$ViewBinder<T extends com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page.ClubHouseBookingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each castView result is inferred from the field it is assigned to. The view in the layout must
   * be that type or a subclass. For example, btn_facility_detail goes into a RelativeLayout field
   * and btn_booking_record goes into a TextView field, despite their "btn" ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rly_date_selection, "field 'mDateSelection'");
    target.mDateSelection = finder.castView(view, R.id.rly_date_selection, "field 'mDateSelection'");
    view = finder.findRequiredView(source, R.id.rly_time_selection, "field 'mTimeSelection'");
    target.mTimeSelection = finder.castView(view, R.id.rly_time_selection, "field 'mTimeSelection'");
    view = finder.findRequiredView(source, R.id.tv_select_date, "field 'mSelectedDate'");
    target.mSelectedDate = finder.castView(view, R.id.tv_select_date, "field 'mSelectedDate'");
    view = finder.findRequiredView(source, R.id.tv_select_time, "field 'mSelectedTime'");
    target.mSelectedTime = finder.castView(view, R.id.tv_select_time, "field 'mSelectedTime'");
    view = finder.findRequiredView(source, R.id.timebucker_list, "field 'mTimebucketListView'");
    target.mTimebucketListView = finder.castView(view, R.id.timebucker_list, "field 'mTimebucketListView'");
    view = finder.findRequiredView(source, R.id.ViewAnimator_clubhouse_fragment_booking_detail, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, R.id.ViewAnimator_clubhouse_fragment_booking_detail, "field 'mViewAnimator'");
    view = finder.findRequiredView(source, R.id.msgTv_clubhouse_fragment_booking_detail, "field 'mMsgTv'");
    target.mMsgTv = finder.castView(view, R.id.msgTv_clubhouse_fragment_booking_detail, "field 'mMsgTv'");
    view = finder.findRequiredView(source, R.id.rly_datepicker, "field 'mDatePickerLayout'");
    target.mDatePickerLayout = finder.castView(view, R.id.rly_datepicker, "field 'mDatePickerLayout'");
    view = finder.findRequiredView(source, R.id.date_picker, "field 'mDatePicker'");
    target.mDatePicker = finder.castView(view, R.id.date_picker, "field 'mDatePicker'");
    view = finder.findRequiredView(source, R.id.booking_tips, "field 'mBookingTip'");
    target.mBookingTip = finder.castView(view, R.id.booking_tips, "field 'mBookingTip'");
    view = finder.findRequiredView(source, R.id.btn_facility_detail, "field 'mFacilityDetail'");
    target.mFacilityDetail = finder.castView(view, R.id.btn_facility_detail, "field 'mFacilityDetail'");
    view = finder.findRequiredView(source, R.id.btn_booking_record, "field 'mBookingRecord'");
    target.mBookingRecord = finder.castView(view, R.id.btn_booking_record, "field 'mBookingRecord'");
    view = finder.findRequiredView(source, R.id.btn_contact_us, "field 'mContact'");
    target.mContact = finder.castView(view, R.id.btn_contact_us, "field 'mContact'");
    view = finder.findRequiredView(source, R.id.btn_book, "field 'mBook'");
    target.mBook = finder.castView(view, R.id.btn_book, "field 'mBook'");
  }

  /**
   * Clears every field set in bind, so the fragment keeps no references to the views of a layout
   * that has gone away.
   */
  @Override public void unbind(T target) {
    target.mDateSelection = null;
    target.mTimeSelection = null;
    target.mSelectedDate = null;
    target.mSelectedTime = null;
    target.mTimebucketListView = null;
    target.mViewAnimator = null;
    target.mMsgTv = null;
    target.mDatePickerLayout = null;
    target.mDatePicker = null;
    target.mBookingTip = null;
    target.mFacilityDetail = null;
    target.mBookingRecord = null;
    target.mContact = null;
    target.mBook = null;
  }
}

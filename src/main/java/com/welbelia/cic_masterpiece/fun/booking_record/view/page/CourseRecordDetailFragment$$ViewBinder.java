/*
 * Wires the seven view fields of the course-record detail fragment to views in its inflated
 * layout, and clears them again. bind looks up each view by resource id through the ButterKnife
 * finder and casts it to the field's type. The quoted string names the field in the error raised
 * when a required view is missing or has the wrong type. The fragment calls bind from
 * onCreateView, so the fields are only usable after that point.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.view.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

@SuppressWarnings("all")
public class CourseRecordDetailFragment$$ViewBinder<T extends CourseRecordDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView fails if the id is absent from the layout, and
   * castView fails if the found view is not a TextView or RecyclerView as the field expects.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.course_name, "field 'mCourseName'");
    target.mCourseName = (TextView) finder.castView(view, R.id.course_name, "field 'mCourseName'");
    view = (View) finder.findRequiredView(source, R.id.course_time, "field 'mCourseTime'");
    target.mCourseTime = (TextView) finder.castView(view, R.id.course_time, "field 'mCourseTime'");
    view = (View) finder.findRequiredView(source, R.id.course_address, "field 'mCourseAddress'");
    target.mCourseAddress = (TextView) finder.castView(view, R.id.course_address, "field 'mCourseAddress'");
    view = (View) finder.findRequiredView(source, R.id.sign_up_success, "field 'mSignUpSuccessNum'");
    target.mSignUpSuccessNum = (TextView) finder.castView(view, R.id.sign_up_success, "field 'mSignUpSuccessNum'");
    view = (View) finder.findRequiredView(source, R.id.sign_up_number, "field 'mSignUpNum'");
    target.mSignUpNum = (TextView) finder.castView(view, R.id.sign_up_number, "field 'mSignUpNum'");
    view = (View) finder.findRequiredView(source, R.id.course_detail, "field 'mScheduleRemark'");
    target.mScheduleRemark = (TextView) finder.castView(view, R.id.course_detail, "field 'mScheduleRemark'");
    view = (View) finder.findRequiredView(source, R.id.person_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.person_list, "field 'mRecyclerView'");
  }

  /**
   * Nulls exactly the fields bind set, so the fragment keeps no references to views once they are
   * torn down.
   */
  @Override public void unbind(final T target) {
    target.mCourseName = null;
    target.mCourseTime = null;
    target.mCourseAddress = null;
    target.mSignUpSuccessNum = null;
    target.mSignUpNum = null;
    target.mScheduleRemark = null;
    target.mRecyclerView = null;
  }
}

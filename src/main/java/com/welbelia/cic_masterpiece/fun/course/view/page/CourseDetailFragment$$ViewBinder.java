/*
 * Wires each view field of CourseDetailFragment to its widget and clears them again. bind looks up
 * each id with findRequiredView, which fails with the quoted field description when the id is
 * absent, then casts the view to the field's type. unbind sets the same eight fields back to null,
 * so bind must run before the fragment touches its views.
 */
package com.welbelia.cic_masterpiece.fun.course.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class CourseDetailFragment$$ViewBinder<T extends CourseDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the field in the failure message; it does not affect the
    // lookup.
    view = finder.findRequiredView(source, R.id.course_name, "field 'mCourseName'");
    target.mCourseName = finder.castView(view, R.id.course_name, "field 'mCourseName'");
    view = finder.findRequiredView(source, R.id.course_time, "field 'mCourseTime'");
    target.mCourseTime = finder.castView(view, R.id.course_time, "field 'mCourseTime'");
    view = finder.findRequiredView(source, R.id.course_address, "field 'mCourseAddress'");
    target.mCourseAddress = finder.castView(view, R.id.course_address, "field 'mCourseAddress'");
    view = finder.findRequiredView(source, R.id.course_sign_up_time, "field 'mCourseSignUpTime'");
    target.mCourseSignUpTime = finder.castView(view, R.id.course_sign_up_time, "field 'mCourseSignUpTime'");
    view = finder.findRequiredView(source, R.id.total_number, "field 'mPersonNumber'");
    target.mPersonNumber = finder.castView(view, R.id.total_number, "field 'mPersonNumber'");
    view = finder.findRequiredView(source, R.id.left_number, "field 'mLeftNumber'");
    target.mLeftNumber = finder.castView(view, R.id.left_number, "field 'mLeftNumber'");
    view = finder.findRequiredView(source, R.id.course_detail, "field 'mScheduleRemark'");
    target.mScheduleRemark = finder.castView(view, R.id.course_detail, "field 'mScheduleRemark'");
    view = finder.findRequiredView(source, R.id.book_course, "field 'mBookCourse'");
    target.mBookCourse = finder.castView(view, R.id.book_course, "field 'mBookCourse'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the references to the old view tree, so any use of these fields before another
    // bind throws NullPointerException.
    target.mCourseName = null;
    target.mCourseTime = null;
    target.mCourseAddress = null;
    target.mCourseSignUpTime = null;
    target.mPersonNumber = null;
    target.mLeftNumber = null;
    target.mScheduleRemark = null;
    target.mBookCourse = null;
  }
}

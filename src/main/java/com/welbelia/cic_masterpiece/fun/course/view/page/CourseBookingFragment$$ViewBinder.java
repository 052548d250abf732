/*
 * Copies nine views from the course booking layout into the fragment's fields, and clears them
 * again. Each view is found by its resource id, then cast to the field's declared type. bind has
 * to run after the layout is inflated. unbind nulls the same nine fields, so the fragment holds no
 * views once they are gone.
 */
package com.welbelia.cic_masterpiece.fun.course.view.page;

import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class CourseBookingFragment$$ViewBinder<T extends CourseBookingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, rather than returning null. The
    // quoted field name appears in that error so the missing view can be traced. castView converts
    // the found view to the type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.course_name, "field 'mCourseName'");
    target.mCourseName = finder.castView(view, R.id.course_name, "field 'mCourseName'");
    view = finder.findRequiredView(source, R.id.course_time, "field 'mCourseTime'");
    target.mCourseTime = finder.castView(view, R.id.course_time, "field 'mCourseTime'");
    view = finder.findRequiredView(source, R.id.course_address, "field 'mCourseAddress'");
    target.mCourseAddress = finder.castView(view, R.id.course_address, "field 'mCourseAddress'");
    view = finder.findRequiredView(source, R.id.left_number, "field 'mLeftNumber'");
    target.mLeftNumber = finder.castView(view, R.id.left_number, "field 'mLeftNumber'");
    view = finder.findRequiredView(source, R.id.person_info_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.person_info_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.add_person, "field 'mAddPerson'");
    target.mAddPerson = finder.castView(view, R.id.add_person, "field 'mAddPerson'");
    view = finder.findRequiredView(source, R.id.complete, "field 'mComplete'");
    target.mComplete = finder.castView(view, R.id.complete, "field 'mComplete'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
  }

  @Override
  public void unbind(T target) {
    // These are the same nine fields that bind sets. A field added to bind needs a matching line
    // here.
    target.mCourseName = null;
    target.mCourseTime = null;
    target.mCourseAddress = null;
    target.mLeftNumber = null;
    target.mRecyclerView = null;
    target.mAddPerson = null;
    target.mComplete = null;
    target.mDelete = null;
    target.mSubmit = null;
  }
}

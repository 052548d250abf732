/*
 * View contract that receives a loaded CourseDetailBean, as CourseDetailPresenter delivers it.
 */
package com.welbelia.cic_masterpiece.fun.course.view.inter;

import com.welbelia.cic_masterpiece.fun.course.model.bean.CourseDetailBean;
import com.welbelia.utils.mvp.BaseView;

public interface CourseDetailView extends BaseView {

    void updateCourseDetail(CourseDetailBean bean);
}

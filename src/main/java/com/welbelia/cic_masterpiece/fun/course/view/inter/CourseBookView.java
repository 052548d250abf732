/*
 * View contract for the booking screen, which receives the booking result as a ResultDataBean.
 */
package com.welbelia.cic_masterpiece.fun.course.view.inter;

import com.welbelia.cic_masterpiece.pub.bean.ResultDataBean;
import com.welbelia.utils.mvp.BaseView;

public interface CourseBookView extends BaseView {

    void updateCourseDetail(ResultDataBean resultDataBean);
}

package com.welbelia.cic_masterpiece.fun.course.view.inter;

import com.welbelia.cic_masterpiece.fun.course.model.bean.CourseItemBean;
import com.welbelia.utils.mvp.BaseView;

import java.util.ArrayList;

public interface CourseListView extends BaseView {

    void updateCourseNameList(ArrayList<CourseItemBean> coursePageBean);

    void showLoadingCourseListUi();

    /**
     * CoursePresenter calls this when the request fails. An empty list goes to
     * updateCourseNameList instead.
     */
    void showCourseEmptyUi();

}

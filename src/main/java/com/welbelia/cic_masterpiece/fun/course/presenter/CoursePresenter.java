/*
 * Fetches the course list through CourseDataManager.GetCourseNameList and drives a CourseListView
 * through its loading, data and empty states. showLoadingCourseListUi runs before subscribing. On
 * success the ArrayList of CourseItemBean goes to updateCourseNameList, and on any failure
 * showCourseEmptyUi is called before the shared error chain. Unlike the detail and booking
 * presenters, it shows no text notice for error codes. clearCache calls into the club-house
 * booking module's data manager.
 */
package com.welbelia.cic_masterpiece.fun.course.presenter;

import android.content.Context;

import com.welbelia.cic_masterpiece.fun.course.model.CourseDataManager;
import com.welbelia.cic_masterpiece.fun.course.model.bean.CourseItemBean;
import com.welbelia.cic_masterpiece.fun.course.view.inter.CourseListView;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceBgErrorException;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceErrorCodeException;
import com.welbelia.clubhousebookingmodule.model.ClubHouseBookingDataManager;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CoursePresenter extends BasePresenter<CourseListView> {

    /**
     * Holds the list subscriptions; this class only adds to it.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void GetCourseNameList(final Context context) {
        if (!isViewAttached()) {
            return;
        }
        // Shown before subscribing, so it is in place even if the result arrives at once; the
        // callbacks then call updateCourseNameList or showCourseEmptyUi.
        getView().showLoadingCourseListUi();
        Subscription subscription = CourseDataManager.GetCourseNameList(context)
                .subscribe(new Action1<ArrayList<CourseItemBean>>() {
                    @Override
                    public void call(ArrayList<CourseItemBean> coursePageBean) {
                        // If the view detached while the request was running, the list is dropped.
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().updateCourseNameList(coursePageBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // Every failure replaces the loading state with the empty state and
                        // then still falls through to dealBgErrorException and the checks below.
                        getView().showCourseEmptyUi();

                        // A true result means the error was fully handled there, and the
                        // state-code check is skipped.
                        if (TheMasterPieceBgErrorException.dealBgErrorException(context, throwable, getView())) {
                            return;
                        }

                        // The state code and message are both read, but only the code is used, to
                        // decide whether to print.
                        if (throwable instanceof TheMasterPieceErrorCodeException) {
                            TheMasterPieceErrorCodeException exception = (TheMasterPieceErrorCodeException) throwable;
                            RequestStatus status = exception.getRequestStatus();
                            int stateCode = status.getStateCode();
                            String stateMsg = status.getStateMsg();
                            // state code 1005 is ignored silently
                            if (stateCode != 1005) {
                                throwable.printStackTrace();
                            }
                        } else {
                            // Errors that dealBgErrorException did not handle and that are not
                            // error-code exceptions are only printed.
                            throwable.printStackTrace();
                        }


                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Makes a static call to ClubHouseBookingDataManager.destroyFacilityDataCache in another
     * module; nothing else in this presenter calls it.
     */
    public void clearCache() {
        ClubHouseBookingDataManager.destroyFacilityDataCache();
    }
}

/*
 * Loads the detail records of one course booking by id through
 * CourseDataManager.GetCourseBookStatusInfo and delivers them to the attached
 * CourseRecordDetailFragment via updateCourseDetail. Failures go through the same chain as in
 * BookingRecordPresenter. First comes a retry message for NoSuchElementException, then the shared
 * background-error handler, then state-code handling that shows the retry message for every code.
 * No request starts while no view is attached, and each request is tracked in a
 * CompositeSubscription.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.presenter;

import android.content.Context;

import com.welbelia.cic_masterpiece.fun.booking_record.view.page.CourseRecordDetailFragment;
import com.welbelia.cic_masterpiece.fun.course.model.CourseDataManager;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceBgErrorException;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceErrorCodeException;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CourseRecordDetailPresenter extends BasePresenter<CourseRecordDetailFragment> {
    /**
     * One composite per presenter; unsubscribing it cancels every detail request still pending.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();


    public void GetCourseBookStatusInfo(Context context,
                                        long bookId) {
        // With no view attached, the bookId is not requested at all.
        if (!isViewAttached()) {
            return;
        }
        Subscription mSubscription =
                CourseDataManager.GetCourseBookStatusInfo(context, bookId)
                        .subscribe(bookingRecordListBeanArrayList -> {
                                    // The list holds CourseRecordDetailBean entries, and the check
                                    // skips delivery if the view detached during the request.
                                    if (isViewAttached()) {
                                        getView().updateCourseDetail(bookingRecordListBeanArrayList);
                                    }
                                },
                                e -> {
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    // Processing continues after this message, so the shared
                                    // handler and the later checks still see the exception.
                                    if (e instanceof NoSuchElementException) {
                                        getView().showInfo("后台正在休息，请稍候重试哟~");
                                    }
                                    // 通用后台错误处理
                                    if (TheMasterPieceBgErrorException.dealBgErrorException(context, e, getView())) {
                                        return;
                                    }
                                    if (e instanceof TheMasterPieceErrorCodeException) {
                                        RequestStatus mRequestStatus = ((TheMasterPieceErrorCodeException) e).getRequestStatus();
                                        int codeErr = mRequestStatus.getStateCode();
                                        String errorMsg = mRequestStatus.getStateMsg();
                                        // Code 1005 and every other code get the same retry
                                        // message; only the default branch also prints the stack
                                        // trace.
                                        switch (codeErr) {
                                            case 1005:
                                                getView().showInfo("后台正在休息，请稍候重试哟~");
                                                break;
                                            //没有对应错误码
                                            default:
                                                getView().showInfo("后台正在休息，请稍候重试哟~");
                                                e.printStackTrace();
                                                break;
                                        }
                                    } else {
                                        // Exceptions of other types are printed with no message to
                                        // the user.
                                        e.printStackTrace();
                                    }
                                });
        mCompositeSubscription.add(mSubscription);

    }
}

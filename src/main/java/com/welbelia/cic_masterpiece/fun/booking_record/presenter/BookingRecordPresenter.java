/*
 * Fetches booking records for a status filter through CourseDataManager's observable and pushes
 * the list to the attached BookingRecordFragment. A failure becomes a message on that same view.
 * Each request checks that the view is attached before subscribing and again inside the callbacks,
 * since the result can arrive after the view is gone. Every subscription joins one
 * CompositeSubscription, whose unsubscribe cancels all of them together. The two public methods
 * run the same request with the same handling.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.presenter;

import android.content.Context;

import com.welbelia.cic_masterpiece.fun.booking_record.view.page.BookingRecordFragment;
import com.welbelia.cic_masterpiece.fun.course.model.CourseDataManager;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceBgErrorException;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceErrorCodeException;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BookingRecordPresenter extends BasePresenter<BookingRecordFragment> {
    /**
     * Shared by both methods. Adding to it does not cancel earlier requests, so overlapping calls
     * can each deliver updateBookingRecord.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void GetBookStatusList(Context context, int queryStatus) {
        // With no view there is nowhere to show results, so no request is started.
        if (!isViewAttached()) {
            return;
        }
        Subscription mSubscription =
                CourseDataManager.GetBookStatusList(context, queryStatus)
                        .subscribe(bookingRecordListBeanArrayList -> {
                            // Checked again because the view may have detached while the request
                            // ran.
                            if (isViewAttached()) {
                                getView().updateBookingRecord(bookingRecordListBeanArrayList);
                            }
                        }, e -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            // There is no return after this message, so the same error still goes
                            // on to the shared handler and may be printed below as well.
                            if (e instanceof NoSuchElementException) {
                                getView().showInfo("后台正在休息，请稍候重试哟~");
                            }
                            // 通用后台错误处理
                            if (TheMasterPieceBgErrorException.dealBgErrorException(context, e, getView())) {
                                // A true result from the shared handler ends processing here;
                                // false lets the state-code check run.
                                return;
                            }
                            if (e instanceof TheMasterPieceErrorCodeException) {
                                RequestStatus mRequestStatus = ((TheMasterPieceErrorCodeException) e).getRequestStatus();
                                int codeErr = mRequestStatus.getStateCode();
                                String errorMsg = mRequestStatus.getStateMsg();
                                // Worked cases: state code 1005 shows the retry message only,
                                // while any other code, say 2000, shows the same message and also
                                // prints the stack trace.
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
                                // Any other exception type shows no message and is only printed.
                                e.printStackTrace();
                            }
                        });
        // Keeping the subscription here lets an unsubscribe of the composite cancel it while it is
        // still pending.
        mCompositeSubscription.add(mSubscription);
    }

    /**
     * Runs the same CourseDataManager.GetBookStatusList request with queryStatus, with the same
     * updateBookingRecord delivery and error handling as GetBookStatusList, so the two behave
     * identically.
     */
    public void GetCourseBookStatusInfo(Context context, int queryStatus) {
        if (!isViewAttached()) {
            return;
        }
        Subscription mSubscription =
                CourseDataManager.GetBookStatusList(context, queryStatus)
                        .subscribe(bookingRecordListBeanArrayList -> {
                            if (isViewAttached()) {
                                getView().updateBookingRecord(bookingRecordListBeanArrayList);
                            }
                        }, e -> {
                            if (!isViewAttached()) {
                                return;
                            }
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
                                e.printStackTrace();
                            }
                        });
        mCompositeSubscription.add(mSubscription);
    }

}

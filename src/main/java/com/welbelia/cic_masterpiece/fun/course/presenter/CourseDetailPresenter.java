/*
 * Loads one course's details through CourseDataManager.GetCourseDetails and gives the resulting
 * CourseDetailBean to CourseDetailFragment.updateCourseDetail. Its error path matches
 * CourseBookPresenter's. A NoSuchElementException shows a fixed notice, dealBgErrorException can
 * end the handling, and a TheMasterPieceErrorCodeException shows that same notice for any state
 * code. Subscriptions go into mCompositeSubscription, and a request is made only while a view is
 * attached.
 */
package com.welbelia.cic_masterpiece.fun.course.presenter;

import android.content.Context;

import com.welbelia.cic_masterpiece.fun.course.model.CourseDataManager;
import com.welbelia.cic_masterpiece.fun.course.model.bean.CourseDetailBean;
import com.welbelia.cic_masterpiece.fun.course.view.page.CourseDetailFragment;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceBgErrorException;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceErrorCodeException;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CourseDetailPresenter extends BasePresenter<CourseDetailFragment> {

    /**
     * Collects every subscription this presenter starts; within this class it is only added to,
     * never cleared.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * CoachId is the only request argument, and context is passed both to the data manager and to
     * the error handler.
     */
    public void GetCourseDetails(final Context context, long CoachId) {
        if (!isViewAttached()) {
            return;
        }
        Subscription subscription = CourseDataManager.GetCourseDetails(context, CoachId)
                .subscribe(new Action1<CourseDetailBean>() {
                    @Override
                    public void call(CourseDetailBean courseDetailBean) {
                        // The callbacks repeat the attachment check because they may run after the
                        // view has detached.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().updateCourseDetail(courseDetailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // Without a return here, the same throwable still reaches
                        // dealBgErrorException and the instanceof check below.
                        if (throwable instanceof NoSuchElementException) {

                            getView().showInfo("后台正在休息，请稍候重试哟~");
                        }
                        if (TheMasterPieceBgErrorException.dealBgErrorException(context, throwable, getView())) {
                            return;
                        }
                        if (throwable instanceof TheMasterPieceErrorCodeException) {
                            TheMasterPieceErrorCodeException exception = (TheMasterPieceErrorCodeException) throwable;
                            RequestStatus status = exception.getRequestStatus();
                            int stateCode = status.getStateCode();
                            String stateMsg = status.getStateMsg();
                            // The 1005 branch and the fallback show identical text. The fallback
                            // also prints the stack trace, so a state code of 500 both shows the
                            // notice and logs.
                            if (stateCode == 1005) {//后台正在休息，请稍候重试哟~
                                getView().showInfo("后台正在休息，请稍候重试哟~");
                            } else {
                                getView().showInfo("后台正在休息，请稍候重试哟~");
                                throwable.printStackTrace();
                            }
                        } else {
                            // Any other throwable is only printed, with no message to the user.
                            throwable.printStackTrace();
                        }


                    }
                });
        mCompositeSubscription.add(subscription);
    }


}

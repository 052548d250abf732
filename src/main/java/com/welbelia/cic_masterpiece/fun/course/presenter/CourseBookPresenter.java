/*
 * Sends a course booking request through CourseDataManager.BookCourse and routes the outcome to
 * the attached CourseBookingFragment. A ResultDataBean result goes to updateCourseDetail. A
 * failure goes through a chain that may show a fixed notice, hand off to
 * TheMasterPieceBgErrorException.dealBgErrorException, or print the stack trace. Each subscription
 * is collected in mCompositeSubscription, and nothing is sent while no view is attached.
 */
package com.welbelia.cic_masterpiece.fun.course.presenter;

import android.content.Context;

import com.welbelia.cic_masterpiece.fun.course.model.CourseDataManager;
import com.welbelia.cic_masterpiece.fun.course.view.page.CourseBookingFragment;
import com.welbelia.cic_masterpiece.pub.bean.ResultDataBean;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceBgErrorException;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceErrorCodeException;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CourseBookPresenter extends BasePresenter<CourseBookingFragment> {
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * CoachId and RemarkName go unchanged to CourseDataManager.BookCourse, and context is also
     * reused by the error handler.
     */
    public void BookCourse(final Context context, long CoachId, String RemarkName){
        if(!isViewAttached()){
            return;
        }
        Subscription subscription = CourseDataManager.BookCourse(context,CoachId,RemarkName).subscribe(new Action1<ResultDataBean>() {
            @Override
            public void call(ResultDataBean resultDataBean) {
                // Checked again because this callback can run after the view has detached; in that
                // case the result is dropped.
                if (!isViewAttached()) {
                    return;
                }
                getView().updateCourseDetail(resultDataBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(!isViewAttached()){
                    return;
                }

                // No return follows, so after this notice the same throwable still reaches
                // dealBgErrorException and the checks below.
                if(throwable instanceof NoSuchElementException){

                    getView().showInfo("后台正在休息，请稍候重试哟~");
                }
                // A true result means the error was dealt with there, and nothing below runs.
                if(TheMasterPieceBgErrorException.dealBgErrorException(context,throwable,getView())){
                    return;
                }
                if (throwable instanceof TheMasterPieceErrorCodeException) {
                    TheMasterPieceErrorCodeException exception = (TheMasterPieceErrorCodeException)throwable;
                    RequestStatus status = exception.getRequestStatus();
                    int stateCode = status.getStateCode();
                    String stateMsg = status.getStateMsg();
                    // Both branches show the same notice; only a code other than 1005, for example
                    // 500, also prints the stack trace.
                    if(stateCode==1005){//后台正在休息，请稍候重试哟~
                        getView().showInfo("后台正在休息，请稍候重试哟~");
                    }else{
                        getView().showInfo("后台正在休息，请稍候重试哟~");
                        throwable.printStackTrace();
                    }
                }else{
                    throwable.printStackTrace();
                }


            }
        });
        // Kept with the presenter's other subscriptions; this class only ever adds to the group.
        mCompositeSubscription.add(subscription);
    }
}

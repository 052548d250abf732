/*
 * Builds RxJava Observables that fetch course and booking data from the background server. Each
 * static method reads the logged-in user and builds a request from the user id and token, client
 * type 2 and the app's language. It hands that request to ModelSource together with a Gson parser,
 * a validity check, the shared error-code pre-handler and logging settings. When no user is logged
 * in, the request is null and is still passed to ModelSource. A process-wide FacilityDataCache
 * also holds slots for facility, booking and course data until destroyFacilityDataCache swaps in
 * an empty one.
 */
package com.welbelia.cic_masterpiece.fun.course.model;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.fun.booking_record.model.BookingRecordListBean;
import com.welbelia.cic_masterpiece.fun.booking_record.model.CourseRecordDetailBean;
import com.welbelia.cic_masterpiece.fun.course.model.bean.CourseDetailBean;
import com.welbelia.cic_masterpiece.fun.course.model.bean.CourseItemBean;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.pub.bean.ResultDataBean;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceStatusCodesHandler;
import com.welbelia.cic_masterpiece.pub.utils.ServerUtil;
import com.welbelia.clubhousebookingmodule.model.ClubHouseBookingServerInterface;
import com.welbelia.clubhousebookingmodule.model.bean.AvailableBookSessionBean;
import com.welbelia.clubhousebookingmodule.model.bean.BookFacilityResultBean;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.serverrequest.ServerOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

/**
 * 课程数据源管理类
 */
public class CourseDataManager {

    /**
     * 设施与课程数据缓存
     */
    private static FacilityDataCache sFacilityDataCache = new FacilityDataCache();

    /**
     * 获取设施与课程数据缓存
     */
    public static FacilityDataCache getHouseAndCourseDataCache() {
        // Returns the shared instance itself, so a value set through one caller is seen by every
        // caller that fetches the cache afterwards.
        return sFacilityDataCache;
    }

    public static void destroyFacilityDataCache() {
        // Replaces the instance instead of clearing its fields. A reference obtained earlier from
        // getHouseAndCourseDataCache keeps its old data, while later calls get a fresh cache with
        // every field null.
        sFacilityDataCache = new FacilityDataCache();
    }

    /**
     * Plain holder with public fields plus matching getters and setters; nothing is loaded or
     * checked here, and each field stays null until something sets it.
     */
    public static class FacilityDataCache {
        /**
         * 存储会所设施列表
         */
        public ArrayList<ChbFacilityBean> mClubhouseFacilities ;

        /**
         * 存储设施详情
         */
        public ChbFacilityBean mFacilityDeatailBean ;

        /**
         * 存储某个设施的预约状态列表
         */
        public ArrayList<AvailableBookSessionBean> mAvaliableBookStateBeen ;

        /**
         * 存储预约设施反馈状态
         */
        public BookFacilityResultBean mBookFacilityResultBean ;
        /**
         * 课程列表缓存
         */
        public ArrayList<CourseItemBean> mCourseItemBeen ;

        /**
         * 课程详情缓存
         */
        public CourseDetailBean mCourseDetailBean ;

        /**
         * 课程预订记录列表
         */
        public ArrayList<BookingRecordListBean> mBookingRecordListBeen ;

        public ArrayList<ChbFacilityBean> getFacilityList() {
            return  mClubhouseFacilities;
        }

        public void setFacilityList(ArrayList<ChbFacilityBean> mClubhouseFacilities) {
            this.mClubhouseFacilities = mClubhouseFacilities;
        }

        public ChbFacilityBean getFacilityDetailBean() {
            return mFacilityDeatailBean;
        }

        public void setFacilityDetailBean(ChbFacilityBean mFacilityDeatailBean) {
            this.mFacilityDeatailBean = mFacilityDeatailBean;
        }

        public ArrayList<AvailableBookSessionBean> getAvaliableBookStateBeen() {
            return  mAvaliableBookStateBeen;
        }

        public void setAvaliableBookStateBeen(ArrayList<AvailableBookSessionBean> mAvaliableBookStateBeen) {
            this.mAvaliableBookStateBeen = mAvaliableBookStateBeen;
        }

        public BookFacilityResultBean getBookFacilityResultBean() {
            return  mBookFacilityResultBean;
        }

        public void setBookFacilityResultBean(BookFacilityResultBean mBookFacilityResultBean) {
            this.mBookFacilityResultBean = mBookFacilityResultBean;
        }

        public ArrayList<CourseItemBean> getCourseItemBeen() {
            return mCourseItemBeen;
        }

        public void setCourseItemBeen(ArrayList<CourseItemBean> mCourseItemBeen) {
            this.mCourseItemBeen = mCourseItemBeen;
        }

        public CourseDetailBean getCourseDetailBean() {
            return mCourseDetailBean;
        }

        public void setCourseDetailBean(CourseDetailBean mCourseDetailBean) {
            this.mCourseDetailBean = mCourseDetailBean;
        }

        public ArrayList<BookingRecordListBean> getBookingRecordListBeen() {
            return mBookingRecordListBeen;
        }

        public void setBookingRecordListBeen(ArrayList<BookingRecordListBean> mBookingRecordListBeen) {
            this.mBookingRecordListBeen = mBookingRecordListBeen;
        }
    }

    /**
     * 获取课程列表
     */
    public static Observable<ArrayList<CourseItemBean>> GetCourseNameList(Context context) {
        // Every method first takes the background server option from ServerUtil and passes it to
        // ModelSource to run the request.
        ServerOption bgServerOption = ServerUtil.getBgServerOption();
        UserLoginBean userLoginBean;
        // A missing login is not treated as an error: the exception is printed, and the user
        // becomes null, which makes the request null below.
        try {
            userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
            userLoginBean = null;
        }
        // 未登录时请求为空
        CourseServerInterface.GetCourseNameList request = userLoginBean != null
                ? new CourseServerInterface.GetCourseNameList(userLoginBean.getUserId(), userLoginBean.getUserToken(),
                2L, AppConfiguration.getInstance().getLanguageType()) : null;
        // The chained setters add a validity check, the shared error-code pre-handler, logging
        // flags and mode 1. Observable() then yields the stream the caller subscribes to.
        return new ModelSource<ArrayList<CourseItemBean>>
                (context, bgServerOption, request, new Func1<String, ArrayList<CourseItemBean>>() {
                    @Override
                    public ArrayList<CourseItemBean> call(String input) {
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, so Gson builds CourseItemBean objects instead of generic maps.
                        return  new Gson().fromJson(input,new TypeToken<ArrayList<CourseItemBean>>(){}.getType());
                    }
                })
                .setIsDataValidFun(new Func1<ArrayList<CourseItemBean>, Boolean>() {
                    @Override
                    public Boolean call(ArrayList<CourseItemBean> input) {
                        // An empty list is judged invalid just as null is.
                        return input != null && input.size() > 0;
                    }
                })
                .setPreHandleErrorcodeFunc(TheMasterPieceStatusCodesHandler.getPerHandleErrorCodeFunc())
                .setLogMode(true, true)
                .setMode(1)
                .Observable();
    }


    /**
     * 获取课程详情
     */
    public static Observable<CourseDetailBean> GetCourseDetails(Context context,long CourseId) {
        ServerOption bgServerOption = ServerUtil.getBgServerOption();
        UserLoginBean userLoginBean;
        try {
            userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
            userLoginBean = null;
        }
        // Unlike the list request, this one puts CourseId first, before the user id and token.
        CourseServerInterface.GetCourseDetails request = userLoginBean != null
                ? new CourseServerInterface.GetCourseDetails(CourseId, userLoginBean.getUserId(),
                userLoginBean.getUserToken(), 2L, AppConfiguration.getInstance().getLanguageType()) : null;
        // Same chain as the course list, but it parses a single object and uses mode 4.
        return new ModelSource<CourseDetailBean>
                (context, bgServerOption, request, new Func1<String, CourseDetailBean>() {
                    @Override
                    public CourseDetailBean call(String input) {
                        return  new Gson().fromJson(input,new TypeToken<CourseDetailBean>(){}.getType());
                    }
                })
                .setIsDataValidFun(new Func1<CourseDetailBean, Boolean>() {
                    @Override
                    public Boolean call(CourseDetailBean input) {
                        // Any parsed object counts as valid; its contents are not checked.
                        return input != null ;
                    }
                })
                .setPreHandleErrorcodeFunc(TheMasterPieceStatusCodesHandler.getPerHandleErrorCodeFunc())
                .setLogMode(true, true)
                .setMode(4)
                .Observable();
    }


    /**
     * 预订课程
     */
    public static Observable<ResultDataBean> BookCourse(Context context,long CourseId,String userList) {
        ServerOption bgServerOption = ServerUtil.getBgServerOption();
        UserLoginBean userLoginBean;
        try {
            userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
            userLoginBean = null;
        }
        // userList is passed through unchanged as one string, so its format is up to the caller.
        CourseServerInterface.BookCourse request = userLoginBean != null
                ? new CourseServerInterface.BookCourse(userLoginBean.getUserId(), userLoginBean.getUserToken(),
                CourseId, userList, 2L, AppConfiguration.getInstance().getLanguageType()) : null;
        // Written with lambdas, but the parser and the check work like the anonymous Func1 classes
        // in the other methods. The result is a ResultDataBean, and only null counts as invalid.
        return new ModelSource<ResultDataBean>
                (context, bgServerOption, request, input ->  new Gson().fromJson(input, new TypeToken<ResultDataBean>(){}.getType()))
                .setIsDataValidFun(input -> input != null )
                .setPreHandleErrorcodeFunc(TheMasterPieceStatusCodesHandler.getPerHandleErrorCodeFunc())
                .setLogMode(true, true)
                .setMode(4)
                .Observable();
    }


    /**
     * 获取预订记录列表
     */
    public static Observable<ArrayList<BookingRecordListBean>> GetBookStatusList(Context context, int page) {
        ServerOption bgServerOption = ServerUtil.getBgServerOption();
        UserLoginBean userLoginBean;
        try {
            userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
            userLoginBean = null;
        }
        // Unlike the others, this request comes from the clubhouse booking module's interface. It
        // takes page 1 and a fixed server-time string before the user fields, and ends with an app
        // identifier argument.
        ClubHouseBookingServerInterface.GetBookStatusList request = userLoginBean != null
                ? new ClubHouseBookingServerInterface.GetBookStatusList(1L, "2015-08-01T00:00:00",
                userLoginBean.getUserId(), userLoginBean.getUserToken(), 2L,
                AppConfiguration.getInstance().getLanguageType(), "APP_ID_PLACEHOLDER") : null;
        // Responses parse into BookingRecordListBean objects. Mode 1 and the empty-list rule are
        // the same as in GetCourseNameList.
        return new ModelSource<ArrayList<BookingRecordListBean>>
                (context, bgServerOption, request, new Func1<String, ArrayList<BookingRecordListBean>>() {
                    @Override
                    public ArrayList<BookingRecordListBean> call(String input) {
                        return  new Gson().fromJson(input,new TypeToken<ArrayList<BookingRecordListBean>>(){}.getType());
                    }
                })
                .setIsDataValidFun(new Func1<ArrayList<BookingRecordListBean>, Boolean>() {
                    @Override
                    public Boolean call(ArrayList<BookingRecordListBean> input) {
                        return input != null && input.size() > 0;
                    }
                })
                .setPreHandleErrorcodeFunc(TheMasterPieceStatusCodesHandler.getPerHandleErrorCodeFunc())
                .setLogMode(true, true)
                .setMode(1)
                .Observable();
    }


    /**
     * 获取课程预约状态信息
     */
    public static Observable<ArrayList<CourseRecordDetailBean>> GetCourseBookStatusInfo(Context context, long courseSn) {
        ServerOption bgServerOption = ServerUtil.getBgServerOption();
        UserLoginBean userLoginBean;
        try {
            userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
            userLoginBean = null;
        }
        // The caller's courseSn is sent as the request's CourseId.
        CourseServerInterface.GetCourseBookStatusInfo request = userLoginBean != null
                ? new CourseServerInterface.GetCourseBookStatusInfo(courseSn, userLoginBean.getUserId(),
                userLoginBean.getUserToken(), 2L, AppConfiguration.getInstance().getLanguageType()) : null;
        // Parses a list of CourseRecordDetailBean with mode 4. Unlike GetCourseDetails, this
        // method's validity check also rejects an empty result.
        return new ModelSource<ArrayList<CourseRecordDetailBean>>
                (context, bgServerOption, request, new Func1<String, ArrayList<CourseRecordDetailBean>>() {
                    @Override
                    public ArrayList<CourseRecordDetailBean> call(String input) {
                        return  new Gson().fromJson(input,new TypeToken<ArrayList<CourseRecordDetailBean>>(){}.getType());
                    }
                })
                .setIsDataValidFun(new Func1<ArrayList<CourseRecordDetailBean>, Boolean>() {
                    @Override
                    public Boolean call(ArrayList<CourseRecordDetailBean> input) {
                        return input != null && input.size() > 0;
                    }
                })
                .setPreHandleErrorcodeFunc(TheMasterPieceStatusCodesHandler.getPerHandleErrorCodeFunc())
                .setLogMode(true, true)
                .setMode(4)
                .Observable();
    }
}

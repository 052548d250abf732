/*
 * Builds one server request per call from the user's id and token plus the module's language and
 * estate, then hands it to source, which wraps it in a ModelSource Observable and parses the JSON
 * reply with Gson into the given type. The facility list and detail also pass a memory getter and
 * putter backed by CourseDataManager's cache, and use mode 1. The notice, sessions and booking
 * pass no memory functions and use mode 2. A null user gives a null request, which is passed on to
 * ModelSource as it is.
 */
package com.welbelia.clubhousebookingmodule.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.cic_masterpiece.fun.course.model.CourseDataManager;
import com.welbelia.clubhousebookingmodule.ClubHouseMvpModule;
import com.welbelia.clubhousebookingmodule.model.bean.AvailableBookSessionBean;
import com.welbelia.clubhousebookingmodule.model.bean.BookFacilityResultBean;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.model.bean.ClubHouseBookingNoticeBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The facility data of the club house: list, detail, notice, a day's sessions and the booking.
 * The facility list and detail are kept in CourseDataManager's facility cache until
 * destroyFacilityDataCache; sessions and bookings always go to the server.
 */
public class ClubHouseBookingDataManager {

    public static Observable<ArrayList<ChbFacilityBean>> GetClubHouseFacilities(UserInterface user) {
        ClubHouseMvpModule m = ClubHouseMvpModule.getInstance();
        // The client type is always ClubHouseMvpModule.ANDROID_CLIENT, while language and estate
        // are read from the module singleton at call time.
        HttpRequestable request = user == null ? null : new ClubHouseBookingServerInterface.GetClubHouseFacilities(
                user.getUserId(), user.getUserToken(), ClubHouseMvpModule.ANDROID_CLIENT, m.getLanguageType(), m.getEstateId());
        // The memory getter ignores its argument and returns the whole cached list. The TypeToken
        // keeps the ArrayList element type for Gson, which a plain class literal would lose.
        return source(request, new TypeToken<ArrayList<ChbFacilityBean>>() {}.getType(), true,
                list -> CourseDataManager.getHouseAndCourseDataCache().getFacilityList(),
                list -> CourseDataManager.getHouseAndCourseDataCache().setFacilityList(list), 1);
    }

    public static Observable<ChbFacilityBean> GetFacilityDetail(final long facilityId, UserInterface user) {
        ClubHouseMvpModule m = ClubHouseMvpModule.getInstance();
        HttpRequestable request = user == null ? null : new ClubHouseBookingServerInterface.GetFacilityDetail(facilityId,
                user.getUserId(), user.getUserToken(), ClubHouseMvpModule.ANDROID_CLIENT, m.getLanguageType(), m.getEstateId());
        return ClubHouseBookingDataManager.<ChbFacilityBean>source(request, ChbFacilityBean.class, false, r -> {
            // The cache holds a single detail, so it only counts when its id matches. With
            // facility 5 cached, a request for 5 returns it, while a request for 7 gets null and
            // is left to the server.
            ChbFacilityBean bean = CourseDataManager.getHouseAndCourseDataCache().getFacilityDetailBean();
            return bean != null && bean.getFacilityId() == facilityId ? bean : null;
        }, bean -> CourseDataManager.getHouseAndCourseDataCache().setFacilityDetailBean(bean), 1);
    }

    public static Observable<ClubHouseBookingNoticeBean> GetFacilityRemark(UserInterface user) {
        ClubHouseMvpModule m = ClubHouseMvpModule.getInstance();
        HttpRequestable request = user == null ? null : new ClubHouseBookingServerInterface.GetFacilityRemark(
                user.getUserId(), user.getUserToken(), ClubHouseMvpModule.ANDROID_CLIENT, m.getLanguageType(), m.getEstateId());
        // No memory functions are passed, so the notice is not cached here.
        return source(request, ClubHouseBookingNoticeBean.class, false, null, null, 2);
    }

    /** An empty day ends as NoSuchElementException. */
    public static Observable<ArrayList<AvailableBookSessionBean>> GetAvaliableSessionsByDate(long facilityId, String date, UserInterface user) {
        ClubHouseMvpModule m = ClubHouseMvpModule.getInstance();
        HttpRequestable request = user == null ? null : new ClubHouseBookingServerInterface.GetAvaliableSessionsByDate(facilityId, date,
                user.getUserId(), user.getUserToken(), ClubHouseMvpModule.ANDROID_CLIENT, m.getLanguageType(), m.getEstateId());
        return source(request, new TypeToken<ArrayList<AvailableBookSessionBean>>() {}.getType(), true, null, null, 2);
    }

    public static Observable<BookFacilityResultBean> BookFacility(long facilityId, String date, String bookCodes, UserInterface user, String holdMinutes) {
        ClubHouseMvpModule m = ClubHouseMvpModule.getInstance();
        HttpRequestable request = user == null ? null : new ClubHouseBookingServerInterface.BookFacility(facilityId, date, bookCodes, holdMinutes,
                user.getUserId(), user.getUserToken(), ClubHouseMvpModule.ANDROID_CLIENT, m.getLanguageType(), m.getEstateId());
        // A booking is never served from memory: memoryGet is null, so setMemoryFun is skipped.
        return source(request, BookFacilityResultBean.class, false, null, null, 2);
    }

    public static void destroyFacilityDataCache() {
        // Delegates to CourseDataManager, which owns the facility list and detail cache.
        CourseDataManager.destroyFacilityDataCache();
    }

    /** A ModelSource call; a list must hold something to count as data. */
    private static <T> Observable<T> source(HttpRequestable request, final Type type, final boolean isList,
                                            Func1<HttpRequestable, T> memoryGet, Action1<T> memoryPut, int mode) {
        ClubHouseMvpModule m = ClubHouseMvpModule.getInstance();
        // A new Gson parses each reply. The ArrayList cast in the validity check holds because
        // every isList caller here parses into an ArrayList TypeToken; for single beans only null
        // fails.
        ModelSource<T> source = new ModelSource<T>(m.getContext(), m.getBgServerOption(), request,
                data -> new Gson().fromJson(data, type))
                .setIsDataValidFun(data -> data != null && (!isList || !((ArrayList<?>) data).isEmpty()))
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true);
        // memoryPut is only installed together with a getter; each caller passes both or neither.
        if (memoryGet != null) {
            source.setMemoryFun(memoryGet, memoryPut);
        }
        // The mode is set last, just before the Observable is built.
        return source.setMode(mode).Observable();
    }
}

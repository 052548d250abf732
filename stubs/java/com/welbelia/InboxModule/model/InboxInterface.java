// Stand-in for the maker's InboxModule library (model): the module's back-end calls (old inbox, favourite checks).
package com.welbelia.InboxModule.model;

import com.welbelia.InboxModule.InboxMvpModule;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.MethodRequest;
import com.welbelia.utils.serverrequest.RequestArg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InboxInterface extends MethodRequest {
    InboxInterface(String methodName, RequestArg... args) {
        super(methodName, args);
    }

    /** The given args and the user's (userId, UserToken). */
    private static RequestArg[] withUser(UserInterface user, RequestArg... args) {
        List<RequestArg> all = new ArrayList<>(Arrays.asList(args));
        all.add(new RequestArg("userId", user == null ? "" : user.getUserId()));
        all.add(new RequestArg("UserToken", user == null ? "" : user.getUserToken()));
        return all.toArray(new RequestArg[0]);
    }

    private static InboxInterface asModuleUser(String methodName, RequestArg... args) {
        return new InboxInterface(methodName, withUser(InboxMvpModule.getInstance().getUser(), args));
    }

    /** 1 English, 2 traditional, 3 simplified Chinese, as the back end numbers them. */
    public static int languageType() {
        return SysRes.chooseContentAccordingToLanguageMode(InboxMvpModule.getInstance().getLanguageMode(), 3, 2, 1);
    }

    /** {NoticeCount, FoodDrinkCount, ShoppingCount, OthersCount} of the user's inbox. */
    public static InboxInterface getInboxCount() {
        return asModuleUser("GetInboxCount", new RequestArg("Language", languageType()));
    }

    public static InboxInterface getInboxNoticeList() {
        return asModuleUser("GetInboxNoticeList", new RequestArg("Language", languageType()));
    }

    public static InboxInterface deleteAllInboxNotice() {
        return asModuleUser("DeleteAllInboxNotice");
    }

    /** classEngName: "F&B", "Shopping" or "Others". */
    public static InboxInterface getInboxMerchantList(String classEngName) {
        return asModuleUser("GetInboxMerchantList", new RequestArg("ClassEngName", classEngName),
                new RequestArg("Language", languageType()));
    }

    public static InboxInterface deleteAllInboxMerchant(String classEngName) {
        return asModuleUser("DeleteAllInboxMerchant", new RequestArg("ClassEngName", classEngName));
    }

    /** The notice's detail (NoticeDetailBean: Title, MobileContent = its PDF). */
    public static InboxInterface getNoticeContent(long noticeId) {
        return asModuleUser("GetNoticeContent", new RequestArg("noticeId", noticeId), new RequestArg("ClientType", 2),
                new RequestArg("Language", languageType()));
    }

    /** Which of the favourite notices still exist: [{NoticeStatusList:[{Id, IsValid}]}]. */
    public static class CheckFavourite extends InboxInterface {
        private CheckFavourite(RequestArg[] args) {
            super("CheckFavourite", args);
        }

        /** noticeIdList: "12,7,30". */
        public static CheckFavourite getInstance(String noticeIdList, UserInterface user, int languageType, String appKey) {
            return new CheckFavourite(withUser(user, new RequestArg("NoticeIdList", noticeIdList),
                    new RequestArg("Language", languageType), new RequestArg("AppKey", appKey)));
        }
    }

    /** Which favourite merchants and necessities still exist: [{MerchantStatusList, NecessityStatusList}]. */
    public static class CheckFavouriteReturnData extends InboxInterface {
        private CheckFavouriteReturnData(RequestArg[] args) {
            super("CheckFavouriteReturnData", args);
        }

        /** An id list "4,9,15", or "N/A" for none. */
        public static CheckFavouriteReturnData getInstance(String appName, String merchantIdList, String necessityIdList,
                                                           int languageType) {
            return new CheckFavouriteReturnData(new RequestArg[]{new RequestArg("AppName", appName),
                    new RequestArg("MerchantIdList", merchantIdList), new RequestArg("NecessityIdList", necessityIdList),
                    new RequestArg("Language", languageType)});
        }
    }
}

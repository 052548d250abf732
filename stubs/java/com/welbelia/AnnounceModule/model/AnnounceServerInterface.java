// Stand-in for the maker's AnnounceModule library (model): the module's back-end calls, sent as the module's user.
package com.welbelia.AnnounceModule.model;

import com.welbelia.AnnounceModule.AnnounceMvpModule;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.MethodRequest;
import com.welbelia.utils.serverrequest.RequestArg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnnounceServerInterface extends MethodRequest {
    private AnnounceServerInterface(String methodName, RequestArg... args) {
        super(methodName, withModuleArgs(args));
    }

    /** The given args and the module's userId, UserToken, ClientType and Language. */
    private static RequestArg[] withModuleArgs(RequestArg... args) {
        AnnounceMvpModule module = AnnounceMvpModule.getInstance();
        UserInterface user = module.getUser();
        List<RequestArg> all = new ArrayList<>(Arrays.asList(args));
        all.add(new RequestArg("userId", user == null ? "" : user.getUserId()));
        all.add(new RequestArg("UserToken", user == null ? "" : user.getUserToken()));
        all.add(new RequestArg("ClientType", module.getClientType()));
        all.add(new RequestArg("Language", languageType()));
        return all.toArray(new RequestArg[0]);
    }

    /** 1 English, 2 traditional, 3 simplified Chinese, as the back end numbers them. */
    public static int languageType() {
        return SysRes.chooseContentAccordingToLanguageMode(AnnounceMvpModule.getInstance().getLanguageMode(), 3, 2, 1);
    }

    /** The text of the module's language among the three. */
    public static <T> T choose(T simChi, T chi, T eng) {
        return SysRes.chooseContentAccordingToLanguageMode(AnnounceMvpModule.getInstance().getLanguageMode(), simChi, chi, eng);
    }

    public static AnnounceServerInterface getNoticeClassList() {
        return new AnnounceServerInterface("GetNoticeClassList");
    }

    public static AnnounceServerInterface getNoticeListByClassId(long noticeClassId, long page, String dtNow) {
        return new AnnounceServerInterface("GetNoticeListByClassId", new RequestArg("CurrentServerTime", dtNow),
                new RequestArg("page", page), new RequestArg("noticeClassId", noticeClassId));
    }

    public static AnnounceServerInterface getNoticeContent(long noticeId) {
        return new AnnounceServerInterface("GetNoticeContent", new RequestArg("noticeId", noticeId));
    }
}

// Stand-in for the maker's inboxMsg library: the notification centre's back-end calls (list by page, mark read, delete).
package com.welbelia.fun.inboxMsg.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.fun.inboxMsg.InboxMsgModule;
import com.welbelia.fun.inboxMsg.model.bean.InboxMsgBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MethodRequest;
import com.welbelia.utils.serverrequest.RequestArg;

import java.util.ArrayList;

import rx.Observable;

/** Each call names the user (userId, UserToken) and the app (AppKey); ids go as one comma list. */
public class InboxMsgDataManager {
    /** The back end sends at most this many messages a page; a shorter page is the last. */
    public static final int PAGE_SIZE = 10;

    public static Observable<ArrayList<InboxMsgBean>> getInboxMsgList(Context context, UserInterface user, String appKey, int page) {
        return call(context, request("GetInboxMsgList", user, appKey, new RequestArg("page", page)),
                data -> new Gson().<ArrayList<InboxMsgBean>>fromJson(data, new TypeToken<ArrayList<InboxMsgBean>>() {
                }.getType()));
    }

    public static Observable<String> markReadInboxMsg(Context context, UserInterface user, String appKey, String inboxMsgIds) {
        return call(context, request("MarkReadInboxMsg", user, appKey, new RequestArg("InboxMsgIds", inboxMsgIds)), data -> inboxMsgIds);
    }

    public static Observable<String> deleteInboxMsg(Context context, UserInterface user, String appKey, String inboxMsgIds) {
        return call(context, request("DeleteInboxMsg", user, appKey, new RequestArg("InboxMsgIds", inboxMsgIds)), data -> inboxMsgIds);
    }

    /** Marks read the user's messages that a push (class id and message id) was about. */
    public static Observable<String> markReadInboxMsg4Jpush(Context context, UserInterface user, String appKey, String classId, String msgId) {
        return call(context, request("MarkReadInboxMsg4Jpush", user, appKey,
                new RequestArg("ClassID", classId), new RequestArg("MsgID", msgId)), data -> msgId);
    }

    private static <T> Observable<T> call(Context context, HttpRequestable request, rx.functions.Func1<String, T> parser) {
        return new ModelSource<>(context, InboxMsgModule.getInstance().getBgServerOption(), request, parser)
                .setMode(2).Observable();
    }

    private static HttpRequestable request(String method, UserInterface user, String appKey, RequestArg... more) {
        RequestArg[] args = new RequestArg[3 + more.length];
        args[0] = new RequestArg("AppKey", appKey);
        args[1] = new RequestArg("userId", user.getUserId());
        args[2] = new RequestArg("UserToken", user.getUserToken());
        System.arraycopy(more, 0, args, 3, more.length);
        return new MethodRequest(method, args);
    }
}

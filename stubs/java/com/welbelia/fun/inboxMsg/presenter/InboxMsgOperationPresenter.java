// Stand-in for the maker's inboxMsg library: marks the user's messages read or deletes them on the back end.
package com.welbelia.fun.inboxMsg.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.inboxMsg.model.InboxMsgDataManager;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgOperationsView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.serverrequest.RequestStatus;

import rx.Observable;
import rx.functions.Action1;

/** Without a logged-in user nothing is sent. The listener hears of each success. */
public class InboxMsgOperationPresenter extends BasePresenter<InboxMsgOperationsView> {
    public static final String APP_KEY = "15150B3A1F7C8F4F";
    /** A push marked messages read while the list was away: the list reloads when it comes back. */
    static boolean sMarkedReadElsewhere;

    public interface Listener {
        void deleteInboxMsgSucc(String inboxMsgId);

        void markReadInboxMsgSucc(String inboxMsgId);
    }

    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void deleteInboxMsg(String inboxMsgIds) {
        UserInterface user = user();
        if (user != null) {
            run(InboxMsgDataManager.deleteInboxMsg(getContext(), user, APP_KEY, inboxMsgIds), ids -> {
                if (mListener != null) mListener.deleteInboxMsgSucc(ids);
            });
        }
    }

    public void markReadInboxMsg(String inboxMsgIds) {
        UserInterface user = user();
        if (user != null) {
            run(InboxMsgDataManager.markReadInboxMsg(getContext(), user, APP_KEY, inboxMsgIds), ids -> {
                if (mListener != null) mListener.markReadInboxMsgSucc(ids);
            });
        }
    }

    public void markReadInboxMsg4Jpush(String classId, String msgId, String alert) {
        UserInterface user = user();
        if (user != null) {
            run(InboxMsgDataManager.markReadInboxMsg4Jpush(getContext(), user, APP_KEY, classId, msgId),
                    id -> sMarkedReadElsewhere = true);
        }
    }

    private UserInterface user() {
        try {
            return isViewAttached() ? getView().getUser_2() : null;
        } catch (UserNotLoginException e) {
            return null;
        }
    }

    private void run(Observable<String> call, Action1<String> onSucc) {
        call.subscribe(onSucc, e -> {
            if (isViewAttached() && !dealBadAuthority(e, getView())) {
                e.printStackTrace();
            }
        });
    }

    /** 1004 kick-out, 1005 no permission, 1006 invalid account: the view's dialogs; true when shown. */
    static boolean dealBadAuthority(Throwable e, UserBadAuthorityView<?> view) {
        if (!(e instanceof ErrorCodeException)) {
            return false;
        }
        RequestStatus status = ((ErrorCodeException) e).getRequestStatus();
        switch (status.getStateCode()) {
            case 1004:
                view.showKickOutUiAction(status.getStateMsg());
                return true;
            case 1005:
                view.showPermissionRejectUiAction(status.getStateMsg());
                return true;
            case 1006:
                view.showIdentityInvalidationUiAction(status.getStateMsg());
                return true;
            default:
                return false;
        }
    }
}

// Stand-in for the maker's inboxMsg library: the notification centre's list, page by page, and its edit mode.
package com.welbelia.fun.inboxMsg.presenter;

import android.text.TextUtils;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.fun.inboxMsg.model.InboxMsgDataManager;
import com.welbelia.fun.inboxMsg.model.bean.InboxMsgBean;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgMultiListView;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.ArrayList;

import rx.Subscription;

/** The list is kept here; the view reads it by position. */
public class InboxMsgMultiListPresenter extends BasePresenter<InboxMsgMultiListView> {
    private final String mAppKey;
    private final ArrayList<InboxMsgBean> mInboxMsgBeans = new ArrayList<>();
    private int mNextPage = 1;
    private boolean mReachedEnd;
    private boolean mInEditionMode;
    private Subscription mLoading;

    public InboxMsgMultiListPresenter(String appKey) {
        mAppKey = appKey;
    }

    public void reLoadFirstPage() {
        if (mLoading != null) {
            mLoading.unsubscribe();
            mLoading = null;
        }
        mNextPage = 1;
        mReachedEnd = false;
        load();
    }

    public void loadNextPage() {
        if (mLoading == null && !mReachedEnd && mNextPage > 1) {
            load();
        }
    }

    /** Reloads when a push marked messages read since the list was last shown. */
    public void checkRefresh() {
        if (InboxMsgOperationPresenter.sMarkedReadElsewhere && mLoading == null) {
            InboxMsgOperationPresenter.sMarkedReadElsewhere = false;
            reLoadFirstPage();
        }
    }

    private void load() {
        if (!isViewAttached()) {
            return;
        }
        final boolean firstPage = mNextPage == 1;
        UserInterface user;
        try {
            user = getView().getUser_2();
        } catch (UserNotLoginException e) {
            getView().showLoadingInboxMsgListUi(false, false, mInEditionMode);
            getView().showFailInboxMsgListUi();
            return;
        }
        getView().showLoadingInboxMsgListUi(firstPage && mInboxMsgBeans.isEmpty(), firstPage, mInEditionMode);
        mLoading = InboxMsgDataManager.getInboxMsgList(getContext(), user, mAppKey, mNextPage).subscribe(page -> {
            mLoading = null;
            if (firstPage) {
                mInboxMsgBeans.clear();
            }
            mInboxMsgBeans.addAll(page);
            mNextPage++;
            mReachedEnd = page.size() < InboxMsgDataManager.PAGE_SIZE;
            if (isViewAttached()) {
                getView().showLoadingInboxMsgListUi(false, false, mInEditionMode);
                if (mInboxMsgBeans.isEmpty()) {
                    getView().showEmptyInboxMsgListUi();
                } else {
                    getView().showInboxMsgListUi();
                }
            }
        }, e -> {
            mLoading = null;
            if (!isViewAttached()) {
                return;
            }
            getView().showLoadingInboxMsgListUi(false, false, mInEditionMode);
            if (InboxMsgOperationPresenter.dealBadAuthority(e, getView())) {
                return;
            }
            if (firstPage) {
                mInboxMsgBeans.clear();
                getView().showFailInboxMsgListUi();
            }
        });
    }

    public boolean isInEditionMode() {
        return mInEditionMode;
    }

    /** Leaving edit mode clears the selection. */
    public void setInEditionMode(boolean inEditionMode) {
        mInEditionMode = inEditionMode;
        if (!inEditionMode) {
            for (InboxMsgBean bean : mInboxMsgBeans) {
                bean.setCheckInEditionMode(false);
            }
        }
    }

    /** The ids of the messages checked in edit mode, comma separated ("" when none). */
    public String getTargetIdListStr() {
        ArrayList<String> ids = new ArrayList<>();
        for (InboxMsgBean bean : mInboxMsgBeans) {
            if (bean.isCheckInEditionMode()) {
                ids.add(bean.getInboxMsgId());
            }
        }
        return TextUtils.join(",", ids);
    }

    public InboxMsgBean getInboxMsgBean8Position(int position) {
        return mInboxMsgBeans.get(position);
    }

    public int getInboxMsgBeanListCount() {
        return mInboxMsgBeans.size();
    }

    public void selectInboxMsg(int position) {
        if (isViewAttached() && position >= 0 && position < mInboxMsgBeans.size()) {
            getView().showSelectedInboxMsgUiAction(mInboxMsgBeans.get(position));
        }
    }
}

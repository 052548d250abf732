// Stand-in for the maker's mainland publibs (serverrequest): loads a paged list page by page over ServerRequest.
package com.welbelia.mainland.publibs.serverrequest;

import android.content.Context;

import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.serverrequest.ServerRequest;

import java.util.ArrayList;

/**
 * Pages count from 1. Page 1 fixes the list time (getDtNowFromItem of its first item) sent with the
 * later pages. A page shorter than {@link #PAGE_SIZE} is the last one. getDataFromString may return
 * null and hand the page over later through {@link #afterReceiveDataSucc}.
 */
public class MultiPageHelper<T> {
    public static final int PAGE_SIZE = 10;
    private final Context mContext;
    private final DataCallBack<T> mDataCallBack;
    private final UiCallBack<T> mUiCallBack;
    private long mNextPage = 1;
    private String mDtNow;
    private boolean mLoading;
    private boolean mReachedEnd;
    private int mGeneration;

    public MultiPageHelper(Context context, DataCallBack<T> dataCallBack, UiCallBack<T> uiCallBack) {
        mContext = context;
        mDataCallBack = dataCallBack;
        mUiCallBack = uiCallBack;
    }

    public void reloadFirstPage() {
        mGeneration++;
        mLoading = false;
        mReachedEnd = false;
        mNextPage = 1;
        mDtNow = null;
        mUiCallBack.showRreshUI();
        loadNextPage();
    }

    public void loadNextPage() {
        if (mLoading || mReachedEnd) {
            return;
        }
        MutiPageRequester requester = mDataCallBack.setMutiPageRequester();
        if (requester == null) {
            mUiCallBack.closeRefreshUi();
            if (mNextPage == 1) {
                mUiCallBack.onNoDatas();
            }
            return;
        }
        requester.setPage(mNextPage);
        if (mDtNow != null) {
            requester.setDtNow(mDtNow);
        }
        mLoading = true;
        final int generation = mGeneration;
        ServerRequest.getInstance().createBuilder(mContext, requester)
                .setTimeout(mDataCallBack.setTimeOut())
                .setServerOption(mDataCallBack.setServerOption())
                .setOnReceiveHttpResultListener(new ServerRequest.OnReceiveHttpResultListener() {
                    @Override
                    public void OnReceiveSuccHttpResult(String tag, String result) {
                        if (generation != mGeneration) {
                            return;
                        }
                        mLoading = false;
                        mUiCallBack.closeRefreshUi();
                        ArrayList<T> datas = mDataCallBack.getDataFromString(result);
                        if (datas != null) {
                            afterReceiveDataSucc(datas);
                        }
                    }

                    @Override
                    public void OnReceiveFailHttpResult(String tag, String msg) {
                        if (generation != mGeneration) {
                            return;
                        }
                        mLoading = false;
                        mUiCallBack.closeRefreshUi();
                    }
                })
                .start();
    }

    /** The page asked for last has arrived (null: unreadable, taken as empty). */
    public void afterReceiveDataSucc(ArrayList<T> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        boolean first = mNextPage == 1;
        if (datas.isEmpty()) {
            mReachedEnd = true;
            if (first) {
                mUiCallBack.onNoDatas();
            } else {
                mUiCallBack.onReachEnd();
            }
            return;
        }
        if (first) {
            mDtNow = mDataCallBack.getDtNowFromItem(datas.get(0));
            mUiCallBack.onLoadFirst(datas);
        } else {
            mUiCallBack.onLoadMore(datas);
        }
        mNextPage++;
        if (datas.size() < PAGE_SIZE) {
            mReachedEnd = true;
            if (!first) {
                mUiCallBack.onReachEnd();
            }
        }
    }

    public abstract static class DataCallBack<T> {
        /** A requester for the list (its page and time are set here); null when there is nothing to ask. */
        public abstract MutiPageRequester setMutiPageRequester();

        /** null: the default address of ServerRequest. */
        public abstract ServerOption setServerOption();

        public abstract String getDtNowFromItem(T item);

        public abstract ArrayList<T> getDataFromString(String result);

        public abstract int setTimeOut();
    }

    public abstract static class UiCallBack<T> {
        public abstract void showRreshUI();

        public abstract void onLoadFirst(ArrayList<T> datas);

        public abstract void closeRefreshUi();

        public abstract void onLoadMore(ArrayList<T> datas);

        public abstract void onReachEnd();

        public abstract void onNoDatas();
    }
}

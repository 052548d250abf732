// Stand-in for the maker's AnnounceModule library (presenter): one class's announcements, page by page.
package com.welbelia.AnnounceModule.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelia.AnnounceModule.AnnounceMvpModule;
import com.welbelia.AnnounceModule.model.AnnounceServerInterface;
import com.welbelia.AnnounceModule.model.bean.AnnounceItemListBean;
import com.welbelia.AnnounceModule.view.inter.AnnounceItemListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;

import org.joda.time.DateTime;

import java.util.ArrayList;

import rx.Subscription;

/** The rows stay here (the view reads them by position); a page with no rows ends the list. */
public class AnnounceItemListPresenter extends BasePresenter<AnnounceItemListView> {
    private final long mNoticeClassId;
    private final ArrayList<AnnounceItemListBean> mBeans = new ArrayList<>();
    private long mNextPage = 1;
    private String mDtNow;
    private boolean mLoading;
    private boolean mReachedEnd;
    private Subscription mSubscription;

    public AnnounceItemListPresenter(long noticeClassId) {
        mNoticeClassId = noticeClassId;
    }

    public void reLoadFirstPage() {
        cancel();
        mNextPage = 1;
        mReachedEnd = false;
        mDtNow = DateTime.now().toString("yyyy-MM-dd'T'HH:mm:ss");
        load(true);
    }

    public void loadNextPage() {
        if (!mLoading && !mReachedEnd && mNextPage > 1) {
            load(false);
        }
    }

    @SuppressWarnings("unchecked")
    private void load(final boolean firstPage) {
        mLoading = true;
        if (isViewAttached()) {
            getView().showLoadingAnnounceItemListUi(firstPage && mBeans.isEmpty(), firstPage, !firstPage);
        }
        final long page = mNextPage;
        AnnounceMvpModule module = AnnounceMvpModule.getInstance();
        mSubscription = new ModelSource<>(module.getContext(), module.getBgServerOption(),
                AnnounceServerInterface.getNoticeListByClassId(mNoticeClassId, page, mDtNow), AnnounceItemListPresenter::parse)
                .setMode(2).Observable()
                .subscribe(beans -> {
                    mLoading = false;
                    if (firstPage) {
                        mBeans.clear();
                    }
                    mBeans.addAll(beans);
                    mNextPage = page + 1;
                    mReachedEnd = beans.isEmpty();
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().showLoadingAnnounceItemListUi(false, false, false);
                    if (mBeans.isEmpty()) {
                        getView().showEmptyAnnounceItemListUi();
                    } else {
                        getView().updateAnnounceItemListUi();
                    }
                }, e -> {
                    mLoading = false;
                    if (isViewAttached()) {
                        getView().showLoadingAnnounceItemListUi(false, false, false);
                        getView().showFailAnnounceItemListUi();
                    }
                });
    }

    private static ArrayList<AnnounceItemListBean> parse(String json) {
        ArrayList<Row> rows = new Gson().fromJson(json, new TypeToken<ArrayList<Row>>() {
        }.getType());
        if (rows == null) {
            return null;
        }
        ArrayList<AnnounceItemListBean> beans = new ArrayList<>();
        for (Row r : rows) {
            beans.add(new AnnounceItemListBean(AnnounceServerInterface.choose(r.SimChiTitle, r.ChiTitle, r.EngTitle),
                    r.PubDate, r.IsEmergencyNotice, r.IsImportantNotice, r.IsNewNotice, r.NewNoticeDeadline,
                    r.NoticeClassid, r.NoticeId, 0, r.EmergencyNoticeDeadline, null));
        }
        return beans;
    }

    /** null outside the list. */
    public AnnounceItemListBean getAnnounceItemListBean(int position) {
        return position >= 0 && position < mBeans.size() ? mBeans.get(position) : null;
    }

    public int getAnnounceItemListCount() {
        return mBeans.size();
    }

    /** Forgets the rows (the page is left). */
    public void clearCache() {
        cancel();
        mBeans.clear();
        mNextPage = 1;
    }

    private void cancel() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mLoading = false;
    }

    @Override
    public void detachView(boolean retainInstance) {
        cancel();
        super.detachView(retainInstance);
    }

    private static class Row {
        String ChiTitle;
        String SimChiTitle;
        String EngTitle;
        String PubDate;
        String EmergencyNoticeDeadline;
        String NewNoticeDeadline;
        boolean IsEmergencyNotice;
        boolean IsImportantNotice;
        boolean IsNewNotice;
        long NoticeClassid;
        long NoticeId;
    }
}

// Stand-in for the maker's AnnounceModule library (presenter): loads the notice classes with their counts.
package com.welbelia.AnnounceModule.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelia.AnnounceModule.AnnounceMvpModule;
import com.welbelia.AnnounceModule.model.AnnounceServerInterface;
import com.welbelia.AnnounceModule.model.bean.AnnounceClassListBean;
import com.welbelia.AnnounceModule.view.inter.AnnounceClassListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;

import java.util.ArrayList;

import rx.Subscription;

public class AnnounceClassListPresenter extends BasePresenter<AnnounceClassListView> {
    private Subscription mSubscription;

    /** Always asks the back end: loading, then the list, "empty" or "fail". */
    @SuppressWarnings("unchecked")
    public void getAnnounceClassList() {
        if (isViewAttached()) {
            getView().showPageLoadingUi();
        }
        cancel();
        AnnounceMvpModule module = AnnounceMvpModule.getInstance();
        mSubscription = new ModelSource<>(module.getContext(), module.getBgServerOption(),
                AnnounceServerInterface.getNoticeClassList(), AnnounceClassListPresenter::parse)
                .setMode(2).Observable()
                .subscribe(beans -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (beans.isEmpty()) {
                        getView().showEmptyAnnounceClassListUi();
                    } else {
                        getView().showAnnounceClassListUi(beans);
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().showFailAnnounceClassListUi();
                    }
                });
    }

    private static ArrayList<AnnounceClassListBean> parse(String json) {
        ArrayList<Row> rows = new Gson().fromJson(json, new TypeToken<ArrayList<Row>>() {
        }.getType());
        if (rows == null) {
            return null;
        }
        ArrayList<AnnounceClassListBean> beans = new ArrayList<>();
        for (Row r : rows) {
            beans.add(new AnnounceClassListBean(r.NoticeClassId,
                    AnnounceServerInterface.choose(r.NoticeClassSimChiName, r.NoticeClassChiName, r.NoticeClassEngName),
                    r.NoticeCounts));
        }
        return beans;
    }

    private void cancel() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        cancel();
        super.detachView(retainInstance);
    }

    private static class Row {
        long NoticeClassId;
        long NoticeCounts;
        String NoticeClassChiName;
        String NoticeClassEngName;
        String NoticeClassSimChiName;
    }
}

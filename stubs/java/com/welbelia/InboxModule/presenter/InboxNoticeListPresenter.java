// Stand-in for the maker's InboxModule library (presenter): the notices of the user's inbox; read one, delete all.
package com.welbelia.InboxModule.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelia.AnnounceModule.model.bean.AnnounceItemListBean;
import com.welbelia.InboxModule.InboxMvpModule;
import com.welbelia.InboxModule.model.InboxInterface;
import com.welbelia.InboxModule.model.bean.NoticeListBean;
import com.welbelia.InboxModule.view.interf.InboxNoticeListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;

import java.util.ArrayList;

import gui.NoticeDetailBean;
import rx.Observable;
import rx.functions.Func1;

@SuppressWarnings("unchecked")
public class InboxNoticeListPresenter extends BasePresenter<InboxNoticeListView> {
    private final ArrayList<NoticeListBean> mNoticeListBeans = new ArrayList<>();

    public static InboxNoticeListPresenter newDefaultInstance() {
        return new InboxNoticeListPresenter();
    }

    public void updateNoticeList() {
        call(InboxInterface.getInboxNoticeList(), json -> (ArrayList<NoticeListBean>) new Gson().fromJson(json,
                new TypeToken<ArrayList<NoticeListBean>>() {
                }.getType())).subscribe(beans -> {
                    mNoticeListBeans.clear();
                    mNoticeListBeans.addAll(beans);
                    if (isViewAttached()) {
                        getView().updateView();
                        if (beans.isEmpty()) {
                            getView().showInboxNoticeEmptyUi();
                        }
                    }
                }, e -> {
                });
    }

    /** Deletes every notice of the inbox on the back end, then closes the page. */
    public void removeAllNotice() {
        call(InboxInterface.deleteAllInboxNotice(), json -> Boolean.TRUE).subscribe(done -> {
            mNoticeListBeans.clear();
            if (isViewAttached()) {
                getView().updateView();
                getView().closePage();
            }
        }, e -> {
        });
    }

    /** Fetches the notice's detail, then the view shows its PDF. */
    public void checkDetailValueAndShowPdf(int position) {
        final NoticeListBean bean = getNoticeListBean(position);
        if (bean == null) {
            return;
        }
        call(InboxInterface.getNoticeContent(bean.getNoticeId()), json -> new Gson().fromJson(json, NoticeDetailBean.class))
                .subscribe(detail -> {
                    if (isViewAttached() && detail.getMobileContent() != null) {
                        getView().showLocalPdf(detail, new AnnounceItemListBean(detail.getTitle(), bean.getPubDate(),
                                false, false, false, null, bean.getNoticeClassid(), bean.getNoticeId(), 0, null, null));
                    }
                }, e -> {
                });
    }

    private <T> Observable<T> call(InboxInterface request, Func1<String, T> parser) {
        InboxMvpModule module = InboxMvpModule.getInstance();
        return new ModelSource<>(module.getContext(), module.getBgServerOption(), request, parser).setMode(2).Observable();
    }

    public NoticeListBean getNoticeListBean(int position) {
        return position >= 0 && position < mNoticeListBeans.size() ? mNoticeListBeans.get(position) : null;
    }

    public int getNoticeListBeansSize() {
        return mNoticeListBeans.size();
    }
}

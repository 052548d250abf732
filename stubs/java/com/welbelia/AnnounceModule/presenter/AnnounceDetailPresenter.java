// Stand-in for the maker's AnnounceModule library (presenter): fetches one announcement, downloads its PDF, shows it.
package com.welbelia.AnnounceModule.presenter;

import android.net.Uri;

import com.google.gson.Gson;
import com.welbelia.AnnounceModule.AnnounceMvpModule;
import com.welbelia.AnnounceModule.model.AnnounceServerInterface;
import com.welbelia.AnnounceModule.model.bean.AnnounceBean;
import com.welbelia.AnnounceModule.view.inter.AnnounceDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.pdfViewer.PdfViewerHelper;

import rx.Subscription;

/** The last announcement shown is kept (with its PDF) until clearCache. */
public class AnnounceDetailPresenter<V extends AnnounceDetailView> extends BasePresenter<V> {
    private AnnounceBean mCache;
    private Subscription mSubscription;

    public void checkAndSelectAnnounceItem(final long noticeId) {
        if (isViewAttached()) {
            getView().showLoadingAnnounceUi();
        }
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        AnnounceMvpModule module = AnnounceMvpModule.getInstance();
        mSubscription = new ModelSource<>(module.getContext(), module.getBgServerOption(),
                AnnounceServerInterface.getNoticeContent(noticeId), json -> new Gson().fromJson(json, AnnounceBean.class))
                .setIsDataValidFun(AnnounceBean::isValid)
                .setMemoryFun(request -> mCache != null && mCache.getNoticeId() == noticeId ? mCache : null,
                        bean -> mCache = bean)
                .Observable()
                .subscribe(bean -> {
                    if (bean.getDownloadPdfFilePath() != null) {
                        show(bean);
                        return;
                    }
                    PdfViewerHelper.download(bean.getMobileContent(), file -> {
                        if (file == null) {
                            showNoAnnounce(noticeId);
                        } else {
                            bean.setDownloadPdfFilePath(Uri.fromFile(file));
                            show(bean);
                        }
                    });
                }, e -> showNoAnnounce(noticeId));
    }

    @SuppressWarnings("unchecked")
    private void show(AnnounceBean bean) {
        if (isViewAttached()) {
            getView().showAnnounceDetailTitle(bean.getTitle());
            getView().showPdf(bean);
        }
    }

    private void showNoAnnounce(long noticeId) {
        if (isViewAttached()) {
            getView().showNoAnnounceUi(noticeId);
        }
    }

    public void clearCache() {
        mCache = null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.detachView(retainInstance);
    }
}

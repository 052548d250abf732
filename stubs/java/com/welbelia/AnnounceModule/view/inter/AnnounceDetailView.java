// Stand-in for the maker's AnnounceModule library (views): one announcement's page.
package com.welbelia.AnnounceModule.view.inter;

import com.welbelia.AnnounceModule.model.bean.AnnounceInterface;
import com.welbelia.utils.mvp.BaseView;

public interface AnnounceDetailView<U> extends BaseView {
    void showAnnounceDetailTitle(String title);

    void showLoadingAnnounceUi();

    void showAnnouncePictureUi(AnnounceInterface announce);

    /** The PDF is downloaded: announce.getDownloadPdfFilePath() is its local copy. */
    void showPdf(AnnounceInterface announce);

    void showAnnounceHtmlUi(AnnounceInterface announce);

    void showAnnounceUrlUi(AnnounceInterface announce);

    /** No such announcement (or it cannot be had). */
    void showNoAnnounceUi(long noticeId);
}

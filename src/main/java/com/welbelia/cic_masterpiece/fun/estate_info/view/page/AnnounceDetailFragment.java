/*
 * Displays one announce, identified by a notice id taken from the fragment arguments, as a PDF
 * inside a ViewAnimator, and lets the user mark it as a favourite from the toolbar. onAttach reads
 * the id. onViewCreated binds the views, asks the presenter to check and select that announce, and
 * shows the loading child; the presenter then calls back showPdf, showAnnounceHtmlUi or
 * showNoAnnounceUi. showPdf loads the file, logs its metadata and bookmarks, and wires the toolbar
 * favourite toggle to the favourites store.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.AnnounceModule.model.bean.AnnounceInterface;
import com.welbelia.AnnounceModule.model.bean.AnnounceItemListBean;
import com.welbelia.AnnounceModule.presenter.AnnounceDetailPresenter;
import com.welbelia.AnnounceModule.view.inter.AnnounceDetailView;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceBaseFragment1;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceFragmentBuilder;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FavouriteUtils;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AnnounceDetailFragment extends AnnounceBaseFragment1<AnnounceDetailView,
        AnnounceDetailPresenter<AnnounceDetailView>> implements AnnounceDetailView<UserInterface> {

    public static final String PAGE_TAG = AnnounceDetailFragment.class.getSimpleName();

    /**
     * Bundle key written by Builder.create and read in initArgs.
     */
    public static final String ANNOUNCE_ID = "ANNOUNCE_ID";

    ViewAnimator mViewAnimator;
    PDFView mPDFView;

    private long mNoticeId;
    /**
     * Last page reported by the PDF viewer; a later showPdf call opens at this page instead of the
     * first.
     */
    private int mDefaultPage = 0;

    @Override
    public AnnounceDetailPresenter createPresenter() {
        return new AnnounceDetailPresenter<>();
    }

    /**
     * Arguments are read here, before any view exists, so the id is ready when onViewCreated asks
     * the presenter.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }


    /**
     * Begins Umeng tracking for this page; onPause ends it under the identical page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("屋苑资讯详情页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("屋苑资讯详情页");
        MobclickAgent.onPause(getActivity());
    }

    private void dataAction() {
        initArgs();
        initReq();
    }

    private void initReq() {
    }

    private void initArgs() {
        // getArguments is null unless the fragment was given a Bundle, as Builder.create does; if
        // the key is missing, getLong returns 0.
        mNoticeId = getArguments().getLong(ANNOUNCE_ID);
        initRecordReqArgs();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.announce_fragment_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiAction();
        // The request goes out only after the views are bound, since the presenter's answers touch
        // mViewAnimator and mPDFView.
        presenter.checkAndSelectAnnounceItem(mNoticeId);
        // Child 1 is shown while loading; showPdf and showAnnounceHtmlUi switch to child 0.
        mViewAnimator.setDisplayedChild(1);
    }

    void uiAction() {
        initUI();
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        if (mToolBarManager != null) {
            mToolBarManager.init();
        }
    }

    private void setOnInteractListener() {
    }

    /**
     * The presenter's cached data is dropped on back navigation, before the base class decides
     * whether the press was consumed.
     */
    @Override
    public boolean onBackPressed() {
        presenter.clearCache();
        return super.onBackPressed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showAnnounceDetailTitle(String title) {
        getToolBarManager().setTitle(title);
    }

    @Override
    public void showLoadingAnnounceUi() {//do nothing
    }

    @Override
    public void showAnnouncePictureUi(final AnnounceInterface announce) {//do nothing
    }


    @Override
    public void showPdf(final AnnounceInterface announce) {
        mPDFView.fitToWidth();
        // The file comes from the announce's download path, and the page listener stores each
        // visited page in mDefaultPage.
        mPDFView.fromUri(announce.getDownloadPdfFilePath())
                .defaultPage(mDefaultPage)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        mDefaultPage = page;
                    }
                })
                .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // Once loading finishes, the document metadata and table of contents are
                        // written at error level under PAGE_TAG.
                        PdfDocument.Meta meta = mPDFView.getDocumentMeta();
                        Log.e(PAGE_TAG, "title = " + meta.getTitle());
                        Log.e(PAGE_TAG, "author = " + meta.getAuthor());
                        Log.e(PAGE_TAG, "subject = " + meta.getSubject());
                        Log.e(PAGE_TAG, "keywords = " + meta.getKeywords());
                        Log.e(PAGE_TAG, "creator = " + meta.getCreator());
                        Log.e(PAGE_TAG, "producer = " + meta.getProducer());
                        Log.e(PAGE_TAG, "creationDate = " + meta.getCreationDate());
                        Log.e(PAGE_TAG, "modDate = " + meta.getModDate());
                        printBookmarksTree(mPDFView.getTableOfContents(), "-");
                    }

                    // Walks the bookmark tree depth first, adding one dash per level: a top-level
                    // bookmark Intro on page index 0 logs "- Intro, p 0", and its children log
                    // with "--".
                    public void printBookmarksTree(List<PdfDocument.Bookmark> tableOfContents, String sep) {
                        for (PdfDocument.Bookmark b : tableOfContents) {
                            Log.e(PAGE_TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));
                            if (b.hasChildren()) {
                                printBookmarksTree(b.getChildren(), sep + "-");
                            }
                        }
                    }

                })
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .load();
        // Favourite state is looked up in the EstateInfoSql store by notice id.
        boolean isFavored = FavouriteUtils.isInFavourite("EstateInfoSql", announce.getNoticeId());
        ToolBarManager toolBarManager = getToolBarManager();
        //通过以下代码防止showFavor(false)之前setChecked出发listener
        toolBarManager.setOnCheckedChangeListener(null).showFavor(false);
        // With the listener removed, restoring the stored state here cannot add or remove a
        // favourite.
        toolBarManager.setChecked(isFavored);
        toolBarManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking stores a list bean built from the announce; unchecking deletes by
                // notice id from the same store name.
                if (isChecked) {
                    FavouriteUtils.addToFavorEstate(AnnounceDetailFragment.this.getAnnounceItemListBean(announce));
                } else {
                    FavouriteUtils.removeFavouriteItem("EstateInfoSql", announce.getNoticeId());
                }
            }
        });

        mViewAnimator.setDisplayedChild(0);


    }

    /**
     * Copies the announce fields into the list bean form that the favourites store accepts, in the
     * constructor's argument order.
     */
    private AnnounceItemListBean getAnnounceItemListBean(AnnounceInterface announce) {
        return new AnnounceItemListBean(
                announce.getTitle(),
                announce.getEmergencyNoticeDeadline(),
                announce.isEmergencyNotice(),
                announce.isImportantNotice(),
                announce.isNewNotice(),
                announce.getNewNoticeDeadline(),
                announce.getNoticeClassid(),
                announce.getNoticeId(),
                announce.getIntegral(),
                announce.getPubDate(),
                announce.getCurrentServerTime()
        );
    }

    /**
     * HTML announces only switch to child 0; nothing else is rendered here.
     */
    @Override
    public void showAnnounceHtmlUi(AnnounceInterface announce) {
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showAnnounceUrlUi(AnnounceInterface announce) {//do nothing
    }

    /**
     * When the presenter finds no announce for the id, the page leaves by triggering the
     * container's back navigation.
     */
    @Override
    public void showNoAnnounceUi(long noticeId) {
        getContainerView().onBackPressed();
    }

    private void showEmptyUI() {

    }


    private void initRecordReqArgs() {
    }


    /**
     * Holds the notice id until create puts it into the new fragment's arguments under
     * ANNOUNCE_ID.
     */
    public static class Builder extends AnnounceFragmentBuilder<AnnounceDetailFragment> {

        private long noticeId;

        public Builder(Context context, long iNoticeId) {
            super(context);
            noticeId = iNoticeId;
        }

        @Override
        public AnnounceDetailFragment create() {
            AnnounceDetailFragment pFg = new AnnounceDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putLong(ANNOUNCE_ID, noticeId);
            pFg.setArguments(bundle);
            return pFg;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }

}

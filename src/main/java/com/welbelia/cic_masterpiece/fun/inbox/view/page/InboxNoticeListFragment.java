/*
 * Shows the inbox notice list in a RecyclerView, with the list data and the actions kept in an
 * InboxNoticeListPresenter. In onActivityCreated the presenter is created and given this fragment
 * as its view. The UI is then built: the recycler is found, the toolbar gets its delete icon and
 * the adapter is attached. Only after that is the presenter asked to update the list. The adapter
 * reads the item count and each item from the presenter, and it forwards taps back to it, so the
 * presenter is the one source of list state. showLocalPdf opens a notice's PDF with favourite
 * callbacks backed by the "EstateInfoSql" store, and Builder supplies new instances together with
 * the page tag.
 */
package com.welbelia.cic_masterpiece.fun.inbox.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelia.AnnounceModule.model.bean.AnnounceItemListBean;
import com.welbelia.InboxModule.model.bean.NoticeListBean;
import com.welbelia.InboxModule.presenter.InboxNoticeListPresenter;
import com.welbelia.InboxModule.view.interf.InboxNoticeListView;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FavouriteUtils;
import com.welbelia.cic_masterpiece.fun.inbox.view.base.InboxBaseFragment;
import com.welbelia.cic_masterpiece.fun.inbox.view.base.InboxFragmentBuilder;
import com.welbelia.utils.pdfViewer.PdfViewerHelper;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.umeng.analytics.MobclickAgent;

import gui.NoticeDetailBean;
import gui.PdfDetailCallBack;

public class InboxNoticeListFragment extends InboxBaseFragment implements InboxNoticeListView<UserInterface> {
    private InboxNoticeListPresenter mInboxNoticeListPresenter;
    RecyclerView mRecyclerView;
    /**
     * Holds the simple class name, "InboxNoticeListFragment", which Builder.getPageTag returns to
     * identify this page.
     */
    private static final String PAGE_TAG = InboxNoticeListFragment.class.getSimpleName();

    public InboxNoticeListFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so the two strings must stay
        // identical for the analytics page session to pair up.
        MobclickAgent.onPageStart("收件夹屋苑资讯列表页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("收件夹屋苑资讯列表页");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_favourite_recyclerview, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    void dataAction() {
        initArg();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here because onCreateView has already run, and the adapter
        // built in uiAction needs a live presenter reference.
        mInboxNoticeListPresenter = InboxNoticeListPresenter.newDefaultInstance();
        // attachView runs before updateNoticeList, so the presenter already holds this view when
        // the list update starts.
        mInboxNoticeListPresenter.attachView(this);
        uiAction();
        mInboxNoticeListPresenter.updateNoticeList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches when the view hierarchy goes away, since the recycler and adapter go with it. A
        // new presenter is created if onActivityCreated runs again.
        mInboxNoticeListPresenter.detachView(false);

    }

    void uiAction() {
        // getView() returns the layout inflated in onCreateView, which has completed before
        // onActivityCreated.
        findView(getView());
        initUI();
        updateView();
    }

    private void findView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.common_recycler);

    }

    /**
     * Serves as the view callback and as part of the first UI build. Each call installs a fresh
     * layout manager and adapter rather than notifying the existing adapter.
     */
    @Override
    public void updateView() {
        updateRecycler();
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initArg() {

    }

    private void initViews() {
        initToolBar();
        Log.i("datetime", AppConfiguration.getInstance().getNoticeTime().toString());
    }

    private void initToolBar() {
        // mToolBarManager and mActivity are inherited. The delete icon is wrapped in a debounced
        // listener, so a rapid double tap does not open two confirmation dialogs.
        mToolBarManager.setTitle(mActivity.getString(R.string.estate_info))
                .showDeleteImg(true)
                .clickDeleteImg(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        showDialog();
                    }
                });
    }

    private void showDialog() {
        // Only the positive button clears every notice through the presenter. The negative button
        // has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(mActivity)
                .setMessage(mActivity.getString(R.string.inbox_delete_message_dialog))
                .setPositiveButton(mActivity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mInboxNoticeListPresenter.removeAllNotice();
                    }
                })
                .setNegativeButton(mActivity.getString(R.string.my_no), null)
                .show();
    }

    private void setOnInteractListener() {

    }

    @Override
    public void showInboxAnnounceUi(long serialNo) {
    }


    @Override
    public void showInboxNoticeEmptyUi() {
    }

    /**
     * Opens the notice's mobileContent through PdfViewerHelper, passing a callback that keeps the
     * viewer's favourite toggle in step with the local favourites store.
     */
    public void showLocalPdf(NoticeDetailBean noticeDetailBean, final AnnounceItemListBean announceItemListBean) {
        PdfDetailCallBack callBack = new PdfDetailCallBack() {

            @Override
            public boolean afterFavouriteStateChange(Context context, NoticeDetailBean bean, boolean isFavourite) {
                // isFavourite is the new state. Adding stores the whole announceItemListBean,
                // while removing uses only the notice id of the viewer's bean, both in the
                // "EstateInfoSql" store.
                if (isFavourite) {
                    Toast.Short(mActivity, R.string.added);
                    FavouriteUtils.addToFavorEstate(announceItemListBean);
                } else {
                    Toast.Short(mActivity, R.string.canceled_favorite);
                    FavouriteUtils.removeFavouriteItem("EstateInfoSql", bean.getNoticeId());
                }
                return true;
            }

            @Override
            public boolean checkIsInFavourite(Context context, NoticeDetailBean bean) {
                // Queries the same store and key used for removal, so the viewer's initial
                // favourite state matches what the toggle changes.
                return FavouriteUtils.isInFavourite("EstateInfoSql", bean.getNoticeId());
            }
        };
        PdfViewerHelper.showPdf(mActivity, noticeDetailBean, noticeDetailBean.getMobileContent(), new PdfViewerHelper.OnShowPdfListener() {
            @Override
            public void onPreDownLoadPdf() {

            }

            @Override
            public void onAfterDownLoadPdf(boolean isSuccess) {
            }
        }, callBack, true);
    }

    @Override
    public void closePage() {
        // Closing the page is delegated to the host activity's back handling.
        mActivity.onBackPressed();
    }

    private void updateRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        NoticeListAdapter adapter = new NoticeListAdapter(mInboxNoticeListPresenter, mActivity);
        mRecyclerView.setAdapter(adapter);
    }

    public static class NoticeListAdapter extends RecyclerView.Adapter {
        InboxNoticeListPresenter mInboxNoticeListPresenter;
        Context mContext;

        public NoticeListAdapter(InboxNoticeListPresenter inboxNoticeListPresenter, Context context) {
            mInboxNoticeListPresenter = inboxNoticeListPresenter;
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return NoticeListHolder.newHolder(parent, mContext);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Item data is fetched from the presenter at bind time, so the position must be within
            // the range that getItemCount reports.
            NoticeListBean noticeListBean = mInboxNoticeListPresenter.getNoticeListBean(position);
            final NoticeListHolder lHolder = (NoticeListHolder) holder;
            lHolder.mTitle.setText(noticeListBean.getTitle());
            lHolder.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    // The position is read when the click happens rather than captured at bind,
                    // because the holder may have moved since. If the item was removed and layout
                    // is still pending, this can be RecyclerView.NO_POSITION (-1), and that value
                    // is passed on unchanged.
                    int position = lHolder.getAdapterPosition();
                    mInboxNoticeListPresenter.checkDetailValueAndShowPdf(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Must agree with the range getNoticeListBean accepts, or binding will ask the
            // presenter for a missing position.
            return mInboxNoticeListPresenter.getNoticeListBeansSize();
        }

        private static class NoticeListHolder extends RecyclerView.ViewHolder {
            TextView mTitle;

            public NoticeListHolder(Context context, View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.my_title);

            }

            private static NoticeListHolder newHolder(ViewGroup parent, Context context) {
                // Inflating with the parent but attachToRoot false gives the row the parent's
                // layout params while leaving RecyclerView to attach it.
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_favourite_estate_info,
                        parent, false);
                return new NoticeListHolder(context, itemView);
            }
        }
    }

    public static class Builder extends InboxFragmentBuilder<InboxNoticeListFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public InboxNoticeListFragment create() {
            return new InboxNoticeListFragment();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}

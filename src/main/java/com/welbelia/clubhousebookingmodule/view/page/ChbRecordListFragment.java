/*
 * Shows the user's clubhouse booking records as a paged list, with the presenter holding the
 * records and deciding each row's text, color and actions. On attach the fragment reads its
 * arguments and sends a booking-record tracking event. Once the view exists it finds its widgets
 * and sets up the toolbar, adapter, pull-to-refresh and endless scrolling, then asks the presenter
 * to fill the UI. The presenter answers through the view callbacks: first page, further pages, end
 * of data, empty state or a cancel confirmation dialog. The nested Builder puts its two values
 * into the fragment's arguments and can itself be written to a Parcel.
 */
package com.welbelia.clubhousebookingmodule.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.clubhousebookingmodule.ClubHouseMvpModule;
import com.welbelia.clubhousebookingmodule.R;
import com.welbelia.clubhousebookingmodule.model.bean.RecordListItem;
import com.welbelia.clubhousebookingmodule.presenter.ChbRecordListPresenter;
import com.welbelia.clubhousebookingmodule.view.base.ChbBaseFragment;
import com.welbelia.clubhousebookingmodule.view.base.ChbFragmentBuilder;
import com.welbelia.clubhousebookingmodule.view.inter.ChbRecordListView;
import com.welbelia.userDataTracker.presenter.ClubhouseGAPresenter;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.github.captain_miao.recyclerviewutils.BaseLoadMoreRecyclerAdapter;
import com.github.captain_miao.recyclerviewutils.EndlessRecyclerOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ChbRecordListFragment extends ChbBaseFragment<ChbRecordListView, ChbRecordListPresenter> implements ChbRecordListView {
    public static final String PAGE_TAG = ChbRecordListFragment.class.getSimpleName();
    /**
     * Argument key for the tracking source string; onAttach reads it and passes it to the tracker
     * as is, including null if the Builder was given null.
     */
    public static final String ARG_ActionSource = "ARG_ActionSource";
    /**
     * Argument key for the flag that decides whether the online booking button stays visible;
     * initArgs reads it.
     */
    public static final String IF_SHOW_ONLINE_BOOKING = "if_show_online_booking";
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Built on the first cancel request and reused for every later one.
     */
    private AlertDialog mCancelDialog;
    private BookRecordAdapter mAdapter;
    /**
     * Kept as a field so updateRv4LoadFirst can call restoreStatus on it after a reload.
     */
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private ViewAnimator mViewanimator;
    private boolean mIfShowOnlineBookingView;
    private Button mBookingOnlineBtn;
    /**
     * Set in initViews and used by the adapter's onCreateItemViewHolder, so it must exist before
     * the RecyclerView asks for rows.
     */
    private LayoutInflater mLayoutInflater;
    private ClubhouseGAPresenter mClubhouseGAPresenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chb_fragment_record_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair
        // up.
        MobclickAgent.onPageStart("CHB订场记录列表页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CHB订场记录列表页");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public ChbRecordListPresenter createPresenter() {
        return new ChbRecordListPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before onViewCreated, so mIfShowOnlineBookingView is already set when initViews
        // reads it; getArguments() must be non-null here, which Builder.create ensures.
        dataAction();

        String classNoticeEstate = ClubHouseMvpModule.getInstance().getEstate().getEstateCode();
        mClubhouseGAPresenter = new ClubhouseGAPresenter(classNoticeEstate);
        mClubhouseGAPresenter.attachView(this);
        String actionSource = getArguments().getString(ARG_ActionSource);
        mClubhouseGAPresenter.sendClubhouseTracker_BookingRecordEnter(actionSource);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the tracker presenter attached in onAttach.
        mClubhouseGAPresenter.detachView(false);
    }

    void dataAction() {
        initArgs();
        reqDatas();
    }

    private void initArgs() {
        mIfShowOnlineBookingView = getArguments().getBoolean(IF_SHOW_ONLINE_BOOKING);
    }

    private void reqDatas() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiAction();
    }

    void uiAction() {
        // getView() is non-null here because this runs from onViewCreated, after onCreateView has
        // returned the inflated layout.
        findViews(getView());
        initUI();
        // Comes last because the presenter's callbacks use mAdapter and
        // mEndlessRecyclerOnScrollListener, both created in initUI.
        presenter.updateUI();
    }

    private void findViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_chb_fragment_record_list);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_chb_fragment_record_list);
        mViewanimator = (ViewAnimator) view.findViewById(R.id.viewAnimator_chb_fragment_record_list);
        mBookingOnlineBtn = (Button) view.findViewById(R.id.booking_online_btn_chb_fragment_record_list);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        // Hides the booking rule image in the toolbar and sets the booking record title.
        this.getToolBarManager().showBookingRuleImg(false).setTitle(R.string.hkUtils_home_title_booking_record);
        if (!mIfShowOnlineBookingView) {
            mBookingOnlineBtn.setVisibility(View.GONE);
        }
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(true);
        this.mAdapter = new BookRecordAdapter();
        // The footer shows the loading text while more data may come and an empty string once no
        // more data is expected.
        mAdapter.setFooterLoadingShowStringResource(getString(R.string.util_toast_Loading)).setFooterNoMoreDataShowStringResource("");
        mLayoutInflater = LayoutInflater.from(this.getActivity());
    }

    private void setOnInteractListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads from the first page; the result returns through
                // updateRv4LoadFirst, which also stops the refresh spinner.
                presenter.reLoad();
            }
        });

        // The cast relies on the LinearLayoutManager set in initViews, which runs before this
        // method.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int currentPage) {
                presenter.loadNext();
            }
        };
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        this.mBookingOnlineBtn.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Clears the fragment stack and then shows the facility page.
                new ChbFacilityFragment.Builder(getActivity()).clearFragmentStack().display();
            }
        });
    }


    @Override
    public void updateRv4LoadFirst(ArrayList<RecordListItem> mRecordList) {
        showListUi();
        // Resets the endless listener's paging state so scrolling to the bottom can trigger
        // loadNext again after a reload.
        mEndlessRecyclerOnScrollListener.restoreStatus();
        // a full page of 10 records means more may follow
        boolean hasMoreFlag = (mRecordList.size() >= 10) ? true : false;
        // For example, 10 records give true and the footer shows the loading text, while 7 records
        // give false and the footer shows the empty no-more text.
        this.mAdapter.setHasMoreDataAndFooter(hasMoreFlag, true);
        // Clearing before appending makes a reload replace the old rows instead of adding to them.
        this.mAdapter.clear();
        this.mAdapter.appendToList(mRecordList);
        // Setting the adapter again makes the RecyclerView rebind every row from the new list.
        updateRecyclerView();
        mRefreshLayout.setRefreshing(false);
    }

    private void showListUi() {
        // Child 2 of the ViewAnimator holds the list, and child 1 is shown by showNonRecordUi.
        this.mViewanimator.setDisplayedChild(2);
    }

    private void updateRecyclerView() {
        this.mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void updateList(long totleItemCount) {
        showListUi();
        // Redraws every row, for example after the presenter changes a record's state.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateRv4More(long totleRecordCount, ArrayList<RecordListItem> mRecordList) {
        showListUi();
        // Every further page keeps the loading footer on; the end of data is reported separately
        // through updateRv4ReachEnd.
        mAdapter.setHasMoreDataAndFooter(true, true);
        mAdapter.appendToList(mRecordList);
        // The new rows go in before the footer, the last adapter item.
        int startPosi = mAdapter.getItemCount() - 1 - mRecordList.size();
        // For example, with 20 rows already present and 10 appended, the item count is 31, so
        // startPosi is 31 - 1 - 10 = 20 and positions 20 to 29 are announced as inserted.
        mAdapter.notifyItemRangeInserted(startPosi, mRecordList.size());
    }

    @Override
    public void showNonRecordUi() {
        this.mViewanimator.setDisplayedChild(1);
    }

    @Override
    public void showCancelDialogUi(String dialogMessage ,String buttonSure,String buttonCancel ,ChbRecordListPresenter.CancelDialogListener mCancelDialogListener) {
        showDialog4Cancel(dialogMessage,mCancelDialogListener,buttonSure,buttonCancel);
    }

    private void showDialog4Cancel(String msg ,final ChbRecordListPresenter.CancelDialogListener cancelDialogListener ,String buttonSure,String buttonCancel) {
        // The dialog is built only on the first call, so later calls show the first call's
        // message, button texts and listener.
        if (mCancelDialog == null) {
            mCancelDialog = new AlertDialog.Builder(getContext())
                    .setTitle(msg)
                    .setPositiveButton(buttonSure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming passes control back to the presenter's listener; the
                            // negative button has no listener and only dismisses the dialog.
                            cancelDialogListener.onConfirmCancel();
                        }
                    })
                    .setNegativeButton(buttonCancel, null)
                    .create();
        }
        mCancelDialog.show();
    }

    @Override
    public void updateRv4ReachEnd() {
        showListUi();
        // Marks that no more data will come and refreshes only the footer, the last item, so it
        // switches to the empty no-more text.
        this.mAdapter.setHasMoreDataAndFooter(false, true);
        mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
    }


    /**
     * Looks up a row's views once when the row is inflated so binding does not search the view
     * tree each time.
     */
    private class BookRecordViewHolder extends RecyclerView.ViewHolder {
        private final TextView mPositionTv;
        private final TextView mFacilityName;
        private final TextView mBookState;
        private final TextView mUsingDate;
        private final TextView mAbolishDate;
        private final LinearLayout mPaymentArea;
        private final TextView mPaymentTip;
        private final TextView mCanceBtn;
        private final TextView mPayTipStar;

        public BookRecordViewHolder(View itemView) {
            super(itemView);
            mPositionTv = (TextView) itemView.findViewById(R.id.positionTv_chb_item_clubhouse_booking_record);
            mFacilityName = (TextView) itemView.findViewById(R.id.facility_name_chb_item_clubhouse_booking_record);
            mBookState = (TextView) itemView.findViewById(R.id.booked_state_chb_item_clubhouse_booking_record);
            mUsingDate = (TextView) itemView.findViewById(R.id.using_date_chb_item_clubhouse_booking_record);
            mAbolishDate = (TextView) itemView.findViewById(R.id.abolish_date_chb_item_clubhouse_booking_record);
            mPaymentArea = (LinearLayout) itemView.findViewById(R.id.payment_area_chb_item_clubhouse_booking_record);
            mPaymentTip = (TextView) itemView.findViewById(R.id.payment_tip_chb_item_clubhouse_booking_record);
            mCanceBtn = (TextView) itemView.findViewById(R.id.cancel_booking_btn_chb_item_clubhouse_booking_record);
            mPayTipStar = (TextView) itemView.findViewById(R.id.payment_tip_star_chb_item_clubhouse_booking_record);
        }
    }


    /**
     * Adapter whose list is filled through clear and appendToList, but whose row content is read
     * from the presenter by position.
     */
    private class BookRecordAdapter extends BaseLoadMoreRecyclerAdapter<RecordListItem, BookRecordViewHolder> {

        public BookRecordAdapter() {
            super();
        }

        @Override
        public BookRecordViewHolder onCreateItemViewHolder(final ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.chb_item_clubhouse_booking_record, parent, false);
            BookRecordViewHolder viewHolder = new BookRecordViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindItemViewHolder(final BookRecordViewHolder viewHolder, final int position) {
            RecordListItem recordListItem8Position = presenter.getRecordListItem8Position(position);
            // With no record for the position the method returns without touching the views, so a
            // recycled row keeps its old content.
            if (recordListItem8Position == null) {
                return;
            }
            viewHolder.mPositionTv.setText(presenter.getPositionStr(position));
            String bookstate = presenter.getStatuStr(recordListItem8Position);
            viewHolder.mBookState.setText(bookstate);
            // The presenter picks one of the five color ids from the record's state; the first two
            // are blue and the other three use the weak text color.
            Integer colorId = presenter.chooseObj8state(recordListItem8Position, R.color.chb_normal_blue_color, R.color.chb_normal_blue_color, R.color.chb_week_text_color, R.color.chb_week_text_color, R.color.chb_week_text_color);
            viewHolder.mBookState.setTextColor(ChbRecordListFragment.this.getResources().getColor(colorId));
            viewHolder.mFacilityName.setText(recordListItem8Position.getFacilityName());
            String usingdate = presenter.getUsingDateStr(recordListItem8Position);
            viewHolder.mUsingDate.setText(usingdate);
            String abolishDateStr = presenter.getOperationDateStr(position);
            viewHolder.mAbolishDate.setText(abolishDateStr);
            // The abolish date is hidden when the presenter returns null or an empty string.
            boolean abolishFlag = !TextUtils.isEmpty(abolishDateStr);
            SysRes.setVisibleOrGone(viewHolder.mAbolishDate, abolishFlag);
            boolean cancelflag = presenter.isShowCancelBtn(recordListItem8Position);
            // The payment area and the cancel button use the same flag, so they are always shown
            // or hidden together.
            SysRes.setVisibleOrGone(viewHolder.mPaymentArea, cancelflag);
            SysRes.setVisibleOrGone(viewHolder.mCanceBtn, cancelflag);
            String payStr = presenter.getPaymentTipStr(position);
            viewHolder.mPaymentTip.setText(payStr);
            // A new listener is set on each bind and replaces the one from the row's earlier use.
            viewHolder.mCanceBtn.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                    super.showMethodPathInLogCat();
                    // The position is read when the click happens, not when the row was bound, so
                    // rows moved by later inserts still cancel the record now shown.
                    int pposition = viewHolder.getAdapterPosition();
                    presenter.cancelRecord8position(pposition);
                }
            });
        }
    }


    /**
     * Holds the online-booking flag and action source until create puts them into the new
     * fragment's arguments.
     */
    public static class Builder extends ChbFragmentBuilder<ChbRecordListFragment> implements Parcelable {
        private boolean mIfShowOnlineBookingView;
        private String mActionSource;

        public Builder(Context ctx,boolean ifShowOnlineBookingView,String actionSource) {
            super(ctx);
            this.mIfShowOnlineBookingView=ifShowOnlineBookingView;
            this.mActionSource=actionSource;
        }

        @Override
        public ChbRecordListFragment create() {
            ChbRecordListFragment fragment = new ChbRecordListFragment();
            final Bundle arg = new Bundle();
            arg.putBoolean(IF_SHOW_ONLINE_BOOKING,mIfShowOnlineBookingView);
            arg.putString(ARG_ActionSource,mActionSource);
            fragment.setArguments(arg);
            return fragment;
        }
        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flag is written as one byte, 1 or 0, and must be written before the string
            // because the Parcel constructor reads in this order.
            dest.writeByte(this.mIfShowOnlineBookingView ? (byte) 1 : (byte) 0);
            dest.writeString(this.mActionSource);
        }

        protected Builder(Parcel in) {
            // Any nonzero byte reads as true, matching the 1 written for true in writeToParcel.
            this.mIfShowOnlineBookingView = in.readByte() != 0;
            this.mActionSource=in.readString();
        }
    }


}

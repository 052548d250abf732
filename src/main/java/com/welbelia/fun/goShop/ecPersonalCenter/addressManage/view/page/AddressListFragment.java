/*
 * Shows the user's shipping addresses in a paged, pull-to-refresh list, either for picking one or
 * for editing them, depending on a flag that Builder.create stores in the fragment arguments.
 * createPresenter reads that flag to pick the presenter. onViewCreated finds the views, wires the
 * listeners and asks the presenter to update the list. The presenter then calls back the show*
 * methods, which switch ViewAnimator pages and create or refresh MemberListAdapter. The adapter
 * keeps no data of its own: every row is read from the presenter by position. Row taps record the
 * chosen position in AddressDataManager.sCache and hand the address back to the container page.
 */
package com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.ecommerce.function.addressManager.model.AddressDataManager;
import com.welbelia.ecommerce.function.addressManager.model.bean.AddressBean;
import com.welbelia.ecommerce.function.addressManager.presenter.AddressMultiListPresenter;
import com.welbelia.ecommerce.function.addressManager.view.inter.AddressMultiListView;
import com.welbelia.fun.goShop.R;
import com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.base.AddressBaseFragment;
import com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.base.AddressFragmentBuilder;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.github.captain_miao.recyclerviewutils.EndlessRecyclerOnScrollListener;

import skin.support.widget.SkinCompatTintColorAccentImageView;

/**
 * 收货地址列表。
 */

public class AddressListFragment extends AddressBaseFragment<AddressMultiListView, AddressMultiListPresenter> implements AddressMultiListView {

    /**
     * Bundle key for the mode flag; Builder.create writes it and createPresenter reads it with a
     * default of false.
     */
    public static final String ARG_IS_EDITION_MODE = "ARG_IS_EDITION_MODE";

    /**
     * Simple class name, returned by Builder.getPageTag as this page's tag.
     */
    public static final String PAGE_TAG = AddressListFragment.class.getSimpleName();

    /*--UI section --------------------------------------------------------------------------------*/
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    /**
     * Page switcher whose child indices are fixed by this class: 0 shows the list (also used for
     * the empty case), 1 shows loading and 3 shows failure; these indices must match the child
     * order in the layout.
     */
    ViewAnimator mViewAnimator;
    /**
     * 空数据视图。
     */
    TextView mEmptyLinearLayout;
    /**
     * 请求失败页面。
     */
    TextView mFailTv;


    LinearLayout mMaxAddrNoticeLayout;//提示达到最大地址容量
    LinearLayout maddAddrLayout;//添加按钮

    /**
     * Created in setOnInteractListener; both refresh paths call restoreStatus on it so that paging
     * starts again after the first page is reloaded.
     */
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Set in initViews and used by the adapter to inflate rows, so no row can be created before
     * initViews has run.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Created lazily by showAddressListUi or showEmptyAddressListUi the first time either runs.
     */
    private MemberListAdapter mMemberListAdapter;

    /*--Inner class section. ----------------------------------------------------------------------*/
    public static class Builder extends AddressFragmentBuilder<AddressListFragment> implements Parcelable {

        /**
         * Stays false unless setEditionMode is called; create copies it into the fragment
         * arguments.
         */
        private boolean mIsEditionMode;

        /**
         * Reads nothing from the Parcel, and writeToParcel writes nothing, so a builder rebuilt
         * through CREATOR always has mIsEditionMode false.
         */
        protected Builder(Parcel in) {

        }

        public Builder(Context ctx) {
            super(ctx);
        }

        public Builder() {
        }

        /**
         * Returns this so it can be chained, as in new Builder(ctx).setEditionMode().display().
         */
        public Builder setEditionMode() {
            mIsEditionMode = true;
            return this;
        }

        @Override
        public AddressListFragment create() {
            // The fragment gets its mode only through these arguments; createPresenter calls
            // getArguments() directly, so a fragment made any other way would have no Bundle to
            // read.
            AddressListFragment lFragment = new AddressListFragment();
            // 参数传递。
            Bundle lBundle = new Bundle();
            lBundle.putBoolean(ARG_IS_EDITION_MODE, mIsEditionMode);
            lFragment.setArguments(lBundle);
            return lFragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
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

        }
    }

    /**
     * Holds the views of one address row; the views are looked up once here and reused each time
     * the row is bound.
     */
    public static class MemberVh extends RecyclerView.ViewHolder {


        /**
         * 名字。
         */
        TextView mTitleTv;
        /**
         * 电话。
         */
        TextView mPhoneNumberTv;
        /**
         * 省市。
         */
        TextView mProvinceTv;
        /**
         * 区镇。
         */
        TextView mDetailedTv;
        /**
         * 默认地址。
         */
        TextView mDefaultTv;

        /**
         * 被选中时对勾。
         */
        SkinCompatTintColorAccentImageView mIv;

        //选中按钮
        TextView mEditTv;

        /**
         * Each findViewById cast must match the widget type in address_manager_item_list, or the
         * cast throws when the row is created.
         */
        public MemberVh(View itemView) {
            super(itemView);
            mTitleTv = (TextView) ((itemView)).findViewById(R.id.title_tv_address_manager_item_list);
            mPhoneNumberTv = (TextView) ((itemView)).findViewById(R.id.phone_number_tv_address_manager_item_list);
            mProvinceTv = (TextView) ((itemView)).findViewById(R.id.province_tv_address_manager_item_list);
            mDetailedTv = (TextView) ((itemView)).findViewById(R.id.detailed_tv_address_manager_item_list);
            mDefaultTv = (TextView) ((itemView)).findViewById(R.id.default_tv_address_manager_item_list);
            mIv = (SkinCompatTintColorAccentImageView) ((itemView)).findViewById(R.id.check_tips_address_manager_item_list);

            mEditTv = (TextView) itemView.findViewById(R.id.edit_tv_address_item_list);
        }

        /**
         * Factory used by onCreateViewHolder to wrap a freshly inflated row.
         */
        private static MemberVh newHolder(View rootView) {

            return new MemberVh(rootView);
        }
    }

    /**
     * Row count and row contents both come from the presenter, so notifyDataSetChanged is the only
     * step needed to show new data.
     */
    public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflates with attachToRoot false because RecyclerView attaches the row itself.
            return MemberVh.newHolder(mLayoutInflater.inflate(R.layout.address_manager_item_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final MemberVh lHolder = (MemberVh) holder;

            // The presenter resolves the bean for this position; any index below
            // getAddressBeanArrayListCount is valid.
            final AddressBean lItem = presenter.getAddressBean8Position(position);
            lHolder.mTitleTv.setText(lItem.getReceiver());
            lHolder.mPhoneNumberTv.setText(lItem.getReceiverPhone());
            // The province text comes from presenter.getSelectedRegionText4show for the same
            // position, not from the bean itself.
            lHolder.mProvinceTv.setText(presenter.getSelectedRegionText4show(position));
            lHolder.mDetailedTv.setText(presenter.getSelectedRegionText4show(position));
            lHolder.mDetailedTv.setText(lItem.getAddressDetail());

            // 默认地址。
            SysRes.setVisibleOrGone(lHolder.mDefaultTv, lItem.isDefault());
            // 选中。
            SysRes.setVisibleOrGone(lHolder.mIv, presenter.isSelected(position));
            // A tap stores the bound position in the shared cache and then returns the address to
            // the container through showSelectAddressUiAction.
            lHolder.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    AddressDataManager.sCache.setSelectedPosition(position);
                    showSelectAddressUiAction(lItem);
                }
            });
            // Returns true so the long press is consumed and no click follows; it passes
            // getAdapterPosition so the index stays current after the list shifts.
            lHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    presenter.showAddressOperations(lHolder.getAdapterPosition());
                    return true;
                }
            });

            // Forwards the tap to presenter.selectAddress; what that does depends on the
            // presenter's mode.
            lHolder.mEditTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    presenter.selectAddress(lHolder.getAdapterPosition());

                }
            });
        }

        @Override
        public int getItemCount() {
            // Delegates to the presenter; when the presenter count is 0 the list shows no rows.
            return presenter.getAddressBeanArrayListCount();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.address_manager_fragment_list, container, false);
    }

    @Override
    public AddressMultiListPresenter createPresenter() {
        // true gives an edition-mode presenter and false or a missing key gives a selection-mode
        // one.
        boolean lIsSelectionMode = getArguments().getBoolean(ARG_IS_EDITION_MODE, false);
        if (lIsSelectionMode) {
            return AddressMultiListPresenter.createEditionMode();
        }
        return AddressMultiListPresenter.createSelectionMode();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before the view exists, so it may only prepare data, not touch views.
        dataAction();
    }

    void dataAction() {
        initArgs();
        reqDatas();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is inflated by now, so getView() inside uiAction returns the root that
        // findViews needs.
        uiAction();
    }

    void uiAction() {
        findViews(getView());
        initUI();
        // Must come after initUI: the presenter's callbacks use the views, the listeners and the
        // inflater that the earlier steps set up.
        presenter.updateAddressList();
    }

    private void findViews(View lView) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) lView.findViewById(R.id.SwipeRefreshLayout_address_manager_fragment_list);
        mRecyclerView = (RecyclerView) lView.findViewById(R.id.list_rv_address_manager_fragment_list);


        mViewAnimator = (ViewAnimator) lView.findViewById(R.id.viewAnimator_address_manager_fragment);
        mEmptyLinearLayout = (TextView) lView.findViewById(R.id.emptyTv_address_manager_fragment);
        mFailTv = (TextView) lView.findViewById(R.id.failTv_address_manager_fragment);
        mMaxAddrNoticeLayout = (LinearLayout) lView.findViewById(R.id.max_addr_notice_layout_address_manager_fragment_list);

        maddAddrLayout = (LinearLayout) lView.findViewById(R.id.add_layout_address_manager_fragment_list);
    }

    private void initUI() {

        initViews();
        // initViews must run first because setOnInteractListener casts the layout manager that
        // initViews installs.
        setOnInteractListener();
    }

    private void initViews() {

        // Installs the LinearLayoutManager that setOnInteractListener later casts and hands to the
        // endless-scroll listener.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);

        // init.
        mLayoutInflater = LayoutInflater.from(getActivity());
    }

    private void setOnInteractListener() {
        // A pull reloads page one and resets the endless-scroll state so that later scrolling asks
        // for page two again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                presenter.reLoadFirstPage();
                mEndlessRecyclerOnScrollListener.restoreStatus();
            }
        });
        // Reads back the layout manager installed in initViews; the endless-scroll listener needs
        // it to tell when the last rows are reached.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {

                // Called when the list is scrolled near its end; the presenter loads the next
                // page.
                presenter.loadNextPage();
            }
        };
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        // Tapping the empty view retries in the same way as pull-to-refresh.
        mEmptyLinearLayout.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                presenter.reLoadFirstPage();
                mEndlessRecyclerOnScrollListener.restoreStatus();

            }
        });
    }

    @Override
    public void showAddressListUi() {
        mViewAnimator.setDisplayedChild(0);
        // Builds the adapter on first use, or again if the RecyclerView has none attached;
        // otherwise it only rebinds every row from the presenter.
        if (mMemberListAdapter == null || mRecyclerView.getAdapter() == null) {

            mMemberListAdapter = new MemberListAdapter();
            mRecyclerView.setAdapter(mMemberListAdapter);
        } else {

            mMemberListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadingAddressListUi(boolean isHasStartedToRequest, boolean isSwipeRefreshing, boolean isFirst) {

        // The loading page is shown only once a request has begun; when it has not, the current
        // page stays.
        if (isHasStartedToRequest) {

            mViewAnimator.setDisplayedChild(1);
        }
        // dealRefreshing.
        if (!isSwipeRefreshing) {

            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void showEmptyAddressListUi() {
        // Uses the same list page as showAddressListUi; with a presenter count of 0 the adapter
        // shows no rows.
        mViewAnimator.setDisplayedChild(0);
        if (mMemberListAdapter == null || mRecyclerView.getAdapter() == null) {

            mMemberListAdapter = new MemberListAdapter();
            mRecyclerView.setAdapter(mMemberListAdapter);
        } else {

            mMemberListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailAddressListUi() {
        mViewAnimator.setDisplayedChild(3);
    }


    @Override
    public void showSelectAddressUiAction(final AddressBean addressBean) {
        // 页面返回。
        getContainerView().pageBack();
        // new Handler() posts to the looper of the calling thread, the main thread for click
        // callbacks, so afterAddressSelected runs there 500 ms after pageBack has been requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getContainerView().afterAddressSelected(addressBean);
            }
        }, 500);
    }


    @Override
    public void showEditAddressUiAction(AddressBean item) {
        // 编辑地址。
        AddressEditorFragment.Builder
                .createEditionInstance(getActivity(), item.getUserShoppingAddressId())
                .display();
    }

    @Override
    public void showSelectionModeUi() {
        // Selection mode shows the toolbar manager button, which opens a second list of this class
        // in edition mode.
        SysRes.setVisibleOrGone(mMaxAddrNoticeLayout, false);
        // 普通模式重新设置标题。
        getToolBarManager().setTitle(R.string.AddrManager_choose_address)
                .showManager(true)
                .showAdd(false)
                .clickManager(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        // 开启编辑。
                        new Builder(getActivity())
                                .setEditionMode()
                                .display();
                    }
                });
        // 添加按钮监听。
        maddAddrLayout.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();

                // Adding goes through the presenter, which calls showAddAddressUi when the editor
                // should open.
                presenter.go2AddAddress();
            }
        });
    }

    @Override
    public void showEditionModeUi() {
        // Edition mode hides the manager button; its click listener is still set, but it cannot be
        // reached while hidden.
        SysRes.setVisibleOrGone(mMaxAddrNoticeLayout, false);
        // 编辑模式重新设置标题。
        getToolBarManager().setTitle(R.string.AddrManager_choose_address)
                .showManager(false)
                .showAdd(false)
                .clickManager(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        // 开启编辑。
                        new Builder(getActivity())
                                .setEditionMode()
                                .display();
                    }
                });
        // 添加按钮监听。
        maddAddrLayout.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();

                presenter.go2AddAddress();
            }
        });


    }

    @Override
    public void showAddAddressUi() {
        // 添加地址。
        AddressEditorFragment.Builder
                .createAddInstance(getActivity())
                .display();
    }

    @Override
    public void showAddressOperationsUi(String title,
                                        CharSequence[] items,
                                        int selectedIndex,
                                        final AddressMultiListPresenter.AddressOperationsViewListener listener) {
        // The chosen index is kept in a field because the item listener and the confirm listener
        // run later and both need it.
        this.mSelectedIndex = selectedIndex;
        // Only one operations dialog is open at a time; a second long press closes the earlier one
        // first.
        if (lAlertDialog4AddressOperations != null) {
            lAlertDialog4AddressOperations.dismiss();
        }
        lAlertDialog4AddressOperations = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setSingleChoiceItems(items,
                        mSelectedIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only records the choice; nothing runs until confirm is pressed.
                                mSelectedIndex = which;
                            }
                        })
                .setPositiveButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        lAlertDialog4AddressOperations.dismiss();
                        // Passes the last index chosen: for example, with selectedIndex 0, tapping
                        // item 2 and then confirming gives onOperationSelected(2). Closing the
                        // dialog without confirming never calls the listener.
                        listener.onOperationSelected(mSelectedIndex);
                    }
                })
                .show();
    }


    /*--Data section. -----------------------------------------------------------------------------*/
    private void initArgs() {
    }

    private void reqDatas() {
    }

    /**
     * Keeps the dialog that is showing so showAddressOperationsUi can dismiss it when it opens a
     * new one.
     */
    AlertDialog lAlertDialog4AddressOperations;
    /**
     * Shared by the dialog callbacks; reset from the caller's selectedIndex each time the dialog
     * opens.
     */
    int mSelectedIndex;


}

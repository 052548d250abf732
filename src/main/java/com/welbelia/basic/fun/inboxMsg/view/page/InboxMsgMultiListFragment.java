/*
 * Displays a paged list of inbox messages in a RecyclerView, with a ViewAnimator that switches
 * between list, loading, empty and failure states, pull-to-refresh, and a next-page load once
 * scrolling reaches the end. Three presenters work together: the base-class list presenter owns
 * the messages, paging and edition-mode flag and calls back into the InboxMsgMultiListView
 * methods; the operation presenter deletes messages or marks them read, and its success listener
 * reloads the first page; the push message presenter opens a selected message. In edition mode
 * each row shows a checkbox whose state is stored on its bean, and the bulk buttons act on the ids
 * the list presenter collects. Outside edition mode each row offers swipe buttons that act on one
 * message. The operation presenter is created in createPresenter and must exist before
 * onViewCreated, which builds the views before the first load.
 */
package com.welbelia.basic.fun.inboxMsg.view.page;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.basic.fun.pushMsg.model.bean.PushMsgBean;
import com.welbelia.basic.fun.pushMsg.presenter.PushMsgPresenter;
import com.welbelia.basic.fun.pushMsg.view.inter.PushMsgView;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceDetailActivity;
import com.welbelia.fun.inboxMsg.model.bean.InboxMsgBean;
import com.welbelia.fun.inboxMsg.presenter.InboxMsgMultiListPresenter;
import com.welbelia.fun.inboxMsg.presenter.InboxMsgOperationPresenter;
import com.welbelia.fun.inboxMsg.view.base.InboxMsgBaseFragment;
import com.welbelia.fun.inboxMsg.view.base.InboxMsgFragmentBuilder;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgMultiListView;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgOperationsView;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.umeng.analytics.MobclickAgent;

public class InboxMsgMultiListFragment extends InboxMsgBaseFragment<InboxMsgMultiListView, InboxMsgMultiListPresenter>
        implements InboxMsgMultiListView, InboxMsgOperationsView, PushMsgView{

    /**
     * Simple class name, returned by Builder.getPageTag as this page's tag.
     */
    public static final String PAGE_TAG = InboxMsgMultiListFragment.class.getSimpleName();

    //region Views 视图
    //Start


    RecyclerView mRecyclerView;
    /**
     * Child index 0 holds the list, 1 loading, 2 empty and 3 failure, as used by the show methods
     * below.
     */
    ViewAnimator mViewAnimator;
    TextView mEmptyTv;
    TextView mFailTv;
    /**
     * Disabled by updateToolBtns while in edition mode.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;


    Button mMarkReadBtn;
    Button mDeleteBtn;
    /**
     * Row holding the bulk mark-read and delete buttons; it is visible only in edition mode.
     */
    LinearLayout mOperationBtnsLy;


    //End
    //endregion

    //region Variables 变量
    //Start
    private LayoutInflater mLayoutInflater;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Created in createPresenter, attached in onViewCreated and detached in onDestroyView.
     */
    private InboxMsgOperationPresenter mInboxMsgOperationPresenter;
    /**
     * Replaced with a fresh instance each time the view is created.
     */
    private PushMsgPresenter mPushMsgPresenter;

    //End
    //endregion

    //region Constructor 构造函数
    //Start

    public InboxMsgMultiListFragment() {
    }

    //End
    //endregion

    //region Object Methods 复写基类的方法
    //Start

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the fragment machinery adds the returned
        // view.
        View view = inflater.inflate(com.welbelia.cic_masterpiece.R.layout.inbox_msg_fragment_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found and listeners set before the first load, so that any show callback
        // reaching this view during the load finds its fields set.
        uiAction();
        presenter.reLoadFirstPage();

        // Relies on createPresenter having built this presenter; its success listener was already
        // set inside uiAction above.
        mInboxMsgOperationPresenter.attachView(this);
        mPushMsgPresenter = new PushMsgPresenter();
        mPushMsgPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Releases the view reference the operation presenter got in onViewCreated; the next
        // onViewCreated attaches it again.
        mInboxMsgOperationPresenter.detachView(false);
    }

    /**
     * Data setup happens on attach, ahead of onCreateView and onViewCreated.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();

    }

    @Override
    public InboxMsgMultiListPresenter createPresenter() {
        // The operation presenter is built here, and onViewCreated, setOnInteractListener and
        // onDestroyView all dereference it without a null check, so this method must run before
        // them.
        mInboxMsgOperationPresenter = new InboxMsgOperationPresenter();

        return new InboxMsgMultiListPresenter("15150B3A1F7C8F4F");
    }

    //End
    //endregion

    //region Action Methods 动作方法
    //Start

    /**
     * 初始化外部传递过来的数据
     */
    private void initArgs() {

    }

    void dataAction() {
        initArgs();
    }

    /**
     * Order matters: initUI reads the fields that findViews sets.
     */
    void uiAction() {
        findViews(getView());
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the list presenter to check for a refresh each time the page resumes.
        presenter.checkRefresh();

        // Analytics page start and session resume here pair with the end and pause calls in
        // onPause, under the same page name.
        MobclickAgent.onPageStart("通知中心");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("通知中心");
        MobclickAgent.onPause(getActivity());
    }

    //End
    //endregion

    //region Init Methods 初始化方法
    //Start

    private void findViews(View root) {
        // Each lookup is cast to its widget type; a layout lacking one of these ids leaves that
        // field null.
        mSwipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(com.welbelia.cic_masterpiece.R.id.SwipeRefreshLayout_inbox_msg_fragment_list);
        mRecyclerView = (RecyclerView) root.findViewById(com.welbelia.cic_masterpiece.R.id.list_rv_inbox_msg_fragment_list);
        mViewAnimator = (ViewAnimator) root.findViewById(com.welbelia.cic_masterpiece.R.id.viewAnimator_inbox_msg_fragment_list);
        mEmptyTv = (TextView) root.findViewById(com.welbelia.cic_masterpiece.R.id.emptyTv_inbox_msg_fragment_list);
        mFailTv = (TextView) root.findViewById(com.welbelia.cic_masterpiece.R.id.failTv_inbox_msg_fragment_list);
        mMarkReadBtn = (Button) root.findViewById(com.welbelia.cic_masterpiece.R.id.MarkReadBtn_inbox_msg_fragment_list);
        mDeleteBtn = (Button) root.findViewById(com.welbelia.cic_masterpiece.R.id.DeleteBtn_inbox_msg_fragment_list);
        mOperationBtnsLy = (LinearLayout) root.findViewById(com.welbelia.cic_masterpiece.R.id.OperationBtnsLy_inbox_msg_fragment_list);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        getToolBarManager().setTitle(com.welbelia.fun.inboxMsg.R.string.inbox_msg_title);
        // Syncs the toolbar and bulk buttons with the mode the presenter currently holds, rather
        // than assuming normal mode.
        updateToolBtns(presenter.isInEditionMode());
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(com.welbelia.basic.fun.R.color.colorAccent);
        mLayoutInflater = LayoutInflater.from(getActivity());
    }

    /**
     * Shows exactly one of the two toolbar buttons: edit when not in edition mode, finish when in
     * it. Both click listeners are registered again on every call.
     */
    private void updateToolBtns(boolean inEditionMode) {
        getToolBarManager().showEdition(!inEditionMode).showFinish(inEditionMode)
                .clickFinish(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        // Leaving edition mode: store the flag, swap the toolbar buttons, then
                        // rebind rows so checkboxes hide and swiping returns.
                        presenter.setInEditionMode(false);
                        updateToolBtns(false);
                        showInboxMsgListUi();
                    }
                })
                .clickEdition(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        super.showMethodPathInLogCat();
                        // Entering edition mode mirrors the finish path; rebinding shows the
                        // checkboxes and turns off row swiping.
                        presenter.setInEditionMode(true);
                        updateToolBtns(true);
                        showInboxMsgListUi();
                    }
                });

        // Bulk buttons appear only in edition mode, and pull-to-refresh is switched off there so
        // the gesture cannot start a reload during selection.
        SysRes.setVisibleOrGone(mOperationBtnsLy, inEditionMode);
        mSwipeRefreshLayout.setEnabled(!inEditionMode);
    }

    private void setOnInteractListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.reLoadFirstPage();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more only while scrolling down and once the last item is on screen. With
                // 20 items, 8 attached children and first visible position 12, 8 + 12 = 20 >= 20,
                // so loadNextPage is called. Every further downward scroll event in that state
                // calls it again.
                if (dy > 0 && mLinearLayoutManager.getChildCount() + mLinearLayoutManager.findFirstVisibleItemPosition() >= mLinearLayoutManager.getItemCount()) {
                    presenter.loadNextPage();
                }
            }
        });
        // Tapping the empty text or the failure text retries by reloading the first page.
        mEmptyTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                presenter.reLoadFirstPage();
            }
        });
        mFailTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                presenter.reLoadFirstPage();
            }
        });
        mDeleteBtn.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                String inboxMsgIdListStr = presenter.getTargetIdListStr();
                // The ids arrive as one string from the list presenter. Null or empty means
                // nothing is selected, so a toast asks for a selection and no request is sent.
                if(TextUtils.isEmpty(inboxMsgIdListStr)){
                    Toast.Short(getActivity(), com.welbelia.cic_masterpiece.R.string.inbox_mag_select_notifications_toast);
                    return;
                }
                mInboxMsgOperationPresenter.deleteInboxMsg(inboxMsgIdListStr);
            }
        });
        mMarkReadBtn.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                String inboxMsgIdListStr = presenter.getTargetIdListStr();
                // Same guard as the delete button: without selected ids, only the toast is shown.
                if(TextUtils.isEmpty(inboxMsgIdListStr)){
                    Toast.Short(getActivity(), com.welbelia.cic_masterpiece.R.string.inbox_mag_select_notifications_toast);
                    return;
                }
                mInboxMsgOperationPresenter.markReadInboxMsg(inboxMsgIdListStr);
            }
        });

        // After either operation succeeds, whether for one id or a bulk string, the first page is
        // reloaded rather than the list being edited in place, so read states and counts are
        // fetched again.
        mInboxMsgOperationPresenter.setListener(new InboxMsgOperationPresenter.Listener() {
            @Override
            public void deleteInboxMsgSucc(final String inboxMsgId) {
                presenter.reLoadFirstPage();
            }

            @Override
            public void markReadInboxMsgSucc(final String inboxMsgId) {
                presenter.reLoadFirstPage();
            }
        });
    }

    //End
    //endregion

    //region Interface Methods InboxMsgMultiListView 实现的接口
    //Start

    @Override
    public void showInboxMsgListUi() {
        // Index 0 is the list child.
        mViewAnimator.setDisplayedChild(0);

        // Reuses the adapter only while it is still attached. After the view is recreated, the new
        // RecyclerView has no adapter, so a fresh one is created and set.
        if (mInboxMsgListAdapter != null && mRecyclerView.getAdapter() != null) {
            mInboxMsgListAdapter.notifyDataSetChanged();
        } else {
            mInboxMsgListAdapter = new InboxMsgListAdapter();
            mRecyclerView.setAdapter(mInboxMsgListAdapter);
        }
    }

    @Override
    public void showLoadingInboxMsgListUi(boolean isFirstPage, boolean isRefreshing, boolean isInEditionMode) {
        // Only a first-page load swaps to the loading child; later pages keep the list visible.
        if (isFirstPage) {
            mViewAnimator.setDisplayedChild(1);
        }
        // The pull-to-refresh spinner is stopped unless this load is a refresh.
        if(!isRefreshing){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyInboxMsgListUi() {
        // Both toolbar buttons are hidden because there are no rows to edit; child 2 is the empty
        // state.
        getToolBarManager().showEdition(false).showFinish(false);
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailInboxMsgListUi() {
        // Toolbar buttons are hidden as for the empty state; child 3 is the failure state.
        getToolBarManager().showEdition(false).showFinish(false);
        mViewAnimator.setDisplayedChild(3);
    }

    /**
     * Created lazily by showInboxMsgListUi.
     */
    private InboxMsgListAdapter mInboxMsgListAdapter;

    /**
     * Holds no list of its own: the count and each bean are read from the list presenter by
     * position on every call.
     */
    public class InboxMsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return InboxMsgVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final InboxMsgVh vh = (InboxMsgVh) holder;
            // Bean for this bind. The click listeners below look the bean up again by the holder's
            // current adapter position instead of this captured one, so they stay correct after
            // items move.
            final InboxMsgBean inboxMsgBean = presenter.getInboxMsgBean8Position(position);

            vh.mTitleTv.setText(getModuleNameResId(inboxMsgBean));
            vh.mContentTv.setText(inboxMsgBean.getContent());
            // Formatted as year-month-day with 24-hour time, to the minute.
            vh.mAddTimeTv.setText(inboxMsgBean.getAddTime().toString("yyyy-MM-dd HH:mm"));

            int resId = getModuleIconResId(inboxMsgBean);

            new ImageBuilder().display(vh.mModuleIconIv,resId);

            final boolean inEditionMode = presenter.isInEditionMode();
            // In edition mode swiping is turned off, so rows cannot open their menus while being
            // selected.
            vh.mSwipeMenuLayout.setIos(!inEditionMode).setSwipeEnable(!inEditionMode);
            SysRes.setVisibleOrGone(vh.mCheckBox, inEditionMode);
            // The check state lives on the bean, so setChecked restores it on each bind, and the
            // listener writes changes back to the bean at the holder's current position.
            if (inEditionMode) {
                vh.mCheckBox.setChecked(inboxMsgBean.isCheckInEditionMode());
                vh.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        presenter.getInboxMsgBean8Position(vh.getAdapterPosition()).setCheckInEditionMode(isChecked);
                    }
                });
            }


            vh.mMarkReadBtn.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    // The swipe menu closes first; the id sent belongs to the row's current bean.
                    vh.mSwipeMenuLayout.smoothClose();
                    final InboxMsgBean clickedBean = presenter.getInboxMsgBean8Position(vh.getAdapterPosition());
                    mInboxMsgOperationPresenter.markReadInboxMsg(clickedBean.getInboxMsgId());
                }
            });
            vh.mDeleteBtn.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    vh.mSwipeMenuLayout.smoothClose();
                    InboxMsgBean clickedBean = presenter.getInboxMsgBean8Position(vh.getAdapterPosition());
                    mInboxMsgOperationPresenter.deleteInboxMsg(clickedBean.getInboxMsgId());
                }
            });

            // Read messages hide the mark-read button and show their content at half opacity.
            SysRes.setVisibleOrGone(vh.mMarkReadBtn, !inboxMsgBean.isRead());
            vh.mContent4ShowLl.setAlpha(inboxMsgBean.isRead() ? 0.5f : 1f);

            vh.mContentLl.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    // In edition mode a row tap toggles its checkbox and the bean flag; otherwise
                    // the position goes to the list presenter as a selection.
                    if (presenter.isInEditionMode()) {
                        boolean isCheck = !vh.mCheckBox.isChecked();
                        vh.mCheckBox.setChecked(isCheck);
                        presenter.getInboxMsgBean8Position(vh.getAdapterPosition()).setCheckInEditionMode(isCheck);
                    } else {
                        presenter.selectInboxMsg(vh.getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Picks the title string for the bean's module type; types without their own title get the
         * system-notice string. For example, announce and universalAnnounce both give the
         * estate-info title, and easyLife gives the easy-living title.
         */
        private Integer getModuleNameResId(InboxMsgBean bean) {
            String msgModuleType = bean.getMsgModuleType();
            Integer unknownModuleName = com.welbelia.fun.inboxMsg.R.string.inbox_moduleType_System_Notice;

            return getObj8ModuleType(msgModuleType,
                    unknownModuleName,
                    unknownModuleName,
                    com.welbelia.pc_hk.R.string.hkUtils_home_title_estate_info,
                    com.welbelia.pc_hk.R.string.hkUtils_home_title_easy_living,
                    com.welbelia.pc_hk.R.string.hkUtils_home_title_estate_info,
                    com.welbelia.pc_hk.R.string.hkUtils_home_title_1_shop,
                    com.welbelia.pc_hk.R.string.hkUtils_home_title_go_shop,
                    unknownModuleName,
                    unknownModuleName,
                    unknownModuleName,
                    unknownModuleName);

        }

        /**
         * Picks the row icon the same way. For example, announce gives message_ic_4, while
         * easyLife and any unmatched type give message_ic_7.
         */
        private int getModuleIconResId(InboxMsgBean bean){
            String msgModuleType = bean.getMsgModuleType();
            Integer resId_systemMsgIc = com.welbelia.cic_masterpiece.R.drawable.message_ic_7;

            return getObj8ModuleType(msgModuleType,
                    resId_systemMsgIc,
                    com.welbelia.cic_masterpiece.R.drawable.message_ic_2,
                    com.welbelia.cic_masterpiece.R.drawable.message_ic_4,
                    resId_systemMsgIc,
                    com.welbelia.cic_masterpiece.R.drawable.message_ic_4,
                    com.welbelia.cic_masterpiece.R.drawable.message_ic_5,
                    com.welbelia.cic_masterpiece.R.drawable.message_ic_1,
                    resId_systemMsgIc,
                    resId_systemMsgIc,
                    com.welbelia.cic_masterpiece.R.drawable.message_ic_3,
                    resId_systemMsgIc);
        }

        /**
         * Maps a module type string to one of the supplied values by argument position. Matching
         * is exact and case-sensitive, and any string without a case returns others. A null type
         * throws NullPointerException, because a Java switch on a String dereferences it.
         */
        public <T> T getObj8ModuleType(String msgModuleType,
                                       T wheelockHandoverAppointment,
                                       T wheelockFollowUpList,
                                       T universalAnnounce,
                                       T easyLife,
                                       T announce,
                                       T oneDollarShop,
                                       T goShopEcommerce,
                                       T justService,
                                       T systemMsg,
                                       T vipService,
                                       T others) {
            switch (msgModuleType) {
                case "wheelockHandoverAppointment":
                    return wheelockHandoverAppointment;
                case "wheelockFollowUpList":
                    return wheelockFollowUpList;
                case "universalAnnounce":
                    return universalAnnounce;
                case "easyLife":
                    return easyLife;
                case "announce":
                    return announce;
                case "oneDollarShop":
                    return oneDollarShop;
                case "goShopEcommerce":
                    return goShopEcommerce;
                case "systemMsg":
                    return systemMsg;
                default:
                    return others;
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the presenter, so a reload followed by showInboxMsgListUi resizes
            // the list.
            return presenter.getInboxMsgBeanListCount();
        }
    }

    /**
     * Holds a row's views, found once per inflated row so that binding avoids repeated lookups.
     */
    public static class InboxMsgVh extends RecyclerView.ViewHolder {
        SwipeMenuLayout mSwipeMenuLayout;

        CheckBox mCheckBox;
        //Content
        LinearLayout mContentLl;
        ImageView mModuleIconIv;
        TextView mTitleTv;
        TextView mContentTv;
        TextView mAddTimeTv;
        //Content 4 show
        LinearLayout mContent4ShowLl;
        //Swipe menu buttons
        TextView mDeleteBtn;
        TextView mMarkReadBtn;

        /**
         * Every lookup targets ids in the item layout that newHolder inflates.
         */
        public InboxMsgVh(View itemView) {
            super(itemView);
            mSwipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(com.welbelia.cic_masterpiece.R.id.SwipeMenuLayout_inbox_msg_item_list);

            mCheckBox = (CheckBox) itemView.findViewById(com.welbelia.cic_masterpiece.R.id.CheckBox_inbox_msg_item_list);

            mTitleTv = (TextView) itemView.findViewById(com.welbelia.cic_masterpiece.R.id.title_tv_inbox_msg_item_list);
            mContentTv = (TextView) itemView.findViewById(com.welbelia.cic_masterpiece.R.id.ContentTv_inbox_msg_item_list);
            mModuleIconIv = (ImageView) itemView.findViewById(com.welbelia.cic_masterpiece.R.id.ModuleIconIv_inbox_msg_item_list);
            mAddTimeTv = (TextView) itemView.findViewById(com.welbelia.cic_masterpiece.R.id.AddTimeTv_inbox_msg_item_list);

            mMarkReadBtn = (TextView) itemView.findViewById(com.welbelia.cic_masterpiece.R.id.MarkReadBtn_inbox_msg_item_list);
            mDeleteBtn = (TextView) itemView.findViewById(com.welbelia.cic_masterpiece.R.id.DeleteBtn_inbox_msg_item_list);

            mContentLl = (LinearLayout) itemView.findViewById(com.welbelia.cic_masterpiece.R.id.ContentLl_inbox_msg_item_list);
            mContent4ShowLl = (LinearLayout) itemView.findViewById(com.welbelia.cic_masterpiece.R.id.Content4ShowLl_inbox_msg_item_list);
        }

        /**
         * Inflates with attachToRoot false, since RecyclerView attaches the row itself.
         */
        private static InboxMsgVh newHolder(LayoutInflater layoutInflater, ViewGroup parent) {
            InboxMsgVh mInboxMsgVh = new InboxMsgVh(layoutInflater
                    .inflate(com.welbelia.cic_masterpiece.R.layout.inbox_msg_item_list, parent, false));
            return mInboxMsgVh;
        }

        public void bindTo(InboxMsgBean inboxMsgBean) {

        }
    }

    /**
     * Marks the bean read locally and rebinds at once, so the row dims before the server call.
     * ClassID must be a decimal integer string, or parseInt throws NumberFormatException. The push
     * bean is set before startHandling4InboxMsg is called, and the mark-read success later reloads
     * the first page.
     */
    @Override
    public void showSelectedInboxMsgUiAction(InboxMsgBean bean) {
        if(!bean.isRead()){
            bean.setRead(true);
            showInboxMsgListUi();
        }

        int cId = Integer.parseInt(bean.getClassID());
        mPushMsgPresenter.setPushMsgBean(new PushMsgBean(cId, bean.getMsgID(), bean.getContent()));
        mInboxMsgOperationPresenter.markReadInboxMsg(bean.getInboxMsgId());
        mPushMsgPresenter.startHandling4InboxMsg();
    }

    @Override
    public void closePage() {
        // Navigation back goes through the container view inherited from the base class.
        mContainerView.pageBack();
    }

    @Override
    public void showAnnounceUi(String announceID) {
        // Opens the announcement detail only for a logged-in user; otherwise a toast asks the user
        // to log in. The id must parse as a long, or Long.parseLong throws NumberFormatException.
        if(AppConfiguration.getInstance().ifIsLogin()){
            long AnnounceID = Long.parseLong(announceID);
            AnnounceDetailActivity.startDetail(getActivity(), AnnounceID);
        }else{
            Toast.Short(getActivity(), com.welbelia.pc_hk.R.string.login_please_login);
        }
    }

    @Override
    public void showMerchantUi(int moduleType, String merchantId) {

    }

    @Override
    public void startAppModule2_8EasyActivity(Uri uri) {

    }

    @Override
    public void startAppModule2_9EasyMeeting(Uri uri) {

    }



    //endregion

    //region Util Methods 功能性方法或其他类
    //Start

    /**
     * Builder - InboxMsgMultiListFragment 的一个封装类
     */
    public static class Builder extends InboxMsgFragmentBuilder<InboxMsgMultiListFragment>
            implements Parcelable {

        public Builder(Context context) {
            super(context);
        }

        public Builder() {

        }

        @Override
        public InboxMsgMultiListFragment create() {
            // Each call returns a new fragment with an empty argument Bundle.
            InboxMsgMultiListFragment fragment = new InboxMsgMultiListFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        protected Builder(Parcel in) {

        }

        /**
         * Rebuilds a Builder from a parcel through the parcel constructor; this class writes and
         * reads no fields of its own.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }

    //End
    //endregion
}

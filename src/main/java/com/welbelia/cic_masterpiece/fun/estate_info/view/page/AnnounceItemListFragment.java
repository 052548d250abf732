/*
 * Shows a paged list of notices for one notice class, with swipe-to-refresh, loading more on
 * scroll and a retry view for an empty result. Builder stores the class name and id in the
 * fragment's arguments. onAttach reads the name for the toolbar title, and createPresenter reads
 * the id. onViewCreated binds and wires the views, then asks the presenter to reload the first
 * page. The presenter answers through the AnnounceItemListView callbacks, which switch the
 * ViewAnimator between the list (child 0), progress (child 1) and empty (child 2). The adapter
 * keeps no list of its own and reads the item count and beans from the presenter.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.AnnounceModule.model.bean.AnnounceItemListBean;
import com.welbelia.AnnounceModule.presenter.AnnounceItemListPresenter;
import com.welbelia.AnnounceModule.view.inter.AnnounceItemListView;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceBaseFragment;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceDetailActivity;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceFragmentBuilder;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Date;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.github.captain_miao.recyclerviewutils.EndlessRecyclerOnScrollListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public class AnnounceItemListFragment
        extends AnnounceBaseFragment<AnnounceItemListView, AnnounceItemListPresenter>
        implements AnnounceItemListView<UserInterface> {

    /**
     * Used as the fragment's tag through Builder.getPageTag.
     */
    public static final String PAGE_TAG = AnnounceItemListFragment.class.getSimpleName();

    /**
     * Argument keys written by Builder.create and read in initArgs, createPresenter and
     * onViewCreated.
     */
    public static final String ANNOUNCE_CLASS_NAME = "notice_class_name";
    public static final String ANNOUNCE_CLASS_ID = "announce_class_id";
    public static final String ANNOUNCE_TYPE = "ANNOUNCE_TYPE";

    @Bind(R.id.announce_list_swipe_fresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.announce_list_recycle_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.mViewAnimator_fragment_announce_item_list)
    ViewAnimator mViewAnimator;

    private AnnounceItemListAdapter mAnnounceItemListAdapter;

    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    private String mNoticeClassName;

    @Override
    public AnnounceItemListPresenter createPresenter() {
        // Bundle.getLong gives 0 when the key is absent, so a fragment built without Builder asks
        // for class id 0.
        long announceClassId = getArguments().getLong(ANNOUNCE_CLASS_ID);
        return new AnnounceItemListPresenter(announceClassId);
    }

    public static class Builder extends AnnounceFragmentBuilder<AnnounceItemListFragment> {

        private long noticeClassId;
        private String noticeClassName;

        public Builder(Context context, String noticeClassName, long noticeClassId) {
            super(context);
            this.noticeClassId = noticeClassId;
            this.noticeClassName = noticeClassName;
        }

        /**
         * Values go through setArguments rather than fields, because Android rebuilds a fragment
         * with its no-argument constructor and restores only its arguments.
         */
        @Override
        public AnnounceItemListFragment create() {
            AnnounceItemListFragment fragment = new AnnounceItemListFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ANNOUNCE_CLASS_NAME, noticeClassName);
            bundle.putLong(ANNOUNCE_CLASS_ID, noticeClassId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }

    @Override
    public void onResume() {
        // The label passed to onPageStart must equal the one in onPause's onPageEnd, so the
        // analytics tool pairs the two.
        super.onResume();
        // 统计页面
        MobclickAgent.onPageStart("屋苑资讯二级列表页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page timing begun in onResume, using the same label.
        MobclickAgent.onPageEnd("屋苑资讯二级列表页");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before any view exists, so mNoticeClassName is already set when initViews writes
        // the toolbar title.
        dataAction();
    }

    private void dataAction() {
        initArgs();
    }

    private void initArgs() {
        mNoticeClassName = getArguments().getString(ANNOUNCE_CLASS_NAME);
    }

    public AnnounceItemListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.announce_fragment_item_list, container, false);
        // Fills the four @Bind fields through the generated ViewBinder, and must come before
        // uiAction, which uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners, including mEndlessRecyclerOnScrollListener, must exist before the first load,
        // because the refresh paths call restoreStatus on it.
        uiAction();
        /**
         * 第一页，获取请求参数
         */
        MutiPageRequester mutiPageRequester = GpGetNoticeList.newFirstInstance(mContainerView, getArguments().getLong(ANNOUNCE_CLASS_ID));
        // Passes the raw response string on unchanged, wrapped in a one-item Observable.
        Func1 step2_authority = new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String parsentResult) {
                return Observable.just(parsentResult);
            }
        };
        // Turns a JSON array response into list beans through GpAnnounceItemBean.
        Func1 step3_serialized = new Func1<String, ArrayList<AnnounceItemListBean>>() {
            @Override
            public ArrayList<AnnounceItemListBean> call(String announceItemListJson) {
                return GpAnnounceItemBean.getAnnounceItemListBean(announceItemListJson, mContainerView);
            }
        };
        /**
         * 初次填充UI，mRecyclerView
         */
        presenter.reLoadFirstPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    void uiAction() {
        initUI();
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        // The title is set only when a toolbar manager is present. Without one, the list still
        // works.
        if (mToolBarManager != null) {
            mToolBarManager.init().setTitle(mNoticeClassName);
        }
        // Must be a LinearLayoutManager, because setOnInteractListener casts it to that type for
        // the endless-scroll listener.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContainerView));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContainerView, DividerItemDecoration.VERTICAL));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
    }

    private void setOnInteractListener() {
        // A pull-down reloads page one and calls restoreStatus, so the scroll listener starts over
        // along with the data.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.reLoadFirstPage();
                mEndlessRecyclerOnScrollListener.restoreStatus();
            }
        });

        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                presenter.loadNextPage();
            }
        };
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        // Tapping the empty view works as a retry and runs the same two steps as a pull-down
        // refresh.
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
    public void updateAnnounceItemListUi() {
        // Child 0 is the list. It is shown whenever data arrives, even if a progress or empty
        // child was visible.
        mViewAnimator.setDisplayedChild(0);
        // The adapter is made on the first data callback for each new view. Later calls only
        // notify, because items are read live from the presenter.
        if (mAnnounceItemListAdapter == null || mRecyclerView.getAdapter() != mAnnounceItemListAdapter) {
            mAnnounceItemListAdapter = new AnnounceItemListAdapter();
            mRecyclerView.setAdapter(mAnnounceItemListAdapter);
        } else {
            mAnnounceItemListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailAnnounceItemListUi() {

    }

    @Bind(R.id.empty_ll_fragment_announce_item_list)
    LinearLayout mEmptyLinearLayout;

    @Override
    public void showEmptyAnnounceItemListUi() {
        // Child 2 is the empty view, whose click listener reloads page one.
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showLoadingAnnounceItemListUi(boolean isShowProgressBar, boolean isKeepRefreshing, boolean isLoadingMore) {
        // Example: (false, false, true) keeps the current child and only stops the swipe spinner,
        // while (true, true, false) shows the progress child and leaves the spinner running.
        if (isShowProgressBar) {
            mViewAnimator.setDisplayedChild(1);
        }
        if (!isKeepRefreshing) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Clears the presenter's cached data before the base class handles the back press.
        presenter.clearCache();
        return super.onBackPressed();
    }

    /**
     * Gson target for one notice in the response. Gson matches JSON keys to these field names
     * exactly, so renaming a field stops that key from being read.
     */
    private static class GpAnnounceItemBean {
        private String ChiTitle;
        private String EmergencyNoticeDeadline;
        private String EngTitle;
        private boolean IsEmergencyNotice;
        private boolean IsImportantNotice;
        private boolean IsNewNotice;
        private String NewNoticeDeadline;
        private long NoticeClassid;
        private long NoticeId;
        private String SimChiTitle;

        public static ArrayList<AnnounceItemListBean> getAnnounceItemListBean(String string, Context context) {
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<GpAnnounceItemBean>>() {
            }.getType();
            // Parses the whole response as a JSON array. Each element is then converted in order,
            // so the result has the same length and order.
            ArrayList<GpAnnounceItemBean> gpAnnounceItemBeen = gson.fromJson(string, listType);
            ArrayList<AnnounceItemListBean> bens = new ArrayList<>();

            for (GpAnnounceItemBean gpAnnounceItemBean : gpAnnounceItemBeen) {
                bens.add(getInstance(gpAnnounceItemBean, context));
            }
            return bens;
        }

        private static AnnounceItemListBean getInstance(GpAnnounceItemBean gpBean, Context context) {
            // The id is also kept as a decimal string, for example NoticeId 42 gives "42".
            String announceId = String.valueOf(gpBean.NoticeId);
            // Picks SimChiTitle, ChiTitle or EngTitle according to AppConfiguration's current
            // language mode.
            String announceTitle = AppConfiguration.chooseObj8LanguageMode(gpBean.SimChiTitle, gpBean.ChiTitle, gpBean.EngTitle);
            // The bean's date comes from EmergencyNoticeDeadline. Title type and colour are fixed
            // at 0 and an empty string for every item.
            String pubDate = gpBean.EmergencyNoticeDeadline;
            long title_type = 0;
            String title_color = "";
            return new AnnounceItemListBean(announceTitle, pubDate, gpBean.IsEmergencyNotice, gpBean.IsImportantNotice, gpBean.IsNewNotice, gpBean.NewNoticeDeadline, gpBean.NoticeClassid, gpBean.NoticeId, title_type, title_color, announceId);
        }
    }

    /**
     * Builds the request arguments for the GetNoticeListByClassId server method, for one notice
     * class and the current user.
     */
    private static class GpGetNoticeList extends MutiPageRequester {
        private long mUserId;
        private String mUserToken;
        private long noticeClassId;

        protected GpGetNoticeList(long lastCursor, String specialKey, long userid, String userToken, long noticeClassId) {
            super(lastCursor, specialKey);
            this.mUserId = userid;
            this.mUserToken = userToken;
            this.noticeClassId = noticeClassId;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // dtNow and page come from the MutiPageRequester base and are sent as "noticeId" and
            // "page".
            return new RequestArg[]{
                    new RequestArg("noticeId", dtNow),
                    new RequestArg("page", page),
                    new RequestArg("noticeClassId", noticeClassId),
                    new RequestArg("userId", mUserId),
                    new RequestArg("UserToken", mUserToken),
            };
        }

        public static MutiPageRequester newFirstInstance(Context mContainerView, long noticeClassId) {
            long userId = 0;
            String userToken = "";
            // When no user is logged in, UserNotLoginException is swallowed and the defaults (user
            // id 0 and an empty token) are sent.
            try {
                UserLoginBean userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
                userId = Long.parseLong(userLoginBean.getUserId());
                userToken = userLoginBean.getUserToken();
            } catch (UserNotLoginException e) {
            }
            // A first-page requester starts with cursor 1 and special key "0".
            return new GpGetNoticeList(1, "0", userId, userToken, noticeClassId);
        }

        @Override
        public String getMethodName() {
            return "GetNoticeListByClassId";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * Reads the count and each bean from the presenter at bind time, so the list changes only
     * after notifyDataSetChanged or after a new adapter is set.
     */
    public class AnnounceItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return AnnounceItemListHolder.newHolder(parent.getContext(),
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announce_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnnounceItemListHolder viewHolder = (AnnounceItemListHolder) holder;
            // A new listener is attached on each bind. It looks up the bean by the position at
            // click time, not by the bound position, so a moved row still opens the right notice.
            viewHolder.bindTo(position, presenter.getAnnounceItemListBean(position));
            viewHolder.bindListener(new ItemListClickListener() {
                @Override
                public void onClick(int adapterPosition) {
                    AnnounceItemListBean bean = presenter.getAnnounceItemListBean(adapterPosition);
                    // The bean is checked for null before its notice id is used to open the detail
                    // screen.
                    if (bean != null) {
                        long noticeId = bean.getNoticeId();
                        AnnounceDetailActivity.startDetail(getActivity(), noticeId);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return presenter.getAnnounceItemListCount();
        }
    }

    public interface ItemListClickListener {
        void onClick(int adapterPosition);
    }

    /**
     * Row holder whose two TextViews are filled by the generated holder ViewBinder in the
     * constructor.
     */
    public static class AnnounceItemListHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_estateinfo_title)
        TextView mEstateTitleName;
        @Bind(R.id.tv_release_date)
        TextView mReleaseDate;
        /**
         * Kept for formatting the release date in bindTo.
         */
        private Context mContext;

        public AnnounceItemListHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            ButterKnife.bind(this, itemView);
        }

        public void bindTo(int position, AnnounceItemListBean announceItemListBean) {
            mEstateTitleName.setText(announceItemListBean.getTitle());
            // The date text is produced by Helper_Date from the bean's raw date string.
            mReleaseDate.setText(Helper_Date.generateTimeTip4Style_of_time_003(mContext, announceItemListBean.getPubDate()));
        }

        private void bindListener(final ItemListClickListener listener) {
            itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    // getAdapterPosition returns RecyclerView.NO_POSITION while the row is being
                    // removed, and the adapter's null check on the bean handles such a lookup.
                    listener.onClick(getAdapterPosition());
                }
            });
        }

        private static AnnounceItemListHolder newHolder(Context context, View view) {
            return new AnnounceItemListHolder(context, view);
        }
    }
}

/*
 * Page for easy-living favourites. On every resume it reloads the stored entries, joins their
 * necessity ids into one string, and sends that string to a server status check, then shows the
 * entries in a RecyclerView. If no ids are stored, it leaves the page instead of sending the
 * request. The server reply is parsed into status beans. A tap on any row asks
 * GetEasyLifeUrlPresenter for a web address, and the presenter calls showGetWebUrlSuccUi, which
 * opens a WebView.
 */
package com.welbelia.cic_masterpiece.fun.favorite.favor_list;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welbelia.InboxModule.model.InboxInterface;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.favorite.FavoriteBaseFragment;
import com.welbelia.cic_masterpiece.fun.favorite.FavoriteFragmentBuilder;
import com.welbelia.cic_masterpiece.fun.favorite.adapter.EasyLivingAdapter;
import com.welbelia.cic_masterpiece.fun.favorite.bean.CheckStatusListBean;
import com.welbelia.cic_masterpiece.fun.favorite.bean.StatusBean;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.EasyLivingSql;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FavouriteUtils;
import com.welbelia.cic_masterpiece.pub.activity.WebViewActivity;
import com.welbelia.cic_masterpiece.pub.networks.CommonServerResultHandler;
import com.welbelia.hkUtils.easyLife.model.bean.EasyLifeUrlBean;
import com.welbelia.hkUtils.easyLife.presenter.GetEasyLifeUrlPresenter;
import com.welbelia.hkUtils.easyLife.view.inter.GetEasyLifeUrlView;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavouriteEasyLivingFragment extends FavoriteBaseFragment implements GetEasyLifeUrlView{

    public static final String PAGE_TAG = FavouriteEasyLivingFragment.class.getSimpleName();

    RecyclerView mRecyclerView;
    private List<EasyLivingSql> mEasyLivingSqls = new ArrayList<>();
    private GetEasyLifeUrlPresenter mGetEasyLifeUrlPresenter;
    private ArrayList<CheckStatusListBean> mStatusListBeens;
    private ArrayList<StatusBean> mStatusBeen;
    /**
     * Fixed value sent as the merchant list in every check request.
     */
    String mMerchantIdList = "N/A";
    /**
     * Comma-separated necessity ids, rebuilt from scratch in each initArg.
     */
    String mNecessityIdList = "";

    private void dataAction(){

        reqData();
    }

    private void reqData() {
        checkMerichantValue();
    }

    /**
     * 初始化事务
     */
    private void initArg() {
        // Reset first so ids from the previous resume are not joined onto the new ones.
        mNecessityIdList = "";
        mEasyLivingSqls.clear();
        mEasyLivingSqls = FavouriteUtils.getEasyLivingList();
        // Reversed in place before joining, so the id string and the list order match. Stored ids
        // 3, 7 and 9 become the string "9,7,3".
        Collections.reverse(mEasyLivingSqls);
        for (int i = 0; i <mEasyLivingSqls.size();i++) {
            String id = mEasyLivingSqls.get(i).getNecessityId() + "";
            mNecessityIdList = mNecessityIdList + id;
            // The comma is left off after the last id, so one entry gives just "5".
            if (i != mEasyLivingSqls.size()-1)
                mNecessityIdList = mNecessityIdList + ",";
        }
        // Sent only after the id string is complete, because the request body reads
        // mNecessityIdList.
        reqData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding and attaching the presenter here makes both ready before onResume uses them.
        View view = inflater.inflate(R.layout.common_favourite_recyclerview, container, false);
        ButterKnife.bind(this,view);
        mGetEasyLifeUrlPresenter = new GetEasyLifeUrlPresenter();
        mGetEasyLifeUrlPresenter.attachView(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initArg runs before initUI so the adapter gets the reloaded, reversed list. initUI still
        // runs if initArg has already called onBackPressed.
        initArg();
        initUI();
    }

    private void initUI() {
        initViews();

    }

    private void initViews() {
        initToolBar();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // When the list is null no adapter is set and the view stays empty.
        if(mEasyLivingSqls != null){
            EasyLivingAdapter.Listener listener = new EasyLivingAdapter.Listener() {
                @Override
                public void itemClick(EasyLivingSql sql, int position) {
                    // The tapped row and position are not used. Every row asks the presenter for
                    // the same address, and the result comes back through showGetWebUrlSuccUi.
                    mGetEasyLifeUrlPresenter.getWebUrl();
                }
            };
            mRecyclerView.setAdapter(new EasyLivingAdapter(mEasyLivingSqls,mActivity,listener));
        }
    }

    private void initToolBar() {
        mToolBarManager.setTitle(mActivity.getString(R.string.easy_living));
    }

    private void checkMerichantValue() {
        // An empty string means no entries were stored, so the page closes instead of sending an
        // empty check.
        if (TextUtils.isEmpty(mNecessityIdList)){
            mActivity.onBackPressed();
            return;
        }
        InboxInterface.CheckFavouriteReturnData inter = InboxInterface.CheckFavouriteReturnData.getInstance(
                "TheMasterpiece", mMerchantIdList, mNecessityIdList, AppConfiguration
                .getInstance().getLanguageType());

        // Debug mode, a timeout of 5000 ms, no progress-dialog listener, and a fixed service
        // address and interface name.
        ServerRequest.getInstance().createBuilder(mActivity, inter)
                .setDebugMode()
                .setTimeout(5000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(getCheckFavouriteListener())
                .setServerOption(new ServerOption("https://merchantmobile.example/ShopOrderSystemService", "IShopOrderSystem_RemoteInterface"))
                .start();
    }


    private ServerRequest.OnReceiveHttpResultListener getCheckFavouriteListener() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String requestId, String result) {
                handleServerResult(result);
            }

            @Override
            public void OnReceiveFailHttpResult(String requestId, String result) {
                // Any failed request only shows a short network-error toast and leaves the data as
                // it was.
                Toast.Short(mActivity, R.string.network_erro);
            }
        };
    }

    private void handleServerResult(String result) {
        CommonServerResultHandler.Listener listener = new CommonServerResultHandler.Listener() {
            @Override
            protected void onResultSucc(RequestStatus requestStatus, String resultData) {
                parseResultData(resultData);
            }
        };
        // Only onResultSucc is overridden, so the reply is parsed only when the handler reports
        // success.
        new CommonServerResultHandler(mActivity, result, listener).start();
    }

    private void parseResultData(String resultData) {
        Gson gson = new Gson();
        // Expects a JSON array of CheckStatusListBean.
        mStatusListBeens = gson.fromJson(resultData, new TypeToken<ArrayList<CheckStatusListBean>>() {
        }.getType());
        if (mStatusListBeens != null && mStatusListBeens.size() > 0) {
            // Only the first element's necessity status list is kept. A null or empty array leaves
            // mStatusBeen as it was.
            mStatusBeen = mStatusListBeens.get(0).getNecessityStatusList();
        }
    }

    @Override
    public void showGetWebUrlSuccUi() {
        // A null bean from the presenter opens nothing.
        EasyLifeUrlBean bean = mGetEasyLifeUrlPresenter.getWebUrlString();
        if (bean != null) {
            WebViewActivity.start(getActivity(), bean.getWebUrl(), null, null);
        }
    }

    @Override
    public void showLoadingGetWebUrlUi() {

    }

    @Override
    public void showEmptyGetWebUrlUi() {

    }

    @Override
    public void showFailGetWebUrlUi() {

    }

    /**
     * Builds the fragment with an empty arguments bundle and gives the shared page tag.
     */
    public static class Builder extends FavoriteFragmentBuilder<FavouriteEasyLivingFragment> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public FavouriteEasyLivingFragment create() {
            FavouriteEasyLivingFragment fragment = new FavouriteEasyLivingFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}

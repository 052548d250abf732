/*
 * Shows the user's saved estate-information notices in a list and checks them with the server each
 * time the page resumes. On every onResume, initArg reloads the saved rows from FavouriteUtils,
 * joins their notice ids into a comma string and, if there are any, sends a check-favourite
 * request; initUI then binds the freshly loaded rows to the RecyclerView through
 * EstateInfoAdapter. The reply passes from the request listener through CommonServerResultHandler
 * into parseResultData, which keeps the first entry's notice status list in a field. With no saved
 * rows the fragment backs out through the host activity, and tapping a row opens that notice's
 * detail page.
 */
package com.welbelia.cic_masterpiece.fun.favorite.favor_list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welbelia.InboxModule.model.InboxInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceActivity;
import com.welbelia.cic_masterpiece.fun.favorite.FavoriteBaseFragment;
import com.welbelia.cic_masterpiece.fun.favorite.FavoriteFragmentBuilder;
import com.welbelia.cic_masterpiece.fun.favorite.adapter.EstateInfoAdapter;
import com.welbelia.cic_masterpiece.fun.favorite.bean.CheckEstateInfoBean;
import com.welbelia.cic_masterpiece.fun.favorite.bean.StatusBean;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.EstateInfoSql;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FavouriteUtils;
import com.welbelia.cic_masterpiece.pub.networks.CommonServerResultHandler;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FavouriteEstateInfoFragment extends FavoriteBaseFragment {
    public static final String PAGE_TAG = FavouriteEstateInfoFragment.class.getSimpleName();

    // bound by FavouriteEstateInfoFragment$$ViewBinder
    RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager adds the view itself.
        View v = inflater.inflate(R.layout.common_favourite_recyclerview, container, false);
        // Must follow inflate: it fills mRecyclerView from v, which initViews relies on at every
        // resume.
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * initArg replaces this reference with a new list from FavouriteUtils on each resume, so the
     * adapter built afterwards in initViews receives that newer list.
     */
    private List<EstateInfoSql> mEstateInfoSqls = new ArrayList<>();
    /**
     * Comma-joined notice ids rebuilt by initArg; an empty value means there are no saved rows and
     * the page backs out.
     */
    String mNoticeIdList = "";
    /**
     * Both this and mStatusBeen are filled only by parseResultData from the server reply.
     */
    ArrayList<CheckEstateInfoBean> mCheckEstateInfoBeen;
    ArrayList<StatusBean> mStatusBeen;
    private void dataAction(){
        reqData();
    }

    private void reqData(){
        checkForFavourite(mNoticeIdList);
    }


    @Override
    public void onResume() {
        super.onResume();
        // initArg must run before initUI because it reassigns mEstateInfoSqls, and initViews hands
        // whatever that field holds to the adapter; when initArg backs out on an empty list,
        // initUI still runs in this same call.
        initArg();
        initUI();
        MobclickAgent.onPageStart("收藏夹屋苑资讯列表页"); //统计页面
        MobclickAgent.onResume(getActivity()); //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume so the two analytics calls pair up.
        MobclickAgent.onPageEnd("收藏夹屋苑资讯列表页"); //结束页面统计
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initArg(){
        // Reset first because the loop only appends; without it, a second resume with ids 3 and 5
        // would give "3,53,5".
        mNoticeIdList = "";
        mEstateInfoSqls.clear();
        mEstateInfoSqls = FavouriteUtils.getEstateInfoList();
        String tMerchantId;
        // Puts a comma between ids but not after the last: ids 7, 12, 30 give "7,12,30", and a
        // single id 7 gives "7".
        for (int i = 0; i < mEstateInfoSqls.size(); i++){
            tMerchantId =mEstateInfoSqls.get(i).getNoticeId()+"";
            mNoticeIdList += tMerchantId;
            if (i != mEstateInfoSqls.size() -1){
                mNoticeIdList += ",";
            }
        }
        // An empty favourites list leaves nothing to show, so the page backs out instead of
        // sending a request.
        if (mEstateInfoSqls.size() == 0){
            mActivity.onBackPressed();
        }else {
            reqData();
        }
    }

    private void initUI(){
        initViews();
    }

    private void initViews(){
        initToolBar();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        if (mEstateInfoSqls != null){
            EstateInfoAdapter.Listener tListener = new EstateInfoAdapter.Listener() {
                @Override
                public void itemClick(EstateInfoSql item, int position) {
                    // Opens the detail page for the tapped row's notice id.
                    AnnounceActivity.startDetail(getActivity(),item.getNoticeId());
                }
            };
            EstateInfoAdapter tAdapter = new EstateInfoAdapter(mEstateInfoSqls, mActivity, tListener);
            mRecyclerView.setAdapter(tAdapter);
        }
    }

    private void initToolBar(){
        if (mToolBarManager!=null){
            mToolBarManager.init().setTitle(R.string.estate_info);
        }
    }

    private void checkForFavourite(String noticeIdList){
        // Guards against an empty id list by backing out the same way initArg does, so a call with
        // "" never reaches the server.
        if (TextUtils.isEmpty(noticeIdList)){
            mActivity.onBackPressed();
            return;
        }
        // When getInstance throws UserNotLoginException, the exception is printed and no request
        // is sent.
        InboxInterface.CheckFavourite tIF = null;
        try {
            tIF = InboxInterface.CheckFavourite.getInstance(noticeIdList, AppConfiguration.getInstance().getUserLoginBean(), AppConfiguration.getInstance().getLanguageType(),
                    "APP_KEY_PLACEHOLDER");
        } catch (UserNotLoginException e) {
            e.printStackTrace();
            return;
        }
        // The request has a 5-second timeout. Replies go to the listener built by getCheckFavouriteListener.
        ServerRequest.getInstance().createBuilder(mActivity, tIF)
                .setDebugMode().setTimeout(5000).setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(getCheckFavouriteListener()).start();
    }

    /**
     * A new listener is made for each request; success hands the raw JSON to handleServerResult,
     * while failure shows a short network-error toast and leaves the status fields as they were.
     */
    private ServerRequest.OnReceiveHttpResultListener getCheckFavouriteListener(){
        return new OnReceiveHttpSuccResultListener(mActivity){

            @Override
            public void OnReceiveSuccHttpResult(String apiName, String resultJStr) {
                handleServerResult(resultJStr);
            }

            @Override
            public void OnReceiveFailHttpResult(String apiName, String warningMsg) {
                Toast.Short(mActivity, R.string.network_erro);
            }
        };

    }

    private void handleServerResult(String resultJStr){
        CommonServerResultHandler.Listener tListener = new CommonServerResultHandler.Listener() {
            @Override
            protected void onResultSucc(RequestStatus info, String dataStr) {
                parseResultData(dataStr);
            }
        };
        // parseResultData runs only from this handler's onResultSucc callback, which passes it the
        // data part of the reply.
        CommonServerResultHandler tEditInfoHandler = new CommonServerResultHandler(mActivity, resultJStr, tListener);
        tEditInfoHandler.start();
    }

    private void parseResultData(String dataStr){
        // Expects a JSON array of CheckEstateInfoBean; a null result skips the rest and keeps the
        // earlier values.
        mCheckEstateInfoBeen  = new Gson().fromJson(dataStr, new TypeToken<ArrayList<CheckEstateInfoBean>>(){}.getType());
        if (mCheckEstateInfoBeen != null){
            try {
                // Only the first array element is read; an empty array makes get(0) throw, which
                // is caught and printed, leaving mStatusBeen unchanged.
                mStatusBeen = mCheckEstateInfoBeen.get(0).getNoticeStatusList();
            }catch (Exception e){
                e.printStackTrace();

            }
        }
    }


    /**
     * Gives the favourites screen a new instance on each create call together with PAGE_TAG; this
     * fragment reads no arguments, so the Bundle it attaches stays empty.
     */
    public static class Builder extends FavoriteFragmentBuilder<FavouriteEstateInfoFragment> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public FavouriteEstateInfoFragment create() {
            FavouriteEstateInfoFragment v = new FavouriteEstateInfoFragment();
            Bundle args = new Bundle();
            v.setArguments(args);
            return v;

        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

    }
}

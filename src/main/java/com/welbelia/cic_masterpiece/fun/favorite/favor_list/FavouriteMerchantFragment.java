/*
 * Lists the user's saved merchants for one category (food and drink, shopping or service), chosen
 * by an int argument, and checks them against the merchant server. onAttach reads the category
 * from the arguments. Each onResume then reloads that category's rows from FavouriteUtils,
 * reverses them, joins their shop ids into a comma string and sends the check request, after which
 * initUI sets the toolbar title and binds the rows to a MerchantAdapter. The reply passes through
 * CommonServerResultHandler into parseResultData, which keeps the first entry's merchant status
 * list. An empty id list, including one caused by an unknown category, makes the page back out;
 * tapping a row opens the merchant's detail page.
 */
package com.welbelia.cic_masterpiece.fun.favorite.favor_list;

import android.app.Activity;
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
import com.welbelia.MerchantModule.bean.MerchantClass;
import com.welbelia.MerchantModule.bean.MerchantItem;
import com.welbelia.MerchantModule.oldMerchant.MerchantActivityV2;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.favorite.FavoriteBaseFragment;
import com.welbelia.cic_masterpiece.fun.favorite.FavoriteFragmentBuilder;
import com.welbelia.cic_masterpiece.fun.favorite.adapter.MerchantAdapter;
import com.welbelia.cic_masterpiece.fun.favorite.bean.CheckStatusListBean;
import com.welbelia.cic_masterpiece.fun.favorite.bean.StatusBean;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FavouriteUtils;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FoodDrinkSql;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.ServiceSql;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.ShoppingSql;
import com.welbelia.cic_masterpiece.fun.merchant.TheMasterPieceMerchantUiFactory;
import com.welbelia.cic_masterpiece.pub.networks.CommonServerResultHandler;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavouriteMerchantFragment extends FavoriteBaseFragment {
    public static final String PAGE_TAG = FavouriteMerchantFragment.class.getSimpleName();

    /**
     * Category codes stored under MERCHANT_TYPE; every branch in initArg, initViews and
     * initToolBar compares mMerchantType against these three values, and any other value matches
     * none of them.
     */
    public static final int Food_MERCHANT_TYPE = 1;
    public static final int SHOP_MERCHANT_TYPE = 2;
    public static final int SERVICE_MERCHANT_TYPE = 3;
    /**
     * Bundle key under which Builder stores the category code and dataAction reads it back.
     */
    public static final String MERCHANT_TYPE = "merchant_type";

    /**
     * Makes a new fragment on each create call and puts the category given to the constructor into
     * its arguments, so onAttach can read it back.
     */
    public static class Builder extends FavoriteFragmentBuilder<FavouriteMerchantFragment> {
        /**
         * Stored as given; it is not checked against the three category constants.
         */
        private int leadType;

        public Builder(Context context, int type) {
            super(context);
            leadType = type;
        }

        @Override
        public FavouriteMerchantFragment create() {
            FavouriteMerchantFragment v = new FavouriteMerchantFragment();
            Bundle args = new Bundle();
            args.putInt(MERCHANT_TYPE, leadType);
            v.setArguments(args);

            return v;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }

    // bound by FavouriteMerchantFragment$$ViewBinder
    RecyclerView mRecyclerView;
    /**
     * One list per category, and only the one matching mMerchantType is loaded and shown; initArg
     * swaps in a new list from FavouriteUtils on each resume.
     */
    List<FoodDrinkSql> mFoodDrinkSqls = new ArrayList<>();
    List<ShoppingSql> mShoppingSqls = new ArrayList<>();
    List<ServiceSql> mServiceSqls = new ArrayList<>();

    /**
     * Set in onAttach from the arguments; it is 0 when the key is absent, since Bundle.getInt
     * defaults to 0, and 0 matches no category.
     */
    private int mMerchantType;
    /**
     * Comma-joined shop ids for the current category, reset to "" at the start of each initArg.
     */
    String mMerchantIdList = "";
    /**
     * Sent as the necessity id list in every check request; nothing in this class changes it.
     */
    String mNecessityIdList = "N/A";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the category here, before initArg and initViews in onResume branch on it; the
        // arguments are already present because Builder.create calls setArguments before the
        // fragment is attached.
        dataAction();
    }
    @Override
    public void onResume() {
        super.onResume();
        // initArg must come before initUI because it replaces the category's list field, and
        // initViews passes whatever that field holds to the adapter.
        initArg();
        initUI();
        MobclickAgent.onPageStart("收藏夹商户列表页"); //统计页面
        MobclickAgent.onResume(getActivity()); //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume so the two analytics calls pair up.
        MobclickAgent.onPageEnd("收藏夹商户列表页"); //结束页面统计
        MobclickAgent.onPause(getActivity());
    }

    private void dataAction(){
        // Precondition: arguments must be set, as Builder.create does; without a Bundle,
        // getArguments returns null and this call throws.
        mMerchantType = getArguments().getInt(MERCHANT_TYPE);
    }

    private void reqData(){
        checkMerichantValue();

    }

    private void initArg(){
        mMerchantIdList = "";
        String tMerchantId = "";
        // At most one branch runs; for a code outside 1 to 3 none does, the id list stays "" and
        // reqData makes the page back out.
        if (mMerchantType == Food_MERCHANT_TYPE){
            mFoodDrinkSqls.clear();
            mFoodDrinkSqls = FavouriteUtils.getFoodDrinkList();
            // Reversing before both the id list and the adapter use the rows keeps display order
            // and id order the same: rows with shop ids 3, 9, 14 become 14, 9, 3, giving "14,9,3".
            Collections.reverse(mFoodDrinkSqls);
            for (int i = 0; i < mFoodDrinkSqls.size(); i++){
                tMerchantId =mFoodDrinkSqls.get(i).getShopId()+"";
                mMerchantIdList += tMerchantId;
                // Puts a comma between ids but not after the last one, so a single shop id 9 gives
                // just "9".
                if (i != mFoodDrinkSqls.size() -1){
                    mMerchantIdList += ",";
                }
            }
        }else if (mMerchantType == SHOP_MERCHANT_TYPE){
            mShoppingSqls.clear();
            mShoppingSqls = FavouriteUtils.getShoppingList();
            Collections.reverse(mShoppingSqls);
            for (int i = 0; i < mShoppingSqls.size(); i++){
                tMerchantId =mShoppingSqls.get(i).getShopId()+"";
                mMerchantIdList += tMerchantId;
                if (i != mShoppingSqls.size() -1){
                    mMerchantIdList += ",";
                }
            }
        }else if (mMerchantType == SERVICE_MERCHANT_TYPE){
            mServiceSqls.clear();
            mServiceSqls = FavouriteUtils.getServiceList();
            Collections.reverse(mServiceSqls);
            for (int i = 0; i < mServiceSqls.size(); i++){
                tMerchantId =mServiceSqls.get(i).getShopId()+"";
                mMerchantIdList += tMerchantId;
                if (i != mServiceSqls.size() -1){
                    mMerchantIdList += ",";
                }
            }
        }

        // Runs for every category, so the empty-list check happens in checkMerichantValue rather
        // than here.
        reqData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.common_favourite_recyclerview, container, false);
        // Must follow inflate: it fills mRecyclerView, which initViews uses on every resume.
        ButterKnife.bind(this, v);
        return v;
    }




    private void initUI(){
        initViews();
    }

    /**
     * Chooses the adapter and listener interface per category. Tapping a row opens that merchant's
     * page.
     */
    private void initViews(){
        initToolBar();
        // When no category matches, the layout manager is still set but no adapter is attached, so
        // the list shows nothing.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        if (mMerchantType == Food_MERCHANT_TYPE){
            if (mFoodDrinkSqls != null){
                MerchantAdapter.Listener tListener = new MerchantAdapter.Listener() {
                    @Override
                    public void itemClick(FoodDrinkSql item, int position) {
                        // The FoodDrinkSql overload of getMerchantItem is chosen by the row's
                        // static type; the shopping and service listeners below pick their own
                        // overloads the same way.
                        openMerchant(getMerchantItem(item), TheMasterPieceMerchantUiFactory.FOOD_CLASS);
                    }
                };

                // The category code goes to the adapter together with the matching list, so both
                // describe the same row type.
                MerchantAdapter tAdapter = new MerchantAdapter(mFoodDrinkSqls, mActivity, tListener, mMerchantType);
                mRecyclerView.setAdapter(tAdapter);
            }
        }else if (mMerchantType == SHOP_MERCHANT_TYPE){
            if (mShoppingSqls != null){
                MerchantAdapter.Listener2 tListener = new MerchantAdapter.Listener2() {
                    @Override
                    public void itemClick(ShoppingSql item, int position) {
                        openMerchant(getMerchantItem(item), TheMasterPieceMerchantUiFactory.SHOPPING_CLASS);
                    }
                };
                MerchantAdapter tAdapter = new MerchantAdapter(mShoppingSqls, mActivity, tListener, mMerchantType);
                mRecyclerView.setAdapter(tAdapter);
            }
        }else if (mMerchantType== SERVICE_MERCHANT_TYPE){
            if (mServiceSqls != null){
                MerchantAdapter.Listener3 tListener = new MerchantAdapter.Listener3() {
                    @Override
                    public void itemClick(ServiceSql item, int position) {
                        openMerchant(getMerchantItem(item), TheMasterPieceMerchantUiFactory.SERVICE_CLASS);
                    }
                };
                MerchantAdapter tAdapter = new MerchantAdapter(mServiceSqls, mActivity, tListener, mMerchantType);
                mRecyclerView.setAdapter(tAdapter);
            }

        }
    }

    /**
     * Opens the merchant's page under a class of this English name, so that its favourite box
     * answers from, and stores in, this category's table.
     */
    private void openMerchant(MerchantItem pMerchantItem, String pClassEngName) {
        MerchantClass tMerchantClass = new MerchantClass();
        tMerchantClass.setClassEngName(pClassEngName);
        MerchantActivityV2.startMerchantDetailPage(mActivity, tMerchantClass, pMerchantItem, "");
    }

    /**
     * Copies the six fields given to the detail page (shop id, three names, icon path and
     * online-call flag) from a saved food row into a new MerchantItem.
     */
    private MerchantItem getMerchantItem(FoodDrinkSql item){
        MerchantItem tMerchantItem = new MerchantItem();
        tMerchantItem.setShopId(item.getShopId());
        tMerchantItem.setChiName(item.getChiName());
        tMerchantItem.setEngName(item.getEngName());
        tMerchantItem.setSimChiName(item.getSimChiName());
        tMerchantItem.setShopIconPath(item.getShopIconPath());
        tMerchantItem.setIsOnlineCall(item.isOnlineCall());
        return tMerchantItem;
    }

    /**
     * Same six-field copy, from a saved shopping row.
     */
    private MerchantItem getMerchantItem(ShoppingSql item){
        MerchantItem tMerchantItem = new MerchantItem();
        tMerchantItem.setShopId(item.getShopId());
        tMerchantItem.setChiName(item.getChiName());
        tMerchantItem.setEngName(item.getEngName());
        tMerchantItem.setSimChiName(item.getSimChiName());
        tMerchantItem.setShopIconPath(item.getShopIconPath());
        tMerchantItem.setIsOnlineCall(item.isOnlineCall());
        return tMerchantItem;
    }

    /**
     * Same six-field copy, from a saved service row.
     */
    private MerchantItem getMerchantItem(ServiceSql item){
        MerchantItem tMerchantItem = new MerchantItem();
        tMerchantItem.setShopId(item.getShopId());
        tMerchantItem.setChiName(item.getChiName());
        tMerchantItem.setEngName(item.getEngName());
        tMerchantItem.setSimChiName(item.getSimChiName());
        tMerchantItem.setShopIconPath(item.getShopIconPath());
        tMerchantItem.setIsOnlineCall(item.isOnlineCall());
        return tMerchantItem;
    }

    /**
     * Takes the title from a string resource for each category; an unknown code leaves the title
     * as it was.
     */
    private void initToolBar(){
        if (mMerchantType == Food_MERCHANT_TYPE){
            mToolBarManager.setTitle(mActivity.getString(R.string.food_drink));
        }else if (mMerchantType == SHOP_MERCHANT_TYPE){
            mToolBarManager.setTitle(mActivity.getString(R.string.shopping));
        }else if (mMerchantType == SERVICE_MERCHANT_TYPE){
            mToolBarManager.setTitle(mActivity.getString(R.string.service));
        }
    }

    /**
     * Both status fields are filled only by parseResultData.
     */
    private ArrayList<CheckStatusListBean> mStatusListBeens;
    private ArrayList<StatusBean> mStatusBeen;
    private void checkMerichantValue(){
        // An empty id list means nothing is saved in this category, or the category is unknown, so
        // the page backs out instead of sending a request.
        if (TextUtils.isEmpty(mMerchantIdList)){
            mActivity.onBackPressed();
            return;
        }
        // The request carries a fixed app name, the merchant ids, the necessity list and the
        // current language type.
        InboxInterface.CheckFavouriteReturnData tIF = InboxInterface.CheckFavouriteReturnData.getInstance("TheMasterpiece", mMerchantIdList, mNecessityIdList, AppConfiguration.getInstance().getLanguageType());
        // Unlike the estate request, this one is sent with an explicit ServerOption naming its own
        // service endpoint and interface; it uses the same 5-second timeout and no progress-dialog
        // listener.
        ServerRequest.getInstance().createBuilder(mActivity, tIF)
                .setDebugMode().setTimeout(5000).setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(getCheckFavouriteListener()).setServerOption(new ServerOption("https://merchantmobile.example/ShopOrderSystemService", "IShopOrderSystem_RemoteInterface")).start();
    }

    /**
     * A new listener is made for each request; success sends the raw JSON to handleServerResult,
     * while failure shows a short network-error toast and keeps the earlier status data.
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
        // parseResultData runs only from this handler's onResultSucc callback, with the data part
        // the handler takes from the reply.
        CommonServerResultHandler tEditInfoHandler = new CommonServerResultHandler(mActivity, resultJStr, tListener);
        tEditInfoHandler.start();
    }

    private void parseResultData(String dataStr){
        // Expects a JSON array of CheckStatusListBean; a null result or an empty array leaves
        // mStatusBeen as it was.
        mStatusListBeens  = new Gson().fromJson(dataStr, new TypeToken<ArrayList<CheckStatusListBean>>(){}.getType());
        if (mStatusListBeens != null && mStatusListBeens.size() > 0){
            if (mStatusListBeens.size() > 0){
                // Only the first element's merchant status list is kept, and any further elements
                // are ignored.
                mStatusBeen = mStatusListBeens.get(0).getMerchantStatusList();
            }

        }

    }
}

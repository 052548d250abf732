/*
 * Fragment listing the favourite categories, each with its number of saved entries. Every onResume
 * rebuilds two parallel lists and then gives both to a new FavorClassAdapter. The first list holds
 * title string ids and the second holds counts, and the adapter pairs them by index. Login state
 * decides whether the estate category appears, and both lists check it the same way. Analytics
 * page tracking is opened in onResume and closed in onPause.
 */
package com.welbelia.cic_masterpiece.fun.favorite.favor_list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.favorite.FavoriteBaseFragment;
import com.welbelia.cic_masterpiece.fun.favorite.FavoriteFragmentBuilder;
import com.welbelia.cic_masterpiece.fun.favorite.adapter.FavorClassAdapter;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.EstateInfoSql;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FavouriteUtils;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FoodDrinkSql;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.ServiceSql;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.ShoppingSql;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FavoriteClassFragment extends FavoriteBaseFragment {
    /**
     * Tag returned by the Builder's getPageTag.
     */
    public static final String PAGE_TAG = FavoriteClassFragment.class.getSimpleName();

    /**
     * Package-private so the generated binder can assign it. It is filled by ButterKnife.bind in
     * onCreateView.
     */
    RecyclerView mRecyclerView;

    /**
     * String resource ids of the category titles, in display order.
     */
    private ArrayList<Integer> mFavorIntegers;
    /**
     * Entry count per category, at the same index as its title in mFavorIntegers.
     */
    private ArrayList<Integer> mFavorCount;
    private List<EstateInfoSql> mAllEstates;
    private List<ShoppingSql> mAllShoppings;
    private List<FoodDrinkSql> mAllFoods;
    private List<ServiceSql> mAllServices;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Data is built before the UI because initUi passes these freshly built lists to the
        // adapter. Running both on every resume shows counts that changed while the page was
        // hidden.
        dataAction();
        uiAction();

        // Paired with onPageEnd and onPause in onPause, so each visible stretch counts as one page
        // view.
        MobclickAgent.onPageStart("收藏夹类别列表页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("收藏夹类别列表页");
        MobclickAgent.onPause(getActivity());
    }

    private void dataAction() {
        initArgs();
    }

    private void initArgs() {
        // New lists on every call keep repeated resumes from adding the same titles and counts
        // again.
        mFavorIntegers = new ArrayList<>();
        mFavorCount = new ArrayList<>();
        // Logged out gives four titles: shopping, food and drink, service, and easy living. Logged
        // in adds estates first, for five. initData checks the same login state so the counts line
        // up.
        if (AppConfiguration.getInstance().ifIsLogin())
            mFavorIntegers.add(R.string.estate_info);
        mFavorIntegers.add(R.string.shopping);
        mFavorIntegers.add(R.string.food_drink);
        mFavorIntegers.add(R.string.service);
        mFavorIntegers.add(R.string.easy_living);
        initData();
    }

    /**
     * Appends one count per category in title order: estates when logged in, shopping, food and
     * drink, services, then easy living. A null list adds no count.
     */
    private void initData(){
        AppConfiguration.getInstance().getLanguageType();
        if (AppConfiguration.getInstance().ifIsLogin()) {
            mAllEstates = FavouriteUtils.getEstateInfoList();
            if (mAllEstates != null){
                mFavorCount.add(mAllEstates.size());
            }
        }
        // Fetched in a different order, but the counts below are appended as shopping, food, then
        // services to match the title order.
        mAllFoods = FavouriteUtils.getFoodDrinkList();
        mAllShoppings = FavouriteUtils.getShoppingList();
        mAllServices = FavouriteUtils.getServiceList();
        if (mAllShoppings != null){
            mFavorCount.add(mAllShoppings.size());
        }
        if (mAllFoods != null){
            mFavorCount.add(mAllFoods.size());
        }
        if (mAllServices != null){
            mFavorCount.add(mAllServices.size());
        }
        mFavorCount.add(FavouriteUtils.getEasyLivingList().size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_favorite, container, false);
        // Binding runs the generated ViewBinder, which sets mRecyclerView.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    void uiAction() {
        initUi();
    }

    private void initUi(){
        // The toolbar title is set only when the inherited manager exists.
        if (mToolBarManager != null) {
            mToolBarManager.init().setTitle(R.string.hkUtils_home_title_my_favorite);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // A new adapter on each resume replaces the old one, so the list shows the rebuilt titles
        // and counts.
        mRecyclerView.setAdapter(new FavorClassAdapter(mActivity,mFavorIntegers,mFavorCount));
    }

    /**
     * Builds the fragment with an empty arguments bundle and gives the shared page tag.
     */
    public static class Builder extends FavoriteFragmentBuilder<FavoriteClassFragment> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public FavoriteClassFragment create() {
            FavoriteClassFragment fragment = new FavoriteClassFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}

/*
 * Shows the inbox category page with counts for four rows (estate info, shopping, food and drink,
 * other) and hands taps and loading to an InboxClassListPresenter. Setup runs in lifecycle order.
 * onAttach registers a broadcast receiver. onActivityCreated binds the views, applies the toolbar
 * title and click listeners, then creates and attaches the presenter. onResume asks the presenter
 * to start its request. The presenter answers through the InboxClassListView callbacks: these set
 * counts and backgrounds, hide the estate info row, or open the notice or merchant list pages.
 */
package com.welbelia.cic_masterpiece.fun.inbox.view.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelia.InboxModule.presenter.InboxClassListPresenter;
import com.welbelia.InboxModule.presenter.InboxFunction;
import com.welbelia.InboxModule.view.interf.InboxClassListView;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.inbox.view.base.InboxBaseFragment;
import com.welbelia.cic_masterpiece.fun.inbox.view.base.InboxFragmentBuilder;
import com.welbelia.utils.resource.SysRes;
import com.umeng.analytics.MobclickAgent;

public class InboxClassListFragment extends InboxBaseFragment implements InboxClassListView {
    /**
     * Simple class name, returned by the Builder as the page tag.
     */
    public static final String PAGE_TAG = InboxClassListFragment.class.getSimpleName();

    TextView mEstateInfoTv;
    TextView mShoppingTv;
    TextView mFoodTv;
    TextView mOtherTv;

    TextView mEstateArrow;
    TextView mShopArrow;
    TextView mFoodArrow;
    TextView mServiceArrow;

    private InboxClassListPresenter mInboxClassListPresenter;
    private InboxFunction mInboxFunction;
    private View mEstateInfoView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before any view exists, so it only registers the receiver; views are bound later in
        // onActivityCreated.
        dataAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created in onActivityCreated, which runs before onResume, so it exists
        // here; the request is repeated on every resume.
        mInboxClassListPresenter.startReq();
        // Page start and end are reported to Umeng analytics, paired with the calls in onPause.
        MobclickAgent.onPageStart("收件夹类别列表页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("收件夹类别列表页");
        MobclickAgent.onPause(getActivity());
    }

    void dataAction() {
        initArg();
    }

    private void initArg() {
        mInboxFunction = new InboxFunction();
        // Each broadcast received re-runs uiAction, which reapplies the toolbar title and the
        // click listeners; the receiver is removed in onDestroyView.
        mInboxFunction.register(new BroadcastReceiver() {
            @Override public void onReceive(final Context context, final Intent intent) {
                uiAction();
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.inbox_fragment_class, container, false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before uiAction and before the presenter attaches, since both the
        // listeners and the view callbacks use the fields set here.
        findView(getView());
        uiAction();

        mInboxClassListPresenter=new InboxClassListPresenter();
        mInboxClassListPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mInboxClassListPresenter.detachView(false);
    }

    private void findView(View view){
        mEstateInfoTv = (TextView) view.findViewById(R.id.estate_info_count);
        mShoppingTv = (TextView) view.findViewById(R.id.shopping_count);
        mFoodTv = (TextView) view.findViewById(R.id.food_drink_count);
        mOtherTv = (TextView) view.findViewById(R.id.other_count);

        mEstateArrow = (TextView) view.findViewById(R.id.announce_arrow);
        mShopArrow = (TextView) view.findViewById(R.id.shopping_arrow);
        mFoodArrow = (TextView) view.findViewById(R.id.food_arrow);
        mServiceArrow = (TextView) view.findViewById(R.id.service_arrow);
    }

    void uiAction() {
        initUI();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        mInboxFunction.unRegister();
    }

    private void initUI() {
        initViews();
        setOnInteractListener(getView());
    }

    private void setOnInteractListener(View view) {
        // A single listener serves all four rows; click tells them apart by view id.
        View.OnClickListener listener = v -> click(v);

        // The estate info row is kept in a field so setNoticeListCountUiVisibility can show or
        // hide it.
        mEstateInfoView = view.findViewById(R.id.estate_info);
        mEstateInfoView.setOnClickListener(listener);
        view.findViewById(R.id.shopping).setOnClickListener(listener);
        view.findViewById(R.id.food_drink).setOnClickListener(listener);
        view.findViewById(R.id.other).setOnClickListener(listener);
    }

    /**
     * Maps each row id to its presenter handler; ids of other views are ignored.
     */
    void click(View v){
        switch (v.getId()) {
            case R.id.estate_info:
                mInboxClassListPresenter.itemClick4EstateInfo();
                break;
            case R.id.shopping:
                mInboxClassListPresenter.itemClick4Shopping();
                break;
            case R.id.food_drink:
                mInboxClassListPresenter.itemClick4FoodDrink();
                break;
            case R.id.other:
                mInboxClassListPresenter.itemClick4Other();
                break;
        }
    }

    @Override
    public void go2EstateInfoListPage() {
        // Built with the host activity as context and shown in the inbox container.
        new InboxNoticeListFragment.Builder(mActivity).display();
    }

    @Override
    public void go2MerchantListPage(String classEngName) {
        // classEngName travels into the new page's arguments through its Builder.
        new InboxMerchantListFragment.Builder(mActivity, classEngName).display();
    }

    @Override
    public void setNoticeListCountUiVisibility(boolean isShow) {
        // Toggles the whole estate info row, not only its count label.
        SysRes.setVisibleOrGone(mEstateInfoView, isShow);
    }

    private void initViews() {
        initToolBar();
    }

    private void initToolBar() {
        mToolBarManager.setTitle(R.string.inbox);
    }

    @Override
    public void updateCountUi(int estateInfoCount, int foodCount, int shoppingCount, int serviceCount) {
        updateEstate(estateInfoCount);
        updateFood(foodCount);
        updateShop(shoppingCount);
        updateOther(serviceCount);
    }

    /**
     * Writes the count as text and picks the backgrounds. Above zero uses the bg2 and arrow2
     * images; zero or below uses bg1 and arrow1. For example, 3 shows "3" with the second pair,
     * and 0 shows "0" with the first. The other three update methods apply the same rule to their
     * own rows.
     */
    public void updateEstate(int count) {
        String countStr = count+"";
        mEstateInfoTv.setText(countStr);

        int bgCount = count>0 ? R.mipmap.pub_count_bg2 : R.mipmap.pub_count_bg1;
        int bgArrow = count>0 ? R.mipmap.pub_arrow2 : R.mipmap.pub_arrow1;

        mEstateInfoTv.setBackgroundResource(bgCount);
        mEstateArrow.setBackgroundResource(bgArrow);
    }

    public void updateFood(int count) {
        String countStr = count+"";
        mFoodTv.setText(countStr);

        int bgCount = count>0 ? R.mipmap.pub_count_bg2 : R.mipmap.pub_count_bg1;
        int bgArrow = count>0 ? R.mipmap.pub_arrow2 : R.mipmap.pub_arrow1;

        mFoodTv.setBackgroundResource(bgCount);
        mFoodArrow.setBackgroundResource(bgArrow);
    }

    public void updateShop(int count) {
        String countStr = count+"";
        mShoppingTv.setText(countStr);

        int bgCount = count>0 ? R.mipmap.pub_count_bg2 : R.mipmap.pub_count_bg1;
        int bgArrow = count>0 ? R.mipmap.pub_arrow2 : R.mipmap.pub_arrow1;

        mShoppingTv.setBackgroundResource(bgCount);
        mShopArrow.setBackgroundResource(bgArrow);
    }

    public void updateOther(int count) {
        String countStr = count+"";
        mOtherTv.setText(countStr);

        int bgCount = count>0 ? R.mipmap.pub_count_bg2 : R.mipmap.pub_count_bg1;
        int bgArrow = count>0 ? R.mipmap.pub_arrow2 : R.mipmap.pub_arrow1;

        mOtherTv.setBackgroundResource(bgCount);
        mServiceArrow.setBackgroundResource(bgArrow);
    }

    /**
     * Supplies a new fragment and its tag to InboxFragmentBuilder, which puts the fragment in the
     * inbox container.
     */
    public static class Builder extends InboxFragmentBuilder<InboxClassListFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public InboxClassListFragment create() {
            return new InboxClassListFragment();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}

/*
 * Lists the inbox merchants for one category, named by a string argument, and lets the user clear
 * them all. The Builder stores the category in the fragment arguments, and onAttach reads it back.
 * onActivityCreated binds the RecyclerView, sets the toolbar title and delete icon, then creates
 * an InboxMerchantListPresenter for that category. onResume asks the presenter to refresh. The
 * presenter owns the data: the adapter reads size and items from it by position, and the presenter
 * calls updateView, closePage and go2MerchantPage back on this fragment.
 */
package com.welbelia.cic_masterpiece.fun.inbox.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelia.InboxModule.model.bean.ShopItemBean;
import com.welbelia.InboxModule.presenter.InboxMerchantListPresenter;
import com.welbelia.InboxModule.view.interf.InboxMerchantListView;
import com.welbelia.MerchantModule.bean.MerchantClass;
import com.welbelia.MerchantModule.bean.MerchantItem;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.inbox.view.base.InboxBaseFragment;
import com.welbelia.cic_masterpiece.fun.inbox.view.base.InboxFragmentBuilder;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Image;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.umeng.analytics.MobclickAgent;

public class InboxMerchantListFragment extends InboxBaseFragment implements InboxMerchantListView {
    /**
     * Argument key under which the Builder stores the category name.
     */
    public static final String CLASS_ENG_NAME = "CLASS_ENG_NAME";
    private static final String PAGE_TAG = InboxMerchantListFragment.class.getSimpleName();

    RecyclerView mRecyclerView;
    String mClassEngName;
    private InboxMerchantListPresenter mInboxMerchantListPresenter;

    private ShopItemAdapter mShopItemAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are set by Builder.create before the fragment is attached, so they can be read
        // this early.
        dataAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter exists by now because onActivityCreated runs before onResume; the list is
        // refreshed on every resume.
        mInboxMerchantListPresenter.updateMerchantList();
        MobclickAgent.onPageStart("收件夹服务商户列表页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("收件夹服务商户列表页");
        MobclickAgent.onPause(getActivity());
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_favourite_recyclerview, container, false);
    }

    void dataAction() {
        initArg();
    }

    private void initArg() {
        mClassEngName = getArguments().getString(CLASS_ENG_NAME);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        // The presenter is detached along with the view, and a new one is created in the next
        // onActivityCreated.
        mInboxMerchantListPresenter.detachView(false);
    }


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findView(getView());
        uiAction();

        // Created after the views are bound, so any updateView callback can reach the
        // RecyclerView.
        mInboxMerchantListPresenter=new InboxMerchantListPresenter(mClassEngName);
        mInboxMerchantListPresenter.attachView(this);
    }

    private void findView(View view){
        mRecyclerView = (RecyclerView) view.findViewById(R.id.common_recycler);
    }

    void uiAction() {
        initUI();
    }

    @Override
    public void updateView() {
        updateRecycler();
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        initToolBar();
    }

    private void initToolBar() {
        // Only "F&B", "Shopping" and "Others" set a title; any other category leaves the toolbar
        // title as it was.
        switch (mClassEngName){
            case "F&B":
                mToolBarManager.setTitle(mActivity.getString(R.string.food_drink));
                break;
            case "Shopping":
                mToolBarManager.setTitle(mActivity.getString(R.string.shopping));
                break;
            case "Others":
                mToolBarManager.setTitle(mActivity.getString(R.string.service));
                break;
        }
        // The delete icon asks for confirmation before anything is removed.
        mToolBarManager.showDeleteImg(true).clickDeleteImg(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                showDialog();
            }
        });
    }

    @Override
    public void closePage(){
        // Goes through the activity's back handling, so when this is the only back-stack entry the
        // activity finishes instead.
        mActivity.onBackPressed();
    }

    private void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // Only the yes button acts, asking the presenter to remove every merchant; the no button
        // has no listener and just dismisses the dialog.
        builder.setMessage(mActivity.getString(R.string.inbox_delete_message_dialog))
                .setPositiveButton(mActivity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mInboxMerchantListPresenter.removeAllMerchant();
                    }
                })
                .setNegativeButton(mActivity.getString(R.string.no), null);
        builder.show();
    }

    private void setOnInteractListener() {
    }

    @Override
    public void go2MerchantPage(int adapterPosition, MerchantClass merchantClass, MerchantItem item) {
    }

    private void updateRecycler() {
        // The first call creates and attaches the adapter, which then reads from the presenter.
        // Later calls only report that the data changed, so the adapter re-reads its size and
        // items.
        if (mShopItemAdapter==null){
            mShopItemAdapter=new ShopItemAdapter(mActivity);
            mRecyclerView.setAdapter(mShopItemAdapter);
        }else {
            mShopItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds no list of its own: the count and items come from the presenter on each call, so it
     * always mirrors the presenter's current data.
     */
    public class ShopItemAdapter extends RecyclerView.Adapter {
        Context mContext;
        public ShopItemAdapter(Context context) {
            mContext = context;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.merchant_item_shop_list, parent, false);
            return new FoodHolder(mContext,view);
        }
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ShopItemBean shopItemBean=mInboxMerchantListPresenter.getShopItemBeanByPosition(position);

            final FoodHolder lHolder=(FoodHolder)holder;

            lHolder.mTitle.setText(shopItemBean.getName());
            Helper_Image.display_1_1_Image_network(lHolder.mImageView,shopItemBean.getShopIconPath());

            // Both branches set visibility because holders are recycled and may still carry the
            // previous row's state.
            if (shopItemBean.isOnlineCall()){
                lHolder.mOnline.setVisibility(View.VISIBLE);
            }else {
                lHolder.mOnline.setVisibility(View.GONE);
            }

            lHolder.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    // Reads the holder's current adapter position at click time instead of the
                    // bound position, which may be stale after items move or are removed.
                    mInboxMerchantListPresenter.itemClick(lHolder.getAdapterPosition());
                }
            });
        }

        @Override public int getItemCount() {
            return mInboxMerchantListPresenter.getShopItemBeanSize();
        }

        /**
         * Caches the title, icon and online label views of one merchant_item_shop_list row, so
         * binding avoids repeated lookups.
         */
        private class FoodHolder extends RecyclerView.ViewHolder {
            TextView mTitle;
            ImageView mImageView;
            TextView mOnline;

            public FoodHolder(Context mContext, View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.designview1_item_textView);
                mImageView = (ImageView) itemView.findViewById(R.id.designview1_item_imageView);
                mOnline = (TextView) itemView.findViewById(R.id.online_buy);
            }
        }
    }

    /**
     * Carries the category name into the new fragment's arguments, which survive recreation of the
     * fragment by the system.
     */
    public static class Builder extends InboxFragmentBuilder<InboxMerchantListFragment> {

        private String mClassEngName;

        public Builder(Context context, String classEngName) {
            super(context);
            mClassEngName = classEngName;
        }

        @Override
        public InboxMerchantListFragment create() {
            InboxMerchantListFragment f = new InboxMerchantListFragment();
            Bundle args = new Bundle();
            args.putString(CLASS_ENG_NAME, mClassEngName);
            f.setArguments(args);
            return f;
        }

        @Override public String getPageTag() {
            return PAGE_TAG;
        }
    }
}

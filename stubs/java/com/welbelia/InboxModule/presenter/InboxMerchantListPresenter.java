// Stand-in for the maker's InboxModule library (presenter): the merchants of one kind in the user's inbox; delete all.
package com.welbelia.InboxModule.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelia.InboxModule.InboxMvpModule;
import com.welbelia.InboxModule.model.InboxInterface;
import com.welbelia.InboxModule.model.bean.ShopItemBean;
import com.welbelia.InboxModule.view.interf.InboxMerchantListView;
import com.welbelia.MerchantModule.bean.MerchantClass;
import com.welbelia.MerchantModule.bean.MerchantItem;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public class InboxMerchantListPresenter extends BasePresenter<InboxMerchantListView> {
    private final String mClassEngName;
    private final ArrayList<ShopItemBean> mShopItemBeans = new ArrayList<>();

    /** classEngName: "F&B", "Shopping" or "Others". */
    public InboxMerchantListPresenter(String classEngName) {
        mClassEngName = classEngName;
    }

    public void updateMerchantList() {
        call(InboxInterface.getInboxMerchantList(mClassEngName), json -> (ArrayList<ShopItemBean>) new Gson().fromJson(json,
                new TypeToken<ArrayList<ShopItemBean>>() {
                }.getType())).subscribe(beans -> {
                    mShopItemBeans.clear();
                    mShopItemBeans.addAll(beans);
                    if (isViewAttached()) {
                        getView().updateView();
                    }
                }, e -> {
                });
    }

    /** Deletes this kind's merchants from the inbox on the back end, then closes the page. */
    public void removeAllMerchant() {
        call(InboxInterface.deleteAllInboxMerchant(mClassEngName), json -> Boolean.TRUE).subscribe(done -> {
            mShopItemBeans.clear();
            if (isViewAttached()) {
                getView().updateView();
                getView().closePage();
            }
        }, e -> {
        });
    }

    public void itemClick(int position) {
        ShopItemBean bean = getShopItemBeanByPosition(position);
        if (bean != null && isViewAttached()) {
            MerchantItem item = new MerchantItem();
            item.setShopId(bean.getShopId());
            item.setShopIconPath(bean.getShopIconPath());
            item.setIsOnlineCall(bean.isOnlineCall());
            getView().go2MerchantPage(position, new MerchantClass(), item);
        }
    }

    private <T> Observable<T> call(InboxInterface request, Func1<String, T> parser) {
        InboxMvpModule module = InboxMvpModule.getInstance();
        return new ModelSource<>(module.getContext(), module.getBgServerOption(), request, parser).setMode(2).Observable();
    }

    public ShopItemBean getShopItemBeanByPosition(int position) {
        return position >= 0 && position < mShopItemBeans.size() ? mShopItemBeans.get(position) : null;
    }

    public int getShopItemBeanSize() {
        return mShopItemBeans.size();
    }
}

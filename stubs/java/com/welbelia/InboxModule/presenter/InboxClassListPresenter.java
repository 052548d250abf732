// Stand-in for the maker's InboxModule library (presenter): the counts of the user's inbox per class.
package com.welbelia.InboxModule.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.welbelia.InboxModule.InboxMvpModule;
import com.welbelia.InboxModule.model.InboxInterface;
import com.welbelia.InboxModule.view.interf.InboxClassListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;

import rx.Subscription;

/** Asks again whenever the inbox-changed broadcast comes (InboxFunction). */
public class InboxClassListPresenter extends BasePresenter<InboxClassListView> {
    private final InboxFunction mInboxFunction = new InboxFunction();
    private Subscription mSubscription;

    @Override
    public void attachView(InboxClassListView view) {
        super.attachView(view);
        mInboxFunction.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                startReq();
            }
        });
    }

    public void startReq() {
        InboxMvpModule module = InboxMvpModule.getInstance();
        if (isViewAttached()) {
            getView().setNoticeListCountUiVisibility(!module.isVisitor());
        }
        cancel();
        mSubscription = new ModelSource<>(module.getContext(), module.getBgServerOption(), InboxInterface.getInboxCount(),
                json -> new Gson().fromJson(json, Counts.class))
                .setMode(2).Observable()
                .subscribe(c -> {
                    if (isViewAttached()) {
                        getView().updateCountUi(c.NoticeCount, c.FoodDrinkCount, c.ShoppingCount, c.OthersCount);
                    }
                }, e -> {
                });
    }

    public void itemClick4EstateInfo() {
        if (isViewAttached()) {
            getView().go2EstateInfoListPage();
        }
    }

    public void itemClick4Shopping() {
        go2MerchantListPage("Shopping");
    }

    public void itemClick4FoodDrink() {
        go2MerchantListPage("F&B");
    }

    public void itemClick4Other() {
        go2MerchantListPage("Others");
    }

    private void go2MerchantListPage(String classEngName) {
        if (isViewAttached()) {
            getView().go2MerchantListPage(classEngName);
        }
    }

    private void cancel() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        mInboxFunction.unRegister();
        cancel();
        super.detachView(retainInstance);
    }

    private static class Counts {
        int NoticeCount;
        int FoodDrinkCount;
        int ShoppingCount;
        int OthersCount;
    }
}

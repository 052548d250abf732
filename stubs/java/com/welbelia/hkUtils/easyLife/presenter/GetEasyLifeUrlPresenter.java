// Stand-in for the maker's hkUtils library (easyLife): fetches the estate's easy-living web page address (GetEasyLifeUrl, merchant back end).
package com.welbelia.hkUtils.easyLife.presenter;

import com.google.gson.Gson;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.hkUtils.easyLife.model.bean.EasyLifeUrlBean;
import com.welbelia.hkUtils.easyLife.view.inter.GetEasyLifeUrlView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MethodRequest;
import com.welbelia.utils.serverrequest.RequestArg;

import java.util.NoSuchElementException;

import rx.functions.Action1;
import rx.functions.Func1;

public class GetEasyLifeUrlPresenter extends BasePresenter<GetEasyLifeUrlView> {
    private EasyLifeUrlBean mEasyLifeUrlBean;

    public void getWebUrl() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoadingGetWebUrlUi();
        final HkUtilsModule module = HkUtilsModule.getInstance();
        HttpRequestable request = new MethodRequest("GetEasyLifeUrl", new RequestArg("AppMerchantId", module.getAppMerchantId()),
                new RequestArg("ClientType", module.getClientType()), new RequestArg("Language", module.getLanguageType()));
        new ModelSource<>(getContext(), module.getMerchantServerOption(), request, new Func1<String, EasyLifeUrlBean>() {
            @Override
            public EasyLifeUrlBean call(String data) {
                return new Gson().fromJson(data, EasyLifeUrlBean.class);
            }
        }).setMode(2).Observable().subscribe(new Action1<EasyLifeUrlBean>() {
            @Override
            public void call(EasyLifeUrlBean bean) {
                mEasyLifeUrlBean = bean;
                if (isViewAttached()) {
                    getView().showGetWebUrlSuccUi();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                if (isViewAttached()) {
                    if (e instanceof NoSuchElementException) {
                        getView().showEmptyGetWebUrlUi();
                    } else {
                        getView().showFailGetWebUrlUi();
                    }
                }
            }
        });
    }

    /** The address last fetched, or null. */
    public EasyLifeUrlBean getWebUrlString() {
        return mEasyLifeUrlBean;
    }
}

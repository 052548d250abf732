// Stand-in for the maker's apk-download library: asks the merchant back end for the newest app version.
package com.welbelia.util.apkdownload.model;

import android.content.Context;

import com.google.gson.Gson;
import com.welbelia.util.apkdownload.model.bean.ApkUpdateInfo;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MethodRequest;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.serverrequest.ServerOption;

import rx.Observable;

public class DefaultVersionObservable {

    /** GetEstateSettingInfoReturnData of the estate; its AndroidVersion/-DownloadLink/-DownloadApkPath. */
    public static Observable<ApkUpdateInfo> getUpdateInfoObservable4HkMerchantBg(Context context, ServerOption serverOption,
                                                                               final String estateCode) {
        HttpRequestable request = new MethodRequest("GetEstateSettingInfoReturnData", new RequestArg("EstateCode", estateCode),
                new RequestArg("ClientType", 2));
        return new ModelSource<>(context, serverOption, request, s -> new Gson().fromJson(s, ApkUpdateInfo.class))
                .setIsDataValidFun(info -> info != null && info.getVersion() != null)
                .setMode(2)
                .Observable();
    }
}

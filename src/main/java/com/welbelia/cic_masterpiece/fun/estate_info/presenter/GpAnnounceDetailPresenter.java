/*
 * Extends AnnounceDetailPresenter for an AnnounceDetailView. checkAndSelectAnnounceItem passes the
 * notice id unchanged to the base class. The private GpGetNoticeContent describes an HTTP request
 * with a null method name, a null type tag and an empty argument array.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.presenter;

import com.welbelia.AnnounceModule.presenter.AnnounceDetailPresenter;
import com.welbelia.AnnounceModule.view.inter.AnnounceDetailView;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

import rx.Observable;
import rx.functions.Func1;

public class GpAnnounceDetailPresenter extends AnnounceDetailPresenter<AnnounceDetailView> {

    private Func1<String, Observable<String>> mPreHandleErrorCodeFunc;

    /**
     * Has the same behaviour as the inherited method, because it only delegates to it.
     */
    @Override
    public void checkAndSelectAnnounceItem(long noticeId) {
        super.checkAndSelectAnnounceItem(noticeId);
    }

    private class GpGetNoticeContent implements HttpRequestable {

        @Override
        public String getMethodName() {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[0];
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }
}

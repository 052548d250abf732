// Stand-in for the maker's utils library (mvp): turns a reply envelope into its ResultData or an error.
package com.welbelia.utils.mvp.model;

import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.model.exception.ServerResultFormatException;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.ServerResultParser;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;

public class ServerResultErrorCodePreHandler {

    /** Success → ResultData; failure → ErrorCodeException; not an envelope → ServerResultFormatException. */
    public static <T> Func1<String, Observable<String>> createPreHandleErrorcodeFunc() {
        return create(new Func2<RequestStatus, String, Throwable>() {
            @Override
            public Throwable call(RequestStatus status, String data) {
                return new ErrorCodeException(status, data);
            }
        }, new Func0<Throwable>() {
            @Override
            public Throwable call() {
                return new ServerResultFormatException("not a reply envelope", null);
            }
        });
    }

    /**
     * The pre-handler with the caller's exceptions: the first failure status becomes
     * {@code onErrorCode(status, data)}, an unreadable reply {@code onBadReply()}, a reply with no
     * status at all ends empty.
     */
    public static Func1<String, Observable<String>> create(final Func2<RequestStatus, String, Throwable> onErrorCode,
                                                           final Func0<Throwable> onBadReply) {
        return new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String result) {
                ServerResultParser parser = new ServerResultParser(result);
                if (!parser.isResultValid()) {
                    return Observable.error(onBadReply.call());
                }
                if (parser.getSuccRequestStatus() != null) {
                    return Observable.just(parser.getResultData());
                }
                if (parser.getFailRequestStatuses().size() > 0) {
                    return Observable.error(onErrorCode.call(parser.getFailRequestStatuses().get(0), parser.getResultData()));
                }
                return Observable.empty();
            }
        };
    }
}

/*
 * Turns a raw server reply string into an Observable, in the Func1 shape RxJava's flatMap takes. A
 * success status emits the data once and completes; otherwise the first failing status becomes a
 * TheMasterPieceErrorCodeException. An invalid reply becomes a TheMasterPieceBgErrorException,
 * which dealBgErrorException shows as a network error.
 */
package com.welbelia.cic_masterpiece.pub.error;

import com.welbelia.utils.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.ServerResultParser;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class TheMasterPieceStatusCodesHandler {

    public static Func1<String, Observable<String>> getPerHandleErrorCodeFunc() {
        return new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(final String s) {
                return Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // Parsing sits inside OnSubscribe, so it runs anew on each subscription,
                        // on that subscription's thread.
                        ServerResultParser parser = new ServerResultParser(s);
                        if (parser.isResultValid()) {
                            RequestStatus succRequestStatus = parser.getSuccRequestStatus();
                            String resultData = parser.getResultData();
                            // A non-null success status wins even if failing statuses are also
                            // present.
                            if (succRequestStatus != null) {
                                subscriber.onNext(resultData);
                                subscriber.onCompleted();
                            } else {
                                ArrayList<RequestStatus> failRequestStatuses = parser.getFailRequestStatuses();
                                if (failRequestStatuses.size() > 0) {
                                    // Only the first failing status is reported; any later ones
                                    // are dropped.
                                    RequestStatus requestStatus = failRequestStatuses.get(0);
                                    subscriber.onError(new TheMasterPieceErrorCodeException(requestStatus, resultData));
                                } else {
                                    // A valid reply with neither a success nor a failing status
                                    // completes with no items, so downstream onNext never fires.
                                    subscriber.onCompleted();
                                }
                            }
                        } else {
                            subscriber.onError(new TheMasterPieceBgErrorException());
                        }
                    }
                });
            }
        };
    }


}

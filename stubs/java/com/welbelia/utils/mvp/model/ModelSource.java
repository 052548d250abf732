// Stand-in for the maker's utils library (mvp): one back-end call as an RxJava Observable with a memory cache.
package com.welbelia.utils.mvp.model;

import android.content.Context;
import android.util.Log;

import com.welbelia.utils.mvp.model.exception.ServerResultFormatException;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.serverrequest.model.bean.ServerOptionInterface;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs on Schedulers.io and delivers once on the main thread: [memory] → HTTP → pre-handler (reply
 * envelope → ResultData, or the handler's error) → parser → memory store → validity check.
 * Errors: {@link NetworkException} (no reply), the pre-handler's exceptions, ServerResultFormatException
 * (ResultData not readable), NoSuchElementException (no data, or data judged invalid).
 * Modes, as the callers use them:
 * 1 cache allowed: valid data from the memory function is served without a call, else the network;
 * 2 forced network: always calls (refresh, or an action like cancel), the result is stored;
 * 4 network first: calls, and serves valid data from memory only when the network fails.
 */
public class ModelSource<T> {
    private static final String TAG = "ModelSource";
    private final ServerOptionInterface mServerOption;
    private final HttpRequestable mRequest;
    private final Func1<String, T> mParser;
    private Func1<T, Boolean> mIsDataValid = data -> data != null;
    private Func1<String, Observable<String>> mPreHandler = ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc();
    private Func1<HttpRequestable, T> mMemoryGet;
    private Action1<T> mMemoryPut;
    private boolean mLogRequest;
    private boolean mLogResult;
    private int mMode = 1;
    private int mTimeout = 15000;

    public ModelSource(Context context, ServerOptionInterface serverOption, HttpRequestable request, Func1<String, T> parser) {
        mServerOption = serverOption;
        mRequest = request;
        mParser = parser;
    }

    public ModelSource<T> setIsDataValidFun(Func1<T, Boolean> isDataValid) {
        mIsDataValid = isDataValid;
        return this;
    }

    public ModelSource<T> setPreHandleErrorcodeFunc(Func1<String, Observable<String>> preHandler) {
        mPreHandler = preHandler;
        return this;
    }

    /** get: the stored data for this request (or null); put: stores fresh data. */
    @SuppressWarnings("unchecked")
    public <R extends HttpRequestable> ModelSource<T> setMemoryFun(Func1<R, T> get, Action1<T> put) {
        mMemoryGet = (Func1<HttpRequestable, T>) get;
        mMemoryPut = put;
        return this;
    }

    public ModelSource<T> setLogMode(boolean logRequest, boolean logResult) {
        mLogRequest = logRequest;
        mLogResult = logResult;
        return this;
    }

    public ModelSource<T> setMode(int mode) {
        mMode = mode;
        return this;
    }

    public Observable<T> Observable() {
        final Observable<T> memory = Observable.defer(() -> {
            T data = mMemoryGet == null ? null : mMemoryGet.call(mRequest);
            return data != null && Boolean.TRUE.equals(mIsDataValid.call(data)) ? Observable.just(data) : Observable.<T>empty();
        });
        final Observable<T> network = Observable.defer(() -> {
            if (mRequest == null) {
                return Observable.<String>error(new IllegalArgumentException("no request"));
            }
            try {
                if (mLogRequest) {
                    Log.d(TAG, "-> " + mRequest.getMethodName());
                }
                String reply = ServerRequest.getInstance().execute(mServerOption, mRequest, mTimeout);
                if (mLogResult) {
                    Log.d(TAG, mRequest.getMethodName() + " <- " + reply);
                }
                return Observable.just(reply);
            } catch (IOException | RuntimeException e) {
                return Observable.<String>error(new NetworkException(e));
            }
        }).flatMap(mPreHandler).flatMap(data -> {
            try {
                return Observable.just(mParser.call(data));
            } catch (RuntimeException e) {
                return Observable.<T>error(new ServerResultFormatException("bad ResultData: " + data, e));
            }
        }).doOnNext(data -> {
            // stored before the validity check, so a paged cache also keeps an empty page as read
            if (mMemoryPut != null && data != null) {
                mMemoryPut.call(data);
            }
        }).filter(data -> Boolean.TRUE.equals(mIsDataValid.call(data)));
        Observable<T> source;
        if (mMode == 2) {
            source = network;
        } else if (mMode == 4) {
            source = network.onErrorResumeNext(e -> e instanceof NetworkException
                    ? memory.switchIfEmpty(Observable.<T>error(e)) : Observable.<T>error(e));
        } else {
            source = memory.switchIfEmpty(network);
        }
        return source.first().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The server gave no reply (no connection, time-out, HTTP error). */
    public static class NetworkException extends Exception {
        public NetworkException(Throwable cause) {
            super(cause);
        }
    }
}

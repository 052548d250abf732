// Stand-in for the maker's utils library (serverrequest): JSON-over-HTTP client.
package com.welbelia.utils.serverrequest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonObject;
import com.welbelia.utils.serverrequest.model.bean.ServerOptionInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POSTs the request's arguments as one JSON object to {@code <ServerOption url>/<methodName>} and hands
 * the reply text (the envelope, see stubs/server/README.md) to the listener on the main thread.
 * The system property {@code welbelia.server} (e.g. http://127.0.0.1:40123), read at each request,
 * replaces scheme, host and port of every address.
 */
public class ServerRequest {
    public static final String SERVER_PROPERTY = "welbelia.server";
    private static final String TAG = "ServerRequest";
    private static final ServerRequest sInstance = new ServerRequest();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ServerRequest");
        t.setDaemon(true);
        return t;
    });
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ServerOptionInterface mDefaultServerOption;

    public static ServerRequest getInstance() {
        return sInstance;
    }

    /** The address used by builders that set none. */
    public void init(ServerOptionInterface defaultServerOption) {
        mDefaultServerOption = defaultServerOption;
    }

    public Builder createBuilder(Context context, HttpRequestable request) {
        return new Builder(context, request);
    }

    /** Sends one request on the calling thread and returns the reply text. */
    public String execute(ServerOptionInterface option, HttpRequestable request, int timeoutMs) throws IOException {
        if (option == null) {
            option = mDefaultServerOption;
        }
        if (option == null) {
            throw new IOException("no server option for " + request.getMethodName());
        }
        URL url = new URL(address(option.getUrl()) + "/" + request.getMethodName());
        byte[] body = body(request).toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try {
            c.setConnectTimeout(timeoutMs);
            c.setReadTimeout(timeoutMs);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            int code = c.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                return new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            c.disconnect();
        }
    }

    static String address(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI u = URI.create(url);
        String rest = url.substring(url.indexOf("://") + 3 + u.getRawAuthority().length());
        return server.replaceAll("/+$", "") + rest;
    }

    static JsonObject body(HttpRequestable request) {
        JsonObject o = new JsonObject();
        RequestArg[] args = request.getHttpRequestArgs();
        if (args == null) {
            return o;
        }
        for (RequestArg a : args) {
            Object v = a.getValue();
            if (v instanceof Number) {
                o.addProperty(a.getName(), (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(a.getName(), (Boolean) v);
            } else if (v instanceof byte[]) {
                o.addProperty(a.getName(), Base64.encodeToString((byte[]) v, Base64.NO_WRAP));
            } else {
                o.addProperty(a.getName(), v == null ? null : String.valueOf(v));
            }
        }
        return o;
    }

    public interface OnReceiveHttpResultListener {
        void OnReceiveSuccHttpResult(String tag, String result);

        void OnReceiveFailHttpResult(String tag, String msg);
    }

    public class Builder {
        private final Context mContext;
        private final HttpRequestable mRequest;
        private boolean mDebug;
        private int mTimeout = 15000;
        private ServerOptionInterface mServerOption;
        private TranProgressDialog mProgressDialog;
        private OnReceiveHttpResultListener mListener;

        Builder(Context context, HttpRequestable request) {
            mContext = context;
            mRequest = request;
        }

        public Builder setDebugMode() {
            mDebug = true;
            return this;
        }

        public Builder setTimeout(int timeoutMs) {
            mTimeout = timeoutMs;
            return this;
        }

        public Builder setServerOption(ServerOptionInterface serverOption) {
            mServerOption = serverOption;
            return this;
        }

        /** A dialog shown while the request runs; null for none. */
        public Builder setTranProgressDialogSerReqListener(TranProgressDialog dialog) {
            mProgressDialog = dialog;
            return this;
        }

        public Builder setOnReceiveHttpResultListener(OnReceiveHttpResultListener listener) {
            mListener = listener;
            return this;
        }

        public void start() {
            final String tag = mRequest.getTypeTag() != null ? mRequest.getTypeTag() : mRequest.getMethodName();
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String result = null;
                    String fail = null;
                    try {
                        if (mDebug) {
                            Log.d(TAG, tag + " <- " + body(mRequest));
                        }
                        result = execute(mServerOption, mRequest, mTimeout);
                        if (mDebug) {
                            Log.d(TAG, tag + " -> " + result);
                        }
                    } catch (IOException | RuntimeException e) {
                        Log.e(TAG, tag + " failed", e);
                        fail = String.valueOf(e.getMessage());
                    }
                    final String r = result;
                    final String f = fail;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (mListener == null) {
                                return;
                            }
                            if (f == null) {
                                mListener.OnReceiveSuccHttpResult(tag, r);
                            } else {
                                mListener.OnReceiveFailHttpResult(tag, f);
                            }
                        }
                    });
                }
            });
        }
    }
}

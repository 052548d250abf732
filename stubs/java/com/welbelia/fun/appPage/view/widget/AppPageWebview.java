// Stand-in for the maker's appPage library: web view whose links to app pages go to the app instead of loading.
package com.welbelia.fun.appPage.view.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;
import com.welbelia.utils.view.CaBaseWebview;

public class AppPageWebview extends CaBaseWebview {
    public interface AppPageWebviewListener {
        void startAppPage(String appPageUrl);
    }

    private AppPageWebviewListener mAppPageWebviewListener;

    public AppPageWebview(Context context) {
        super(context);
    }

    public AppPageWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppPageWebviewListener(AppPageWebviewListener listener) {
        mAppPageWebviewListener = listener;
    }

    /** A link to an app page (welbelia://apppage/...) is handed to the listener; others load here. */
    @Override
    protected boolean shouldOverrideUrlLoading(String url) {
        if (url == null || !AppPageStarterPresenter.isAppPageUri(Uri.parse(url))) {
            return false;
        }
        if (mAppPageWebviewListener != null) {
            mAppPageWebviewListener.startAppPage(url);
        }
        return true;
    }
}

// Stand-in for the maker's utils library (view): web page view (a WebView in a frame) with HTML loading and back.
package com.welbelia.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class CaBaseWebview extends FrameLayout {
    public interface CaBaseWebviewListener {
        void onPageFinished(String title, String url);
    }

    private final WebView mWebView;
    private CaBaseWebviewListener mCaBaseWebviewListener;

    public CaBaseWebview(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public CaBaseWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return CaBaseWebview.this.shouldOverrideUrlLoading(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mCaBaseWebviewListener != null) {
                    mCaBaseWebviewListener.onPageFinished(view.getTitle(), url);
                }
            }
        });
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Subclasses take a link the page opens (true) or let the view load it (false). */
    protected boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setCaBaseWebviewListener(CaBaseWebviewListener listener) {
        mCaBaseWebviewListener = listener;
    }

    public void setZoomable(boolean zoomable) {
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(zoomable);
        settings.setBuiltInZoomControls(zoomable);
        settings.setDisplayZoomControls(false);
    }

    public void loadUrl(Uri uri) {
        mWebView.loadUrl(uri.toString());
    }

    public void loadHtmlContent(String html) {
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /** Goes one page back in the view's history; false when there is none. */
    public boolean goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}

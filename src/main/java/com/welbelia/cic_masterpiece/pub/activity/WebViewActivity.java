/*
 * Shows either a web page or a raw HTML string in an in-app web view, under a toolbar whose back
 * button steps back through the web view's history before closing the screen. Callers use the
 * static start methods, which put the URL, HTML and title into the intent that onCreate reads.
 * When no title is passed, each finished page supplies one by splitting its document title on
 * vertical bars. The third part of that title, when present, names the page reported to Umeng
 * analytics, and that name is kept in a field so page switches and onDestroy can close the
 * previous session.
 */
package com.welbelia.cic_masterpiece.pub.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;
import com.welbelia.fun.appPage.view.widget.AppPageWebview;
import com.welbelia.utils.view.CaBaseWebview;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.umeng.analytics.MobclickAgent;

public class WebViewActivity extends AppBaseActivity {
    public static final String INTENT_GET_WEB_URL = "com.welbelia.cic_hp.intent.get_web_url";
    public static final String INTENT_GET_TITLE = "INTENT_GET_TITLE";
    public static final String INTENT_GET_HTML_CONTENT = "INTENT_GET_HTML_CONTENT";

    public static final String GOOGLE_DRIVE_PREFIX ="http://docs.google.com/gview?embedded=true&url=";

    /**
     * Opens a URL with an empty title, so the toolbar title comes from each loaded page. Starting
     * from a non-activity context, such as an application context, needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(final Context context, String url) {
        Intent starter = new Intent(context, WebViewActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(INTENT_GET_WEB_URL, url);
        starter.putExtra(INTENT_GET_TITLE, "");
        context.startActivity(starter);
    }

    /**
     * If both url and html are given, onCreate loads the url and ignores the html. The html is
     * used only when url is null or empty.
     */
    public static void start(final Context context, String url, String html, String title) {
        Intent starter = new Intent(context, WebViewActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(INTENT_GET_TITLE, title);
        starter.putExtra(INTENT_GET_HTML_CONTENT, html);
        starter.putExtra(INTENT_GET_WEB_URL, url);
        starter.putExtra(INTENT_GET_TITLE, title);
        context.startActivity(starter);
    }

    private AppPageWebview mWebView ;
    private AppPageStarterPresenter mAppPageStarterPresenter;//用来跳转h5内部的跳转的

    ToolBarManager mToolBarManager;

    /**
     * Hides the toolbar in landscape and shows it again in portrait; any other orientation value
     * leaves it as it was.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mToolBarManager != null) {
            Toolbar toolbar = mToolBarManager.getToolbar();
            if (toolbar != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    toolbar.setVisibility(View.GONE);
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        mAppPageStarterPresenter = new AppPageStarterPresenter();
        mAppPageStarterPresenter.attachView(this);
        final Intent intent = getIntent();
        final String pageTitle = intent.getStringExtra(INTENT_GET_TITLE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        mToolBarManager = new ToolBarManager(this, toolbar);
        mToolBarManager.init();

        // Toolbar navigation goes through onBackPressed, so it also walks back through the web
        // history first.
        toolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });
        mToolBarManager.setTitle(pageTitle);
        String url = intent.getStringExtra(INTENT_GET_WEB_URL);
        String html = intent.getStringExtra(INTENT_GET_HTML_CONTENT);
        Log.d("网页网址", "websize URL:"+url);
        mWebView = (AppPageWebview) findViewById(R.id.web);
        mWebView.setZoomable(true);

        // URLs that the web view passes to startAppPage are handed to the presenter with the tag
        // "html".
        mWebView.setAppPageWebviewListener(new AppPageWebview.AppPageWebviewListener() {
            @Override
            public void startAppPage(String appPageUrl) {
                mAppPageStarterPresenter.startAppPage(appPageUrl, "html");
            }
        });
        mWebView.setCaBaseWebviewListener(new CaBaseWebview.CaBaseWebviewListener() {
            @Override
            public void onPageFinished(String title, String url) {
                // Runs only when the intent gave no title. For a page titled "News|x|news_list",
                // the toolbar shows "News" and "news_list" becomes the tracked page. A title of
                // just "|" splits to an empty array, which is why the length is checked.
                if(TextUtils.isEmpty(pageTitle)) {
                    String[] titleArr = title.split("\\|");
                    if(titleArr.length > 0) {
                        mToolBarManager.setTitle(titleArr[0]);
                    }

                    if(titleArr.length > 2) {
                        // The first page with a three-part title only opens a session. Later pages
                        // close the previous session first, and a page with the same name as the
                        // current one is skipped so reloads are not counted twice.
                        if(isFirstOpen) {
                            isFirstOpen = false;
                            mCurrentPageName = titleArr[2];
                            if (!TextUtils.isEmpty(mCurrentPageName)) {
                                MobclickAgent.onResume(WebViewActivity.this);
                                MobclickAgent.onPageStart(mCurrentPageName);
                            }
                        } else {
                            if (!TextUtils.isEmpty(mCurrentPageName)
                                    && !mCurrentPageName.equals(titleArr[2])) {
                                MobclickAgent.onPageEnd(mCurrentPageName);
                                MobclickAgent.onPause(WebViewActivity.this);
                                mCurrentPageName = titleArr[2];
                                if (!TextUtils.isEmpty(mCurrentPageName)) {
                                    MobclickAgent.onResume(WebViewActivity.this);
                                    MobclickAgent.onPageStart(mCurrentPageName);
                                }
                            }
                        }
                    }
                }
            }
        });

        // A non-empty url takes precedence over html; with neither, nothing is loaded.
        if(!TextUtils.isEmpty(url)){
            Log.d("网页网址", "websize URL:"+url);
            mWebView.loadUrl(Uri.parse(url));
        }else if(!TextUtils.isEmpty(html)){
            mWebView.loadHtmlContent(html);
        }
    }

    /**
     * When mWebView.goBack() reports false, the activity finishes; otherwise the back press is
     * used up by the web view.
     */
    @Override
    public void onBackPressed() {
        if (!mWebView.goBack()) {
            finish();
        }
    }

    /**
     * Name of the page whose analytics session is open, or empty when none is. isFirstOpen stays
     * true until a page with a three-part title finishes loading.
     */
    private String mCurrentPageName="";
    private boolean isFirstOpen=true;
    @Override
    protected void onDestroy() {
        // Ends any analytics page session still open before teardown; the presenter is detached
        // after the base class's onDestroy.
        if (!TextUtils.isEmpty(mCurrentPageName)) {
            MobclickAgent.onPageEnd(mCurrentPageName);
            MobclickAgent.onPause(this);
        }
        super.onDestroy();
        mAppPageStarterPresenter.detachView(false);
    }
}

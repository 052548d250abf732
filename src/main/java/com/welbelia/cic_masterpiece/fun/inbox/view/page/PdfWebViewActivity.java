/*
 * Displays a PDF notice by loading its URL through the Google Docs embedded viewer inside a
 * WebView. It also offers a toolbar title and a favourite checkbox. start builds the intent with
 * three extras: the viewer URL with the PDF address URL-encoded, the title and the serializable
 * announce item. onCreate reads these extras back, wires the favourite checkbox to the
 * "EstateInfoSql" store when an item is present, configures the WebView and shows a progress
 * dialog while pages load. Back presses step through the WebView history before finishing the
 * activity.
 */
package com.welbelia.cic_masterpiece.fun.inbox.view.page;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import com.welbelia.AnnounceModule.model.bean.AnnounceItemListBean;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FavouriteUtils;
import com.welbelia.cic_masterpiece.pub.activity.WebViewActivity;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.umeng.analytics.MobclickAgent;

import gui.NoticeDetailBean;

public class PdfWebViewActivity extends AppBaseActivity {
    /**
     * The PDF address is appended after url=, so it is URL-encoded first, keeping its own query
     * characters out of the viewer's query string.
     */
    public static final String GOOGLE_DRIVE_PREFIX = "https://docs.google.com/gview?embedded=true&url=";
    public static final String INTENT_GET_WEB_URL = "com.welbelia.cic_hp.intent.get_web_url";
    public static final String ARGS_ANNOUNCE_ITEM = "args_announce_item";
    private WebView webview;

    public static void start(Context packageContext, NoticeDetailBean noticeDetailBean,
                             AnnounceItemListBean announceItemListBean) {
        Intent starter = new Intent(packageContext, PdfWebViewActivity.class);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(packageContext instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Uri.encode leaves only letters, digits and a few marks such as "_-!.~'()*" unencoded.
        // For example, ':', '/', '?' and '&' in the PDF address become %3A, %2F, %3F and %26.
        starter.putExtra(INTENT_GET_WEB_URL, GOOGLE_DRIVE_PREFIX + Uri.encode(noticeDetailBean.getMobileContent()));
        starter.putExtra("title", noticeDetailBean.getTitle());
        // onCreate reads this extra with getSerializableExtra, so the bean must travel as a
        // Serializable.
        starter.putExtra(ARGS_ANNOUNCE_ITEM, announceItemListBean);
        packageContext.startActivity(starter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must match the string passed to onPageEnd in onPause, so analytics can pair the start
        // and end of the page visit.
        MobclickAgent.onPageStart("收件夹屋苑资讯详PDF情页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("收件夹屋苑资讯详PDF情页");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        final AnnounceItemListBean mAnnounceItemListBean = (AnnounceItemListBean) intent
                .getSerializableExtra(ARGS_ANNOUNCE_ITEM);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        final CheckBox mCheckBox = (CheckBox) findViewById(R.id.pdf_add_favor);
        // A non-empty title is enough to show the checkbox. Its favourite state and listener are
        // only set up when the announce item extra is present.
        if (!TextUtils.isEmpty(title)) {
            mCheckBox.setVisibility(View.VISIBLE);
        }
        if (mAnnounceItemListBean != null) {
            // The initial check state comes from the same store and notice id that the click
            // handler adds to and removes from.
            mCheckBox.setChecked(FavouriteUtils.isInFavourite("EstateInfoSql", mAnnounceItemListBean.getNoticeId()));
            mCheckBox.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();
                    // CheckBox toggles its checked state before the click listener runs, so
                    // isChecked() here is the state the user just chose.
                    if (mCheckBox.isChecked()) {
                        Toast.Short(PdfWebViewActivity.this, getString(R.string.added));
                        FavouriteUtils.addToFavorEstate(mAnnounceItemListBean);
                    } else {
                        Toast.Short(PdfWebViewActivity.this, getString(R.string.canceled_favorite));
                        FavouriteUtils.removeFavouriteItem("EstateInfoSql", mAnnounceItemListBean.getNoticeId());
                    }
                }
            });
        }
        ToolBarManager toolBarManager = new ToolBarManager(PdfWebViewActivity.this, toolbar);
        toolBarManager.init();
        // The navigation listener is attached only when the layout actually contains the toolbar.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    onBackPressed();
                }
            });
        }
        toolBarManager
                .setTitle(title);

        String ret = intent.getStringExtra(INTENT_GET_WEB_URL);
        Log.d("网页网址", "websize URL:" + ret);
        webview = (WebView) findViewById(R.id.web);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);//如果訪問的頁面中有Javascript，則webview必須設置支持Javascript。
        webSettings.setLoadWithOverviewMode(true); // 寬度調模
        webSettings.setUseWideViewPort(true);// 载入網頁的尺寸, 並且調整到適合螢幕的大小
        webSettings.setSupportZoom(true); // 支援縮放.
        webSettings.setBuiltInZoomControls(true); // 手指觸控縮放
        webSettings.setLoadsImagesAutomatically(true);

        // The dialog can be cancelled with back but not by touching outside it. It is shown on
        // every page start, including redirects, and cancelled on each page finish.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.dg_loading));
        progress.setCancelable(true);
        progress.setCanceledOnTouchOutside(false);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link loads in this same WebView and returns true, so navigation stays
                // inside the activity instead of opening a browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                progress.show();
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progress.cancel();
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Defers to WebChromeClient's default alert handling.
                return super.onJsAlert(view, url, message, result);
            }
        });

        webview.loadUrl(ret);

    }


    @Override
    public void onBackPressed() {
        // Back first walks the WebView's page history and finishes the activity only when no
        // earlier page remains.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }


}

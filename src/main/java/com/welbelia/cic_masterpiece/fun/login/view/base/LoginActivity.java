/*
 * Hosts the login flow's fragments in one container under a shared toolbar. Static start methods
 * launch it with a "go_to" extra, either fire-and-forget or as an RxActivityResult Observable.
 * onCreate injects the ARouter page name, binds the toolbar, reads go_to, then picks the first
 * fragment, and a non-empty router page name wins over go_to. Back navigation pops fragments until
 * one back-stack entry remains, then finishes with the
 * activity_open_form_bottom/activity_close_from_top transition.
 */
package com.welbelia.cic_masterpiece.fun.login.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.login.view.page.LoginFragment;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.utils.view.OnDebouncedClickListener;

import rx.Observable;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class LoginActivity extends AppBaseActivity {
  // Back press closes the activity once the back stack is down to this many entries
  public static int BACKSTACKENTRYCOUNT = 1;

  /**
   * Container view that LoginFragmentBuilder places the login fragments into.
   */
  public static int mContainerResID = R.id.container_fragment;

  public static final String GOTO = "go_to";

  // Injected by LoginActivity$$ARouter$$Autowired from the "Router_PageName" extra
  public String mRouter_PageName;
  private String mGo_to;

  // Bound by LoginActivity$$ViewBinder
  Toolbar mToolbar;

  private ToolBarManager mToolBarManager;

  public ToolBarManager getToolBarManager() {
    return mToolBarManager;
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, LoginActivity.class);
    // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is required
    // there.
    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    intent.putExtra(GOTO, LoginFragment.PAGE_TAG);
    new Throwable().printStackTrace();
    context.startActivity(intent);
  }

  public static void start(Context context, String go_to) {
    Intent intent = new Intent(context, LoginActivity.class).putExtra(GOTO, go_to);
    if (!(context instanceof Activity))
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    // The transition is only overridden when the caller is an Activity, since only an Activity can
    // apply one.
    if (context instanceof Activity)
      ((Activity) context).overridePendingTransition(R.anim.activity_open_form_bottom,
          R.anim.activity_close_from_top);
  }

  public static <T extends Activity> Observable<Result<T>> start(T context) {
    Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtra(GOTO, LoginFragment.PAGE_TAG);

    // RxActivityResult starts the intent on the caller's behalf, and the Observable emits a Result
    // when LoginActivity returns.
    return RxActivityResult.on(context).startIntent(intent);
  }

  public static <T extends Fragment> Observable<Result<T>> start(Context context, T fragment) {
    Intent intent = new Intent(context, LoginActivity.class);
    if (!(context instanceof Activity)) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(GOTO, LoginFragment.PAGE_TAG);

    return RxActivityResult.on(fragment).startIntent(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before initUi, which reads mRouter_PageName; bind must follow
    // setContentView so my_toolbar exists.
    ARouter.getInstance().inject(this);
    setContentView(R.layout.base_activity);
    ButterKnife.bind(this);

    initArgs();
    initUi();
  }

  private void initArgs() {
    mGo_to = getIntent().getStringExtra(GOTO);
  }

  private void initUi() {
    mToolBarManager = new ToolBarManager(this, mToolbar);
    mToolBarManager.init();
    mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
      @Override public void onDebouncedClick(View v) {
        super.showMethodPathInLogCat();
        LoginActivity.this.onBackPressed();
      }
    });

    // A non-empty router page name takes precedence; otherwise the go_to extra decides the first
    // page.
    if (!TextUtils.isEmpty(mRouter_PageName))
      showRouterFragmentUi();
    else
      showFragmentUi();
  }

  private void showFragmentUi() {
    // Only LoginFragment.PAGE_TAG shows a fragment; any other value leaves the container empty.
    if (mGo_to.equals(LoginFragment.PAGE_TAG)) {
      new LoginFragment.Builder(this).display();
    }
  }

  private void showRouterFragmentUi() {
    if ("appLoginPage".equals(mRouter_PageName)) {
      new LoginFragment.Builder(this).display();
    } else if ("findPassword8Email".equals(mRouter_PageName)) {
    }
  }

  @Override public void onBackPressed() {
    int backSize = getSupportFragmentManager().getBackStackEntryCount();
    // With BACKSTACKENTRYCOUNT at 1, a single entry finishes the activity instead of popping the
    // last fragment into an empty screen, while two entries pop back to one.
    if (backSize == BACKSTACKENTRYCOUNT) {
      finish();
    } else {
      super.onBackPressed();
    }
  }

  @Override public void finish() {
    super.finish();
    overridePendingTransition(R.anim.activity_open_form_bottom, R.anim.activity_close_from_top);
  }
}

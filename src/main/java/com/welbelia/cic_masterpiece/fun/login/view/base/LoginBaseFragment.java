/*
 * Base for login MVP fragments that share LoginActivity's toolbar. onAttach keeps the host and its
 * support fragment manager only when the host is a LoginActivity. The toolbar manager is fetched
 * from that activity before view creation and renewed when the view is destroyed.
 */
package com.welbelia.cic_masterpiece.fun.login.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.cic_masterpiece.pub.view.base.MpBaseMvpFragment;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.serverrequest.TranProgressDialog;

public abstract class LoginBaseFragment<V extends BaseView, P extends BasePresenter<V>> extends MpBaseMvpFragment<V, P> {
  protected LoginActivity mActivity;
  protected ToolBarManager mToolBarManager;
  private TranProgressDialog mTranProgressDialog;

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (activity instanceof LoginActivity) {
      mActivity = (LoginActivity) activity;
      mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    }
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    mToolBarManager = ((LoginActivity) mActivity).getToolBarManager();
    super.onViewCreated(view, savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // onCreateView runs before onViewCreated, so the manager is already set during the superclass
    // view setup; onViewCreated fetches it again.
    mToolBarManager = ((LoginActivity) mActivity).getToolBarManager();
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // renew is called on the activity-owned manager only after the superclass has torn down the
    // view.
    mToolBarManager.renew();
  }
}

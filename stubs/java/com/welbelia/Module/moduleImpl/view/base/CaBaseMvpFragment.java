// Stand-in for the maker's Module library (base screens): MVP fragment base; makes the presenter and ties it to the view's life.
package com.welbelia.Module.moduleImpl.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.welbelia.Module.bean.calendar.CalendarEventInter;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.TranProgressDialog;

import java.util.ArrayList;

import rx.Observable;

/**
 * As Mosby's MvpFragment: the presenter is made once (createPresenter) and attached in
 * onViewCreated, and detached in onDestroyView; a page coming back from the back stack gets the
 * same presenter attached to its new view.
 */
public abstract class CaBaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment
        implements BaseView {
    protected P presenter;
    protected FragmentManager mFragmentManager;
    private TranProgressDialog mLoadingDialog;

    public abstract P createPresenter();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentActivity) {
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        if (presenter != null) {
            presenter.detachView(getRetainInstance());
        }
        super.onDestroyView();
    }

    /** The host asks the page first; true when the page took the back press itself. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showInfo(String info) {
        Toast.Short(getActivity(), info);
    }

    public void showInfo(int infoRes) {
        Toast.Short(getActivity(), infoRes);
    }

    @Override
    public String getResourceString(int resId) {
        return getString(resId);
    }

    public void showDialog(AlertDialog.Builder builder) {
        builder.show();
    }

    public void showLoadingDialog(boolean cancelable) {
        mLoadingDialog = CaBaseScreens.showLoadingDialog(getActivity(), mLoadingDialog, cancelable);
    }

    public void dismissLoadingDialog() {
        CaBaseScreens.dismissLoadingDialog(mLoadingDialog);
    }

    public void callPhone(String phoneNumber) {
        CaBaseScreens.callPhone(getActivity(), phoneNumber);
    }

    public Observable<ArrayList<Long>> insertCalendarEvent(ArrayList<CalendarEventInter> events) {
        return CaBaseScreens.insertCalendarEvent(getActivity(), events);
    }
}

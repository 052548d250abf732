// Stand-in for the maker's Module library (base screens): fragment base for pages without a presenter.
package com.welbelia.Module.moduleImpl.view.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.TranProgressDialog;

public abstract class CaBaseViewFragment extends Fragment implements BaseView {
    protected FragmentManager mFragmentManager;
    private TranProgressDialog mLoadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentActivity) {
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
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
}

// Stand-in for the maker's Module library (base screens): settings-page base on the platform PreferenceFragment.
package com.welbelia.Module.moduleImpl.view.base;

import android.preference.PreferenceFragment;

import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.TranProgressDialog;

public abstract class CaBasePreferenceFragment extends PreferenceFragment implements BaseView {
    private TranProgressDialog mLoadingDialog;

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public void showInfo(String info) {
        Toast.Short(getActivity(), info);
    }

    @Override
    public String getResourceString(int resId) {
        return getString(resId);
    }

    public void showLoadingDialog(boolean cancelable) {
        mLoadingDialog = CaBaseScreens.showLoadingDialog(getActivity(), mLoadingDialog, cancelable);
    }

    public void dismissLoadingDialog() {
        CaBaseScreens.dismissLoadingDialog(mLoadingDialog);
    }
}

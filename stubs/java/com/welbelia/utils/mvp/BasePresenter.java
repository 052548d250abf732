// Stand-in for the maker's utils library (mvp): presenter base with the view's toasts, dialogs and loading dialog.
package com.welbelia.utils.mvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

public class BasePresenter<V extends BaseView> extends MvpBasePresenter<V> {
    private ProgressDialog mLoadingDialog;

    @Override
    public void detachView(boolean retainInstance) {
        dismissLoadingDialog();
        super.detachView(retainInstance);
    }

    public Context getContext() {
        return isViewAttached() ? getView().getContext() : null;
    }

    public String getResourceString(int resId) {
        return isViewAttached() ? getView().getResourceString(resId) : "";
    }

    public void showInfo(String info) {
        if (isViewAttached()) {
            getView().showInfo(info);
        }
    }

    public void showInfo(int resId) {
        showInfo(getResourceString(resId));
    }

    public void showDialog(String msg) {
        showDialog(msg, null);
    }

    public void showDialog(String msg, DialogInterface.OnClickListener onOk) {
        if (isViewAttached()) {
            showDialog(new AlertDialog.Builder(getContext()).setMessage(msg).setPositiveButton(android.R.string.ok, onOk));
        }
    }

    public void showDialog(AlertDialog.Builder builder) {
        if (isViewAttached()) {
            builder.show();
        }
    }

    public void showLoadingDialog() {
        if (!isViewAttached()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getContext());
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}

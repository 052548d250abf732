/*
 * Shows the logged-in user's account and display name and collects the current password plus a new
 * password typed twice, then hands them to the presenter. The user bean is read from
 * AppConfiguration when the fragment attaches and is shown once the views are bound and filled in
 * onViewCreated. doAfterRequestSucc maps a numeric result type to a toast, and only success closes
 * the activity. A second update presenter is attached in onViewCreated and detached in
 * onDestroyView, while the main presenter is detached in onDetach.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.fun.personal_center.inter.ReplacePasswordView;
import com.welbelia.cic_masterpiece.fun.personal_center.presenter.ReplacePasswordPresenter;
import com.welbelia.cic_masterpiece.fun.personal_center.presenter.UpdateUserInfoPresenter;
import com.welbelia.cic_masterpiece.fun.personal_center.view.base.PersonalCenterBaseFragment;
import com.welbelia.cic_masterpiece.fun.personal_center.view.base.PersonalCenterFragmentBuilder;
import com.welbelia.cic_masterpiece.pub.bean.ResultDataBean;
import com.welbelia.cic_masterpiece.pub.utils.CommonUtil;
import com.umeng.analytics.MobclickAgent;

public class ReplacePasswordFragment extends PersonalCenterBaseFragment<ReplacePasswordFragment, ReplacePasswordPresenter> implements ReplacePasswordView {
    /**
     * The widget fields are package-private so the ViewBinder can assign them; they stay null
     * until ButterKnife.bind runs in onCreateView.
     */
    TextView mUserAccount;
    TextView mUserName;
    TextView mSubmit;
    EditText mUserPassword;
    EditText mNewPassword;
    EditText mNewPasswordAgain;
    /**
     * The simple class name, "ReplacePasswordFragment", which the Builder reports as the page tag.
     */
    public static final String PAGE_TAG = ReplacePasswordFragment.class.getSimpleName();

    /**
     * Logged-in user read in onAttach; it stays null when no user is logged in.
     */
    private UserLoginBean mUserLoginBean;
    private UpdateUserInfoPresenter mUpdateUserInfoPresenter;

    /**
     * 实现父类关联Presenter的方法
     *
     * @return
     */
    @Override
    public ReplacePasswordPresenter createPresenter() {
        return new ReplacePasswordPresenter();
    }

    /**
     * 请求服务成功后的执行的方法
     *
     * @param resultDataBean
     */
    @Override
    public void doAfterRequestSucc(ResultDataBean resultDataBean) {
        // A null result shows nothing. Type 0 shows a failure toast, 1 a success toast and then
        // finishes the activity, 2 user-not-found, and 3 wrong password; any other value is
        // ignored. For example, a type of 3 keeps the screen open so the current password can be
        // retyped.
        if (null != resultDataBean) {
            if (resultDataBean.getResultType() == 0) {
                CommonUtil.showToast(mActivity, R.string.edit_password_fail);
            } else if (resultDataBean.getResultType() == 1) {
                CommonUtil.showToast(mActivity, R.string.edit_password_success);
                mActivity.finish();
            } else if (resultDataBean.getResultType() == 2) {
                CommonUtil.showToast(mActivity, R.string.user_no_exist);
            } else if (resultDataBean.getResultType() == 3) {
                CommonUtil.showToast(mActivity, R.string.password_incorrect);
            }
        }
    }

    /**
     * 实现个人信息修改后，执行的操作
     *
     * @param bean
     */
    @Override
    public void doAfterGetUserInfo(UserLoginBean bean) {
        // Unlike the personal information page, the bean is not stored in AppConfiguration here;
        // only the two labels change and the password inputs are left untouched.
        mUserAccount.setText(bean.getUserName());
        mUserName.setText(bean.getUserDisplayName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Called before onCreateView, so mUserLoginBean is set by the time initViews reads it.
        dataAction();
    }

    /**
     * 统计界面
     */
    @Override
    public void onResume() {
        super.onResume();
        // This page label must match the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("重置密码页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("重置密码页");
        MobclickAgent.onPause(getActivity());
    }

    /**
     * 可见行为 数据行为
     */
    private void dataAction() {
        initArgs();
    }

    /**
     * 数据可见行为 初始化方法
     */
    private void initArgs() {
        try {
            mUserLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            // A missing login is only logged, and mUserLoginBean keeps its previous value (null on
            // first attach), which leaves the account and name labels empty.
            e.printStackTrace();
        }
    }

    /*-------------------------------------------View Action#onCreateView ----------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replace_password, container, false);
        // Binds the widget fields before onViewCreated, whose initViews and click listener use
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    /*-------------------------------------------View Action#onViewCreated ----------------------------------------------*/
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before uiAction installs the submit listener that calls it.
        presenter.attachView(this);
        uiAction();
        mUpdateUserInfoPresenter = new UpdateUserInfoPresenter();
        mUpdateUserInfoPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the update presenter is detached here; the main presenter remains attached until
        // onDetach.
        mUpdateUserInfoPresenter.detachView(false);
    }

    void uiAction() {
        initUI();
    }

    /**
     * UI行为 初始化方法
     */
    private void initUI() {
        initViews();
        /*------------------------------------------ setOnInteractListener --------------------------------------*/
        setOnInteractListener();
    }

    private void initViews() {
        if (null != mToolBarManager) {
            // When mToolBarManager is null no title is set.
            mToolBarManager.init().setTitle(R.string.replace_password);
        }
        // The user fields are filled only when mUserLoginBean is non-null, which depends on a user
        // being logged in at onAttach.
        if (null != mUserLoginBean) {
            mUserAccount.setText(mUserLoginBean.getUserName());
            mUserName.setText(mUserLoginBean.getUserDisplayName());
        }
    }

    /**
     * 提交按钮点击后，用输入的原密码和新密码修改密码
     */
    private void setOnInteractListener() {
        // The inputs are read at click time and passed in the order current, new, repeated new,
        // which differs from the order they are read in. No comparison or emptiness check happens
        // here, so mismatched or empty entries reach the presenter as they are.
        mSubmit.setOnClickListener(view -> {
            String newPassword = mNewPassword.getText().toString();
            String rawPassword = mUserPassword.getText().toString();
            String reNewPassword = mNewPasswordAgain.getText().toString();
            //密码修改
            presenter.editPassword(mActivity, rawPassword, newPassword, reNewPassword);
        });
    }



    /* --------------------------------------------View Action#onDestroy -------------------------------------------*/
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*-------------------------------------------- View Action#onDetach ----------------------------------------------*/
    @Override
    public void onDetach() {
        super.onDetach();
        /*------------------- Presenter Action------------------*/
        if (null != presenter && presenter.isViewAttached()) {
            presenter.detachView(false);
        }
    }

    public static class Builder extends PersonalCenterFragmentBuilder<ReplacePasswordFragment> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public ReplacePasswordFragment create() {
            ReplacePasswordFragment fragment = new ReplacePasswordFragment();
            // An empty Bundle is set so getArguments() returns non-null even though nothing is
            // passed.
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}

/*
 * Shows the logged-in user's account, display name, mobile phone and email, and lets the user
 * submit an edited phone and email. The user bean is read from AppConfiguration when the fragment
 * attaches, before the view exists, so it is ready when onViewCreated fills the bound widgets. Two
 * presenters are attached in onViewCreated. The main one receives the submitted values and is
 * detached in onDetach, while a second update presenter is attached to this same view and detached
 * in onDestroyView.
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
import com.welbelia.cic_masterpiece.fun.personal_center.inter.PersonalInformationView;
import com.welbelia.cic_masterpiece.fun.personal_center.presenter.PersonalInformationPresenter;
import com.welbelia.cic_masterpiece.fun.personal_center.presenter.UpdateUserInfoPresenter;
import com.welbelia.cic_masterpiece.fun.personal_center.view.base.PersonalCenterBaseFragment;
import com.welbelia.cic_masterpiece.fun.personal_center.view.base.PersonalCenterFragmentBuilder;
import com.umeng.analytics.MobclickAgent;

public class PersonalInformationFragment extends PersonalCenterBaseFragment<PersonalInformationFragment, PersonalInformationPresenter> implements PersonalInformationView {
    /**
     * The widget fields are package-private so the ViewBinder can assign them; they stay null
     * until ButterKnife.bind runs in onCreateView.
     */
    TextView mUserAccount;
    TextView mUserName;
    EditText mMobilePhone;
    EditText mEmail;
    TextView mSubmit;

    /**
     * The simple class name, "PersonalInformationFragment", which the Builder reports as the page
     * tag.
     */
    public static final String PAGE_TAG = PersonalInformationFragment.class.getSimpleName();

    /**
     * Snapshot of the logged-in user taken in onAttach; it stays null when no user is logged in.
     */
    private UserLoginBean mUserLoginBean;
    private UpdateUserInfoPresenter mUpdateUserInfoPresenter;

    /**
     * 实现父类关联Presenter的方法
     *
     * @return
     */
    @Override
    public PersonalInformationPresenter createPresenter() {
        return new PersonalInformationPresenter();
    }

    /**
     * 请求服务成功后的执行的方法
     *
     * @param userLoginBean
     */
    @Override
    public void doAfterRequestSucc(UserLoginBean userLoginBean) {
        // The returned bean is not used; a successful request only closes the hosting activity.
        mActivity.finish();
    }

    /**
     * 实现个人信息修改后，执行的操作
     *
     * @param bean
     */
    @Override
    public void doAfterGetUserInfo(UserLoginBean bean) {
        // The new bean is stored globally before the widgets are refreshed, so later reads from
        // AppConfiguration match what the screen shows.
        AppConfiguration.getInstance().setUserLoginBean(bean);
        updateUserInfoUi(bean);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This runs before onCreateView, so mUserLoginBean is already set when initViews fills the
        // widgets.
        dataAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page label is passed to onPageStart here and to onPageEnd in onPause so the
        // analytics pair matches.
        MobclickAgent.onPageStart("个人资料页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人资料页");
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
            // first attach), so initViews then leaves the fields empty.
            e.printStackTrace();
        }
    }

    /*-------------------------------------------View Action#onCreateView ----------------------------------------------*/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_information, container, false);
        // This must run before onViewCreated, because initViews and the click listener dereference
        // the bound widget fields.
        ButterKnife.bind(this, view);
        return view;
    }

    /*-------------------------------------------View Action#onViewCreated ----------------------------------------------*/
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        uiAction();
        //数据更新
        mUpdateUserInfoPresenter = new UpdateUserInfoPresenter();
        mUpdateUserInfoPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the update presenter is detached here; the main presenter stays attached until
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
            mToolBarManager.init().setTitle(R.string.personal_information);
        }
        // The fields are filled only when mUserLoginBean is non-null, which depends on a user
        // being logged in at onAttach.
        if (null != mUserLoginBean) {
            updateUserInfoUi(mUserLoginBean);
        }
    }

    /**
     * The widgets must already be bound. A mobile phone of "N/A" counts as no number, so the phone
     * field is left as it is instead of showing that text, while the email is always set.
     */
    private void updateUserInfoUi(UserLoginBean bean) {
        mUserAccount.setText(bean.getUserName());
        mUserName.setText(bean.getUserDisplayName());
        if (!"N/A".equals(bean.getMobilePhone())) {
            mMobilePhone.setText(bean.getMobilePhone());
        }
        mEmail.setText(bean.getEmail());
    }

    /**
     * 提交按钮点击后，用输入的手机号和邮箱修改用户信息
     */
    private void setOnInteractListener() {
        // The text is read at click time, and both strings go to the presenter unchecked together
        // with the host activity, so empty inputs are sent as empty strings.
        mSubmit.setOnClickListener(view -> {
            String mobilePhone = mMobilePhone.getText().toString();
            String email = mEmail.getText().toString();
            //用户信息修改
            presenter.editUserInfo(mActivity, mobilePhone, email);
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
        // The isViewAttached check skips the detach when the view was never attached or is already
        // detached.
        super.onDetach();
        /*------------------- Presenter Action------------------*/
        if (null != presenter && presenter.isViewAttached()) {
            presenter.detachView(false);
        }
    }

    public static class Builder extends PersonalCenterFragmentBuilder<PersonalInformationFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public PersonalInformationFragment create() {
            PersonalInformationFragment fragment = new PersonalInformationFragment();
            // An empty arguments Bundle is set so getArguments() is non-null even though no values
            // are passed.
            fragment.setArguments(new Bundle());
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}

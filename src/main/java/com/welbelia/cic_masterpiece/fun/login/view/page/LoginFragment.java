/*
 * Login screen that acts as the view of a LoginPresenter. onCreateView inflates the layout and
 * binds the widget fields; onViewCreated then reads the saved username, password and both remember
 * flags from MPSharePreference and passes them to presenter.init, which can fill the widgets back
 * through setEtUi and setCbUi. Checkbox, close, login and forgot-password clicks are forwarded to
 * the presenter, which drives the rest through the LoginView callbacks here. On loginSuccess the
 * JSON reply becomes a UserLoginBean stored in AppConfiguration, push registration runs, and the
 * host activity finishes with RESULT_OK.
 */
package com.welbelia.cic_masterpiece.fun.login.view.page;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.basic.fun.pushMsg.model.AppJpushManager;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginBaseFragment;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginFragmentBuilder;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.fun.setting.presenter.CallSettingPhonePresenter;
import com.welbelia.cic_masterpiece.fun.setting.presenter.LoginPresenter;
import com.welbelia.cic_masterpiece.fun.setting.view.inter.LoginView;
import com.welbelia.cic_masterpiece.pub.data.MPSharePreference;
import com.welbelia.utils.resource.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;

public class LoginFragment extends LoginBaseFragment<LoginView, LoginPresenter> implements LoginView {

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Expects result to be the JSON text of a UserLoginBean. A Gson parse error throws before
     * anything is saved or the activity finishes.
     */
    @Override
    public void loginSuccess(String result) {
        Toast.Short(mActivity, mActivity.getString(R.string.login_success));
        //登录成功后强转类型
        Gson gson = new Gson();
        Type type = new TypeToken<UserLoginBean>() {
        }.getType();
        UserLoginBean bean = gson.fromJson(result, type);
        //保存用户信息
        AppConfiguration.getInstance().setUserLoginBean(bean).commitSave();
        AppJpushManager.registerJpushManager();
        // The result is set before finish so the activity that started the login screen receives
        // RESULT_OK.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    public void showCallDialog(LoginActivity activity, int callType) {
    }

    /**
     * Package-private so LoginFragment$$ViewBinder can assign them. They are null until
     * onCreateView binds them, and null again after unbind.
     */
    EditText mEditUserName;
    EditText mEditPassWord;
    Button mBtnLogin;
    ImageView mImageView;
    TextView mForgetPassword;
    CheckBox mRememberUserName;
    CheckBox mRememberPassWord;
    /**
     * Simple class name, returned by Builder.getPageTag.
     */
    public final static String PAGE_TAG = LoginFragment.class.getSimpleName();

    /**
     * Runs before onCreateView, so the argument handling reached through dataAction and initArgs
     * happens before any widget exists.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one given to onPageEnd so the analytics library pairs the
        // start and end of each visit.
        MobclickAgent.onPageStart("登录页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录页");
        MobclickAgent.onPause(getActivity());
    }

    private void dataAction() {
        initArgs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding here, before returning, makes the widget fields non-null by the time
        // onViewCreated calls initViews.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiAction();
    }

    void uiAction() {
        initUI();
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        mToolBarManager.removeToolBarManager();
        //给标记点按钮添加下划线
        mForgetPassword.setPaintFlags(mForgetPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mForgetPassword.getPaint().setAntiAlias(true);
        //读取SharedPreferences中保存的用户名、密码及CheckBox状态
        String username = MPSharePreference.getUsername(mActivity);
        String password = MPSharePreference.getPassword(mActivity);
        boolean usernameState = MPSharePreference.getUsernameState(mActivity);
        boolean passwordState = MPSharePreference.getPasswordState(mActivity);
        //交给逻辑后端
        presenter.init(mActivity, username, password, usernameState, passwordState);
    }

    /**
     * 记住用户名，并且保存状态
     *
     * @param username 用户名
     * @param isChecked 用户名保存状态
     */
    @Override
    public void saveUserNameAndState(String username, boolean isChecked) {
        MPSharePreference.saveUsername(mActivity, username);
        MPSharePreference.saveUsernameState(mActivity, isChecked);
    }

    /**
     * 记住密码，并且保存状态
     *
     * @param password 密码
     * @param isChecked 密码保存状态
     */
    @Override
    public void savePasswordAndState(String password, boolean isChecked) {
        MPSharePreference.savePassword(mActivity, password);
        MPSharePreference.savePasswordState(mActivity, isChecked);
    }

    @Override
    public void setEtUi(String username, String password) {
        // Called by the presenter. A null username or password leaves the field empty, since
        // TextView treats null text as empty.
        mEditUserName.setText(username);
        mEditPassWord.setText(password);
    }

    @Override
    public void setCbUi(boolean rememberUserName, boolean rememberPassWord) {
        mRememberUserName.setChecked(rememberUserName);
        mRememberPassWord.setChecked(rememberPassWord);
    }

    @Override
    public String getAccountString() {
        // Returns the field text as typed, with no trimming; an empty field gives an empty string.
        return mEditUserName.getText().toString();
    }

    @Override
    public String getPwdString() {
        return mEditPassWord.getText().toString();
    }

    private void setOnInteractListener() {
        // A CheckBox toggles itself before running its click listener, so isChecked here is the
        // new state the user just chose.
        mRememberUserName.setOnClickListener((view)->{
            boolean checked = mRememberUserName.isChecked();
            presenter.clickRemenberUserName(checked);
        });
        mRememberPassWord.setOnClickListener((view)->{
            boolean checked = mRememberPassWord.isChecked();
            presenter.clickRemenberPassWord(checked);
        });
        // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
        mImageView.setOnClickListener((view)->{mActivity.finish();
        });
        // Reads both fields at click time and hands them straight to the presenter along with the
        // activity.
        mBtnLogin.setOnClickListener((view)-> presenter.doGetUserInfo(mActivity, mEditUserName.getText().toString(), mEditPassWord.getText().toString()));
        mForgetPassword.setOnClickListener((view)-> presenter.forgetPassword());
    }
    @Override
    public void showAccountExpiredUiAction() {

    }

    @Override
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        // Without the CALL_PHONE permission the method returns without calling. For example, the
        // number 5551234 builds the URI tel:5551234, which is dialled only when the permission is
        // granted.
        if(ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
            return;
        }
        mActivity.startActivity(intent);
    }
    @Override
    public void showCallSettingPhoneUi(String message, String positiveText, String negativeText, CallSettingPhonePresenter.UiCallBack uiCallBack) {
        // The positive button runs the presenter's callback. The negative button has no listener,
        // so it only dismisses the dialog.
        new AlertDialog.Builder(mActivity).setMessage(message).setPositiveButton(positiveText, (dialog, witch)->{
            uiCallBack.onConfirmBtnClick();
        }).setNegativeButton(negativeText, null).show();
    }

    @Override
    public String getRegistrationID4Jpush() {
        return null;
    }

    private void initArgs() {
    }

    /**
     * LoginFragmentBuilder subclass: create gives a fresh fragment and getPageTag gives PAGE_TAG.
     */
    public static class Builder extends LoginFragmentBuilder<LoginFragment> {
        /**
         * @param context 上下文
         */
        public Builder(Context context) {
            super(context);
        }

        @Override
        public LoginFragment create() {
            LoginFragment fragment = new LoginFragment();
            // An empty Bundle is set so getArguments on the new fragment is never null.
            fragment.setArguments(new Bundle());
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}

/*
 * Shows the signed-in user's name and avatar, links to the personal-information and password
 * pages, and lets the user pick and upload a new avatar. Stored login data is read on attach and
 * shown once the view exists. It is refreshed through updateUi whenever a presenter reports new
 * user data, which also writes it back to AppConfiguration. Two presenters use this fragment as
 * their view: the avatar presenter is detached in onDetach, and the user-info presenter in
 * onDestroyView. Picking an image first requests camera and storage permissions.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.view.page;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.fun.personal_center.inter.PersonalCenterView;
import com.welbelia.cic_masterpiece.fun.personal_center.model.bean.EditUserAvatarBean;
import com.welbelia.cic_masterpiece.fun.personal_center.presenter.EditUserAvatarPresenter;
import com.welbelia.cic_masterpiece.fun.personal_center.presenter.UpdateUserInfoPresenter;
import com.welbelia.cic_masterpiece.fun.personal_center.view.base.PersonalCenterActivity;
import com.welbelia.cic_masterpiece.fun.personal_center.view.base.PersonalCenterBaseFragment;
import com.welbelia.cic_masterpiece.fun.personal_center.view.base.PersonalCenterFragmentBuilder;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Image;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.permissions.PermissionsManager;
import com.welbelia.utils.permissions.PermissionsResultAction;
import com.welbelia.utils.resource.Toast;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;

public class PersonalCenterFragment extends PersonalCenterBaseFragment<PersonalCenterFragment, EditUserAvatarPresenter> implements PersonalCenterView {
    /**
     * The simple class name, used both as the go_to tag and as this builder's page tag.
     */
    public static final String PAGE_TAG = PersonalCenterFragment.class.getSimpleName();
    @Bind(R.id.personal_information)
    Button mPersonalInformation;
    @Bind(R.id.change_password)
    Button mChangePassword;
    @Bind(R.id.change_image_icon)
    ImageView mChangeImage;
    @Bind(R.id.user_name)
    TextView mUserName;
    @Bind(R.id.user_picture)
    ImageView mUserPicture;
    /**
     * Stays null when no user is logged in, and initViews then skips the name and the avatar
     * click.
     */
    private UserLoginBean mUserLoginBean;

    @Override
    public EditUserAvatarPresenter createPresenter() {
        return new EditUserAvatarPresenter();
    }


    @Override
    public void showAfterEditUserAvatar(EditUserAvatarBean editUserAvatarBean) {
        // The avatar edit result carries the updated user info, which is shown like a fresh fetch.
        updateUi(editUserAvatarBean.getUserInfo());
    }

    @Override
    public void doAfterGetUserInfo(UserLoginBean userLoginBean) {
        updateUi(userLoginBean);
    }

    private void updateUi(UserLoginBean userLoginBean) {
        // Saves the bean in AppConfiguration before refreshing the picture and name. Later reads
        // of the stored login, such as in UpdateAppUserAvator, then see the new data.
        AppConfiguration.getInstance().setUserLoginBean(userLoginBean);
        Helper_Image.setUserImage(mUserPicture);
        // The new listener replaces the one set in initViews and opens the new bean's avatar.
        mUserPicture.setOnClickListener(view -> Helper_Image.gotoBigPicture(mActivity,userLoginBean.getAvatar()));
        mUserName.setText(userLoginBean.getUserName());
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Loads the stored login early, so it is ready when onViewCreated builds the UI.
        dataAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page statistics: the page name here must match the one passed to onPageEnd in
        // onPause.
        MobclickAgent.onPageStart("个人中心页");
        MobclickAgent.onResume(getActivity());          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人中心页");
        MobclickAgent.onPause(getActivity());
    }

    private void dataAction() {
        initArgs();
    }

    private void initArgs() {
        // If no user is logged in, the exception is only printed and mUserLoginBean stays null.
        try {
            mUserLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Does not call super.onCreateView, so the base class's toolbar fetch there is skipped.
        // The super call in onViewCreated sets mToolBarManager instead.
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, so mToolBarManager is set before initViews reads it.
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        uiAction();
        // A second presenter on the same view. It is attached per view and detached in
        // onDestroyView.
        mUpdateUserInfoPresenter = new UpdateUserInfoPresenter();
        mUpdateUserInfoPresenter.attachView(this);
    }



    private UpdateUserInfoPresenter mUpdateUserInfoPresenter;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUpdateUserInfoPresenter.detachView(false);
    }

    void uiAction() {
        initUI();
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        // Null when the host is not PersonalCenterActivity's toolbar setup.
        if (mToolBarManager != null) {
            mToolBarManager.init().setTitle(R.string.user_information);
        }
        Helper_Image.setUserImage(mUserPicture);
        if (mUserLoginBean != null) {
            mUserPicture.setOnClickListener(view -> Helper_Image.gotoBigPicture(mActivity,mUserLoginBean.getAvatar()));
            mUserName.setText(mUserLoginBean.getUserName());
        }
    }

    private void setOnInteractListener() {
        // Launches another PersonalCenterActivity with the target tag instead of swapping
        // fragments here, so each page opens in its own activity.
        mPersonalInformation.setOnClickListener(v -> PersonalCenterActivity.start(mActivity, PersonalInformationFragment.PAGE_TAG));
        mChangePassword.setOnClickListener(v ->PersonalCenterActivity.start(mActivity, ReplacePasswordFragment.PAGE_TAG));
        mChangeImage.setOnClickListener(view -> {
            //跳转图片选择器
            getCameraPermission();
        });
    }

    private void getCameraPermission() {
        // Asks for camera, write-storage and read-storage permissions together. onGranted opens
        // the picker, and onDenied shows a general toast.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {

                    @Override
                    public void onGranted() {
                        ImageModule.SingleImgPicker callback = appFile -> {

                            // Decodes the chosen file, re-encodes it as JPEG at quality 100 into
                            // memory and uploads those bytes.
                            BitmapDrawable bd = (BitmapDrawable) BitmapDrawable.createFromPath(appFile.getPath());
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bd.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte[] bytes = baos.toByteArray();
                            Log.i("image", bytes.length + "");
                            UpdateAppUserAvator(bytes);
                        };

                        // Asks for a single image; the callback above receives the chosen file.
                        ImageModule.getInstance().createSingleImgPickerBuilder(mActivity,callback).setSelectCount(1)
                                .setSingleChooseAndCutMode()
                                .setSingleChooseMode()
                                .startPick();
                    }

                    @Override
                    public void onDenied(String permission) {
                        Toast.Short(mActivity, "亲，我们需要这些权限来为您提供更好的体验哟~");
                    }
                }
        );
    }

    private void UpdateAppUserAvator(byte[] b) {
        UserLoginBean userLoginBean = null;
        try {
            userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        // The upload name is the user name, then the current millis, then ".jpg". For example,
        // "amy" at 123 ms gives "amy123.jpg"; with no login it is null.
        String avatarPath = userLoginBean != null ? (userLoginBean.getUserName() + System.currentTimeMillis() + ".jpg") : null;
        presenter.editUserAvatar(mActivity, b,avatarPath );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches the avatar presenter only if it is still attached, so a second detach is
        // skipped.
        if (presenter != null && presenter.isViewAttached()) {
            presenter.detachView(false);
        }
    }


    public static class Builder extends PersonalCenterFragmentBuilder<PersonalCenterFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public PersonalCenterFragment create() {
            // The arguments bundle is empty; this page reads its data from AppConfiguration
            // instead.
            PersonalCenterFragment fragment = new PersonalCenterFragment();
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

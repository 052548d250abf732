/*
 * Fragment that adds a new address or edits an existing one. The Builder stores an address id and
 * an edit-mode flag in the arguments, and createPresenter reads them to pick an edit or an add
 * presenter. Once the view exists, it binds the views, sets up the toolbar and listeners, and asks
 * the presenter to push data back through the show*Ui callbacks. Region choice uses a three-wheel
 * dialog: each wheel reports index changes to the presenter's region-selection presenter, and the
 * pending pick is committed to the fields sent on save only when the dialog's confirm button is
 * pressed. On back press, the keyboard is hidden and the user is asked to confirm if any of the
 * name, phone or street fields holds text.
 */
package com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.ecommerce.function.addressManager.model.RegionUtils;
import com.welbelia.ecommerce.function.addressManager.model.bean.AddressBean;
import com.welbelia.ecommerce.function.addressManager.presenter.AddressEditorPresenter;
import com.welbelia.ecommerce.function.addressManager.view.inter.AddressEditorView;
import com.welbelia.fun.goShop.R;
import com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.base.AddressBaseFragment;
import com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.base.AddressFragmentBuilder;
import com.welbelia.mainland.publibs.widget.area_wheel_widget.OnWheelChangedListener;
import com.welbelia.mainland.publibs.widget.area_wheel_widget.WheelView;
import com.welbelia.mainland.publibs.widget.area_wheel_widget.adapters.ArrayWheelAdapter;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;

import rx.Observable;

public class AddressEditorFragment extends AddressBaseFragment<AddressEditorView, AddressEditorPresenter> implements AddressEditorView {

    /**
     * Page tag returned by Builder.getPageTag.
     */
    public static final String PAGE_TAG = AddressEditorFragment.class.getSimpleName();

    /**
     * Argument keys written by Builder.create and read back in createPresenter.
     */
    public static final String ARG_ADDRESS_ID = "argAddressId";
    public static final String ARG_IS_EDITION_MODE = "ARG_IS_EDITION_MODE";

    TextView mProvinceTv;
    EditText mDetailedAddrTv;
    EditTextByBytes mContactsNameTv;
    EditText mContactNumberTv;
    Button mDeleteBtn;
    Button mSetDefaultBtn;
    EditText mTowerTv;
    EditText mFloorTv;
    EditText mFlatTv;
    private RegionSelectionDialog mRegionDialog;
    /**
     * Set by closePage so that a later onBackPressed skips the unsaved-input check.
     */
    boolean isClose = false;
    /**
     * The committed region that the save button sends. In edit mode it is filled from the loaded
     * address; otherwise it comes from the region dialog's confirm button, and it stays null until
     * that button is pressed.
     */
    private String ProvinceStr;
    private String cityStr;
    private String DistrictStr;
    /**
     * The pending region last reported by showSelectedRegionUi; it is copied into the committed
     * fields above only when the dialog is confirmed.
     */
    private String SelectedRegionText;
    private String District;
    private String City;
    private String Province;

    /**
     * Built lazily on the first back press that needs it, then reused.
     */
    private AlertDialog mTipCloseDialog ;

    //是否设为默认
    private Switch switchIs;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.address_manager_fragment_detail,
                container, false);
    }

    @Override
    public AddressEditorPresenter createPresenter() {
        // Requires arguments set by Builder.create; in add mode the stored id is null and is not
        // used, because createAddInstance takes no id.
        String shareId = getArguments().getString(ARG_ADDRESS_ID);
        boolean isEditionMode = getArguments().getBoolean(ARG_IS_EDITION_MODE);
        if (isEditionMode) {
            return AddressEditorPresenter.createEditorInstance(shareId);
        } else {
            return AddressEditorPresenter.createAddInstance();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs on attach, before any view exists.
        dataAction();
    }

    void dataAction() {
        initArgs();
        reqDatas();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super first, so the base class has already fetched and renewed the toolbar before
        // uiAction sets the title on it.
        super.onViewCreated(view, savedInstanceState);
        uiAction();
    }

    /**
     * The order matters: views are bound before initUI attaches listeners to them, and the
     * presenter is asked for data last, so its callbacks find the views ready.
     */
    void uiAction() {
        findViews(getView());
        initUI();
        //请求一次地址，用于初始化uiData。
        presenter.updateAddressEditor();
    }

    private void findViews(View v) {
        //步骤5.初始化内容视图
        mProvinceTv = (TextView) v.findViewById(R.id.provinceTv_address_fragment_detail);
        mDetailedAddrTv = (EditText) v.findViewById(R.id.detailedAddrTv_address_fragment_detail);
        mContactsNameTv = (EditTextByBytes) v.findViewById(R.id.contactsNameTv_address_fragment_detail);
        mContactNumberTv = (EditText) v.findViewById(R.id.contactNumberTv_address_fragment_detail);
        mDeleteBtn = (Button) v.findViewById(R.id.deleteBtn_address_fragment_detail);
        mSetDefaultBtn = (Button) v.findViewById(R.id.setDefaultBtn_address_fragment_detail);
        mTowerTv = (EditText) v.findViewById(R.id.contactsNameTv_address_tower);
        mFloorTv = (EditText) v.findViewById(R.id.contactsNameTv_address_floor);
        mFlatTv = (EditText) v.findViewById(R.id.contactsNameTv_address_flat);
        switchIs = (Switch) v.findViewById(R.id.switch_is);
    }

    private void initUI() {
        //1.初始化titleBar
        //2.初始化内容视图的等级
        initViews();
        //3.初始化交互监听
        setOnInteractListener();
    }

    private void initViews() {
        //标题
        getToolBarManager().setTitle(R.string.AddrManager_add_address).showSave(true);
        //地区选择Dialog
        if (mRegionDialog == null) {
            mRegionDialog = new RegionSelectionDialog(getActivity());
        }
        //设置最大姓名字节数
        mContactsNameTv.setBytesLimit(presenter.getContactsNameCharLimit());
    }

    /**
     * 初始化，所有的UI的事件交互监听。
     */
    private void setOnInteractListener() {
        //步骤13.初始化交互
        //设置---保存按钮
        getToolBarManager().clickSave(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                // All text fields are trimmed before saving, and the region comes from the
                // committed fields, not from the text shown in mProvinceTv.
                String mContactNumber = mContactNumberTv.getText().toString().trim();
                String mContactsName = mContactsNameTv.getText().toString().trim();
                String mDetailedAddr = mDetailedAddrTv.getText().toString().trim();
                String mTower = mTowerTv.getText().toString().trim();
                String mFloor = mFloorTv.getText().toString().trim();
                String mFlat = mFlatTv.getText().toString().trim();
                boolean isCheck = switchIs.isChecked();
                presenter.uploadEditedAddress(ProvinceStr, cityStr, DistrictStr,
                        isCheck, mTower, mFloor, mFlat, mDetailedAddr, mContactsName,
                        mContactNumber,"999077");
            }
        });
        //弹出,地区选择Dialog
        mProvinceTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                //弹出地区Dialog
                showDialog4Region();
            }
        });
        //设置---删除按钮
        mDeleteBtn.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                // Reachable only in edit mode when the address is not the default one, because
                // both add mode and showAddressEditModeUi hide this button otherwise.
                presenter.deleteAddress();
            }
        });
        //设置为默认收货地址
        mSetDefaultBtn.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                presenter.setAsDefaultAddress();
            }
        });
    }

    @Override
    public void showLoadingAddressDetailUi() {

    }

    @Override
    public void showEmptyAddressDetailUi() {

    }

    @Override
    public void showFailAddressDetailUi() {

    }

    @Override
    public void showAddressDetailUi(AddressBean addressBean) {
        // Fills only phone, name and street; region, tower, floor, flat and the default switch
        // come from showAddressEditModeUi.
        mContactNumberTv.setText(addressBean.getReceiverPhone());
        mContactsNameTv.setText(addressBean.getReceiver());
        mDetailedAddrTv.setText(addressBean.getStreet());
    }

    @Override
    public void showAddressEditModeUi(AddressBean addressBean, String tower, String floor,
                                      String flat, boolean isCheck, String typeTag, boolean isNotDefaultAddr) {
        getToolBarManager().setTitle(R.string.AddrManager_alter_address);
        // The delete button is shown only when the address is not the default one.
        SysRes.setVisibleOrGone(mDeleteBtn, isNotDefaultAddr);

        // Seeds the committed region, so saving without opening the dialog keeps the address's
        // existing province, city and area.
        ProvinceStr = addressBean.getProvince();
        cityStr = addressBean.getCity();
        DistrictStr = addressBean.getArea();
        // The label is built by RegionUtils from area, city and province, in that argument order.
        mProvinceTv.setText(RegionUtils.getSelectedRegionText(addressBean.getArea(),
                addressBean.getCity(), addressBean.getProvince()));


        switchIs.setChecked(isCheck);
        mTowerTv.setText(""+tower);
        mFloorTv.setText(""+floor);
        mFlatTv.setText(""+flat);
    }

    @Override
    public void showAddressAddModeUi() {
        getToolBarManager().setTitle(R.string.AddrManager_add_address);
        // Add mode hides both delete and set-default, since there is no stored address to act on
        // yet.
        SysRes.setVisibleOrGone(mDeleteBtn, false);
        SysRes.setVisibleOrGone(mSetDefaultBtn, false);
    }

    @Override
    public void closePage() {
        // The flag is set before navigating, so any back handling that follows returns the base
        // result without the confirm dialog.
        isClose = true;
        getContainerView().pageBack();
    }

    @Override
    public boolean onBackPressed() {

        //把软键盘收起来。
        SysRes.showSoftInputOrNot(mContactNumberTv, false);
        // Only these three fields have their keyboard hidden; tower, floor and flat are not
        // touched.
        SysRes.showSoftInputOrNot(mContactsNameTv, false);
        SysRes.showSoftInputOrNot(mDetailedAddrTv, false);

        if (isClose) {
            return super.onBackPressed();
        } else {
            //检测是否需要弹出确认退出的提示框
            String mContactNumber = mContactNumberTv.getText().toString().trim();
            String mContactsName = mContactsNameTv.getText().toString().trim();
            String mDetailedAddr = mDetailedAddrTv.getText().toString().trim();
            // Only name, phone and street count as unsaved input. For example, if only the tower
            // field has text, back leaves without asking.
            if (TextUtils.isEmpty(mContactNumber)
                    && TextUtils.isEmpty(mContactsName)
                    && TextUtils.isEmpty(mDetailedAddr)) {
                return super.onBackPressed();
            } else {
                showDialog4TipClose();
                // true keeps the page open while the confirm dialog decides.
                return true;
            }
        }
    }

    private void showDialog4TipClose() {
        if (mTipCloseDialog == null) {
            mTipCloseDialog = new AlertDialog.Builder(this.getContext())
                    .setTitle(R.string.AddrManager_back_tips)
                    .setPositiveButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirm goes through closePage, so isClose is set and the next back
                            // press is not intercepted; the cancel button has no listener and only
                            // dismisses the dialog.
                            req2ConfirmTipClose();
                        }
                    })
                    .setNegativeButton(R.string.util_text_cancel, null)
                    .create();
        }

        mTipCloseDialog.show();
    }

    private void req2ConfirmTipClose() {
        closePage();
    }

    @Override
    public void showRegionSelectionUi() {
        // Only dismisses the loading dialog that showLoadingRegionUi opened.
        dismissLoadingDialog();
    }

    private void showDialog4Region() {
        // The guard stops repeated taps from scheduling another delayed refresh while the dialog
        // is open.
        if (!mRegionDialog.isShowing()) {
            mRegionDialog.show();
            //300ms后才显示数据
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.getRegionSelectionPresenter().reUpdateUi();
                }
            }, 300);
        }
    }

    @Override
    public void showLoadingRegionUi() {
        showLoadingDialog(true);
    }

    @Override
    public void showEmptyRegionUi() {
        dismissLoadingDialog();
    }

    @Override
    public void showFailRegionUi() {
        dismissLoadingDialog();
    }

    @Override
    public void changeProvinceListUi(String[] pArr, int pIndex) {
        // These three callbacks write straight into mRegionDialog, which initViews creates, so
        // they depend on the view having been set up.
        mRegionDialog.setProvinceListUi(pArr, pIndex);
    }

    @Override
    public void changeCityListUi(String[] cArr, int cIndex) {
        mRegionDialog.setCityListUi(cArr, cIndex);
    }

    @Override
    public void changeDistrictListUi(String[] dArr, int dIndex) {
        mRegionDialog.setDistrictListUi(dArr, dIndex);
    }

    @Override
    public void showSelectedRegionUi(String SelectedRegionText,
                                     String District, String City, String Province) {
        // Only stores the pending choice; nothing on screen changes until confirm is pressed.
        this.SelectedRegionText = SelectedRegionText;
        this.District = District;
        this.City = City;
        this.Province = Province;
    }

    private void initArgs() {
    }

    private void reqDatas() {
    }

    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        return null;
    }

    @Override
    public void showIdentityInvalidationUiAction(String errorMsgStr) {

    }

    @Override
    public void showKickOutUiAction(String errorMsgStr) {

    }

    @Override
    public void showPermissionRejectUiAction(String errorMsgStr) {

    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        return null;
    }

    @Override
    public void showUserNoExistUiAction() {

    }

    /**
     * A non-static inner class, so its confirm button writes the fragment's region fields and
     * mProvinceTv directly.
     */
    private class RegionSelectionDialog extends AlertDialog {

        //------------------------------------------------省市区
        private WheelView mViewProvince;
        private WheelView mViewCity;
        private WheelView mViewDistrict;

        protected RegionSelectionDialog(Context context) {
            super(context);
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.address_manager_layout_city_wheel, null);
            setView(v);
            //步骤11.初始化dialog中的交互
            Button mConfirm = (Button) v.findViewById(R.id.btn_confirm);
            mConfirm.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showMethodPathInLogCat();
                    // Commits the pending selection. If the presenter has not reported one yet,
                    // the text and all three region fields receive null.
                    mProvinceTv.setText(SelectedRegionText);
                    ProvinceStr = Province;
                    cityStr = City;
                    DistrictStr = District;
                    dismiss();
                }
            });

            //--------------------------初始化 构造省市区
            mViewProvince = (WheelView) v.findViewById(R.id.id_province);
            mViewCity = (WheelView) v.findViewById(R.id.id_city);
            mViewDistrict = (WheelView) v.findViewById(R.id.id_district);

            // 添加change事件
            mViewProvince.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    presenter.getRegionSelectionPresenter().changeSelectedProvince(newValue);
                }
            });
            // 添加change事件
            mViewCity.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    presenter.getRegionSelectionPresenter().changeSelectedCity(newValue);
                }
            });
            // 添加change事件
            mViewDistrict.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    presenter.getRegionSelectionPresenter().changeSelectedDistrict(newValue);
                }
            });
            // Each of the three wheels shows seven rows.
            int visibleCount = 7;

            mViewProvince.setVisibleItems(visibleCount);
            mViewCity.setVisibleItems(visibleCount);
            mViewDistrict.setVisibleItems(visibleCount);

        }

        public void setProvinceListUi(String[] pArr, int pIndex) {
            // Each call installs a new adapter over the given array, replacing the whole list, and
            // then moves the wheel to the given index.
            mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), pArr));
            mViewProvince.setCurrentItem(pIndex, true);
        }

        public void setCityListUi(String[] cArr, int cIndex) {
            mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), cArr));
            mViewCity.setCurrentItem(cIndex, true);
        }

        public void setDistrictListUi(String[] dArr, int dIndex) {
            mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), dArr));
            mViewDistrict.setCurrentItem(dIndex, true);
        }
    }


    //===========================================Builder=================================================

    /**
     * 构建fragment
     */
    public static class Builder extends AddressFragmentBuilder<AddressEditorFragment> {

        /**
         * Null for add-mode builders and set for edit-mode ones.
         */
        private final String mAddressId;
        private boolean mIsEditionMode;


        public static Builder createAddInstance(Context context) {
            return new Builder(context, null, false);
        }

        /**
         * Edit-mode builder; the id is passed on to AddressEditorPresenter.createEditorInstance
         * through the fragment arguments.
         */
        public static Builder createEditionInstance(Context context, String addressId) {
            return new Builder(context, addressId, true);
        }

        public Builder(Context context, String mAddressId, boolean isEditionMode) {
            super(context);
            this.mAddressId = mAddressId;
            this.mIsEditionMode = isEditionMode;
        }

        @Override
        public AddressEditorFragment create() {
            AddressEditorFragment addressEditorFragment = new AddressEditorFragment();
            Bundle bundle = new Bundle();
            // Stores the id and the edit-mode flag under the keys that createPresenter reads back.
            bundle.putString(ARG_ADDRESS_ID, mAddressId);
            bundle.putBoolean(ARG_IS_EDITION_MODE, mIsEditionMode);
            addressEditorFragment.setArguments(bundle);
            return addressEditorFragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}

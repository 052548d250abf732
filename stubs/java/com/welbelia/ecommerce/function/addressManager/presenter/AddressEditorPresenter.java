// Stand-in for the maker's e-commerce library (addressManager): adds, edits, deletes an address or makes it the default.
package com.welbelia.ecommerce.function.addressManager.presenter;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.ecommerce.function.addressManager.model.AddressDataManager;
import com.welbelia.ecommerce.function.addressManager.model.RegionUtils;
import com.welbelia.ecommerce.function.addressManager.model.bean.AddressBean;
import com.welbelia.ecommerce.function.addressManager.view.inter.AddressEditorView;
import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.List;

import rx.Observable;

/**
 * Edit mode works on the address of the list page (AddressDataManager.sCache). Each change goes to
 * the server and closes the page; the list then loads again.
 */
public class AddressEditorPresenter extends BasePresenter<AddressEditorView> {
    private final String mAddressId;
    private final RegionSelectionPresenter mRegionSelectionPresenter = new RegionSelectionPresenter();

    private AddressEditorPresenter(String addressId) {
        mAddressId = addressId;
    }

    public static AddressEditorPresenter createEditorInstance(String addressId) {
        return new AddressEditorPresenter(addressId);
    }

    public static AddressEditorPresenter createAddInstance() {
        return new AddressEditorPresenter(null);
    }

    public void updateAddressEditor() {
        if (mAddressId == null) {
            getView().showAddressAddModeUi();
            return;
        }
        AddressBean address = AddressDataManager.sCache.find(mAddressId);
        if (address == null) {
            getView().showFailAddressDetailUi();
            return;
        }
        getView().showAddressDetailUi(address);
        getView().showAddressEditModeUi(address, address.getTower(), address.getFloor(), address.getFlat(),
                address.isDefault(), null, !address.isDefault());
        mRegionSelectionPresenter.select(address.getProvince(), address.getCity(), address.getArea());
    }

    /** Bytes of the receiver's name. */
    public int getContactsNameCharLimit() {
        return 40;
    }

    /** Name, phone, region and street are needed; isDefault also makes the saved address the default. */
    public void uploadEditedAddress(String province, String city, String district, boolean isDefault, String tower,
                                    String floor, String flat, String detail, String name, String phone, String zipCode) {
        if (province == null || detail.isEmpty() || name.isEmpty() || phone.isEmpty()) {
            showInfo(R.string.AddrManager_incomplete);
            return;
        }
        final User user = AddressDataManager.getUser();
        Observable<AddressBean> save = AddressDataManager.saveAddress(getContext(), user, mAddressId, name, phone,
                AddressBean.composeDetail(tower, floor, flat, detail), zipCode, province, city, district);
        if (isDefault) {
            save = save.flatMap(bean -> bean.isDefault() ? Observable.just(bean)
                    : AddressDataManager.setDefaultAddress(getContext(), user, bean.getUserShoppingAddressId()).map(id -> bean));
        }
        run(save);
    }

    public void deleteAddress() {
        run(AddressDataManager.deleteAddress(getContext(), AddressDataManager.getUser(), mAddressId));
    }

    public void setAsDefaultAddress() {
        run(AddressDataManager.setDefaultAddress(getContext(), AddressDataManager.getUser(), mAddressId));
    }

    private void run(Observable<?> change) {
        showLoadingDialog();
        change.subscribe(done -> {
            dismissLoadingDialog();
            if (isViewAttached()) {
                getView().closePage();
            }
        }, e -> {
            dismissLoadingDialog();
            showInfo(AddressDataManager.getErrorText(getContext(), e));
        });
    }

    public RegionSelectionPresenter getRegionSelectionPresenter() {
        return mRegionSelectionPresenter;
    }

    /** The three region wheels (province, city, district) and the region they show. */
    public class RegionSelectionPresenter {
        private int mProvince;
        private int mCity;
        private int mDistrict;

        /** Starts the wheels at an address's region. */
        void select(String provinceId, String cityId, String districtId) {
            mProvince = Math.max(0, indexOf("", provinceId));
            mCity = Math.max(0, indexOf(id(""), cityId));
            mDistrict = Math.max(0, indexOf(id(id(""), mCity), districtId));
        }

        public void reUpdateUi() {
            show(true, true, true);
            if (isViewAttached()) {
                getView().showRegionSelectionUi();
            }
        }

        public void changeSelectedProvince(int index) {
            mProvince = index;
            mCity = 0;
            mDistrict = 0;
            show(false, true, true);
        }

        public void changeSelectedCity(int index) {
            mCity = index;
            mDistrict = 0;
            show(false, false, true);
        }

        public void changeSelectedDistrict(int index) {
            mDistrict = index;
            show(false, false, false);
        }

        private int indexOf(String parentId, String id) {
            List<String[]> regions = RegionUtils.getChildren(parentId);
            for (int i = 0; i < regions.size(); i++) {
                if (regions.get(i)[0].equals(id)) {
                    return i;
                }
            }
            return -1;
        }

        /** The id of the selected province (parent "") or city (parent a province id). */
        private String id(String parentId) {
            return id(parentId, parentId.isEmpty() ? mProvince : mCity);
        }

        private String id(String parentId, int index) {
            return RegionUtils.getChildren(parentId).get(index)[0];
        }

        private String[] names(String parentId) {
            List<String[]> regions = RegionUtils.getChildren(parentId);
            String[] names = new String[regions.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = regions.get(i)[1];
            }
            return names;
        }

        private void show(boolean province, boolean city, boolean district) {
            if (!isViewAttached()) {
                return;
            }
            String provinceId = id("");
            String cityId = id(provinceId);
            if (province) {
                getView().changeProvinceListUi(names(""), mProvince);
            }
            if (city) {
                getView().changeCityListUi(names(provinceId), mCity);
            }
            if (district) {
                getView().changeDistrictListUi(names(cityId), mDistrict);
            }
            String districtId = id(cityId, mDistrict);
            getView().showSelectedRegionUi(RegionUtils.getSelectedRegionText(districtId, cityId, provinceId),
                    districtId, cityId, provinceId);
        }
    }
}

// Stand-in for the maker's e-commerce library (addressManager): the add/edit address page as its presenter drives it.
package com.welbelia.ecommerce.function.addressManager.view.inter;

import com.welbelia.ecommerce.function.addressManager.model.bean.AddressBean;
import com.welbelia.utils.mvp.BaseView;

public interface AddressEditorView extends BaseView {
    void showLoadingAddressDetailUi();

    void showEmptyAddressDetailUi();

    void showFailAddressDetailUi();

    void showAddressDetailUi(AddressBean addressBean);

    void showAddressEditModeUi(AddressBean addressBean, String tower, String floor, String flat, boolean isCheck,
                               String typeTag, boolean isNotDefaultAddr);

    void showAddressAddModeUi();

    void closePage();

    void showRegionSelectionUi();

    void showLoadingRegionUi();

    void showEmptyRegionUi();

    void showFailRegionUi();

    void changeProvinceListUi(String[] pArr, int pIndex);

    void changeCityListUi(String[] cArr, int cIndex);

    void changeDistrictListUi(String[] dArr, int dIndex);

    void showSelectedRegionUi(String selectedRegionText, String district, String city, String province);
}

// Stand-in for the maker's e-commerce library (addressManager): the address list page as its presenter drives it.
package com.welbelia.ecommerce.function.addressManager.view.inter;

import com.welbelia.ecommerce.function.addressManager.model.bean.AddressBean;
import com.welbelia.ecommerce.function.addressManager.presenter.AddressMultiListPresenter;
import com.welbelia.utils.mvp.BaseView;

public interface AddressMultiListView extends BaseView {
    void showAddressListUi();

    void showLoadingAddressListUi(boolean isHasStartedToRequest, boolean isSwipeRefreshing, boolean isFirst);

    void showEmptyAddressListUi();

    void showFailAddressListUi();

    void showSelectAddressUiAction(AddressBean addressBean);

    void showEditAddressUiAction(AddressBean addressBean);

    void showSelectionModeUi();

    void showEditionModeUi();

    void showAddAddressUi();

    void showAddressOperationsUi(String title, CharSequence[] items, int selectedIndex,
                                 AddressMultiListPresenter.AddressOperationsViewListener listener);
}

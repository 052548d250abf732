package com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.ecommerce.function.addressManager.model.bean.AddressBean;
import com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.base.AddressBaseFragment;

/**
 * The activity that hosts the address pages.
 */
public interface AddressContainerView extends CaBaseContainerView, UserBadAuthorityView<UserInterface> {
    void setCurrentFragment(AddressBaseFragment fragment);

    AddressTitleBarView getAddressToolBarView();

    /** The list page's chosen address, after that page has closed. */
    void afterAddressSelected(AddressBean addressBean);
}

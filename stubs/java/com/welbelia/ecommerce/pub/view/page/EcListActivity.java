// Stand-in for the maker's e-commerce library (pages): one plain list page per shop entry (orders, an order, vouchers, cart, favourites, products, flash sale, credits).
package com.welbelia.ecommerce.pub.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.personal_center.model.PersonalInformationServerInterface;
import com.welbelia.ecommerce.function.addressManager.model.AddressDataManager;
import com.welbelia.ecommerce.function.addressManager.model.RegionUtils;
import com.welbelia.ecommerce.function.addressManager.model.bean.AddressBean;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;
import com.welbelia.fun.appPage.router.RouterManger;
import com.welbelia.fun.goShop.ecPersonalCenter.EcPersonalCenter;
import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MethodRequest;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The page (extra "page") loads its data for the logged-in user (after the login page if needed)
 * and shows one row per item. Orders open an order; the cart's header chooses the delivery address;
 * credits come from the app's back end (GetUserIntergral, GetIntergralRecordList). Opened by
 * RouterManger's routes, the page is named by Router_PageName (orderMgt: the cart; homePage: credits).
 */
public class EcListActivity extends CaBaseActivity {
    public static final int PAGE_ORDERS = 1;
    public static final int PAGE_ORDER = 2;
    public static final int PAGE_VOUCHERS = 3;
    public static final int PAGE_CART = 4;
    public static final int PAGE_FAVOURITES = 5;
    public static final int PAGE_PRODUCTS = 6;
    public static final int PAGE_FLASH_SALE = 7;
    public static final int PAGE_CREDITS = 8;
    private static final String ARG_PAGE = "page";
    private static final String ARG_ID = "id";
    private static final int[] TITLES = {0, R.string.ec_orders, R.string.ec_order, R.string.ec_vouchers, R.string.ec_cart,
            R.string.ec_favourites, R.string.ec_products, R.string.ec_flash_sale, R.string.ec_credits};
    private static final String[] METHODS = {null, "GetEcOrderList", "GetEcOrderDetail", "GetEcVoucherList",
            "GetEcShopCart", "GetEcFavouriteList", "GetEcProductList", "GetEcFlashSaleList", "GetIntergralRecordList"};

    private int mPage;
    private long mId;
    private TextView mHeaderTv;
    private ListView mListView;
    private TextView mEmptyTv;
    private UserInterface mUser;
    private JsonArray mItems = new JsonArray();

    public static void start(Context context, int page, long id) {
        Intent intent = new Intent(context, EcListActivity.class).putExtra(ARG_PAGE, page).putExtra(ARG_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ec_activity_list);
        String routedPage = getIntent().getStringExtra(RouterManger.ROUTER_PAGE_NAME);
        mPage = "orderMgt".equals(routedPage) ? PAGE_CART : "homePage".equals(routedPage) ? PAGE_CREDITS
                : getIntent().getIntExtra(ARG_PAGE, PAGE_PRODUCTS);
        mId = getIntent().getLongExtra(ARG_ID, 0);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.app_title)).setText(TITLES[mPage]);
        mHeaderTv = (TextView) findViewById(R.id.ec_header_tv);
        mListView = (ListView) findViewById(R.id.ec_list_lv);
        mEmptyTv = (TextView) findViewById(R.id.ec_empty_tv);
        mListView.setOnItemClickListener((parent, view, position, rowId) -> {
            if (mPage == PAGE_ORDERS) {
                start(this, PAGE_ORDER, mItems.get(position).getAsJsonObject().get("OrderId").getAsLong());
            }
        });
        if (mPage == PAGE_CART) {
            mHeaderTv.setOnClickListener(v -> EcPersonalCenter.getInstance().displayAddressListInActivity(this));
        }
        ECommerce.getInstance().getEcommerceContainerApp().sendTracker("GO SHOP", "open", METHODS[mPage], mPage);
        ECommerce.getInstance().requireUser(this).subscribe(this::load, e -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPage == PAGE_CART && mUser != null) {
            showCartAddress();
        }
    }

    /** The address chosen on the list, else the user's default (each as the list last read it). */
    private void showCartAddress() {
        AddressBean chosen = AddressDataManager.sCache.getSelectedAddress();
        if (chosen != null) {
            showAddress(chosen);
            return;
        }
        showHeader(getString(R.string.ec_cart_choose_address));
        AddressDataManager.getDefaultAddressObservable((User) mUser).subscribe(this::showAddress, e -> {
        });
    }

    private void load(UserInterface user) {
        mUser = user;
        mEmptyTv.setText(R.string.ec_loading);
        if (mPage == PAGE_CREDITS) {
            ServerOption bg = ECommerce.getInstance().getEcommerceContainerApp().getBgServerOption();
            send(bg, PersonalInformationServerInterface.GetUserIntergral.getInstance((User) user)).subscribe(
                    data -> showHeader(getString(R.string.ec_credits_header, data.getAsJsonObject().get("Intergral").getAsString())),
                    e -> mEmptyTv.setText(R.string.ec_fail));
            send(bg, PersonalInformationServerInterface.GetIntergralRecordList.getInstance((User) user, 1, ""))
                    .subscribe(this::show, e -> mEmptyTv.setText(R.string.ec_fail));
            return;
        }
        // a shop request: the user, the shop (AppMerchantId) and, for one order, OrderId
        send(ECommerce.getInstance().getShopServerOption(), new MethodRequest(METHODS[mPage],
                new RequestArg("userId", user.getUserId()), new RequestArg("UserToken", user.getUserToken()),
                new RequestArg("AppMerchantId", ECommerce.getConfiguration().getAppMerchantId()), new RequestArg("OrderId", mId)))
                .subscribe(this::show, e -> mEmptyTv.setText(R.string.ec_fail));
    }

    private Observable<JsonElement> send(ServerOption option, HttpRequestable request) {
        boolean log = !ECommerce.getInstance().getEcommerceContainerApp().isRelease();
        return new ModelSource<>(this, option, request, JsonParser::parseString).setMode(2).setLogMode(log, log).Observable();
    }

    private void showHeader(String text) {
        mHeaderTv.setVisibility(View.VISIBLE);
        mHeaderTv.setText(text);
    }

    private void showAddress(AddressBean address) {
        showHeader(getString(R.string.ec_cart_address, address.getReceiver(),
                RegionUtils.getSelectedRegionText(address.getArea(), address.getCity(), address.getProvince()),
                address.getAddressDetail()));
    }

    private void show(JsonElement data) {
        if (mPage == PAGE_ORDER) {
            JsonObject order = data.getAsJsonObject();
            showHeader(getString(R.string.ec_order_header, text(order, "OrderNo"), text(order, "Status"),
                    text(order, "Total"), text(order, "Address")));
            mItems = order.getAsJsonArray("Items");
        } else {
            mItems = data.getAsJsonArray();
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement item : mItems) {
            Map<String, String> row = new HashMap<>();
            row(item.getAsJsonObject(), row);
            rows.add(row);
        }
        mEmptyTv.setText(R.string.ec_empty);
        mListView.setEmptyView(mEmptyTv);
        mListView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"t", "d"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    private static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void row(JsonObject item, Map<String, String> row) {
        switch (mPage) {
            case PAGE_ORDERS:
                row.put("t", getString(R.string.ec_order_row, text(item, "OrderNo"), text(item, "Status")));
                row.put("d", getString(R.string.ec_order_row_detail, text(item, "OrderTime"), text(item, "Total")));
                break;
            case PAGE_VOUCHERS:
                row.put("t", text(item, "Title"));
                row.put("d", getString(R.string.ec_voucher_row, text(item, "Value"), text(item, "ValidUntil")));
                break;
            case PAGE_FLASH_SALE:
                row.put("t", text(item, "Name"));
                row.put("d", getString(R.string.ec_flash_row, text(item, "FlashPrice"), text(item, "Price"), text(item, "FlashEnd")));
                break;
            case PAGE_CREDITS:
                row.put("t", text(item, "Title"));
                row.put("d", getString(R.string.ec_credit_row, text(item, "Points"), text(item, "Time")));
                break;
            case PAGE_ORDER:
            case PAGE_CART:
                row.put("t", text(item, "Name"));
                row.put("d", getString(R.string.ec_item_row, text(item, "Price"), text(item, "Quantity")));
                break;
            default:
                row.put("t", text(item, "Name"));
                row.put("d", getString(R.string.ec_price, text(item, "Price")));
        }
    }
}

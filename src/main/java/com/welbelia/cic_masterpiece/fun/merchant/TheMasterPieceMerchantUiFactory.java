/*
 * Supplies this app's screens for the merchant module. On each request the outer factory returns a
 * new inner factory for the class list, the item list or the detail page, passing along the
 * Context and MerchantConfiguration. The item list adapter draws each merchant's icon, its name in
 * the configuration's current language and an order label. The detail callbacks keep favourites in
 * one of three FavouriteUtils tables, chosen from the English name of the class the configuration
 * is showing; they also open a map or a menu web page and post a link share through the
 * ShareDialog given to the constructor.
 */
package com.welbelia.cic_masterpiece.fun.merchant;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.welbelia.MerchantModule.bean.MerchantClass;
import com.welbelia.MerchantModule.bean.MerchantDetail;
import com.welbelia.MerchantModule.bean.MerchantItem;
import com.welbelia.MerchantModule.gui.MerchantClassListUiFactory;
import com.welbelia.MerchantModule.gui.MerchantConfiguration;
import com.welbelia.MerchantModule.gui.MerchantDetailCallBack;
import com.welbelia.MerchantModule.gui.MerchantDetailUiFactory;
import com.welbelia.MerchantModule.gui.MerchantItemListUiFactory;
import com.welbelia.MerchantModule.gui.MerchantUiFactory;
import com.welbelia.basic.pub.view.page.activity.MapActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FavouriteUtils;
import com.welbelia.cic_masterpiece.pub.activity.WebViewActivity;
import com.welbelia.utils.adapter.CommonAdapter;
import com.welbelia.utils.adapter.ViewHolder;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.thirdParty.ThirdPartyUtils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class TheMasterPieceMerchantUiFactory implements MerchantUiFactory {
    /** English names of the merchant classes kept under Food & Drink and Services; any other class is kept under Shopping. */
    public static final String FOOD_CLASS = "Food & Drink";
    public static final String SERVICE_CLASS = "Service";
    public static final String SHOPPING_CLASS = "Shopping";
    /**
     * One dialog serves every detail page built by this factory; only onShare uses it.
     */
    private ShareDialog mShareDialog;

    public TheMasterPieceMerchantUiFactory(ShareDialog mShareDialog) {
        this.mShareDialog = mShareDialog;
    }

    /** The favourite table (FavouriteUtils) that keeps the merchants of the class with this English name. */
    private static String getFavouriteTable(String pClassEngName) {
        // Compares against the constants, so a null name falls through to Shopping. For example,
        // "Food & Drink" gives FOOD_DB, "Service" gives SERVICE_DB, and "Shopping" or any other
        // name gives SHOPPING_DB.
        if (FOOD_CLASS.equals(pClassEngName)) {
            return FavouriteUtils.FOOD_DB;
        }
        return SERVICE_CLASS.equals(pClassEngName) ? FavouriteUtils.SERVICE_DB : FavouriteUtils.SHOPPING_DB;
    }

    @Override
    public MerchantClassListUiFactory CreateNecessityClassListUIfactory(Context context, MerchantConfiguration configuration) {
        return new GpMerchantClassListUiFactory(context,configuration);
    }

    @Override
    public MerchantItemListUiFactory CreateNecessityItemListUIfactory(Context context, MerchantConfiguration configuration) {
        return new GpMerchantItemListUiFactory(context,configuration);
    }

    @Override
    public MerchantDetailUiFactory CreateNecessityDetailUIfactory(Context context, MerchantConfiguration configuration, MerchantClass mc) {
        return new GpMerchantDetailUiFactory(context,configuration);
    }

    /**
     * Keeps the configuration so the language is read each time a row is drawn, not fixed when the
     * factory is built.
     */
    private class GpMerchantItemListUiFactory implements MerchantItemListUiFactory {
        private final MerchantConfiguration mConfiguration;

        public GpMerchantItemListUiFactory(Context context, MerchantConfiguration configuration){
            this.mConfiguration = configuration;
        }

        @Override
        public ArrayAdapter<MerchantItem> CreateListAdapter(Context context) {
            return new CommonAdapter<MerchantItem>(context, R.layout.merchant_item_shop_list) {
                @Override
                protected void convert(ViewHolder holder, MerchantItem _item) {
                    ImageView imageView = holder.getView(R.id.designview1_item_imageView);
                    //设置显示的图片属性
                    ImageBuilder builder = new ImageBuilder();
                    builder.setDefaultImageRes(R.mipmap.merchant_loading_bg_cn_1_1);
                    builder.display(imageView, _item.getShopIconPath());
                    holder.setText(R.id.designview1_item_textView, _item.getName(mConfiguration.getCurrentLanguageMode()));
                    holder.setText(R.id.online_buy, R.string.merchantModule_text_Order);
                    // Both branches set visibility because row views are reused. GONE also removes
                    // the label's space for merchants without online calls.
                    holder.setVisibility(R.id.online_buy, _item.isOnlineCall() ? View.VISIBLE : View.GONE);
                }
            };
        }

        @Override
        public Integer createContentLayoutId() {
            return null;
        }
    }

    private class GpMerchantClassListUiFactory implements MerchantClassListUiFactory {
        public GpMerchantClassListUiFactory(Context context, MerchantConfiguration configuration){
        }

        @Override
        public int createContentLayoutId() {
            return R.layout.sample_fragment_class_listview;
        }

        @Override
        public ArrayAdapter<MerchantClass> CreateListAdapter(Context context) {
            return null;
        }
    }

    private class GpMerchantDetailUiFactory implements MerchantDetailUiFactory {
        private Context mContext;
        private MerchantConfiguration mMerchantConfiguration;

        public GpMerchantDetailUiFactory(Context context, MerchantConfiguration configuration) {
            this.mContext = context;
            this.mMerchantConfiguration = configuration;
        }

        @Override
        public MerchantDetailCallBack createCallBack() {
            return new MerchantDetailCallBack() {
                @Override
                public void initShellUi(Context context, MerchantClass mc, MerchantDetail detail) {

                }

                @Override
                public boolean afterFavouriteStateChange(Context context, MerchantDetail detail, boolean isFavourite) {
                    // The table comes from the class the configuration shows at this moment, not
                    // from the detail, so a merchant is stored under the class it was opened from.
                    String cs = mMerchantConfiguration.getMerchantClass2show().getClassEngName();
                    // Adding stores the whole detail, while removing needs only the shop id; the
                    // method returns true in both cases.
                    if (isFavourite) {
                        FavouriteUtils.addToFavorMerchant(detail, getFavouriteTable(cs));
                    } else {
                        FavouriteUtils.removeFavouriteItem(getFavouriteTable(cs), detail.getShopId());
                    }
                    return true;
                }

                @Override
                public void onStamp(Context context, MerchantDetail detail) {

                }

                @Override
                public void onMapBtnClick(Context context, MerchantDetail detail) {
                    // Without Google Maps installed, only a toast is shown. Otherwise MapActivity
                    // gets the raw location string plus the name and address in the current
                    // language.
                    if (!ThirdPartyUtils.isGoogleMapsInstalled(context)){
                        Toast.Short(context,context.getString(R.string.please_install_Google_services_first));
                    }else {
                        //动态设置地图的相关信息进行处理
                        String locationAxis = detail.getLocationAxis();//经纬度信息
                        String add = detail.getAdd(mMerchantConfiguration.getCurrentLanguageMode());
                        String title = detail.getName(mMerchantConfiguration.getCurrentLanguageMode());
                        MapActivity.start(context,locationAxis, title, add);
                    }
                }

                @Override
                public boolean checkIsInFavourite(Context context, MerchantItem item) {
                    // Uses the same table choice as afterFavouriteStateChange, so the check reads
                    // the table that those changes wrote to.
                    return FavouriteUtils.isInFavourite(getFavouriteTable(mMerchantConfiguration.getMerchantClass2show().getClassEngName()), item.getShopId());
                }

                @Override
                public void onMenu(Context context, MerchantDetail detail, String title) {
                    // Opens the merchant's menu link in the app's web view, titled with the title
                    // the module passes in.
                    WebViewActivity.start(context, detail.getMenuWebLink(), null, title);

                }

                @Override
                public void onShare(Context context, MerchantDetail detail) {
                    //分享功能
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        // The description joins caption and description in the current language
                        // with "---": caption "Cafe" and description "Open late" give "Cafe---Open
                        // late". The preview image is the shop icon path.
                        ShareLinkContent content = new ShareLinkContent.Builder()
                                .setContentTitle(detail.getName(mMerchantConfiguration.getCurrentLanguageMode()))
                                .setContentDescription(detail.getCaption(mMerchantConfiguration.getCurrentLanguageMode()) + "---" + detail.getDescription(mMerchantConfiguration.getCurrentLanguageMode()))
                                .setContentUrl(Uri.parse("http://www.merchant-site.example/Eng/"))
                                .setImageUrl(Uri.parse(detail.getShopIconPath()))
                                .build();

                        // AUTOMATIC lets the share SDK choose how the dialog is presented.
                        mShareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                    }

                }


            };
        }

        @Override
        public String getDescColorString() {
            return null;
        }

        @Override
        public int createContentLayoutId() {
            return R.layout.merchant_fragment_detailv2;
        }
    }
}

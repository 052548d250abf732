/*
 * Supplies the necessity module with its screens' UI parts: a class-list, an item-list and an
 * item-detail factory, each giving a layout resource, a list adapter that binds beans to row
 * views, and a callback object. The top-level factory only builds these, handing each the shared
 * NecessityConfiguration, whose current locale the adapters read on every bind to pick localized
 * names. The detail factory also keeps the selected class and item. Its callback links favourite
 * toggling to FavouriteUtils and the map button to MapActivity.
 */
package com.welbelia.cic_masterpiece.fun.easy_living;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.Module.bean.Estate;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.NecessityModule.NecessityConfiguration;
import com.welbelia.NecessityModule.bean.NecessityClass;
import com.welbelia.NecessityModule.bean.NecessityInfo;
import com.welbelia.NecessityModule.bean.NecessityItem;
import com.welbelia.NecessityModule.bean.NecessityList;
import com.welbelia.NecessityModule.gui.NecessityClassListCallBack;
import com.welbelia.NecessityModule.gui.NecessityClassListUiFactory;
import com.welbelia.NecessityModule.gui.NecessityDetailCallBack;
import com.welbelia.NecessityModule.gui.NecessityDetailUiFactory;
import com.welbelia.NecessityModule.gui.NecessityItemListCallBack;
import com.welbelia.NecessityModule.gui.NecessityItemListUiFactory;
import com.welbelia.NecessityModule.gui.NecessityUiFactory;
import com.welbelia.NecessityModule.gui.OnFragmentLifeCycleListener;
import com.welbelia.basic.pub.view.page.activity.MapActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FavouriteUtils;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Image;
import com.welbelia.utils.adapter.CommonAdapter;
import com.welbelia.utils.adapter.ViewHolder;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.thirdParty.ThirdPartyUtils;

import java.util.ArrayList;
import java.util.Locale;

public class TheMasterPieceNecessityUiFactory implements NecessityUiFactory {


    /**
     * Kept private, so it is built only through CreateNecessityDetailUIfactory, which passes in
     * the class and item being shown.
     */
    private static class GpNecessityDetailUiFactory implements
            NecessityDetailUiFactory {

        private final NecessityConfiguration mConfiguration;
        private final NecessityClass mNecessityClass;
        private final NecessityItem mNecessityItem;

        public GpNecessityDetailUiFactory(Context context, NecessityConfiguration config, final NecessityClass necc_Class, final NecessityItem necc_Item) {
            this.mConfiguration = config;
            this.mNecessityClass = necc_Class;
            this.mNecessityItem = necc_Item;
        }

        @Override
        public int createContentLayoutId() {
            return R.layout.lifemodule_fragment_necessity_detail;
        }

        @Override
        public ArrayAdapter<NecessityList> CreateNecessityObjListAdapter(final Context context) {

            // Each detail row shows a localized name, a price and a vertical stack of info lines,
            // one inflated view per NecessityInfo of the bound NecessityList.
            return new CommonAdapter<NecessityList>(context, R.layout.lifemodule_item_nece_listitem) {
                @Override
                protected void convert(final ViewHolder holder, final NecessityList necessityInfo) {

                    // The locale is read on each bind, so rows bound after a language change use
                    // the new language.
                    Locale locale = mConfiguration.getCurrentLanguageMode();
                    mNecessityItem.getType();

                    //set title
                    holder.setText(R.id.left, necessityInfo.getName(locale));

                    // The bus price view in this row layout is hidden for every entry.
                    holder.setVisibility(R.id.busPrice_tv_nece_listitem, View.GONE);

                    holder.setText(R.id.price, necessityInfo.getPrice());

                    //set info
                    LinearLayout infoLl = (LinearLayout) holder.getView(R.id.necessityInfos_ll);
                    // Clears info views added by an earlier bind of this row view, so binding
                    // again replaces the stack instead of appending to it.
                    infoLl.removeAllViews();

                    // Order follows getNecessityInfo(); for example, an entry with three infos
                    // gets three child views, the first info at the top.
                    for (NecessityInfo info : necessityInfo.getNecessityInfo()) {
                        // Inflated with no parent; it is attached to the container explicitly once
                        // filled.
                        View infoView = View.inflate(context, R.layout.lifemodule_item_necessity_infos, null);

                        TextView oneContent = (TextView) infoView.findViewById(R.id.necessityInfoName);
                        oneContent.setText(info.getOne(locale));

                        // When isOnlyOne() is true only the name text is set, and the value
                        // TextView keeps whatever its layout defines.
                        if (!info.isOnlyOne()) {
                            TextView twoContent = (TextView) infoView.findViewById(R.id.necessityInfoValue);
                            twoContent.setText(info.getTwo(locale));
                        }

                        infoLl.addView(infoView);
                    }


                }
            };
        }

        @Override
        public NecessityDetailCallBack createCallBack() {
            return new NecessityDetailCallBack() {
                @Override
                public boolean checkIsInFavourite(Context context, NecessityItem necc_Item) {
                    // Favourite state is looked up by the item's necessity id under the
                    // "EasyLiningSql" key, the same key used for removal below.
                    return FavouriteUtils.isInFavourite("EasyLiningSql", necc_Item.getNecessityId());
                }

                @Override
                public void onShare(Context context, NecessityItem necc_Item) {

                }

                @Override
                public boolean afterFavouriteStateChange(Context context, NecessityItem necc_Item, boolean newFavouriteState) {
                    // False removes the item by id and shows the cancelled toast. True adds the
                    // whole item through addToFavorNecessity and shows the added toast. Both
                    // branches return true.
                    if (false == newFavouriteState) {
                        FavouriteUtils.removeFavouriteItem("EasyLiningSql", necc_Item.getNecessityId());
                        Toast.Short(context, R.string.canceled_favorite);
                    } else {
                        FavouriteUtils.addToFavorNecessity(necc_Item);
                        Toast.Short(context, R.string.added);
                    }
                    return true;
                }

                @Override
                public void onMapBtnClick(Context context, NecessityItem item) {
                    //判断地址和谷歌服务是否开启
                    if (!ThirdPartyUtils.isGoogleMapsInstalled(context)) {
                        Toast.Short(context, context.getString(R.string.please_install_Google_services_first));
                        return;
                    }


                    String address = item.getLocation();
                    // A null or empty location stops here with a toast instead of opening the map.
                    if (address == null || "".equals(address)) {
                        Toast.Short(context, R.string.no_locate);
                        return;
                    }

                    // The title uses the app-wide language mode from BaseAppConfiguration rather
                    // than this factory's mConfiguration, and the last argument is an empty
                    // string.
                    MapActivity.start(
                            context,
                            address,
                            item.getNecessityName(BaseAppConfiguration.getInstance().getLanguageMode()),
                            "");
                }

                @Override
                public void initShellUi(Context context, NecessityClass necc_Class, NecessityItem necc_Item) {

                }
            };
        }

    }

    public TheMasterPieceNecessityUiFactory() {
    }

    @Override
    public NecessityClassListUiFactory CreateNecessityClassListUIfactory(Context context, NecessityConfiguration config) {
        return new GpNecessityClassListUiFactory(context, config);
    }

    @Override
    public NecessityItemListUiFactory CreateNecessityItemListUIfactory(Context context, NecessityConfiguration config, NecessityClass necc_Class) {
        return new GpNecessityItemListUiFactory(context, config);
    }

    @Override
    public NecessityDetailUiFactory CreateNecessityDetailUIfactory(Context context, NecessityConfiguration config, NecessityClass necc_Class, NecessityItem necc_ItemList) {
        // Only the detail factory receives the chosen class and item; the two list factories are
        // built from the context and configuration.
        return new GpNecessityDetailUiFactory(context, config, necc_Class, necc_ItemList);
    }

    /**
     * Class-list screen: each row shows the class image at a 1:1 ratio and the class name in the
     * configured locale.
     */
    public static class GpNecessityClassListUiFactory implements NecessityClassListUiFactory {

        private final NecessityConfiguration mConfiguration;

        public GpNecessityClassListUiFactory(final Context context, final NecessityConfiguration config) {
            this.mConfiguration = config;
        }

        @Override
        public NecessityClassListCallBack createCallBack() {
            return new NecessityClassListCallBack() {
                @Override
                public HttpRequestable createRequester4getNecessityClassList(Estate estate) {
                    return null;
                }

                @Override
                public ArrayList<NecessityClass> parseResult2NecessityClasses(Context context, String result) {
                    return null;
                }
            };
        }

        @Override
        public ArrayAdapter<NecessityClass> CreateListAdapter(final Context context) {
            return new CommonAdapter<NecessityClass>(context, R.layout.lifemodule_item_info_nec_class) {
                @Override
                protected void convert(final ViewHolder holder, final NecessityClass itemData) {
                    mConfiguration.getDefaultDisplayImageOptions();
                    // The image is loaded from the class's image URL with Helper_Image's 1:1
                    // options.
                    holder.setImageUrl(
                            context, R.id.image_iv_nec_class_item,
                            itemData.getNecessityClassImage(), Helper_Image.get1To1DisplayImageOptions());
                    holder.setText(R.id.title_tv_nec_class_item, itemData.getNecessityClassName(mConfiguration.getCurrentLanguageMode()));
                }
            };
        }

        @Override
        public int createContentLayoutId() {
            return R.layout.lifemodule_fragment_neccclass_list;
        }

        @Override
        public OnFragmentLifeCycleListener getOnFragmentLifeCycleListener() {
            return null;
        }
    }

    /**
     * Item-list screen: binds each item's image and localized name into the same row layout for
     * both the normal and the taxi list.
     */
    public static class GpNecessityItemListUiFactory implements NecessityItemListUiFactory {

        private final NecessityConfiguration mConfiguration;

        public GpNecessityItemListUiFactory(final Context context, final NecessityConfiguration config) {
            this.mConfiguration = config;
        }

        @Override
        public NecessityItemListCallBack createCallBack() {
            return new NecessityItemListCallBack() {
                @Override
                public HttpRequestable createRequester4GetNecessity(NecessityClass necc_Class) {
                    return null;
                }

                @Override
                public ArrayList<NecessityItem> parseResult2NecessityItems(Context context, String result) {
                    return null;
                }
            };
        }

        @Override
        public int createContentLayoutId() {
            return R.layout.lifemodule_fragment_neccitem_list;
        }

        @Override
        public ArrayAdapter<NecessityItem> CreateListAdapter(final Context context) {
            return new CommonAdapter<NecessityItem>(context, R.layout.lifemodule_item_infor_necc_obj) {
                @Override
                protected void convert(final ViewHolder holder, final NecessityItem itemData) {
                    mConfiguration.getDefaultDisplayImageOptions();
                    holder.setImageUrl(context, R.id.image_iv_necc_obj_item, itemData.getNecessityImage(), Helper_Image.get1To1DisplayImageOptions());
                    holder.setText(R.id.title_tv_necc_obj_item, itemData.getNecessityName(mConfiguration.getCurrentLanguageMode()));
                }
            };
        }

        /**
         * Binds exactly the same layout and views as CreateListAdapter, so taxi rows look the same
         * as ordinary item rows.
         */
        @Override
        public ArrayAdapter<NecessityItem> CreateTaxiListAdapter(final Context context) {
            return new CommonAdapter<NecessityItem>(context, R.layout.lifemodule_item_infor_necc_obj) {
                @Override
                protected void convert(final ViewHolder holder, final NecessityItem itemData) {
                    holder.setImageUrl(context, R.id.image_iv_necc_obj_item, itemData.getNecessityImage(), Helper_Image.get1To1DisplayImageOptions());
                    holder.setText(R.id.title_tv_necc_obj_item, itemData.getNecessityName(mConfiguration.getCurrentLanguageMode()));
                }
            };
        }

    }
}

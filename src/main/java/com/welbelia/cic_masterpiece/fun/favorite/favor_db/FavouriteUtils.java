/*
 * Keeps the user's favourites in five LitePal tables, one per kind, and offers add, lookup,
 * removal and listing over them. Each row is stamped with the app's language type when saved, and
 * every lookup, delete and list call matches only rows of the current type, so a favourite saved
 * under one language is not seen after switching to another. Callers name a table with one of the
 * string constants, which isInFavourite and removeFavouriteItem first map to an index from 0 to 4,
 * or -1 for an unknown name, before switching on it.
 */
package com.welbelia.cic_masterpiece.fun.favorite.favor_db;

import com.welbelia.AnnounceModule.model.bean.AnnounceItemListBean;
import com.welbelia.MerchantModule.bean.MerchantDetail;
import com.welbelia.MerchantModule.bean.MerchantItem;
import com.welbelia.NecessityModule.bean.NecessityItem;
import com.welbelia.cic_masterpiece.AppConfiguration;

import java.util.List;
import java.util.Locale;

import org.litepal.crud.DataSupport;

public class FavouriteUtils {
    /**
     * Keys that callers pass as pTable; the switches compare by string value, so any other string
     * counts as an unknown table.
     */
    public static final String ESTATE_DB = "EstateInfoSql";
    public static final String LIVING_DB = "EasyLiningSql";
    public static final String FOOD_DB = "FoodDrinkSql";
    public static final String SHOPPING_DB = "ShoppingSql";
    public static final String SERVICE_DB = "ServiceSql";
    /**
     * Loads every row of the chosen table and scans for one whose id equals pId and whose stored
     * language type equals the current one. Example: food shop 42 saved under type 1 gives true
     * while the app is on type 1, and false after a switch to type 2. An unknown name or an empty
     * table gives false; a null name throws NullPointerException from the string switch.
     */
    public static boolean isInFavourite(String pTable, long pId) {
        // The index lets the second switch do the table work; -1 falls to its default case and
        // ends at return false.
        int pDbPos = 0;
        switch (pTable) {
            case ESTATE_DB:
                pDbPos = 0;
                break;
            case LIVING_DB:
                pDbPos = 1;
                break;
            case FOOD_DB:
                pDbPos = 2;
                break;
            case SHOPPING_DB:
                pDbPos = 3;
                break;
            case SERVICE_DB:
                pDbPos = 4;
                break;
            default:
                pDbPos = -1;
                break;
        }
        switch (pDbPos) {
            case 0:
                List<EstateInfoSql> lEstateInfoSqls = DataSupport.findAll(EstateInfoSql.class);
                // An empty table skips the loop and falls through to return false.
                if (lEstateInfoSqls != null && lEstateInfoSqls.size() > 0) {
                    for (EstateInfoSql lEstateInfoSql : lEstateInfoSqls) {
                        // Estate rows match on NoticeId; the necessity table uses NecessityId, and
                        // the merchant tables use ShopId.
                        if (lEstateInfoSql.getNoticeId() == pId && lEstateInfoSql.getLanguageType() == AppConfiguration.getInstance().getLanguageType())
                            return true;
                    }
                }
                break;
            case 1:
                List<EasyLivingSql> lEasyLivingSqls = DataSupport.findAll(EasyLivingSql.class);
                if (lEasyLivingSqls != null && lEasyLivingSqls.size() > 0) {
                    for (EasyLivingSql lEasyLivingSql : lEasyLivingSqls) {
                        if (lEasyLivingSql.getNecessityId() == pId && lEasyLivingSql.getLanguageType() == AppConfiguration.getInstance().getLanguageType())
                            return true;
                    }
                }
                break;
            case 2:
                List<FoodDrinkSql> lFoodDrinkSqls = DataSupport.findAll(FoodDrinkSql.class);
                if (lFoodDrinkSqls != null && lFoodDrinkSqls.size() > 0) {
                    for (FoodDrinkSql lFoodDrinkSql : lFoodDrinkSqls) {
                        if (lFoodDrinkSql.getShopId() == pId && lFoodDrinkSql.getLanguageType() == AppConfiguration.getInstance().getLanguageType())
                            return true;
                    }
                }
                break;
            case 3:
                List<ShoppingSql> lShoppingSqls = DataSupport.findAll(ShoppingSql.class);
                if (lShoppingSqls != null && lShoppingSqls.size() > 0) {
                    for (ShoppingSql lShoppingSql : lShoppingSqls) {
                        if (lShoppingSql.getShopId() == pId && lShoppingSql.getLanguageType() == AppConfiguration.getInstance().getLanguageType())
                            return true;
                    }

                }
                break;
            case 4:
                List<ServiceSql> lServiceSqls = DataSupport.findAll(ServiceSql.class);
                if (lServiceSqls != null && lServiceSqls.size() > 0) {
                    for (ServiceSql lServiceSql : lServiceSqls) {
                        if (lServiceSql.getShopId() == pId && lServiceSql.getLanguageType() == AppConfiguration.getInstance().getLanguageType())
                            return true;
                    }

                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Stores the announcement under the current language type (1, 2 or 3). Nothing here checks for
     * an existing row, so each call saves a new one.
     */
    public static void addToFavorEstate(AnnounceItemListBean pItem) {
        EstateInfoSql lEstateInfoSql = new EstateInfoSql();
        lEstateInfoSql.setTitle(pItem.getTitle());
        lEstateInfoSql.setPubDate(pItem.getPubDate());
        lEstateInfoSql.setNoticeId(pItem.getNoticeId());
        if (AppConfiguration.getInstance().getLanguageType() == 1) {
            lEstateInfoSql.setLanguageType(1);
        } else {
            lEstateInfoSql.setLanguageType(AppConfiguration.getInstance().getLanguageType());
        }
        lEstateInfoSql.save();
    }

    /**
     * Copies the necessity's names, class id, image and id into a new row, stamps it with the
     * current language type as addToFavorEstate does, and inserts it. A second call for the same
     * item and language leaves two rows, and removeFavouriteItem deletes both.
     */
    public static void addToFavorNecessity(NecessityItem pNecessityItem) {
        EasyLivingSql lEasyLivingSql = new EasyLivingSql();
        lEasyLivingSql.setNecessityClassChiName(pNecessityItem.getNecessityChiName());
        lEasyLivingSql.setNecessityClassEngName(pNecessityItem.getNecessityEngName());
        lEasyLivingSql.setNecessityClassId(pNecessityItem.getNecessityClassId());
        lEasyLivingSql.setNecessityClassImage(pNecessityItem.getNecessityImage());
        lEasyLivingSql.setNecessitySimChiName(pNecessityItem.getNecessityChiName());
        lEasyLivingSql.setNecessityId(pNecessityItem.getNecessityId());
        if (AppConfiguration.getInstance().getLanguageType() == 1) {
            lEasyLivingSql.setLanguageType(1);
        } else {
            lEasyLivingSql.setLanguageType(AppConfiguration.getInstance().getLanguageType());
        }
        lEasyLivingSql.save();
    }

    /**
     * Saves the merchant in the table that pTable names (FOOD_DB, SHOPPING_DB or SERVICE_DB), under
     * the same language rule as addToFavorEstate; each call saves a new row.
     */
    public static void addToFavorMerchant(MerchantDetail pMerchantDetail, String pTable) {
        // Read once so each branch stamps the same language type; an unknown pTable saves nothing.
        int lLanguageType = AppConfiguration.getInstance().getLanguageType();
        switch (pTable) {
            case FOOD_DB:
                FoodDrinkSql lFoodDrinkSql = new FoodDrinkSql();
                // All three locale names are stored, and MerchantAdapter shows EngName for
                // language type 1 and ChiName for any other type.
                lFoodDrinkSql.setChiName(pMerchantDetail.getName(Locale.TRADITIONAL_CHINESE));
                lFoodDrinkSql.setEngName(pMerchantDetail.getName(Locale.ENGLISH));
                lFoodDrinkSql.setSimChiName(pMerchantDetail.getName(Locale.SIMPLIFIED_CHINESE));
                lFoodDrinkSql.setShopIconPath(pMerchantDetail.getShopIconPath());
                lFoodDrinkSql.setShopId(pMerchantDetail.getShopId());
                lFoodDrinkSql.setOnlineCall(pMerchantDetail.isOnlineCall());
                // This stamp is why getFoodDrinkList and isInFavourite see the row only while the
                // app stays on this language type.
                lFoodDrinkSql.setLanguageType(lLanguageType);
                lFoodDrinkSql.save();
                break;
            case SHOPPING_DB:
                ShoppingSql lShoppingSql = new ShoppingSql();
                lShoppingSql.setChiName(pMerchantDetail.getName(Locale.TRADITIONAL_CHINESE));
                lShoppingSql.setEngName(pMerchantDetail.getName(Locale.ENGLISH));
                lShoppingSql.setSimChiName(pMerchantDetail.getName(Locale.SIMPLIFIED_CHINESE));
                lShoppingSql.setShopIconPath(pMerchantDetail.getShopIconPath());
                lShoppingSql.setShopId(pMerchantDetail.getShopId());
                lShoppingSql.setOnlineCall(pMerchantDetail.isOnlineCall());
                lShoppingSql.setLanguageType(lLanguageType);
                lShoppingSql.save();
                break;
            case SERVICE_DB:
                ServiceSql lServiceSql = new ServiceSql();
                lServiceSql.setChiName(pMerchantDetail.getName(Locale.TRADITIONAL_CHINESE));
                lServiceSql.setEngName(pMerchantDetail.getName(Locale.ENGLISH));
                lServiceSql.setSimChiName(pMerchantDetail.getName(Locale.SIMPLIFIED_CHINESE));
                lServiceSql.setShopIconPath(pMerchantDetail.getShopIconPath());
                lServiceSql.setShopId(pMerchantDetail.getShopId());
                lServiceSql.setOnlineCall(pMerchantDetail.isOnlineCall());
                lServiceSql.setLanguageType(lLanguageType);
                lServiceSql.save();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a MerchantItem from the detail: shop id, user id, icon path, online-call flag and the
     * name in traditional Chinese, English and simplified Chinese.
     */
    private static MerchantItem getMerchantItem(MerchantDetail pMerchantDetail) {
        MerchantItem lMerchantItem = new MerchantItem();
        lMerchantItem.setShopId(pMerchantDetail.getShopId());
        lMerchantItem.setChiName(pMerchantDetail.getName(Locale.TRADITIONAL_CHINESE));
        lMerchantItem.setEngName(pMerchantDetail.getName(Locale.ENGLISH));
        lMerchantItem.setSimChiName(pMerchantDetail.getName(Locale.SIMPLIFIED_CHINESE));
        lMerchantItem.setUserId(pMerchantDetail.getUserId());
        lMerchantItem.setShopIconPath(pMerchantDetail.getShopIconPath());
        lMerchantItem.setIsOnlineCall(pMerchantDetail.isOnlineCall());
        return lMerchantItem;
    }

    /**
     * Deletes favourites with this id that were saved under the current language type. An
     * unknown table name does nothing; a null name throws from the string switch.
     */
    public static void removeFavouriteItem(String pTable, long pId) {
        int pDbPos = 0;
        switch (pTable) {
            case ESTATE_DB:
                pDbPos = 0;
                break;
            case LIVING_DB:
                pDbPos = 1;
                break;
            case FOOD_DB:
                pDbPos = 2;
                break;
            case SHOPPING_DB:
                pDbPos = 3;
                break;
            case SERVICE_DB:
                pDbPos = 4;
                break;
            default:
                pDbPos = -1;
                break;
        }
        // Each case walks the whole table and compares id and language in Java before issuing a
        // delete.
        switch (pDbPos) {
            case 0:
                // deleteAll removes every row with this id and language in one call, so for
                // duplicates the later matches in the already-loaded list run a delete that finds
                // nothing. Example: two food rows with ShopId 42 under type 2, app on type 2: the
                // first match deletes both, the second deletes zero.
                for (EstateInfoSql lEstateInfoSql : DataSupport.findAll(EstateInfoSql.class)) {
                    // The where clause names the entity fields and binds id and language as
                    // strings built by appending an empty string.
                    if (lEstateInfoSql.getNoticeId() == pId && lEstateInfoSql.getLanguageType() == AppConfiguration.getInstance().getLanguageType())
                        DataSupport.deleteAll(EstateInfoSql.class, "NoticeId = ? and LanguageType = ?", lEstateInfoSql.getNoticeId() + "", lEstateInfoSql.getLanguageType() + "");
                }
                break;
            case 1:
                for (EasyLivingSql lEasyLivingSql : DataSupport.findAll(EasyLivingSql.class)) {
                    if (lEasyLivingSql.getNecessityId() == pId && lEasyLivingSql.getLanguageType() == AppConfiguration.getInstance().getLanguageType())
                        DataSupport.deleteAll(EasyLivingSql.class, "NecessityId = ? and LanguageType = ?", lEasyLivingSql.getNecessityId() + "", lEasyLivingSql.getLanguageType() + "");
                }
                break;
            case 2:
                // The three merchant tables follow the same pattern, keyed by ShopId.
                for (FoodDrinkSql lFoodDrinkSql : DataSupport.findAll(FoodDrinkSql.class)) {
                    if (lFoodDrinkSql.getShopId() == pId && lFoodDrinkSql.getLanguageType() == AppConfiguration.getInstance().getLanguageType())
                        DataSupport.deleteAll(FoodDrinkSql.class, "ShopId = ? and LanguageType = ?", lFoodDrinkSql.getShopId() + "", lFoodDrinkSql.getLanguageType() + "");
                }
                break;

            case 3:
                for (ShoppingSql lShoppingSql : DataSupport.findAll(ShoppingSql.class)) {
                    if (lShoppingSql.getShopId() == pId && lShoppingSql.getLanguageType() == AppConfiguration.getInstance().getLanguageType())
                        DataSupport.deleteAll(ShoppingSql.class, "ShopId = ? and LanguageType = ?", lShoppingSql.getShopId() + "", lShoppingSql.getLanguageType() + "");
                }
                break;
            case 4:
                for (ServiceSql lServiceSql : DataSupport.findAll(ServiceSql.class)) {
                    if (lServiceSql.getShopId() == pId && lServiceSql.getLanguageType() == AppConfiguration.getInstance().getLanguageType())
                        DataSupport.deleteAll(ServiceSql.class, "ShopId = ? and LanguageType = ?", lServiceSql.getShopId() + "", lServiceSql.getLanguageType() + "");
                }
                break;

            default:
                break;

        }
    }

    /**
     * Returns this table's rows saved under the current language type through a LitePal where
     * query rather than a full scan; rows of other types stay stored but are not listed.
     */
    public static List<FoodDrinkSql> getFoodDrinkList() {
        return DataSupport.where("LanguageType = ?", String.valueOf(AppConfiguration.getInstance().getLanguageType())).find(FoodDrinkSql.class);

    }

    /**
     * Shopping rows for the current language type, found by the same query as getFoodDrinkList.
     */
    public static List<ShoppingSql> getShoppingList() {
        return DataSupport.where("LanguageType = ?", String.valueOf(AppConfiguration.getInstance().getLanguageType())).find(ShoppingSql.class);

    }

    /**
     * Announcement rows for the current language type, found by the same query.
     */
    public static List<EstateInfoSql> getEstateInfoList() {
        return DataSupport.where("LanguageType = ?", String.valueOf(AppConfiguration.getInstance().getLanguageType())).find(EstateInfoSql.class);

    }

    /**
     * Necessity rows for the current language type, found by the same query.
     */
    public static List<EasyLivingSql> getEasyLivingList() {
        return DataSupport.where("LanguageType = ?", String.valueOf(AppConfiguration.getInstance().getLanguageType())).find(EasyLivingSql.class);

    }
    /**
     * Service rows for the current language type, found by the same query.
     */
    public static List<ServiceSql> getServiceList() {
        return DataSupport.where("LanguageType = ?", String.valueOf(AppConfiguration.getInstance().getLanguageType())).find(ServiceSql.class);

    }
}

/*
 * LitePal entity for a saved necessity favourite. Extending DataSupport lets FavouriteUtils insert
 * it with save and query or delete it by field values such as NecessityId and LanguageType.
 */
package com.welbelia.cic_masterpiece.fun.favorite.favor_db;

import org.litepal.crud.DataSupport;

public class EasyLivingSql extends DataSupport {
    /**
     * Key that FavouriteUtils.isInFavourite and removeFavouriteItem compare with pId, together
     * with LanguageType, for LIVING_DB.
     */
    private long NecessityId;
    private String NecessitySimChiName;
    /**
     * Filled by addToFavorNecessity from the item's class id; the three NecessityClass fields
     * below come from the item's Chi and Eng names and its image.
     */
    private long NecessityClassId;
    private String NecessityClassChiName;
    private String NecessityClassEngName;
    private String NecessityClassImage;
    /**
     * FavouriteUtils.addToFavorNecessity writes the app's language type (1, 2 or 3) here.
     */
    private int LanguageType;

    /**
     * Plain accessors; LitePal reads and writes these fields when the row is saved or loaded.
     */
    public long getNecessityId() {
        return NecessityId;
    }

    public void setNecessityId(long pNecessityId) {
        this.NecessityId = pNecessityId;
    }

    public String getNecessitySimChiName() {
        return NecessitySimChiName;
    }

    public void setNecessitySimChiName(String pNecessitySimChiName) {
        this.NecessitySimChiName = pNecessitySimChiName;
    }

    public long getNecessityClassId() {
        return NecessityClassId;
    }

    public void setNecessityClassId(long necessityClassId) {
        NecessityClassId = necessityClassId;
    }

    public String getNecessityClassChiName() {
        return NecessityClassChiName;
    }

    public void setNecessityClassChiName(String necessityClassChiName) {
        NecessityClassChiName = necessityClassChiName;
    }

    public String getNecessityClassEngName() {
        return NecessityClassEngName;
    }

    public void setNecessityClassEngName(String necessityClassEngName) {
        NecessityClassEngName = necessityClassEngName;
    }

    public String getNecessityClassImage() {
        return NecessityClassImage;
    }

    public void setNecessityClassImage(String necessityClassImage) {
        NecessityClassImage = necessityClassImage;
    }

    public int getLanguageType() {
        return LanguageType;
    }

    public void setLanguageType(int languageType) {
        LanguageType = languageType;
    }
}

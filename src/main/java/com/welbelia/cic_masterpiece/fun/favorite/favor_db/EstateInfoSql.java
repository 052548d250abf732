/*
 * LitePal entity for a saved announcement favourite. FavouriteUtils.addToFavorEstate inserts it,
 * and FavouriteUtils finds or deletes it by NoticeId together with LanguageType.
 */
package com.welbelia.cic_masterpiece.fun.favorite.favor_db;

import org.litepal.crud.DataSupport;

public class EstateInfoSql extends DataSupport{
    /**
     * addToFavorEstate fills Title, PubDate and NoticeId from the announcement item.
     */
    private String Title;
    private String SimChiTitle;
    private String ChiTitle;
    private String EngTitle;
    /**
     * Key that isInFavourite and removeFavouriteItem compare with pId for ESTATE_DB.
     */
    private long NoticeId;
    /**
     * Stored as the string the announcement item supplies; nothing here parses it.
     */
    private String PubDate;
    /**
     * FavouriteUtils.addToFavorEstate writes the app's language type (1, 2 or 3) here.
     */
    private int LanguageType;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String pTitle) {
        this.Title = pTitle;
    }

    public String getChiTitle() {
        return ChiTitle;
    }

    public void setChiTitle(String pChiTitle) {
        this.ChiTitle = pChiTitle;
    }

    public String getSimChiTitle() {
        return SimChiTitle;
    }

    public void setSimChiTitle(String pSimChiTitle) {
        SimChiTitle = pSimChiTitle;
    }

    public String getEngTitle() {
        return EngTitle;
    }

    public void setEngTitle(String pEngTitle) {
        this.EngTitle = pEngTitle;
    }

    public long getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(long pNoticeId) {
        this.NoticeId = pNoticeId;
    }

    public String getPubDate() {
        return PubDate;
    }

    public void setPubDate(String pPubDate) {
        this.PubDate = pPubDate;
    }

    public int getLanguageType() {
        return LanguageType;
    }

    public void setLanguageType(int languageType) {
        LanguageType = languageType;
    }

}

/*
 * Login user record that extends UserInfo and implements User. Its constructor hands the values
 * only to UserInfo, while the getters and setters here work on this class's own capitalised
 * fields, which that constructor leaves unset. Several User overrides keep no state, and
 * newUserHKInstance copies the populated fields into a UserHK.
 */
package com.welbelia.cic_masterpiece.fun.login.view.bean;

import android.text.TextUtils;

import com.welbelia.Module.bean.UserInfo;
import com.welbelia.hkUtils.pc_hk.model.bean.UserHK;
import com.welbelia.mainland.publibs.personalcenter.User;

import java.io.Serializable;
import java.util.Locale;

public class UserLoginBean extends UserInfo implements User, Serializable {

    String UserId;
    String UserName;
    String UserToken;
    String Email;
    String MobilePhone;
    String Avatar;
    String NickName;
    String Alias;
    String TagsList;
    String Native_User_Id;
    String UserDisplayName;
    String HomePhone;
    long ResultType;

    boolean IsOwner;
    boolean CanReport;

    /**
     * CanReportProject, Building, Unit and Floor have getters but no setters in this class;
     * newUserHKInstance copies them into UserHK.
     */
    private boolean CanReportProject;
    private int ReportProjectStatus;
    private String Building;
    private String Unit;
    private String Floor;

    public UserLoginBean(String userId, String userName, String userToken, String nickName, String mobilePhone) {
        super(userId, userName, userToken, nickName, mobilePhone);
    }

    /**
     * Reads this class's UserId field, not the value the constructor passed to UserInfo.
     */
    @Override public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    @Override public String getUserToken() {
        return UserToken;
    }

    public String getAlias() {
        return Alias;
    }

    public String getTagsList() {
        return TagsList;
    }

    public String getNative_User_Id() {
        return Native_User_Id;
    }

    /**
     * Returns UserDisplayName, not NickName; NickName is only read back by
     * getNickName8LanguageMode.
     */
    @Override public String getNickName() {
        return UserDisplayName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getUserDisplayName() {
        return UserDisplayName;
    }

    public String getEmail() {
        return Email;
    }

    public String getHomePhone() {
        return HomePhone;
    }

    @Override public String getMobilePhone() {
        return MobilePhone;
    }

    public long getResultType() {
        return ResultType;
    }

    public boolean isOwner() {
        return IsOwner;
    }

    public boolean isCanReport() {
        return CanReport;
    }

    @Override public boolean isVisitor() {
        // A visitor only when UserId is null or empty and both UserName and UserToken are null;
        // for example UserId "" with a non-null token is not a visitor.
        return TextUtils.isEmpty(UserId) && UserName==null && UserToken== null;
    }

    public void setEmail(String email) {
        Email = email;
    }

    /**
     * Sets this class's own MobilePhone field, which getMobilePhone reads.
     */
    @Override public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public boolean isCanReportProject() {
        return CanReportProject;
    }

    public String getBuilding() {
        return Building;
    }

    public String getUnit() {
        return Unit;
    }

    public String getFloor() {
        return Floor;
    }

    /**
     * Copies field by field through the getters, so the nick-name argument is UserDisplayName, the
     * same value passed as the display name; a null bean throws NullPointerException.
     */
    public static UserHK newUserHKInstance(UserLoginBean userLoginBean) {
        return new UserHK(
                userLoginBean.getUserId(),
                userLoginBean.getUserToken(),
                userLoginBean.getUserName(),
                userLoginBean.getEmail(),
                userLoginBean.getMobilePhone(),
                userLoginBean.getAvatar(),
                userLoginBean.getAlias(),
                userLoginBean.getTagsList(),
                userLoginBean.getNative_User_Id(),
                userLoginBean.getNickName(),
                userLoginBean.getUserDisplayName(),
                userLoginBean.getHomePhone(),
                userLoginBean.getResultType(),
                userLoginBean.isOwner(),
                userLoginBean.isCanReport(),
                userLoginBean.isCanReportProject(),
                userLoginBean.getBuilding(),
                userLoginBean.getUnit(),
                userLoginBean.getFloor()
        );
    }

    /**
     * Shares the UserName field with getUserName, so setAppUserChiName changes both.
     */
    @Override public String getAppUserChiName() {
        return UserName;
    }

    @Override public void setAppUserChiName(String name) {
        UserName = name;
    }

    /**
     * Writes NickName, which getNickName does not read; read it back through
     * getNickName8LanguageMode.
     */
    @Override public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    /**
     * The locale is ignored: one NickName serves every language, and the matching setter
     * overwrites it.
     */
    @Override public String getNickName8LanguageMode(Locale locale) {
        return NickName;
    }

    @Override public void setNickName8LanguageMode(Locale locale, String nickName) {
        this.NickName = nickName;
    }

    /**
     * From here on, apart from getAvator and setAvator, each override stores nothing: setters drop
     * their argument and getters return null, false or 0.
     */
    @Override public String getUserName8LanguageMode(Locale locale) {
        return null;
    }

    @Override public void setUserName8LanguageMode(Locale locale, String s) {

    }

    @Override public String getIdCard() {
        return null;
    }

    @Override public void setIdCard(String s) {

    }

    /**
     * Same Avatar field as getAvatar, so either getter sees what setAvator writes.
     */
    @Override public String getAvator() {
        return Avatar;
    }

    @Override public void setAvator(String s) {
        this.Avatar = s;
    }

    @Override public void setLastLoginTime(String s) {

    }

    @Override public void setPassword(String s) {

    }

    @Override public String getPayPassword() {
        return null;
    }

    @Override public void setPayPassword(String s) {

    }

    @Override public boolean isHasPayPwd() {
        return false;
    }

    @Override public void setHasPayPwd(boolean b) {

    }

    @Override public int getUserType() {
        return 0;
    }

    @Override public void setUserType(int i) {

    }

    @Override public String getAddress8LanguageMode(Locale locale) {
        return null;
    }

    @Override public void setAddress8LanguageMode(Locale locale, String s) {

    }

    @Override public String getLastLoginTime() {
        return null;
    }

    @Override public String getPassword() {
        return null;
    }

    @Override public long getGroupId() {
        return 0;
    }

    @Override public void setGroupId(long l) {

    }

    /**
     * Ignored; isVisitor is always derived from UserId, UserName and UserToken.
     */
    @Override public void setIsVisitor(boolean b) {

    }

    @Override public String getVerifiedEstateIdList() {
        return null;
    }

    @Override public void setVerifiedEstateIdList(String s) {

    }
}

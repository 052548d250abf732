/*
 * Builds descriptors for the personal-center remote calls: profile, passwords, phone number,
 * shopping addresses, estate lookups, points, certification and notices. Each nested class pairs a
 * fixed method-name literal with an ordered array of named RequestArg values taken from fields set
 * in its constructor. Most extend UserHttpRequestable, which receives the User, and supply only
 * their own arguments through getInterfaceArgs. GetUserUpdateLoginPwdInfo and
 * GetUserUpdatePayPwdInfo implement HttpRequestable directly, with no User.
 * GetUserShoppingAddressList extends UserMutiPageRequester to carry a page and a timestamp. Every
 * class has a static getInstance factory, and getTypeTag returns null everywhere except in
 * DelAppUserCertificate.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.model;

import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.mainland.publibs.personalcenter.UserHttpRequestable;
import com.welbelia.mainland.publibs.personalcenter.UserMutiPageRequester;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;

/**
 * Has no fields or methods of its own; it only groups the nested request classes, which callers
 * reach as PersonalInformationServerInterface.Name.getInstance(...).
 */
public class PersonalInformationServerInterface {
    /*
        修改用户头像
     */
    public static class UpdateAppUserAvator extends UserHttpRequestable {

        /**
         * The constructor keeps the caller's array itself, not a copy, so the caller should leave
         * it unchanged until the request has been built and sent.
         */
        private final byte[] ImageFileBytes;//新头像文件字段
        private final String ImageFileName;//新头像文件名字段(一般为图片的物化名称)

        /**
         * Stores both values with no null or size check, so an empty array or a null name is
         * passed through to the argument list as given.
         */
        public UpdateAppUserAvator(User user, byte[] ImageFileBytes,
                String ImageFileName) {
            super(user);
            this.ImageFileBytes = ImageFileBytes;
            this.ImageFileName = ImageFileName;
        }

        /**
         * Sends two arguments, image bytes first and then the file name. The key strings are
         * literals, so renaming a field does not rename its key, and editing a key changes what is
         * sent.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("ImageFileBytes", ImageFileBytes),
                    new RequestArg("ImageFileName", ImageFileName) };
        }

        /**
         * Returns the request as HttpRequestable, so callers see only the interface methods; most
         * factories in this class follow the same pattern.
         */
        public static HttpRequestable getInstance(User user,
                byte[] ImageFileBytes, String ImageFileName) {
            return new UpdateAppUserAvator(user, ImageFileBytes, ImageFileName);
        }

        /**
         * The returned literal names the remote method on its own; it is not derived from the
         * class name, so each class's string must be kept separately.
         */
        @Override public String getMethodName() {
            return "UpdateAppUserAvator";
        }

        /**
         * Returns null, as do all the other requests here except DelAppUserCertificate, which
         * returns its simple class name.
         */
        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        修改用户的昵称
     */
    public static class UpdateAppUserNickName extends UserHttpRequestable {

        private final String NewNickName;// 新昵称字段

        /**
         * The User goes to the UserHttpRequestable constructor; only the nickname is kept here.
         */
        public UpdateAppUserNickName(User user, String NewNickName) {
            super(user);
            this.NewNickName = NewNickName;
        }

        /**
         * Sends the single NewNickName argument. No length, empty or null check is made here, so
         * any value reaches the request unchanged.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("NewNickName", NewNickName) };
        }

        public static HttpRequestable getInstance(User user,
                String NewNickName) {
            return new UpdateAppUserNickName(user, NewNickName);
        }

        @Override public String getMethodName() {
            return "UpdateAppUserNickName";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        获取用户更新登录密码页面的信息
     */
    public static class GetUserUpdateLoginPwdInfo
            implements HttpRequestable {

        /**
         * Needs no arguments because this class implements HttpRequestable directly instead of
         * extending UserHttpRequestable, so no User is involved.
         */
        public static HttpRequestable getInstance() {
            return new GetUserUpdateLoginPwdInfo();
        }

        /**
         * Overrides getHttpRequestArgs itself, which the UserHttpRequestable subclasses here never
         * do, and returns a zero-length array. As a result, this class contributes no arguments at
         * all.
         */
        @Override public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[] {  };
        }

        @Override public String getMethodName() {
            return "GetUserUpdateLoginPwdInfo";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        修改登录密码
     */
    public static class UpdateAppUserLoginPwd extends UserHttpRequestable {

        private final String OldLoginPwdHashedValue; // 旧登录密码(SHA1码)
        private final String NewPwd;// 新登录密码(明码)

        /**
         * Stores both values exactly as passed, with no hashing in this class. Going by the field
         * notes, the caller must hash the old password beforehand, while NewPwd is sent in
         * whatever form it is given.
         */
        public UpdateAppUserLoginPwd(User user, String OldLoginPwdHashedValue,
                String NewPwd) {
            super(user);
            this.OldLoginPwdHashedValue = OldLoginPwdHashedValue;
            this.NewPwd = NewPwd;
        }

        /**
         * Sends the old hashed value first and the new password second, each under its own literal
         * key.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("OldLoginPwdHashedValue",
                            OldLoginPwdHashedValue),
                    new RequestArg("NewPwd", NewPwd) };
        }

        public static HttpRequestable getInstance(User user,
                String OldLoginPwdHashedValue, String NewPwd) {
            return new UpdateAppUserLoginPwd(user, OldLoginPwdHashedValue,
                    NewPwd);
        }

        @Override public String getMethodName() {
            return "UpdateAppUserLoginPwd";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        获取用户更新支付密码页面的信息
     */
    public static class GetUserUpdatePayPwdInfo
            implements HttpRequestable {

        /**
         * Same shape as GetUserUpdateLoginPwdInfo: no User, no parameters, and only the method
         * name differs.
         */
        public static HttpRequestable getInstance() {
            return new GetUserUpdatePayPwdInfo();
        }

        /**
         * An empty array literal; like new RequestArg[0] elsewhere in this class, it yields a
         * zero-length argument list.
         */
        @Override public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[] {  };
        }

        @Override public String getMethodName() {
            return "GetUserUpdatePayPwdInfo";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        修改支付密码
     */
    public static class UpdateAppUserPayPwd extends UserHttpRequestable {

        private final String OldPayPwdHashedValue; //  旧支付密码(SHA1码)
        private final String NewPayPwd;//  新支付密码(明码)

        /**
         * Like UpdateAppUserLoginPwd, nothing is hashed here. The caller supplies the old pay
         * password already hashed, and the new one in the form it should be sent.
         */
        public UpdateAppUserPayPwd(User user, String OldPayPwdHashedValue,
                String NewPayPwd) {
            super(user);
            this.OldPayPwdHashedValue = OldPayPwdHashedValue;
            this.NewPayPwd = NewPayPwd;
        }

        /**
         * Sends OldPayPwdHashedValue and then NewPayPwd.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("OldPayPwdHashedValue",
                            OldPayPwdHashedValue),
                    new RequestArg("NewPayPwd", NewPayPwd) };
        }

        public static HttpRequestable getInstance(User user,
                String OldPayPwdHashedValue, String NewPayPwd) {
            return new UpdateAppUserPayPwd(user, OldPayPwdHashedValue,
                    NewPayPwd);
        }

        @Override public String getMethodName() {
            return "UpdateAppUserPayPwd";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        id:忘记支付密码 功能描述: 用该方法创建对应的http请求的request
     */
    public static class ForgetAppUserPayPwd extends UserHttpRequestable {

        private final String OldLoginPwdHashedValue;  // 旧登录密码(SHA1码)
        private final String NewPayPwd;//   新支付密码(明码)

        /**
         * Pairs the hashed login password with the new pay password; unlike UpdateAppUserPayPwd,
         * no old pay password is taken or sent.
         */
        public ForgetAppUserPayPwd(User user, String OldLoginPwdHashedValue,
                String NewPayPwd) {
            super(user);
            this.OldLoginPwdHashedValue = OldLoginPwdHashedValue;
            this.NewPayPwd = NewPayPwd;
        }

        /**
         * The keys are OldLoginPwdHashedValue and NewPayPwd. The first reuses the login-password
         * key from UpdateAppUserLoginPwd, and the second reuses the pay-password key from
         * UpdateAppUserPayPwd.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("OldLoginPwdHashedValue",
                            OldLoginPwdHashedValue),
                    new RequestArg("NewPayPwd", NewPayPwd) };
        }

        public static HttpRequestable getInstance(User user,
                String OldLoginPwdHashedValue, String NewPayPwd) {
            return new ForgetAppUserPayPwd(user, OldLoginPwdHashedValue,
                    NewPayPwd);
        }

        @Override public String getMethodName() {
            return "ForgetAppUserPayPwd";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        设置支付密码
     */
    public static class SetAppUserPayPwd extends UserHttpRequestable {

        private final String PayPwd;//设置的支付密码

        /**
         * Takes only the pay password, with neither an old pay password nor a login hash, unlike
         * the other two pay-password requests.
         */
        public SetAppUserPayPwd(User user, String PayPwd) {
            super(user);
            this.PayPwd = PayPwd;
        }

        /**
         * Sends one PayPwd argument, passed through as given.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("PayPwd", PayPwd) };
        }

        public static HttpRequestable getInstance(User user,
                String PayPwd) {
            return new SetAppUserPayPwd(user, PayPwd);
        }

        @Override public String getMethodName() {
            return "SetAppUserPayPwd";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        修改用户实名信息
     */
    public static class UpdateAppUserName extends UserHttpRequestable {

        private final String NewName;   // 新用户实名

        public UpdateAppUserName(User user, String NewName) {
            super(user);
            this.NewName = NewName;
        }

        /**
         * Sends one NewName argument; no format or emptiness check is made here.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("NewName", NewName) };
        }

        public static HttpRequestable getInstance(User user,
                String NewName) {
            return new UpdateAppUserName(user, NewName);
        }

        @Override public String getMethodName() {
            return "UpdateAppUserName";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        修改用户身份证
     */
    public static class UpdateAppUserIdCard extends UserHttpRequestable {

        private final String NewIdCard; //  新用户身份证

        public UpdateAppUserIdCard(User user, String NewIdCard) {
            super(user);
            this.NewIdCard = NewIdCard;
        }

        /**
         * Sends one NewIdCard argument as a plain String; any validation of the card format has to
         * happen before this request is built.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("NewIdCard", NewIdCard) };
        }

        public static HttpRequestable getInstance(User user,
                String NewIdCard) {
            return new UpdateAppUserIdCard(user, NewIdCard);
        }

        @Override public String getMethodName() {
            return "UpdateAppUserIdCard";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        修改用户手机号码
     */
    public static class UpdateAppUserPhoneNumberV2 extends UserHttpRequestable {

        private final String NewPhoneNumber;//     新手机号码
        private final String MessageCode;//  收到验证码
        private final int ClientType;//设备类型

        /**
         * Takes the new number, the code the user received and a client type; all three are stored
         * unchanged.
         */
        public UpdateAppUserPhoneNumberV2(User user, String NewPhoneNumber,
                String MessageCode, int ClientType) {
            super(user);
            this.NewPhoneNumber = NewPhoneNumber;
            this.MessageCode = MessageCode;
            this.ClientType = ClientType;
        }

        /**
         * Sends NewPhoneNumber, MessageCode and ClientType in that order. ClientType goes in as an
         * int here, whereas GetUserIntegralScaleV2 stores its ClientType as a long.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("NewPhoneNumber", NewPhoneNumber),
                    new RequestArg("MessageCode", MessageCode),
                    new RequestArg("ClientType", ClientType) };
        }

        /**
         * Every value, ClientType included, comes from the caller; nothing is defaulted here,
         * unlike GetUserIntegralScaleV2.getInstance.
         */
        public static HttpRequestable getInstance(User user,
                String NewPhoneNumber, String MessageCode, int ClientType) {
            return new UpdateAppUserPhoneNumberV2(user, NewPhoneNumber,
                    MessageCode, ClientType);
        }

        @Override public String getMethodName() {
            return "UpdateAppUserPhoneNumberV2";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        获取用户手机号码页面信息
     */
    public static class GetUserUpdatePhoneNumberInfo extends UserHttpRequestable {

        /**
         * Unlike the two password page-info requests, this one takes a User through
         * UserHttpRequestable, though it adds no arguments of its own.
         */
        public GetUserUpdatePhoneNumberInfo(User user) {
            super(user);
        }

        public static HttpRequestable getInstance(User user) {
            return new GetUserUpdatePhoneNumberInfo(user);
        }

        /**
         * Returns a zero-length array, so this request carries only what UserHttpRequestable
         * contributes.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[0];
        }

        @Override public String getMethodName() {
            return "GetUserUpdatePhoneNumberInfo";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        验证用户登录密码信息(用于修改手机号码时)
     */
    public static class VerifyUserLoginInfoForPhoneNumber extends UserHttpRequestable {

        /**
         * Not final, unlike most request fields, but it is assigned only in this constructor.
         */
        private String LoginPwdHashedValue;//登录密码(SHA1码)

        public VerifyUserLoginInfoForPhoneNumber(User user, String LoginPwdHashedValue) {
           super(user);
            this.LoginPwdHashedValue=LoginPwdHashedValue;
        }

        /**
         * Sends the single LoginPwdHashedValue argument; the value must already be hashed by the
         * caller, since no hashing is done here.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("LoginPwdHashedValue", LoginPwdHashedValue) };
        }

        public static HttpRequestable getInstance(User user,
                String LoginPwdHashedValue) {
            return new VerifyUserLoginInfoForPhoneNumber(user, LoginPwdHashedValue);
        }

        @Override public String getMethodName() {
            return "VerifyUserLoginInfoForPhoneNumber";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        获取户地址页面信息
     */
    public static class GetUserShoppingAddressList extends UserMutiPageRequester {

        /**
         * Not final, but written only in the constructor.
         */
        private int LanguageId;

        /**
         * page and dtNow are handed to UserMutiPageRequester and read back in getInterfaceArgs as
         * the inherited fields page and dtNow.
         */
        public GetUserShoppingAddressList(User user,
                int page, String dtNow, int LanguageId) {
            super(user, page, dtNow);
            this.LanguageId=LanguageId;
        }

        /**
         * Sends CurrentServertime (from dtNow), then Page, then LanguageId. The page and timestamp
         * therefore come from the base-class state, not from fields declared here.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("CurrentServertime", dtNow),
                    new RequestArg("Page", page),
                    new RequestArg("LanguageId", LanguageId) };
        }

        /**
         * Always starts at page 1 with a fixed timestamp literal and returns MutiPageRequester,
         * not HttpRequestable. Any later page has to come from the base type or from the public
         * constructor, because this factory takes no page.
         */
        public static MutiPageRequester getInstance(User user,int LanguageId) {
            return new GetUserShoppingAddressList(user, 1,
                    "2015-08-01T00:00:00", LanguageId);
        }

        @Override public String getMethodName() {
            return "GetUserShoppingAddressList";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        设置默认地址
    */
    public static class SetUserShoppingAddressDefault extends UserHttpRequestable {

        private final String AddrId;//id

        public SetUserShoppingAddressDefault(User user, String AddrId) {
          // Only the address id is kept; which address becomes the default is chosen entirely by
          // that id.
          super(user);
            this.AddrId=AddrId;
        }

        /**
         * Sends the single AddrId argument, the same key that UpdateUserShoppingAddress and
         * DeleteUserShoppingAddress use.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("AddrId", AddrId) };
        }

        public static HttpRequestable getInstance(User user, String AddrId) {
            return new SetUserShoppingAddressDefault(user, AddrId);
        }

        @Override public String getMethodName() {
            return "SetUserShoppingAddressDefault";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        修改地址信息
     */
    public static class UpdateUserShoppingAddress extends UserHttpRequestable {

        /**
         * Package-private and not final, unlike the other fields here, but assigned only in the
         * constructor.
         */
        String AddrId;//id
        private final String Recevier;    //收件人
        private final String RecevierPhone;    //    联系电话

        private final String AddressDetail;    //    详细地址
        private final String ZipCode;    //    邮政编码

        private final String ProvinceId;// 省份id
        private final String CityId;// 市id
        private final String AreaId;// 地区id

        /**
         * Takes nine values after the User. All are Strings, so passing two of them in swapped
         * order compiles without error, and the constructor stores each one under the matching
         * field.
         */
        public UpdateUserShoppingAddress(User user,String AddrId, String Recevier, String RecevierPhone,
                                         String AddressDetail, String ZipCode,
                                         String ProvinceId, String CityId,
                String AreaId) {
            super(user);
            this.AddrId=AddrId;
            this.Recevier = Recevier;
            this.RecevierPhone = RecevierPhone;
            this.AddressDetail = AddressDetail;
            this.ZipCode = ZipCode;
            this.ProvinceId = ProvinceId;
            this.CityId = CityId;
            this.AreaId = AreaId;
        }

        /**
         * Sends eight arguments, with AddrId first and then the same seven address keys, in the
         * same order, that AddUserShoppingAddress sends.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("AddrId", AddrId),
                    new RequestArg("Recevier", Recevier),
                    new RequestArg("RecevierPhone", RecevierPhone),
                    new RequestArg("AddressDetail", AddressDetail),
                    new RequestArg("ZipCode", ZipCode),
                    new RequestArg("ProvinceId", ProvinceId),
                    new RequestArg("CityId", CityId),
                    new RequestArg("AreaId", AreaId) };
        }

        /**
         * Forwards its parameters in the same order as the constructor; an edit to one parameter
         * list must be mirrored in the other.
         */
        public static HttpRequestable getInstance(User user,String AddrId, String Recevier,
                String RecevierPhone, String AddressDetail, String ZipCode,
                String ProvinceId, String CityId, String AreaId) {
            return new UpdateUserShoppingAddress(user,AddrId, Recevier, RecevierPhone,
                    AddressDetail, ZipCode, ProvinceId, CityId, AreaId);
        }

        @Override public String getMethodName() {
            return "UpdateUserShoppingAddress";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }
    /*
       添加收货地址
    */
    public static class AddUserShoppingAddress extends UserHttpRequestable {

        private final String Recevier;    //收件人
        private final String RecevierPhone;    //    联系电话

        private final String AddressDetail;    //    详细地址
        private final String ZipCode;    //    邮政编码

        private final String ProvinceId;// 省份id
        private final String CityId;// 市id
        private final String AreaId;// 地区id

        /**
         * Holds the same seven address fields as UpdateUserShoppingAddress but no AddrId, since no
         * existing address is named.
         */
        public AddUserShoppingAddress(User user,String Recevier,
                                      String RecevierPhone,String AddressDetail,
                                      String ZipCode,String ProvinceId,
                                      String CityId,String AreaId) {
          super(user);
            this.Recevier=Recevier;
            this.RecevierPhone=RecevierPhone;
            this.AddressDetail=AddressDetail;
            this.ZipCode=ZipCode;
            this.ProvinceId=ProvinceId;
            this.CityId=CityId;
            this.AreaId=AreaId;
        }

        /**
         * Sends seven arguments in field order, from Recevier through AreaId.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("Recevier", Recevier),
                    new RequestArg("RecevierPhone", RecevierPhone),
                    new RequestArg("AddressDetail", AddressDetail),
                    new RequestArg("ZipCode", ZipCode),
                    new RequestArg("ProvinceId", ProvinceId),
                    new RequestArg("CityId", CityId),
                    new RequestArg("AreaId", AreaId) };
        }

        public static HttpRequestable getInstance(User user,String Recevier,
                                                  String RecevierPhone,String AddressDetail,
                                                  String ZipCode,String ProvinceId,
                                                  String CityId,String AreaId) {
            // Forwards the parameters one to one in declaration order; because all of them are
            // Strings, the compiler cannot catch a misordering here.
            return new AddUserShoppingAddress(user,Recevier, RecevierPhone,
                    AddressDetail, ZipCode, ProvinceId, CityId, AreaId);
        }

        @Override public String getMethodName() {
            return "AddUserShoppingAddress";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
     deleteaddress
     */
    public static class DeleteUserShoppingAddress extends UserHttpRequestable {

        private final String AddrId;    //    Id(Id)

        public DeleteUserShoppingAddress(User user, String AddrId) {
         super(user);
            this.AddrId=AddrId;
        }

        /**
         * Sends only AddrId, which selects the address to delete.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("AddrId", AddrId) };
        }

        public static HttpRequestable getInstance(User user, String AddrId) {
            return new DeleteUserShoppingAddress(user, AddrId);
        }

        @Override public String getMethodName() {
            return "DeleteUserShoppingAddress";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        获取用户已认证楼盘列表(特定楼盘机构需要)
     */
    public static class GetEstateInfoListForDrop extends UserHttpRequestable {

        /**
         * Only the User is needed; the estate list is requested without further filters from this
         * class.
         */
        public GetEstateInfoListForDrop(User user) {
         super(user);
        }

        public static HttpRequestable getInstance(User user) {
            return new GetEstateInfoListForDrop(user);


        }

        /**
         * Zero-length array, so no request-specific arguments are sent.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[0];
        }

        @Override public String getMethodName() {
            return "GetEstateInfoListForDrop";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        获取楼栋列表
     */
    public static class GetBuildingList extends UserHttpRequestable {

        /**
         * Package-private and not final, but set only in the constructor.
         */
        String EstateId;// 楼盘id

        public GetBuildingList(User user, String EstateId) {
            super(user);
            this.EstateId = EstateId;
        }

        /**
         * Sends only EstateId, so the building list is selected by estate alone.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("EstateId", EstateId) };
        }

        public static HttpRequestable getInstance(User user, String EstateId) {
            return new GetBuildingList(user, EstateId);
        }

        @Override public String getMethodName() {
            return "GetBuildingList";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        获取楼层列表
     */
    public static class GetFloorList extends UserHttpRequestable {

        long BuildingId;// 楼栋id
        String EstateId;// 楼盘id

        public GetFloorList(User user, long BuildingId) {
            super(user);
            this.BuildingId = BuildingId;
        }

        /**
         * This is the constructor getInstance uses. It sets EstateId, which is the only value
         * getInterfaceArgs sends.
         */
        public GetFloorList(User user, String EstateId) {
            super(user);
            this.EstateId = EstateId;
        }

        // 只提交楼盘id
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("EstateId", EstateId) };
        }

        /**
         * Builds the request through the EstateId constructor; no factory here takes a BuildingId.
         */
        public static HttpRequestable getInstance(User user, String EstateId) {
            return new GetFloorList(user, EstateId);
        }

        @Override public String getMethodName() {
            return "GetFloorList";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        获取房间列表
     */
    public static class GetRoomList extends UserHttpRequestable {

        long FloorId;// 楼层id
        String EstateId;// 楼盘id

        /**
         * This is the constructor getInstance uses. It sets EstateId, which is the only value
         * getInterfaceArgs sends.
         */
        public GetRoomList(User user, String EstateId) {
            super(user);
            this.EstateId = EstateId;
        }

        public GetRoomList(User user, long FloorId) {
            super(user);
            this.FloorId = FloorId;
        }

        // 只提交楼盘id
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("EstateId", EstateId) };
        }

        /**
         * Builds the request through the EstateId constructor; no factory here takes a FloorId.
         */
        public static HttpRequestable getInstance(User user, String EstateId) {
            return new GetRoomList(user, EstateId);
        }

        @Override public String getMethodName() {
            return "GetRoomList";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        用户的积分详情(只有能获取到积分的算法的小区才显示)
     */
    public static class GetUserIntegralScale extends UserHttpRequestable {

        public GetUserIntegralScale(User user) {
            super(user);
        }

        public static HttpRequestable getInstance(User user) {
            return new GetUserIntegralScale(user);
        }

        /**
         * Zero-length array; the scale is requested with the User alone.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[0];
        }

        /**
         * The literal spells Intergral while the class name spells Integral. The literal is the
         * value returned, so a rename of the class leaves it unchanged.
         */
        @Override public String getMethodName() {
            return "GetUserIntergralScale";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
     用户的积分详情(只有能获取到积分的算法的小区才显示)
     */
    public static class GetUserIntegralScaleV2 extends UserHttpRequestable{
        private String  AppEstateId;
         /**
          * Package-private and typed long, unlike the private int ClientType fields in the phone
          * and certification requests.
          */
         long ClientType;
        private int LanguageId;

        /**
         * Stores all three values; the constructor is the only way to set a ClientType other than
         * the one the factory fixes.
         */
        public GetUserIntegralScaleV2(User user,String AppEstateId,long ClientType,int LanguageId) {
          super(user);
            this.AppEstateId=AppEstateId;
             this.ClientType=ClientType;
             this.LanguageId=LanguageId;
        }

        /**
         * Sends AppEstateId, ClientType and LanguageId in that order.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("AppEstateId", AppEstateId),
                    new RequestArg("ClientType", ClientType),
                    new RequestArg("LanguageId", LanguageId) };
        }
        /**
         * Fixes ClientType to 2 and passes the caller's estate and language through. For example,
         * getInstance(u, "e1", 1) sends AppEstateId "e1", ClientType 2 and LanguageId 1.
         */
        public static HttpRequestable getInstance(User user,String AppEstateId,int LanguageId){
            return new GetUserIntegralScaleV2(user,AppEstateId,2,LanguageId);
        }
        @Override public String getMethodName() {
            return "GetUserIntergralScaleV2";
        }
        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        用户积分记录页面信息
     */
    public static class GetUserIntergral extends UserHttpRequestable {

        public GetUserIntergral(User user) {
       super(user);
        }

        public static HttpRequestable getInstance(User user) {
            return new GetUserIntergral(user);
        }

        /**
         * Zero-length array, like the other page-info requests here that take only a User.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[0];
        }

        @Override public String getMethodName() {
            return "GetUserIntergral";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        获取积分记录列表
     */
    public static class GetIntergralRecordList extends UserHttpRequestable {

        private final int PageSize;//      每页项数(仅建议外接使用,高级用法,暂不用))
         private final int PageNo;//  页号(从1开始)
        private final String PreCurrentServerTime;//   本地时间(首次请求时,或重新加载时,置空)

        /**
         * Stores all three values unchecked, so a PageNo of 0 or below would be sent as given.
         */
        public GetIntergralRecordList(User user, int PageSize, int PageNo,
                String PreCurrentServerTime) {
           super(user);
          this.PageSize=PageSize;
          this.PageNo=PageNo;
          this.PreCurrentServerTime=PreCurrentServerTime;
        }

        /**
         * Sends PageSize, PageNo and PreCurrentServerTime in that order.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("PageSize", PageSize),
                    new RequestArg("PageNo", PageNo),
                    new RequestArg("PreCurrentServerTime",
                            PreCurrentServerTime) };
        }

        /**
         * Fixes PageSize at 10. For example, getInstance(u, 3, t) sends PageSize 10, PageNo 3 and
         * PreCurrentServerTime t; per the field notes, the first load or a reload uses PageNo 1
         * and an empty time.
         */
        public static HttpRequestable getInstance(User user, int PageNo,
                String PreCurrentServerTime) {
          return new GetIntergralRecordList(user, 10, PageNo,
                  PreCurrentServerTime);

        }

        @Override public String getMethodName() {
            return "GetIntergralRecordList";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        用户认证(V2)
     */
    public static class CertificateAppUserV2 extends UserHttpRequestable {

        private final int AuthentType;// 认证类型
        private final String UserName;// 用户实名(对应实名认证的用户姓名)
        private final String EstateId;// 楼盘Id
        private final String BuildingId;// 楼栋Id
        private final String FloorId;// 楼层Id
        private final String RoomId;// 房间Id
        private final String UserPhoneNumber;// 电话号码
        private final int ClientType;// 设备类型
        private final String MessageCode;// 收到验证码
        /**
         * Takes ten parameters. Apart from the User and the two ints, all are Strings, so
         * misordered string arguments compile and are stored under the wrong fields.
         */
        public CertificateAppUserV2(User user, int AuthentType,
                String UserName, String EstateId, String BuildingId,
                String FloorId, String RoomId, String UserPhoneNumber,
                int ClientType, String MessageCode) {
                    super(user);
          this.AuthentType=AuthentType;
          this.UserName=UserName;
          this.EstateId=EstateId;
          this.BuildingId=BuildingId;
          this.FloorId=FloorId;
          this.RoomId=RoomId;
          this.UserPhoneNumber=UserPhoneNumber;
          this.ClientType=ClientType;
          this.MessageCode=MessageCode;
        }

        /**
         * Sends all nine values in constructor order, from AuthentType through MessageCode. The
         * building and floor ids go as Strings here, while GetFloorList and GetRoomList hold their
         * own ids as longs.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("AuthentType", AuthentType),
                    new RequestArg("UserName", UserName),
                    new RequestArg("EstateId", EstateId),
                    new RequestArg("BuildingId", BuildingId),
                    new RequestArg("FloorId", FloorId),
                    new RequestArg("RoomId", RoomId),
                    new RequestArg("UserPhoneNumber", UserPhoneNumber),
                    new RequestArg("ClientType", ClientType),
                    new RequestArg("MessageCode",
                            MessageCode) };
        }

        /**
         * Forwards every parameter unchanged; no default is filled in, not even ClientType.
         */
        public static HttpRequestable getInstance(User user, int AuthentType,
                String UserName, String EstateId, String BuildingId,
                String FloorId, String RoomId, String UserPhoneNumber,
                int ClientType, String MessageCode) {
            return new CertificateAppUserV2(user, AuthentType,
                    UserName, EstateId, BuildingId,
                    FloorId, RoomId, UserPhoneNumber,
                    ClientType, MessageCode);
        }

        @Override public String getMethodName() {
            return "CertificateAppUserV2";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        获取认证说明(提示)
     */
    public static class GetCertificationExplain extends UserHttpRequestable {

        public GetCertificationExplain(User user) {
            super(user);
        }

        public static HttpRequestable getInstance(User user) {
            return new GetCertificationExplain(user);
        }

        /**
         * Zero-length array; the explanation is requested with the User alone.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[0];
        }

        @Override public String getMethodName() {
            return "GetCertificationExplain";
        }

        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
        设置用户用户已阅读提醒
     */
    public static class DoReadUserNoticeInfo extends UserHttpRequestable {

        private final String UserNoticeInfoId;//     用户提醒记录id(在物业提醒中的id为物业提醒id)
        private String AppEstateId;//    楼盘id

        /**
         * Takes UserNoticeInfoId before AppEstateId.
         */
        public DoReadUserNoticeInfo(User user, String UserNoticeInfoId,
                String AppEstateId) {
          super(user);
            this.UserNoticeInfoId=UserNoticeInfoId;
            this.AppEstateId=AppEstateId;
        }

        /**
         * Sends AppEstateId before UserNoticeInfoId, the reverse of the constructor's parameter
         * order; since both are Strings, swapping the call arguments still compiles.
         */
        @Override protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[] {
                    new RequestArg("AppEstateId", AppEstateId),
                    new RequestArg("UserNoticeInfoId",
                            UserNoticeInfoId) };
        }
        /**
         * Passes the arguments in the constructor's order, notice id first and estate id second.
         */
        public static HttpRequestable getInstance(User user,String UserNoticeInfoId,String AppEstateId){
            return new DoReadUserNoticeInfo(user,UserNoticeInfoId,AppEstateId);
        }
        @Override public String getMethodName() {
            return "DoReadUserNoticeInfo";
        }
        @Override public String getTypeTag() {
            return null;
        }
    }

    /*
    获取用户认证信息的列表
    */
    public static class GetAppUserCertificateList extends UserHttpRequestable{

        public GetAppUserCertificateList(User user) {
            super(user);
        }
        /**
         * Returns HttpRequestable; the list needs no argument besides the User.
         */
        public static HttpRequestable getInstance(User user){return new GetAppUserCertificateList(user);}

        @Override
        protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[0];
        }

        @Override
        public String getMethodName() {
            return "GetAppUserCertificateList";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /*
      获取用户认证信息的详情
      */
    public static class GetAppUserCertificateDetails extends UserHttpRequestable{

        private final String CertificationInfoId;

        /**
         * Stores the id of the certification record whose details are requested.
         */
        public GetAppUserCertificateDetails(User user, String CertificationInfoId) {
            super(user);
            this.CertificationInfoId = CertificationInfoId;
        }
        /**
         * Returns HttpRequestable, whereas DelAppUserCertificate.getInstance returns its own
         * concrete class.
         */
        public static HttpRequestable getInstance(User user,String CertificationInfoId){return new GetAppUserCertificateDetails(user,CertificationInfoId);}

        @Override
        protected RequestArg[] getInterfaceArgs() {
            // Sends the single CertificationInfoId argument; DelAppUserCertificate uses the same
            // key.
            return new RequestArg[]{new RequestArg("CertificationInfoId",CertificationInfoId)};
        }

        @Override
        public String getMethodName() {
            return "GetAppUserCertificateDetails";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /*
     删除用户认证记录
     */
    public static class DelAppUserCertificate extends UserHttpRequestable{

        /**
         * Package-private and not final, but set only in the constructor.
         */
        String CertificationInfoId;

        public DelAppUserCertificate(User user, String CertificationInfoId) {
            super(user);
            this.CertificationInfoId = CertificationInfoId;
        }
        /**
         * Returns the concrete DelAppUserCertificate rather than HttpRequestable, so callers can
         * use members of the subclass without a cast.
         */
        public static DelAppUserCertificate getInstance(User user,String CertificationInfoId){return new DelAppUserCertificate(user,CertificationInfoId);}

        @Override
        protected RequestArg[] getInterfaceArgs() {
            return new RequestArg[]{new RequestArg("CertificationInfoId",CertificationInfoId)};
        }

        /**
         * The only getTypeTag here that is not null. It returns the class's simple name,
         * "DelAppUserCertificate", so renaming the class changes this tag, while getMethodName
         * keeps its literal.
         */
        @Override
        public String getTypeTag() {
            return DelAppUserCertificate.class.getSimpleName();
        }

        /**
         * Declared after getTypeTag, unlike the other classes; member order has no effect on
         * behaviour.
         */
        @Override
        public String getMethodName() {
            return "DelAppUserCertificate";
        }
    }
}

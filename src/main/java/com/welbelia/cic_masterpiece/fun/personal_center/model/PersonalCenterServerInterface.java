/*
 * Collects more request objects for the personal-center screens, plus one helper that sends a
 * request directly. getCurrentAppUserInfo builds a GetCurrentAppUserInfo for the given User and
 * starts it through the ServerRequest builder, and the caller's listener receives the result. The
 * request classes come in two kinds. Those implementing HttpRequestable list every argument in
 * getHttpRequestArgs. Those extending UserHttpRequestable or UserMutiPageRequester take a User in
 * the constructor and return only their call-specific arguments from getInterfaceArgs, leaving the
 * rest to the base class.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.model;

import android.content.Context;

import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.mainland.publibs.personalcenter.UserHttpRequestable;
import com.welbelia.mainland.publibs.personalcenter.UserMutiPageRequester;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.serverrequest.ServerRequest;

public class PersonalCenterServerInterface {
	/**
	 * 获取当前登录用户的相关信息（超时 5 秒）
	 */
	public static void getCurrentAppUserInfo(Context context, User user,
			ServerRequest.OnReceiveHttpResultListener listener) {
		HttpRequestable request = GetCurrentAppUserInfo.getInstance(user);
		// Debug mode, a 5000 ms timeout and the listener are set on the builder before start()
		// ends the chain.
		ServerRequest.getInstance().createBuilder(context, request)
				.setDebugMode().setTimeout(5000)
				.setOnReceiveHttpResultListener(listener).start();
	}

	/**
	 * RequestVerificationCode
	 * 
	 * 发送短信验证码
	 */
	public static class RequestVerificationCode implements HttpRequestable {
		/**
		 * The only non-final field in this class, though nothing here changes it after
		 * construction.
		 */
		private String AppEstateId;
		private final String PhoneNumber;
		private final long LanguageId;
		private final long SMSType;
		private final long ClientType;

		public RequestVerificationCode(String appEstateId, String phoneNumber,
				long languageId, long smsType, long clientType) {
			super();
			AppEstateId = appEstateId;
			PhoneNumber = phoneNumber;
			LanguageId = languageId;
			SMSType = smsType;
			ClientType = clientType;
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			// No user or token is sent by this class; the five listed values are the whole
			// argument set.
			return new RequestArg[] {
					new RequestArg("AppEstateId", AppEstateId),
					new RequestArg("PhoneNumber", PhoneNumber),
					new RequestArg("LanguageId", LanguageId),
					new RequestArg("SMSType", SMSType),
					new RequestArg("ClientType", ClientType) };
		}

		public static HttpRequestable getInstance(String AppEstateId,
				String PhoneNumber, long LanguageId, long SMSType,
				long ClientType) {
			return new RequestVerificationCode(AppEstateId, PhoneNumber,
					LanguageId, SMSType, ClientType);
		}

		@Override
		public String getMethodName() {
			return "RequestVerificationCode";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

	}

	/**
	 * GetCurrentAppUserInfo
	 * 
	 * 获取当前登录用户的相关信息
	 */
	public static class GetCurrentAppUserInfo extends UserHttpRequestable {

		public GetCurrentAppUserInfo(User user) {
			super(user);
		}

		public static HttpRequestable getInstance(User user) {
			return new GetCurrentAppUserInfo(user);
		}

		@Override
		public String getMethodName() {
			return "GetCurrentAppUserInfo";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

		@Override
		protected RequestArg[] getInterfaceArgs() {
			// Adds no call-specific arguments, so everything sent comes from the
			// UserHttpRequestable base class.
			return new RequestArg[] {};
		}
	}


	/**
	 * GetUserNoticeInfoList
	 * 
	 * 获取用户消息信息列表
	 */
	public static class GetUserNoticeInfoList extends UserMutiPageRequester {
		private final int PageSize;
		String AppEstateId;

		public GetUserNoticeInfoList(User user, int page, String dt,
				int pageSize, String AppEstateId) {
			// Page and dt go to the UserMutiPageRequester constructor. getInterfaceArgs later
			// reads the inherited page and dtNow fields instead of keeping its own copies.
			super(user, page, dt);
			PageSize = pageSize;
			this.AppEstateId = AppEstateId;
		}

		public static MutiPageRequester getInstance(User user, int pageSize, String AppEstateId) {

			// Every list built here starts on page 1 with a fixed dt string; only the page size
			// and estate id come from the caller.
			return new GetUserNoticeInfoList(user, 1, "2015-08-01T00:00:00",
					pageSize, AppEstateId);
		}

		@Override
		public String getMethodName() {
			return "GetUserNoticeInfoList";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

		@Override
		protected RequestArg[] getInterfaceArgs() {
			// PageNo and CurrentTime come from the base-class fields page and dtNow, so they take
			// whatever values those fields hold when the arguments are built.
			return new RequestArg[] { new RequestArg("PageNo", page),
					new RequestArg("PageSize", PageSize),
					new RequestArg("CurrentTime", dtNow),
					new RequestArg("AppEstateId", AppEstateId) };
		}
	}

	/**
	 * GetUserNoticeInfoList
	 * 
	 * 获取用户消息信息列表
	 */
	public static class GetUserNoticeInfoListV2 extends UserHttpRequestable {
		/**
		 * Own copies of dtNow and page are needed because the UserHttpRequestable constructor
		 * receives only the User, unlike UserMutiPageRequester's.
		 */
		private final String dtNow;
		private final int page;
		private final int PageSize;

		public GetUserNoticeInfoListV2(User user, String dt, int pageSize,
				int page) {
			super(user);
			PageSize = pageSize;
			this.dtNow = dt;
			this.page = page;
		}

		public static GetUserNoticeInfoListV2 getInstance(User user,
				String dtNow, int pageSize, int page) {
			return new GetUserNoticeInfoListV2(user, dtNow, pageSize, page);
		}

		@Override
		public String getMethodName() {
			// Calls the same remote method as GetUserNoticeInfoList but sends no AppEstateId.
			// Since it is not a MutiPageRequester, the caller supplies the page and time for each
			// request.
			return "GetUserNoticeInfoList";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

		@Override
		protected RequestArg[] getInterfaceArgs() {
			return new RequestArg[] { new RequestArg("PageNo", page),
					new RequestArg("PageSize", PageSize),
					new RequestArg("CurrentTime", dtNow) };
		}

	}

	/**
	 * BatchDeleteUserNoticeInfo
	 * 
	 * 用户消息批量删除
	 */
	public static class BatchDeleteUserNoticeInfo extends UserHttpRequestable {

		/**
		 * A single string holding the ids to delete. This class neither splits nor checks it, so
		 * the caller must supply it already formatted.
		 */
		private final String UserNoticeInfoIdList;
		String AppEstateId;

		public BatchDeleteUserNoticeInfo(User user, String UserNoticeInfoIdList, String AppEstateId) {
			super(user);
			this.UserNoticeInfoIdList = UserNoticeInfoIdList;
			this.AppEstateId = AppEstateId;
		}

		public static HttpRequestable getInstance(User user,
				String UserNoticeInfoIdList, String AppEstateId) {
			return new BatchDeleteUserNoticeInfo(user,
					UserNoticeInfoIdList, AppEstateId);
		}

		@Override
		public String getMethodName() {
			return "BatchDeleteUserNoticeInfo";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

		@Override
		protected RequestArg[] getInterfaceArgs() {
			return new RequestArg[] {
					new RequestArg("AppEstateId", AppEstateId),
					new RequestArg("UserNoticeInfoIdList",
							UserNoticeInfoIdList) };
		}

	}

	/**
	 * GetRuleInfo
	 * 
	 * 根据商家ID获取对应的协议
	 */
	public static class GetRuleInfo implements HttpRequestable {

		private String AppMerchantId;
		private final int RuleType;

		public GetRuleInfo(String AppMerchantId, int RuleType) {
			this.AppMerchantId = AppMerchantId;
			this.RuleType = RuleType;
		}

		public static HttpRequestable getInstance(String AppMerchantId,
				int RuleType) {
			return new GetRuleInfo(AppMerchantId, RuleType);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			// Takes no User, so the merchant id and rule type are the only arguments this class
			// sends.
			return new RequestArg[] {
					new RequestArg("AppMerchantId", AppMerchantId),
					new RequestArg("RuleType", RuleType) };
		}

		@Override
		public String getMethodName() {
			return "GetRuleInfo";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

	}

	/**
	 * 版本检测接口v3
	 * 
	 */
	public static class GetVersionCheckV3 implements HttpRequestable {

		/**
		 * The three values are fixed field initialisers and the constructor sets nothing, so every
		 * instance sends identical arguments.
		 */
		private String AppMerchantId = "B7F2C355008E72CD";
		private int ClientType = 2;
		private int AppType = 1;

		public GetVersionCheckV3() {
		}

		public static HttpRequestable getInstance() {
			return new GetVersionCheckV3();
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			return new RequestArg[] {
					new RequestArg("AppMerchantId", AppMerchantId),
					new RequestArg("ClientType", ClientType),
					new RequestArg("AppType", AppType) };
		}

		@Override
		public String getMethodName() {
			// The remote method is GetAppVersionInfo, which differs from the class name.
			return "GetAppVersionInfo";
		}

		@Override
		public String getTypeTag() {
			return null;
		}
	}

	/**
	 * GetAppInfo
	 * 
	 * 根据商家ID获取APP支援相关信息
	 */
	@Deprecated
	public static class GetAppInfo implements HttpRequestable {
		private String AppMerchantId;

		public GetAppInfo(String AppMerchantId) {
			this.AppMerchantId = AppMerchantId;
		}

		public static HttpRequestable getInstance(String AppMerchantId) {
			return new GetAppInfo(AppMerchantId);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			return new RequestArg[] { new RequestArg("AppMerchantId",
					AppMerchantId) };
		}

		@Override
		public String getMethodName() {
			return "GetAppInfo";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

	}

	/**
	 * 获取当前用户的个人中心首页数据
	 */
	public static class GetAppUserCenterHomeData extends UserHttpRequestable {
		String EstateId;

		public GetAppUserCenterHomeData(User user, String EstateId) {
			super(user);
			this.EstateId = EstateId;
		}

		public static HttpRequestable getInstance(User user, String EstateId) {
			return new GetAppUserCenterHomeData(user, EstateId);
		}

		@Override
		public String getMethodName() {
			return "GetAppUserCenterHomeData";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

		@Override
		protected RequestArg[] getInterfaceArgs() {
			// EstateId is the only argument added to whatever the base class sends.
			return new RequestArg[] { new RequestArg("EstateId", EstateId) };
		}
	}

	/**
	 * 扫描二维码接口
	 */
	public static class GetQRCodeScanningInfoV3 implements HttpRequestable {
		/**
		 * Takes the token as a plain string rather than a User, so it can be built without a User
		 * object.
		 */
		private String UserToken;
		private String QRCodeInfo;
		private int ClientType;

		
		public GetQRCodeScanningInfoV3(String UserToken,String QRCodeInfo, int ClientType) {
			this.UserToken = UserToken;
			this.QRCodeInfo = QRCodeInfo;
			this.ClientType = ClientType;
		}
		
		public static HttpRequestable getInstance(String UserToken,String QRCodeInfo ,int ClientType) {
			return new GetQRCodeScanningInfoV3(UserToken, QRCodeInfo, ClientType);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			return new RequestArg[] { 
					new RequestArg("UserToken", UserToken),
					new RequestArg("QRCodeInfo", QRCodeInfo),
					new RequestArg("ClientType", ClientType)};
		}


		@Override
		public String getMethodName() {
			return "GetQRCodeScanningInfoV3";
		}

		@Override
		public String getTypeTag() {
			return null;
		}
	}
	
}

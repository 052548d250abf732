/*
 * Defines the request objects for four user-account calls: current user info, password change,
 * profile edit and avatar change. Each class stores its constructor values and exposes them to the
 * request layer through HttpRequestable. getMethodName gives the remote method name,
 * getHttpRequestArgs gives the named arguments, and getTypeTag always returns null.
 * PersonalCenterDataManager uses the constructors directly. Each class also has a static
 * getInstance factory that calls the same constructor and returns the HttpRequestable interface
 * type.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.model;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class PersonalCenterInterface {

	/**
	 * GetCurrentUserInfo
	 * 
	 * 获取当前登录用户的相关信息
	 */
	public static class GetCurrentUserInfo implements HttpRequestable {
		/**
		 * Held as a long, unlike the String userId in the other three requests here, so this
		 * argument carries a numeric value.
		 */
		private long userId;
		private String UserToken;
		private long ClientType;
		private long Language;

		public GetCurrentUserInfo(long userId, String userToken,
				long clientType, long language) {
			this.userId = userId;
			this.UserToken = userToken;
			this.ClientType = clientType;
			this.Language = language;
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			// The string keys, not the field names, set the parameter names sent. The lower-case
			// userId next to the capitalised keys is shared by all four requests, so it has to
			// change in every class if it changes at all.
			return new RequestArg[] {
					new RequestArg("userId", userId),
					new RequestArg("UserToken", UserToken),
					new RequestArg("ClientType", ClientType),
					new RequestArg("Language", Language) };
		}

		public static HttpRequestable getInstance(long userId,
				String userToken, long clientType, long language) {
			return new GetCurrentUserInfo(userId, userToken, clientType,
					language);
		}

		@Override
		public String getMethodName() {
			// This string, not the class name, names the remote method the request layer calls.
			return "GetCurrentUserInfo";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

	}

	/**
	 * EditPassword
	 * 
	 * 修改密码
	 */
	public static class EditPassword implements HttpRequestable {
		private String userId;
		private String UserToken;
		/**
		 * Both passwords are held as plain Strings and passed unchanged into the argument array.
		 */
		private String OldPassword;
		private String NewPassword;
		private long ClientType;
		private long Language;

		public EditPassword(String userId, String userToken,
				String OldPassword, String NewPassword, long clientType,
				long language) {
			this.userId = userId;
			this.UserToken = userToken;
			this.OldPassword = OldPassword;
			this.NewPassword = NewPassword;
			this.ClientType = clientType;
			this.Language = language;
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			return new RequestArg[] {
					new RequestArg("userId", userId),
					new RequestArg("UserToken", UserToken),
					new RequestArg("OldPassword", OldPassword),
					new RequestArg("NewPassword", NewPassword),
					new RequestArg("ClientType", ClientType),
					new RequestArg("Language", Language) };
		}

		public static HttpRequestable getInstance(String userId,
				String userToken, String OldPassword, String NewPassword,
				long clientType, long language) {
			return new EditPassword(userId, userToken, OldPassword,
					NewPassword, clientType, language);
		}

		@Override
		public String getMethodName() {
			return "EditPassword";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

	}

	/**
	 * EditUserInfo
	 * 
	 * 修改用户资料
	 */
	public static class EditUserInfo implements HttpRequestable {
		private String userId;
		private String UserToken;
		private String MobileHome;
		private String Email;
		private long ClientType;
		private long Language;

		public EditUserInfo(String userId, String userToken,
				String MobileHome, String Email, long clientType, long language) {
			this.userId = userId;
			this.UserToken = userToken;
			this.MobileHome = MobileHome;
			this.Email = Email;
			this.ClientType = clientType;
			this.Language = language;
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			return new RequestArg[] {
					new RequestArg("userId", userId),
					new RequestArg("UserToken", UserToken),
					new RequestArg("MobileHome", MobileHome),
					new RequestArg("Email", Email),
					new RequestArg("ClientType", ClientType),
					new RequestArg("Language", Language) };
		}

		public static HttpRequestable getInstance(String userId,
				String userToken, String MobileHome, String Email,
				long clientType, long language) {
			return new EditUserInfo(userId, userToken, MobileHome, Email,
					clientType, language);
		}

		@Override
		public String getMethodName() {
			return "EditUserInfo";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

	}

	/**
	 * EditUserAvatar
	 * 
	 * 修改头像
	 */
	public static class EditUserAvatar implements HttpRequestable {
		private String userId;
		private String UserToken;
		/**
		 * Only the array reference is stored. Any change the caller makes to the array before the
		 * arguments are read also shows up in the request.
		 */
		private byte[] currentFileBytes;
		private String currentFileName;
		private long ClientType;
		private long Language;

		public EditUserAvatar(String userId, String userToken,
				byte[] currentFileBytes, String currentFileName,
				long clientType, long language) {
			this.userId = userId;
			this.UserToken = userToken;
			this.currentFileBytes = currentFileBytes;
			this.currentFileName = currentFileName;
			this.ClientType = clientType;
			this.Language = language;
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			// The raw byte array goes into a RequestArg like any other value; how it is encoded
			// for sending is left to RequestArg and the request layer.
			return new RequestArg[] {
					new RequestArg("userId", userId),
					new RequestArg("UserToken", UserToken),
					new RequestArg("currentFileBytes", currentFileBytes),
					new RequestArg("currentFileName", currentFileName),
					new RequestArg("ClientType", ClientType),
					new RequestArg("Language", Language) };
		}

		public static HttpRequestable getInstance(String userId,
				String userToken, byte[] currentFileBytes,
				String currentFileName, long clientType, long language) {
			return new EditUserAvatar(userId, userToken, currentFileBytes,
					currentFileName, clientType, language);
		}

		@Override
		public String getMethodName() {
			return "EditUserAvatar";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

	}

}

/*
 * Wraps four personal-center server calls (avatar change, profile edit, password change, current
 * user info) as RxJava Observables. Each public static method follows the same path. It takes the
 * background ServerOption from ServerUtil and builds a PersonalCenterInterface request from the
 * user's id and token plus the call's own fields. It then hands both to a ModelSource with a
 * function that parses the reply string into the result bean with Gson. Every chain rejects a null
 * bean, routes error codes through the TheMasterPieceStatusCodesHandler pre-handler and uses the
 * same log and mode settings. All four methods call getters on userLoginBean before building
 * anything, so it must not be null.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.model;

import android.content.Context;

import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.fun.personal_center.model.bean.EditUserAvatarBean;
import com.welbelia.cic_masterpiece.pub.bean.ResultDataBean;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceStatusCodesHandler;
import com.welbelia.cic_masterpiece.pub.utils.ServerUtil;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.serverrequest.ServerOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import rx.Observable;
import rx.functions.Func1;

public class PersonalCenterDataManager {

	/**
	 * 修改头像接口
	 * 
	 * @param context
	 * @param userLoginBean
	 * @param currentFileBytes
	 * @param currentFileName
	 * @return
	 */
	public static Observable<EditUserAvatarBean> EditUserAvatarBeanObservable(
			Context context, UserLoginBean userLoginBean,
			byte[] currentFileBytes, String currentFileName) {
		ServerOption serverOption = ServerUtil.getBgServerOption();
		// The fixed 2L fills the request's clientType slot. The language is read from the
		// AppConfiguration singleton at call time, so a language change applies to the next call
		// built here.
		PersonalCenterInterface.EditUserAvatar request = new PersonalCenterInterface.EditUserAvatar(
						userLoginBean.getUserId(),
						userLoginBean.getUserToken(),
						currentFileBytes,
						currentFileName,
						2L,
						AppConfiguration.getInstance()
								.getLanguageType());
		// Each setter returns an object that carries the next call, so the chain can continue.
		// Observable() is called last, after the parse function, validity check, error-code
		// pre-handler, log flags and mode have all been set.
		return new ModelSource<>(context,
				serverOption, request,
				new Func1<String, EditUserAvatarBean>() {

					@Override
					public EditUserAvatarBean call(String model) {
						// Gson fills EditUserAvatarBean by matching JSON names to fields. A null
						// reply string makes Gson return null, which the validity check below
						// rejects.
						EditUserAvatarBean editUserAvatarBean = new Gson()
								.fromJson(
										model,
										new TypeToken<EditUserAvatarBean>() {
										}.getType());
						return editUserAvatarBean;
					}
				})
				.setIsDataValidFun(new Func1<EditUserAvatarBean, Boolean>() {
					@Override
					public Boolean call(EditUserAvatarBean model) {
						// Only null is rejected: a reply of {} still yields a bean with default
						// field values and passes.
						return model != null;
					}
				})
				.setPreHandleErrorcodeFunc(
						TheMasterPieceStatusCodesHandler
								.getPerHandleErrorCodeFunc())
				.setLogMode(true, true).setMode(4)
				.Observable();
	}

	/**
	 * 修改用户资料接口
	 * 
	 * @param context
	 * @param userLoginBean
	 * @param MobileHome
	 * @param Email
	 * @return
	 */
	public static Observable<UserLoginBean> EditUserInfoObservable(
			Context context, UserLoginBean userLoginBean, String MobileHome,
			String Email) {
		ServerOption serverOption = ServerUtil.getBgServerOption();
		// The mobile number and email are copied into the request as given, including null or
		// empty values, with no check here.
		PersonalCenterInterface.EditUserInfo request = new PersonalCenterInterface.EditUserInfo(
				userLoginBean.getUserId(), userLoginBean.getUserToken(),
				MobileHome, Email, 2L, AppConfiguration
						.getInstance().getLanguageType());
		return new ModelSource<>(context, serverOption,
				request, new Func1<String, UserLoginBean>() {
					@Override
					public UserLoginBean call(String model) {
						UserLoginBean userLoginBean = new Gson().fromJson(
								model, new TypeToken<UserLoginBean>() {
								}.getType());
						return userLoginBean;
					}
				})
				.setIsDataValidFun(new Func1<UserLoginBean, Boolean>() {
					@Override
					public Boolean call(UserLoginBean model) {
						return model != null;
					}
				})
				.setPreHandleErrorcodeFunc(
						TheMasterPieceStatusCodesHandler
								.getPerHandleErrorCodeFunc())
				.setLogMode(true, true).setMode(4)
				.Observable();
	}

	/**
	 * 修改密码入口
	 * 
	 * @param context
	 * @param userLoginBean
	 * @param OldPassword
	 * @param NewPassword
	 * @return
	 */
	public static Observable<ResultDataBean> EditPasswordObservable(
			Context context, UserLoginBean userLoginBean, String OldPassword,
			String NewPassword) {
		ServerOption serverOption = ServerUtil.getBgServerOption();
		// Old and new passwords go straight into the request arguments; nothing here compares or
		// validates them.
		PersonalCenterInterface.EditPassword request = new PersonalCenterInterface.EditPassword(
				userLoginBean.getUserId(), userLoginBean.getUserToken(),
				OldPassword, NewPassword, 2L, AppConfiguration
						.getInstance().getLanguageType());
		return new ModelSource<>(context, serverOption,
				request, new Func1<String, ResultDataBean>() {
					@Override
					public ResultDataBean call(String model) {
						ResultDataBean resultBean = new Gson().fromJson(model,
								new TypeToken<ResultDataBean>() {
								}.getType());
						return resultBean;
					}
				})
				.setIsDataValidFun(new Func1<ResultDataBean, Boolean>() {
					@Override
					public Boolean call(ResultDataBean model) {
						return model != null;
					}
				})
				.setPreHandleErrorcodeFunc(
						TheMasterPieceStatusCodesHandler
								.getPerHandleErrorCodeFunc())
				.setLogMode(true, true).setMode(4)
				.Observable();
	}

	/**
	 * 获取当前登录用户的相关信息
	 * 
	 * @param context
	 * @param userLoginBean
	 * @return
	 */
	public static Observable<UserLoginBean> GetCurrentUserInfo(Context context,
			UserLoginBean userLoginBean) {
		ServerOption serverOption = ServerUtil.getBgServerOption();
		// Unlike the other three calls, this request takes the user id as a long. getUserId() must
		// therefore hold a decimal number, or Long.parseLong throws NumberFormatException from
		// this method before any Observable exists.
		PersonalCenterInterface.GetCurrentUserInfo request = new PersonalCenterInterface.GetCurrentUserInfo(
				Long.parseLong(userLoginBean.getUserId()),
				userLoginBean.getUserToken(), 2L,
				AppConfiguration.getInstance().getLanguageType());
		return new ModelSource<>(context, serverOption,
				request, new Func1<String, UserLoginBean>() {
					@Override
					public UserLoginBean call(String model) {
						// This local userLoginBean shadows the method parameter of the same name.
						// It is a new bean parsed from the reply, and this method does not store
						// it anywhere.
						UserLoginBean userLoginBean = new Gson().fromJson(
								model, new TypeToken<UserLoginBean>() {
								}.getType());
						return userLoginBean;
					}
				})
				.setIsDataValidFun(new Func1<UserLoginBean, Boolean>() {
					@Override
					public Boolean call(UserLoginBean model) {
						return model != null;
					}
				})
				.setPreHandleErrorcodeFunc(
						TheMasterPieceStatusCodesHandler
								.getPerHandleErrorCodeFunc())
				.setLogMode(true, true).setMode(4)
				.Observable();
	}

}

/*
 * Customises the shared server-result handling for this module by overriding
 * BaseServerResultHandler hooks. Known special error codes are shown as short toasts, a user
 * failure shows the wrong-password message, and an offline user has the stored login cleared. The
 * remaining hooks have empty bodies.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.model;

import android.content.Context;

import com.welbelia.basic.fun.pushMsg.model.AppJpushManager;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.mainland.publibs.serverrequest.BaseServerResultHandler;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.resource.Toast;

public class ServerResultHandler extends BaseServerResultHandler {
	public ServerResultHandler(Context context, String tag,
			Listener listenerOnGetSuccess) {
		super(context, tag, listenerOnGetSuccess);
	}

	public ServerResultHandler(Context context, String tag) {
		// Passes a null success listener to the base class.
		super(context, tag, null);
	}

	@Override
	protected boolean dealSpecialError(RequestStatus status) {
		// Codes 5001 to 5010 each show one toast. 5003 and 5004 show the server's own message
		// text, the other eight show a string resource, and any other code shows nothing.
		switch (status.getStateCode()) {
		case 5001:
			Toast.Short(
					mContext,
					mContext.getString(R.string._account_pwd_incorrect));
			break;

		case 5002:
			Toast.Short(
					mContext,
					mContext.getString(R.string._account_locked));
			break;

		case 5003:
			Toast.Short(mContext, status.getStateMsg());
			break;

		case 5004:
			Toast.Short(mContext, status.getStateMsg());
			break;

		case 5005:
			Toast.Short(mContext,
					mContext.getString(R.string._register_succ));
			break;

		case 5006:
			Toast.Short(mContext,
					mContext.getString(R.string._pay_pwd_incorrect));
			break;

		case 5007:
			Toast.Short(mContext, mContext.getString(R.string._no_update_now));
			break;
		case 5008:
			Toast.Short(mContext,
					mContext.getString(R.string.AddrManager_province_not_exist));
			break;

		case 5009:
			Toast.Short(
					mContext,
					mContext.getString(R.string.AddrManager_address_not_exist_or_invalid));
			break;

		case 5010:
			Toast.Short(mContext,
					mContext.getString(R.string._mail_send_fail));
			break;
		default:
			break;
		}
		// Returns false for every code, including the ones that showed a toast.
		return false;
	}

	@Override
	protected void dealUserFailure(RequestStatus status) {
		Toast.Short(mContext,
				mContext.getString(R.string._account_pwd_incorrect));
	}

	/**
	 * 删除已保存的用户信息
	 * 
	 */
	@Override
	protected void dealUserOffline(RequestStatus status) {
		// Clears the saved login bean before re-registering through AppJpushManager.
		AppConfiguration.getInstance().setUserLoginBean(null);
		AppJpushManager.registerJpushManager();
	}

	@Override
	protected void dealLackOfPermission(RequestStatus status) {

	}

	@Override
	protected void dealWithoutVerify(RequestStatus status) {

	}

	@Override
	protected void dealDataError(RequestStatus status) {

	}

	@Override
	protected void dealVerifying(RequestStatus status) {

	}
}

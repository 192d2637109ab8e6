package com.obvivo.gsyg.act.user;

import com.obvivo.gsyg.bean.UserBean;
import com.obvivo.gsyg.api.RequestCallback;
import com.obvivo.gsyg.util.ToastUtils;

/**
 * Handles the signature save result and always closes the screen.
 */
class SignatureSaveCallback extends RequestCallback<UserBean> {
	final UserSignActivity activity;

	SignatureSaveCallback(UserSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int state, String msg, Object object) {
		super.onSuccess(state, msg, object);
		UserBean userBean = (UserBean)object;
		// Prefs and the toast are updated only when a signature comes back. finish runs either
		// way, including for a null bean or one without data.
		if (userBean != null && userBean.getData() != null && userBean.getData().getSignature() != null) {
			activity.userPrefs.setSignature(userBean.getData().getSignature());
			ToastUtils.showCustomToast(activity.context, "签名保存成功");
		}
		activity.finish();
	}
}

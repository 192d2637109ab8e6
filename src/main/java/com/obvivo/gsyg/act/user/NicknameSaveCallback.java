package com.obvivo.gsyg.act.user;

import com.obvivo.gsyg.bean.UserBean;
import com.obvivo.gsyg.api.RequestCallback;
import com.obvivo.gsyg.util.ToastUtils;

/**
 * Handles the nickname save result and always closes the screen.
 */
class NicknameSaveCallback extends RequestCallback<UserBean> {
	final UserNicknameActivity activity;

	NicknameSaveCallback(UserNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int state, String msg, Object object) {
		super.onSuccess(state, msg, object);
		UserBean userBean = (UserBean)object;
		// Prefs and the toast are updated only when a nickname comes back. finish runs either way,
		// including for a null bean or one without data.
		if (userBean != null && userBean.getData() != null && userBean.getData().getNikeName() != null) {
			activity.userPrefs.setNikeName(userBean.getData().getNikeName());
			ToastUtils.showCustomToast(activity.context, "昵称保存成功");
		}
		activity.finish();
	}
}

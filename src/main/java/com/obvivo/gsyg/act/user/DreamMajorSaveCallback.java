package com.obvivo.gsyg.act.user;

import com.obvivo.gsyg.bean.UserBean;
import com.obvivo.gsyg.api.RequestCallback;
import com.obvivo.gsyg.util.ToastUtils;

/**
 * Handles the dream major save result and always closes the screen.
 */
class DreamMajorSaveCallback extends RequestCallback<UserBean> {
	final UserLoveSubjectActivity activity;

	DreamMajorSaveCallback(UserLoveSubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int state, String msg, Object object) {
		super.onSuccess(state, msg, object);
		UserBean userBean = (UserBean)object;
		// Prefs and the toast are updated only when a major comes back. finish runs either way,
		// including for a null bean or one without data.
		if (userBean != null && userBean.getData() != null && userBean.getData().getDreamMajor() != null) {
			activity.userPrefs.setDreamMajor(userBean.getData().getDreamMajor());
			ToastUtils.showCustomToast(activity.context, "理想专业保存成功!");
		}
		activity.finish();
	}
}

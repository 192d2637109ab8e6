package com.obvivo.gsyg.act.user;

import com.obvivo.gsyg.bean.UserBean;
import com.obvivo.gsyg.api.RequestCallback;
import com.obvivo.gsyg.util.ToastUtils;

/**
 * Handles the dream school save result and always closes the screen.
 */
class DreamSchoolSaveCallback extends RequestCallback<UserBean> {
	final UserLoveSchoolActivity activity;

	DreamSchoolSaveCallback(UserLoveSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int state, String msg, Object object) {
		super.onSuccess(state, msg, object);
		UserBean userBean = (UserBean)object;
		// Prefs and the toast are updated only when a school comes back. finish runs either way,
		// including for a null bean or one without data.
		if (userBean != null && userBean.getData() != null && userBean.getData().getDreamSchool() != null) {
			activity.userPrefs.setDreamSchool(userBean.getData().getDreamSchool());
			ToastUtils.showCustomToast(activity.context, "理想学校保存成功!");
		}
		activity.finish();
	}
}

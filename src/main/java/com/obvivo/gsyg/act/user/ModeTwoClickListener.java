package com.obvivo.gsyg.act.user;

import android.view.View;

class ModeTwoClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	ModeTwoClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// gender must be set before updateGender runs; the sheet is dismissed afterwards.
		activity.gender = 2;
		activity.updateGender();
		activity.actionSheet.dismiss();
	}
}

package com.obvivo.gsyg.act.user;

import android.view.View;

class ModeZeroClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	ModeZeroClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// gender must be set before updateGender runs; the sheet is dismissed afterwards.
		activity.gender = 0;
		activity.updateGender();
		activity.actionSheet.dismiss();
	}
}

package com.obvivo.gsyg.act.pay;

import android.widget.TextView;

/**
 * Holds one row's views. buyTimeText holds the purchase-time view (tv_buy_time).
 */
class OrderViewHolder {
	final MyOrderInfoActivity activity;

	TextView buyTimeText;
	TextView priceText;
	TextView lessonText;
	TextView stateText;

	OrderViewHolder(MyOrderInfoActivity myOrderInfoActivity) {
		this.activity = myOrderInfoActivity;
	}

}

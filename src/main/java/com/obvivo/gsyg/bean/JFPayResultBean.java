/*
 * Maps a reply whose "data" object wraps one "order" object into nested Serializable beans.
 * OrderEntity carries the order's amounts, ids, status codes and times as Gson reads them by field
 * name, and the bean itself computes or checks nothing.
 */
package com.obvivo.gsyg.bean;

import com.obvivo.gsyg.user.SuperHttpBean;
import java.io.Serializable;

public class JFPayResultBean extends SuperHttpBean {
	/**
	 * Parcelable:将对象序列号为字节流
	 * Serializable:用于持久化存储对象及网络间传递对象
	 * serialVersionUID唯一
	 * 	如果一个类实现了Serializable接口 se序列化时需要生成一个serialVersionUID，
	 * 	就可以表明大家看到的类是不是一个版本的格式,如果收到的是其他的版本，就会报错
	 * 	这样保证了序列化和反序列化的一致性
	 */
	private static final long serialVersionUID = 2957856589575179025L;
	
	/**
	 * Null when the reply lacks "data", so getData().getOrder() then throws NullPointerException.
	 */
	private DataEntity data;
	private int s;
	public DataEntity getData() {
		return data;
	}
	public int getS() {
		return s;
	}
	public void setData(DataEntity data) {
		this.data = data;
	}
	public void setS(int s) {
		this.s = s;
	}
	
	

	/**
	 * Static nested so Gson can build it on its own; the order sits one level below data.
	 */
	public static class DataEntity  implements Serializable{
		/**
		 * Parcelable:将对象序列号为字节流
		 * Serializable:用于持久化存储对象及网络间传递对象
		 * serialVersionUID唯一
		 * 	如果一个类实现了Serializable接口 se序列化时需要生成一个serialVersionUID，
		 * 	就可以表明大家看到的类是不是一个版本的格式,如果收到的是其他的版本，就会报错
		 * 	这样保证了序列化和反序列化的一致性
		 */
		private static final long serialVersionUID = -8247919019894358071L;
		/**
		 * Null when "data" has no "order" key, in which case getOrder() returns null.
		 */
		private OrderEntity order;

		public OrderEntity getOrder() {
			return order;
		}

		public void setOrder(OrderEntity order) {
			this.order = order;
		}

		/**
		 * This has the same fields as OrderInfoBean.DataEntity.MyOrderListEntity but is a separate type,
		 * so changing one leaves the other as it is. Gson maps by field name.
		 */
		public static class OrderEntity  implements Serializable{
			/**
			 * Parcelable:将对象序列号为字节流
			 * Serializable:用于持久化存储对象及网络间传递对象
			 * serialVersionUID唯一
			 * 	如果一个类实现了Serializable接口 se序列化时需要生成一个serialVersionUID，
			 * 	就可以表明大家看到的类是不是一个版本的格式,如果收到的是其他的版本，就会报错
			 * 	这样保证了序列化和反序列化的一致性
			 */
			private static final long serialVersionUID = 4155596008814957984L;
	
			/**
			 * actualAmount and originalCost are ints, so a decimal reply value such as 9.5 makes
			 * Gson throw instead of truncating.
			 */
			private int actualAmount;
			/**
			 * Declared long so values above 2147483647, the int limit, fit; the same value sent to
			 * an int field makes Gson throw.
			 */
			private long createTime;
			private String desc;
			/**
			 * id is long while userId and opUserId are int, so only id accepts values past
			 * 2147483647.
			 */
			private long id;
			private int opUserId;
			private int originalCost;
			/**
			 * payWay and status are plain ints, and the bean attaches no meaning to their values.
			 */
			private int payWay;
			private int sectionId;
			private int status;
			private long updateTime;
			private int useIntegral;
			private int userId;
			/**
			 * Kept as the text the reply sends, with no format check by Gson.
			 */
			private String userIp;
			public int getActualAmount() {
				return actualAmount;
			}
			public long getCreateTime() {
				return createTime;
			}
			public String getDesc() {
				return desc;
			}
			public long getId() {
				return id;
			}
			public int getOpUserId() {
				return opUserId;
			}
			public int getOriginalCost() {
				return originalCost;
			}
			public int getPayWay() {
				return payWay;
			}
			public int getSectionId() {
				return sectionId;
			}
			public int getStatus() {
				return status;
			}
			public long getUpdateTime() {
				return updateTime;
			}
			public int getUseIntegral() {
				return useIntegral;
			}
			public int getUserId() {
				return userId;
			}
			public String getUserIp() {
				return userIp;
			}
			public void setActualAmount(int actualAmount) {
				this.actualAmount = actualAmount;
			}
			public void setCreateTime(long createTime) {
				this.createTime = createTime;
			}
			public void setDesc(String desc) {
				this.desc = desc;
			}
			public void setId(long id) {
				this.id = id;
			}
			public void setOpUserId(int opUserId) {
				this.opUserId = opUserId;
			}
			public void setOriginalCost(int originalCost) {
				this.originalCost = originalCost;
			}
			public void setPayWay(int payWay) {
				this.payWay = payWay;
			}
			public void setSectionId(int sectionId) {
				this.sectionId = sectionId;
			}
			public void setStatus(int status) {
				this.status = status;
			}
			public void setUpdateTime(long updateTime) {
				this.updateTime = updateTime;
			}
			public void setUseIntegral(int useIntegral) {
				this.useIntegral = useIntegral;
			}
			public void setUserId(int userId) {
				this.userId = userId;
			}
			public void setUserIp(String userIp) {
				this.userIp = userIp;
			}

		}
	}
}

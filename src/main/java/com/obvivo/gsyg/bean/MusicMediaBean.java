/*
 * Maps a reply's status and one "data" object holding media fields into Serializable beans. Unlike
 * the other reply beans in this package, it implements Serializable directly instead of extending
 * SuperHttpBean, so it inherits nothing from that class.
 */
package com.obvivo.gsyg.bean;

import java.io.Serializable;

public class MusicMediaBean implements Serializable {

	/**
	 * Parcelable:将对象序列号为字节流
	 * Serializable:用于持久化存储对象及网络间传递对象
	 * serialVersionUID唯一
	 * 	如果一个类实现了Serializable接口 se序列化时需要生成一个serialVersionUID，
	 * 	就可以表明大家看到的类是不是一个版本的格式,如果收到的是其他的版本，就会报错
	 * 	这样保证了序列化和反序列化的一致性
	 */
	private static final long serialVersionUID = 8702165247571025953L;
	
	/**
	 * Null when the reply has no "data" key.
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
	
	

	public static class DataEntity  implements Serializable{

		/**
		 * Parcelable:将对象序列号为字节流
		 * Serializable:用于持久化存储对象及网络间传递对象
		 * serialVersionUID唯一
		 * 	如果一个类实现了Serializable接口 se序列化时需要生成一个serialVersionUID，
		 * 	就可以表明大家看到的类是不是一个版本的格式,如果收到的是其他的版本，就会报错
		 * 	这样保证了序列化和反序列化的一致性
		 */
		private static final long serialVersionUID = 2427833680746413573L;
	
		private int id;
		private String imgUrl;
		/**
		 * mediaMan and mediaWoman are separate Strings, and either can be null on its own when its
		 * key is missing.
		 */
		private String mediaMan;
		private String mediaWoman;
		/**
		 * Named pfAcc to match the reply key exactly; Gson leaves it null if the key differs even
		 * in case.
		 */
		private String pfAcc;
		/**
		 * An int, yet a sectionId sent as a quoted number such as "12" is still read as 12 by
		 * Gson.
		 */
		private int sectionId;
		public int getId() {
			return id;
		}
		public String getImgUrl() {
			return imgUrl;
		}
		public String getMediaMan() {
			return mediaMan;
		}
		public String getMediaWoman() {
			return mediaWoman;
		}
		public String getPfAcc() {
			return pfAcc;
		}
		public int getSectionId() {
			return sectionId;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
		public void setMediaMan(String mediaMan) {
			this.mediaMan = mediaMan;
		}
		public void setMediaWoman(String mediaWoman) {
			this.mediaWoman = mediaWoman;
		}
		public void setPfAcc(String pfAcc) {
			this.pfAcc = pfAcc;
		}
		public void setSectionId(int sectionId) {
			this.sectionId = sectionId;
		}
	
	}
}

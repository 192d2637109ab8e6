/*
 * Maps a reply whose "data" array lists items, each with ids, price figures, a title, a key and a
 * video address, into Serializable beans. Field names keep the reply's snake case, such as
 * curriculum_id and video_url, because Gson matches keys by exact name.
 */
package com.obvivo.gsyg.bean;

import com.obvivo.gsyg.user.SuperHttpBean;

import java.util.List;
import java.io.Serializable;

public class LessonItemBean extends SuperHttpBean {
	/**
	 * Parcelable:将对象序列号为字节流
	 * Serializable:用于持久化存储对象及网络间传递对象
	 * serialVersionUID唯一
	 * 	如果一个类实现了Serializable接口 se序列化时需要生成一个serialVersionUID，
	 * 	就可以表明大家看到的类是不是一个版本的格式,如果收到的是其他的版本，就会报错
	 * 	这样保证了序列化和反序列化的一致性
	 */
	private static final long serialVersionUID = -3979930175537758683L;
	
	private List<DataEntity> data;
	private int s;
	
	
	public List<DataEntity> getData() {
		return data;
	}
	public int getS() {
		return s;
	}
	public void setData(List<DataEntity> data) {
		this.data = data;
	}
	public void setS(int s) {
		this.s = s;
	}
	
	

	/**
	 * Static nested, with one instance per element of the "data" array.
	 */
	public static class DataEntity implements Serializable{

		/**
		 * Parcelable:将对象序列号为字节流
		 * Serializable:用于持久化存储对象及网络间传递对象
		 * serialVersionUID唯一
		 * 	如果一个类实现了Serializable接口 se序列化时需要生成一个serialVersionUID，
		 * 	就可以表明大家看到的类是不是一个版本的格式,如果收到的是其他的版本，就会报错
		 * 	这样保证了序列化和反序列化的一致性
		 */
		private static final long serialVersionUID = 1832967241292072577L;

		private int curriculum_id;
		/**
		 * A String, so a numeric reply value such as 3 arrives as "3", and comparing it to a
		 * number needs a parse.
		 */
		private String difficult;
		private int example_type;
		/**
		 * fee and price are ints, so a decimal reply value such as 9.9 makes Gson throw
		 * JsonSyntaxException, which JsonResponseCallback reports through its second catch.
		 */
		private int fee;
		/**
		 * An int, not a boolean: a JSON true or false here makes Gson throw, while any whole
		 * number is kept as sent.
		 */
		private int is_favourite;
		private String key;
		private int price;
		private int sid;
		private String title;
		private String video_url;
	
	
		public int getCurriculum_id() {
			return curriculum_id;
		}
		public String getDifficult() {
			return difficult;
		}
		public int getExample_type() {
			return example_type;
		}
		public int getFee() {
			return fee;
		}
		public int getIs_favourite() {
			return is_favourite;
		}
		public String getKey() {
			return key;
		}
		public int getPrice() {
			return price;
		}
		public int getSid() {
			return sid;
		}
		public String getTitle() {
			return title;
		}
		public String getVideo_url() {
			return video_url;
		}
		public void setCurriculum_id(int curriculum_id) {
			this.curriculum_id = curriculum_id;
		}
		public void setDifficult(String difficult) {
			this.difficult = difficult;
		}
		public void setExample_type(int example_type) {
			this.example_type = example_type;
		}
		public void setFee(int fee) {
			this.fee = fee;
		}
		public void setIs_favourite(int is_favourite) {
			this.is_favourite = is_favourite;
		}
		public void setKey(String key) {
			this.key = key;
		}
		public void setPrice(int price) {
			this.price = price;
		}
		public void setSid(int sid) {
			this.sid = sid;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setVideo_url(String video_url) {
			this.video_url = video_url;
		}
	
	
	}
}

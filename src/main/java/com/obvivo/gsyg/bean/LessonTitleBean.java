package com.obvivo.gsyg.bean;

import com.obvivo.gsyg.user.SuperHttpBean;

import java.util.List;
import java.io.Serializable;

/**
 * Reply bean whose "data" is a JSON array.
 */
public class LessonTitleBean extends SuperHttpBean {
	/**
	 * Parcelable:将对象序列号为字节流
	 * Serializable:用于持久化存储对象及网络间传递对象
	 * serialVersionUID唯一
	 * 	如果一个类实现了Serializable接口 se序列化时需要生成一个serialVersionUID，
	 * 	就可以表明大家看到的类是不是一个版本的格式,如果收到的是其他的版本，就会报错
	 * 	这样保证了序列化和反序列化的一致性
	 */
	private static final long serialVersionUID = -2025595152418017007L;
	private List<DataEntity> data;
	/**
	 * Status field. JsonResponseCallback only builds this bean when it is 1.
	 */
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
	 * One list entry. curriculumId is camel case here, unlike curriculum_id in
	 * LessonItemBean.DataEntity, so each must match its own reply's key.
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
		private static final long serialVersionUID = -6491941552911662269L;
		private int curriculumId;
		private int id;
		/**
		 * name is null when its key is absent.
		 */
		private String name;
		public int getCurriculumId() {
			return curriculumId;
		}
		public int getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public void setCurriculumId(int curriculumId) {
			this.curriculumId = curriculumId;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
	
	
	}
}

/*
 * Holds a status value and one data object with two integers, listenMusic and theoryMusic, filled
 * by Gson from a reply with matching keys.
 */
package com.obvivo.gsyg.bean;

import com.obvivo.gsyg.user.SuperHttpBean;
import java.io.Serializable;

public class ErrorLoggingBean extends SuperHttpBean {
	/**
	 * Parcelable:将对象序列号为字节流
	 * Serializable:用于持久化存储对象及网络间传递对象
	 * serialVersionUID唯一
	 * 	如果一个类实现了Serializable接口 se序列化时需要生成一个serialVersionUID，就可以表明大家看到的类是不是一个版本的格式,如果收到的是其他的版本，就会报错
	 * 	这样保证了序列化和反序列化的一致性
	 */
	private static final long serialVersionUID = 7358866049138122140L;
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

	public static class DataEntity implements Serializable {
		private static final long serialVersionUID = -4735346394741033909L;
		/**
		 * Left at 0 when the key is absent, so a sent 0 cannot be told apart from a missing value.
		 */
		private int listenMusic;
		private int theoryMusic;
	
	
		public int getListenMusic() {
			return listenMusic;
		}
		public int getTheoryMusic() {
			return theoryMusic;
		}
		public void setListenMusic(int listenMusic) {
			this.listenMusic = listenMusic;
		}
		public void setTheoryMusic(int theoryMusic) {
			this.theoryMusic = theoryMusic;
		}
	
	
	}
}

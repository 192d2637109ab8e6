/*
 * Holds a status value and a list of entries, each with an id, a stage_id and content text, as
 * Gson fills them from a reply whose keys share these field names.
 */
package com.obvivo.gsyg.bean;

import com.obvivo.gsyg.user.SuperHttpBean;

import java.util.List;
import java.io.Serializable;

public class ErrorContentBean extends SuperHttpBean {
    /**
     * Parcelable:将对象序列号为字节流
     * Serializable:用于持久化存储对象及网络间传递对象
     * serialVersionUID唯一
     * 	如果一个类实现了Serializable接口 se序列化时需要生成一个serialVersionUID，
     * 	就可以表明大家看到的类是不是一个版本的格式,如果收到的是其他的版本，就会报错
     * 	这样保证了序列化和反序列化的一致性
     */
    private static final long serialVersionUID = 8159798433925541428L;
    /**
     * Stays null when the reply has no "data" key, while an empty JSON array gives an empty list.
     */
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

    public static class DataEntity implements Serializable {

        private static final long serialVersionUID = 5861532467284978280L;
        private String content;
        private int id;
        /**
         * Written in snake case to match the reply key stage_id, since Gson maps by exact field
         * name.
         */
        private int stage_id;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }
        public int getStage_id() {
            return stage_id;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public void setId(int id) {
            this.id = id;
        }
        public void setStage_id(int stage_id) {
            this.stage_id = stage_id;
        }


    }
}

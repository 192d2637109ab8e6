/*
 * Maps a reply whose "data" array holds exercises, each paired with its list of options. Gson
 * walks the nesting: every array element becomes a DataEntity, its "exercise" object an
 * ExerciseEntity, and each "optionList" element an OptionListEntity. All classes are static nested
 * and Serializable, so a whole entry can be passed on or stored together with its options. Field
 * names must equal the reply's keys, since nothing renames them.
 */
package com.obvivo.gsyg.bean;

import com.obvivo.gsyg.user.SuperHttpBean;

import java.util.List;
import java.io.Serializable;

public class ExamplesBean extends SuperHttpBean {
    /**
     * Parcelable:将对象序列号为字节流
     * Serializable:用于持久化存储对象及网络间传递对象
     * serialVersionUID唯一
     * 	如果一个类实现了Serializable接口 se序列化时需要生成一个serialVersionUID，
     * 	就可以表明大家看到的类是不是一个版本的格式,如果收到的是其他的版本，就会报错
     * 	这样保证了序列化和反序列化的一致性
     */
    private static final long serialVersionUID = -4765413264620272797L;
    /**
     * Stays null when the reply has no "data" key, so iterating it without a check throws
     * NullPointerException.
     */
    private List<DataEntity> data;
    /**
     * Filled from the reply's "s" key; Gson skips static fields such as serialVersionUID, so only
     * instance fields take JSON values.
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
     * Static, so Gson can create each element without an enclosing ExamplesBean instance.
     */
    public static class DataEntity implements Serializable {

        /**
         * Parcelable:将对象序列号为字节流
         * Serializable:用于持久化存储对象及网络间传递对象
         * serialVersionUID唯一
         * 	如果一个类实现了Serializable接口 se序列化时需要生成一个serialVersionUID，
         * 	就可以表明大家看到的类是不是一个版本的格式,如果收到的是其他的版本，就会报错
         * 	这样保证了序列化和反序列化的一致性
         */
        private static final long serialVersionUID = 3339741349791618583L;

        private ExerciseEntity exercise;

        /**
         * Null when an element has no "optionList" key, even if exercise is set.
         */
        private List<OptionListEntity> optionList;

        public ExerciseEntity getExercise() {
            return exercise;
        }

        public List<OptionListEntity> getOptionList() {
            return optionList;
        }

        public void setExercise(ExerciseEntity exercise) {
            this.exercise = exercise;
        }

        public void setOptionList(List<OptionListEntity> optionList) {
            this.optionList = optionList;
        }

        public static class ExerciseEntity implements Serializable {

            /**
             * Parcelable:将对象序列号为字节流
             * Serializable:用于持久化存储对象及网络间传递对象
             * serialVersionUID唯一
             * 	如果一个类实现了Serializable接口 se序列化时需要生成一个serialVersionUID，
             * 	就可以表明大家看到的类是不是一个版本的格式,如果收到的是其他的版本，就会报错
             * 	这样保证了序列化和反序列化的一致性
             */
            private static final long serialVersionUID = 2719900474190551189L;

            /**
             * Stored as an int, so a reply value such as 2.5 makes Gson throw JsonSyntaxException
             * rather than round it.
             */
            private int answer;
            /**
             * content and detail are Strings, so a numeric reply value such as 3 is read as "3".
             */
            private String content;
            private String detail;
            private int id;
            private int resultId;
            /**
             * Spelled lable to match the reply key; renaming the field without changing the key
             * leaves it at 0.
             */
            private int lable;
            private int sectionId;
            private int seq;



            public int getAnswer() {
                return answer;
            }

            public String getContent() {
                return content;
            }

            public String getDetail() {
                return detail;
            }

            public int getId() {
                return id;
            }

            public int getLable() {
                return lable;
            }

            public int getResultId() {
                return resultId;
            }

            public int getSectionId() {
                return sectionId;
            }

            public int getSeq() {
                return seq;
            }

            public void setAnswer(int answer) {
                this.answer = answer;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLable(int lable) {
                this.lable = lable;
            }

            public void setResultId(int resultId) {
                this.resultId = resultId;
            }

            public void setSectionId(int sectionId) {
                this.sectionId = sectionId;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }
        }

        /**
         * Static nested for the same reason as DataEntity, with one instance per element of an
         * "optionList" array.
         */
        public static class OptionListEntity implements Serializable {

            /**
             * Parcelable:将对象序列号为字节流
             * Serializable:用于持久化存储对象及网络间传递对象
             * serialVersionUID唯一
             * 	如果一个类实现了Serializable接口 se序列化时需要生成一个serialVersionUID，
             * 	就可以表明大家看到的类是不是一个版本的格式,如果收到的是其他的版本，就会报错
             * 	这样保证了序列化和反序列化的一致性
             */
            private static final long serialVersionUID = -520786576259949791L;

            /**
             * The bean does not check that exerciseId equals the enclosing exercise's id; Gson
             * copies each value as sent.
             */
            private int exerciseId;
            private int id;
            private String name;

            public int getExerciseId() {
                return exerciseId;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setExerciseId(int exerciseId) {
                this.exerciseId = exerciseId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

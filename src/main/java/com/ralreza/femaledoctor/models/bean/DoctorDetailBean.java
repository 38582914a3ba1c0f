/*
 * Gson bean for one doctor's profile: a result code plus a Data object with name, position,
 * hospital, three background texts, a portrait and a count.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 医生详情
 */
public class DoctorDetailBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String position;
        private String hospital;
        private String fieldBackground;
        private String eduBackground;
        private String achBackground;
        /**
         * Picture address as sent by the server.
         */
        private String headPortrait;
        /**
         * 0 when the reply lacks the field.
         */
        private int count;

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getHospital() {
            return hospital;
        }

        public String getFieldBackground() {
            return fieldBackground;
        }

        public String getEduBackground() {
            return eduBackground;
        }

        public String getAchBackground() {
            return achBackground;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public int getCount() {
            return count;
        }
    }
}

/*
 * Gson bean for the doctor list: a result code and one Data entry per doctor, with id, count,
 * portrait, fee, name, hospital and position.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.List;

/**
 * 医生列表
 */
public class DoctorListBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int doctorId;
        private int count;
        private String headPortrait;
        /**
         * A float, so fees such as 0.1 are stored approximately; format the value for display
         * rather than comparing it exactly.
         */
        private float fee;
        private String name;
        private String hospital;
        private String position;

        public int getDoctorId() {
            return doctorId;
        }

        public int getCount() {
            return count;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public float getFee() {
            return fee;
        }

        public String getName() {
            return name;
        }

        public String getHospital() {
            return hospital;
        }

        public String getPosition() {
            return position;
        }
    }
}

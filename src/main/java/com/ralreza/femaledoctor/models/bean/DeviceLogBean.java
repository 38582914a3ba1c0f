/*
 * Gson bean exposing only the result code of a device-log reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 设备操作记录的结果
 */
public class DeviceLogBean {

    private int code;

    public int getCode() {
        return code;
    }
}

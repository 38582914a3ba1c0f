/*
 * Immutable request body with a user id and four device settings, all set in the constructor; the
 * annotation names the path it belongs to.
 */
package com.ralreza.femaledoctor.models.requestmodels;

import com.selmero.leopardkit.http.base.HttpPath;

/**
 * 设备操作记录：按摩、加热、穴位、定时（分钟）
 */
@HttpPath("device/deviceOperaLog")
public class DeviceLogRequestPostModel {

    private int userId;
    private int massage;
    private int td;
    private int macc;
    /**
     * minute is a whole-minute count; no seconds are recorded.
     */
    private int minute;

    public DeviceLogRequestPostModel(int userId, int massage, int td, int macc, int minute) {
        this.userId = userId;
        this.massage = massage;
        this.td = td;
        this.macc = macc;
        this.minute = minute;
    }
}

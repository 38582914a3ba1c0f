/*
 * Immutable snapshot of a device state, set once through the constructor and read back by getters;
 * no setter exists, so every change needs a new instance.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 设备状态：自检返回的按摩、加热、针灸档位，剩余定时（分钟，秒），type为当时写入指令的类型
 */
public class StateGrade {

    private int massage;
    private int heat;
    private int acupuncture;
    /**
     * time and second are separate fields, so 4 minutes 30 seconds is time 4 and second 30.
     */
    private int time;
    private int second;
    private String type;

    public StateGrade(int massage, int heat, int acupuncture, int time, int second, String type) {
        this.massage = massage;
        this.heat = heat;
        this.acupuncture = acupuncture;
        this.time = time;
        this.second = second;
        this.type = type;
    }

    public int getMassage() {
        return massage;
    }

    public int getHeat() {
        return heat;
    }

    public int getAcupuncture() {
        return acupuncture;
    }

    public int getTime() {
        return time;
    }

    public int getSecond() {
        return second;
    }

    public String getType() {
        return type;
    }
}

/*
 * Plain holder of one file transfer's state, type and progress, each written through its own
 * setter.
 */
package com.selmero.leopardkit.models;

/**
 * 文件上传/下载的状态、类型和进度
 */
public class FileLoadInfo {

    private int state;
    private int type;
    private long progress;

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}

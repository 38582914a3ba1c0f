/*
 * Carries both code and error; success is judged by error, and url stays null if the reply omits
 * it.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 上传文件的结果 error为0时成功，url为文件地址
 */
public class UploadFileBean {

    private int code;
    private int error;
    private String url;

    public int getCode() {
        return code;
    }

    public int getError() {
        return error;
    }

    public String getUrl() {
        return url;
    }
}

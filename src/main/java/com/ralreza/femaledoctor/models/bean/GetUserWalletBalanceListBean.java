/*
 * Holds a result code, a total count and a list of entries; count is read on its own and is not
 * derived from the list's size.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.List;

/**
 * 提现明细 count为总条数
 */
public class GetUserWalletBalanceListBean {

    private int code;
    private int count;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
    }
}

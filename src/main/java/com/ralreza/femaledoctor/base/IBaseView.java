/*
 * Contract for screens that can show a short message and open or close a loading indicator.
 */
package com.ralreza.femaledoctor.base;

public interface IBaseView {

    void showToast(String message);

    void showLoading();

    void closeLoading();
}

/*
 * View callback that receives the AddressAddBean response after a delivery address is added.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.AddressAddBean;

public interface IAddDeliveryAddressView extends IBaseView {
    void showResult(AddressAddBean addressAddBean);
}

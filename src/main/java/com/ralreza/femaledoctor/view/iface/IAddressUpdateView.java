/*
 * Callbacks for an address screen: showResult takes the update response and showDeleteResult takes
 * the delete response, each as its own bean.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.AddressDeleteBean;
import com.ralreza.femaledoctor.models.bean.AddressUpdateBean;

public interface IAddressUpdateView extends IBaseView {
    void showResult(AddressUpdateBean addressUpdateBean);

    void showDeleteResult(AddressDeleteBean addressDeleteBean);
}

/*
 * Callbacks for an address list screen: the list in showResult and an address update response in
 * showUpdateResult.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.AddressUpdateBean;
import com.ralreza.femaledoctor.models.bean.GetAddressListBean;

public interface IGetAddressListView extends IBaseView {
    void showResult(GetAddressListBean getAddressListBean);

    void showUpdateResult(AddressUpdateBean addressUpdateBean);
}

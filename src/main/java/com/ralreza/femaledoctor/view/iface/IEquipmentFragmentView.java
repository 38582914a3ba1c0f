/*
 * View callback that receives a DeviceLogBean response in showResult.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.DeviceLogBean;

public interface IEquipmentFragmentView extends IBaseView {
    void showResult(DeviceLogBean deviceLogBean);
}

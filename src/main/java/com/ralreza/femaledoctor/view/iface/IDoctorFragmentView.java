/*
 * Callbacks for a doctor list screen: the list in showResult, plus the consultation-order and
 * VIP-order callbacks shared with IDoctorDetailView.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.CreateConsulaOrderBean;
import com.ralreza.femaledoctor.models.bean.CreateVipOrderBean;
import com.ralreza.femaledoctor.models.bean.DoctorListBean;

public interface IDoctorFragmentView extends IBaseView {
    void showResult(DoctorListBean doctorListBean);

    void showCreateConsulaOrderResult(CreateConsulaOrderBean createConsulaOrderBean);

    void showCreateVipOrderResult(CreateVipOrderBean createVipOrderBean);
}

/*
 * Callbacks for a followed-doctors screen: the follow list in showResult, plus the
 * consultation-order and VIP-order results shared with the doctor list and detail views.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.CreateConsulaOrderBean;
import com.ralreza.femaledoctor.models.bean.CreateVipOrderBean;
import com.ralreza.femaledoctor.models.bean.GetDoctorFollowlistBean;

public interface IFollowDoctorView extends IBaseView {
    void showResult(GetDoctorFollowlistBean getDoctorFollowlistBean);

    void showCreateConsulaOrderResult(CreateConsulaOrderBean createConsulaOrderBean);

    void showCreateVipOrderResult(CreateVipOrderBean createVipOrderBean);
}

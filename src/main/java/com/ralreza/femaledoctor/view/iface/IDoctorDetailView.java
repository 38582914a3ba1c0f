/*
 * Callbacks for a doctor detail screen: the doctor's detail, a follow action, and the creation of
 * a consultation order or a VIP order.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.CreateConsulaOrderBean;
import com.ralreza.femaledoctor.models.bean.CreateVipOrderBean;
import com.ralreza.femaledoctor.models.bean.DoctorDetailBean;
import com.ralreza.femaledoctor.models.bean.FollowBean;

public interface IDoctorDetailView extends IBaseView {
    void showResult(DoctorDetailBean doctorDetailBean);

    void showFollowResult(FollowBean likeBean);

    /**
     * The same two order callbacks, with the same beans, also appear in IDoctorFragmentView and
     * IFollowDoctorView.
     */
    void showCreateConsulaOrderResult(CreateConsulaOrderBean createConsulaOrderBean);

    void showCreateVipOrderResult(CreateVipOrderBean createVipOrderBean);
}

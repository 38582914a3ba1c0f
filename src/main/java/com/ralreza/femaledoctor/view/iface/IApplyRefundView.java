/*
 * View callback that receives the ApplyRefundOrderBean response to a refund request.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.ApplyRefundOrderBean;

public interface IApplyRefundView extends IBaseView {
    void showResult(ApplyRefundOrderBean applyRefundOrderBean);
}

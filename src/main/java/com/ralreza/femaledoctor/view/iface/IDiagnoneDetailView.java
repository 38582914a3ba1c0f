/*
 * Callbacks for a diagnosis detail screen: the diagnosis in showResult and the doctor's detail in
 * showDoctorDetailResult.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.DiagnoseDetailBean;
import com.ralreza.femaledoctor.models.bean.DoctorDetailBean;

public interface IDiagnoneDetailView extends IBaseView {
    void showResult(DiagnoseDetailBean diagnoseDetailBean);

    void showDoctorDetailResult(DoctorDetailBean doctorDetailBean);
}

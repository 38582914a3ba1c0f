/*
 * Callbacks for a consultation screen: doctor detail and consultation creation, plus two upload
 * callbacks that share UploadFileBean, kept apart by method so an image and a medical record can
 * be told apart.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.CreateConsResultBean;
import com.ralreza.femaledoctor.models.bean.DoctorDetailBean;
import com.ralreza.femaledoctor.models.bean.UploadFileBean;

public interface IConsultView extends IBaseView {
    void showResult(DoctorDetailBean doctorDetailBean);

    void showImageResult(UploadFileBean uploadFileBean);

    void showConsultResult(CreateConsResultBean createConsResultBean);
    void showMedicalRecordResult(UploadFileBean uploadFileBean);
}

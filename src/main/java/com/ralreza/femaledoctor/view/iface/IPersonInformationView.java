/*
 * Callbacks for a personal-information view: the result of uploading a file and the result of
 * modifying the user's data.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.UploadFileBean;
import com.ralreza.femaledoctor.models.bean.UserDataModifyBean;

public interface IPersonInformationView extends IBaseView {

    void showUoloadResult(UploadFileBean bean);

    void showResult(UserDataModifyBean bean);
}

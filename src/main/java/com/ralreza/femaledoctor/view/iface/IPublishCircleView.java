/*
 * Callbacks for publishing a circle post: the publish result and, separately, the result of an
 * image file upload.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.PublishCircleBean;
import com.ralreza.femaledoctor.models.bean.UploadFileBean;

public interface IPublishCircleView extends IBaseView {

    void showResult(PublishCircleBean bean);

    void showImageResult(UploadFileBean bean);
}

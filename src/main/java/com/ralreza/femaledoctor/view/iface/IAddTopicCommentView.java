/*
 * Callbacks for a screen that posts a circle comment, each taking one response bean: the comment
 * result, an uploaded file and an order status update.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.CommentCircleBean;
import com.ralreza.femaledoctor.models.bean.UpdateOrderStatus;
import com.ralreza.femaledoctor.models.bean.UploadFileBean;

public interface IAddTopicCommentView extends IBaseView {
    void showResult(CommentCircleBean commentCircleBean);

    void showImageResult(UploadFileBean uploadFileBean);

    void showUpdateStatusResult(UpdateOrderStatus updateOrderStatus);
}

/*
 * Callbacks for a topic-comment fragment: the outcome of deleting a comment and the outcome of
 * posting a comment on a circle.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.CommentCircleBean;
import com.ralreza.femaledoctor.models.bean.DeleteCommentBean;

public interface ITopicCommentFragmentView extends IBaseView {

    void showDeleteCommentResult(DeleteCommentBean bean);

    void showResult(CommentCircleBean bean);
}

/*
 * Callbacks for a circle post detail screen, each taking one response bean: the post itself, its
 * comment list, a like action, its like list and a repost.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.GetCircleCommentListBean;
import com.ralreza.femaledoctor.models.bean.GetCircleDetailBean;
import com.ralreza.femaledoctor.models.bean.GetLikelistBean;
import com.ralreza.femaledoctor.models.bean.GetRepostCircleBean;
import com.ralreza.femaledoctor.models.bean.LikeBean;

public interface ICircleDetailView extends IBaseView {
    void showResult(GetCircleDetailBean getCircleDetailBean);

    void showCircleCommentResult(GetCircleCommentListBean getCircleCommentListBean);

    void showLinkResult(LikeBean likeBean);

    void showCircleLikeListResult(GetLikelistBean getLikelistBean);

    void showRepostCircleResult(GetRepostCircleBean getRepostCircleBean);
}

/*
 * Callbacks that UnderwearClassFragment implements: showResult gets a page of posts,
 * showDeleteResult a deletion response and showLinkResult a like response.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.DeleteCircleBean;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.models.bean.LikeBean;

public interface IListCircleFragmentView extends IBaseView {
    void showResult(GetCircleListBean braCircleListBean);

    void showDeleteResult(DeleteCircleBean deleteCircleBean);

    void showLinkResult(LikeBean likeBean);
}

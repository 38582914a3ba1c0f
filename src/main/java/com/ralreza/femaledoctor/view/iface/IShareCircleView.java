/*
 * Single callback that delivers the result of sharing a circle post to the view.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.ShareCircleBean;

public interface IShareCircleView extends IBaseView {

    void showResult(ShareCircleBean bean);
}

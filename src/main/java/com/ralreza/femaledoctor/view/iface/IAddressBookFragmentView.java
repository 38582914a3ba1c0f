/*
 * View callback that receives a GetCommentListbean response in showResult.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.GetCommentListbean;

public interface IAddressBookFragmentView extends IBaseView {
    void showResult(GetCommentListbean getCommentListbean);
}

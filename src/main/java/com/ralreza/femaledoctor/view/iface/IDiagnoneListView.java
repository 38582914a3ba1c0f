/*
 * View callback that receives a DiagnoseListBean response in showResult.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.DiagnoseListBean;

public interface IDiagnoneListView extends IBaseView {
    void showResult(DiagnoseListBean diagnoseListBean);
}

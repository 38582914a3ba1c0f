/*
 * Single callback delivering the fetched list of prize information records to a view.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.GetPrizeInfoListBean;

public interface IPrizeRecordView extends IBaseView {

    void showResult(GetPrizeInfoListBean bean);
}

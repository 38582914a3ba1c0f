/*
 * Callbacks through which an order-list fragment receives the fetched order list and the outcome
 * of deleting an order.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.DeleteOrderBean;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;

public interface IOrderFragmentView extends IBaseView {

    void showResult(GetOrderListBean bean);

    void showDeleteResult(DeleteOrderBean bean);
}

/*
 * Callbacks a shopping-cart view implements to receive the cart list, the result of updating a
 * cart entry and the result of deleting one, each as a response bean.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.DeleteShoppingCarBean;
import com.ralreza.femaledoctor.models.bean.GetShoppingCarListBean;
import com.ralreza.femaledoctor.models.bean.UpdateShoppingCarBean;

public interface IMyShoppingCarView extends IBaseView {

    void showResult(GetShoppingCarListBean bean);

    void showUpdateShoppingCarResult(UpdateShoppingCarBean bean);

    void showDeleteShoppingCarResult(DeleteShoppingCarBean bean);
}

/*
 * Single callback through which a product-list activity receives a fetched product list.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.ProductListBean;

public interface IProductListActivityView extends IBaseView {

    void showResult(ProductListBean bean);
}

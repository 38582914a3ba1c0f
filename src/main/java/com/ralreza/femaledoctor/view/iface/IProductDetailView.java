/*
 * Callbacks for a product-detail view: the product's details, the outcome of adding it to the
 * shopping cart, and its comment list, which reuses the circle-comment list bean.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.AddShoppingCarBean;
import com.ralreza.femaledoctor.models.bean.GetCircleCommentListBean;
import com.ralreza.femaledoctor.models.bean.ProductDetailBean;

public interface IProductDetailView extends IBaseView {

    void showResult(ProductDetailBean bean);

    void showAddShoppingResult(AddShoppingCarBean bean);

    void showProductCommentResult(GetCircleCommentListBean bean);

}

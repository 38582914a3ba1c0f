/*
 * Callbacks for a product-list fragment, which receives three separate results: the product list,
 * the available product types and the products banner information.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.GetProductTypeBean;
import com.ralreza.femaledoctor.models.bean.GetProductsBannerInfoBean;
import com.ralreza.femaledoctor.models.bean.ProductListBean;

public interface IProductListFragmentView extends IBaseView {

    void showResult(ProductListBean bean);

    void showProductTypeResult(GetProductTypeBean bean);

    void showBannerResult(GetProductsBannerInfoBean bean);

}

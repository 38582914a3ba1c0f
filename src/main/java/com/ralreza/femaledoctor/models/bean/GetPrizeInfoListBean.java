/*
 * Gson bean for prize records: a result code and one Data entry per prize, with product id,
 * picture, name and buyNum.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.List;

/**
 * 中奖记录
 */
public class GetPrizeInfoListBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        /**
         * The key is productId, singular, unlike productsId in GetOrderListBean.
         */
        private int productId;
        private String titlePic;
        private String productsName;
        /**
         * A String, unlike the int counts elsewhere, so parse it before doing arithmetic on it.
         */
        private String buyNum;

        public int getProductId() {
            return productId;
        }

        public String getTitlePic() {
            return titlePic;
        }

        public String getProductsName() {
            return productsName;
        }

        public String getBuyNum() {
            return buyNum;
        }
    }
}

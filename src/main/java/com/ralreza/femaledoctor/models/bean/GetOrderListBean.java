/*
 * Gson bean for the order list. Each Data entry carries the order's id, status, total, stage
 * times, delivery contact, remark and its product lines. A product line also holds a picture list
 * that starts empty.
 */
package com.ralreza.femaledoctor.models.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表 id为订单号；status 0待付款 2待发货 3待收货 4待评价 5退款中 6退款完成 7已评价 8退款拒绝
 */
public class GetOrderListBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Serializable along with ProductsDetaBean, and the list fields are ArrayLists, so a whole
     * order serializes as one object.
     */
    public static class Data implements Serializable {
        /**
         * A String, so long order numbers keep every digit and any leading zeros.
         */
        private String id;
        /**
         * Kept exactly as sent; values outside the listed set are not rejected here.
         */
        private int status;
        /**
         * A double, so sums such as 0.1 + 0.2 print as 0.30000000000000004; format to two decimals
         * for display.
         */
        private double totalPrice;
        private String createTime;
        /**
         * These time strings are kept as sent and are null when the reply omits them.
         */
        private String payTime;
        private String sendTime;
        private String signTime;
        private String sendName;
        private String sendTel;
        private String sendAddress;
        private String remark;
        /**
         * Null when the reply lacks the key, because unlike imageList it has no default.
         */
        private List<ProductsDetaBean> productsDeta;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getSignTime() {
            return signTime;
        }

        public String getSendName() {
            return sendName;
        }

        public String getSendTel() {
            return sendTel;
        }

        public String getSendAddress() {
            return sendAddress;
        }

        public String getRemark() {
            return remark;
        }

        public List<ProductsDetaBean> getProductsDeta() {
            return productsDeta;
        }

        public static class ProductsDetaBean implements Serializable {
            private int productsId;
            private String productsName;
            private String titlePic;
            /**
             * A double, so it has the same rounding caveat as totalPrice.
             */
            private double productsPrice;
            private int count;
            /**
             * Starts as an empty list; Gson replaces it only when the reply contains imageList.
             */
            private List<String> imageList = new ArrayList<>();

            public int getProductsId() {
                return productsId;
            }

            public String getProductsName() {
                return productsName;
            }

            public String getTitlePic() {
                return titlePic;
            }

            public double getProductsPrice() {
                return productsPrice;
            }

            public int getCount() {
                return count;
            }

            public List<String> getImageList() {
                return imageList;
            }

            /**
             * Replaces the list reference itself; the getter then returns that same list, so later
             * changes to it show through.
             */
            public void setImageList(List<String> imageList) {
                this.imageList = imageList;
            }
        }
    }
}

/*
 * Hands out one lazily created Retrofit proxy for each HTTP service interface of the app, so
 * callers write ApiUtils.someApi().method(...) instead of building proxies themselves. Every
 * getter follows the same path: it checks its own static field, and only while that field is null
 * does it ask RetrofitUtils.get().retrofit() for the Retrofit instance and call create with the
 * interface class, storing the result. The static fields are the only shared state. Each is
 * written only inside its matching getter and never cleared here, so a proxy, once made, lives as
 * long as the class. No call order is needed; any getter may be called first.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.RetrofitUtils;

/**
 * Every member is static, so an instance adds nothing beyond the static getters.
 */
public class ApiUtils {

    /**
     * Holds the UserApi proxy; it stays null until the first getUserApi call and then keeps that
     * same proxy. Every field below follows the same rule, where null means not yet created, and
     * each is filled by its one getter only.
     */
    private static UserApi userApi;

    private static DoctorListApi doctorListApi;

    private static DoctorDetailApi doctorDetailApi;

    private static ProductListApi productListApi;

    private static ProductDetailApi productDetailApi;

    private static DiagnoseListApi diagnoseListApi;

    private static DiagnoseDetailApi diagnoseDetailApi;

    private static GetInviteCodeApi getInviteCodeApi;

    private static CreateInviteCodeApi createInviteCodeApi;

    private static FollowApi followApi;

    /**
     * Adding, listing, updating and deleting addresses each have their own field and proxy, so
     * using one of these never creates the others.
     */
    private static AddressAddApi addressAddApi;
    private static GetAddressListApi getAddressListApi;

    private static AddressUpdateApi addressUpdateApi;

    private static AddressDeleteApi addressDeleteApi;

    private static GetPrizeProductsListApi getPrizeProductsListApi;

    private static GetProbabilityApi getProbabilityApi;

    private static SavePrizeInfoApi savePrizeInfoApi;

    /**
     * Filled by saveUploadFileApi, whose name does not match this field, so search for that method
     * when tracing where the UploadFileApi proxy comes from.
     */
    private static UploadFileApi uploadFileApi;

    private static CreateConsApi createConsApi;

    private static GetFollowListApi getFollowListApi;

    private static GetFollowCountApi getFollowCountApi;

    private static GetDiagnoseCountApi getDiagnoseCountApi;

    private static AddShoppingCarApi addShoppingCarApi;

    private static GetShoppingCarListApi getShoppingCarListApi;

    private static DeleteShoppingCarApi deleteShoppingCarApi;

    private static UpdateShoppingCarApi updateShoppingCarApi;

    private static PublishCircleApi publishCircleApi;

    /**
     * Backs getCircleListApi. Unlike most fields from here on, its name does not match its
     * getter's name.
     */
    private static GetCircleListApi circleListApi;

    private static GetCircleDetailApi getCircleDetailApi;

    private static CommentCircleApi commentCircleApi;

    private static DeleteCommentApi deleteCommentApi;

    private static GetArticleListApi getArticleListApi;

    private static GetArticleDetailApi getArticleDetailApi;

    private static GetRelateArticleApi getRelateArticleApi;

    private static DeleteCircleApi deleteCircleApi;

    /**
     * This is a separate interface and cache from createCarOrderApi further down; each order
     * interface gets its own proxy.
     */
    private static CreateOrderApi createOrderApi;

    private static GetOrderListApi getOrderListApi;

    private static DeleteOrderApi deleteOrderApi;

    private static UserDataModifyApi userDataModifyApi;

    private static PwdModifyApi pwdModifyApi;

    private static GetCodeApi getCodeApi;

    private static PwdResetApi pwdResetApi;

    private static RegisterApi registerApi;

    private static GetFriendsListApi getFriendsListApi;

    private static AliPayApi aliPayApi;

    private static WeichatPayApi weichatPayApi;

    private static GetFTicketListApi getFTicketListApi;

    private static DeviceLogApi deviceLogApi;

    private static CreateConsulaOrderApi createConsulaOrderApi;

    private static CreateVipOrderApi createVipOrderApi;

    /**
     * Holds the proxy whose two applyRefundOrder overloads both send GET order/applyRefund, one
     * with refundPostCode and one without.
     */
    private static ApplyRefundOrderApi applyRefundOrderApi;

    private static GetUserHomeCircleApi getUserHomeCircleApi;

    private static GetRepostCircleListApi getRepostCircleListApi;

    private static GetCircleCommentListApi getCircleCommentListApi;
    private static UpdateOrderStatusApi updateOrderStatusApi;
    private static GetPrizeInfoListApi getPrizeInfoListApi;
    private static LikeApi likeApi;
    private static GetLikeListApi getLikeListApi;
    private static PhoneModifyApi phoneModifyApi;
    private static GetCodeByTelApi getCodeByTelApi;

    private static RelateInviteCodeApi relateInviteCodeApi;

    private static GetWalletBalanceApi getWalletBalanceApi;
    private static GetWalletCashListApi getWalletCashListApi;
    private static GetUserWalletBalanceListApi getUserWalletBalanceListApi;
    /**
     * Holds the proxy for the GET wallet/cashing request, which sends the wallet id, bank card
     * details and amount.
     */
    private static CashingWalletApi cashingWalletApi;
    private static GetProductsBannerInfoApi getProductsBannerInfoApi;
    private static GetProductTypeApi getProductTypeApi;
    private static UpdatePrizeInfoApi updatePrizeInfoApi;
    /**
     * Holds the proxy whose createOrder sends GET order/create with a shoppingCarId parameter. It
     * is kept apart from the createOrderApi field.
     */
    private static CreateCarOrderApi createCarOrderApi;
    private static CommentOrderApi commentOrderApi;

    /**
     * The first call builds the proxy and later calls return the cached one. Example: the first
     * call finds userApi null, creates proxy P and stores it; a second call finds P, skips the
     * branch and returns P without touching RetrofitUtils again. The proxy stays bound to
     * whichever Retrofit instance retrofit() returned on that first call, so a Retrofit instance
     * obtained later does not affect it.
     */
    public static UserApi getUserApi(){
        if (userApi == null){
            // create only builds a proxy from the interface's annotations; no request is sent
            // here, only when a method on the returned proxy is called.
            userApi = RetrofitUtils.get().retrofit().create(UserApi.class);
        }
        return userApi;
    }

    /**
     * Same lazy check-then-create pattern as getUserApi, with the doctorListApi field as the
     * cache.
     */
    public static DoctorListApi getDoctorListApi(){
        if (doctorListApi == null){
            doctorListApi = RetrofitUtils.get().retrofit().create(DoctorListApi.class);
        }
        return doctorListApi;
    }

    public static DoctorDetailApi getDoctorDetailApi(){
        if (doctorDetailApi == null){
            doctorDetailApi = RetrofitUtils.get().retrofit().create(DoctorDetailApi.class);
        }
        return doctorDetailApi;
    }


    public static ProductListApi getProductListApi(){
        if (productListApi == null){
            productListApi = RetrofitUtils.get().retrofit().create(ProductListApi.class);
        }
        return productListApi;
    }

    public static ProductDetailApi getProductDetailApi(){
        if (productDetailApi == null){
            productDetailApi = RetrofitUtils.get().retrofit().create(ProductDetailApi.class);
        }
        return productDetailApi;
    }

    public static DiagnoseListApi getDiagnoseListApi(){
        if (diagnoseListApi == null){
            diagnoseListApi = RetrofitUtils.get().retrofit().create(DiagnoseListApi.class);
        }
        return diagnoseListApi;
    }

    public static DiagnoseDetailApi getDiagnoseDetailApi(){
        if (diagnoseDetailApi == null){
            diagnoseDetailApi = RetrofitUtils.get().retrofit().create(DiagnoseDetailApi.class);
        }
        return diagnoseDetailApi;
    }

    /**
     * The getter's name is getGetInviteCodeApi while its field is getInviteCodeApi, so the names
     * are not interchangeable at call sites.
     */
    public static GetInviteCodeApi getGetInviteCodeApi(){
        if (getInviteCodeApi == null){
            getInviteCodeApi = RetrofitUtils.get().retrofit().create(GetInviteCodeApi.class);
        }
        return getInviteCodeApi;
    }

    public static CreateInviteCodeApi getCreateInviteCodeApi(){
        if (createInviteCodeApi == null){
            createInviteCodeApi = RetrofitUtils.get().retrofit().create(CreateInviteCodeApi.class);
        }
        return createInviteCodeApi;
    }

    public static FollowApi getFollowApi(){
        if (followApi == null){
            followApi = RetrofitUtils.get().retrofit().create(FollowApi.class);
        }
        return followApi;
    }

    public static AddressAddApi getAddressAddApi(){
        if (addressAddApi == null){
            addressAddApi = RetrofitUtils.get().retrofit().create(AddressAddApi.class);
        }
        return addressAddApi;
    }

    /**
     * The getter is getGetAddressListApi and the field is getAddressListApi, following the same
     * naming as the invite-code getter above.
     */
    public static GetAddressListApi getGetAddressListApi(){
        if (getAddressListApi == null){
            getAddressListApi = RetrofitUtils.get().retrofit().create(GetAddressListApi.class);
        }
        return getAddressListApi;
    }

    public static AddressUpdateApi getAddressUpdateApi(){
        if (addressUpdateApi == null){
            addressUpdateApi = RetrofitUtils.get().retrofit().create(AddressUpdateApi.class);
        }
        return addressUpdateApi;
    }

    public static AddressDeleteApi getAddressDeleteApi(){
        if (addressDeleteApi == null){
            addressDeleteApi = RetrofitUtils.get().retrofit().create(AddressDeleteApi.class);
        }
        return addressDeleteApi;
    }

    /**
     * From here on, most getters share their field's exact name. Java allows a method and a field
     * to share a name, and the bare name without parentheses inside the body always means the
     * field.
     */
    public static GetPrizeProductsListApi getPrizeProductsListApi() {
        if (getPrizeProductsListApi == null) {
            getPrizeProductsListApi = RetrofitUtils.get().retrofit().create(GetPrizeProductsListApi.class);
        }
        return getPrizeProductsListApi;
    }

    public static GetProbabilityApi getProbabilityApi() {
        if (getProbabilityApi == null) {
            getProbabilityApi = RetrofitUtils.get().retrofit().create(GetProbabilityApi.class);
        }
        return getProbabilityApi;
    }

    /**
     * Nothing is saved by this call despite its name; it only returns the cached SavePrizeInfoApi
     * proxy, and requests happen when its methods are called.
     */
    public static SavePrizeInfoApi savePrizeInfoApi() {
        if (savePrizeInfoApi == null) {
            savePrizeInfoApi = RetrofitUtils.get().retrofit().create(SavePrizeInfoApi.class);
        }
        return savePrizeInfoApi;
    }

    /**
     * Checks and fills the uploadFileApi field. Like the other getters, it uploads nothing itself;
     * it only supplies the UploadFileApi proxy.
     */
    public static UploadFileApi saveUploadFileApi() {
        if (uploadFileApi == null) {
            uploadFileApi = RetrofitUtils.get().retrofit().create(UploadFileApi.class);
        }
        return uploadFileApi;
    }

    public static CreateConsApi getCreateConsApi() {
        if (createConsApi == null) {
            createConsApi = RetrofitUtils.get().retrofit().create(CreateConsApi.class);
        }
        return createConsApi;
    }

    public static GetFollowListApi getFollowListApi() {
        if (getFollowListApi == null) {
            getFollowListApi = RetrofitUtils.get().retrofit().create(GetFollowListApi.class);
        }
        return getFollowListApi;
    }

    public static GetFollowCountApi getFollowCountApi() {
        if (getFollowCountApi == null) {
            getFollowCountApi = RetrofitUtils.get().retrofit().create(GetFollowCountApi.class);
        }
        return getFollowCountApi;
    }

    public static GetDiagnoseCountApi getDiagnoseCountApi() {
        if (getDiagnoseCountApi == null) {
            getDiagnoseCountApi = RetrofitUtils.get().retrofit().create(GetDiagnoseCountApi.class);
        }
        return getDiagnoseCountApi;
    }

    /**
     * Returns the AddShoppingCarApi proxy; nothing is added to the cart until a method on that
     * proxy is called.
     */
    public static AddShoppingCarApi addShoppingCarApi() {
        if (addShoppingCarApi == null) {
            addShoppingCarApi = RetrofitUtils.get().retrofit().create(AddShoppingCarApi.class);
        }
        return addShoppingCarApi;
    }

    public static GetShoppingCarListApi getShoppingCarListApi() {
        if (getShoppingCarListApi == null) {
            getShoppingCarListApi = RetrofitUtils.get().retrofit().create(GetShoppingCarListApi.class);
        }
        return getShoppingCarListApi;
    }

    /**
     * Returns the proxy for deleting cart entries. The first call creates it, and every later call
     * gets that same instance.
     */
    public static DeleteShoppingCarApi deleteShoppingCarApi() {
        if (deleteShoppingCarApi == null) {
            deleteShoppingCarApi = RetrofitUtils.get().retrofit().create(DeleteShoppingCarApi.class);
        }
        return deleteShoppingCarApi;
    }

    public static UpdateShoppingCarApi updateShoppingCarApi() {
        if (updateShoppingCarApi == null) {
            updateShoppingCarApi = RetrofitUtils.get().retrofit().create(UpdateShoppingCarApi.class);
        }
        return updateShoppingCarApi;
    }

    public static PublishCircleApi publishCircleApi() {
        if (publishCircleApi == null) {
            publishCircleApi = RetrofitUtils.get().retrofit().create(PublishCircleApi.class);
        }
        return publishCircleApi;
    }

    /**
     * Checks and fills circleListApi, not a field named getCircleListApi, so the same-name rule
     * used by the neighbouring getters does not hold here.
     */
    public static GetCircleListApi getCircleListApi() {
        if (circleListApi == null) {
            circleListApi = RetrofitUtils.get().retrofit().create(GetCircleListApi.class);
        }
        return circleListApi;
    }

    public static GetCircleDetailApi getCircleDetailApi() {
        if (getCircleDetailApi == null) {
            getCircleDetailApi = RetrofitUtils.get().retrofit().create(GetCircleDetailApi.class);
        }
        return getCircleDetailApi;
    }

    /**
     * The returned proxy has three commentCircle overloads on comment/commentCircle: a plain
     * comment, one with purl, and one with replyCommentId and replyUserId. All of them go through
     * this single cached instance.
     */
    public static CommentCircleApi commentCircleApi() {
        if (commentCircleApi == null) {
            commentCircleApi = RetrofitUtils.get().retrofit().create(CommentCircleApi.class);
        }
        return commentCircleApi;
    }

    public static DeleteCommentApi deleteCommentApi() {
        if (deleteCommentApi == null) {
            deleteCommentApi = RetrofitUtils.get().retrofit().create(DeleteCommentApi.class);
        }
        return deleteCommentApi;
    }

    public static GetArticleListApi getArticleListApi() {
        if (getArticleListApi == null) {
            getArticleListApi = RetrofitUtils.get().retrofit().create(GetArticleListApi.class);
        }
        return getArticleListApi;
    }

    public static GetArticleDetailApi getArticleDetailApi() {
        if (getArticleDetailApi == null) {
            getArticleDetailApi = RetrofitUtils.get().retrofit().create(GetArticleDetailApi.class);
        }
        return getArticleDetailApi;
    }

    public static GetRelateArticleApi getRelateArticleApi() {
        if (getRelateArticleApi == null) {
            getRelateArticleApi = RetrofitUtils.get().retrofit().create(GetRelateArticleApi.class);
        }
        return getRelateArticleApi;
    }

    public static DeleteCircleApi deleteCircleApi() {
        if (deleteCircleApi == null) {
            deleteCircleApi = RetrofitUtils.get().retrofit().create(DeleteCircleApi.class);
        }
        return deleteCircleApi;
    }

    /**
     * Gives the CreateOrderApi proxy, which is not the same object as the one from
     * createCarOrderApi, since each getter creates and caches its own.
     */
    public static CreateOrderApi createOrderApi() {
        if (createOrderApi == null) {
            createOrderApi = RetrofitUtils.get().retrofit().create(CreateOrderApi.class);
        }
        return createOrderApi;
    }

    public static GetOrderListApi getOrderListApi() {
        if (getOrderListApi == null) {
            getOrderListApi = RetrofitUtils.get().retrofit().create(GetOrderListApi.class);
        }
        return getOrderListApi;
    }

    public static DeleteOrderApi deleteOrderApi() {
        if (deleteOrderApi == null) {
            deleteOrderApi = RetrofitUtils.get().retrofit().create(DeleteOrderApi.class);
        }
        return deleteOrderApi;
    }

    public static UserDataModifyApi userDataModifyApi() {
        if (userDataModifyApi == null) {
            userDataModifyApi = RetrofitUtils.get().retrofit().create(UserDataModifyApi.class);
        }
        return userDataModifyApi;
    }

    public static PwdModifyApi pwdModifyApi() {
        if (pwdModifyApi == null) {
            pwdModifyApi = RetrofitUtils.get().retrofit().create(PwdModifyApi.class);
        }
        return pwdModifyApi;
    }

    /**
     * getCodeApi and getCodeByTelApi further down cache two separate proxies; calling one does not
     * create the other.
     */
    public static GetCodeApi getCodeApi() {
        if (getCodeApi == null) {
            getCodeApi = RetrofitUtils.get().retrofit().create(GetCodeApi.class);
        }
        return getCodeApi;
    }

    public static PwdResetApi pwdResetApi() {
        if (pwdResetApi == null) {
            pwdResetApi = RetrofitUtils.get().retrofit().create(PwdResetApi.class);
        }
        return pwdResetApi;
    }

    public static RegisterApi registerApi() {
        if (registerApi == null) {
            registerApi = RetrofitUtils.get().retrofit().create(RegisterApi.class);
        }
        return registerApi;
    }

    public static GetFriendsListApi getFriendsListApi() {
        if (getFriendsListApi == null) {
            getFriendsListApi = RetrofitUtils.get().retrofit().create(GetFriendsListApi.class);
        }
        return getFriendsListApi;
    }

    /**
     * aliPayApi and weichatPayApi each keep their own proxy, so using one payment interface leaves
     * the other's field null until its own getter runs.
     */
    public static AliPayApi aliPayApi() {
        if (aliPayApi == null) {
            aliPayApi = RetrofitUtils.get().retrofit().create(AliPayApi.class);
        }
        return aliPayApi;
    }

    public static WeichatPayApi weichatPayApi() {
        if (weichatPayApi == null) {
            weichatPayApi = RetrofitUtils.get().retrofit().create(WeichatPayApi.class);
        }
        return weichatPayApi;
    }

    public static GetFTicketListApi getFTicketListApi() {
        if (getFTicketListApi == null) {
            getFTicketListApi = RetrofitUtils.get().retrofit().create(GetFTicketListApi.class);
        }
        return getFTicketListApi;
    }

    public static DeviceLogApi deviceLogApi() {
        if (deviceLogApi == null) {
            deviceLogApi = RetrofitUtils.get().retrofit().create(DeviceLogApi.class);
        }
        return deviceLogApi;
    }

    public static CreateConsulaOrderApi createConsulaOrderApi() {
        if (createConsulaOrderApi == null) {
            createConsulaOrderApi = RetrofitUtils.get().retrofit().create(CreateConsulaOrderApi.class);
        }
        return createConsulaOrderApi;
    }

    public static CreateVipOrderApi createVipOrderApi() {
        if (createVipOrderApi == null) {
            createVipOrderApi = RetrofitUtils.get().retrofit().create(CreateVipOrderApi.class);
        }
        return createVipOrderApi;
    }

    /**
     * Callers pick the ApplyRefundOrderApi overload by argument count: four strings include
     * refundPostCode, and three leave it out of the order/applyRefund query.
     */
    public static ApplyRefundOrderApi applyRefundOrderApi() {
        if (applyRefundOrderApi == null) {
            applyRefundOrderApi = RetrofitUtils.get().retrofit().create(ApplyRefundOrderApi.class);
        }
        return applyRefundOrderApi;
    }

    public static GetUserHomeCircleApi getUserHomeCircleApi() {
        if (getUserHomeCircleApi == null) {
            getUserHomeCircleApi = RetrofitUtils.get().retrofit().create(GetUserHomeCircleApi.class);
        }
        return getUserHomeCircleApi;
    }

    public static GetRepostCircleListApi getRepostCircleListApi() {
        if (getRepostCircleListApi == null) {
            getRepostCircleListApi = RetrofitUtils.get().retrofit().create(GetRepostCircleListApi.class);
        }
        return getRepostCircleListApi;
    }

    public static GetCircleCommentListApi getCircleCommentListApi() {
        if (getCircleCommentListApi == null) {
            getCircleCommentListApi = RetrofitUtils.get().retrofit().create(GetCircleCommentListApi.class);
        }
        return getCircleCommentListApi;
    }

    /**
     * Same lazy pattern; the first call stores the UpdateOrderStatusApi proxy in the field of the
     * same name, and later calls return it.
     */
    public static UpdateOrderStatusApi updateOrderStatusApi() {
        if (updateOrderStatusApi == null) {
            updateOrderStatusApi = RetrofitUtils.get().retrofit().create(UpdateOrderStatusApi.class);
        }
        return updateOrderStatusApi;
    }

    public static GetPrizeInfoListApi getPrizeInfoListApi() {
        if (getPrizeInfoListApi == null) {
            getPrizeInfoListApi = RetrofitUtils.get().retrofit().create(GetPrizeInfoListApi.class);
        }
        return getPrizeInfoListApi;
    }

    public static LikeApi likeApi() {
        if (likeApi == null) {
            likeApi = RetrofitUtils.get().retrofit().create(LikeApi.class);
        }
        return likeApi;
    }

    public static GetLikeListApi getLikeListApi() {
        if (getLikeListApi == null) {
            getLikeListApi = RetrofitUtils.get().retrofit().create(GetLikeListApi.class);
        }
        return getLikeListApi;
    }

    public static PhoneModifyApi phoneModifyApi() {
        if (phoneModifyApi == null) {
            phoneModifyApi = RetrofitUtils.get().retrofit().create(PhoneModifyApi.class);
        }
        return phoneModifyApi;
    }

    /**
     * Returns the GetCodeByTelApi proxy, which is cached apart from GetCodeApi.
     */
    public static GetCodeByTelApi getCodeByTelApi() {
        if (getCodeByTelApi == null) {
            getCodeByTelApi = RetrofitUtils.get().retrofit().create(GetCodeByTelApi.class);
        }
        return getCodeByTelApi;
    }

    public static RelateInviteCodeApi relateInviteCodeApi() {
        if (relateInviteCodeApi == null) {
            relateInviteCodeApi = RetrofitUtils.get().retrofit().create(RelateInviteCodeApi.class);
        }
        return relateInviteCodeApi;
    }

    public static GetWalletBalanceApi getWalletBalanceApi() {
        if (getWalletBalanceApi == null) {
            getWalletBalanceApi = RetrofitUtils.get().retrofit().create(GetWalletBalanceApi.class);
        }
        return getWalletBalanceApi;
    }

    public static GetWalletCashListApi getWalletCashListApi() {
        if (getWalletCashListApi == null) {
            getWalletCashListApi = RetrofitUtils.get().retrofit().create(GetWalletCashListApi.class);
        }
        return getWalletCashListApi;
    }

    public static GetUserWalletBalanceListApi getUserWalletBalanceListApi() {
        if (getUserWalletBalanceListApi == null) {
            getUserWalletBalanceListApi = RetrofitUtils.get().retrofit().create(GetUserWalletBalanceListApi.class);
        }
        return getUserWalletBalanceListApi;
    }

    /**
     * The proxy's only method sends GET wallet/cashing with walletId, bankCardNo, bankCardName,
     * bankCardUser and amount, all passed as strings.
     */
    public static CashingWalletApi cashingWalletApi() {
        if (cashingWalletApi == null) {
            cashingWalletApi = RetrofitUtils.get().retrofit().create(CashingWalletApi.class);
        }
        return cashingWalletApi;
    }

    public static GetProductsBannerInfoApi getProductsBannerInfoApi() {
        if (getProductsBannerInfoApi == null) {
            getProductsBannerInfoApi = RetrofitUtils.get().retrofit().create(GetProductsBannerInfoApi.class);
        }
        return getProductsBannerInfoApi;
    }

    public static GetProductTypeApi getProductTypeApi() {
        if (getProductTypeApi == null) {
            getProductTypeApi = RetrofitUtils.get().retrofit().create(GetProductTypeApi.class);
        }
        return getProductTypeApi;
    }

    public static UpdatePrizeInfoApi updatePrizeInfoApi() {
        if (updatePrizeInfoApi == null) {
            updatePrizeInfoApi = RetrofitUtils.get().retrofit().create(UpdatePrizeInfoApi.class);
        }
        return updatePrizeInfoApi;
    }

    /**
     * Returns the CreateCarOrderApi proxy, whose createOrder sends GET order/create with thirteen
     * query parameters, including shoppingCarId. It is a different object from the one
     * createOrderApi() returns.
     */
    public static CreateCarOrderApi createCarOrderApi() {
        if (createCarOrderApi == null) {
            createCarOrderApi = RetrofitUtils.get().retrofit().create(CreateCarOrderApi.class);
        }
        return createCarOrderApi;
    }

    /**
     * Nothing here finds service interfaces on its own. An interface is reachable through this
     * class only by a static field plus a getter written in this same check-then-create form.
     */
    public static CommentOrderApi commentOrderApi() {
        if (commentOrderApi == null) {
            commentOrderApi = RetrofitUtils.get().retrofit().create(CommentOrderApi.class);
        }
        return commentOrderApi;
    }
}

/*
 * Shows one order passed in through the intent, and offers the order's next step according to its
 * status code: paying through Alipay or WeChat, cancelling, applying for a refund, confirming
 * receipt, reviewing, or sharing. init reads the order and sets every label, button and layout
 * from that status. Button clicks call a presenter, and the IOrderDetailView callbacks act on the
 * beans it delivers; a non-null bean with code 1000 is the only case they handle. Successful
 * actions and some greenrobot EventBus events close the screen. Alipay runs its blocking SDK call
 * on a worker thread and hands the result to a main-thread Handler.
 */
package com.ralreza.femaledoctor.view.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.UiThread;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.MyOrderProductAdapter;
import com.ralreza.femaledoctor.alipay.PayResult;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.event.ApplyRefundSuccessEvent;
import com.ralreza.femaledoctor.event.DeleteOrderEvent;
import com.ralreza.femaledoctor.event.PaySuccessEvent;
import com.ralreza.femaledoctor.event.ProductCommentEevent;
import com.ralreza.femaledoctor.models.bean.AliPayResultBean;
import com.ralreza.femaledoctor.models.bean.DeleteOrderBean;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;
import com.ralreza.femaledoctor.models.bean.UpdateOrderStatus;
import com.ralreza.femaledoctor.models.bean.WechatPayResultBean;
import com.ralreza.femaledoctor.presenter.AliPayPresenter;
import com.ralreza.femaledoctor.presenter.ConfirmGoodsStatusPresenter;
import com.ralreza.femaledoctor.presenter.DeleteOrderPresenter;
import com.ralreza.femaledoctor.presenter.WeichatPayPresenter;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IOrderDetailView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

public class MyorderDetailActivity extends BaseActivity implements IOrderDetailView {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ailselect_image)
    ImageView ailselect_image;
    @Bind(R.id.weixinselect_image)
    ImageView weixinselect_image;
    @Bind(R.id.name_text)
    TextView name_text;
    @Bind(R.id.phone_text)
    TextView phone_text;
    @Bind(R.id.adress_text)
    TextView adress_text;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.pay_btn)
    Button pay_btn;
    @Bind(R.id.orderNo_text)
    TextView orderNo_text;
    @Bind(R.id.createTime_text)
    TextView createTime_text;
    @Bind(R.id.payType_layout)
    LinearLayout payType_layout;
    @Bind(R.id.cancel_btn)
    Button cancel_btn;
    @Bind(R.id.total_price)
    TextView total_price;
    @Bind(R.id.payTime_layout)
    LinearLayout payTime_layout;
    @Bind(R.id.payTime_text)
    TextView payTime_text;
    @Bind(R.id.sendTime_layout)
    LinearLayout sendTime_layout;
    @Bind(R.id.signTime_layout)
    LinearLayout signTime_layout;
    @Bind(R.id.signTime_text)
    TextView signTime_text;
    @Bind(R.id.sendTime_text)
    TextView sendTime_text;
    @Bind(R.id.remark_text)
    TextView remark_text;
    @Bind(R.id.xiaoji_price)
    TextView xiaoji_price;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Result code set just before finishing after a successful cancel, for the activity that
     * started this one.
     */
    public static final int CANCEL_OK = 1;
    /**
     * The order from the "order" intent extra. Every click handler and callback reads it, so init
     * must have run first.
     */
    private GetOrderListBean.Data data;
    private AlertDialog alertDialog;
    private DeleteOrderPresenter deleteOrderPresenter = new DeleteOrderPresenter(this, this);
    private AliPayPresenter aliPayPresenter = new AliPayPresenter(this, this);
    private WeichatPayPresenter weichatPayPresenter = new WeichatPayPresenter(this, this);
    private ConfirmGoodsStatusPresenter confirmGoodsStatusPresenter = new ConfirmGoodsStatusPresenter(this,this);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_myorder_detail;
    }

    @Override
    protected void init() {
        // Registers only when not yet registered, since greenrobot EventBus throws if the same
        // subscriber registers twice.
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // The starting intent must carry a GetOrderListBean.Data under "order"; without one, the
        // first getStatus() call below throws.
        data = (GetOrderListBean.Data) getIntent().getSerializableExtra("order");
        // Title by status: 0 awaiting payment, 2 awaiting shipment, 3 awaiting receipt, 4 awaiting
        // review, 5 refunding, 6 refund done, 7 reviewed. Any other code, 1 included, falls
        // through to refund refused.
        title.setText(data.getStatus() == 0 ? "待付款" :
                data.getStatus() == 2 ? "待发货" :
                        data.getStatus() == 3 ? "待收货" :
                                data.getStatus() == 4 ? "待评价" :
                                        data.getStatus() == 5 ? "退款中" :
                                                data.getStatus() == 6 ? "退款完成" :
                                                        data.getStatus() == 7 ? "已评价" : "退款拒绝");
        name_text.setText(data.getSendName());
        phone_text.setText(data.getSendTel());
        adress_text.setText(data.getSendAddress());
        // The first product's picture stands for the whole order. An empty URL sets the dig1
        // placeholder directly instead of loading it.
        if (data.getProductsDeta() != null && data.getProductsDeta().size() != 0) {
            if ("".equals(data.getProductsDeta().get(0).getTitlePic())) {
                image.setImageResource(R.mipmap.dig1);
            } else {
                BitmapUtil.load(this, data.getProductsDeta().get(0).getTitlePic(), R.mipmap.dig1, R.mipmap.dig1, image);
            }
        }
        // Subtotal is price times count over all products. For example, 12.5 × 2 + 3 × 1 shows
        // "￥28.0". The sum is held in a BigDecimal, so no cents are lost. Unlike the
        // image block above, this loop needs a non-null product list.
        BigDecimal xiaoji = BigDecimal.ZERO;
        for (GetOrderListBean.Data.ProductsDetaBean productsDetaBean : data.getProductsDeta()) {
            xiaoji = xiaoji.add(new BigDecimal(String.valueOf(productsDetaBean.getProductsPrice())).multiply(BigDecimal.valueOf(productsDetaBean.getCount())));
        }
        xiaoji_price.setText("￥" + xiaoji.toPlainString());
        MyOrderProductAdapter myOrderProductAdapter = new MyOrderProductAdapter(this);
        LinearLayoutManager constructionLayout = new LinearLayoutManager(this);
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(myOrderProductAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#ececec")));
        myOrderProductAdapter.processResponseItems(data.getProductsDeta(), true);
        // A null remark and an empty remark both show the "none" text.
        remark_text.setText(data.getRemark() == null || data.getRemark().equals("") ? "备注：无" : "备注：" + data.getRemark());
        createTime_text.setText(data.getCreateTime());
        // The main button shows for statuses 0, 3 and 4. Its label is confirm receipt for 3,
        // review for 4 and pay otherwise, matching the branches in pay_btn().
        pay_btn.setVisibility(data.getStatus() == 0 ? View.VISIBLE :
                data.getStatus() == 3 ? View.VISIBLE :
                        data.getStatus() == 4 ? View.VISIBLE : View.GONE);
        pay_btn.setText(data.getStatus() == 3 ? "确认收货" :
                data.getStatus() == 4 ? "评价" : "去支付");
        orderNo_text.setText("" + data.getId());
        // The payment method picker appears only while unpaid. Each timestamp row appears once the
        // order is past that stage: pay time after 0, send time after 0 and 2, sign time after 0,
        // 2 and 3. Status 3, for example, shows pay and send times but no sign time.
        payType_layout.setVisibility(data.getStatus() == 0 ? View.VISIBLE : View.GONE);
        payTime_layout.setVisibility(data.getStatus() == 0 ? View.GONE : View.VISIBLE);
        sendTime_layout.setVisibility(data.getStatus() == 0 ? View.GONE :
                data.getStatus() == 2 ? View.GONE : View.VISIBLE);
        signTime_layout.setVisibility(data.getStatus() == 0 ? View.GONE :
                data.getStatus() == 2 ? View.GONE :
                        data.getStatus() == 3 ? View.GONE : View.VISIBLE);
        signTime_text.setText(data.getSignTime());
        sendTime_text.setText(data.getSendTime());
        payTime_text.setText(data.getPayTime());
        // The secondary button reads cancel order for 0 and apply for refund for 2 and 4, matching
        // cancel_btn(); it is hidden for every other status.
        cancel_btn.setVisibility(data.getStatus() == 0 ? View.VISIBLE :
                data.getStatus() == 2 ? View.VISIBLE :
                        data.getStatus() == 3 ? View.GONE :
                                data.getStatus() == 4 ? View.VISIBLE : View.GONE);
        cancel_btn.setText(data.getStatus() == 0 ? "取消订单" :
                data.getStatus() == 2 ? "申请退款" :
                        data.getStatus() == 4 ? "申请退款" : "");
        // The total is shown as the server sent it, unlike the subtotal above, which is summed
        // here from the products.
        total_price.setText("合计：" + data.getTotalPrice());
    }

    @Override
    protected void initBundleData() {
        // Preselects Alipay, so selectIndex is 1 and its tick shows before any tap.
        selectIndex(1);

    }

    @Override
    public void showResult(DeleteOrderBean bean) {
        // A null bean or a code other than 1000 is dropped without a message. On success the
        // DeleteOrderEvent goes to other subscribers before the screen closes.
        if (bean != null && bean.getCode() == 1000) {
            Toast.makeText(this, "取消成功！", Toast.LENGTH_SHORT).show();
            setResult(CANCEL_OK);
            DeleteOrderEvent deleteOrderEvent = new DeleteOrderEvent();
            EventBus.getDefault().post(deleteOrderEvent);
            finish();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showALiPayOrderInfoResult(AliPayResultBean bean) {
        // The bean's data is the order string handed unchanged to the Alipay SDK.
        if (bean != null && bean.getCode() == 1000) {
            aliPay(bean.getData());
        }
    }

    @Override
    public void showWeixinOrderInfoResult(WechatPayResultBean bean) {
        // On success, the whole bean goes to weixinPay, which reads the signed fields from its
        // data.
        if (bean != null && bean.getCode() == 1000) {
            weixinPay(bean);
        }

    }

    @Override
    public void showUpdateStatusResult(UpdateOrderStatus bean) {
        // Posts ProductCommentEevent with type 4. This activity's own subscriber finishes only for
        // type 7, so the finish() call here is what closes the screen.
        if(bean!=null&&bean.getCode()==1000){
            ProductCommentEevent productCommentEevent = new ProductCommentEevent(4);
            EventBus.getDefault().post(productCommentEevent);
            Toast.makeText(this,"已确认收货！",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @OnClick({R.id.ailpay_layout, R.id.weixin_layout})
    public void sdkPay(View view) {
        // Any view other than the Alipay row counts as WeChat.
        selectIndex(view.getId() == R.id.ailpay_layout ? 1 : 2);
    }

    /**
     * Chosen payment method, 1 for Alipay and 2 for WeChat, read by pay_btn() for unpaid orders.
     */
    private int selectIndex = 1;

    /**
     * Hides both ticks first so that at most one shows. An index other than 1 or 2 leaves both
     * hidden and selectIndex unchanged.
     */
    private void selectIndex(int index) {
        ailselect_image.setVisibility(View.GONE);
        weixinselect_image.setVisibility(View.GONE);
        switch (index) {
            case 1:
                ailselect_image.setVisibility(View.VISIBLE);
                selectIndex = 1;
                break;
            case 2:
                weixinselect_image.setVisibility(View.VISIBLE);
                selectIndex = 2;
                break;

        }
    }

    /**
     * Message code that marks an Alipay result sent from aliPay().
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built when the activity is constructed on the main thread, so handleMessage runs there and
     * may show toasts and finish the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the result Map from payV2, set in aliPay().
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(MyorderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // The event carries the int stored under "enterType". This activity
                        // receives it as well, and its own subscriber reacts only to type 3.
                        PaySuccessEvent paySuccessEvent = new PaySuccessEvent(LocalSharedPreferencesUtils.getInt(MyorderDetailActivity.this, "enterType"));
                        EventBus.getDefault().post(paySuccessEvent);
                        finish();
                    } else {
                        Toast.makeText(MyorderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @UiThread
    public void aliPay(final String orderInfo) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. The
        // result map comes back through mHandler, which is the only place that touches the UI.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyorderDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Last payment request sent to WeChat, rebuilt on each weixinPay call.
     */
    PayReq req;

    /**
     * Created when paying (the activity has no context yet at construction), with a null app id.
     * The app id from the server is registered before each request.
     */
    IWXAPI msgApi;

    /**
     * Every field comes from the server's data except packageValue, which is the fixed
     * "Sign=WXPay". The timestamp is turned into a string because PayReq holds strings. sendReq
     * only hands the request to the WeChat app, so no payment outcome comes back to this method.
     */
    private void weixinPay(WechatPayResultBean wechatPayResultBean) {
        WechatPayResultBean.Data data = wechatPayResultBean.getData();
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(data.getAppid());
        req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getNoncestr();
        req.sign = data.getSign();
        req.timeStamp = String.valueOf(data.getTimestamp());
        msgApi.sendReq(req);

    }

    @OnClick(R.id.pay_btn)
    public void pay_btn() {
        // Branches on the same codes as the label set in init. Status 4 opens the review list,
        // copying the products into an ArrayList so they go into the intent as a Serializable
        // extra. Status 0 asks the server for payment data for the chosen method, and 3 confirms
        // receipt with operation 4. Other statuses do nothing, and the button is hidden for them.
        if (data.getStatus() == 4) {
            Intent intent = new Intent(this, ProductCommentListActivity.class);
            ArrayList<GetOrderListBean.Data.ProductsDetaBean> productsDatas = new ArrayList<>(data.getProductsDeta());
            intent.putExtra("productsDatas", productsDatas);
            intent.putExtra("orderId", data.getId());
            startActivity(intent);
        } else if (data.getStatus() == 0) {
            if (selectIndex == 1) {
                aliPayOrderInfo(String.valueOf(data.getId()));
            } else if (selectIndex == 2) {
                weixingOrderInfo(String.valueOf(data.getId()));
            }
        } else if (data.getStatus() == 3) {
            confirmGoodsStatus(data.getId(), 4);
        }
    }


    @OnClick(R.id.cancel_btn)
    public void cancel_btn() {
        // Statuses 2 and 4 open the refund screen with the whole order, and 0 asks for
        // confirmation before cancelling. Other statuses do nothing.
        if (data.getStatus() == 2 || data.getStatus() == 4) {
            Intent intent = new Intent(this, ApplyRefundActivity.class);
            intent.putExtra("order", data);
            startActivity(intent);
        } else if (data.getStatus() == 0) {
            showNormalDialog();
        }
    }

    private void deleteOrder(String orderId) {
        // The user id is the int stored under "userId" in shared preferences; the order id is
        // passed through unchanged.
        deleteOrderPresenter.deleteOrder(LocalSharedPreferencesUtils.getInt(this, "userId"), orderId);
    }

    private void aliPayOrderInfo(String orderNo) {
        aliPayPresenter.aliPay(orderNo);
    }

    private void weixingOrderInfo(String orderNo) {
        weichatPayPresenter.weichatPay(orderNo);
    }

    private void confirmGoodsStatus(String orderNo,int operation){
        // The operation code is sent as a string, so 4 becomes "4".
        confirmGoodsStatusPresenter.updateOrderStatus(LocalSharedPreferencesUtils.getInt(this,"userId"),orderNo,String.valueOf(operation));
    }

    /**
     * Called on the main thread by greenrobot EventBus for each posted PaySuccessEvent, following
     * the onEventMainThread naming rule. It closes the screen only for type 3.
     */
    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        if (paySuccessEvent.getType() == 3) {
            finish();
        }
    }

    /**
     * Closes for types 2 and 4, the same codes as the statuses from which cancel_btn() opens the
     * refund screen.
     */
    public void onEventMainThread(ApplyRefundSuccessEvent applyRefundSuccessEvent) {
        if (applyRefundSuccessEvent.getType() == 2 ||
                applyRefundSuccessEvent.getType() == 4) {
            finish();
        }
    }

    public void onEventMainThread(ProductCommentEevent productCommentEevent) {
        if (productCommentEevent.getType() == 7) {
            finish();
        }
    }

    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters so that EventBus stops holding and calling this activity. A still-showing
        // cancel dialog is dismissed so its window does not outlive the activity, and UMShareAPI
        // releases the resources it holds for this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        UMShareAPI.get(this).release();
    }

    /**
     * 提示框
     */
    private void showNormalDialog() {
        // Stored in alertDialog once shown, so onDestroy can dismiss it.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("取消提示框");
        normalDialog.setMessage("你确定要取消该订单吗？");
        // Confirming cancels the order through deleteOrder, and the result arrives in showResult.
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        deleteOrder(data.getId());

                    }
                });
        // The negative button does nothing beyond the dialog closing itself.
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // 显示
        alertDialog = normalDialog.show();
    }


    /**
     * 友盟分享
     */
    private UMShareListener mShareListener;
    /**
     * Rebuilt on each onShare call, as is mShareListener.
     */
    private ShareAction mShareAction;
    /**
     * Message codes that CustomShareListener sends to myHandler.
     */
    private static final int SHARE_FAIL = 0;
    private static final int SHARE_CANCEL = 1;

    @OnClick(R.id.share_btn)
    public void onShare() {
        // A fresh listener for each share. It holds this activity through a WeakReference, so the
        // share SDK's reference to the listener does not keep the activity alive.
        mShareListener = new MyorderDetailActivity.CustomShareListener(this);
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)

                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The copy entries only show a toast. Every other platform gets a web link
                        // carrying the user id, the order id and the first product's id, titled
                        // with that product's name, so the order needs at least one product.
                        if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                            Toast.makeText(MyorderDetailActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                        } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                            Toast.makeText(MyorderDetailActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                        } else {
                            UMWeb web = new UMWeb("https://app.sharing-host.example/open/sharing/relatedInviteCode?inviteUserId=" + LocalSharedPreferencesUtils.getInt(MyorderDetailActivity.this, "userId") + "&orderNo=" + data.getId() + "&productId=" + data.getProductsDeta().get(0).getProductsId());
                            web.setTitle(data.getProductsDeta().get(0).getProductsName());//标题
                            web.setDescription("分享");//描述

                            // Copies the drawing cache into a new bitmap before turning the cache
                            // off, because disabling it discards the cached bitmap. The copy
                            // becomes the link's thumbnail.
                            image.setDrawingCacheEnabled(true);
                            Bitmap obmp = Bitmap.createBitmap(image.getDrawingCache());
                            image.setDrawingCacheEnabled(false);
                            web.setThumb(new UMImage(MyorderDetailActivity.this, obmp));
                            new ShareAction(MyorderDetailActivity.this).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
        mShareAction.open();
    }

    /**
     * 自定义分享监听
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<MyorderDetailActivity> mActivity;

        private CustomShareListener(MyorderDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }


        @Override
        public void onResult(SHARE_MEDIA platform) {

            // A WeChat favourite gets its own message. For any other platform, the success toast
            // is skipped for the platforms listed below, none of which is on this share board.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures from the same listed platforms stay silent. Others go to myHandler as
            // SHARE_FAIL with the platform, and the throwable's message is logged when there is
            // one.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Message message = new Message();
                message.what = SHARE_FAIL;
                message.obj = platform;
                myHandler.sendMessage(message);
                if (t != null) {
                    com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            // Cancels are reported for every platform, with no exclusion list.
            Message message = new Message();
            message.what = SHARE_CANCEL;
            message.obj = platform;
            myHandler.sendMessage(message);
        }
    }

    /**
     * 处理分享回调
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.obj is the SHARE_MEDIA platform, and its name is put before the failure or
            // cancel text.
            if (msg.what == SHARE_FAIL) {
                Toast.makeText(MyorderDetailActivity.this, msg.obj + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }
            if (msg.what == SHARE_CANCEL) {
                Toast.makeText(MyorderDetailActivity.this, msg.obj + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        }
    };

}

/*
 * Lets the user pick Alipay or WeChat to pay an order whose number arrives as an intent extra,
 * then asks the matching presenter for signed order data and hands it to that payment SDK. The two
 * rows set selectIndex, and pay_btn reads it to choose a presenter. The presenter calls back
 * showALiPayOrderInfoResult or showWeixinOrderInfoResult, which launch the SDK. Alipay's blocking
 * call runs on a worker thread and returns through mHandler. On success, mHandler sets the cached
 * user's VIP flag when isVipPay, posts a PaySuccessEvent and closes. A PaySuccessEvent received
 * through EventBus also closes the screen; registration happens in init and is undone in
 * onDestroy.
 */
package com.ralreza.femaledoctor.view.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.alipay.PayResult;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.event.PaySuccessEvent;
import com.ralreza.femaledoctor.models.bean.AliPayResultBean;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.models.bean.WechatPayResultBean;
import com.ralreza.femaledoctor.presenter.AliPayListPresenter;
import com.ralreza.femaledoctor.presenter.WeichatPayListPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IOrderPayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 选择支付方式
 */
public class MoreCarOrderListPayActivity extends BaseActivity implements IOrderPayView {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ailselect_image)
    ImageView ailselect_image;
    @Bind(R.id.weixinselect_image)
    ImageView weixinselect_image;
    @Bind(R.id.isVipPay_text)
    TextView isVipPay_text;

    /**
     * Both presenters get this activity as context and as the IOrderPayView they report to, so
     * each answer comes back through the matching show...Result method.
     */
    private AliPayListPresenter aliPayPresenter = new AliPayListPresenter(this, this);
    private WeichatPayListPresenter weichatPayPresenter = new WeichatPayListPresenter(this, this);

    /**
     * Read once from the intent in init and sent to whichever presenter pay_btn picks.
     */
    private String orderNo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_more_car_order_list_pay;
    }

    @Override
    protected void init() {
        EventBus eventBus = EventBus.getDefault();

        // greenrobot EventBus throws when a subscriber registers twice, so this check keeps a
        // repeated init from failing.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        // The cached user JSON under "userBean" supplies the VIP price for the offer text. The
        // text is set even when the extra keeps it hidden.
        UserBean userBean = new Gson().fromJson(LocalSharedPreferencesUtils.getString(this, "userBean"), UserBean.class);
        isVipPaystring = "我们检测到您还未成为VIP,我们提供包年服务哦，一年只需￥" + userBean.getData().getVip_price() + "，成为VIP一整年提供无限次咨询";

        orderNo = getIntent().getStringExtra("orderNo");
        title.setText("选择付款方式");
        // A missing extra means false. The offer line is then GONE, taking no space, and a
        // successful payment leaves the cached VIP flag untouched.
        isVipPay = getIntent().getBooleanExtra("isVipPay", false);
        isVipPay_text.setText(isVipPaystring);
        isVipPay_text.setVisibility(isVipPay ? View.VISIBLE : View.GONE);
    }

    /**
     * 1 means the Alipay row is chosen and 2 the WeChat row. It starts at 1 and changes only
     * inside selectIndex.
     */
    private int selectIndex = 1;

    @Override
    protected void initBundleData() {
        selectIndex(1);
    }

    @Override
    public void showALiPayOrderInfoResult(AliPayResultBean aliPayInfoBean) {
        // Alipay starts only for a non-null bean with code 1000. Otherwise nothing happens and the
        // user sees no message.
        if (aliPayInfoBean != null) {
            if (aliPayInfoBean.getCode() == 1000) {
                aliPay(aliPayInfoBean.getData());
            }
        }
    }

    @Override
    public void showWeixinOrderInfoResult(WechatPayResultBean weichatPayInfoBean) {
        if (weichatPayInfoBean != null) {
            if (weichatPayInfoBean.getCode() == 1000) {
                weixinPay(weichatPayInfoBean);
            }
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

    @OnClick({R.id.return_btn})
    public void return_btn() {
        finish();
    }

    @OnClick({R.id.ailpay_layout, R.id.weixin_layout})
    public void sdkPay(View view) {
        // Any view other than ailpay_layout maps to 2; given the bindings, that can only be
        // weixin_layout.
        selectIndex(view.getId() == R.id.ailpay_layout ? 1 : 2);
    }

    /**
     * Hides both ticks first so that exactly one shows. An index other than 1 or 2 would leave
     * both hidden and keep the previous selectIndex.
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

    private static final int SDK_PAY_FLAG = 1;

    @UiThread
    public void aliPay(final String orderInfo) {

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(MoreCarOrderListPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The literal 1 in msg.what matches SDK_PAY_FLAG and the case the handler switches
                // on. The map is passed back rather than used here so that no view is touched from
                // this worker thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        if (isVipPay) {
                            // The cached user is parsed again, its vipFlag is set to 1 and the
                            // result is written back under the same key. Later reads of "userBean"
                            // see the new status.
                            UserBean userBean = new Gson().fromJson(LocalSharedPreferencesUtils.getString(MoreCarOrderListPayActivity.this, "userBean"), UserBean.class);
                            userBean.getData().setVipFlag(1);
                            LocalSharedPreferencesUtils.putString(MoreCarOrderListPayActivity.this, "userBean", new Gson().toJson(userBean));
                        }

                        Toast.makeText(MoreCarOrderListPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // The event carries the int stored under "enterType". This activity is
                        // registered too, so it also receives this event in onEventMainThread.
                        PaySuccessEvent paySuccessEvent = new PaySuccessEvent(LocalSharedPreferencesUtils.getInt(MoreCarOrderListPayActivity.this, "enterType"));
                        EventBus.getDefault().post(paySuccessEvent);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(MoreCarOrderListPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }

                default:
                    break;
            }
        }

    };

    IWXAPI msgApi;
    PayReq req;
    private String isVipPaystring;
    private Boolean isVipPay;

    /**
     * Copies the server's signed prepay fields into a PayReq. packageValue is the fixed
     * "Sign=WXPay" value used for WeChat app payments, and the timestamp is turned into the String
     * that PayReq holds.
     */
    private void weixinPay(WechatPayResultBean weichatPayInfoBean) {
        WechatPayResultBean.Data data = weichatPayInfoBean.getData();
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // The app is registered with the returned appid before sendReq so the WeChat client
        // accepts the request.
        msgApi.registerApp(data.getAppid());
        req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getNoncestr();
        req.sign = data.getSign();
        req.timeStamp = String.valueOf(data.getTimestamp());

        // sendReq only hands the request to WeChat. This class handles no WeChat result beyond a
        // later PaySuccessEvent.
        msgApi.sendReq(req);
    }

    @OnClick({R.id.pay_btn})
    public void pay_btn() {
        // String.valueOf turns a missing orderNo into the text "null", which is then sent to the
        // presenter. A selectIndex other than 1 or 2 sends nothing.
        if (selectIndex == 1) {
            aliPayOrderInfo(String.valueOf(orderNo));
        } else if (selectIndex == 2) {
            weixingOrderInfo(String.valueOf(orderNo));
        }
    }

    private void aliPayOrderInfo(String orderNo) {
        aliPayPresenter.aliPay(orderNo);
    }

    private void weixingOrderInfo(String orderNo) {
        weichatPayPresenter.weichatPay(orderNo);
    }

    /**
     * Any PaySuccessEvent closes this screen. Only types 0 and 1 also set the cached VIP flag, and
     * only when isVipPay is true.
     */
    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        if (paySuccessEvent.getType() == 0 || paySuccessEvent.getType() == 1) {

            if (isVipPay) {
                UserBean userBean = new Gson().fromJson(LocalSharedPreferencesUtils.getString(MoreCarOrderListPayActivity.this, "userBean"), UserBean.class);
                userBean.getData().setVipFlag(1);
                LocalSharedPreferencesUtils.putString(MoreCarOrderListPayActivity.this, "userBean", new Gson().toJson(userBean));
            }

        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so EventBus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}

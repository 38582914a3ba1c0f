/*
 * Lets the user pick one of two payment channels for an order and then runs that payment. init
 * reads the cached "userBean" JSON for the VIP price text, and reads the intent extras orderNo and
 * isVipPay; initBundleData preselects channel 1. pay_btn asks the matching presenter for order
 * data by orderNo, and the presenter answers through showALiPayOrderInfoResult or
 * showWeixinOrderInfoResult. These start the Alipay SDK on a worker thread or send a WeChat
 * PayReq. The Alipay result returns to the main thread through mHandler, and in VIP mode a success
 * sets the cached user's vipFlag to 1.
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
import com.ralreza.femaledoctor.presenter.AliPayPresenter1;
import com.ralreza.femaledoctor.presenter.WeichatPayPresenter1;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IOrderPayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 支付界面
 */
public class OrderPayActivity extends BaseActivity implements IOrderPayView {

  @Bind(R.id.title) TextView title;
  private AliPayPresenter1 aliPayPresenter = new AliPayPresenter1(this,this);
  private WeichatPayPresenter1 weichatPayPresenter = new WeichatPayPresenter1(this,this);
  @Bind(R.id.ailselect_image) ImageView ailselect_image;
  @Bind(R.id.weixinselect_image) ImageView weixinselect_image;
  /**
   * 1 means Alipay and 2 means WeChat, as documented on selectIndex; pay_btn reads it to choose a
   * presenter.
   */
  private int selectIndex = 1;
  /**
   * Matches case 1 in mHandler, which is the only case that acts on a message.
   */
  private static final int SDK_PAY_FLAG = 1;
  private String orderNo;
  private String isVipPaystring;
  @Bind(R.id.isVipPay_text) TextView isVipPay_text;
  /**
   * Filled in init from the intent extra, which defaults to false; mHandler and onEventMainThread
   * read it to decide whether to mark the user as VIP.
   */
  private Boolean isVipPay;
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          @SuppressWarnings("unchecked")
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          String resultInfo = payResult.getResult();
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {

            if(isVipPay){
              // Reads the cached user, sets vipFlag to 1 and writes it back, so later reads of
              // "userBean" see the VIP status.
              UserBean userBean = new Gson().fromJson(
                      LocalSharedPreferencesUtils.getString(OrderPayActivity.this, "userBean"), UserBean.class);
              userBean.getData().setVipFlag(1);
              LocalSharedPreferencesUtils.putString(OrderPayActivity.this,"userBean",new Gson().toJson(userBean));
            }

            Toast.makeText(OrderPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            // The event's type is the int stored under "enterType"; onEventMainThread in this
            // class updates VIP status only for types 0 and 1.
            PaySuccessEvent paySuccessEvent = new PaySuccessEvent(LocalSharedPreferencesUtils.getInt(OrderPayActivity.this,"enterType"));
            EventBus.getDefault().post(paySuccessEvent);
            finish();
          } else {
            Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
          }
          break;
        default:
          break;
      }
    }
  };


  @Override
  protected int getContentViewId() {
    return R.layout.activity_order_pay;
  }

  @Override
  protected void init() {
    EventBus eventBus = EventBus.getDefault();
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }

    UserBean userBean = new Gson().fromJson(
            LocalSharedPreferencesUtils.getString(this, "userBean"), UserBean.class);
    // Requires a "userBean" entry in preferences, because the VIP offer text is built from that
    // user's vip_price.
    isVipPaystring = "我们检测到您还未成为VIP,我们提供包年服务哦，一年只需￥"+userBean.getData().getVip_price()+"，成为VIP一整年提供无限次咨询";

    orderNo = getIntent().getStringExtra("orderNo");
    title.setText("选择付款方式");
    // With no extra the value is false, which hides the VIP text below.
    isVipPay = getIntent().getBooleanExtra("isVipPay",false);
    isVipPay_text.setText(isVipPaystring);

    isVipPay_text.setVisibility(isVipPay?View.VISIBLE : View.GONE);

  }

  @Override
  protected void initBundleData() {
    // Preselecting channel 1 gives pay_btn a valid choice even if the user never taps a row.
    selectIndex(1);
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void closeLoading() {

  }

  @Override
  public void showToast(String s) {

  }

  @Override
  public void showALiPayOrderInfoResult(AliPayResultBean orderInfoResult) {
    if (orderInfoResult != null) {
      // Only code 1000 starts a payment; getData() is the order string handed to payV2.
      if (orderInfoResult.getCode() == 1000) {
        aliPay(orderInfoResult.getData());
      } else if (orderInfoResult.getCode() == 1001) {

      }
    }
  }

  @Override
  public void showWeixinOrderInfoResult(WechatPayResultBean wechatPayResultBean) {
    // Code 1000 sends the request; any other code, or a null result, does nothing.
    if (wechatPayResultBean != null &&wechatPayResultBean.getCode() == 1000) {
      weixinPay(wechatPayResultBean);
    }
  }

  @OnClick(R.id.return_btn)
  public void return_btn(){
    finish();
  }

  @OnClick({R.id.ailpay_layout,R.id.weixin_layout})
  public void sdkPay(View view) {
    // The Alipay row maps to 1, and any other id, which here can only be the WeChat row, maps to
    // 2.
    selectIndex(view.getId() == R.id.ailpay_layout ? 1 : 2);
  }

  /**
   * whichButton 1:支付宝 2:微信支付
   */
  private void selectIndex(int whichButton) {
    // Both checkmarks are hidden first, so exactly one shows after case 1 or 2; any other value
    // leaves both hidden and selectIndex unchanged.
    ailselect_image.setVisibility(View.GONE);
    weixinselect_image.setVisibility(View.GONE);
    switch (whichButton) {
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

  @UiThread
  public void aliPay(final String orderInfo) {
    // payV2 blocks until the payment flow ends, so it runs on its own thread, and its result is
    // posted to mHandler for UI work on the main thread.
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        PayTask alipay = new PayTask(OrderPayActivity.this);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Log.i("msp", result.toString());
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
      }
    };

    // 在子线程中发起支付
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  IWXAPI msgApi;
  PayReq req;

  private void weixinPay(WechatPayResultBean wechatPayResultBean) {
    WechatPayResultBean.Data data = wechatPayResultBean.getData();
    // The API is created without an app id and then registered with the id from the server data.
    // Every request field is copied from that data, except packageValue, which is the fixed
    // "Sign=WXPay" that the SDK expects, and the timestamp, which is converted to a string.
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

    if(selectIndex==1){
      // String.valueOf turns a null orderNo from a missing extra into the text "null".
      aliPayOrderInfo(String.valueOf(orderNo));
    }else if(selectIndex==2){
      weixingOrderInfo(String.valueOf(orderNo));
    }

  }

  private void aliPayOrderInfo(String orderNo) {
    aliPayPresenter.aliPay(orderNo);
  }

  private void weixingOrderInfo(String orderNo){
    weichatPayPresenter.weichatPay(orderNo);
  }

  public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
    // Only event types 0 and 1 update the cached VIP flag, but an event of any type closes the
    // screen.
    if (paySuccessEvent.getType() == 0 || paySuccessEvent.getType() == 1) {
      if(isVipPay){
        UserBean userBean = new Gson().fromJson(
                LocalSharedPreferencesUtils.getString(this, "userBean"), UserBean.class);
        userBean.getData().setVipFlag(1);
        LocalSharedPreferencesUtils.putString(this,"userBean",new Gson().toJson(userBean));
      }
    }
    finish();
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in init, so the finished activity gets no more events.
    EventBus.getDefault().unregister(this);
  }
}

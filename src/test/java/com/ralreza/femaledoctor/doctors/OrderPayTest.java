/*
 * Covers paying for consultation and VIP orders on the pay screen. Orders start from the first
 * doctor's detail screen or from a row's VIP button. Without a shadow, the Alipay task reports
 * failure and the order stays unpaid. Tests configured with PaidPayTask have the order marked paid
 * and see success. An unpaid order is offered again on the next consult tap, and a paid one goes
 * straight to the consult form. A paid VIP year updates the saved user and hides the row prices. A
 * WeChat package is registered in the package manager so the WeChat choice hands a signed pay
 * request to it.
 */
package com.ralreza.femaledoctor.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.activity.ConsultActivity;
import com.ralreza.femaledoctor.view.activity.DoctorInformationActivity;
import com.ralreza.femaledoctor.view.activity.OrderPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** J14 Consultation or VIP order → OrderPayActivity → Alipay (stand-in: unpaid) or WeChat Pay;
 *  order codes 1000, 1004 (unpaid order again), 1005 (paid → ConsultActivity). */
public class OrderPayTest extends Doctors {

    /**
     * Opens the doctor list, waits for its first ten rows and taps row 0, returning the detail
     * screen that starts. The tests rely on this doctor having id 1 and a fee of 50.0.
     */
    private DoctorInformationActivity detailOfFirstDoctor() {
        FragmentActivity host = doctorList();
        rows(host, 10);
        click(row(host, 0, 0));
        return next(host, DoctorInformationActivity.class);
    }

    @Test
    public void aConsultationOrderIsPaidByAlipayWhichAnswersUnpaid() {
        loginAs(newPhone());
        DoctorInformationActivity detail = detailOfFirstDoctor();
        click(detail, R.id.consult_btn);
        OrderPayActivity pay = next(detail, OrderPayActivity.class);
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        assertEquals(50.0, order(orderNo).totalPrice, 0);
        // enterType 1 marks an order started from the detail screen's consult button.
        assertEquals(1, LocalSharedPreferencesUtils.getInt(pay, "enterType"));
        // The VIP note stays hidden for a consultation order.
        assertEquals(View.GONE, pay.findViewById(R.id.isVipPay_text).getVisibility());

        click(pay, R.id.pay_btn);
        waitToast("支付失败");
        // Status 0 is unpaid. The pay screen stays open, so the user can try again.
        assertEquals(0, order(orderNo).status);
        assertFalse(pay.isFinishing());

        // The unpaid order is offered again (1004) instead of a new one.
        click(detail, R.id.consult_btn);
        assertEquals(orderNo, next(detail, OrderPayActivity.class).getIntent().getStringExtra("orderNo"));
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidConsultationOpensTheFormAndIsNotSoldTwice() {
        loginAs(newPhone());
        DoctorInformationActivity detail = detailOfFirstDoctor();
        click(detail, R.id.consult_btn);
        OrderPayActivity pay = next(detail, OrderPayActivity.class);
        click(pay, R.id.pay_btn);
        waitToast("支付成功");
        assertTrue(pay.isFinishing());
        // Status 2 is the paid state that markPaid gives an order.
        assertEquals(2, order(pay.getIntent().getStringExtra("orderNo")).status);
        assertEquals(1, next(detail, ConsultActivity.class).getIntent().getIntExtra("doctorId", 0));

        click(detail, R.id.consult_btn);   // 1005: already paid
        // The second tap opens the form again with no new pay screen in between.
        assertEquals(1, next(detail, ConsultActivity.class).getIntent().getIntExtra("doctorId", 0));
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidVipYearHidesThePricesAndTheNextVipOrderGoesToTheForm() {
        loginAs(newPhone());
        FragmentActivity host = doctorList();
        rows(host, 10);
        // The VIP button on row 2 belongs to doctor 3, the doctorId the form receives below.
        click(row(host, 2, R.id.VIP_btn));
        OrderPayActivity pay = next(host, OrderPayActivity.class);
        assertTrue(pay.getIntent().getBooleanExtra("isVipPay", false));
        assertTrue(text(pay, R.id.isVipPay_text).contains("￥365"));
        assertEquals(365.0, order(pay.getIntent().getStringExtra("orderNo")).totalPrice, 0);

        click(pay, R.id.pay_btn);
        waitToast("支付成功");
        // The saved user JSON is read again after the payment. vipFlag 1 shows the stored profile
        // was refreshed.
        UserBean user = new Gson().fromJson(LocalSharedPreferencesUtils.getString(pay, "userBean"), UserBean.class);
        assertEquals(1, user.getData().getVipFlag());
        // The list reloads (PaySuccessEvent type 0) and hides the fee buttons of a VIP.
        waitUntil(() -> row(host, 0, R.id.price_btn).getVisibility() == View.GONE);

        click(row(host, 2, R.id.VIP_btn));
        // For a VIP user, the VIP button skips the pay screen and opens the form for doctor 3.
        assertEquals(3, next(host, ConsultActivity.class).getIntent().getIntExtra("doctorId", 0));
    }

    @Test
    public void anOrderForAnUnknownDoctorAnswersNoData() {
        loginAs(newPhone());
        // Doctor 999 does not exist on the server, so the order request gets a no-data answer,
        // shown as a toast.
        DoctorInformationActivity detail = start(DoctorInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorInformationActivity.class).putExtra("doctorId", 999));
        click(detail, R.id.consult_btn);
        waitToast("无数据！");
    }

    @Test
    public void weChatPayHandsTheServersPrepayToWeChat() throws Exception {
        int userId = loginAs(newPhone());
        // A VIP order is created directly through the API with price 365, and its number is cut
        // out of the body. This lets the pay screen start with that number without going through
        // the list.
        String body = ApiUtils.createVipOrderApi().createVipOrder(String.valueOf(userId), "365").blockingFirst().toString();
        String orderNo = body.replaceAll(".*\"orderNo\":\"(\\d+)\".*", "$1");
        // Must run before the pay screen starts, so the SDK finds the WeChat package when the pay
        // request is sent.
        installWeChat();
        OrderPayActivity pay = start(OrderPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("orderNo", orderNo).putExtra("isVipPay", true));
        click(pay, R.id.weixin_layout);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.weixinselect_image).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.ailselect_image).getVisibility());
        click(pay, R.id.pay_btn);
        Intent[] sent = new Intent[1];
        // The one-element array lets the lambda keep the intent it polls for. The wait ends when
        // the pay request starts an activity.
        waitUntil(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        Bundle req = sent[0].getExtras();
        // The prepay id is "wx" followed by the order number, which ties the request to this
        // order.
        assertTrue(req.getString("_wxapi_payreq_prepayid").startsWith("wx" + orderNo));
        assertEquals("wx0000000000stub", req.getString("_wxapi_payreq_appid"));
        assertEquals("1900000109", req.getString("_wxapi_payreq_partnerid"));
        assertEquals("Sign=WXPay", req.getString("_wxapi_payreq_packagevalue"));
        // The timestamp must be exactly ten digits, and the sign exactly 32 characters.
        assertTrue(req.getString("_wxapi_payreq_timestamp").matches("\\d{10}"));
        assertEquals(32, req.getString("_wxapi_payreq_sign").length());
        // Handing the request to WeChat does not pay anything, so the order stays at status 0.
        assertEquals(0, order(orderNo).status);
    }

    /** A WeChat app as the SDK checks for: its signature and its pay entry. */
    private static void installWeChat() throws Exception {
        // The SDK's expected signature is read by reflection from its private static field. The
        // registered package then passes the SDK's signature check whatever that value is.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // The pay entry class name sits in the package's meta-data, where the SDK reads it.
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // Robolectric's package manager shadow makes the package visible to lookups by name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }
}

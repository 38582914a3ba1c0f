// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, not the real Alipay SDK. There is no
// Alipay here, so no payment can be made: every call answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Only what the app calls: the constructor and payV2. */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers the result map of a payment that did not happen: resultStatus "4000" (订单支付失败),
     * never "9000".
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "4000");
        result.put("memo", "订单支付失败");
        result.put("result", "");
        return result;
    }
}

package com.ralreza.femaledoctor.doctors;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/** Test-only: Alipay pays. The order named in the order string is marked paid on the stand-in
 *  server (the payment notice), and the app gets resultStatus "9000". */
@Implements(PayTask.class)
public class PaidPayTask {

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) throws Exception {
        Matcher m = Pattern.compile("\"out_trade_no\":\"(\\d+)\"").matcher(URLDecoder.decode(orderInfo, "UTF-8"));
        if (!m.find()) throw new AssertionError("no order in " + orderInfo);
        StubServer.shared().store().markPaid(m.group(1));
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "9000");
        result.put("result", "");
        return result;
    }
}

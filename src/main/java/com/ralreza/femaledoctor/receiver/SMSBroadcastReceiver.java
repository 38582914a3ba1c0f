/*
 * Collects the text of an incoming SMS broadcast and hands it to a registered listener. onReceive
 * decodes each PDU in the broadcast using the broadcast's format extra, joins the bodies in order
 * and calls MessageListener.onReceived. setOnReceivedMessageListener supplies that listener.
 */
package com.ralreza.femaledoctor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

/**
 * 短信广播接收者：收到短信后把短信内容交给监听器
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {
    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

    private MessageListener mMessageListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with other actions, or with no extras, are ignored.
        if (SMS_RECEIVED_ACTION.equals(intent.getAction()) && intent.getExtras() != null) {
            Object[] pdus = (Object[]) intent.getExtras().get("pdus");
            String format = intent.getStringExtra("format");
            if (pdus == null) {
                return;
            }
            //一条长短信可能分成多个pdu
            StringBuilder content = new StringBuilder();
            for (Object pdu : pdus) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu, format);
                content.append(smsMessage.getMessageBody());
            }
            // With no listener set, the text is dropped; an empty pdus array still calls the
            // listener, with an empty string.
            if (mMessageListener != null) {
                mMessageListener.onReceived(content.toString());
            }
        }
    }

    //回调接口
    public interface MessageListener {
        void onReceived(String message);
    }

    public void setOnReceivedMessageListener(MessageListener messageListener) {
        this.mMessageListener = messageListener;
    }
}

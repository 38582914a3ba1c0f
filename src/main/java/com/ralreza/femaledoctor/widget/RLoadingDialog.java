/*
 * Builds a dialog without a title bar in code, with a spinner followed by a text label that starts
 * as "加载中..." and can be changed with setMessage. The cancelable flag decides whether Back can
 * dismiss it.
 */
package com.ralreza.femaledoctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的对话框
 */
public class RLoadingDialog extends Dialog {

    private final TextView message;

    public RLoadingDialog(Context context, boolean cancelable) {
        super(context);
        // requestWindowFeature must be called before setContentView, which runs last here.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Padding values are raw pixels, so the dialog looks smaller on denser screens.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setText("加载中...");
        message.setPadding(30, 0, 0, 0);
        layout.addView(message);
        setContentView(layout);
    }

    public void setMessage(String text) {
        message.setText(text);
    }
}

/*
 * A CountDownTimer that drives a resend-code button. While it counts, the button is disabled and
 * half transparent and shows the seconds left. When it ends, the button gets back its text,
 * clickability and full opacity.
 */
package com.ralreza.femaledoctor.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

public class TimeCountUtil extends CountDownTimer {
	private Activity mActivity;
	private Button btn;

	public TimeCountUtil(Activity activity, long millisInFuture,
			long countDownInterval, Button btn) {
		super(millisInFuture, countDownInterval);
		mActivity = activity;
		this.btn = btn;
	}

	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished) {
		btn.setClickable(false);
		// Integer division truncates, so 59,500 ms left shows 59.
		btn.setText(millisUntilFinished / 1000 + "秒后重新发送");
		btn.setAlpha(0.5F);
		Spannable span = new SpannableString(btn.getText().toString());
		// Colors the first two characters red. From 10 seconds up these are both digits, as in
		// "59". Below ten they are a digit plus 秒, as in "5秒".
		span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		btn.setText(span);
	}

	@SuppressLint("NewApi")
	@Override
	public void onFinish() {
		btn.setText("重新获取验证码");
		btn.setClickable(true);
		btn.setAlpha(1.0F);
	}
}

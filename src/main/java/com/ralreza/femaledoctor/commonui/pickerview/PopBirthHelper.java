/*
 * Builds a bottom popup in code from a DatePicker and a confirm button. The button reports the
 * picked date to an optional listener as a zero-padded year-month-day string and then always
 * closes the popup.
 */
package com.ralreza.femaledoctor.commonui.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 出生日期选择弹窗，确定后回调"yyyy-MM-dd"格式的日期
 */
public class PopBirthHelper {

    private final PopupWindow popupWindow;
    private final DatePicker datePicker;
    private OnClickOkListener onClickOkListener;

    public PopBirthHelper(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        datePicker = new DatePicker(context);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickOkListener != null) {
                    // getMonth() counts from 0, so 1 is added; %02d pads single digits, so month
                    // index 2 and day 7 become 03 and 07.
                    onClickOkListener.onClickOk(String.format("%d-%02d-%02d", datePicker.getYear(),
                            datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                }
                popupWindow.dismiss();
            }
        });
        layout.addView(datePicker);
        layout.addView(ok);
        // Focusable true lets the popup take key focus, so the back key dismisses it.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void show(View view) {
        // The view only supplies the window to show in; the popup sits at that window's bottom
        // edge with no offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface OnClickOkListener {
        void onClickOk(String date);
    }
}

/*
 * Callback through which a grade-selecting view reports the view and the chosen grade.
 */
package com.ralreza.femaledoctor.interfaces;

import android.view.View;

/**
 * 档位滑动条（按摩、加热、针灸、定时）选定档位后的回调
 */
public interface ResponseOnTouch {

    void onTouchResponse(View v, int grade);
}

/*
 * Radio group that builds one equal-width, text-only RadioButton per comma-separated title from
 * its styled attributes and selects the first one. Button ids run 0, 1, 2 and so on, so callers
 * can tell the checked tab by its position.
 */
package com.ralreza.femaledoctor.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralreza.femaledoctor.R;

/**
 * 暴露属性：
 * <p>
 * 1. text 标题内容（字符串结构为string1,string2,string3,，，）
 * 2. background 背景
 * 3. between_interval 多个按钮之间的间隔
 */
public class RbTab extends RadioGroup {

    public RbTab(Context context, AttributeSet attrs) {
        super(context, attrs);

        //底部导航栏的文本
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RbTab);

        // The text attribute is required; if it is missing, getString returns null and split
        // fails. String.split drops trailing empty segments, so "a,b," gives two tabs.
        String[] textArr = ta.getString(0).split(",");

        // Gap in pixels placed to the left of every button except the first; the default is 0.
        int between_interval = ta.getInteger(4, 0);

        int i = 0;
        for (String text : textArr) {
            RadioButton rb = new RadioButton(context);

            // 设置id
            rb.setId(i++);

            // 设置文本
            rb.setText(text);

            // RadioButton默认样式，实际上是左边前面有个点的效果，不需要的话可以设置为空的StateListDrawable，因为他是个selector
            rb.setButtonDrawable(new StateListDrawable());

            // 设置背景
            Drawable background = ta.getDrawable(3);
            if (background != null){
                rb.setBackground(background);
            }

            // 设置字体居中
            rb.setGravity(Gravity.CENTER);

            // 设置边距
            rb.setPadding(10, 15, 10, 15);

            // Zero width with weight 1 shares the group's width equally among the buttons.
            LayoutParams params = new LayoutParams(
                    0,
                    LayoutParams.MATCH_PARENT, 1);

            // i has already been incremented for this button, so i > 1 skips only the first one.
            if (i>1) {
                params.setMargins(between_interval,0,0,0);
            }

            addView(rb, params);
        }

        // Recycled only after the loop, because getDrawable is read again on every pass.
        ta.recycle();

        // 默认选中第一个
        check(0);
    }
}

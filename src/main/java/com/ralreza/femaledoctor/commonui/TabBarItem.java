/*
 * Tab bar entry that inflates an icon-and-label layout and receives its icon, text and text colour
 * from setDisplayData.
 */
package com.ralreza.femaledoctor.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.utils.StringUtils;

public class TabBarItem extends LinearLayout {
    private String text;
    protected TextView itemLabel;
    protected ImageView itemIcon;

    public TabBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.ui_tabbaritem, this);

        itemLabel = (TextView) view.findViewById(R.id.itemLabel);
        itemIcon= (ImageView) view.findViewById(R.id.itemIcon);
    }

    public String getText() {
        return text;
    }

    /**
     * The raw text is stored even when blank, but the label is updated only when
     * StringUtils.hasText accepts it, so a blank value keeps the previous label. The icon and the
     * colour are always applied.
     */
    public void setDisplayData(String text, int iconRes,int textColor){
        this.text = text;
        if(StringUtils.hasText(text)) {
            itemLabel.setText(text);
        }
        itemIcon.setImageResource(iconRes);
        itemLabel.setTextColor(textColor);
    }
}

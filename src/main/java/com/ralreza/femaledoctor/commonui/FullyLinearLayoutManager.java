/*
 * Passes only the context to LinearLayoutManager and overrides nothing, so all measuring and
 * layout are the parent class's own.
 */
package com.ralreza.femaledoctor.commonui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 测量全部条目的LinearLayoutManager，RecyclerView嵌套在滚动布局中时高度随内容变化
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}

/*
 * Adds nothing to ColorChoseAdapter: the constructor hands the context and the list of size
 * strings straight to it.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;

import java.util.List;

/**
 * 说     明：选择尺寸的Adapter，与选择颜色的相同，选中的一项高亮
 */
public class SizeChoseAdapter extends ColorChoseAdapter {

    public SizeChoseAdapter(Context context, List<String> list) {
        super(context, list);
    }
}

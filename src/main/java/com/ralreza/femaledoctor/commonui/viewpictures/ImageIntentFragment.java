package com.ralreza.femaledoctor.commonui.viewpictures;

import butterknife.Bind;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.base.BaseFragment_new;
import com.ralreza.femaledoctor.utils.BitmapUtil;

public class ImageIntentFragment extends BaseFragment_new {
    @Bind(R.id.imageurl)
    ZoomImageView image;

    private String imageUrl;

    @Override
    protected int setViewId() {
        return R.layout.fragment_image_intent;
    }

    @Override
    protected void findViews() {
        // Throws if no arguments bundle was set; a missing key leaves imageUrl null.
        imageUrl = getArguments().getString("imageUrl");

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData() {
        // No prefix is added, so the caller must supply a complete address that BitmapUtil can
        // load.
        BitmapUtil.load(getActivity(), imageUrl, image);

    }


}

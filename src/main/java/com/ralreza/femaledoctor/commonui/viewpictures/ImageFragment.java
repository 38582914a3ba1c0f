package com.ralreza.femaledoctor.commonui.viewpictures;

import butterknife.Bind;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.base.BaseFragment_new;
import com.ralreza.femaledoctor.utils.BitmapUtil;

/**
 * Shows one page of PictureShowActivity by loading a local file path into a ZoomImageView.
 */
public class ImageFragment extends BaseFragment_new {
    @Bind(R.id.imageurl)
    ZoomImageView image;

    private String imageUrl;

    @Override
    protected int setViewId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void findViews() {
        // Expects an "imageUrl" argument holding a local file path, which PictureShowActivity
        // always sets.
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
        BitmapUtil.load(getActivity(), "file://" + imageUrl, image);

    }


}

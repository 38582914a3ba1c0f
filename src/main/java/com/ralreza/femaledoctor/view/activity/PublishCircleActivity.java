/*
 * 发布圈子 screen: the user writes text, optionally picks up to nine images, and publishes. init sets
 * up a three-column image grid whose trailing slot opens the image picker, and onActivityResult
 * stores the picked paths. On submit, empty text is rejected and a post with no images is
 * published at once. Otherwise each image is uploaded separately, and showImageResult collects the
 * returned URLs until there are as many as paths, then joins them and publishes. A successful
 * publish posts a PublishCircleEvent built from the "type" extra and closes the screen.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.AddConsultImageAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.event.PublishCircleEvent;
import com.ralreza.femaledoctor.models.bean.PublishCircleBean;
import com.ralreza.femaledoctor.models.bean.UploadFileBean;
import com.ralreza.femaledoctor.presenter.PublishCirclePresenter;
import com.ralreza.femaledoctor.presenter.UploadFilePresenter1;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.ralreza.femaledoctor.view.iface.IPublishCircleView;
import com.ralreza.femaledoctor.widget.RLoadingDialog;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布圈子
 */
public class PublishCircleActivity extends BaseActivity implements IPublishCircleView {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private AddConsultImageAdapter addImageAdapter;
    /**
     * Request code handed to the picker; onActivityResult acts only on results carrying this code.
     */
    public static final int REQUEST_CODE = 0x00;
    @Bind(R.id.submit_text)
    TextView submit_text;
    @Bind(R.id.content_et)
    EditText content_et;
    /**
     * Local paths from the latest picker result, null until something is picked; its size is the
     * number of uploads showImageResult waits for.
     */
    private List<String> pathList;
    /**
     * Read from the "type" intent extra and sent with every publish request.
     */
    private String type;
    private RLoadingDialog mLoadingDialog;
    private UploadFilePresenter1 uploadFilePresenter = new UploadFilePresenter1(this,this);
    private PublishCirclePresenter publishCirclePresenter = new PublishCirclePresenter(this,this);
    /**
     * URLs returned by successful uploads, in arrival order; emptied at the start of each submit
     * that has images.
     */
    private List<String> images = new ArrayList<>();
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };


    @Override
    protected int getContentViewId() {
        return R.layout.activity_publish_circle;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        // Gives the picker a Glide-based loader for its thumbnails; this has to happen before
        // iv_picture opens the picker.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        title.setText("发布圈子");

        type = this.getIntent().getStringExtra("type");
        mLoadingDialog = new RLoadingDialog(this,true);
        addImageAdapter = new AddConsultImageAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(addImageAdapter);
        addImageAdapter.setOnItemClickListener(new AddConsultImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the slot just past the last image opens the picker (position 3 when three
                // images are shown); taps on images do nothing.
                if(position==addImageAdapter.getList().size()){
                    iv_picture();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void showResult(PublishCircleBean bean) {
        // Code 1000 counts as success; a null bean or any other code leaves the screen open and
        // shows nothing.
        if(bean!=null&&bean.getCode()==1000){
            Toast.makeText(this,"提交成功！",Toast.LENGTH_SHORT).show();
            // Integer.valueOf needs the "type" extra to be a decimal integer string.
            PublishCircleEvent publishCircleEvent = new PublishCircleEvent(Integer.valueOf(type));
            EventBus.getDefault().post(publishCircleEvent);
            finish();
        }
    }

    @Override
    public void showImageResult(UploadFileBean bean) {
        // Only uploads with error 0 add a URL, and publishing waits until the URL count equals the
        // path count.
        if(bean!=null&&bean.getError()==0){
            images.add(bean.getUrl());
            // With three picked paths, the third successful upload makes both sizes 3 and triggers
            // the publish.
            if(pathList.size()==images.size()){
                String iamgeString = "";
                // Comma-joins without a trailing comma, e.g. ["a","b","c"] becomes "a,b,c".
                for(int i = 0;i<images.size();i++){
                    if(i==0) {
                        iamgeString = images.get(i);
                    }else {
                        iamgeString +=","+images.get(i);
                    }
                }
                // Sends an empty title, repost flag "0" and an empty origin id, the same values as
                // the no-image path in submit_text.
                publishCircle(iamgeString,content_et.getText().toString(),"",type,"0","");
            }
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void closeLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Starts one upload; its result comes back through showImageResult.
     */
    private void uploadFile(String url){
        uploadFilePresenter.uploadFile(new File(url));
    }

    private void publishCircle(String purl,String content,String title,String type,String repostFlag,String originCid){
        // The user id is read from shared preferences under "userId".
        publishCirclePresenter.publishCircle(LocalSharedPreferencesUtils.getInt(this,"userId"),purl,content,title,type,repostFlag,originCid);
    }

    public void iv_picture(){
        // Multi-select of up to nine images, with the camera offered and cropping turned off.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .btnText("确认")
                .btnTextColor(Color.WHITE)
                .rememberSelected(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.drawable.abc_ic_ab_back_material)
                .title("Images")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .allImagesText("All Images")
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                .needCamera(true)
                .maxNum(9)
                .build();

        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                // The new selection replaces any earlier one, and the adapter is given this same
                // list.
                pathList = data.getStringArrayListExtra("result");
                addImageAdapter.processResponseItems(pathList,true);
            }
        }
    }

    @OnClick(R.id.submit_text)
    public void submit_text(){
        if(UserUtil.isEmpty(content_et.getText().toString())){
            Toast.makeText(this,"内容不能为空，请重新输入！",Toast.LENGTH_SHORT).show();
            return;
        }
        // With no picked images, the post goes out at once with an empty image string.
        if((pathList==null)||(pathList.size()==0)){
            publishCircle("",content_et.getText().toString(),"",type,"0","");
            return;
        }
        // Clearing first makes the count start from zero, so URLs from an earlier submit cannot
        // count toward this one.
        images.clear();
        // One upload request per path; each reply adds one URL in showImageResult.
        for (String str:pathList){
            uploadFile(str);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that is still showing so it does not outlive the finished
        // activity's window.
        if(mLoadingDialog!=null&&mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    @OnClick(R.id.return_btn)
    public void return_btn(){
      finish();
    }

}

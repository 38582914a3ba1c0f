/*
 * Collects a text review and optional picked images for a product, uploads the images, and then
 * submits the comment. init hands the image picker a Glide loader, reads the product from the
 * intent extra "productsDeta", and shows picked images in a three-column grid whose cell after the
 * last image opens the picker. submmit_text either sends a text-only comment or uploads each
 * picked path. showImageResult collects the returned URLs and, once their count equals the number
 * of picked paths, sends the comment with the URLs joined by commas. A successful order status
 * result posts a ProductCommentEevent, shows a toast and closes the screen.
 */
package com.ralreza.femaledoctor.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ralreza.femaledoctor.event.ProductCommentEevent;
import com.ralreza.femaledoctor.models.bean.CommentCircleBean;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;
import com.ralreza.femaledoctor.models.bean.UpdateOrderStatus;
import com.ralreza.femaledoctor.models.bean.UploadFileBean;
import com.ralreza.femaledoctor.presenter.ProductCommentPresenter;
import com.ralreza.femaledoctor.presenter.UpdateOrderStatusPresenter;
import com.ralreza.femaledoctor.presenter.UploadProductCommentImagePresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IAddTopicCommentView;
import com.ralreza.femaledoctor.widget.RLoadingDialog;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论
 */
public class ProductCommentActivity extends BaseActivity implements IAddTopicCommentView {

  private ProductCommentPresenter productCommentPresenter = new ProductCommentPresenter(
      this, this);
  private UpdateOrderStatusPresenter updateOrderStatusPresenter = new UpdateOrderStatusPresenter(
          this, this);

  @Bind(R.id.title) TextView title;
  @Bind(R.id.comment_et) EditText comment_et;
  @Bind(R.id.image) ImageView image;

  private RLoadingDialog mLoadingDialog;
  private AddConsultImageAdapter addImageAdapter;
  @Bind(R.id.recyclerView) RecyclerView recyclerView;
  private List<String> pathList;
  private List<String> images = new ArrayList<>();
  private GetOrderListBean.Data.ProductsDetaBean productsDeta;

  public static final int REQUEST_CODE = 0;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_product_comment;
  }

  @Override
  protected void init() {
    // The picker needs this loader before iv_picture calls toListActivity, since the loader is how
    // it draws thumbnails.
    ISNav.getInstance().init(loader);
    productsDeta = (GetOrderListBean.Data.ProductsDetaBean)getIntent().getSerializableExtra("productsDeta");
    mLoadingDialog = new RLoadingDialog(this, true);
    title.setText("评价");
    addImageAdapter = new AddConsultImageAdapter(this);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    // Turning nested scrolling off leaves scrolling of the grid to an enclosing scroll container.
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setAdapter(addImageAdapter);
    addImageAdapter.setOnItemClickListener(
        new AddConsultImageAdapter.OnItemClickListener() {
          @Override public void onItemClick(View view, int position) {
            // Only a tap at the position equal to the list size, one past the last image, opens
            // the picker; taps on image cells do nothing.
            if (position == addImageAdapter.getList().size()) {
              iv_picture();
            }

          }

          @Override public void onItemLongClick(View view, int position) {

          }
        });

  }

  @Override protected void initBundleData() {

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
  public void showToast(String s) {

  }

  @Override
  public void showResult(CommentCircleBean circleBean) {
    if (circleBean != null) {
      if (circleBean.getCode() == 1000) {
      } else {
      }
    }
  }

  @Override
  public void showImageResult(UploadFileBean uploadFileBean) {
    // Each successful upload adds its URL, and responses with a nonzero error are dropped. For
    // example, with 3 picked paths the comment is sent when the third successful response arrives,
    // and the URLs follow the order in which the responses came back.
    if(uploadFileBean!=null&&uploadFileBean.getError()==0){
      images.add(uploadFileBean.getUrl());
      if (pathList.size() == images.size()) {
        String iamgeString = "";
        // Joins the URLs with commas, so ["u1","u2","u3"] becomes "u1,u2,u3".
        for (int i = 0;i<images.size();i++){
          if(i==0){
            iamgeString = images.get(i);
          }else {
            iamgeString = iamgeString+","+images.get(i);
          }
        }
        productComment1(productsDeta.getProductsId(),"product",comment_et.getText().toString(),iamgeString);
      }
    }
  }

  @Override
  public void showUpdateStatusResult(UpdateOrderStatus updateOrderStatus) {
    if (updateOrderStatus != null) {
      if (updateOrderStatus.getCode() == 1000) {
        // The event carries the fixed type 7 for whoever listens on EventBus.
        ProductCommentEevent productCommentEevent = new ProductCommentEevent(7);
        EventBus.getDefault().post(productCommentEevent);
        Toast.makeText(ProductCommentActivity.this,"评论成功！",Toast.LENGTH_SHORT).show();
        finish();
      }
    }
  }

  private void productComment(int topic_id, String topic_type, String comment_nr) {
    productCommentPresenter.commentCircle(
        LocalSharedPreferencesUtils.getInt(ProductCommentActivity.this,"userId"),topic_id,topic_type,comment_nr);

  }

  private void productComment1(int topic_id, String topic_type, String comment_nr, String images) {
     productCommentPresenter.commentCircle(
        LocalSharedPreferencesUtils.getInt(ProductCommentActivity.this,"userId"),topic_id,topic_type,comment_nr,images);

  }

  private void updateOrderStatus(String orderNo,int status) {
    updateOrderStatusPresenter.updateOrderStatus(
            LocalSharedPreferencesUtils.getInt(ProductCommentActivity.this,"userId"),orderNo,String.valueOf(status));

  }

  @OnClick(R.id.return_btn)
  public void return_btn(){
    finish();
  }

  @OnClick(R.id.submmit_text)
  public void submmit_text() {
    // Empty text stops the submission before any upload starts.
    if(TextUtils.isEmpty(comment_et.getText().toString())){
      Toast.makeText(this,"您输入评论内容为空！",Toast.LENGTH_SHORT).show();
    }else if(pathList!=null&&pathList.size()!=0){
      // Clearing the earlier URLs means showImageResult counts only this round's uploads against
      // pathList.size().
      images.clear();
      for(String path:pathList){
        uploadFile(path);
      }
    }else {
      // With no picked images, the comment is sent without an image string.
      productComment(productsDeta.getProductsId(),"product",comment_et.getText().toString());
    }
  }

  private void uploadFile(String fileUrl){
    uploadProductCommentImagePresenter.uploadFile(new File(fileUrl));
  }


  public void iv_picture() {
    // Multi-select of up to 9 images, with the camera shown and cropping off; the chosen paths
    // come back in onActivityResult under REQUEST_CODE.
    ISListConfig config = new ISListConfig.Builder()
        // 是否多选
        .multiSelect(true)
            // 确定按钮文字
        .btnText("确认")
            // 确定按钮文字颜色
        .btnTextColor(Color.WHITE)
            // 是否记住上次选中记录
        .rememberSelected(false)
            // 状态栏颜色
        .statusBarColor(Color.parseColor("#3F51B5"))
            // 返回图标ResId
        .backResId(R.drawable.abc_ic_ab_back_material)
            // 标题
        .title("Images")
            // 标题文字颜色
        .titleColor(Color.WHITE)
            // TitleBar背景色
        .titleBgColor(Color.parseColor("#3F51B5"))
            // 全部图片文字
        .allImagesText("All Images")
            // 裁剪大小
        .cropSize(1, 1, 200, 200)
            // 是否需要图片裁剪
        .needCrop(false)
            // 是否显示相机
        .needCamera(true)
            // 最大选择图片数量
        .maxNum(9)
        .build();

    ISNav.getInstance().toListActivity(this, config, REQUEST_CODE);
  }

  private UploadProductCommentImagePresenter uploadProductCommentImagePresenter = new UploadProductCommentImagePresenter(
      this, this);

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Each confirmed pick replaces pathList with the picker's "result" list, so images from an
    // earlier pick are not kept, and the grid is refreshed from it.
    if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
      pathList = data.getStringArrayListExtra("result");
      addImageAdapter.processResponseItems(pathList,true);
    }
  }


  private ImageLoader loader = new ImageLoader() {
    @Override public void displayImage(Context context, String path, ImageView imageView) {
      // The picker calls this for each thumbnail, and Glide loads the file path into the given
      // view.
      Glide.with(context)
          .load(path)
          .into(imageView);
    }
  };

  @Override protected void onDestroy() {
    super.onDestroy();
    // The dialog is dismissed if still showing, so its window is not left attached after the
    // activity is destroyed.
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }
  }
}

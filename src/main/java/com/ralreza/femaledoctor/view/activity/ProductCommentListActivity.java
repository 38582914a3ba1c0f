/*
 * Collects a review for every product of one order and submits them all in one request. The
 * adapter reports each typed comment or image request together with its row's position, and these
 * entries are merged by position into the single commentOrderBean, which init tags with the order
 * id, stored user id and object type. Picking images opens a multi-select picker and uploads each
 * chosen file. Once every upload has returned a URL, the URLs are joined into the selected entry's
 * purl. Submitting checks that every row has a non-empty comment before the presenter sends the
 * bean, and a success code posts an event and closes the screen.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.ProductCommentLisyAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.event.ProductCommentEevent;
import com.ralreza.femaledoctor.models.bean.CommentCircleBean;
import com.ralreza.femaledoctor.models.bean.CommentOrderBean;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;
import com.ralreza.femaledoctor.models.bean.UpdateOrderStatus;
import com.ralreza.femaledoctor.models.bean.UploadFileBean;
import com.ralreza.femaledoctor.presenter.CommentOrderPresenter;
import com.ralreza.femaledoctor.presenter.UploadProductOrderCommentImagePresenter;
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

public class ProductCommentListActivity extends BaseActivity implements IAddTopicCommentView {


    private String orderId;
    @Bind(R.id.title)
    TextView title;
    /**
     * Products of the order, read from the launching intent and shown by the adapter as one row
     * each.
     */
    private List<GetOrderListBean.Data.ProductsDetaBean> productsDatas;
    private RLoadingDialog mLoadingDialog;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private ProductCommentLisyAdapter productCommentLisyAdapter;
    private CommentOrderPresenter commentOrderPresenter = new CommentOrderPresenter(this, this);
    private UploadProductOrderCommentImagePresenter uploadProductOrderCommentImagePresenter = new UploadProductOrderCommentImagePresenter(this, this);
    /**
     * URLs returned by successful uploads in the current image batch; it is compared with pathList
     * to detect the last upload.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Local paths from the latest picker result; null until the first result arrives.
     */
    private List<String> pathList;
    /**
     * Adapter position of the row whose add-image button was tapped last; picker results and
     * upload failures are applied to this row.
     */
    private int selectPosition;
    /**
     * Entry for that row, which receives the joined image URLs.
     */
    private CommentOrderBean.OrderCommentList selectOrderComment;
    private CommentOrderBean commentOrderBean = new CommentOrderBean();
    /**
     * Scratch list reused by every merge loop; it only records whether a matching position was
     * found, so an empty list means the entry is new.
     */
    private List<CommentOrderBean.OrderCommentList> isCcontain = new ArrayList<>();

    /**
     * Handed to the image selector in init so its grid loads images through Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_comment_list;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        orderId = getIntent().getStringExtra("orderId");
        ISNav.getInstance().init(loader);
        // These fields are the same for every entry; objType marks the whole request as a product
        // comment.
        commentOrderBean.setOrderId(orderId);
        commentOrderBean.setUserId(LocalSharedPreferencesUtils.getInt(this, "userId"));
        commentOrderBean.setObjType("product");
        // Unchecked cast: the launcher must pass a serializable list of ProductsDetaBean under
        // this key.
        productsDatas = (List<GetOrderListBean.Data.ProductsDetaBean>) getIntent().getSerializableExtra("productsDatas");
        mLoadingDialog = new RLoadingDialog(this, true);
        title.setText("评价");
        productCommentLisyAdapter = new ProductCommentLisyAdapter(this);
        LinearLayoutManager constructionLayout = new LinearLayoutManager(this);
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(productCommentLisyAdapter);
        productCommentLisyAdapter.processResponseItems(productsDatas, true);
        productCommentLisyAdapter.setOnItemClickListener(new ProductCommentLisyAdapter.OnItemClickListener() {
            @Override
            public void onCommentClick(int position, CommentOrderBean.OrderCommentList orderComment) {
                // Merge by position: if the bean already holds an entry for this row, its comment
                // and objId are overwritten, otherwise the adapter's entry is appended. For
                // example, editing row 2 twice updates one entry instead of adding a second, which
                // keeps the count check in submmit_text meaningful.
                isCcontain.clear();
                for (CommentOrderBean.OrderCommentList orCom : commentOrderBean.getOrderCommentList()) {
                    if (orCom.getPosition() == orderComment.getPosition()) {
                        orCom.setComment(orderComment.getComment());
                        orCom.setObjId(orderComment.getObjId());
                        isCcontain.add(orderComment);
                    }
                }
                if (isCcontain.size() == 0) {
                    commentOrderBean.getOrderCommentList().add(orderComment);
                }
            }

            @Override
            public void onAddImageClick(int position, CommentOrderBean.OrderCommentList orderComment) {
                // Same merge as onCommentClick, so the row gets an entry even when images are
                // added before any text.
                isCcontain.clear();
                for (CommentOrderBean.OrderCommentList orCom : commentOrderBean.getOrderCommentList()) {
                    if (orCom.getPosition() == orderComment.getPosition()) {
                        isCcontain.add(orderComment);
                        orCom.setObjId(orderComment.getObjId());
                        orCom.setComment(orderComment.getComment());
                    }
                }
                if (isCcontain.size() == 0) {
                    commentOrderBean.getOrderCommentList().add(orderComment);
                }
                // Remembered because the picker and the uploads report back through separate
                // callbacks that carry no row information.
                selectPosition = position;
                selectOrderComment = orderComment;
                iv_picture();
            }
        });

    }

    @Override
    public void showResult(CommentCircleBean bean) {
        // Code 1000 means success: a ProductCommentEevent carrying 7 is posted, a toast is shown
        // and the activity finishes. Any other code only shows a failure toast and keeps the form
        // open.
        if (bean != null) {
            if (bean.getCode() == 1000) {//评论成功
                ProductCommentEevent productCommentEevent = new ProductCommentEevent(7);
                EventBus.getDefault().post(productCommentEevent);
                Toast.makeText(this, "评论成功！", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "评论失败！", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void showImageResult(UploadFileBean bean) {
        // Called once per uploaded file, so a batch of three picks produces three calls.
        if (bean != null) {
            if (bean.getError() == 0) {
                images.add(bean.getUrl());
                // URLs are joined only when the number returned equals the number of picked paths.
                // For example, uploads returning a, b and c give the purl "a,b,c".
                if (pathList.size() == images.size()) {
                    String iamgeString = "";
                    for (int i = 0; i < images.size(); i++) {
                        if (i == 0) {
                            iamgeString = images.get(i);
                        } else {
                            iamgeString = iamgeString + "," + images.get(i);
                        }
                    }
                    selectOrderComment.setPurl(iamgeString);
                    isCcontain.clear();
                    // The joined URLs, together with the current comment and objId, are copied
                    // into the bean's entry for the same position; the selected entry is appended
                    // if none matches.
                    for (CommentOrderBean.OrderCommentList orCom : commentOrderBean.getOrderCommentList()) {
                        if (orCom.getPosition() == selectOrderComment.getPosition()) {
                            orCom.setPurl(selectOrderComment.getPurl());
                            orCom.setObjId(selectOrderComment.getObjId());
                            orCom.setComment(selectOrderComment.getComment());
                            isCcontain.add(selectOrderComment);
                        }
                    }
                    if (isCcontain.size() == 0) {
                        commentOrderBean.getOrderCommentList().add(selectOrderComment);
                    }
                }
            } else {
                // On an upload error, the selected row's preview images are cleared and its item
                // redrawn so the user picks the images again.
                productCommentLisyAdapter.getList().get(selectPosition).setImageList(new ArrayList<String>());
                productCommentLisyAdapter.notifyItemChanged(selectPosition);
                Toast.makeText(this, "图片上传失败，请重新选择！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showUpdateStatusResult(UpdateOrderStatus bean) {
        if (bean != null) {
            if (bean.getCode() == 1000) {//评论成功
                ProductCommentEevent productCommentEevent = new ProductCommentEevent(7);
                EventBus.getDefault().post(productCommentEevent);
                Toast.makeText(this, "评论成功！", Toast.LENGTH_SHORT).show();
                finish();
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
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void productComment(CommentOrderBean commentOrderBean) {
        commentOrderPresenter.commentOrder(commentOrderBean);
    }

    @OnClick(R.id.submmit_text)
    public void submmit_text() {
        // Requires one bean entry per adapter row. Because entries are merged by position, the
        // counts match only after every row has reported at least once.
        if (commentOrderBean.getOrderCommentList().size() == productCommentLisyAdapter.getList().size()) {
            for (CommentOrderBean.OrderCommentList orderCommentList : commentOrderBean.getOrderCommentList()) {
                // The first entry with a null or empty comment shows a toast and stops the
                // submission.
                if (orderCommentList.getComment() == null || orderCommentList.getComment().equals("")) {
                    Toast.makeText(this, "还有商品未给上你们宝贵的意见！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            productComment(commentOrderBean);
        } else {
            Toast.makeText(this, "还有商品未评论！", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }

    private void uploadFile(String url) {
        // Each path is uploaded as its own request, and each result arrives in showImageResult.
        uploadProductOrderCommentImagePresenter.uploadFile(new File(url));
    }


    /**
     * Opens the image selector for up to 9 images, with a camera tile first, no cropping and no
     * remembered selection. The request code 0 matches REQUEST_CODE, which onActivityResult
     * checks.
     */
    public void iv_picture() {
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
                .allImagesText("All Images")
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picked paths replace the selected row's images and are all uploaded. images is cleared
        // first, so the count compared in showImageResult starts from zero for this batch.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    images.clear();
                    pathList = data.getStringArrayListExtra("result");
                    productCommentLisyAdapter.getList().get(selectPosition).setImageList(pathList);
                    productCommentLisyAdapter.notifyItemChanged(selectPosition);
                    for (String url : pathList) {
                        uploadFile(url);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed is dismissed so its window is not
        // left attached.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * Equals the 0 passed to toListActivity, so onActivityResult accepts the picker's result.
     */
    public static final int REQUEST_CODE = 0x00;
}

/*
 * Shows one product's detail page: it reads the product id and display extras from the launching
 * intent, requests the product through ProductDetailPresenter and fills the header and detail tab
 * from a result with code 1000. A radio group swaps a detail fragment and a comment fragment in
 * one container; comments load page by page through GetProductCommentListPresenter, driven by the
 * swipe layout and the page, refresh and isFirst fields. Buying or adding to the cart needs a
 * color, size and quantity picked in ColorOrSizeDialogFragment first. Share results return through
 * CustomShareListener and myHandler, and a PaySuccessEvent or an OrderActivity result can close
 * the page.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity1;
import com.ralreza.femaledoctor.event.PaySuccessEvent;
import com.ralreza.femaledoctor.models.bean.AddShoppingCarBean;
import com.ralreza.femaledoctor.models.bean.GetCircleCommentListBean;
import com.ralreza.femaledoctor.models.bean.ProductDetailBean;
import com.ralreza.femaledoctor.presenter.AddShoppingCarPresenter;
import com.ralreza.femaledoctor.presenter.GetProductCommentListPresenter;
import com.ralreza.femaledoctor.presenter.ProductDetailPresenter;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.dialogfragment.ColorOrSizeDialogFragment;
import com.ralreza.femaledoctor.view.fragment.ProductCommentFragment;
import com.ralreza.femaledoctor.view.fragment.ProductDetailFragment;
import com.ralreza.femaledoctor.view.iface.IProductDetailView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class ProductDetailActivity extends BaseActivity1 implements IProductDetailView {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name_text)
    TextView name_text;
    @Bind(R.id.price_text)
    TextView price_text;
    @Bind(R.id.buyNum_text)
    TextView buyNum_text;
    @Bind(R.id.colorsizeornumber_text)
    TextView colorsizeornumber_text;
    @Bind(R.id.titlePic_image)
    ImageView titlePic_image;
    @Bind(R.id.radio_group)
    RadioGroup radio_group;
    @Bind(R.id.rb_detail)
    RadioButton rb_detail;
    @Bind(R.id.rb_comment)
    RadioButton rb_comment;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;
    @Bind(R.id.addCar_btn)
    Button addCar_btn;
    @Bind(R.id.line_image)
    ImageView line_image;
    /**
     * All three presenters receive this activity twice, once as context and once as the
     * IProductDetailView whose show and close methods they call back.
     */
    private ProductDetailPresenter productDetailPresenter = new ProductDetailPresenter(this, this);
    private AddShoppingCarPresenter addShoppingCarPresenter = new AddShoppingCarPresenter(this, this);
    private GetProductCommentListPresenter getProductCommentListPresenter = new GetProductCommentListPresenter(this, this);
    /**
     * Whichever fragment is currently visible, so selectFragment can hide it before showing the
     * next; null until the first selection.
     */
    private Fragment lastFragment;
    private ProductDetailFragment productDetailFragment;
    private ProductCommentFragment productCommentFragment;
    private int productId;
    private String size;
    private String color;
    private String number;
    /**
     * Parsed quantity from the chooser dialog; 0 means nothing has been chosen yet, and buy_btn
     * and addCar_btn open the chooser instead of acting while it stays 0.
     */
    private int mynumber = 0;
    /**
     * 0 for the detail tab, 1 for the comment tab, set by the radio group listener and read by the
     * swipe handler to decide whether comments are reloaded.
     */
    private int selecteItemIndex = 0;
    private String titlePic;
    private String productsName;
    private String buyNum;
    /**
     * Read from the intent; when true the add-to-cart button and its divider are hidden, the price
     * shows as zero, and the flag is forwarded to the chooser dialog and OrderActivity.
     */
    private Boolean zreobuy;
    /**
     * Stays null until a detail result with code 1000 arrives, so the chooser, buying and sharing
     * all do nothing or wait until then.
     */
    private ProductDetailBean.Data data;
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    /**
     * Next comment page to request, not the last one loaded: it starts at 1 and each successful
     * comment result raises it by one.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * True when the current comment load came from a top pull, false for a bottom pull; passed
     * through to the comment fragment with the loaded items.
     */
    private boolean refresh = true;
    /**
     * True until the first successful comment page, so the first switch to the comment tab fetches
     * comments and later switches only show the existing fragment.
     */
    private boolean isFirst = true;


    /**
     * 分享失败
     */
    private static final int SHARE_FAIL = 0;
    /**
     * 分享取消
     */
    private static final int SHARE_CANCEL = 1;

    /**
     * Turns SHARE_FAIL and SHARE_CANCEL messages into toasts naming the platform carried in
     * msg.obj. It is created with the activity, so its no-argument constructor ties it to the main
     * looper and the share listener's toasts run there.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHARE_FAIL) {
                Toast.makeText(ProductDetailActivity.this, msg.obj + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }
            if (msg.what == SHARE_CANCEL) {
                Toast.makeText(ProductDetailActivity.this, msg.obj + " 分享取消了", Toast.LENGTH_SHORT).show();
            }

        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void init() {
        // The isRegistered check keeps EventBus from throwing on a second registration of the same
        // subscriber if init runs again.
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull from the top on the comment tab restarts at page 1. Otherwise `page` is
                // kept, which already points one past the last loaded page.
                page = direction == SwipyRefreshLayoutDirection.TOP && selecteItemIndex == 1 ? 1 : page;

                // A top pull always refetches the product details as well; a bottom pull only
                // marks the next comment load as an additional page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                    getProductDetail();
                } else {
                    refresh = false;
                }
                if (selecteItemIndex == 1) {
                    getProductCommentList(productId, "product", page, rows);
                }
                // On the detail tab there is no comment request to end the spinner through
                // closeLoading, so it is stopped here straight away.
                if (selecteItemIndex == 0) {
                    swipyLayout.setRefreshing(false);
                }
            }
        });
        // A missing productId falls back to 0, which is then sent unchanged in the detail and
        // comment requests.
        productId = getIntent().getIntExtra("productId", 0);
        titlePic = getIntent().getStringExtra("titlePic");
        productsName = getIntent().getStringExtra("productsName");
        buyNum = getIntent().getStringExtra("buyNum");
        zreobuy = getIntent().getBooleanExtra("zreobuy", false);
        addCar_btn.setVisibility(zreobuy ? View.GONE : View.VISIBLE);
        line_image.setVisibility(zreobuy ? View.GONE : View.VISIBLE);
        title.setText(productsName);
        // The index must be set before selectFragment, because selectFragment and later swipe
        // events act on the tab it names.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_detail:
                        selecteItemIndex = 0;
                        selectFragment(R.id.rb_detail);
                        break;
                    case R.id.rb_comment:
                        selecteItemIndex = 1;
                        selectFragment(R.id.rb_comment);
                        break;
                }
            }
        });
    }

    @Override
    protected void initBundleData() {
        // Requests the details and then shows the detail tab; showResult dereferences
        // productDetailFragment, so the fragment created here has to exist before a detail result
        // is handled.
        getProductDetail();
        selectFragment(R.id.rb_detail);
    }

    @Override
    public void showResult(ProductDetailBean result) {
        if (result != null) {
            // Results with any other code, or a null result, leave every view and data untouched.
            if (result.getCode() == 1000) {
                data = result.getData();
                name_text.setText(data.getProductsName());
                price_text.setText(zreobuy ? "￥0.0" : "￥" + data.getPrice());
                buyNum_text.setText(data.getBuyNum() == null || data.getBuyNum().equals("") ? "销量：0" : "销量：" + data.getBuyNum());
                // An empty titlePic uses the placeholder directly; otherwise BitmapUtil loads it
                // with the same placeholder for both the loading and error images.
                if ("".equals(titlePic)) {
                    titlePic_image.setImageResource(R.mipmap.dig1);
                } else {
                    BitmapUtil.load(this, titlePic, R.mipmap.dig1, R.mipmap.dig1, titlePic_image);
                }
                productDetailFragment.setDetail(data.getProductDescription());
            }
        }
    }

    @Override
    public void showAddShoppingResult(AddShoppingCarBean result) {
        if (result != null) {
            if (result.getCode() == 1000) {
                Toast.makeText(ProductDetailActivity.this, "加入购物车成功！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showProductCommentResult(GetCircleCommentListBean result) {
        if (result != null) {
            if (result.getCode() == 1000) {
                isFirst = false;
                // isFirst is cleared before the page counter moves, so returning to the comment
                // tab no longer triggers a fresh load. Example: the first load requests page 1,
                // succeeds and sets page to 2; a bottom pull then requests page 2 with refresh
                // false.
                productCommentFragment.setResponseItems(result.getData().getInfo(), refresh);
                page++;
            } else if (result.getCode() == 1001) {//返回1001，没有数据
                // page only grows on success, so here it still names the page that was asked for;
                // an empty reply to page 1 means the product has no comments and the old list is
                // cleared.
                if (page == 1) {//如果是第一页，则清空列表！
                    productCommentFragment.getProductCommentAdapter().getList().clear();
                    productCommentFragment.getProductCommentAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String toastMsg) {

    }

    private void selectFragment(int viewId) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Hiding rather than removing keeps each fragment's state and loaded list, so switching
        // tabs does not rebuild them.
        if (lastFragment != null) {
            fragmentTransaction.hide(lastFragment);
        }

        switch (viewId) {
            case R.id.rb_detail:
                // Each fragment is created once on first selection and added to fragmentContainer;
                // later selections only show it again.
                if (productDetailFragment == null) {
                    productDetailFragment = new ProductDetailFragment();
                    fragmentTransaction.add(R.id.fragmentContainer, productDetailFragment);
                } else {
                    fragmentTransaction.show(productDetailFragment);
                }
                lastFragment = productDetailFragment;
                break;
            case R.id.rb_comment:
                if (productCommentFragment == null) {
                    productCommentFragment = new ProductCommentFragment();
                    fragmentTransaction.add(R.id.fragmentContainer, productCommentFragment);
                } else {
                    fragmentTransaction.show(productCommentFragment);
                }
                lastFragment = productCommentFragment;
                if (isFirst) {
                    getProductCommentList(productId, "product", page, rows);
                }
                break;
        }
        // commitAllowingStateLoss lets the tab switch go through even after the activity state has
        // been saved, at the cost of losing the transaction if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.chose_layout)
    public void chose_layout() {
        showchose();
    }

    @OnClick(R.id.buy_btn)
    public void buy_btn() {
        // Without a chosen quantity the chooser opens instead. Otherwise the selection and product
        // data go to OrderActivity under request code 1, which onActivityResult checks.
        if (mynumber == 0) {
            showchose();
        } else {
            Intent intent = new Intent(this, OrderActivity.class);
            intent.putExtra("productDetail", data);
            intent.putExtra("size", size);
            intent.putExtra("color", color);
            intent.putExtra("number", number);
            intent.putExtra("zreobuy", zreobuy);
            intent.putExtra("titlePic", titlePic);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.addCar_btn)
    public void addCar_btn() {
        if (mynumber == 0) {
            showchose();
        } else {
            addShoppingCar();
        }
    }

    private void showchose() {
        // Before the product data is loaded, tapping does nothing. The dialog is offered the size
        // and color strings from the product data plus the zreobuy flag and title picture.
        if (data != null) {
            ColorOrSizeDialogFragment dialog = new ColorOrSizeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("size", data.getSize());
            bundle.putString("color", data.getColor());
            bundle.putBoolean("zreobuy", zreobuy);
            bundle.putString("titlePic", titlePic);
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), "ColorOrSizeDialogFragment");
            // The callback overwrites the previous choice on every completion; selecteNumber is
            // parsed with Integer.parseInt, so it has to be a decimal integer string.
            dialog.setSelecteInforListener(new ColorOrSizeDialogFragment.OnSelecteInforCompleted() {
                @Override
                public void inputSelecteInforCompleted(String selecteColor, String selecteSize, String selecteNumber) {
                    color = selecteColor;
                    size = selecteSize;
                    number = selecteNumber;
                    mynumber = Integer.parseInt(selecteNumber);
                    colorsizeornumber_text.setText("颜色：" + selecteColor + "   尺寸：" + selecteSize + "  数量：" + selecteNumber);
                }
            });
        }
    }

    private void getProductDetail() {
        productDetailPresenter.getProductDetail(productId);
    }

    private void addShoppingCar() {
        // The user id comes from shared preferences under the key userId; the quantity sent is the
        // parsed mynumber, not the number string.
        addShoppingCarPresenter.addShoppingCar(LocalSharedPreferencesUtils.getInt(ProductDetailActivity.this, "userId"), productId, mynumber, size, color);
    }

    private void getProductCommentList(int objId, String objType, int page, int rows) {
        getProductCommentListPresenter.getCircleCommentList(objId, objType, page, rows);
    }

    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }

    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        // Only events with type 2 close this page; other types are ignored. onEventMainThread is
        // the EventBus naming that delivers the event on the main thread.
        if (paySuccessEvent.getType() == 2) {
            finish();
        }
    }

    @OnClick(R.id.share_image)
    public void share_image() {
        if (data != null) {
            mShareListener = new ProductDetailActivity.CustomShareListener(ProductDetailActivity.this);
            mShareAction = new ShareAction(ProductDetailActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // The two copy entries on the share board only show a toast; every
                            // other platform builds and sends a web share.
                            if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                                Toast.makeText(ProductDetailActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                            } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                                Toast.makeText(ProductDetailActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                            } else {
                                UMWeb web = new UMWeb("http://shouji.baidu.com/software/11734187.html");
                                web.setTitle(data.getProductsName());//标题
                                web.setDescription("女名医(逛街)");//描述
                                // The drawing cache is enabled only long enough to copy it with
                                // Bitmap.createBitmap, because disabling it afterwards discards
                                // the cached bitmap the thumbnail would otherwise point at.
                                titlePic_image.setDrawingCacheEnabled(true);
                                Bitmap obmp = Bitmap.createBitmap(titlePic_image.getDrawingCache());
                                titlePic_image.setDrawingCacheEnabled(false);
                                UMImage image = new UMImage(ProductDetailActivity.this, obmp);

                                web.setThumb(image);  //缩略图
                                // A second ShareAction sends the web item to the tapped platform,
                                // reporting through mShareListener; mShareAction only drives the
                                // board.
                                new ShareAction(ProductDetailActivity.this).withMedia(web)
                                        .setPlatform(share_media)
                                        .setCallback(mShareListener)
                                        .share();
                            }
                        }
                    });
            mShareAction.open();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so the bus stops delivering PaySuccessEvent to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the OrderActivity launch in buy_btn; this page closes only when
        // that screen returns result code 2.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }

    private class CustomShareListener implements UMShareListener {

        /**
         * Held weakly so a pending share callback does not keep a finished activity alive; get can
         * then return null.
         */
        private WeakReference<ProductDetailActivity> mActivity;

        private CustomShareListener(ProductDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            // Saving to WEIXIN_FAVORITE gets its own toast; any other platform reports success
            // unless it is one of the twelve listed below.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                if (platform != com.umeng.socialize.bean.SHARE_MEDIA.MORE && platform != com.umeng.socialize.bean.SHARE_MEDIA.SMS && platform != com.umeng.socialize.bean.SHARE_MEDIA.EMAIL && platform != com.umeng.socialize.bean.SHARE_MEDIA.FLICKR && platform != com.umeng.socialize.bean.SHARE_MEDIA.FOURSQUARE && platform != com.umeng.socialize.bean.SHARE_MEDIA.TUMBLR && platform != com.umeng.socialize.bean.SHARE_MEDIA.POCKET && platform != com.umeng.socialize.bean.SHARE_MEDIA.PINTEREST && platform != com.umeng.socialize.bean.SHARE_MEDIA.INSTAGRAM && platform != com.umeng.socialize.bean.SHARE_MEDIA.GOOGLEPLUS && platform != com.umeng.socialize.bean.SHARE_MEDIA.YNOTE && platform != com.umeng.socialize.bean.SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {
            // The same twelve platforms as in onResult produce no failure toast; for the rest the
            // failure goes to myHandler and the error message is logged when present.
            if (platform != com.umeng.socialize.bean.SHARE_MEDIA.MORE && platform != com.umeng.socialize.bean.SHARE_MEDIA.SMS && platform != com.umeng.socialize.bean.SHARE_MEDIA.EMAIL && platform != com.umeng.socialize.bean.SHARE_MEDIA.FLICKR && platform != com.umeng.socialize.bean.SHARE_MEDIA.FOURSQUARE && platform != com.umeng.socialize.bean.SHARE_MEDIA.TUMBLR && platform != com.umeng.socialize.bean.SHARE_MEDIA.POCKET && platform != com.umeng.socialize.bean.SHARE_MEDIA.PINTEREST && platform != com.umeng.socialize.bean.SHARE_MEDIA.INSTAGRAM && platform != com.umeng.socialize.bean.SHARE_MEDIA.GOOGLEPLUS && platform != com.umeng.socialize.bean.SHARE_MEDIA.YNOTE && platform != com.umeng.socialize.bean.SHARE_MEDIA.EVERNOTE) {
                Message msg = new Message();
                msg.what = SHARE_FAIL;
                msg.obj = platform;
                myHandler.sendMessage(msg);
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            // Unlike success and failure, every cancellation is reported, with no platform
            // excluded.
            Message msg = new Message();
            msg.what = SHARE_CANCEL;
            msg.obj = platform;
            myHandler.sendMessage(msg);
        }
    }


}

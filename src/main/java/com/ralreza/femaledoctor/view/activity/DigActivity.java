/*
 * Shows a pull-to-refresh list of prize products under a banner carousel and lets the user dig
 * each item once. A dig draws a random win or loss against a server-supplied probability and shows
 * the outcome in a dialog with a share or buy action. Each dig is a chain of presenter calls whose
 * results come back through the IDigView callbacks: probability, then saving the outcome, then, on
 * a win with no stored invite code, fetching or creating one. The chain shares state through
 * fields set at click time (data, selecteIndex, obmp) and during the chain (probability,
 * inviteCode). Paging state (page, refresh) is shared between the refresh listener and showResult.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.indicator.RecyleAdapter;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.DigAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.CreateInviteCodeBean;
import com.ralreza.femaledoctor.models.bean.GetInviteCodeBean;
import com.ralreza.femaledoctor.models.bean.GetPrizeProductsListBean;
import com.ralreza.femaledoctor.models.bean.GetProbabilityBean;
import com.ralreza.femaledoctor.models.bean.GetProductsBannerInfoBean;
import com.ralreza.femaledoctor.models.bean.SavePrizeInfoBean;
import com.ralreza.femaledoctor.presenter.CreateInviteCodePresenter1;
import com.ralreza.femaledoctor.presenter.GetDigBannerInfoPresenter;
import com.ralreza.femaledoctor.presenter.GetInviteCodePresenter1;
import com.ralreza.femaledoctor.presenter.GetPrizeProductsListPresenter;
import com.ralreza.femaledoctor.presenter.GetProbabilityPresenter;
import com.ralreza.femaledoctor.presenter.SavePrizeInfoPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.dialogfragment.DigSuccessDialogFragment;
import com.ralreza.femaledoctor.view.iface.IDigView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

/**
 * 挖矿
 */
public class DigActivity extends BaseActivity
        implements IDigView,ViewPager.OnPageChangeListener,BaseSliderView.OnSliderClickListener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;
    @Bind(R.id.adImgsLayout)
    InfiniteIndicatorLayout adImgsLayout;
    /**
     * Built in init. The dig callbacks read and change items through getList(), so the adapter
     * list is the only record of each row's dig state.
     */
    private DigAdapter digAdapter;
    private GetPrizeProductsListPresenter getPrizeProductsListPresenter=new GetPrizeProductsListPresenter(this,this);
    private GetProbabilityPresenter getProbabilityPresenter=new GetProbabilityPresenter(this,this);
    private SavePrizeInfoPresenter savePrizeInfoPresenter = new SavePrizeInfoPresenter(this,this);
    private GetInviteCodePresenter1 getInviteCodePresenter1 = new GetInviteCodePresenter1(this,this);
    private CreateInviteCodePresenter1 createInviteCodePresenter1 = new CreateInviteCodePresenter1(this, this);
    private GetDigBannerInfoPresenter getDigBannerInfoPresenter = new GetDigBannerInfoPresenter(this,this);
    /**
     * Next page to request. It starts at 1, a top pull resets it to 1, and only a list response
     * with code 1000 advances it, so a failed load asks for the same page again.
     */
    private int page = 1;
    /**
     * Page size sent with every list request.
     */
    private int rows = 10;
    /**
     * Passed to processResponseItems. It is true for the first load and after a top pull, and
     * false after a bottom pull.
     */
    private boolean refresh = true;
    /**
     * Item from the latest dig click. savePrizeInfo and the share link read its id and name.
     */
    private GetPrizeProductsListBean.Data data;
    /**
     * Outcome of the latest draw: 0 for a loss, 1 for a win. showSavePrizeInfoResult branches on
     * it, and every dialog receives it.
     */
    private int probability;
    /**
     * Adapter position of the latest dig click, used to update that row once the server answers.
     */
    private int selecteIndex;
    /**
     * Dialog title used for a win; fail below is the title used for a loss.
     */
    private String success = "恭喜中奖了，邀请两位好友下载注册即可免费获得此产品";
    private String fail = "很遗憾您没有中奖，购买此产品即可获得优惠券";

    //分享平台
    private ShareAction mShareAction;
    /**
     * Bitmap handed over by the dig click, used as the share thumbnail.
     */
    private Bitmap obmp;
    //分享监听
    private UMShareListener mShareListener;
    /**
     * Message codes for myHandler. onError and onCancel post them instead of showing toasts
     * themselves.
     */
    private static final int SHARE_FAIL = 0;  //分享失败回调
    private static final int SHARE_CANCEL = 1;  //分享取消回调
    /**
     * Invite code put into the share link. A stored value of 0 in preferences is read as no code
     * yet.
     */
    private int inviteCode;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dig;
    }

    /**
     * Sets up the refresh listener and the list only; the first requests are sent from
     * initBundleData.
     */
    @Override
    protected void init() {
        title.setText("挖矿");
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts at page 1. A bottom pull keeps page, which already points
                // past the last loaded page: after pages 1 and 2 load, page is 3.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                if(direction == SwipyRefreshLayoutDirection.TOP) {
                    //轮播图的刷新
                    RelativeLayout layout = (RelativeLayout) adImgsLayout.getChildAt(0);
                    ViewPager mViewPager = (ViewPager) layout.findViewById(R.id.view_pager);
                    RecyleAdapter recyleAdapter = (RecyleAdapter) mViewPager.getAdapter();
                    recyleAdapter.removeAllSliders();
                    getDigBannerInfo();
                    refresh = true;
                }else{
                    refresh = false;
                }
                // Sent for both directions, after page and refresh have been set.
                getPrizeProductsList(page, rows);
            }
        });
        digAdapter = new DigAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(digAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,
                2, Color.parseColor("#ececec")));
        digAdapter.setOnItemClickListener(new DigAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onDigClick(View view, int position, Bitmap bmp) {
                // The click context is kept in fields because the outcome arrives several
                // callbacks later.
                obmp = bmp;
                selecteIndex = position;
                data = digAdapter.getList().get(position);
                // A successFlag of 1 (won) or 0 (lost) marks an item as already dug, so the click
                // only shows a toast. Any other value starts a new dig.
                if(data.getSuccessFlag()==1||data.getSuccessFlag()==0){
                    Toast.makeText(DigActivity.this,"已挖过！",Toast.LENGTH_SHORT).show();
                }else{
                    //获取中奖概率
                    getProbability();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void initBundleData() {
        getDigBannerInfo();
        getPrizeProductsList(page, rows);
    }

    @Override
    public void showResult(GetPrizeProductsListBean bean) {
        // Only code 1000 counts. A null bean or any other code leaves the list and page unchanged.
        if(bean!=null&&bean.getCode()==1000){
            digAdapter.processResponseItems(bean.getData(), refresh);
            page++;
        }
    }

    @Override
    public void showGetProbabilityResult(GetProbabilityBean bean) {
        if(bean!=null&&bean.getCode()==1000) {
            // Draws a float in [0, 100) and loses when it is above the returned value, so
            // getProbablity() acts as a win percentage. With 30, a draw of 42.5 loses and 12.0
            // wins.
            Random r = new Random();
            float i = r.nextFloat() * 100;
            if (i > bean.getProbablity()) {
                probability = 0;
                //保存产品状态
                savePrizeInfo(0);
            } else {
                probability = 1;
                //保存产品状态
                savePrizeInfo(1);
            }
        }
    }

    @Override
    public void showSavePrizeInfoResult(SavePrizeInfoBean bean) {
        //保存状态
        if(bean!=null&&bean.getCode()==1000){
            // Loss: mark the row as dug and show the loss dialog. The dialog's buy action opens
            // the item's detail page.
            if(probability==0){
                digAdapter.getList().get(selecteIndex).setSuccessFlag(0);
                digAdapter.notifyItemChanged(selecteIndex);

                DigSuccessDialogFragment fragment = new DigSuccessDialogFragment();
                Bundle bundle = new Bundle();
                // A loss carries no invite code, so the dialog gets an empty one.
                bundle.putString("inviteCode","");
                bundle.putInt("probability", probability);
                bundle.putString("digtitle", fail);
                fragment.setArguments(bundle);
                fragment.show(getFragmentManager(),"DigSuccessDialogFragment");
                fragment.setOnShareClickListener(new DigSuccessDialogFragment.OnShareClickListener() {
                    @Override
                    public void onShareClick() {

                    }

                    @Override
                    public void onToBuyClick() {
                        // The item is looked up by selecteIndex when the button is pressed, not
                        // when the dialog opened.
                        toProductDetail(digAdapter.getList().get(selecteIndex));
                    }
                });
            }else if(probability==1){
                // On a win with a stored invite code, the code is reused and the win dialog opens
                // at once. Otherwise a code is requested first, and the row is marked only after
                // one arrives.
                if(LocalSharedPreferencesUtils.getInt(this, "inviteCode")!=0){
                    inviteCode = LocalSharedPreferencesUtils.getInt(this, "inviteCode");
                    digAdapter.getList().get(selecteIndex).setSuccessFlag(1);
                    digAdapter.notifyItemChanged(selecteIndex);
                    //弹出中奖对话框
                    DigSuccessDialogFragment fragment = new DigSuccessDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("inviteCode",
                            "推荐码："+LocalSharedPreferencesUtils.getInt(this, "inviteCode"));
                    bundle.putInt("probability", probability);
                    bundle.putString("digtitle", success);
                    fragment.setArguments(bundle);
                    fragment.show(getFragmentManager(),"DigSuccessDialogFragment");
                    fragment.setOnShareClickListener(new DigSuccessDialogFragment.OnShareClickListener() {
                        @Override
                        public void onShareClick() {
                            onShare();
                        }

                        @Override
                        public void onToBuyClick() {

                        }
                    });
                }else{
                    //获取推荐码
                    getInviteCode();
                }
            }
        }
    }

    @Override
    public void showGetInviteCodeResult(GetInviteCodeBean bean) {
        //获取邀请码
        if(bean!=null){
            if(bean.getCode()==1000){
                // On code 1000 the returned invite code is stored under "inviteCode", so later
                // wins skip this request.
                digAdapter.getList().get(selecteIndex).setSuccessFlag(1);
                digAdapter.notifyItemChanged(selecteIndex);
                inviteCode=bean.getInviteCode();
                LocalSharedPreferencesUtils.putInt(this, "inviteCode", bean.getInviteCode());
                //弹出中奖对话框
                DigSuccessDialogFragment fragment = new DigSuccessDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("inviteCode", "推荐码：" + bean.getInviteCode());
                bundle.putInt("probability", probability);
                bundle.putString("digtitle", success);
                fragment.setArguments(bundle);
                fragment.show(getFragmentManager(),"DigSuccessDialogFragment");
                fragment.setOnShareClickListener(new DigSuccessDialogFragment.OnShareClickListener() {
                    @Override
                    public void onShareClick() {
                        onShare();
                    }

                    @Override
                    public void onToBuyClick() {

                    }
                });
            }else if(bean.getCode()==1001){
                //生成邀请码
                createInviteCode();
            }
        }
    }

    @Override
    public void showCreateInviteCodeResult(CreateInviteCodeBean bean) {
        // Same steps as the code 1000 branch of showGetInviteCodeResult, with the code read from
        // getData().
        if(bean!=null&&bean.getCode()==1000){
            digAdapter.getList().get(selecteIndex).setSuccessFlag(1);
            digAdapter.notifyItemChanged(selecteIndex);
            inviteCode=bean.getData().getInviteCode();
            LocalSharedPreferencesUtils.putInt(this, "inviteCode", bean.getData().getInviteCode());
            //弹出中奖对话框
            DigSuccessDialogFragment fragment = new DigSuccessDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("inviteCode", "推荐码：" + bean.getData().getInviteCode());
            bundle.putInt("probability", probability);
            bundle.putString("digtitle", success);
            fragment.setArguments(bundle);
            fragment.show(getFragmentManager(),"DigSuccessDialogFragment");
            fragment.setOnShareClickListener(new DigSuccessDialogFragment.OnShareClickListener() {
                @Override
                public void onShareClick() {
                    onShare();
                }

                @Override
                public void onToBuyClick() {

                }
            });
        }
    }

    @Override
    public void showBannerResult(GetProductsBannerInfoBean bean) {
        // Banners are added only for code 1000; on a null bean or another code, a top pull leaves
        // the carousel empty.
        if(bean!=null && bean.getCode() == 1000) {
            //将图片链接数组传给广告栏
            onGetImageResult(bean.getData());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Stops the swipe-refresh spinner.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Each request sends the userId stored in preferences.
     */
    private void getPrizeProductsList(int page,int rows){
        getPrizeProductsListPresenter.getPrizeProductsList(
                LocalSharedPreferencesUtils.getInt(this,"userId"),page,rows);
    }

    private void getDigBannerInfo(){
        getDigBannerInfoPresenter.getProductsBannerInfo();
    }

    private void getProbability(){
        getProbabilityPresenter.getProbability();
    }

    /**
     * Reports the outcome (0 or 1) for the item in data, so data must already be set by a dig
     * click.
     */
    private void savePrizeInfo(int success){
        savePrizeInfoPresenter.savePrizeInfo(
                LocalSharedPreferencesUtils.getInt(this,"userId"),data.getId(),success);
    }

    private void getInviteCode(){
        getInviteCodePresenter1.getInviteCode(LocalSharedPreferencesUtils.getInt(this,"userId"));
    }

    private void createInviteCode(){
        createInviteCodePresenter1.createInviteCode(LocalSharedPreferencesUtils.getInt(this, "userId"));
    }

    /**
     * Passes the item's title picture, id, name and buy count as extras to ProductDetailActivity.
     */
    private void toProductDetail(GetPrizeProductsListBean.Data data){
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("titlePic", data.getTitlePic());
        intent.putExtra("productId", data.getId());
        intent.putExtra("productsName", data.getProductsName());
        intent.putExtra("buyNum", data.getBuyNum());
        startActivity(intent);
    }

    @OnClick(R.id.return_btn)
    public void return_btn(){
        finish();
    }

    /**
     * Opens a share board for the listed platforms. Picking one builds a web link from userId,
     * inviteCode and the selected item's id, then shares it with the item name as title. A new
     * listener is created on each call.
     */
    public void onShare(){
        mShareListener = new CustomShareListener(this);
        mShareAction = new ShareAction(this)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        //对自定义按钮进行action处理
                        if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                            Toast.makeText(DigActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                        } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                            Toast.makeText(DigActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                        } else {
                            UMWeb web = new UMWeb("https://share.example/open/sharing/relatedInviteCode?inviteUserId="
                                    +LocalSharedPreferencesUtils.getInt(DigActivity.this,"userId")+"&inviteCode="
                                    +inviteCode+"&productId="+data.getId());
                            web.setTitle(data.getProductsName());//标题
                            web.setDescription("分享");//描述
                            // obmp is the bitmap from the last dig click.
                            web.setThumb(new UMImage(DigActivity.this, obmp));//缩略图
                            new ShareAction(DigActivity.this).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
        mShareAction.open();
    }


    /**
     * Holds the activity through a WeakReference so a pending share callback does not keep it
     * alive. Its toasts use mActivity.get().
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<DigActivity> mActivity;
        private CustomShareListener(DigActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The favorite platform is matched by its enum name and gets its own toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // No success toast is shown for the platforms listed here.
                if(platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE){
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if(platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE){
                // Failures go through myHandler, with the platform as msg.obj, so the toast comes
                // from the handler's thread. The throwable, if any, is only logged.
                Message message=new Message();
                message.what=SHARE_FAIL;
                message.obj=platform;
                myHandler.sendMessage(message);
                if(t!=null){
                    Log.d("throw","throw:"+t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancel is posted the same way, for every platform, with no exclusion list.
            Message message=new Message();
            message.what=SHARE_CANCEL;
            message.obj=platform;
            myHandler.sendMessage(message);
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity. Each code shows a toast built from msg.obj.
     */
    Handler myHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==SHARE_FAIL) {
                Toast.makeText(DigActivity.this, msg.obj +" 分享失败啦", Toast.LENGTH_SHORT).show();
            }
            if(msg.what==SHARE_CANCEL){
                Toast.makeText(DigActivity.this, msg.obj +" 分享取消了", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The slider and page callbacks do nothing. onGetImageResult registers this activity as the
     * slider click listener.
     */
    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Adds one slider per banner, then places the indicator at center bottom and starts
     * auto-scrolling.
     */
    private void onGetImageResult(List<GetProductsBannerInfoBean.Data> data){
        try{
            for(GetProductsBannerInfoBean.Data dataBean:data){
                DefaultSliderView textSliderView = new DefaultSliderView(this);
                // Each slider loads the banner's purl with center crop and shows default_ad when
                // the image is empty or fails to load.
                textSliderView.image(dataBean.getPurl())
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .showImageResForEmpty(R.drawable.default_ad)
                        .showImageResForError(R.drawable.default_ad)
                        .setOnSliderClickListener(this);
                adImgsLayout.addSlider(textSliderView);
            }
            adImgsLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
            // 5000 is passed as the auto-scroll interval.
            adImgsLayout.setInterval(5000);
            adImgsLayout.startAutoScroll();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

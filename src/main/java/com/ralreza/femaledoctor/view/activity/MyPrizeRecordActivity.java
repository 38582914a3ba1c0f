/*
 * Lists the user's prize records page by page: GetPrizeInfoListPresenter fetches a page for the
 * stored userId, and showResult hands it to MyPrizeRecordAdapter. The shared page and refresh
 * fields decide which page is asked for next and whether its rows replace or extend the list.
 * Pulling from the top restarts at page 1, pulling from the bottom asks for the current page, and
 * an UpdatePrizeInfoEvent from EventBus also restarts at page 1. Tapping a row opens
 * ProductDetailActivity with that row's product fields.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.MyPrizeRecordAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.event.UpdatePrizeInfoEvent;
import com.ralreza.femaledoctor.models.bean.GetPrizeInfoListBean;
import com.ralreza.femaledoctor.presenter.GetPrizeInfoListPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IPrizeRecordView;

import de.greenrobot.event.EventBus;

public class MyPrizeRecordActivity extends BaseActivity implements IPrizeRecordView {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;

    @Bind(R.id.no_layout)
    RelativeLayout no_layout;




    private MyPrizeRecordAdapter myRecordAdapter;


    private GetPrizeInfoListPresenter getPrizeInfoListPresenter = new GetPrizeInfoListPresenter(this,this);

    /**
     * page is the next page to request and only grows on a successful reply, so after loading
     * pages 1 and 2 it holds 3.
     */
    private int page = 1;
    /**
     * rows is the fixed page size sent with every request.
     */
    private int rows = 10;
    /**
     * refresh true tells the adapter to replace its list and false to append to it; it is read
     * when the reply reaches showResult.
     */
    private boolean refresh = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_record;
    }

    @Override
    protected void init() {
        title.setText("中奖纪录");

        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // repeated init.
        if(!eventBus.isRegistered(this)){
            eventBus.register(this);
        }

        //下拉刷新
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts at 1; a bottom pull keeps page, which already points past
                // the last loaded page.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;

                if(direction == SwipyRefreshLayoutDirection.TOP){
                    refresh = true;
                }else {
                    refresh = false;
                }
                getPrizeInfoList(page,rows);

            }

        });


        myRecordAdapter = new MyPrizeRecordAdapter(this);



        LinearLayoutManager constructionLayout = new LinearLayoutManager(this);
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(myRecordAdapter);
        // Adds a divider between rows, drawn in the colour parsed from #ececec.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#ececec")));


        myRecordAdapter.setOnItemClickListener(new MyPrizeRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


            // position indexes the adapter's current list, so the extras come from the row the
            // user tapped.
            Intent intent = new Intent(MyPrizeRecordActivity.this,ProductDetailActivity.class);
            intent.putExtra("titlePic",myRecordAdapter.getList().get(position).getTitlePic());//标头图
            intent.putExtra("productId",myRecordAdapter.getList().get(position).getProductId());//产品id
            intent.putExtra("productsName",myRecordAdapter.getList().get(position).getProductsName());//产品名称
            intent.putExtra("buyNum",myRecordAdapter.getList().get(position).getBuyNum());//已抢数量
            // The boolean extra "zreobuy" is always true when this screen opens the detail page.
            intent.putExtra("zreobuy",true);
            startActivity(intent);


            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

    }

    @Override
    protected void initBundleData() {

       // The first load uses the initial values, page 1 with refresh true, so the list starts
       // fresh.
       getPrizeInfoList(page,rows);

    }

    @Override
    public void showResult(GetPrizeInfoListBean getPrizeInfoListBean) {
        if(getPrizeInfoListBean != null){

            // On 1000 the empty view is hidden, the page is added or replaces the list, and page
            // advances. For example, with page at 2 and refresh false, the rows are appended and
            // page becomes 3.
            if(getPrizeInfoListBean.getCode() == 1000){
                no_layout.setVisibility(View.GONE);
                myRecordAdapter.processResponseItems(getPrizeInfoListBean.getData(),refresh);
                page++;
            }else if(getPrizeInfoListBean.getCode() == 1001 && page == 1){
                no_layout.setVisibility(View.VISIBLE);
                myRecordAdapter.getList().clear();
                myRecordAdapter.notifyDataSetChanged();
            }


        }
    }




    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {
        // The swipe spinner is stopped here and not in showLoading, so it ends whether the reply
        // succeeded or not.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void onDestroy() {
        // Matches the register call in init so the destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.return_btn})
    public void return_btn(){
        finish();
    }



    private void getPrizeInfoList(int pageNum,int rows){
        // The presenter method getDiagnoseList is called with the stored userId, the page number
        // and the page size.
        getPrizeInfoListPresenter.getDiagnoseList(LocalSharedPreferencesUtils.getInt(this,"userId"),pageNum,rows);

    }



    /**
     * EventBus delivers this handler on the main thread; it resets to page 1 with refresh on and
     * reloads the list from the start.
     */
    public void onEventMainThread(UpdatePrizeInfoEvent updatePrizeInfoEvent){
        page = 1;
        refresh = true;
        getPrizeInfoList(page,rows);
    }



}
